/*
 * Robolectric tests that start MainActivity, drive it with touches, clicks and fake recogniser
 * callbacks, and then read back its views and the shadows of the framework objects it used. The
 * setup step registers a create listener before any activity starts, so every MediaPlayer the app
 * builds lands in the players list in creation order. Helpers such as started and dragAndRelease
 * then read that list to tell which sounds were started and released. Breed checks compare names,
 * descriptions and the centre pixel of the shown image against the resource arrays for the
 * expected index.
 */
package com.elvator.dog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Native graphics mode gives decoded bitmaps real pixel data, which assertBreed needs for its
 * centre-pixel comparison.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Filled by the create listener. JUnit makes a new test instance per test method, so each test
     * starts with an empty list.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void givePlayersMedia() {
        // Gives every data source a default MediaInfo, so the shadow player accepts any sound
        // resource the app asks for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Records each player as it is created, so tests can index it by creation order, e.g.
        // players.get(0) is the first sound played.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private static MainActivity start() {
        // setup runs the activity through create, start and resume, so its views, adapter and
        // recogniser exist before the test touches them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action) {
        // Sends a single event at coordinates 0,0 with zero times; the listeners under test react
        // to the action, not the position.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** Presses and releases the view the given number of times. */
    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            touch(view, MotionEvent.ACTION_DOWN);
            touch(view, MotionEvent.ACTION_UP);
        }
    }

    private static int drawnFrom(ImageView view) {
        // Returns the resource id the drawable was loaded from, which tells the pressed and
        // released button images apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The resource ids of the players that were started, in order. */
    private List<Integer> started() {
        List<Integer> ids = new ArrayList<>();
        for (MediaPlayer player : players) {
            ShadowMediaPlayer shadow = shadowOf(player);
            // A player built by MediaPlayer.create sits in PREPARED until the app starts it, so
            // any other state counts as started. That includes players already stopped and
            // released to END, which keeps earlier sounds in the list, e.g. _ladrido stays first
            // after its button is released.
            if (shadow.getState() != ShadowMediaPlayer.State.PREPARED) ids.add(shadow.getSourceResId());
        }
        return ids;
    }

    private static ListAdapter board(MainActivity activity) {
        return ((ListView) activity.findViewById(R.id.listView1)).getAdapter();
    }

    private static View row(MainActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        // No convert view is passed, so the row comes straight from the adapter rather than from
        // the list's laid-out children.
        return list.getAdapter().getView(position, null, list);
    }

    /** Presses, drags and releases each button: one player each, stopped and released at the end. */
    private void dragAndRelease(View row, int... buttons) {
        for (int id : buttons) {
            // The count before the press marks where the new player will sit in the list.
            int made = players.size();
            View button = row.findViewById(id);
            touch(button, MotionEvent.ACTION_DOWN);
            touch(button, MotionEvent.ACTION_MOVE);
            touch(button, MotionEvent.ACTION_UP);
            // Exactly one player per button across down, move and up; a second one would mean the
            // move or release started another sound.
            assertEquals(made + 1, players.size());
            // After the release the new player must be stopped and released, which the shadow
            // shows as END.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(made)).getState());
        }
    }

    /** Lays the board out tall enough to show every row, and returns it. */
    private static ListView layOutAllRows(MainActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        // An exact 1000 by 20000 pixel size leaves room for every row, so the list recycles none
        // of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        // One child per item proves every row, including both ad rows, is laid out at once.
        assertEquals(list.getCount(), list.getChildCount());
        return list;
    }

    private static Bitmap shown(MainActivity activity) {
        // Assumes the activity put a BitmapDrawable into imageView3.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView3)).getDrawable()).getBitmap();
    }

    /** The shown image carries breed index's colour at its centre, drawn over the glow. */
    private static void assertBreed(MainActivity activity, int index) {
        Resources res = activity.getResources();
        assertEquals(res.getStringArray(R.array.race_name)[index], text(activity.getWindow().getDecorView(), R.id.textRace));
        assertEquals(res.getStringArray(R.array.race_description)[index],
                text(activity.getWindow().getDecorView(), R.id.textDescription));
        TypedArray images = res.obtainTypedArray(R.array.race_image);
        // The breed image id comes from race_image at the same index as the name and description.
        Bitmap drawable = BitmapFactory.decodeResource(res, images.getResourceId(index, -1));
        Bitmap bitmap = shown(activity);
        assertEquals(drawable.getPixel(drawable.getWidth() / 2, drawable.getHeight() / 2),
                bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void opensOnBreedFiveWithTitleAndPortraitBoard() {
        MainActivity activity = start();
        View decor = activity.getWindow().getDecorView();

        assertEquals(activity.getString(R.string.translate_title), text(decor, R.id.title_left_text));
        assertEquals(activity.getString(R.string.race), text(decor, R.id.textView1));
        // The activity opens on index 5.
        assertBreed(activity, 5);
        Bitmap drawable = BitmapFactory.decodeResource(activity.getResources(), R.drawable.race_5);
        Bitmap bitmap = shown(activity);
        // The shown bitmap is exactly 10 px wider and taller than race_5, the room left for the
        // glow.
        assertEquals(drawable.getWidth() + 10, bitmap.getWidth());
        assertEquals(drawable.getHeight() + 10, bitmap.getHeight());
        assertTrue(board(activity) instanceof DogSoundAdapter);
        // 14 rows in portrait: row 0 and row 13 are ad rows around the sound rows.
        assertEquals(14, board(activity).getCount());
        // On this SDK the ads live in the list, so the banner container below stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.anuncio21).getVisibility());
    }

    @Test
    public void arrowsBrowseBreedsWithinBounds() {
        MainActivity activity = start();
        ImageButton left = (ImageButton) activity.findViewById(R.id.btnLeft);
        ImageButton right = (ImageButton) activity.findViewById(R.id.btnRight);

        touch(left, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.image_button_leftpress, drawnFrom(left));
        // Left moves to the next index and acts on press: index 6 already shows before the
        // release.
        assertBreed(activity, 6);
        touch(left, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.image_button_left, drawnFrom(left));
        tap(left, 50);
        // 6 plus 50 taps would pass 49, so the index stops at 49, the last breed.
        assertEquals(49, activity.raceIndex);
        assertBreed(activity, 49);

        touch(right, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.image_button_rightpress, drawnFrom(right));
        // Right moves back one index on press, 49 to 48.
        assertBreed(activity, 48);
        touch(right, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.image_button_right, drawnFrom(right));
        tap(right, 60);
        // 48 minus 60 taps stops at 0, the lower bound.
        assertEquals(0, activity.raceIndex);
        assertBreed(activity, 0);
    }

    @Test
    public void portraitBoardPlaysRowAndColumnSounds() {
        MainActivity activity = start();
        String[] labels = activity.getResources().getStringArray(R.array.text_action);
        View first = row(activity, 1);
        // Labels run four per row from the start of text_action, so row 1 shows labels 4 to 7.
        assertEquals(Arrays.asList(labels[4], labels[5], labels[6], labels[7]), Arrays.asList(
                text(first, R.id.textAction1), text(first, R.id.textAction2),
                text(first, R.id.textAction3), text(first, R.id.textAction4)));
        assertTrue(row(activity, 0) instanceof AdView);
        assertTrue(row(activity, 13) instanceof AdView);

        ImageButton button1 = (ImageButton) first.findViewById(R.id.img_action01);
        touch(button1, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.button_sound_press, drawnFrom(button1));
        // Column 1 starts its sound on press, before any release.
        assertEquals(Arrays.asList(R.raw._ladrido), started());
        touch(button1, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.button_sound, drawnFrom(button1));
        // Its release stops and releases that player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());

        touch(row(activity, 12).findViewById(R.id.img_action04), MotionEvent.ACTION_DOWN);
        // Row 12, column 4 plays ladrido5, added after _ladrido.
        assertEquals(Arrays.asList(R.raw._ladrido, R.raw.ladrido5), started());

        View button3 = first.findViewById(R.id.img_action03);
        touch(button3, MotionEvent.ACTION_DOWN);
        // Column 3 makes no player on press: still only the two earlier ones.
        assertEquals(2, players.size());
        touch(button3, MotionEvent.ACTION_UP);
        // Column 3 starts _aullido only on release.
        assertEquals(Arrays.asList(R.raw._ladrido, R.raw.ladrido5, R.raw._aullido), started());
        // Column 3 is left out because it does not follow the press, drag, release pattern the
        // helper checks.
        dragAndRelease(first, R.id.img_action01, R.id.img_action02, R.id.img_action04);

        ListView list = layOutAllRows(activity);
        // The two ad rows must be separate views; one view cannot sit at both ends of the list.
        assertNotSame(list.getChildAt(0), list.getChildAt(13));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeBoardPlaysRowAndColumnSounds() {
        MainActivity activity = start();
        // The landscape layout uses a different adapter with 8 rows of 8 columns.
        assertTrue(board(activity) instanceof DogAdapter);
        assertEquals(8, board(activity).getCount());
        assertTrue(row(activity, 0) instanceof AdView);
        assertTrue(row(activity, 7) instanceof AdView);
        String[] labels = activity.getResources().getStringArray(R.array.text_action_land);
        View first = row(activity, 1);
        int[] ids = {R.id.textAction1, R.id.textAction2, R.id.textAction3, R.id.textAction4,
                R.id.textAction5, R.id.textAction6, R.id.textAction7, R.id.textAction8};
        // Row 1 shows labels 8 to 15 of text_action_land, eight per row.
        for (int i = 0; i < 8; i++) assertEquals(labels[8 + i], text(first, ids[i]));

        touch(first.findViewById(R.id.img_action01), MotionEvent.ACTION_DOWN);
        View hungrier = row(activity, 6).findViewById(R.id.img_action03);
        touch(hungrier, MotionEvent.ACTION_DOWN);
        touch(hungrier, MotionEvent.ACTION_UP);
        touch(row(activity, 6).findViewById(R.id.img_action08), MotionEvent.ACTION_DOWN);
        // The three sounds start in the order pressed: column 1 on press, Hungrier on press or
        // release, ladrido5 on press. Each makes exactly one player.
        assertEquals(Arrays.asList(R.raw._ladrido, R.raw._mas_hambre, R.raw.ladrido5), started());
        assertEquals(3, players.size());
        // Row 6, column 3 maps to label 6*8+2 = 50.
        assertEquals("Hungrier", labels[6 * 8 + 2]);
        dragAndRelease(row(activity, 1), R.id.img_action01, R.id.img_action02, R.id.img_action04,
                R.id.img_action05, R.id.img_action06, R.id.img_action07, R.id.img_action08);

        ListView list = layOutAllRows(activity);
        // As in portrait, the first and last ad rows are distinct views once every row is laid
        // out.
        assertNotSame(list.getChildAt(0), list.getChildAt(7));
    }

    @Test
    public void speechIsTranslatedIntoOneSoundPerWord() {
        MainActivity activity = start();
        // Taken after start, so the check below proves the click builds a new recogniser.
        SpeechRecognizer first = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        ImageButton center = (ImageButton) activity.findViewById(R.id.btnCenter);
        center.performClick();

        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertNotSame(first, recognizer);
        assertEquals(R.drawable.image_button_center_rec, drawnFrom(center));
        Intent intent = shadowOf(recognizer).getLastRecognizerIntent();
        // The language extra is the default locale with underscores turned to hyphens, e.g. en_US
        // becomes en-US.
        assertEquals(Locale.getDefault().toString().replace("_", "-"),
                intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
                new ArrayList<>(Arrays.asList("good dog", "good dogs")));
        shadowOf(recognizer).triggerOnResults(results);
        // Only the first hypothesis is shown and translated; "good dogs" is ignored.
        assertEquals("good dog", text(activity.getWindow().getDecorView(), R.id.rSpeech));
        TypedArray sounds = activity.getResources().obtainTypedArray(R.array.sounds_translate);
        // The first word's sound, entry 8 of sounds_translate, starts at once.
        assertEquals(Arrays.asList(sounds.getResourceId(8, -1)), started());
        // Runs main-looper tasks due within five seconds, which lets the next word's sound start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The second word plays entry 9, so each word yields one sound in spoken order.
        assertEquals(Arrays.asList(sounds.getResourceId(8, -1), sounds.getResourceId(9, -1)), started());

        shadowOf(recognizer).triggerOnEndOfSpeech();
        // End of speech puts back the idle centre image.
        assertEquals(R.drawable.image_button_center, drawnFrom(center));
    }

    @Test
    public void recogniserErrorsShowTheirToastOrNone() {
        MainActivity activity = start();
        activity.findViewById(R.id.btnCenter).performClick();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();

        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_TOO_MANY_REQUESTS);
        // ERROR_TOO_MANY_REQUESTS is handled without a toast.
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        // ERROR_NO_MATCH shows its own message.
        assertEquals("Error no match", ShadowToast.getTextOfLatestToast());
    }

    private static void assertShared(MainActivity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each share can be
        // checked once.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.action_settings), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The chooser wraps a plain-text send carrying the sharecontent string.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.sharecontent), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void optionsMenuShares() {
        MainActivity activity = start();
        // RoboMenu lets the activity inflate its menu without a real window.
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        // The menu holds a single item, the share entry.
        assertEquals(1, menu.size());
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
        assertShared(activity);
    }

    @Test
    public void titleBarPopupMenuShares() {
        MainActivity activity = start();
        activity.findViewById(R.id.btnMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        assertEquals(1, popup.getMenu().size());
        // Invoking the item runs the popup's listener, which starts the same chooser as the
        // options menu.
        assertTrue(popup.getMenu().performIdentifierAction(R.id.action_settings, 0));
        assertShared(activity);
    }

    @Test
    public void lollipopSkipsAdRowsAndShowsBannerBelow() {
        int sdk = Build.VERSION.SDK_INT;
        // Overwrites the static SDK level so the activity takes its version-21 branch; the finally
        // block puts the old value back for other tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            MainActivity activity = start();
            // At SDK 21 the two ad rows leave the list: 14 minus 2 gives 12.
            assertEquals(12, board(activity).getCount());
            String[] labels = activity.getResources().getStringArray(R.array.text_action);
            // Row 0 now holds what was row 1, labels 4 onward.
            assertEquals(labels[4], text(row(activity, 0), R.id.textAction1));
            LinearLayout banner = (LinearLayout) activity.findViewById(R.id.anuncio21);
            assertEquals(View.VISIBLE, banner.getVisibility());
            // The ad moves to the banner container below, as its first child.
            assertTrue(banner.getChildAt(0) instanceof AdView);
            touch(row(activity, 0).findViewById(R.id.img_action01), MotionEvent.ACTION_DOWN);
            // Sounds follow the shifted rows: row 0, column 1 still plays _ladrido.
            assertEquals(Arrays.asList(R.raw._ladrido), started());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
