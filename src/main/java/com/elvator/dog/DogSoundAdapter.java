/*
 * Builds the rows of a list in which each row shows four labelled image buttons that play dog
 * sounds, and swaps some rows for a banner ad. getView inflates a row, fills its texts and images
 * from the PortraitRaceItem at that position, sizes the text from a fixed table keyed on the
 * default locale, and attaches one touch listener per button. Each listener picks a raw sound by
 * comparing the row position with indexOffset plus 1 to 12, so the row index alone selects which
 * sound set plays. The shared soundPlaying flag is raised when a sound starts, and cleared when it
 * completes or a row is rebuilt.
 */
package com.elvator.dog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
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
 * An ArrayAdapter whose rows are built entirely in getView; the superclass gets the same array, so
 * its row count follows items.length.
 */
public class DogSoundAdapter extends ArrayAdapter<PortraitRaceItem> {
	/**
	 * Used for the layout inflater, the font assets, and as the context of every MediaPlayer and
	 * AdView. It is set by casting the constructor context, so the adapter must be built with an
	 * Activity or the cast throws ClassCastException.
	 */
	private Activity activity;

	/**
	 * Row data read directly by position in getView; it is the same array handed to the
	 * superclass.
	 */
	public PortraitRaceItem[] items;

	/**
	 * True from the moment a button starts a sound until that player completes; any getView call
	 * also clears it, even while a sound from another row is still playing.
	 */
	public boolean soundPlaying;

	/**
	 * Holds the most recently built banner, so a later ad position can reuse it while it has no
	 * parent.
	 */
	private AdView adView;
	/**
	 * Shift applied to the row-to-sound mapping. The listeners read this field when touched, not
	 * when created, so its current value decides which sound plays.
	 */
	private int indexOffset;

	/**
	 * The resource id only goes to the superclass; getView always inflates R.layout.mpositem
	 * instead.
	 */
	public DogSoundAdapter(Context context, int resource,PortraitRaceItem[] objects) {
		super(context, resource, objects);
		activity = (Activity) context;
		items = objects;
	}

	/**
	 * Returns either a freshly inflated row or, at the ad positions, the shared AdView. The
	 * listeners capture position, so each row plays sounds chosen by its own index.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();

		// Reset on every row build, so the flag reflects only sounds started after the latest
		// getView.
		soundPlaying = false;

		View view = null;
		// Inflated with a null parent on every call, so each row gets new listeners with their own
		// player fields instead of reusing convertView.
		view = inflater.inflate(R.layout.mpositem, null);

		TextView textViewName1 = (TextView) view.findViewById(R.id.textAction1);
		TextView textViewName2 = (TextView) view.findViewById(R.id.textAction2);
		TextView textViewName3 = (TextView) view.findViewById(R.id.textAction3);
		TextView textViewName4 = (TextView) view.findViewById(R.id.textAction4);
		// Loaded from the app assets on each call and applied to all four labels below.
		Typeface tf = Typeface.createFromAsset(activity.getAssets(),"fonts/tahoma.ttf");

		final ImageButton img_action01 = (ImageButton) view.findViewById(R.id.img_action01);
		final ImageButton img_action02 = (ImageButton) view.findViewById(R.id.img_action02);
		final ImageButton img_action03 = (ImageButton) view.findViewById(R.id.img_action03);
		final ImageButton img_action04 = (ImageButton) view.findViewById(R.id.img_action04);
		String name;

		// All four labels and images come from the same item at this position; a position past
		// items.length would throw here.
		name = items[position].text1;
		String name2 = items[position].text2;
		String name3 = items[position].text3;
		String name4 = items[position].text4;

		textViewName1.setText(name);
		textViewName2.setText(name2);
		textViewName3.setText(name3);
		textViewName4.setText(name4);

		textViewName1.setTypeface(tf);//fijamos la fuente del primer cuadro de texto
		// Locale.toString joins language and country with an underscore, such as en_US, which is
		// the form the table below compares against; locales with a variant or script give longer
		// strings that match no entry.
		String localeName = Locale.getDefault().toString();
		localeName.replace("_","-");
		// Default text size in sp for any locale the table does not list.
		int size = 12;
		// Recomputed for every row from the SDK level. On API 21 it becomes -1, so position 0
		// matches indexOffset+1 and plays the first sound set; on other levels position 1 does.
		indexOffset = 0;
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {//en Android 5 los sonidos se asignan una fila antes
			indexOffset = -1;
		}
		// Exact-match chain from locale string to label size in sp, where the first equal entry
		// wins. For example ja_JP gives 7 and ru_RU gives 8, while fr_CA matches nothing and keeps
		// 12.
		if (localeName.equals("af_AF")) size = 8;
		else if (localeName.equals("ar_AR")) size = 12;
		else if (localeName.equals("az_AZ")) size = 12;
		else if (localeName.equals("be_BE")) size = 8;
		else if (localeName.equals("bg_BG")) size = 10;
		else if (localeName.equals("bn_BN")) size = 10;
		else if (localeName.equals("bs_BS")) size = 10;
		else if (localeName.equals("bs_BA")) size = 9;
		else if (localeName.equals("ca_CA")) size = 12;
		else if (localeName.equals("ceb_CEB")) size = 8;
		else if (localeName.equals("cs_CS")) size = 9;
		else if (localeName.equals("cs_CZ")) size = 10;
		else if (localeName.equals("cy_CY")) size = 9;
		else if (localeName.equals("da_DA")) size = 8;
		else if (localeName.equals("da_DK")) size = 9;
		else if (localeName.equals("et_EE")) size = 9;
		else if (localeName.equals("gl_ES")) size = 10;
		else if (localeName.equals("eu_ES")) size = 9;
		else if (localeName.equals("de_DE")) size = 11;
		else if (localeName.equals("el_GR")) size = 10;
		else if (localeName.equals("el_EL")) size = 8;
		else if (localeName.equals("en_CA")) size = 12;
		else if (localeName.equals("en_GB")) size = 12;
		else if (localeName.equals("en_IN")) size = 12;
		else if (localeName.equals("en_US")) size = 12;
		else if (localeName.equals("eo_EO")) size = 9;
		else if (localeName.equals("es_ES")) size = 12;
		else if (localeName.equals("es_MX")) size = 12;
		else if (localeName.equals("et_ET")) size = 9;
		else if (localeName.equals("eu_EU")) size = 8;
		else if (localeName.equals("fa_FA")) size = 9;
		else if (localeName.equals("fi_FI")) size = 9;
		else if (localeName.equals("fi_PH")) size = 8;
		else if (localeName.equals("fr_FR")) size = 11;
		else if (localeName.equals("ga_GA")) size = 11;
		else if (localeName.equals("gl_GL")) size = 11;
		else if (localeName.equals("gu_GU")) size = 11;
		else if (localeName.equals("ha_HA")) size = 12;
		else if (localeName.equals("hi_HI")) size = 11;
		else if (localeName.equals("hmn_HMN")) size = 8;
		else if (localeName.equals("hr_HR")) size = 9;
		else if (localeName.equals("ht_HT")) size = 9;
		else if (localeName.equals("hi_IN")) size = 8;
		else if (localeName.equals("hu_HU")) size = 10;
		else if (localeName.equals("hy_HY")) size = 11;
		else if (localeName.equals("id_ID")) size = 11;
		else if (localeName.equals("ig_IG")) size = 8;
		else if (localeName.equals("is_IS")) size = 9;
		else if (localeName.equals("it_IT")) size = 9;
		else if (localeName.equals("iw_IW")) size = 12;
		else if (localeName.equals("ja_JA")) size = 10;
		else if (localeName.equals("ja_JP")) size = 7;
		else if (localeName.equals("jw_JW")) size = 9;
		else if (localeName.equals("ka_KA")) size = 9;
		else if (localeName.equals("kk_KK")) size = 9;
		else if (localeName.equals("km_KM")) size = 8;
		else if (localeName.equals("kn_KN")) size = 8;
		else if (localeName.equals("ko_KO")) size = 9;
		else if (localeName.equals("ko_KR")) size = 9;
		else if (localeName.equals("la_LA")) size = 8;
		else if (localeName.equals("lo_LO")) size = 8;
		else if (localeName.equals("lt_LT")) size = 12;
		else if (localeName.equals("lv_LV")) size = 10;
		else if (localeName.equals("mg_MG")) size = 9;
		else if (localeName.equals("mi_MI")) size = 12;
		else if (localeName.equals("mk_MK")) size = 12;
		else if (localeName.equals("ml_ML")) size = 8;
		else if (localeName.equals("mn_MN")) size = 9;
		else if (localeName.equals("mr_MR")) size = 9;
		else if (localeName.equals("ms_MS")) size = 9;
		else if (localeName.equals("mt_MT")) size = 12;
		else if (localeName.equals("my_MY")) size = 8;
		else if (localeName.equals("ne_NE")) size = 9;
		else if (localeName.equals("nl_NL")) size = 9;
		else if (localeName.equals("no_NO")) size = 12;
		else if (localeName.equals("ny_NY")) size = 10;
		else if (localeName.equals("pa_PA")) size = 11;
		else if (localeName.equals("pl_PL")) size = 10;
		else if (localeName.equals("pt_PT")) size = 10;
		else if (localeName.equals("pt_BR")) size = 10;
		else if (localeName.equals("ro_RO")) size = 11;
		else if (localeName.equals("ru_RU")) size = 8;
		else if (localeName.equals("si_SI")) size = 8;
		else if (localeName.equals("sk_SK")) size = 11;
		else if (localeName.equals("sl_SL")) size = 12;
		else if (localeName.equals("sl_SI")) size = 9;
		else if (localeName.equals("so_SO")) size = 9;
		else if (localeName.equals("sq_SQ")) size = 11;
		else if (localeName.equals("sq_AL")) size = 9;
		else if (localeName.equals("sr_SR")) size = 12;
		else if (localeName.equals("st_ST")) size = 8;
		else if (localeName.equals("su_SU")) size = 11;
		else if (localeName.equals("sv_SV")) size = 10;
		else if (localeName.equals("sw_SW")) size = 9;
		else if (localeName.equals("ta_TA")) size = 8;
		else if (localeName.equals("te_TE")) size = 8;
		else if (localeName.equals("tg_TG")) size = 8;
		else if (localeName.equals("th_TH")) size = 10;
		else if (localeName.equals("tl_TL")) size = 8;
		else if (localeName.equals("tr_TR")) size = 10;
		else if (localeName.equals("uk_UK")) size = 10;
		else if (localeName.equals("ur_UR")) size = 12;
		else if (localeName.equals("uz_UZ")) size = 10;
		else if (localeName.equals("vi_VI")) size = 9;
		else if (localeName.equals("yi_YI")) size = 12;
		else if (localeName.equals("yo_YO")) size = 12;
		else if (localeName.equals("zh_CN")) size = 12;
		else if (localeName.equals("zh_TW")) size = 12;
		else if (localeName.equals("zu_ZU")) size = 10;
		else if (localeName.equals("tl_PH")) size = 8;
		// The size chosen above is applied to every label of the row in scale-independent pixels,
		// so it also follows the user's font scale setting.
		textViewName1.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
		textViewName2.setTypeface(tf);
		textViewName2.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
		textViewName3.setTypeface(tf);
		textViewName3.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
		textViewName4.setTypeface(tf);
		textViewName4.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
	
		// Resting images; the listeners swap each one to its pressImageId on press and back to
		// these ids on release or cancel.
		img_action01.setImageResource(items[position].imageId1); 
		img_action02.setImageResource(items[position].imageId2);
		img_action03.setImageResource(items[position].imageId3);
		img_action04.setImageResource(items[position].imageId4);

		//boton que produce cada sonido
		img_action01.setOnTouchListener(new View.OnTouchListener() {
			// Kept per listener, so each button keeps a reference to the last player it created.
			// It is reassigned on each press whose row has a sound, and released when it ends.
			MediaPlayer mediaPlayer;
			// Plays while held: the sound starts on ACTION_DOWN and is stopped on ACTION_UP or
			// ACTION_CANCEL. Returning true for those events keeps this button receiving the rest
			// of the gesture.
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				boolean handled = true;

				// Position minus indexOffset gives a slot from 1 to 12. On a device not at API 21,
				// row 3 gives slot 3 and the third resource; rows outside the 12 slots leave
				// mediaPlayer as it was.
				if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
					if(position == indexOffset+1)mediaPlayer = MediaPlayer.create(activity,R.raw._ladrido);
					if(position == indexOffset+2)mediaPlayer = MediaPlayer.create(activity,R.raw._gemido);
					if(position == indexOffset+3)mediaPlayer = MediaPlayer.create(activity,R.raw._suspiro);
					if(position == indexOffset+4)mediaPlayer = MediaPlayer.create(activity,R.raw._extranado);
					if(position == indexOffset+5)mediaPlayer = MediaPlayer.create(activity,R.raw._alegre);
					if(position == indexOffset+6)mediaPlayer = MediaPlayer.create(activity,R.raw._curioso);
					if(position == indexOffset+7)mediaPlayer = MediaPlayer.create(activity,R.raw._nervioso);
					if(position == indexOffset+8)mediaPlayer = MediaPlayer.create(activity,R.raw._celoso);
					if(position == indexOffset+9)mediaPlayer = MediaPlayer.create(activity,R.raw._hambre);
					if(position == indexOffset+10)mediaPlayer = MediaPlayer.create(activity,R.raw._mas_enfado);
					if(position == indexOffset+11)mediaPlayer = MediaPlayer.create(activity,R.raw._mas_furioso);
					if(position == indexOffset+12)mediaPlayer = MediaPlayer.create(activity,R.raw._ladrido2);
				}
				
				// The pressed image is set before the try, so it shows even when no player can be
				// started.
				if (arg1.getAction() == MotionEvent.ACTION_DOWN) { 
					img_action01.setImageResource(items[position].pressImageId1);
					try{
					soundPlaying = true;
					// When this press matched no sound, mediaPlayer is still null or an earlier
					// released player, so start throws and the empty catch leaves the press
					// silent.
					mediaPlayer.start();
					// Registered right after start; on completion it frees the player and lowers
					// soundPlaying, which is shared by every button of every row.
					mediaPlayer.setOnCompletionListener(new OnCompletionListener(){               
						@Override
						public void onCompletion(MediaPlayer player) {
							player.release();
							soundPlaying = false;
						}				
					});
					}catch(Exception e){}
					
				} else if(arg1.getAction() == MotionEvent.ACTION_UP || 
						arg1.getAction() ==  MotionEvent.ACTION_CANCEL){
					// Restores the resting image before touching the player, so the button looks
					// released even if stop or release throws.
					img_action01.setImageResource(items[position].imageId1);
					try{
					// Calling stop() here ends the current sound early when the finger is lifted
					// or the gesture is cancelled, and the player is then released. A player that
					// has already finished was released on completion, so the check throws and
					// the exception is ignored.
					if(mediaPlayer.isPlaying())mediaPlayer.stop();
					mediaPlayer.release();
					}catch(Exception e){}
				} else if(arg1.getAction() ==  MotionEvent.ACTION_UP) {
					img_action01.setImageResource(items[position].imageId1);
				} else {
					// Other actions, such as ACTION_MOVE, are reported as not handled and change
					// nothing.
					handled = false;
				}

				return handled;
			}
		});

		// Same press-to-play and release-to-stop handling as the first button, with its own player
		// field and the second column of sounds.
		img_action02.setOnTouchListener(new View.OnTouchListener() {
			MediaPlayer mediaPlayer;
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				boolean handled = true;

				if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
					// Slot n picks the nth sound of this column, using the same position minus
					// indexOffset rule.
					if(position == indexOffset+1)mediaPlayer = MediaPlayer.create(activity,R.raw._chillido);
					if(position == indexOffset+2)mediaPlayer = MediaPlayer.create(activity,R.raw._grunido);
					if(position == indexOffset+3)mediaPlayer = MediaPlayer.create(activity,R.raw._pitido);
					if(position == indexOffset+4)mediaPlayer = MediaPlayer.create(activity,R.raw._con_frio);
					if(position == indexOffset+5)mediaPlayer = MediaPlayer.create(activity,R.raw._jugar);
					if(position == indexOffset+6)mediaPlayer = MediaPlayer.create(activity,R.raw._espantado);
					if(position == indexOffset+7)mediaPlayer = MediaPlayer.create(activity,R.raw._deprimido);
					if(position == indexOffset+8)mediaPlayer = MediaPlayer.create(activity,R.raw._asustado);
					if(position == indexOffset+9)mediaPlayer = MediaPlayer.create(activity,R.raw._furioso);
					if(position == indexOffset+10)mediaPlayer = MediaPlayer.create(activity,R.raw._mas_alegre);
					if(position == indexOffset+11)mediaPlayer = MediaPlayer.create(activity,R.raw._mas_nervioso);
					if(position == indexOffset+12)mediaPlayer = MediaPlayer.create(activity,R.raw.ladrido3);
				}

				if (arg1.getAction() == MotionEvent.ACTION_DOWN) { 
					img_action02.setImageResource(items[position].pressImageId2);
					try{
					soundPlaying = true;
					mediaPlayer.start();
					mediaPlayer.setOnCompletionListener(new OnCompletionListener(){               
						@Override
						public void onCompletion(MediaPlayer player) {
							player.release();
							soundPlaying = false;
						}				
					});
					}catch(Exception e){}
				} else if(arg1.getAction() == MotionEvent.ACTION_UP || 
						arg1.getAction() ==  MotionEvent.ACTION_CANCEL) {
					img_action02.setImageResource(items[position].imageId2);
					try{
					if(mediaPlayer.isPlaying())mediaPlayer.stop();
					mediaPlayer.release();
					}catch(Exception e){}
				} else if(arg1.getAction() ==  MotionEvent.ACTION_UP) {
					img_action02.setImageResource(items[position].imageId2);
				} else {
					handled = false;
				}

				return handled;
			}
		});

		// Plays on release instead of press. ACTION_DOWN only shows the pressed image, and the
		// player is created and started on ACTION_UP, so the sound keeps going after the finger
		// lifts until it completes.
		img_action03.setOnTouchListener(new View.OnTouchListener() {
			MediaPlayer mediaPlayer;
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				boolean handled = true;

				// Creation happens on ACTION_UP here, matching where this button starts playback
				// below.
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					if(position == indexOffset+1)mediaPlayer = MediaPlayer.create(activity,R.raw._aullido);
					if(position == indexOffset+2)mediaPlayer = MediaPlayer.create(activity,R.raw._buffido);
					if(position == indexOffset+3)mediaPlayer = MediaPlayer.create(activity,R.raw._sediento);
					if(position == indexOffset+4)mediaPlayer = MediaPlayer.create(activity,R.raw._dolido);
					if(position == indexOffset+5)mediaPlayer = MediaPlayer.create(activity,R.raw._cazar);
					if(position == indexOffset+6)mediaPlayer = MediaPlayer.create(activity,R.raw._molesto);
					if(position == indexOffset+7)mediaPlayer = MediaPlayer.create(activity,R.raw._triste);
					if(position == indexOffset+8)mediaPlayer = MediaPlayer.create(activity,R.raw._enfadado);
					if(position == indexOffset+9)mediaPlayer = MediaPlayer.create(activity,R.raw._malito);
					if(position == indexOffset+10)mediaPlayer = MediaPlayer.create(activity,R.raw._mas_molest);
					if(position == indexOffset+11)mediaPlayer = MediaPlayer.create(activity,R.raw._mas_hambre);
					if(position == indexOffset+12)mediaPlayer = MediaPlayer.create(activity,R.raw.ladrido4);
				}

				// No sound yet, only the pressed image.
				if (arg1.getAction() == MotionEvent.ACTION_DOWN) { 
					img_action03.setImageResource(items[position].pressImageId3);
				} else if(arg1.getAction() == MotionEvent.ACTION_UP) { 
					img_action03.setImageResource(items[position].imageId3);
					try{
					soundPlaying = true;
					mediaPlayer.start();
					mediaPlayer.setOnCompletionListener(new OnCompletionListener(){               
						@Override
						public void onCompletion(MediaPlayer player) {
							player.release();
							soundPlaying = false;
						}				
					});
					}catch(Exception e){}
				} else if(arg1.getAction() ==  MotionEvent.ACTION_UP || 
						arg1.getAction() ==  MotionEvent.ACTION_CANCEL) {
					// Reached only on ACTION_CANCEL, since ACTION_UP is taken above; it restores
					// the resting image and stops and releases the last player this button
					// created.
					img_action03.setImageResource(items[position].imageId3);
					try{
					if(mediaPlayer.isPlaying())mediaPlayer.stop();
					mediaPlayer.release();
					}catch(Exception e){img_action03.setImageResource(items[position].imageId3);}
				} else {
					handled = false;
				}

				return handled;
			}
		});

		// Press-to-play like the first two buttons, but an exception while stopping or releasing
		// reports the event as unhandled, and a scroll action stops playback without releasing.
		img_action04.setOnTouchListener(new View.OnTouchListener() {
			MediaPlayer mediaPlayer;
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				boolean handled = true;

				if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
					if(position == indexOffset+1)mediaPlayer = MediaPlayer.create(activity,R.raw._ganido);
					if(position == indexOffset+2)mediaPlayer = MediaPlayer.create(activity,R.raw._jadeo);
					if(position == indexOffset+3)mediaPlayer = MediaPlayer.create(activity,R.raw._soplo);
					if(position == indexOffset+4)mediaPlayer = MediaPlayer.create(activity,R.raw._relajado);
					if(position == indexOffset+5)mediaPlayer = MediaPlayer.create(activity,R.raw._correr);
					if(position == indexOffset+6)mediaPlayer = MediaPlayer.create(activity,R.raw._aburrido);
					if(position == indexOffset+7)mediaPlayer = MediaPlayer.create(activity,R.raw._alarmado);
					if(position == indexOffset+8)mediaPlayer = MediaPlayer.create(activity,R.raw._miedoso);
					if(position == indexOffset+9)mediaPlayer = MediaPlayer.create(activity,R.raw._dormido);
					if(position == indexOffset+10)mediaPlayer = MediaPlayer.create(activity,R.raw._mas_celoso);
					if(position == indexOffset+11)mediaPlayer = MediaPlayer.create(activity,R.raw._mas_susto);
					if(position == indexOffset+12)mediaPlayer = MediaPlayer.create(activity,R.raw.ladrido5);
				}
				if (arg1.getAction() == MotionEvent.ACTION_DOWN && arg1.getAction() != MotionEvent.ACTION_SCROLL) { 
					img_action04.setImageResource(items[position].pressImageId4);
					try{
					soundPlaying = true;
					mediaPlayer.start();
					mediaPlayer.setOnCompletionListener(new OnCompletionListener(){               
						@Override
						public void onCompletion(MediaPlayer player) {
							player.release();
							soundPlaying = false;
						}				
					});
					}catch(Exception e){}
				} else if(arg1.getAction() == MotionEvent.ACTION_UP || arg1.getAction() ==  MotionEvent.ACTION_CANCEL) { 
					// If stop or release throws here, the catch sets handled to false and the
					// event is reported as not consumed.
					img_action04.setImageResource(items[position].imageId4);
					try{
					if(mediaPlayer.isPlaying())mediaPlayer.stop();
					mediaPlayer.release();
					}catch(Exception e){handled = false;}
				} else if(arg1.getAction() ==  MotionEvent.ACTION_SCROLL) { 
					// Stops a sound that is still playing without releasing the player, unlike the
					// UP or CANCEL branch.
					img_action04.setImageResource(items[position].imageId4);
					try{
						if(mediaPlayer.isPlaying())mediaPlayer.stop();
						}catch(Exception e){handled = false;}
				} else {
					handled = false;
				}

				return handled;
			}
		});
		// On levels other than API 21, positions 0 and 13 show a banner instead of the inflated
		// row, and the row built above is discarded along with its listeners. On API 21 no ad is
		// shown and row 0 carries the first sound set.
		if ((position == 0 || position == 13) && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP) {
			// The AdView is created and its request loaded once, and again when the list already
			// shows it. Otherwise the same view instance is returned for both ad positions.
			if (adView == null || adView.getParent() != null) {
				// SMART_BANNER sizes the ad to the screen width. The request is built with no
				// extra options and loaded at once, so the banner fills in after the view has been
				// returned.
				adView = new AdView(activity);
				adView.setAdSize(AdSize.SMART_BANNER);
				adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}
			// The ad replaces the row entirely, so the list shows no labels or buttons at these
			// positions.
			view = adView;
		}
		return view;
	}
}
