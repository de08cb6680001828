/*
 * Shows one dog race at a time, with its name, description and a rounded, glowing picture. The
 * left and right buttons step through races 0 to 49 with fade-and-slide animations. onCreate picks
 * portrait or landscape from the configuration, groups parallel string and image arrays into
 * PortraitRaceItem or LandscapeRaceItem rows for the list, and creates the speech recogniser. The
 * centre button restarts recognition, onResults shows the top match, and playSound then chains one
 * sound per word, starting at the index equal to the text's length. Fields such as raceIndex,
 * soundIndex, soundsPlayed and wordCount carry state between these callbacks.
 */
package com.elvator.dog;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends Activity implements RecognitionListener, View.OnClickListener{
/**
 * Character count of the last recognised text; onResults also uses it as the first sound index.
 */
int resultLength;
private String resultText;
/**
 * Ads
 */
private AdView adView;
private LinearLayout adContainer;
	/**
	 * Index into race_name, race_description and race_image for the race on screen. It starts at
	 * 5, and the touch handlers keep it within 0 to 49, so each of those arrays needs at least 50
	 * entries.
	 */
	public int raceIndex = 5;
	// 1 = landscape lists, 2 = portrait lists
	int layoutMode;
	/**
	 * Resource ids from sounds_translate, kept open for the life of the activity because playSound
	 * reads from it on every step of the chain.
	 */
	private TypedArray soundsArray;
	/**
	 * Position in soundsArray of the sound now playing; it goes up by one after each sound and is
	 * set back to 0 when the chain ends.
	 */
	private int soundIndex;
	/**
	 * Sounds finished in the current chain; the chain stops once this reaches wordCount.
	 */
	private int soundsPlayed;
	private int wordCount;
	/**
	 * Player for the latest sound in the chain. Each finished player releases itself, and
	 * onDestroy releases whichever one is held here.
	 */
	private MediaPlayer mediaPlayer;
	private ArrayList<String> recognizedWords = new ArrayList<String>();
	/**
	 * Created in onCreate and replaced by restartSpeechRecognition on each centre-button press. It
	 * must be non-null before that method runs, since the old instance is stopped and destroyed
	 * first.
	 */
	SpeechRecognizer speechRecognizer;
	public PortraitRaceItem portraitItems[];
	public LandscapeRaceItem landscapeItems[];
	
	/**
	 * Count of text entries skipped at the start of the list on API 21 only: 8 in landscape, 4 in
	 * portrait, 0 otherwise; trailingOffset is the same count at the end.
	 */
	private int itemOffset;

	private int trailingOffset;
	/**
	 * 1 on API 21, where the loop bound end is itself the start of the last row to build, so the
	 * loop test needs one more to include it; 0 elsewhere.
	 */
	private int extraCount;
	private Handler handler = new Handler();

	/**
	 * Clips the bitmap to a rounded rectangle.
	 *
	 * @param source      the bitmap to clip
	 * @param pixels      the corner radius
	 * @return            a new bitmap of the same size with rounded corners
	 */
        public static Bitmap roundBitmap(Bitmap source, int pixels){
    	    int targetWidth = source.getWidth();
    	    int targetHeight = source.getHeight();
    	    Bitmap targetBitmap = Bitmap.createBitmap(targetWidth,targetHeight,Bitmap.Config.ARGB_8888);
    	    
    	    Canvas canvas = new Canvas(targetBitmap);
    	    Paint paint = new Paint();
    	    Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
    	    RectF rectF = new RectF(rect);
    	    float roundPx = pixels;
   
    	    paint.setAntiAlias(true);
    	    // Clears the target to fully transparent, so pixels outside the rounded rectangle stay
    	    // see-through.
    	    canvas.drawARGB(0, 0, 0, 0);
    	   paint.setColor(0xFF424242);
    	   
    	    // The rounded rectangle is the mask, and its radius applies on both axes: a radius of
    	    // 20 cuts a 20 px quarter-circle from each corner.
    	    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

    	    // SRC_IN keeps each source pixel only where the mask is already opaque, so the grey
    	    // paint colour never appears in the result.
    	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    	    canvas.drawBitmap(source, rect, rect, paint);
    	    
    	    
    	    return targetBitmap;
    	}
    			 
    			/**
    			 * Returns a copy of source framed by a 5 px margin, with a blurred halo in the
    			 * given colour behind it; a 200 by 150 source gives a 210 by 160 result. The halo
    			 * comes from the source's alpha channel, so it follows the picture's shape,
    			 * including corners cut by roundBitmap. The canvas clips the wide blur at the
    			 * bitmap's outer edge.
    			 */
    			private Bitmap addGlowShadow(Bitmap source,int red, int green, int blue) {
    			        int color1 = Color.rgb(red,green,blue);
    			        Bitmap alphaBitmap = source.extractAlpha();
    			        Bitmap myBitmap = Bitmap.createBitmap(source.getWidth()+10, source.getHeight()+10, Bitmap.Config.ARGB_8888);
    			        Canvas myCanvas = new Canvas(myBitmap);
    			        Paint p = new Paint();
    			        p.setColor(color1);
    			        p.setMaskFilter(new BlurMaskFilter(100, BlurMaskFilter.Blur.NORMAL));
    			        // The mask is drawn at the same 5,5 offset as the picture drawn next, so
    			        // the halo sits directly behind it.
    			        myCanvas.drawBitmap(alphaBitmap, 5, 5, p);
    			        myCanvas.drawBitmap(source, 5, 5, null);
    			        return myBitmap;
    			    }
    										     
    			    /**
    			     * Plays the sound at index in soundsArray, then plays each following index
    			     * from the completion callback until wordCount sounds have finished. With
    			     * soundIndex 8 and wordCount 2 it plays 8, then 9, and then sets soundIndex
    			     * back to 0. Callers reset soundsPlayed to 0 first. Any exception while
    			     * creating or starting a player is caught, and the chain stops there.
    			     */
    			    private void playSound(int index) {
    			    	try
    			    	{
    					mediaPlayer = MediaPlayer.create(MainActivity.this, soundsArray.getResourceId(index, -1));
    			    	mediaPlayer.start();
    				
    					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
    					@Override
    					public void onCompletion(MediaPlayer mp) {
    					
    	
    					// Each player is released as soon as it finishes, before the next one is
    					// created.
    					mp.release();
    	
    					soundIndex++;
    					soundsPlayed++;
    					
    	
    					if (soundsPlayed >=wordCount) {
							soundIndex = 0;
    	
    					} else {
    
    	
    				// The next sound starts only from this callback, so the sounds play strictly
    				// one after another.
    				playSound(soundIndex);
    	
    					}
    	
    					}
    	
    					});
    			    	}catch(Exception e)
    			    	{
    			    		
    			    	}
    	
    					}
    					/**
    					 * Replaces the recogniser with a fresh one and starts listening in the
    					 * device's default language; a default of en_US is sent as en-US. Results
    					 * and errors come back to this activity's RecognitionListener methods.
    					 */
    					public void restartSpeechRecognition() {
    	
    						Locale current = Locale.getDefault();
    						String locale = current.toString().replace("_", "-");
    	
    				
    	
    						// The old recogniser is stopped and destroyed before the new one is
    						// made, so only one is alive at a time.
    						speechRecognizer.stopListening();
    				speechRecognizer.destroy();
    	
    						speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
    						speechRecognizer.setRecognitionListener(this);
    	
    					 Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

    				speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale);
    	
    				speechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
    	
    				getPackageName());
    	
    					speechRecognizer.startListening(speechIntent);
    	
    					}
    					/**
    					 * Opens the system chooser for a plain-text send. The subject is the fixed
    					 * literal, the body is the sharecontent string, and the chooser title is
    					 * the action_settings string.
    					 */
    					public void shareText (String subject, String content) {
    						final Intent shareIntent = new Intent(Intent.ACTION_SEND);
    						shareIntent.setType("text/plain");
    						shareIntent.putExtra(Intent.EXTRA_SUBJECT, "TranslateCat");
    						shareIntent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.sharecontent));
    					
    						startActivity(Intent.createChooser(shareIntent,getResources().getString(R.string.action_settings)));
    					}
    				
    					@Override
    					public void onBeginningOfSpeech() {
    					}

    					@Override
    					public void onBufferReceived(byte[] buf) {
    					}

    					/**
    					 * Only the centre button has a case here: it switches to the recording
    					 * image and restarts recognition, and onEndOfSpeech or onError switch the
    					 * image back. The left and right buttons are registered too but have no
    					 * case.
    					 */
    					@Override
    					public void onClick(View v) {
    					switch (v.getId()) {
    			        case R.id.btnCenter:
    			            // speech recognition
    			            centerButton.setImageResource(R.drawable.image_button_center_rec);
    			            restartSpeechRecognition();
    			            break;
    			
    			        }

    				}
    				
    				/**
    				 * Assigned in onCreate and shared with the recognition callbacks, which swap
    				 * its image between normal and recording.
    				 */
    				private ImageButton centerButton;
    				
    				@Override
    				protected void onCreate(Bundle savedInstanceState) {
    						super.onCreate(savedInstanceState);
    				
    						// The custom title must be requested before setContentView, since
    						// requestWindowFeature throws once content is set. Its layout can only
    						// be set after the content view.
    						requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    						setContentView(R.layout.activity_main);
    						getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title);
    						
    						TextView tv1 = (TextView) findViewById(R.id.textView1);
    									// The same Tahoma face from assets is applied to both the
    									// heading and the description.
    									Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/tahoma.ttf");
    						TextView actionbar = (TextView) findViewById(R.id.title_left_text);

    						actionbar.setText(R.string.translate_title);
    		final ImageButton leftButton = (ImageButton) findViewById(R.id.btnLeft);
    		        centerButton = (ImageButton) findViewById(R.id.btnCenter);
    		final ImageButton rightButton = (ImageButton) findViewById(R.id.btnRight);
    		                                     
    
    				TextView tv2 = (TextView) findViewById(R.id.textDescription);
    								/*         Set button listeners           */
    				leftButton.setOnClickListener(this);
    				rightButton.setOnClickListener(this);
    				centerButton.setOnClickListener(this);
    
    			//          set font along by style
    				tv1.setTypeface(tf);
    				tv2.setTypeface(tf);
    		

    						ImageView iv1 = (ImageView) findViewById(R.id.imageView3);
    					
    						// Holds the banner on API 21; on other versions it is hidden at the
    						// end of onCreate.
    						this.adContainer = (LinearLayout) findViewById(R.id.anuncio21);   


    				
    						// Kept open and not recycled, because the touch handlers decode race
    						// pictures from it after onCreate returns.
    						final TypedArray dogMaster = this.getResources().obtainTypedArray(
    						R.array.race_image);
    						Resources res = this.getResources();
    				final TextView actionbar1 = (TextView) findViewById(R.id.textView1);

    						
    				actionbar1.setText(R.string.race);
    						
    						// raceName and raceDesc are read inside the anonymous touch listeners,
    						// so they must be final.
    						final String[] raceName = res.getStringArray(R.array.race_name);
    					
    						final String[] raceDesc = res.getStringArray(R.array.race_description);
    						
    						soundsArray = getResources().obtainTypedArray(
    								R.array.sounds_translate);
    					
    			

    		
    					
    					// Defaults to portrait lists. Any orientation other than landscape,
    					// including undefined, keeps the value 2.
    					layoutMode = 2;
    					itemOffset = 0;
	 					trailingOffset = 0;
    					switch (getResources().getConfiguration().orientation) {
    				        case Configuration.ORIENTATION_LANDSCAPE:
    				           layoutMode = 1;
    				                        break;
    				        case Configuration.ORIENTATION_PORTRAIT:
    				           layoutMode = 2;
    				                        break;
    				        
    				    }
    					
    					// Landscape rows: the text, normal image and pressed image arrays are
    					// parallel, so entry i of each belongs to the same cell, and every eight
    					// consecutive entries form one row.
    					if(layoutMode == 1) {
    					TypedArray images = this.getResources().obtainTypedArray(
    							R.array.image_action_land);
    					TypedArray pressImages = this.getResources().obtainTypedArray(
    							R.array.image_press_land);

    			
    					String[] texts = res.getStringArray(R.array.text_action_land);
    					
    					int start;
    					int end;
    					int j;

    					// On API 21 only, the first and last groups of eight are left out. For a
    					// 40-entry array, end is 40 - (8 + 8) = 24 and j is 3, so rows start at
    					// entries 8, 16 and 24; entries up to 31 are read and 32 to 39 are
    					// skipped.
    					if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
    		
    					// skip the leading and trailing entries of the list
	 					itemOffset = 8;
	 					trailingOffset = 8;
	 					start = itemOffset;
    					end = texts.length - (trailingOffset + start);
    						j = (end / 8);
    					extraCount = 1;
    					
    					
    						} else {
    					// Elsewhere every group is used: 40 entries give j = 5 and rows from 0, 8,
    					// 16, 24 and 32. The array length is taken to be a multiple of eight, as j
    					// counts whole rows only.
    					start = 0;
    					end = texts.length;
    					j = (end / 8);
    					extraCount = 0;
    		
    							}


    					
					landscapeItems = new LandscapeRaceItem[j];

    					int i = 0;
    					int n = 0;
    					// i walks the arrays in steps of eight while n counts rows, so n runs from
    					// 0 to j - 1 and becomes each row's index text.
    					for (i = start; i < end + extraCount; i += 8) {
    							LandscapeRaceItem item = new LandscapeRaceItem();
    						item.text1 = texts[i];
    						item.text2 = texts[i + 1];
    						item.text3 = texts[i + 2];
    						item.text4 = texts[i + 3];
    		item.text5 = texts[i + 4];
    						item.text6 = texts[i + 5];
    						item.text7 = texts[i + 6];
    						item.text8 = texts[i + 7];
		// getResourceId returns -1 for any entry that is not a resource reference.
		item.imageId1 = images.getResourceId(i, -1);
    						item.imageId2 = images.getResourceId(i + 1, -1);
    						item.imageId3 = images.getResourceId(i + 2, -1);
    						item.imageId4 = images.getResourceId(i + 3, -1);
    						item.imageId5 = images.getResourceId(i + 4, -1);
    						item.imageId6 = images.getResourceId(i + 5, -1);
    						item.imageId7 = images.getResourceId(i +6, -1);
    						item.imageId8 = images.getResourceId(i + 7, -1);
    												item.pressImageId1 = pressImages.getResourceId(i, -1);
    						item.pressImageId2 = pressImages.getResourceId(i + 1, -1);

    						item.pressImageId3 = pressImages.getResourceId(i + 2, -1);
    						item.pressImageId4 = pressImages.getResourceId(i + 3, -1);

    						item.pressImageId5 = pressImages.getResourceId(i + 4, -1);
    						item.pressImageId6 = pressImages.getResourceId(i + 5, -1);

    						item.pressImageId7 = pressImages.getResourceId(i + 6, -1);
    						item.pressImageId8 = pressImages.getResourceId(i + 7, -1);

    						item.index = String.valueOf(n);

							landscapeItems[n] = item;
	
										
								n++;
	
						}
					// The rows already hold the id values, so both arrays can go back to the
					// system here.
					images.recycle();
					pressImages.recycle();
						}
					// Portrait rows are built the same way, in groups of four.
					if(layoutMode == 2) {
					
						TypedArray images = this.getResources().obtainTypedArray(
    							R.array.image_action);
    					TypedArray pressImages = this.getResources().obtainTypedArray(
    							R.array.image_press);
    					
    					String[] texts = res.getStringArray(R.array.text_action);
    					
    					int start;
    					int end;
    					int j;
    					// On API 21 the first and last four entries are skipped. 20 entries give
    					// end 20 - (4 + 4) = 12 and j = 3, so rows start at 4, 8 and 12, reading
    					// up to entry 15.
    					if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
    						// skip the leading and trailing entries of the list
    						itemOffset = 4;
    						trailingOffset = 4;
    						start = itemOffset;
    						
    						end = texts.length - (trailingOffset + start);
    						j = (end / 4);
    					extraCount = 1;
    					
    						} else {
    					// Elsewhere 20 entries give j = 5 and rows from 0, 4, 8, 12 and 16.
    					start = 0;
    					end = texts.length;
    					j = (end / 4);
    					extraCount = 0;
    							}

								
    					portraitItems = new PortraitRaceItem[j];

    					
    					int i = 0;
    					int n = 0;
    					for (i = start; i < end + extraCount; i += 4) {
    						
    							PortraitRaceItem item = new 
PortraitRaceItem();
    						item.text1 = texts[i];
    						item.text2 = texts[i + 1];
    						item.text3 = texts[i + 2];
    						item.text4 = texts[i + 3];
    					
												item.imageId1 = images.getResourceId(i, -1);
    						item.imageId2 = images.getResourceId(i + 1, -1);
    						item.imageId3 = images.getResourceId(i + 2, -1);
    						item.imageId4 = images.getResourceId(i + 3, -1);
    					
															item.pressImageId1 = pressImages.getResourceId(i, -1);
    						item.pressImageId2 = pressImages.getResourceId(i + 1, -1);

    						item.pressImageId3 = pressImages.getResourceId(i + 2, -1);
    						item.pressImageId4 = pressImages.getResourceId(i + 3, -1);

    										
						item.index = String
										.valueOf(n);

		portraitItems[n] = item;
		n++;

	}
					images.recycle();
					pressImages.recycle();
						}

												  // Created here so restartSpeechRecognition always
												  // has an instance to stop and destroy.
												  speechRecognizer = SpeechRecognizer
    								.createSpeechRecognizer(this);
    		
				TextView textRace = (TextView) findViewById(R.id.textRace);
    						      tv2 = (TextView) findViewById(R.id.textDescription);
    					textRace.setText(raceName[raceIndex]);
    						tv2.setText(raceDesc[raceIndex]);
    					
    						
    							
    						// The text fades in over 1000 ms and slides over 1500 ms. Before the
    						// first layout pass getLeft() is 0, so the text starts 100 px right of
    						// its place and ends on it.
    						AnimationSet animSetRd = new AnimationSet(false);
    						AlphaAnimation animFadeRd = new AlphaAnimation(0.0f, 1.0f);
    						animFadeRd.setDuration(1000);
    						TranslateAnimation animMoveRd = new TranslateAnimation(
    								100.0f, tv2.getLeft(), 0, 0);
    						animMoveRd.setDuration(1500);
    						animSetRd.addAnimation(animFadeRd);
    						animSetRd.addAnimation(animMoveRd);
    						tv2.startAnimation(animSetRd);
    						// Picture pipeline: decode the race image, round its corners with a 20
    						// px radius, then frame it in a near-white glow that adds 10 px to
    						// each dimension.
    						Bitmap rWhite = BitmapFactory.decodeResource(getResources(),
    						dogMaster.getResourceId(raceIndex, -1));
    						Bitmap rWhiteShadow = roundBitmap(rWhite,20);
    						Bitmap rWhiteGlow =	addGlowShadow(rWhiteShadow,255,255,240);
    						iv1.setImageBitmap(rWhiteGlow);
    						AnimationSet animSet = new AnimationSet(false);
    						AlphaAnimation animFade = new AlphaAnimation(0.0f, 1.0f);
    						animFade.setDuration(1000);
    						TranslateAnimation animMove = new TranslateAnimation(
    								100.0f, iv1.getLeft(), 0, 0);
    						animMove.setDuration(1000);
    						animSet.addAnimation(animFade);
    						animSet.addAnimation(animMove);
    						iv1.startAnimation(animSet);
    						// Each orientation gets its own adapter and row layout, fed with the
    						// rows built above.
    						final ListView race_listview = (ListView) findViewById(R.id.listView1);
    		if(layoutMode == 2) {
    			DogSoundAdapter adapter = new DogSoundAdapter(MainActivity.this,R.layout.mpositem, portraitItems);
								 race_listview.setItemsCanFocus(false);
								 race_listview.setAdapter(adapter);
								 race_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								 @Override
								 public void onItemClick(AdapterView<?> parent, View view,
								 int position, long id) {

								 }
								 });
								 
		}
				
    		
    		if(layoutMode == 1) {
    				
    			DogAdapter adapterl = new DogAdapter(
    									MainActivity.this, R.layout.mpositemland,
    											landscapeItems);
    							race_listview.setItemsCanFocus(false);
								 race_listview.setAdapter(adapterl);
								 race_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								 @Override
								 public void onItemClick(AdapterView<?> parent, View view,
								 int position, long id) {

								 }
								 });
								 
		}
								

    						// Left moves forward to the next race, up to index 49; at 49 a press
    						// changes nothing, not even the button image. Returning true for down
    						// and up consumes both, so the button's own click handling does not
    						// run for them. Other actions return false.
    						leftButton.setOnTouchListener(new View.OnTouchListener() {

    							@Override
    							public boolean onTouch(View v, MotionEvent event) {

    								if (event.getAction() == MotionEvent.ACTION_DOWN) {

    									if (raceIndex < 49) {
    									
    	   									raceIndex++;
    									

    									leftButton.setImageResource(R.drawable.image_button_leftpress);
    									TextView textRace = (TextView) findViewById(R.id.textRace);
    								TextView tv2 = (TextView) findViewById(R.id.textDescription);
    									
    									ImageView iv1 = (ImageView) findViewById(R.id.imageView3);
    									textRace.setText(raceName[raceIndex]);
    									tv2.setText(raceDesc[raceIndex]);
    									// Text and picture slide in from +100 px, the opposite
    									// side from the right button's -100 px.
    									AnimationSet animSetRaw =
    				                    new AnimationSet(false);
    				                    AlphaAnimation 
    				                    animFadeRaw = new AlphaAnimation( 0.0f, 1.0f);
    					animFadeRaw.setDuration(1000);
    					TranslateAnimation animMoveRaw = new TranslateAnimation(
    					100.0f, tv2.getLeft(), 0, 0);
    					animMoveRaw.setDuration(1500);
    					animSetRaw.addAnimation(animFadeRaw);
    					animSetRaw.addAnimation(animMoveRaw);
    					tv2.startAnimation(animSetRaw);
    										// Each press decodes and processes a fresh bitmap for
    										// the new index.
    										Bitmap rWhite = BitmapFactory.decodeResource(getResources(),
    									dogMaster.getResourceId(raceIndex, -1));
    									Bitmap rWhiteShadow = roundBitmap(rWhite,20);
    						Bitmap rWhiteGlow = addGlowShadow(rWhiteShadow,255,255,240);
    						iv1.setImageBitmap(rWhiteGlow);
                			AnimationSet animSet = new AnimationSet(false);
    						AlphaAnimation animFade = new AlphaAnimation(0.0f, 1.0f);
    						animFade.setDuration(1000);
    						TranslateAnimation animMove = new TranslateAnimation(
    								100.0f, iv1.getLeft(), 0, 0);
    						animMove.setDuration(1000);
    						animSet.addAnimation(animFade);
    						animSet.addAnimation(animMove);
    						iv1.startAnimation(animSet);
    									

    									}

    								}
    								
    								else if (event.getAction() == MotionEvent.ACTION_UP) {
							
								leftButton.setImageResource(R.drawable.image_button_left);

								}
    								else {
    									return false;
    								}

    									return true;

    								}

    							});
    						// Right steps back to the previous race, stopping at 0. Unlike the
    						// left button, it always shows the pressed image and re-animates the
    						// current race, even when already at 0.
    						rightButton
										.setOnTouchListener(new View.OnTouchListener() {

											@Override
											public boolean onTouch(View v, MotionEvent event) {

												if (event.getAction() == MotionEvent.ACTION_DOWN) {

													rightButton
															.setImageResource(R.drawable.image_button_rightpress);

													if (raceIndex > 0) {

														raceIndex--;

													}
													TextView textRace = (TextView) findViewById(R.id.textRace);
													TextView tv2 = (TextView) findViewById(R.id.textDescription);
												textRace.setText(raceName[raceIndex]);
									    		tv2.setText(raceDesc[raceIndex]);
								AnimationSet animSetRaw = new AnimationSet(false);
                    					AlphaAnimation animFadeRaw = new AlphaAnimation(0.0f, 1.0f);
                  					animFadeRaw.setDuration(1000);
                					// A negative start delta makes the text slide in from 100 px
                					// to the left.
                					TranslateAnimation animMoveRaw = new TranslateAnimation(-100.0f, tv2.getLeft(), 0, 0);
                  					animMoveRaw.setDuration(1500);
                						animSetRaw.addAnimation(animFadeRaw);
                    					animSetRaw.addAnimation(animMoveRaw);
                  					tv2.startAnimation(animSetRaw);
    								rightButton.setImageResource(R.drawable.image_button_rightpress);
									ImageView iv1 = (ImageView) findViewById(R.id.imageView3);
									Bitmap rWhite = BitmapFactory.decodeResource(getResources(),
									dogMaster.getResourceId(raceIndex, -1));
									Bitmap rWhiteShadow = roundBitmap(rWhite,20);
									Bitmap rWhiteGlow = addGlowShadow(rWhiteShadow,255,255,240);
									iv1.setImageBitmap(rWhiteGlow);	
									AnimationSet animSet = new AnimationSet(false);
						    		AlphaAnimation animFade = new AlphaAnimation(0.0f, 1.0f);
						    		animFade.setDuration(1000);
						    	
						    		TranslateAnimation animMove = new TranslateAnimation(-100.0f, iv1.getLeft(), 0, 0);
						        	animMove.setDuration(1000);
						        	animSet.addAnimation(animFade);
						        	animSet.addAnimation(animMove);
						        	iv1.startAnimation(animSet);
									
						
												}
												else if (event.getAction() == MotionEvent.ACTION_UP) {
													rightButton
															.setImageResource(R.drawable.image_button_right);

												}
												else {
													return false;
												}

												return true;

											}
										});
									// Only API 21 shows a banner: a smart-size AdView is built, an
									// ad is requested and the view is added to the container.
									if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
										if (adView == null) {
											  adView = new AdView(this);

	  										  adView.setAdSize(AdSize.SMART_BANNER);
											  adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

											  AdRequest adRequest = new AdRequest.Builder().build();
											  adView.loadAd(adRequest);
	  										  adContainer.addView(adView);
										} 
															} else {
										// GONE also removes the container's space from the layout.
										this.adContainer.setVisibility(View.GONE);
									
										}
	
								}

								@Override
								protected void onDestroy() {
									// The last recogniser, the sound player and the banner go with the activity.
									speechRecognizer.destroy();
									if (mediaPlayer != null) mediaPlayer.release();
									if (adView != null) adView.destroy();
									super.onDestroy();
								}

								@Override
								public boolean onCreateOptionsMenu(Menu menu) {
											// Inflate the menu; this adds items to the action bar if it
											// is present.
    												getMenuInflater().inflate(R.menu.main, menu);

								// Returning true makes the inflated menu visible.
								return true;

    									}
    									@Override
    									 public boolean onOptionsItemSelected(MenuItem item) {

    					// Handle presses on the action bar items
    										switch (item.getItemId()) {
    																// The action_settings item opens the share chooser;
    																// returning true marks the press as handled.
    																case R.id.action_settings:

    									shareText("",getResources().getString(R.string.sharecontent));

    										
									return true;
    				default:
    				
    						return super.onOptionsItemSelected(item);

    									}

    								}

    								
    								/**
    								 * The recogniser has stopped hearing speech, so the centre
    								 * button goes back to its normal image; results arrive later
    								 * in onResults.
    								 */
    								@Override
    								public void onEndOfSpeech() {
    									centerButton
    											.setImageResource(R.drawable.image_button_center);

    								}

    								@Override
    								public void onError(int errorCode) {
    									// Any error ends listening, so the centre button leaves its recording image.
    									centerButton.setImageResource(R.drawable.image_button_center);
    									// Codes not listed here get no toast, and insufficient
    									// permissions is the only one shown briefly.
    									switch (errorCode) {
    								        case SpeechRecognizer.ERROR_AUDIO:
    								        	Toast.makeText(this, "Error audio", Toast.LENGTH_LONG).show();
    								            break;
    								        case SpeechRecognizer.ERROR_CLIENT:
    								        	Toast.makeText(this, "Error client", Toast.LENGTH_LONG).show();

    								            break;
    								        case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
    								        	Toast.makeText(this, "Error insufficient permissions", Toast.LENGTH_SHORT).show();

    								            break;
    								        case SpeechRecognizer.ERROR_NETWORK:
    								        	Toast.makeText(this, "Error network", Toast.LENGTH_LONG).show();

    								            break;
    								        case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
    								        	Toast.makeText(this, "Error network timeout", Toast.LENGTH_LONG).show();

    								            break;
    								        case SpeechRecognizer.ERROR_NO_MATCH:
    								        	Toast.makeText(this, "Error no match", Toast.LENGTH_LONG).show();

    								            break;
    								        case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
    								        	Toast.makeText(this, "Error recognizer busy", Toast.LENGTH_LONG).show();

    								            break;
    								        case SpeechRecognizer.ERROR_SERVER:
    								        	Toast.makeText(this, "Error server", Toast.LENGTH_LONG).show();

    								            break;
    								        case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
    								        	Toast.makeText(this, "Error speech timeout", Toast.LENGTH_LONG).show();

    								            break;
    									}

    								}

    								@Override
    								public void onEvent(int eventType, Bundle params) {

    								}

    								@Override
    								public void onPartialResults(Bundle partialResults) {

    								}

    								@Override
    								public void onReadyForSpeech(Bundle params) {
    										
    								}

    								@Override
    								public void onResults(Bundle results) {
    								// The first entry of this list is the recogniser's top match.
    								ArrayList<String> matches = results
    												.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
    							
    										resultText = matches.get(0);
    										TextView rSpeech = (TextView) findViewById(R.id.rSpeech);
               					rSpeech.setText(resultText);
									// Character count and space-separated word count drive the
									// sound chain. For example, "good boy" gives 8 and 2, so
									// sounds 8 and 9 of sounds_translate play in turn. If the
									// start index is past the end of that array, playSound catches
									// the failure and nothing plays.
									resultLength = resultText.length();
									wordCount = resultText.split(" ").length;
								soundIndex = resultLength;
								// soundsPlayed must be reset before playSound, since the chain
								// stops once it reaches wordCount.
								soundsPlayed = 0;

    					playSound(soundIndex);
    
		}

    									@Override
    									public void onRmsChanged(float rmsdB) {

    									}
									public void showPopup(View v) {
							// PopupMenu exists only from API 11, so older versions show nothing.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

           PopupMenu popup = new PopupMenu(this,v);
            
            popup.getMenuInflater().inflate(R.menu.option_menu,
                    popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Handled like the options menu: action_settings shares, and any other item
                    // returns false, so it is not marked as handled.
                    switch (item.getItemId()) {
                    case R.id.action_settings:
				shareText("",getResources().getString(R.string.sharecontent));
						return true;
                    default:
                            return false;
                    }
                }
            });

            popup.show();
        
		}
		}
		
		}
