/*
 * Fills a list in which each row shows eight labelled image buttons taken from one
 * LandscapeRaceItem, and touching a button swaps in its pressed image and plays a short sound
 * clip. getView inflates a fresh row, picks a text size from the default locale, copies the item's
 * eight texts and images into the row, and gives each button its own touch listener that owns its
 * own MediaPlayer. The clip is chosen at touch time from the button and from the row position
 * shifted by soundOffset, so each button has six clips for six consecutive rows, and other rows
 * play nothing. The listeners share the playing flag with the adapter: it turns true when a clip
 * starts and false when one completes or any row is built. Rows 0 and 7 are replaced by one cached
 * ad banner, except on API 21.
 */
package com.elvator.dog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

/**
 * Adapter over a fixed array. Positions index straight into items, which is the same array handed
 * to the superclass for counting, so every position that ArrayAdapter passes is in range as long
 * as the field is not reassigned.
 */
public class DogAdapter extends ArrayAdapter<LandscapeRaceItem> {

    /**
     * Owning screen, cast from the constructor's context. It is used to inflate rows, load the
     * font asset and create every MediaPlayer.
     */
    private Activity activity;
    /**
     * Row data, read by getView and again by every touch listener on each event. Changing an entry
     * therefore changes which images an already built row's buttons show on press and release.
     */
    public LandscapeRaceItem[] items;
    /**
     * Shared flag. A listener sets it true just before starting a clip, and a completion callback
     * sets it false when a clip ends on its own. getView also clears it on every call.
     */
    public boolean playing;
    /**
     * Cached banner returned for rows 0 and 7. It stays null until the first such row is requested
     * off API 21.
     */
    private AdView adView;
    /**
     * Shift applied to row positions when matching clips. It is 0 normally and -1 on API 21, is
     * recomputed on every getView call, and is read by the listeners when they are touched rather
     * than when they are created.
     */
    private int soundOffset;

    /**
     * The context is cast to Activity, so any other kind of Context fails here with
     * ClassCastException.
     */
    public DogAdapter(Context context, int resource, LandscapeRaceItem[] items) {
        super(context, resource, items);
        activity = (Activity) context;
        this.items = items;
    }


    /**
     * Builds the view for one position. It inflates and fills a new row, attaches eight listeners,
     * and then returns either that row or, for rows 0 and 7 off API 21, the banner.
     */
    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Cleared on each row build, whatever clip started from another row may still be sounding.
        playing = false;
        // Inflated without a parent on every call. The recycled view v is never reused, so each
        // call also creates fresh listeners with fresh player fields.
        View rowView = inflater.inflate(R.layout.mpositemland, null);
        // Labels and buttons are numbered alike, and number N is paired with the item's textN,
        // imageIdN and pressImageIdN.
        TextView textAction1 = (TextView) rowView.findViewById(R.id.textAction1);
        TextView textAction2 = (TextView) rowView.findViewById(R.id.textAction2);
        TextView textAction3 = (TextView) rowView.findViewById(R.id.textAction3);
        TextView textAction4 = (TextView) rowView.findViewById(R.id.textAction4);
        TextView textAction5 = (TextView) rowView.findViewById(R.id.textAction5);
        TextView textAction6 = (TextView) rowView.findViewById(R.id.textAction6);
        TextView textAction7 = (TextView) rowView.findViewById(R.id.textAction7);
        TextView textAction8 = (TextView) rowView.findViewById(R.id.textAction8);
        // The font is loaded from assets on every call, and all eight labels of the row share this
        // one Typeface.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/tahoma.ttf");
        final ImageButton img_action1 = (ImageButton) rowView.findViewById(R.id.img_action01);
        final ImageButton img_action2 = (ImageButton) rowView.findViewById(R.id.img_action02);
        final ImageButton img_action3 = (ImageButton) rowView.findViewById(R.id.img_action03);
        final ImageButton img_action4 = (ImageButton) rowView.findViewById(R.id.img_action04);
        final ImageButton img_action5 = (ImageButton) rowView.findViewById(R.id.img_action05);
        final ImageButton img_action6 = (ImageButton) rowView.findViewById(R.id.img_action06);
        final ImageButton img_action7 = (ImageButton) rowView.findViewById(R.id.img_action07);
        final ImageButton img_action8 = (ImageButton) rowView.findViewById(R.id.img_action08);
        // Locale.toString joins language and country with an underscore, as in de_DE, which is the
        // form the keys below use. A locale carrying a variant or script adds more text after the
        // country and matches no key.
        String Lang = Locale.getDefault().toString();
        Lang.replace("_", "-");
        // 12 sp is the size kept for any locale that no key below matches.
        int textsize = 12;
        // Sound rows are shifted by one on API 21
        soundOffset = 0;
        // Exact match on API 21 only. With offset -1 the first clip of each button moves from row
        // 1 to row 0, and rows 6 and up get no clip.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP)
            soundOffset = -1;
        // Exact, case-sensitive comparison against the whole locale string, and the first hit sets
        // the size. For example, de_DE gives 11 and ja_JP gives 7, while es_AR is not listed and
        // stays at 12.
        if (Lang.equals("af_AF")) textsize = 8;
        else if (Lang.equals("ar_AR")) textsize = 12;
        else if (Lang.equals("az_AZ")) textsize = 12;
        else if (Lang.equals("be_BE")) textsize = 8;
        else if (Lang.equals("bg_BG")) textsize = 10;
        else if (Lang.equals("bn_BN")) textsize = 10;
        else if (Lang.equals("bs_BS")) textsize = 10;
        else if (Lang.equals("bs_BA")) textsize = 9;
        else if (Lang.equals("ca_CA")) textsize = 12;
        else if (Lang.equals("ceb_CEB")) textsize = 8;
        else if (Lang.equals("cs_CS")) textsize = 9;
        else if (Lang.equals("cs_CZ")) textsize = 10;
        else if (Lang.equals("cy_CY")) textsize = 9;
        else if (Lang.equals("da_DA")) textsize = 8;
        else if (Lang.equals("da_DK")) textsize = 9;
        else if (Lang.equals("et_EE")) textsize = 9;
        else if (Lang.equals("gl_ES")) textsize = 10;
        else if (Lang.equals("eu_ES")) textsize = 9;
        else if (Lang.equals("de_DE")) textsize = 11;
        else if (Lang.equals("el_GR")) textsize = 10;
        else if (Lang.equals("el_EL")) textsize = 8;
        else if (Lang.equals("en_CA")) textsize = 12;
        else if (Lang.equals("en_GB")) textsize = 12;
        else if (Lang.equals("en_IN")) textsize = 12;
        else if (Lang.equals("en_US")) textsize = 12;
        else if (Lang.equals("eo_EO")) textsize = 9;
        else if (Lang.equals("es_ES")) textsize = 12;
        else if (Lang.equals("es_MX")) textsize = 12;
        else if (Lang.equals("et_ET")) textsize = 9;
        else if (Lang.equals("eu_EU")) textsize = 8;
        else if (Lang.equals("fa_FA")) textsize = 9;
        else if (Lang.equals("fi_FI")) textsize = 9;
        else if (Lang.equals("fi_PH")) textsize = 8;
        else if (Lang.equals("fr_FR")) textsize = 11;
        else if (Lang.equals("ga_GA")) textsize = 11;
        else if (Lang.equals("gl_GL")) textsize = 11;
        else if (Lang.equals("gu_GU")) textsize = 11;
        else if (Lang.equals("ha_HA")) textsize = 12;
        else if (Lang.equals("hi_HI")) textsize = 11;
        else if (Lang.equals("hmn_HMN")) textsize = 8;
        else if (Lang.equals("hr_HR")) textsize = 9;
        else if (Lang.equals("ht_HT")) textsize = 9;
        else if (Lang.equals("hi_IN")) textsize = 8;
        else if (Lang.equals("hu_HU")) textsize = 10;
        else if (Lang.equals("hy_HY")) textsize = 11;
        else if (Lang.equals("id_ID")) textsize = 11;
        else if (Lang.equals("ig_IG")) textsize = 8;
        else if (Lang.equals("is_IS")) textsize = 9;
        else if (Lang.equals("it_IT")) textsize = 9;
        else if (Lang.equals("iw_IW")) textsize = 12;
        else if (Lang.equals("ja_JA")) textsize = 10;
        else if (Lang.equals("ja_JP")) textsize = 7;
        else if (Lang.equals("jw_JW")) textsize = 9;
        else if (Lang.equals("ka_KA")) textsize = 9;
        else if (Lang.equals("kk_KK")) textsize = 9;
        else if (Lang.equals("km_KM")) textsize = 8;
        else if (Lang.equals("kn_KN")) textsize = 8;
        else if (Lang.equals("ko_KO")) textsize = 9;
        else if (Lang.equals("ko_KR")) textsize = 9;
        else if (Lang.equals("la_LA")) textsize = 8;
        else if (Lang.equals("lo_LO")) textsize = 8;
        else if (Lang.equals("lt_LT")) textsize = 12;
        else if (Lang.equals("lv_LV")) textsize = 10;
        else if (Lang.equals("mg_MG")) textsize = 9;
        else if (Lang.equals("mi_MI")) textsize = 12;
        else if (Lang.equals("mk_MK")) textsize = 12;
        else if (Lang.equals("ml_ML")) textsize = 8;
        else if (Lang.equals("mn_MN")) textsize = 9;
        else if (Lang.equals("mr_MR")) textsize = 9;
        else if (Lang.equals("ms_MS")) textsize = 9;
        else if (Lang.equals("mt_MT")) textsize = 12;
        else if (Lang.equals("my_MY")) textsize = 8;
        else if (Lang.equals("ne_NE")) textsize = 9;
        else if (Lang.equals("nl_NL")) textsize = 9;
        else if (Lang.equals("no_NO")) textsize = 12;
        else if (Lang.equals("ny_NY")) textsize = 10;
        else if (Lang.equals("pa_PA")) textsize = 11;
        else if (Lang.equals("pl_PL")) textsize = 10;
        else if (Lang.equals("pt_PT")) textsize = 10;
        else if (Lang.equals("pt_BR")) textsize = 10;
        else if (Lang.equals("ro_RO")) textsize = 11;
        else if (Lang.equals("ru_RU")) textsize = 8;
        else if (Lang.equals("si_SI")) textsize = 8;
        else if (Lang.equals("sk_SK")) textsize = 11;
        else if (Lang.equals("sl_SL")) textsize = 12;
        else if (Lang.equals("sl_SI")) textsize = 9;
        else if (Lang.equals("so_SO")) textsize = 9;
        else if (Lang.equals("sq_SQ")) textsize = 11;
        else if (Lang.equals("sq_AL")) textsize = 9;
        else if (Lang.equals("sr_SR")) textsize = 12;
        else if (Lang.equals("st_ST")) textsize = 8;
        else if (Lang.equals("su_SU")) textsize = 11;
        else if (Lang.equals("sv_SV")) textsize = 10;
        else if (Lang.equals("sw_SW")) textsize = 9;
        else if (Lang.equals("ta_TA")) textsize = 8;
        else if (Lang.equals("te_TE")) textsize = 8;
        else if (Lang.equals("tg_TG")) textsize = 8;
        else if (Lang.equals("th_TH")) textsize = 10;
        else if (Lang.equals("tl_TL")) textsize = 8;
        else if (Lang.equals("tr_TR")) textsize = 10;
        else if (Lang.equals("uk_UK")) textsize = 10;
        else if (Lang.equals("ur_UR")) textsize = 12;
        else if (Lang.equals("uz_UZ")) textsize = 10;
        else if (Lang.equals("vi_VI")) textsize = 9;
        else if (Lang.equals("yi_YI")) textsize = 12;
        else if (Lang.equals("yo_YO")) textsize = 12;
        else if (Lang.equals("zh_CN")) textsize = 12;
        else if (Lang.equals("zh_TW")) textsize = 12;
        else if (Lang.equals("zu_ZU")) textsize = 10;
        else if (Lang.equals("tl_PH")) textsize = 8;


        // Every label in the row reads from the same item at this position.
        textAction1.setText(items[position].text1);
        textAction2.setText(items[position].text2);
        textAction3.setText(items[position].text3);
        textAction4.setText(items[position].text4);
        textAction5.setText(items[position].text5);
        textAction6.setText(items[position].text6);
        textAction7.setText(items[position].text7);
        textAction8.setText(items[position].text8);

        // All eight labels get the same font and the same locale-based size.
        textAction1.setTypeface(typeface);
        // textsize is in scaled pixels, so it follows the user's font scale.
        textAction1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
        textAction2.setTypeface(typeface);
        textAction2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
        textAction3.setTypeface(typeface);
        textAction3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
        textAction4.setTypeface(typeface);
        textAction4.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);

        textAction5.setTypeface(typeface);
        textAction5.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);

        textAction6.setTypeface(typeface);
        textAction6.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);

        textAction7.setTypeface(typeface);
        textAction7.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);

        textAction8.setTypeface(typeface);
        textAction8.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);


        // Resting images. Each listener swaps to the matching pressImageId on press and back to
        // this imageId on release or cancel.
        img_action1.setImageResource(items[position].imageId1);
        img_action2.setImageResource(items[position].imageId2);
        img_action3.setImageResource(items[position].imageId3);
        img_action4.setImageResource(items[position].imageId4);
        img_action5.setImageResource(items[position].imageId5);
        img_action6.setImageResource(items[position].imageId6);
        img_action7.setImageResource(items[position].imageId7);
        img_action8.setImageResource(items[position].imageId8);

        // One listener per button, each capturing the final position and its own button, so its
        // events always refer to this row and this button.
        img_action1.setOnTouchListener(new View.OnTouchListener() {

            // The player field belongs to this listener instance. It is replaced on each press
            // whose row position has a sound, and released when the press ends.
            MediaPlayer mp = null;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, and a listener that returns true on
                // ACTION_DOWN keeps receiving the rest of that gesture. Actions this listener does
                // not handle, such as ACTION_MOVE, return false and fall through to the button's
                // own handling.
                boolean action = true;
                // Because position is fixed, either every press of this button assigns a new
                // player or none does, and rows outside soundOffset+1 to soundOffset+6 keep mp
                // null. Example: row 3 with offset 0 matches the third test, while on API 21
                // (offset -1) row 3 matches the fourth.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // MediaPlayer.create returns an already prepared player, or null if creation
                    // fails.
                    if (position == soundOffset+1) mp = MediaPlayer.create(activity, R.raw._ladrido);
                    if (position == soundOffset+2) mp = MediaPlayer.create(activity, R.raw._suspiro);
                    if (position == soundOffset+3) mp = MediaPlayer.create(activity, R.raw._alegre);
                    if (position == soundOffset+4) mp = MediaPlayer.create(activity, R.raw._nervioso);
                    if (position == soundOffset+5) mp = MediaPlayer.create(activity, R.raw._hambre);
                    if (position == soundOffset+6) mp = MediaPlayer.create(activity, R.raw._mas_furioso);
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The pressed image is set before playback, so it appears even when this row
                    // has no clip.
                    img_action1.setImageResource(items[position].pressImageId1);
                    // When mp is null, because the row has no clip or creation failed, start
                    // throws and the empty catch leaves only the image change.
                    try {
                        playing = true;
                        mp.start();
                        // When the clip ends on its own, the callback frees that player and clears
                        // the shared flag.
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer arg0) {
                                arg0.release();
                                playing = false;
                            }

                        });

                    } catch (Exception e) {
                    }

                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // The resting image comes back first, so it is restored whatever the try below
                    // does.
                    img_action1.setImageResource(items[position].imageId1);
                    try {
                        // Stopping on release cuts the clip short, so sound lasts only while the
                        // finger is down. Any exception here, such as from a null mp, is ignored.
                        if (mp.isPlaying()) mp.stop();
                        mp.release();
                    } catch (Exception e) {
                    }

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    img_action1.setImageResource(items[position].imageId1);
                } else {
                    action = false;
                }
                return action;
            }

        });

        // Same press-to-play, release-to-stop scheme as the first button, with this button's own
        // six clips for the same rows.
        img_action2.setOnTouchListener(new View.OnTouchListener() {
            MediaPlayer mp = null;

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                boolean action = true;
                if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                    // Example: on a device above API 21, row 1 matches this first test and row 6
                    // the last, so rows 0 and 7 match none.
                    if (position == soundOffset+1) mp = MediaPlayer.create(activity, R.raw._chillido);
                    if (position == soundOffset+2) mp = MediaPlayer.create(activity, R.raw._pitido);
                    if (position == soundOffset+3) mp = MediaPlayer.create(activity, R.raw._jugar);
                    if (position == soundOffset+4) mp = MediaPlayer.create(activity, R.raw._deprimido);
                    if (position == soundOffset+5) mp = MediaPlayer.create(activity, R.raw._furioso);
                    if (position == soundOffset+6) mp = MediaPlayer.create(activity, R.raw._mas_nervioso);
                }

                if (arg1.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // Pressed image first, then the clip starts in the try below.
                    img_action2.setImageResource(items[position].pressImageId2);
                    try {
                        playing = true;
                        mp.start();
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer arg0) {
                                arg0.release();
                                playing = false;
                            }
                        });
                    } catch (Exception e) {
                    }
                }
                else if (arg1.getAction() == MotionEvent.ACTION_UP
                        || arg1.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Resting image back, then the player is stopped and freed. Failures are
                    // ignored, and the event is still consumed.
                    img_action2.setImageResource(items[position].imageId2);
                    try {
                        if (mp.isPlaying())
                            mp.stop();
                        mp.release();
                    } catch (Exception e) {
                    }
                } else if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    img_action2.setImageResource(items[position].imageId2);
                } else {
                    action = false;
                }
                return action;
            }
        });

        // This button plays on release instead of on press. Pressing only shows the pressed image,
        // and lifting the finger creates and starts the clip, which then runs until its completion
        // callback.
        img_action3.setOnTouchListener(new View.OnTouchListener() {

            // Holds the player created by this button's latest release. An earlier player left
            // here is only replaced, and is freed by its own completion callback.
            MediaPlayer mp = null;

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {

                boolean action = true;
                // Unlike the other buttons, the clip is created on ACTION_UP, so every release
                // makes a new player for this row.
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    if (position == soundOffset+1) mp = MediaPlayer.create(activity, R.raw._aullido);
                    if (position == soundOffset+2) mp = MediaPlayer.create(activity, R.raw._sediento);
                    if (position == soundOffset+3) mp = MediaPlayer.create(activity, R.raw._cazar);
                    if (position == soundOffset+4) mp = MediaPlayer.create(activity, R.raw._triste);
                    if (position == soundOffset+5) mp = MediaPlayer.create(activity, R.raw._malito);
                    if (position == soundOffset+6) mp = MediaPlayer.create(activity, R.raw._mas_hambre);
                }

                if (arg1.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // The press only shows the pressed image, and no sound starts yet.
                    img_action3.setImageResource(items[position].pressImageId3);
                }
                else if (arg1.getAction() == MotionEvent.ACTION_UP)
                {
                    // Resting image back, then the clip created above starts. This listener does
                    // not stop it afterwards.
                    img_action3.setImageResource(items[position].imageId3);
                    try {
                        playing = true;
                        mp.start();
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer arg0) {
                                arg0.release();
                                playing = false;
                            }
                        });
                    } catch (Exception e) {
                    }
                } else if (arg1.getAction() == MotionEvent.ACTION_UP
                        || arg1.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Handles ACTION_CANCEL by resetting the image and then stopping and freeing
                    // whatever player the field still holds.
                    img_action3.setImageResource(items[position].imageId3);
                    try {
                        if (mp.isPlaying())
                            mp.stop();
                        mp.release();
                    } catch (Exception e) {
                        img_action3.setImageResource(items[position].imageId3);
                    }
                } else {
                    action = false;
                }
                return action;
            }

        });

        // Buttons 4 to 8 follow the first button's press-to-play, release-to-stop scheme, but make
        // onTouch return false when stopping or freeing the player throws.
        img_action4.setOnTouchListener(new View.OnTouchListener() {

            MediaPlayer mp = null;

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                boolean action = true;
                if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                    // Fourth clip list, matched to rows soundOffset+1 to soundOffset+6 in the same
                    // order as the other buttons.
                    if (position == soundOffset+1) mp = MediaPlayer.create(activity, R.raw._ganido);
                    if (position == soundOffset+2) mp = MediaPlayer.create(activity, R.raw._soplo);
                    if (position == soundOffset+3) mp = MediaPlayer.create(activity, R.raw._correr);
                    if (position == soundOffset+4) mp = MediaPlayer.create(activity, R.raw._alarmado);
                    if (position == soundOffset+5) mp = MediaPlayer.create(activity, R.raw._dormido);
                    if (position == soundOffset+6) mp = MediaPlayer.create(activity, R.raw._mas_susto);
                }

                if (arg1.getAction() == MotionEvent.ACTION_DOWN
                        && arg1.getAction() != MotionEvent.ACTION_SCROLL) {
                    // Pressed image shown before the attempt to start playback.
                    img_action4.setImageResource(items[position].pressImageId4);
                    try {
                        playing = true;
                        // A null mp throws here and is ignored, leaving only the image swap and
                        // playing set to true.
                        mp.start();
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer arg0) {
                                arg0.release();
                                playing = false;
                            }
                        });
                    } catch (Exception e) {
                    }

                } else if (arg1.getAction() == MotionEvent.ACTION_UP
                        || arg1.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Resting image restored before the player is stopped and freed.
                    img_action4.setImageResource(items[position].imageId4);
                    try {
                        if (mp.isPlaying())
                            mp.stop();
                        mp.release();
                    } catch (Exception e) {
                        // With no player to stop, for instance on a row without a clip, the event
                        // is not consumed and goes to the button's own handling.
                        action = false;
                    }
                } else if (arg1.getAction() == MotionEvent.ACTION_SCROLL) {
                    img_action4.setImageResource(items[position].imageId4);
                    try {
                        if (mp.isPlaying())
                            mp.stop();
                    } catch (Exception e) {
                        action = false;
                    }
                } else {
                    action = false;
                }
                return action;
            }

        });

        // Same scheme as the fourth button, including returning false when stopping fails, with
        // this button's own six clips.
        img_action5.setOnTouchListener(new View.OnTouchListener() {

            MediaPlayer mp = null;

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                boolean action = true;
                if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                    // Example: on API 21 the offset is -1, so row 0 matches this first test and
                    // row 5 the last.
                    if (position == soundOffset+1) mp = MediaPlayer.create(activity, R.raw._gemido);
                    if (position == soundOffset+2) mp = MediaPlayer.create(activity, R.raw._extranado);
                    if (position == soundOffset+3) mp = MediaPlayer.create(activity, R.raw._curioso);
                    if (position == soundOffset+4) mp = MediaPlayer.create(activity, R.raw._celoso);
                    if (position == soundOffset+5) mp = MediaPlayer.create(activity, R.raw._mas_enfado);
                    if (position == soundOffset+6) mp = MediaPlayer.create(activity, R.raw._ladrido2);
                }

                if (arg1.getAction() == MotionEvent.ACTION_DOWN
                        && arg1.getAction() != MotionEvent.ACTION_SCROLL) {
                    // Pressed image shown before playback starts.
                    img_action5.setImageResource(items[position].pressImageId5);
                    try {
                        playing = true;
                        mp.start();
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer arg0) {
                                arg0.release();
                                playing = false;
                            }
                        });
                    } catch (Exception e) {
                    }

                } else if (arg1.getAction() == MotionEvent.ACTION_UP
                        || arg1.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Release or cancel restores the resting image and then stops and frees the
                    // player.
                    img_action5.setImageResource(items[position].imageId5);
                    try {
                        if (mp.isPlaying())
                            mp.stop();
                        mp.release();
                    } catch (Exception e) {
                        // Returning false here passes the event on to the button's own handling.
                        action = false;
                    }
                } else if (arg1.getAction() == MotionEvent.ACTION_SCROLL) {
                    img_action5.setImageResource(items[position].imageId5);
                    try {
                        if (mp.isPlaying())
                            mp.stop();
                    } catch (Exception e) {
                        action = false;
                    }
                } else {
                    action = false;
                }
                return action;
            }

        });

        // Same scheme as the fourth and fifth buttons, with the sixth button's clip list.
        img_action6.setOnTouchListener(new View.OnTouchListener() {

            MediaPlayer mp = null;

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                boolean action = true;
                if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                    // Example: above API 21, row 6 with offset 0 matches the last test and plays
                    // the sixth clip, while row 7 matches none and is replaced by the banner
                    // anyway.
                    if (position == soundOffset+1) mp = MediaPlayer.create(activity, R.raw._grunido);
                    if (position == soundOffset+2) mp = MediaPlayer.create(activity, R.raw._con_frio);
                    if (position == soundOffset+3) mp = MediaPlayer.create(activity, R.raw._espantado);
                    if (position == soundOffset+4) mp = MediaPlayer.create(activity, R.raw._asustado);
                    if (position == soundOffset+5) mp = MediaPlayer.create(activity, R.raw._mas_alegre);
                    if (position == soundOffset+6) mp = MediaPlayer.create(activity, R.raw.ladrido3);
                }

                if (arg1.getAction() == MotionEvent.ACTION_DOWN
                        && arg1.getAction() != MotionEvent.ACTION_SCROLL) {
                    // Pressed image shown before playback starts.
                    img_action6.setImageResource(items[position].pressImageId6);
                    try {
                        playing = true;
                        mp.start();
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer arg0) {
                                arg0.release();
                                playing = false;
                            }
                        });
                    } catch (Exception e) {
                    }

                } else if (arg1.getAction() == MotionEvent.ACTION_UP
                        || arg1.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Release or cancel restores the resting image and then stops and frees the
                    // player.
                    img_action6.setImageResource(items[position].imageId6);
                    try {
                        if (mp.isPlaying())
                            mp.stop();
                        mp.release();
                    } catch (Exception e) {
                        // A failure to stop or free the player makes onTouch return false for this
                        // event.
                        action = false;
                    }
                } else if (arg1.getAction() == MotionEvent.ACTION_SCROLL) {
                    img_action6.setImageResource(items[position].imageId6);
                    try {
                        if (mp.isPlaying())
                            mp.stop();
                    } catch (Exception e) {
                        action = false;
                    }
                } else {
                    action = false;
                }
                return action;
            }

        });

        // Same scheme as buttons 4 to 6, with the seventh button's clip list.
        img_action7.setOnTouchListener(new View.OnTouchListener() {

            MediaPlayer mp = null;

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                boolean action = true;
                if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                    // Each test compares the fixed row position against soundOffset read now, so
                    // the match follows the offset of the latest getView call.
                    if (position == soundOffset+1) mp = MediaPlayer.create(activity, R.raw._buffido);
                    if (position == soundOffset+2) mp = MediaPlayer.create(activity, R.raw._dolido);
                    if (position == soundOffset+3) mp = MediaPlayer.create(activity, R.raw._molesto);
                    if (position == soundOffset+4) mp = MediaPlayer.create(activity, R.raw._enfadado);
                    if (position == soundOffset+5) mp = MediaPlayer.create(activity, R.raw._mas_molest);
                    if (position == soundOffset+6) mp = MediaPlayer.create(activity, R.raw.ladrido4);
                }

                if (arg1.getAction() == MotionEvent.ACTION_DOWN
                        && arg1.getAction() != MotionEvent.ACTION_SCROLL) {
                    // Pressed image shown before playback starts.
                    img_action7.setImageResource(items[position].pressImageId7);
                    try {
                        playing = true;
                        mp.start();
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer arg0) {
                                arg0.release();
                                playing = false;
                            }
                        });
                    } catch (Exception e) {
                    }

                } else if (arg1.getAction() == MotionEvent.ACTION_UP
                        || arg1.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Release or cancel restores the resting image and then stops and frees the
                    // player.
                    img_action7.setImageResource(items[position].imageId7);
                    try {
                        if (mp.isPlaying())
                            mp.stop();
                        mp.release();
                    } catch (Exception e) {
                        // A failure to stop or free the player makes onTouch return false for this
                        // event.
                        action = false;
                    }
                } else if (arg1.getAction() == MotionEvent.ACTION_SCROLL) {
                    img_action7.setImageResource(items[position].imageId7);
                    try {
                        if (mp.isPlaying())
                            mp.stop();
                    } catch (Exception e) {
                        action = false;
                    }
                } else {
                    action = false;
                }
                return action;
            }

        });

        // Last button, with the same scheme as buttons 4 to 7 and its own clip list.
        img_action8.setOnTouchListener(new View.OnTouchListener() {

            MediaPlayer mp = null;

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                boolean action = true;
                if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                    // On API 21, row 6 would need this list's seventh entry, which does not exist,
                    // so rows 6 and 7 there stay silent on every button.
                    if (position == soundOffset+1) mp = MediaPlayer.create(activity, R.raw._jadeo);
                    if (position == soundOffset+2) mp = MediaPlayer.create(activity, R.raw._relajado);
                    if (position == soundOffset+3) mp = MediaPlayer.create(activity, R.raw._aburrido);
                    if (position == soundOffset+4) mp = MediaPlayer.create(activity, R.raw._miedoso);
                    if (position == soundOffset+5) mp = MediaPlayer.create(activity, R.raw._mas_celoso);
                    if (position == soundOffset+6) mp = MediaPlayer.create(activity, R.raw.ladrido5);
                }

                if (arg1.getAction() == MotionEvent.ACTION_DOWN
                        && arg1.getAction() != MotionEvent.ACTION_SCROLL) {
                    // Pressed image shown before playback starts.
                    img_action8.setImageResource(items[position].pressImageId8);
                    try {
                        playing = true;
                        mp.start();
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer arg0) {
                                arg0.release();
                                playing = false;
                            }
                        });
                    } catch (Exception e) {
                    }

                } else if (arg1.getAction() == MotionEvent.ACTION_UP
                        || arg1.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Release or cancel restores the resting image and then stops and frees the
                    // player.
                    img_action8.setImageResource(items[position].imageId8);
                    try {
                        if (mp.isPlaying())
                            mp.stop();
                        mp.release();
                    } catch (Exception e) {
                        // A failure to stop or free the player makes onTouch return false for this
                        // event.
                        action = false;
                    }
                } else if (arg1.getAction() == MotionEvent.ACTION_SCROLL) {
                    img_action8.setImageResource(items[position].imageId8);
                    try {
                        if (mp.isPlaying())
                            mp.stop();
                    } catch (Exception e) {
                        action = false;
                    }
                } else {
                    action = false;
                }
                return action;
            }

        });



        // Rows 0 and 7 return the shared banner instead of rowView, except on API 21. The row
        // built above, with its listeners, is then dropped. Both positions share one AdView
        // instance unless both are shown at once.
        if ((position == 0 || position == 7)  && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP) {

            // The AdView is built and its ad loaded once per adapter, and again when the list
            // already shows it. Other calls for rows 0 or 7 return that same view.
            if (adView == null || adView.getParent() != null) {
                // A new banner bound to the activity, which replaces the cached one in the field.
                adView = new AdView(activity);
                // SMART_BANNER sizes the ad to the screen width.
                adView.setAdSize(AdSize.SMART_BANNER);
                // The ad unit ID has to be set before loadAd is called.
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                // A request built with no extra options.
                AdRequest adRequest = new AdRequest.Builder().build();
                // Loading is asynchronous, so the view is returned right away and shows the ad
                // when it arrives.
                adView.loadAd(adRequest);
            }
            return adView;
        }
        else
            return rowView;
    }
}
