/*
 * Runs a word-search puzzle. It builds or restores a letter grid and a word list on a worker
 * thread, draws them through ShowGame, and turns drags across the grid into straight lines whose
 * letters are checked against the word list. Three modes share the screen: classic counts time up
 * and can resume a saved state, time challenge counts down from a budget derived from the word
 * count and shows a lose popup at zero, and daily loads a Dailypack grid and scores each word by
 * length times a time bonus. A java.util.Timer posts one tick a second to the UI thread; it is
 * stopped and restarted around every popup, focus change and lifecycle step, so gameStarted,
 * gameFinish, fromrefresh and the popup flags together decide whether ticking resumes. Each found
 * word updates the stored overall score, the word list display, a sound, a toast and spoken text
 * of its translation.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adbridge.adsdk.AdStart;
import com.adbridge.adsdk.adaptorImpl.BridgeBannerView;
import com.dailypack.handler.Dailypack;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.data.structure.ResumeData;
import com.data.structure.ResumeDataHandler;
import com.data.structure.ScoreHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorderel.wordsearchspanish.R;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.selvavex.trap.potd.POTDHandler;
import com.selvavex.trap.potd.Player;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class GameScreen extends Activity implements TextToSpeech.OnInitListener{

	/**
	 * Grid size. initGame overwrites both from Constants according to the mode, so these starting
	 * values only matter until the first build; every "row_col" tag lookup and every charArray
	 * loop uses them as bounds.
	 */
	public int ROWS=10;
	public int COLS=10;
	/**
	 * Pixel size of one cell, computed at the end of initGame as layout size divided by COLS or
	 * ROWS. The touch listener divides touch coordinates by these, so they must be nonzero before
	 * the first touch, since integer division by zero throws.
	 */
	public int cellWidth=0;
	public int cellHeight=0;
	/**
	 * Start cell (row1, col1) and end cell (row2, col2) of the word being hinted. checkForLetter
	 * and getHintDetail set the start, and checkForWord sets the end.
	 */
	private int row1,row2;
	private int col1, col2;
	/**
	 * Letter grid whose child TextViews are found by tags of the form "row_col". Being static, it
	 * is shared by every instance of this activity.
	 */
	public static RelativeLayout gameLayout ;
	/**
	 * Layer that holds the selection lines and end circles drawn during a drag, and the lines kept
	 * for found words.
	 */
	public static RelativeLayout gameLayout_back;
	/**
	 * Words not yet found. checkForCompletion removes each word as it is found, so the list
	 * shrinks to empty as the game progresses.
	 */
	public Vector<String> wordList;
	/**
	 * Translations kept index-parallel to wordList. The entry at a found word's index is shown in
	 * a toast and spoken.
	 */
	public Vector<String> wordListEng;
	/**
	 * Incremented once per drag. Modulo color.length it picks the drag's line colour, so colours
	 * cycle through the palette.
	 */
	public int colorCounter=0;
	/**
	 * Letter grid as [ROWS][COLS]. Row index first, column second, matching the "row_col" view
	 * tags.
	 */
	public char[][] charArray;
	/*responsible for start & stop drawing */
	public boolean stopTouchEvent=false;
	/**
	 * Once true, startTimer does nothing and onPause no longer saves state. startNewGame sets it
	 * and newGame clears it.
	 */
	public boolean gameFinish=false;
	
	/* co ordinates of the corresponding selected word */ 
	public Vector<Integer> coordinate_X1 = new Vector<Integer>();
	/**
	 * Pixel endpoints of each found word's line, one entry per word across the four parallel
	 * vectors. saveCoordinates appends to them, and initGame replaces them with the saved vectors
	 * so the found lines can be redrawn on resume.
	 */
	public Vector<Integer> coordinate_Y1 = new Vector<Integer>();
	public Vector<Integer> coordinate_X2 = new Vector<Integer>();
	public Vector<Integer> coordinate_Y2 = new Vector<Integer>();

	// word list to be display in below
	public String[] tempWordList; 
	/**
	 * Null whenever the clock is stopped. startTimer creates a timer only when this is null, which
	 * keeps a second timer from being scheduled.
	 */
	public Timer timer;

	
	/*to check no of words for selected */
	public int noOfSelectedWords=0,totalNoOfWords=0,wordFoundPosition;
	//counter clock handler
	public TextView timerView; 
	//counters for counter clock 
	public int sec=0,hour=0,min=0;    
	/**
	 * Must be true before startTimer will schedule. The draw callback sets it, and opening
	 * settings or the leaderboard clears it until onActivityResult.
	 */
	boolean gameStarted=false;


	/**
	 * Mode codes. GAME_TYPE is static, so it keeps its value from the previous instance until
	 * onCreate sets it again from the intent.
	 */
	public static final int CLASSIC=0, DAILY=1,TIMECHALLANGE=2;
	public static int GAME_TYPE=CLASSIC;

	//parameters for screen bounds
	public static int textSize, wordListTextSize;

	/**
	 * Container cleared at the start of each build by startGame.
	 */
	public RelativeLayout mainLayout;

	/**
	 * End y pixel of the current selection line, set with X1, Y1 and X2 in handleActionMove.
	 */
	int Y2=-1;

	/**
	 * Raw pixel position of the last touch event on the grid.
	 */
	public static int X_Coordinate, Y_Coordinate;

	//color matrix
	public  int[] color;

	//String form of theme
	public static String themeName,themeNameEng;

	/**
	 * Each popup is created only in its own mode: the daily exit popup in daily mode and the lose
	 * popup in time challenge. Code that reads either one checks GAME_TYPE first.
	 */
	RelativeLayout dailyExitPopUpLayout, loseGamePopUpLayout;
	
	//daily pack of game
	private Dailypack dailypack;

	/**
	 * Shadowed in create_word_formed_layout by a local of the same name, so this field is not
	 * assigned there.
	 */
	RelativeLayout.LayoutParams lp;

	/**
	 * Target cell of the current drag after it is snapped onto one of the eight directions: x is
	 * the row and y is the column.
	 */
	int x,y;
	
	/**
	 * Overlay at the bottom of the screen that shows the letters under the finger during a drag.
	 */
	RelativeLayout word_form_lay ,adRelativeLayout;
	TextView word_form_text;

	/**
	 * Set when the countdown reaches zero. After that the back key is not consumed, and the system
	 * handles it.
	 */
	public static boolean GAMELOSE=false;
	
	/**
	 * Direction of the current drag, using the same codes as hintDirection: 0 east, 1 south, 2
	 * west, 3 north, 4 northeast, 5 southeast, 6 southwest, 7 northwest.
	 */
	int currentDirection=-1;



	/**
	 * Two Lexicon views share each drag's endpoints. line is wider and uses a fixed colour,
	 * backline is narrower and uses the palette colour, and backline is added after line so it is
	 * drawn on top of it.
	 */
	Lexicon line;
	Lexicon backline;
	/**
	 * Marks the end of the current line. The release handler removes it before the line shrinks
	 * away.
	 */
	private Circle circle;
	private Circle backcircle;
	/**
	 * Set to 1 for horizontal, 3 for vertical and 2 for diagonal drags, and read when the line
	 * shrinks on release.
	 */
	private int animval;
	private Animation lineanim1;
	private TextView scoreText;



	TextToSpeech tts;

	/**
	 * Seconds since the last found word or the last timer start. Both clock formatters increment
	 * it on each tick, and getTimeBonus turns it into the daily score multiplier.
	 */
	int scoreSecCount=0;

	/**
	 * Stays -1 outside daily mode, so the daily scoring branch in callForPostExecution never runs
	 * in classic or time challenge.
	 */
	int DAILY_GAME_STATE=-1, DAILY_PLAY=0, DAILY_REPLAY=1;

	/**
	 * Running daily score, added to for each word found in daily play.
	 */
	int totalScore;

	/**
	 * Saved state loaded by initGame. When it is non-null, the draw step also redraws the found
	 * lines and word list backgrounds from it.
	 */
	public ResumeData data;

	/**
	 * When true, onPause skips saving the game state.
	 */
	public static boolean isdatareadasset=false;
	/**
	 * isNewGame is true while the restart popup is open. Setting loop to true ends the loading
	 * animation thread.
	 */
	boolean isNewGame=false, loop=false;
	/**
	 * True while a restart is pending from the restart popup. In that state onRestart and onResume
	 * do not start the timer, and startGame's callback may show the review prompt instead.
	 */
	protected boolean fromrefresh;
	public boolean sentFinalMsg;

	/**
	 * Last formatted clock text. It is shown when the timer restarts and saved as the daily game
	 * time.
	 */
	String currentTimeSctring="";
	public String englistStr;

	/**
	 * Daily-play record of each found word, in order, with its score and the seconds it took.
	 * These feed the score sum and the pack update in gameCompleted.
	 */
	public Vector<String> played_word = new Vector<String>();
	public Hashtable<String, Integer> scoreHash = new Hashtable<String, Integer>();
	public Hashtable<String, Integer> timeHash = new Hashtable<String, Integer>();

	/**
	 * Released in onStop if it is held.
	 */
	private PowerManager.WakeLock wakeLock;

	/**
	 * mPlayer plays the found-word sound and mplayer_ plays the game-complete sound. Both are
	 * released in onDestroy.
	 */
	private MediaPlayer mPlayer,mplayer_;

	RefrenceWrapper refrenceWrapper;
	private AdView mAdView;

	BridgeBannerView banner ;
	
	/**
	 * Count of daily words scored. Static, so onCreate resets it to zero for each new screen.
	 */
	public static int wordmade=0;

	InterstitialAd mInterstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		//initialize a tts
		tts=new TextToSpeech(this, this);

		// Static flags outlive the previous instance of this activity, so the lose flag is cleared
		// before a new game starts.
		GAMELOSE= false;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.gamescreen);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(this);
		
	    mInterstitialAd = new InterstitialAd(this);
	      mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		mAdView=(AdView)this.findViewById(R.id.adView);
	       AdRequest adRequest = new AdRequest.Builder().build();
	        mInterstitialAd.loadAd(adRequest);
			mAdView.loadAd(adRequest);

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.disableSplash();

		scoreText=(TextView) findViewById(R.id.scoreText);
		// The overall score is stored under "SCORE". If it exists, it is shown and counted up from
		// lastScore, which starts at 0: for a stored 750 the difference exceeds 500, so the count
		// moves in steps of 30 every 60 ms, about 25 steps.
		Object overallScore = refrenceWrapper.storage.getRecordObject("SCORE");
		if(overallScore!=null){
			scoreText.setText("Score: "+overallScore);
			totalScoreCounter=(Integer)overallScore;
			new ScoreIncrmentThread().start();
		}

		//pref of app
		SharedPreferences prefs =this.getSharedPreferences("AppbulousZenbeZo", Context.MODE_PRIVATE);

		timerView=(TextView) findViewById(R.id.timerClassic);
		timerView.setText("00:00:00");

		findViewById(R.id.dontshowAgainLayout).setVisibility(View.GONE);
		
		wordmade=0;

		mPlayer = MediaPlayer.create(this, R.raw.word_complete);
		mplayer_ = MediaPlayer.create(this, R.raw.congratulation);

		findViewById(R.id.topLayoutMulti).setVisibility(View.INVISIBLE);
		
		// Flips the stored "noOftimes" value on each launch: a missing value reads as 1 and
		// becomes 2, and 2 becomes 1.
		int no= prefs.getInt("noOftimes", 1);

		if(no==1){
			prefs.edit().putInt("noOftimes", 2).commit();
		}else{
			prefs.edit().putInt("noOftimes", 1).commit();
		}

		// themeName is static and keys both game generation and saved state, so a theme chosen
		// earlier carries over to this screen.
		if(themeName == null){
			themeName ="Dictionary";
			themeNameEng = "Dictionary_ENG";
		}

		((LinearLayout) findViewById(R.id.mainLayoutInner)).setVisibility(View.VISIBLE);

		// Animates the loading bars until the draw callback sets loop to true.
		myThread mt = new myThread();
		mt.start();
		
		// startGame defers its work by one second on the main thread, so the mode read from the
		// intent below is already set when initGame runs.
		startGame();

		TextView tve=(TextView)findViewById(R.id.wordsearchloading1);
		tve.setTypeface(refrenceWrapper.getTypeface(this));
		
		TextView tva=(TextView)findViewById(R.id.wordsearchloading2);
		tva.setTypeface(refrenceWrapper.getTypeface(this));

		ImageView setting=(ImageView) findViewById(R.id.Setting);
		setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The settings button acts only when no popup is showing. Clearing gameStarted
				// keeps onResume from restarting the clock until onActivityResult allows it.
				if(!isPopupActive() && findViewById(R.id.invitation_popup_default).getVisibility()==View.GONE){
					SoundManager.getInstance(GameScreen.this).playSound(0);
					gameStarted=false;
					Intent intent = new Intent(GameScreen.this, SettingScreen.class);
					// Request code 1. onActivityResult then handles any grid-size or letter-case
					// change made in settings.
					startActivityForResult(intent,1);
					overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
					
					
					StartAppAd.showAd(GameScreen.this);
					Log.e("Start App int call", "true");
				} 
			}
		});

		this.prepareexitLayout();
		ImageView refresh=(ImageView) findViewById(R.id.refresh);
		refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The refresh button stops the clock and toggles the restart popup, which also
				// sets fromrefresh. It then deletes this theme and mode's saved state at once, so
				// the next build starts a fresh grid.
				if(!isPopupActive() && findViewById(R.id.invitation_popup_default).getVisibility()==View.GONE){
					SoundManager.getInstance(GameScreen.this).playSound(0);
					stopTimer();
					onNewGame();
					popUpShown=true;
					ResumeDataHandler.deleteSavedState(GameScreen.this,themeName,GAME_TYPE);
				} 
			}
		});

		//set Type Face
		((TextView) findViewById(R.id.wordLeftClassic)).setTypeface(refrenceWrapper.getTypefaceBold(this));
		((TextView) findViewById(R.id.timerClassic)).setTypeface(refrenceWrapper.getTypefaceBold(this));

		((TextView) findViewById(R.id.wordLeftClassicText)).setTypeface(refrenceWrapper.getTypefaceBold(this));
		((TextView) findViewById(R.id.timerClassicText)).setTypeface(refrenceWrapper.getTypefaceBold(this));

		// An intent without extras means classic mode, which is how startNewGame relaunches this
		// screen.
		if(getIntent().getExtras()!=null){
			String type=getIntent().getExtras().getString("TYPE");

			if( type.equals("daily") ){
				GAME_TYPE=DAILY;

				// The daily exit popup exists only in daily mode, and isPopupActive reads it
				// only in that mode.
				dailyExitPopUpLayout = DailyExitGamePopUp.createDailyExitPopUp(this);
				dailyExitPopUpLayout.setVisibility(View.INVISIBLE);

				String  state = getIntent().getExtras().getString("STATE");

				TextView textScoreDaily= (TextView) findViewById(R.id.scoreDaily);
				// "play" counts a daily score; any other state is a replay and hides the score.
				if(state.equals("play")){
					DAILY_GAME_STATE=DAILY_PLAY;
					textScoreDaily.setVisibility(View.VISIBLE);
				}else{
					DAILY_GAME_STATE=DAILY_REPLAY;
					textScoreDaily.setVisibility(View.GONE);
				}
				// Daily mode hides settings, refresh and hints, so none of their handlers can be
				// reached there.
				findViewById(R.id.Setting).setVisibility(View.GONE);
				findViewById(R.id.refresh).setVisibility(View.GONE);
				findViewById(R.id.hintAvailable).setVisibility(View.GONE);
				((TextView) findViewById(R.id.hintText)).setVisibility(View.GONE);
			}else if(type.equals("timechallange")){
				GAME_TYPE=TIMECHALLANGE;
				// The lose popup also serves as the exit confirmation in this mode; onKeyDown
				// swaps its text before showing it.
				loseGamePopUpLayout= LoseGamePopUp.createLoseGamePopUp(this);
				loseGamePopUpLayout.setVisibility(View.INVISIBLE);
				loseGamePopUpLayout.setClickable(true);
				TextView textScoreDaily = (TextView) findViewById(R.id.scoreDaily);
				textScoreDaily.setVisibility(View.GONE);
				
				
				findViewById(R.id.hintAvailable).setVisibility(View.GONE);
				((TextView) findViewById(R.id.hintText)).setVisibility(View.GONE);
			}else{
				GAME_TYPE=CLASSIC;
				TextView textScoreDaily = (TextView) findViewById(R.id.scoreDaily);
				textScoreDaily.setVisibility(View.GONE);

			}
		}else{
			GAME_TYPE=CLASSIC;
			TextView textScoreDaily = (TextView) findViewById(R.id.scoreDaily);
			textScoreDaily.setVisibility(View.GONE);
		}

		
		
		// Runs after setContentView because the overlay is attached to a view from the inflated
		// layout.
		create_word_formed_layout();
		
	}

	/**
	 * Builds the drag overlay: a full-width strip at the bottom of bottom_LayoutMain holding a
	 * centred white label. It starts hidden; a touch down shows it, and a touch up hides it and
	 * clears its text.
	 */
	private void create_word_formed_layout(){
		word_form_lay = new RelativeLayout(this);
		word_form_text = new TextView(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,1);

		RelativeLayout.LayoutParams lp_text = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_text.addRule(RelativeLayout.CENTER_IN_PARENT);

		word_form_lay.setLayoutParams(lp);
		word_form_text.setLayoutParams(lp_text);

		word_form_text.setTypeface(refrenceWrapper.getTypeface_game(this), Typeface.NORMAL);


		RelativeLayout bottom_LayoutMain = (RelativeLayout) findViewById(R.id.bottom_LayoutMain);
		bottom_LayoutMain.addView(word_form_lay);

		word_form_lay.addView(word_form_text);
		word_form_lay.setBackgroundResource(R.drawable.trans_image);

		word_form_text.setTextColor(Color.WHITE);
		word_form_text.setTextSize(30);

		word_form_lay.setVisibility(View.GONE);
	}

	/**
	 * Hidden views use GONE rather than INVISIBLE, so they take no layout space.
	 */
	public void switchToScreen(int switchId, boolean visible ){
		findViewById(switchId).setVisibility(visible? View.VISIBLE : View.GONE);
	}

	/**
	 * Handles returns from settings (request 1) and the leaderboard (request 55). A leaderboard
	 * return clears the restart state and restarts the clock. A grid-size change rebuilds the
	 * game. A letter-case change rewrites every cell and every word list entry in place.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==55) {
			isNewGame=false;
			startTimer();
			fromrefresh=false;
		}

		// The flag is cleared before newGame so the rebuild happens only once per change.
		if(refrenceWrapper.isGridSizeChanged){
			refrenceWrapper.isGridSizeChanged = false;
			newGame();
		}else{
			gameStarted = true;
		}

		// Re-reads the grayscale setting, so later drags use the current palette.
		initColor();

		// Case type 0 means upper case and anything else means lower case; handleActionMove and
		// callForPostExecution follow the same rule.
		if(refrenceWrapper.isCaseChanged){
			refrenceWrapper.isCaseChanged = false;
			int type = refrenceWrapper.getCase(this);
			for(int x=0;x<ROWS;x++){
				for(int y=0;y<COLS;y++){
					TextView tv=(TextView)gameLayout.findViewWithTag(x+"_"+y);
					String text=tv.getText()+"";

					if(type==0){
						tv.setText(text.toUpperCase());
					}else{
						tv.setText(text.toLowerCase());
					}
				}
			}
			// Word list views are looked up by view id equal to their index in tempWordList, so
			// ids 0 to length-1 must belong to those labels.
			if(tempWordList!=null) {
				for (int i = 0; i < tempWordList.length; i++) {
					if(type==0) {
						((TextView) findViewById(i)).setText("" + tempWordList[i].toUpperCase());
					}
					else
					{
						((TextView) findViewById(i)).setText("" + tempWordList[i].toLowerCase());
					}
				}
			}

		}
	}

	
	
	/**
	 * Runs initGame in the background and then draws the way startGame's callback does, but it
	 * zeroes the clock first and starts the timer without the hint setup or the refresh check.
	 */
	private class DrawGame extends AsyncTask<GameScreen, Void, Boolean>{
		@Override
		protected Boolean doInBackground(GameScreen... obj) {
			initGame();
			Log.e("do in bcg finished", "*******888");
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.e("post execute", "************");
			// clear previous counter variables
			sec=0;
			hour=0;
			min=0;
			scoreSecCount=0;
			currentTimeSctring="";
			loop=true;
			((LinearLayout) findViewById(R.id.mainLayoutInner)).setVisibility(View.GONE);

			// show Game
			ShowGame.drawGame(GameScreen.this);
			ShowGame.drawWordList(GameScreen.this);
			ShowGame.setStringInWordLIst(GameScreen.this);
			((TextView) findViewById(R.id.wordLeftClassic)).setText(noOfSelectedWords+"/"+ totalNoOfWords);
			setOnTouchListener(null);

			if(data!=null){
				ShowGame.setWordListBG(GameScreen.this);
				ShowGame.drawLines(GameScreen.this);
			}	

			gameStarted=true;
			startTimer();
		}
	}

	

	/**
	 * Loading animation. counter value 1 resets the five bars and values 2 to 5 darken one bar
	 * each, one step every 200 ms, so a full cycle takes one second.
	 */
	class myThread extends Thread {
		int counter=1;
		public void run()
		{	
			counter=1;
			// loop is set to true by the draw callback. newGame sets it back to false before
			// starting a new thread; otherwise the new thread would exit at once.
			while(!loop) 
			{	
				runOnUiThread(new Runnable(){
					public void run() 
					{
						if(counter==1)
						{
							LinearLayout l=(LinearLayout)findViewById(R.id.grid1);
							l.setBackgroundColor(Color.parseColor("#626262"));

							LinearLayout l1=(LinearLayout)findViewById(R.id.grid2);
							l1.setBackgroundColor(Color.parseColor("#d9d9d9"));

							LinearLayout l2=(LinearLayout)findViewById(R.id.grid3);
							l2.setBackgroundColor(Color.parseColor("#d9d9d9"));

							LinearLayout l3=(LinearLayout)findViewById(R.id.grid4);
							l3.setBackgroundColor(Color.parseColor("#d9d9d9"));

							LinearLayout l4=(LinearLayout)findViewById(R.id.grid5);
							l4.setBackgroundColor(Color.parseColor("#d9d9d9"));
							counter=2;
						}
						else if(counter==2)
						{
							LinearLayout l=(LinearLayout)findViewById(R.id.grid2);
							l.setBackgroundColor(Color.parseColor("#a8a8a8"));
							counter=3;
						}
						else if(counter==3)
						{
							LinearLayout l=(LinearLayout)findViewById(R.id.grid3);
							l.setBackgroundColor(Color.parseColor("#858585"));
							counter=4;
						}
						else if(counter==4)
						{
							LinearLayout l=(LinearLayout)findViewById(R.id.grid4);
							l.setBackgroundColor(Color.parseColor("#626262"));
							counter=5;
						}
						else if(counter==5)
						{
							LinearLayout l=(LinearLayout)findViewById(R.id.grid5);
							l.setBackgroundColor(Color.parseColor("#181818"));
							counter=1;
						}
					}
				});

				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}



		}
	}





	/**
	 * Clears the grid container, waits one second, generates or restores the game on a new thread,
	 * and then draws on the UI thread. After drawing it sets gameStarted, installs the hint button
	 * and the touch listener, and starts the clock unless a restart is pending.
	 */
	public void startGame()
	{
		mainLayout =(RelativeLayout)findViewById(R.id.mainLayout);
		mainLayout.removeAllViews();

		mainLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				new Thread(){
					@Override
					public void run() {
						initGame();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Log.e("post execute", "************");
								// Seconds already on a restored clock, for example 125 at
								// 00:02:05. startTimer zeroes this counter again when it runs.
								scoreSecCount=hour*60*60+min*60+sec;
								currentTimeSctring=getCurrentTimeString();
								Log.e("scoreSceCount...",scoreSecCount+" ");

								loop=true;
								((LinearLayout) findViewById(R.id.mainLayoutInner)).setVisibility(View.GONE);

								// show Game
								ShowGame.drawGame(GameScreen.this);
								ShowGame.drawWordList(GameScreen.this);
								ShowGame.setStringInWordLIst(GameScreen.this);
								((TextView) findViewById(R.id.wordLeftClassic)).setText(noOfSelectedWords+"/"+ totalNoOfWords);
								setOnTouchListener(null);

								if(data!=null){
									ShowGame.setWordListBG(GameScreen.this);
									ShowGame.drawLines(GameScreen.this);
								}
								gameStarted=true;
								setHint();
								Log.e("from refresh...",fromrefresh+" ");

								// Normal start. After newGame in time challenge (gamefresh) the
								// countdown budget is recomputed from the new word count before
								// ticking begins.
								if(!fromrefresh){ 
									if (GAME_TYPE==TIMECHALLANGE && gamefresh) {
										setTimeForTimeChallenge();
									}

									startTimer();
									Log.e("start game..start timer", fromrefresh+" ");
								}else{
									// After a restart the review prompt appears unless a "REVIEW"
									// record exists. Only its review-now button stores that
									// record, so choosing later brings the prompt back on the next
									// restart.
									if (refrenceWrapper.getRecordStore(GameScreen.this, "REVIEW")==null){
										onReview();
									}else{
										fromrefresh=false;
										startTimer();
									}
								}

							}
						});

					}
				}.start();
			}
		}, 1000);
	}
	/**
	 * Remaining hints, persisted under "hint" in the "Hint_Value" preferences.
	 */
	private int noOfHints;
	/**
	 * Direction in which the hinted word runs from (row1, col1), using the currentDirection codes.
	 */
	private int hintDirection;
	/**
	 * Set by newGame so startGame recomputes the time-challenge budget.
	 */
	boolean gamefresh=false;
	/**
	 * Set by hintStart and cleared again before it returns.
	 */
	private boolean Hint_shown;

	/**
	 * Shows the hint count and wires the hint button. A number below 10 gets a leading space so
	 * the label keeps two characters, for example " 7" but "12".
	 */
	private void setHint(){
		// A missing stored count reads as 10 hints.
		noOfHints = LoadPreferences("hint",10);
		if(noOfHints<10){
			((TextView) findViewById(R.id.hintText)).setText(" "+noOfHints);
		}
		else{
			((TextView) findViewById(R.id.hintText)).setText(""+noOfHints);
		}
		((TextView) findViewById(R.id.hintText)).setShadowLayer(5, 0, 3,Color.WHITE);
		((TextView) findViewById(R.id.hintText)).setTypeface(refrenceWrapper.getTypefaceBold(this));
		// Locates the current hint word now so the data is ready before the first tap.
		getHintDetail();
		((RelativeLayout) findViewById(R.id.hintAvailable)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.e("Hint Details", "Hint Clicked");
				if( !isPopupActive() && findViewById(R.id.invitation_popup_default).getVisibility()==View.GONE){
					SoundManager.getInstance(GameScreen.this).playSound(0);
					

					// Hints are given only while words remain; with no hints left the clock is
					// stopped and the upgrade dialog is shown.
					if(!Hint_shown){
						if(noOfSelectedWords<totalNoOfWords)
						{
							popUpShown=false;
							getHintDetail();
							// dailyExitPopUpLayout exists only in daily mode, so this branch runs
							// only there and the else branch covers classic and time challenge.
							if(dailyExitPopUpLayout!=null){
								if(!dailyExitPopUpLayout.isShown()){
									
									if(noOfHints>0){
									hintStart();
									// A hint is charged only when the first word differs from the
									// last one hinted, which is kept under "hintWord". With 10
									// hints, two taps on the same word colour it twice but leave
									// 9.
									String hintedWord =LoadWordPreferences("hintWord", "");
									String word_Hint = wordList.get(0);
									Log.e(".." +word_Hint+".."+hintedWord+"..hw", "..hint");
									if(!word_Hint.equals(hintedWord)){
										SaveWordPreferences("hintWord", word_Hint);
										SavePreferences("hint", --noOfHints);
										if(noOfHints<10){
											((TextView) findViewById(R.id.hintText)).setText(" "+noOfHints);
										}else{
											((TextView) findViewById(R.id.hintText)).setText(""+noOfHints);
										}
										((TextView) findViewById(R.id.hintText)).setShadowLayer(5, 0, 3,Color.WHITE);
										
									}
								}
								else{
									if(!isPopupActive()){
										stopTimer();
									}
									popUpShown=true;
									showWordSearchProPopUp();
								}
							}
							}  else {
								// Classic and time-challenge path. It mirrors the daily branch
								// and, after charging, locates the hint word again.
								if(noOfHints>0){
									popUpShown=false;
									hintStart();

									String hintedWord =LoadWordPreferences("hintWord", "");
									String word_Hint = wordList.get(0);
									Log.e(".." +word_Hint+".."+hintedWord+"..hw", "..hint");
									if(!word_Hint.equals(hintedWord)){
										SaveWordPreferences("hintWord", word_Hint);
										SavePreferences("hint", --noOfHints);
										if(noOfHints<10){
											((TextView) findViewById(R.id.hintText)).setText(" "+noOfHints);
										}else{
											((TextView) findViewById(R.id.hintText)).setText(""+noOfHints);
										}
										((TextView) findViewById(R.id.hintText)).setShadowLayer(5, 0, 3,Color.WHITE);
										getHintDetail();
									}
								}
								else{
									if(!isPopupActive()){
										stopTimer();
									}
									popUpShown=true;
									showWordSearchProPopUp();
								}
							}

						}
					}

				}
			}
		});
	}

	/**
	 * Finds where the first remaining word lies. It takes the first cell holding the word's first
	 * letter in row-major order and tries the eight directions from it; if none spells the word,
	 * it moves one cell on and searches again.
	 */
	private void getHintDetail(){
		Log.e("Hint Details", "get Hint Entered");
		int row=0;
		int col=0;
		System.out.println(wordList);
		System.out.println(wordListEng);
		String word=wordList.get(0);
		checkForLetter(row,col, word,0);
		// The loop ends only when some direction spells the word, so the word must be present in
		// charArray.
		while(!checkForWord(word)){
			if(col1<COLS-1){
				col1++;
				checkForLetter(row1, col1, word, 0);
			}
			else{
				col1=0;
				row1++;
				checkForLetter(row1,col1,word,0);
			}
		}
	}

	// tries the eight directions in turn from (row1, col1); stops at the first one that spells the word
	private boolean checkForWord(String word){
		// Each scan walks from (row1, col1) comparing letters while inside the grid and succeeds
		// only if all letters match. The order is east, west, north, south, southeast, southwest,
		// northeast, northwest, so the first matching direction in that order wins.
		boolean str_lenght_Countinue=false,found=false;
		Log.e("Direction", "get dir entered");
		int i,j,k = 0;
		i=row1;
		j=col1;
		rt: while(k<word.length() && j<COLS)
		{
			if(word.charAt(k)==charArray[i][j])
			{
				k++;
				j++;
				str_lenght_Countinue=true;
			}
			else
			{
				str_lenght_Countinue=false;
				break rt;
			}
		}

		// The end cell is one step back from where the scan stopped. For "SOL" going east from
		// column 3, j stops at 6, so col2 is 5.
		if(str_lenght_Countinue==true && k==word.length())
		{
			row2=i;
			col2=j-1;
			hintDirection=0;
			found=true;
		}

		else{
			k=0;
			str_lenght_Countinue=false;
			j=col1;
			lt:while(k<word.length() && j>=0)
			{
				if(word.charAt(k)==charArray[i][j])
				{
					k++;
					j--;
					str_lenght_Countinue=true;
				}
				else
				{
					str_lenght_Countinue=false;
					break lt;
				}
			}

			if(str_lenght_Countinue==true && k==word.length())
			{
				row2=i;
				col2=j+1;
				hintDirection=2;
				found=true;
			}
		}
		if(found==false){
			k=0;
			str_lenght_Countinue=false;
			j=col1;
			i=row1;

			up:while(k<word.length() && i>=0)
			{
				if(word.charAt(k)==charArray[i][j])
				{
					k++;
					i--;
					str_lenght_Countinue=true;
				}
				else
				{
					str_lenght_Countinue=false;
					break up;
				}
			}

			if(str_lenght_Countinue==true && k==word.length())
			{
				row2=i+1;
				col2=j;
				hintDirection=3;
				found=true;
			}
		}
		if(found==false){
			k=0;
			str_lenght_Countinue=false;
			j=col1;
			i=row1;
			down:while(k<word.length() && i<ROWS)
			{
				if(word.charAt(k)==charArray[i][j])
				{
					k++;
					i++;
					str_lenght_Countinue=true;
				}
				else
				{
					str_lenght_Countinue=false;
					break down;
				}
			}

			if(str_lenght_Countinue==true && k==word.length())
			{
				row2=i-1;
				col2=j;
				hintDirection=1;
				found=true;
			}
		}

		if(found==false){
			k=0;
			str_lenght_Countinue=false;
			j=col1;			
			i=row1;
			rightdown:while(k<word.length() && j<COLS && i<ROWS)
			{
				if(word.charAt(k)==charArray[i][j])
				{
					k++;
					j++;
					i++;
					str_lenght_Countinue=true;
				}
				else
				{
					str_lenght_Countinue=false;
					break rightdown;
				}
			}

			if(str_lenght_Countinue==true && k==word.length())
			{
				row2=i-1;
				col2=j-1;
				hintDirection=5;
				found=true;
			}
		}
		if(found==false){
			k=0;
			str_lenght_Countinue=false;
			j=col1;			
			i=row1;
			leftdown:while(k<word.length() && i<ROWS && j>=0)
			{
				if(word.charAt(k)==charArray[i][j])
				{
					k++;
					i++;
					j--;
					str_lenght_Countinue=true;
				}
				else
				{
					str_lenght_Countinue=false;
					break leftdown;
				}
			}

			if(str_lenght_Countinue==true && k==word.length())
			{
				row2=i-1;
				col2=j+1;
				hintDirection=6;
				found=true;
			}
		}

		if(found==false){
			k=0;
			str_lenght_Countinue=false;
			j=col1;
			i=row1;
			rigtup:while(k<word.length() && i>=0 && j<COLS)
			{
				if(word.charAt(k)==charArray[i][j])
				{
					k++;
					i--;
					j++;
					str_lenght_Countinue=true;
				}
				else
				{
					str_lenght_Countinue=false;
					break rigtup;
				}
			}

			if(str_lenght_Countinue==true && k==word.length())
			{
				row2=i+1;
				col2=j-1;
				hintDirection=4;
				found=true;
			}

		}
		if(found==false){
			k=0;
			str_lenght_Countinue=false;
			j=col1;			
			i=row1;
			leftup:while(k<word.length() && i>=0 && j>=0)
			{
				if(word.charAt(k)==charArray[i][j])
				{
					k++;
					i--;
					j--;
					str_lenght_Countinue=true;
				}
				else
				{
					str_lenght_Countinue=false;
					break leftup;
				}
			}

			if(str_lenght_Countinue==true && k==word.length())
			{
				row2=i+1;
				col2=j+1;
				hintDirection=7;
				found=true;
			}
		}
		if(found==false){
			Log.e("Direction", "get dir"+hintDirection);
		}
		return found;
	}

	/**
	 * Scans from (row, col) in row-major order to the first cell equal to the letter at index num,
	 * moving to column 0 of the next row at each row end while a next row exists. The comparison
	 * is exact char equality, so case must match the grid.
	 */
	private void checkForLetter(int row,int col, String word,int num){
		Log.e("Hint Details", "check for Letters");
		while (word.charAt(num)!=charArray[row][col]) {
			if(col<COLS-1)
				col++;
			else{
				if(row<ROWS-1)
					row++;
				col=0;
			}
		}
		row1=row;
		col1=col;
	}

	/**
	 * Offers the upgrade when hints run out. The positive button opens the store page; the
	 * negative button resumes the clock. Closing the dialog by other means leaves the clock to
	 * onWindowFocusChanged.
	 */
	public void showWordSearchProPopUp(){

		String title=getResources().getString(R.string.moreHints);
		String message=getResources().getString(R.string.wordsearchpro);
		String dwnlNwBtn=getResources().getString(R.string.yes);
		String laterBtn=getResources().getString(R.string.no);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		Drawable icon = getResources().getDrawable(R.drawable.ic_prostore);
		if(icon!=null)
			builder.setIcon(icon);
		builder.setTitle(title);
		builder.setMessage(message).setCancelable(true)
		.setPositiveButton(dwnlNwBtn, new DialogInterface.OnClickListener() {
			// The dialog is cancelled before leaving so it is not left open behind the store page.
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dorderel.wordsearchspanishpro"));
				startActivity(browserIntent);
			}
		}).setNegativeButton(laterBtn, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				startTimer();
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Any loss of window focus, such as a dialog or another activity, stops the clock. Regaining
	 * focus restarts it unless a popup from the layout is showing.
	 */
	@Override
	public void onWindowFocusChanged (boolean hasFocus){
		if(hasFocus){

			findViewById(R.id.exitGameLayout).setClickable(true);
			findViewById(R.id.newGameLayout).setClickable(true);
			if(!isPopupActive()){
				startTimer();
			}
		}else{
			stopTimer();
		}
	}



	/**
	 * Colours the hint word through showHints and returns true if it was coloured. The colour
	 * lasts until the next touch release, because ACTION_UP repaints every cell in the default
	 * grey.
	 */
	public boolean hintStart(){
		boolean flag = false;
		Hint_shown=showHints();

		if(Hint_shown){
			Handler handler = new Handler(); 
			handler.postDelayed(new Runnable() { 
				public void run() { 
				} 
			}, 2000); 
			Hint_shown=false;
			flag= true;
		}
		return flag;
	}

	/**
	 * Colours the first remaining word blue. The contains check passes whenever the list is
	 * non-empty, since the word was taken from that same list.
	 */
	public boolean showHints(){
		boolean show = false;
		int lineColor = Color.BLUE;
		String word_Hint =wordList.get(0);
		Log.e(".."+word_Hint,"word");
		if(wordList.contains(word_Hint)){
			changingColorOnHint(lineColor);
			show = true;
		}
		return show;
	}

	/**
	 * Paints the hint word back in the default grey.
	 */
	public void removeHints(){
		int lineColor = Color.parseColor("#797979");
		String word_Hint =wordList.get(0);
		if(wordList.contains(word_Hint)){
			changingColorOnHint(lineColor);
		}
	}

	/**
	 * Walks word-length cells from (row1, col1) in hintDirection and recolours each one. It relies
	 * on getHintDetail having been run for the same first word, since otherwise the walk can leave
	 * the word's cells.
	 */
	public void changingColorOnHint(int color){
		String word_Hint =wordList.get(0);
		Log.e(".."+word_Hint,"word");
		int rowtemp=row1;
		int coltemp=col1;

		switch(hintDirection){
		case 0:
			for (int j = 0; j <word_Hint.length(); j++) 
			{
				TextView text = (TextView)gameLayout.findViewWithTag(rowtemp +"_" + coltemp);
				text.setTextColor(color);
				Log.e(rowtemp+"",coltemp+""+text.getText());
				coltemp++;
			}
			break;
		case 2:
			for (int j = 0; j <word_Hint .length(); j++) 
			{
				TextView text = (TextView)gameLayout.findViewWithTag(rowtemp +"_" + coltemp);
				text.setTextColor(color);
				Log.e(rowtemp+"",coltemp+""+text.getText());
				coltemp--;
			}
			break;
		case 1:
			for (int j = 0; j <word_Hint .length(); j++) 
			{
				TextView text = (TextView)gameLayout.findViewWithTag(rowtemp +"_" + coltemp);
				text.setTextColor(color);
				Log.e(rowtemp+"",coltemp+""+text.getText());
				rowtemp++;
			}
			break;
		case 3:
			for (int j = 0; j <word_Hint .length(); j++) 
			{
				TextView text = (TextView)gameLayout.findViewWithTag(rowtemp +"_" + coltemp);
				text.setTextColor(color);
				Log.e(rowtemp+"",coltemp+""+text.getText());
				rowtemp--;
			}
			break;
		case 4:
			for (int j = 0; j <word_Hint .length(); j++) 
			{
				TextView text = (TextView)gameLayout.findViewWithTag(rowtemp +"_" + coltemp);
				text.setTextColor(color);
				Log.e(rowtemp+"",coltemp+""+text.getText());
				rowtemp--;
				coltemp++;
			}
			break;
		case 7:
			for (int j = 0; j <word_Hint .length(); j++) 
			{
				TextView text = (TextView)gameLayout.findViewWithTag(rowtemp +"_" + coltemp);
				text.setTextColor(color);
				Log.e(""+rowtemp+coltemp,text.getText()+"..nw");
				rowtemp--;
				coltemp--;
			}
			break;
		case 5:
			for (int j = 0; j <word_Hint .length(); j++) 
			{
				TextView text = (TextView)gameLayout.findViewWithTag(rowtemp +"_" + coltemp);
				text.setTextColor(color);
				Log.e(rowtemp+"",coltemp+""+text.getText());
				rowtemp++;
				coltemp++;
			}
			break;
		case 6:
			for (int j = 0; j <word_Hint .length(); j++) 
			{
				TextView text = (TextView)gameLayout.findViewWithTag(rowtemp +"_" + coltemp);
				text.setTextColor(color);
				Log.e(rowtemp+"",coltemp+""+text.getText());
				rowtemp++;
				coltemp--;
			}
			break;
		default: 
			break;
		}
	}

	/**
	 * Prepares a game off the UI thread. Daily mode reads the pack grid or generates one. Classic
	 * and time challenge restore the saved state for this theme and mode when it has the current
	 * grid size, and otherwise generate a new game and reset the clock. Cell sizes come last, from
	 * the grid container's size.
	 */
	@SuppressWarnings("unchecked")
	private void initGame(){
		initColor();
		if(GAME_TYPE==DAILY){	
			ROWS = Constants.ROWS_DAILY;
			COLS = Constants.COLS_DAILY;

			dailypack = refrenceWrapper.getDailypackHandler().getCurrentDailypack(this);

			// With no current pack, nothing here is set, so the grid fields keep their previous
			// values.
			if(dailypack!=null){
				String gameString = dailypack.getGameString();
				// An empty game string means the pack has no stored grid, so one is generated for
				// the theme.
				if(gameString.equals("")){
					Game g=new Game();
					g.getGame(ROWS, COLS, this, Constants.MAX_LENGTH, themeName,themeNameEng);
					charArray=new char[ROWS][COLS];
					int index=0;
					// Both the generated grid and the pack string are flat and row-major: cell (i,
					// j) is index i*COLS+j, so with 10 columns cell (2,3) is character 23.
					for(int i=0;i<ROWS;i++){
						for(int j=0;j<COLS;j++){
							charArray[i][j] = g.charArray[index];
							index++;
						}
					}
					wordList= g.wordList;
					wordListEng=g.wordListEng;
					tempWordList = Utility.getStringArray(wordList);
					totalNoOfWords=wordList.size();
					noOfSelectedWords=0;
				}else{

					charArray=new char[ROWS][COLS];
					int index=0;
					for(int i=0;i<ROWS;i++){
						for(int j=0;j<COLS;j++){
							charArray[i][j] = gameString.charAt(index);
							index++;
						}
					}
					tempWordList= Utility.getStringArray(dailypack.getWordVector());
					totalNoOfWords=dailypack.getWordVector().size();
					noOfSelectedWords=0;

					wordList= dailypack.getWordVector();
					wordListEng=dailypack.getWordVectorEng();
				}
			}
		}else	if(GAME_TYPE==TIMECHALLANGE){
			// The countdown mode uses the classic grid size and its own saved state, kept apart by
			// GAME_TYPE.
			ROWS = Constants.ROWS;
			COLS = Constants.COLS;
			data=ResumeDataHandler.getState(GameScreen.this,themeName,GAME_TYPE);
			Log.e("get data saved...",data+" ");

			if(data!=null){
				Log.e(""+data.charArray.length, "data chararray rows");
				Log.e(""+data.charArray[0].length, "data chararray col");
				// A saved grid of a different size is deleted. The condition below also treats it
				// as missing, so a restored grid always matches Constants.
				if(data.charArray.length!=Constants.ROWS ||	data.charArray[0].length!=Constants.COLS){
					ResumeDataHandler.deleteSavedState(GameScreen.this,themeName,GAME_TYPE);
				}
			}
			if(data==null || (data.wordList==null || data.tempWordList == null) 
					|| data.charArray.length!=Constants.ROWS || data.charArray[0].length!=Constants.COLS){
				data=null;
				sec=0;
				hour=0;
				min=0;
				Game g=new Game();
				g.getGame(ROWS, COLS, this, Constants.MAX_LENGTH, themeName,themeNameEng);
				charArray=new char[ROWS][COLS];
				int index=0;
				for(int i=0;i<ROWS;i++){
					for(int j=0;j<COLS;j++){
						charArray[i][j] = g.charArray[index];
						index++;
					}
				}
				wordList= g.wordList;
				wordListEng=g.wordListEng;
				tempWordList = Utility.getStringArray(wordList);
				totalNoOfWords=wordList.size();
				noOfSelectedWords=0;
				// A new time-challenge game gets its countdown budget from the number of words
				// just generated.
				setTimeForTimeChallenge();
				Log.e("total no. of words....",totalNoOfWords+" ");
			}
			else {
				charArray=data.charArray;
				wordList=data.wordList;
				wordListEng=data.wordListEng;
				tempWordList=data.tempWordList;
				// The restored wordList holds only unfound words, so the total comes from
				// tempWordList, which keeps every word of the game.
				totalNoOfWords = tempWordList.length;
				noOfSelectedWords=data.noOfSelectedWords;

				coordinate_X1 = data.coordinate_X1;
				coordinate_X2 = data.coordinate_X2;
				coordinate_Y1 = data.coordinate_Y1;
				coordinate_Y2 = data.coordinate_Y2;

				sec=data.sec;
				min=data.min;	
				hour=data.hour;
			}
		}else{
			ROWS = Constants.ROWS;
			COLS = Constants.COLS;
			Log.e("..", "classic");
			Log.e(" ROWS...",ROWS+" ");
			Log.e("COLS...",COLS+" ");

			data=ResumeDataHandler.getState(GameScreen.this,themeName,GAME_TYPE);
			Log.e("get data saved...",data+" ");

			if(data!=null){
				Log.e(""+data.charArray.length, "data chararray rows");
				Log.e(""+data.charArray[0].length, "data chararray col");
				if(data.charArray.length!=Constants.ROWS ||	data.charArray[0].length!=Constants.COLS){
					ResumeDataHandler.deleteSavedState(GameScreen.this,themeName,GAME_TYPE);
				}
			}		

			if(data==null || (data.wordList==null || data.tempWordList == null) 
					|| data.charArray.length!=Constants.ROWS || data.charArray[0].length!=Constants.COLS){
				data=null;
				sec=0;
				hour=0;
				min=0;

				Game g=new Game();
				g.getGame(ROWS, COLS, this, Constants.MAX_LENGTH, themeName,themeNameEng);
				charArray=new char[ROWS][COLS];
				int index=0;
				for(int i=0;i<ROWS;i++){
					for(int j=0;j<COLS;j++){
						charArray[i][j] = g.charArray[index];
						index++;
					}
				}
				wordList= g.wordList;
				wordListEng=g.wordListEng;
				tempWordList = Utility.getStringArray(wordList);
				totalNoOfWords=wordList.size();
				int totalNoOfWordsEng=wordListEng.size();
				noOfSelectedWords=0;
				Log.e("total no. of words....",totalNoOfWords+" ");
				Log.e("total n of w in Eng....",totalNoOfWordsEng+" ");
			}else {
				charArray=data.charArray;
				wordList=data.wordList;
				wordListEng=data.wordListEng;
				tempWordList=data.tempWordList;
				totalNoOfWords = tempWordList.length;
				noOfSelectedWords=data.noOfSelectedWords;

				coordinate_X1 = data.coordinate_X1;
				coordinate_X2 = data.coordinate_X2;
				coordinate_Y1 = data.coordinate_Y1;
				coordinate_Y2 = data.coordinate_Y2;

				sec=data.sec;
				min=data.min;	
				hour=data.hour;
			}
		}

		// Integer division: a 700 px tall container with 10 rows gives 70 px cells, and any
		// leftover pixels fall outside the touch mapping.
		cellHeight = ((RelativeLayout) findViewById(R.id.mainLayout)).getHeight()/ROWS;
		cellWidth  = ((RelativeLayout) findViewById(R.id.mainLayout)).getWidth()/COLS;

	}

	/**
	 * Sets the countdown to 21 seconds for each full group of three words plus 8 seconds for each
	 * leftover word. For 10 words: 3 groups give 12+21+30 = 63, one leftover gives 8, total 71
	 * seconds, shown as 00:01:11.
	 */
	public void setTimeForTimeChallenge(){

		//TIME calculation
		int t1 = totalNoOfWords%3;
		// Each full group adds 4, 7 and 10 seconds, 21 in all.
		int t2 = (totalNoOfWords/3)*4;
		int t3 = (totalNoOfWords/3)*7;
		int t4 = (totalNoOfWords/3)*10;
		t1=t1*8;

		int time = t2+t3+t4+t1;
		Log.e("Time For Challenge", "TIME==="+time);

		// hour is time/3600, while min is the full minute count without wrapping at 60.
		sec=time%60;
		min=time/60;
		hour=(time/60)/60;
	}

	/**
	 * Handles drags on the grid. A touch down starts a new line at the touched cell, each move
	 * into a new cell redraws it through handleActionMove, and a touch up shrinks the line away
	 * and hides the letter overlay. A line that completed a word was detached from the drag and
	 * stays on the layer.
	 */
	void setOnTouchListener(View v){
		gameLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) 
			{
				// While any popup is showing, touches are consumed without effect.
				if(!isPopupActive()){
					X_Coordinate = (int) e.getX();
					Y_Coordinate = (int) e.getY();
					int events = e.getAction();	
					// Pixels map to cells by integer division. new_X is the row and new_Y the
					// column: with 70 px cells, a touch at (215, 150) is row 2, column 3.
					new_Y=X_Coordinate/cellWidth;
					new_X=Y_Coordinate/cellHeight;


					if(events==MotionEvent.ACTION_DOWN){

						// A line from the previous drag whose delayed removal has not yet run is
						// removed here before the new one starts.
						if(backline!=null){
							gameLayout_back.removeView(line);
							gameLayout_back.removeView(backline);
							if(circle!=null){
								gameLayout_back.removeView(circle);
							}
							backline=null;
							line=null;
							circle=null;
						}

						if(stopTouchEvent){
							line=null;
							backline=null;
						}else{
							
							// Line widths depend on the cell width. For 70 px cells the outer line
							// is 35+23 = 58 px and the palette line is 35+14 = 49 px.
							line = new Lexicon(GameScreen.this,Color.parseColor("#f77373"),cellWidth/2 + cellWidth/3);
							backline = new Lexicon(GameScreen.this,color[colorCounter%color.length],cellWidth/2 + cellWidth/5);

							circle = new Circle(GameScreen.this,color[colorCounter%color.length],cellWidth/2 + cellWidth/3);
							backcircle = new Circle(GameScreen.this,Color.parseColor("#f77373"),cellWidth/2 + cellWidth/5);

							colorCounter++;

							gameLayout_back.addView(line);
							gameLayout_back.addView(backline);
							gameLayout_back.addView(circle);
							gameLayout_back.addView(backcircle);

							word_form_lay.setVisibility(View.VISIBLE);

							// The start cell is (x3, y3). (x2, y2) is a point on the start row at
							// column COLS, passed with the start and current cell to FindAngle to
							// classify the drag.
							x3 = new_X; y3 =new_Y;	x2 =new_X; y2=COLS;

							// Draws the initial one-cell selection at once, before any move.
							handleActionMove();
						}
					}

					else if(events==MotionEvent.ACTION_MOVE){

						if(stopTouchEvent)
						{
							line=null;
							backline=null;
						}
						else if((new_X!=old_X || new_Y!=old_Y))
						{
							// Redraws only when the finger enters a different cell, and only while
							// the drag still owns a line.
							if(backline!=null)
							{
								handleActionMove();
							}
						}
					}

					else if(events==MotionEvent.ACTION_UP)
					{
						// Resetting these makes the first move of the next drag count as a change
						// of cell.
						old_X=-1;
						old_Y=-1;
						// Repaints every cell to the normal typeface and grey, which also clears
						// any hint colouring.
						for(int y=0;y<ROWS;y++)
						{
							for(int z=0;z<COLS;z++)
							{
								TextView tv=(TextView)gameLayout.findViewWithTag(y+"_"+z);
								if(tv!=null)
								{
									tv.setTypeface(refrenceWrapper.getTypeface_game(GameScreen.this), Typeface.NORMAL);
									tv.setTextColor(Color.parseColor("#515151"));
								}
							}
						}
						if(backline!=null)
						{
							// The pivot is the start point as a fraction of the line view's size,
							// so the line shrinks toward where the drag began.
							float pivotX = (float) X1/(backline.getRight()-backline.getLeft());
							float pivotY = (float) Y1/(backline.getBottom()-backline.getTop());

							if(animval==1)
							{
								lineanim1 = new ScaleAnimation(1.0f, 0f, 1.0f, 0f,Animation.RELATIVE_TO_SELF,pivotX,Animation.RELATIVE_TO_SELF,pivotY);
							}
							else if(animval==2)
							{
								lineanim1 = new ScaleAnimation(1.0f, 0f, 1.0f, 0f,Animation.RELATIVE_TO_SELF,pivotX,Animation.RELATIVE_TO_SELF,pivotY);
							}
							else
							{
								lineanim1 = new ScaleAnimation(1.0f, 0f, 1.0f, 0f,Animation.RELATIVE_TO_SELF,pivotX,Animation.RELATIVE_TO_SELF,pivotY);
							}
							lineanim1.setDuration(250);
							if(lineanim1!=null)
							{
								line.startAnimation(lineanim1);
								backline.startAnimation(lineanim1);
								gameLayout_back.removeView(circle);
								circle=null;
								// Captured so the delayed removal targets this drag's views even
								// after the fields point at a newer drag.
								final View upLine = line, upBackline = backline;
								gameLayout.postDelayed(new Runnable() 
								{
									@Override
									public void run() 
									{
										gameLayout_back.removeView(upLine);
										gameLayout_back.removeView(upBackline);

										// A drag started since the release keeps its own line and circle.
										if(backline == upBackline){
											// Fields are cleared only if no new drag has replaced
											// them during the 250 ms shrink.
											if(circle!=null) {
												gameLayout_back.removeView(circle);
											}

											line=null;
											backline=null;
											circle = null;
										}

									}
								}, lineanim1.getDuration());
							}
							else
							{
								gameLayout_back.removeView(line);
								gameLayout_back.removeView(backline);
								backline=null;
								line=null;
							}
						}
						else
						{
							if(circle!=null){
								gameLayout_back.removeView(circle);
								circle = null;
							}
						}

						// The overlay is hidden and emptied on every release, whether or not a
						// word was found.
						word_form_lay.setVisibility(View.GONE);
						word_form_text.setText("");
					}
				}
				return true;
			}
		});
	}

	/**
	 * Snaps the drag onto one of eight directions and redraws the line to the snapped cell.
	 * Whether the finger is on or above the start row (x1 <= x3) picks the northern or the
	 * southern set, and the FindAngle result picks the sector within it. The letters along the
	 * line are read, shown in the overlay, and checked as a word.
	 */
	private void handleActionMove(){
		old_X=new_X;
		old_Y=new_Y;
		x1=new_X;y1=new_Y;	
		// Sector bounds are 22, 67, 117 and 157; any angle above 157 is treated as west.
		int angle=FindAngle.findAngle(x1, y1, x2, y2, x3,y3);		

		// When the finger is on the start row, the northern branches apply.
		if(x1<=x3)
		{
			if(angle>=0 && angle<=22)
			{	
				currentDirection=0;
				x=x3;y=y1;
				// Out-of-grid targets draw nothing, so the last valid line stays on screen.
				if(x>=0 && x<ROWS && y>=0 && y<COLS)
				{
					// Endpoints sit inset a third of a cell at the ends and on the row's centre
					// line. Starting at (2,1) and ending at column 4 with 60 px cells gives X1=80,
					// Y1=150, X2=280, Y2=150.
					X1=y3*cellWidth+(cellWidth/3);
					Y1=x3*cellHeight+(cellHeight/2);
					X2=(y+1)*(cellWidth)-(cellWidth/3);
					Y2=x*cellHeight+(cellHeight/2);

					line.onDrawSelf(X1, Y1, X2, Y2);
					backline.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);

					String word=WordIdentifier.getWord_EAST(x3, y3, x, y, charArray,GameScreen.this);
					word_form_text.setText((refrenceWrapper.getCase(this)==0)?word.toUpperCase():word.toLowerCase());
					if(checkForCompletion(word))
					{
						saveCoordinates(X1,Y1,X2,Y2);
					}
					animval=1;
				}
			}
			else if(angle>22 && angle<=67)
			{
				currentDirection=4;
				// The column is moved by as many steps as the row rose, keeping the exact
				// diagonal. Starting at (5,2) with the finger on row 3 gives target (3,4),
				// whatever the finger's column.
				x=x1;y=(x3-x1)+y3;
				if(x>=0 && x<ROWS && y>=0 && y<COLS)
				{
					X1=y3*cellWidth+(cellWidth/3);
					Y1=(x3*(cellHeight)+cellHeight)-(cellHeight/3);
					X2=(y+1)*(cellWidth)-(cellWidth/3);
					Y2=x*cellHeight+(cellHeight/3);

					line.onDrawSelf(X1, Y1, X2, Y2);
					backline.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);

					String word=WordIdentifier.getWord_NORTHEAST(x3,y3, x, y, charArray,GameScreen.this);
					word_form_text.setText((refrenceWrapper.getCase(this)==0)?word.toUpperCase():word.toLowerCase());
					if(checkForCompletion(word))
					{
						saveCoordinates(X1, Y1, X2, Y2);
					}
					animval=2;
				}
			}
			else if(angle>67 && angle<=117)
			{
				currentDirection=3;
				x=x1;y=y3;
				if(x>=0 && x<ROWS && y>=0 && y<COLS)
				{
					X1=y3*cellWidth+(cellWidth/2);
					Y1=(x3*(cellHeight)+cellHeight)-(cellHeight/3);
					X2=y*cellWidth+(cellWidth/2);
					Y2=x*cellHeight+(cellHeight/3);

					line.onDrawSelf(X1, Y1, X2, Y2);
					backline.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);

					String word=WordIdentifier.getWord_NORTH(x3,y3, x, y, charArray,GameScreen.this);
					word_form_text.setText((refrenceWrapper.getCase(this)==0)?word.toUpperCase():word.toLowerCase());
					if(checkForCompletion(word))
					{
						saveCoordinates(X1, Y1, X2, Y2);
					}
					animval=3;
				}
			}
			else if(angle>117 && angle<=157)
			{
				currentDirection=7;
				// Northwest moves left by the rows risen: starting at (5,4) with the finger on row
				// 3 gives (3,2).
				x=x1;y=y3-(x3-x1);
				if(x>=0 && x<ROWS && y>=0 && y<COLS)
				{
					X1=(y3*(cellWidth)+cellWidth)-(cellWidth/3);
					Y1=(x3*(cellHeight)+cellHeight)-(cellHeight/3);
					X2=y*cellWidth+(cellWidth/3);
					Y2=x*cellHeight+(cellHeight/3);

					line.onDrawSelf(X1, Y1, X2, Y2);
					backline.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);

					String word=WordIdentifier.getWord_NORTHWEST(x3,y3, x, y, charArray,GameScreen.this);
					word_form_text.setText((refrenceWrapper.getCase(this)==0)?word.toUpperCase():word.toLowerCase());
					if(checkForCompletion(word))
					{
						saveCoordinates(X1, Y1, X2, Y2);
					}
					animval=2;
				}
			}
			else
			{
				currentDirection=2;
				x=x3;y=y1;

				if(x>=0 && x<ROWS && y>=0 && y<COLS)
				{
					X1=(y3*(cellWidth)+cellWidth)-(cellWidth/3);
					Y1=x3*cellHeight+(cellHeight/2);
					X2=y*cellWidth+(cellWidth/3);
					Y2=x*cellHeight+(cellHeight/2);


					line.onDrawSelf(X1, Y1, X2, Y2);
					backline.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);

					String word=WordIdentifier.getWord_WEST(x3,y3, x, y, charArray,GameScreen.this);
					word_form_text.setText((refrenceWrapper.getCase(this)==0)?word.toUpperCase():word.toLowerCase());
					if(checkForCompletion(word))
					{
						saveCoordinates(X1,Y1,X2,Y2);
					}
					animval=1;
				}
			}
		}

		else
		{
			// Finger below the start row: the same sectors map to the southern directions.
			if(angle>=0 && angle<=22)
			{
				currentDirection=0;
				x=x3;y=y1;
				if(x>=0 && x<ROWS && y>=0 && y<COLS)
				{
					X1=y3*cellWidth+(cellWidth/3);
					Y1=x3*cellHeight+(cellHeight/2);
					X2=(y+1)*(cellWidth)-(cellWidth/3);
					Y2=x*cellHeight+(cellHeight/2);

					line.onDrawSelf(X1, Y1, X2, Y2);
					backline.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);

					String word=WordIdentifier.getWord_EAST(x3, y3, x, y, charArray,GameScreen.this);
					word_form_text.setText((refrenceWrapper.getCase(this)==0)?word.toUpperCase():word.toLowerCase());
					if(checkForCompletion(word))
					{
						saveCoordinates(X1,Y1,X2,Y2);
					}
					animval=1;
				}
			}
			else if(angle>22 && angle<=67)
			{
				Log.e("south east ...","***********");
				currentDirection=5;
				// Southeast moves right by the rows descended: starting at (1,1) with the finger
				// on row 4 gives (4,4).
				x=x1;y=y3+(x1-x3);

				if(x>=0 && x<ROWS && y>=0 && y<COLS)
				{
					X1=y3*cellWidth+(cellWidth/3);
					Y1=x3*cellHeight+(cellHeight/3);
					X2=(y+1)*(cellWidth)-(cellWidth/3);
					Y2=(x+1)*(cellHeight)-(cellHeight/3);

					line.onDrawSelf(X1, Y1, X2, Y2);
					backline.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);

					String word=WordIdentifier.getWord_SOUTHEAST(x3, y3, x, y, charArray,GameScreen.this);
					word_form_text.setText((refrenceWrapper.getCase(this)==0)?word.toUpperCase():word.toLowerCase());
					if(checkForCompletion(word))
					{
						saveCoordinates(X1, Y1, X2, Y2);
					}
					animval=2;
				}
			}
			else if(angle>67 && angle<=117)
			{
				Log.e("south....", "*********");
				currentDirection=1;
				x=x1;y=y3;
				if(x>=0 && x<ROWS && y>=0 && y<COLS)
				{
					X1=y3*cellWidth+(cellWidth/2);
					Y1=x3*cellHeight+(cellHeight/3);
					X2=y*cellWidth+(cellWidth/2);
					Y2=(x+1)*(cellHeight)-(cellHeight/3);

					line.onDrawSelf(X1, Y1, X2, Y2);
					backline.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);

					String word=WordIdentifier.getWord_SOUTH(x3, y3, x, y, charArray,GameScreen.this);
					word_form_text.setText((refrenceWrapper.getCase(this)==0)?word.toUpperCase():word.toLowerCase());
					if(checkForCompletion(word))
					{
						saveCoordinates(X1, Y1, X2, Y2);
					}
					animval=3;
				}
			}
			else if(angle>117 && angle<=157)
			{
				Log.e("south west..","**********");
				currentDirection=6;
				x=x1;y=y3-(x1-x3);


				if(x>=0 && x<ROWS && y>=0 && y<COLS)
				{
					X1=(y3*(cellWidth)+cellWidth)-(cellWidth/3);
					Y1=x3*cellHeight+(cellHeight/3);
					X2=y*cellWidth+(cellWidth/3);
					Y2=(x+1)*(cellHeight)-(cellHeight/3);

					line.onDrawSelf(X1, Y1, X2, Y2);
					backline.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);

					String word=WordIdentifier.getWord_SOUTHWEST(x3, y3, x, y, charArray,GameScreen.this);
					word_form_text.setText((refrenceWrapper.getCase(this)==0)?word.toUpperCase():word.toLowerCase());
					if(checkForCompletion(word))
					{
						saveCoordinates(X1, Y1, X2, Y2);
					}
					animval=2;
				}
			}
			else
			{
				Log.e("west...", "*********");

				currentDirection=2;
				x=x3;y=y1;

				if(x>=0 && x<ROWS && y>=0 && y<COLS)
				{
					X1=(y3*(cellWidth)+cellWidth)-(cellWidth/3);
					Y1=x3*cellHeight+(cellHeight/2);
					X2=y*cellWidth+(cellWidth/3);
					Y2=x*cellHeight+(cellHeight/2);

					line.onDrawSelf(X1, Y1, X2, Y2);
					backline.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);

					String word=WordIdentifier.getWord_WEST(x3, y3, x, y, charArray,GameScreen.this);
					word_form_text.setText((refrenceWrapper.getCase(this)==0)?word.toUpperCase():word.toLowerCase());
					if(checkForCompletion(word))
					{
						saveCoordinates(X1, Y1, X2, Y2);
					}
					animval=1;
				}
			}
		}
	}

	/**
	 * Returns true and records the find when the dragged letters, or their reverse when reverse
	 * matching is on, equal a remaining word. The find updates the score, the counters, both word
	 * lists, the sound and the on-screen feedback.
	 */
	boolean checkForCompletion(String word)
	{
		int type = refrenceWrapper.getReverseMatch(this);
		String revword="";String wordFind = "";
		boolean flag=false;
		// Reverse match type 1 also accepts a backward drag: dragging "ASAC" matches a listed
		// "CASA".
		if(type==1){
			for(int i=0;i<word.length();i++)
			{
				revword=word.charAt(i)+revword;
			}
			// The forward reading is tried first, so a word that is its own reverse matches either
			// way.
			if(wordList.contains(word))
			{
				wordFind=word;
				flag=true;
			}
			else if(wordList.contains(revword))
			{
				wordFind=revword;
				flag=true;
			}
		}else{
			if(wordList.contains(word))
			{
				wordFind=word;
				flag=true;
			}
		}

		if(flag)
		{	
			/*caluculation for score */	
			createScore(word);
			// The score uses the dragged letters, which are the same letters either way, so the
			// sum does not change.
			wordFoundPosition=wordList.indexOf(wordFind);
			// The translation is read by index before either list is changed, while both lists are
			// still aligned.
			englistStr=wordListEng.elementAt(wordFoundPosition);
			Log.e("WordLIstEng", wordListEng.get(wordFoundPosition));
			// Setting this makes later touch downs and moves draw nothing.
			stopTouchEvent=true;noOfSelectedWords++;
			// Detaching the line from the drag means the release neither animates nor removes it,
			// so it stays on the layer marking the found word.
			backline=null;
			line=null;
			// A found word leaves the list, so dragging it again is not a new match.
			wordList.remove(wordFind);
			((TextView) findViewById(R.id.wordLeftClassic)).setText(noOfSelectedWords+"/"+ totalNoOfWords);

			wordListEng.remove(englistStr);
			Log.e("removed lEng",""+wordListEng.size());
			Log.e("removed lOrg",""+wordList.size());

			

			// The word event fires for every word and a second time when the found count is a
			// multiple of MyConfig.AdsCount; with a value of 3 that is the 3rd, 6th and later such
			// words.
			RefrenceWrapper.getRefrenceWrapper(this.getParent()).gameEventClassObject.onWordMake();
			
			if(noOfSelectedWords%MyConfig.AdsCount==0){
				RefrenceWrapper.getRefrenceWrapper(this.getParent()).gameEventClassObject.onWordMake();
			}

			sounds_on_word_complete();

			// Uses wordFind, the list spelling, so reversed drags show and score the listed word.
			callForPostExecution(wordFind);
		}

		return flag;
	}

	private void showInterstitial() {
	    if (mInterstitialAd.isLoaded()) {
	      mInterstitialAd.show();
	    }
	  }
	
	public void sounds_on_word_complete(){
		if(SoundManager.getInstance(this).getSoundStatus(this))
		{
			mPlayer.start();
		}
	}

	/**
	 * Shows the feedback for a found word. In daily play it first scores the word as length times
	 * time bonus and records it. It then animates the text, shows and speaks the translation, and
	 * moves the word within the display list.
	 */
	void callForPostExecution(String word)
	{
		String newText=word;
		if(DAILY_GAME_STATE==DAILY_PLAY){
			String score= ((TextView) findViewById(R.id.scoreDaily)).getText().toString();

			int previousScore=0;
			if(score!=null && !score.equals("")){
				previousScore=Integer.parseInt(score);
			}

			// For example, a 4-letter word found 25 seconds after the previous one gets bonus 30
			// and scores 120.
			int scoreOfWord=word.length()*getTimeBonus(scoreSecCount);

			//save in hash
			played_word.add(word);
			scoreHash.put(word, scoreOfWord);
			timeHash.put(word, scoreSecCount);

			totalScore+=scoreOfWord;
			scoreSecCount=0;


			
			wordmade++;
			
			((TextView) findViewById(R.id.scoreDaily)).setText(""+totalScore);
			// The amount shown is the new total minus the total displayed before, which is the
			// word's own score: "+120" above the word.
			int displayScore=totalScore-previousScore;
			newText = "+"+displayScore+"\n"+word;
		}

		new Anim().doTextAnimation(this, gameLayout, (refrenceWrapper.getCase(this)==0)?newText.toUpperCase():newText.toLowerCase(),textSize);

		Toast toast = Toast.makeText(this, englistStr,Toast.LENGTH_SHORT);
		
		speakOut(englistStr);  
		

		// The casts expect the default toast view to be a ViewGroup whose first child is its
		// TextView.
		View toastView = toast.getView(); // This'll return the default View of the Toast.
		TextView toastMessage= (TextView) ((ViewGroup) toastView).getChildAt(0);
		toastMessage.setTextSize(30);
		toastMessage.setTextColor(Color.BLACK);
		toastMessage.setTypeface(refrenceWrapper.getTypeface(this), Typeface.BOLD);
		toast.getView().setBackgroundResource(R.drawable.game_toast_bcg);
		toast.show();

		// Finds the word's original position case-insensitively; if it is not found, position 0 is
		// used.
		int p=0;
		for(int i=0;i<tempWordList.length;i++)
		{
			if(tempWordList[i].equalsIgnoreCase(word))
			{
				p=i;
				break;
			}
		}
		// After the removal above, wordList.size() is the number of words still to find.
		Utility.swapStrings(p,wordList.size(),this);

		ShowGame.setStringInWordLIst(this);
		ShowGame.setWordListBG(this);
	}

	/**
	 * QUEUE_FLUSH drops any utterance still pending, so only the newest translation is spoken. The
	 * rate 0.7 is slower than the normal 1.0.
	 */
	private void speakOut(String wordFoundEngWord) {
		tts.speak(wordFoundEngWord, TextToSpeech.QUEUE_FLUSH, null);    	

		tts.setSpeechRate(0.7f);
	}

	/**
	 * Daily multiplier by seconds since the last word: more than 90 up to 120 gives 5, and each
	 * lower band gives 5 more, up to 40 for 1 to 10 seconds. Zero seconds and anything over 120
	 * give 1; for example 45 seconds gives 20.
	 */
	public int getTimeBonus(int timeInSec){
		int score=1;

		if(timeInSec<=120){
			if(timeInSec>90){
				score=5;
			}else if(timeInSec>60){
				score=10;
			}else if(timeInSec>50){
				score=15;
			}else if(timeInSec>40){
				score=20;
			}else  if(timeInSec>30){
				score=25;
			}else  if(timeInSec>20){
				score=30;
			}else  if(timeInSec>10){
				score=35;
			}else  if(timeInSec>0){
				score=40;
			}
		}
		return score;
	}


	/**
	 * Builds the palette of line colours. Grayscale setting 0 gives 18 colours; any other value
	 * gives a single grey, so every line is the same colour.
	 */
	private void initColor()
	{
		int c = refrenceWrapper.getGrayScale(this);  
		String colorString[];
		if(c==0){
		 colorString = new  String[]{"#ede59b","#dcd59a","#a8a4e0","#96e2c0","#bbe094","#fed086","#f0b9aa","#d3eb8f","#c1e089","#88aae3","#c6b4e3","#f3a9dd","#adf8db","#c6b4e3","#abc0f7","#f7aaaa","#eeb5f6","#b2eafb"};
		}else{
		 colorString = new  String[]{"#a0a0a0"};
		}
		color = new  int[colorString.length];
		for(int i=0;i<colorString.length;i++){
			color[i] = Color.parseColor(colorString[i]);
		}

	}

	/**
	 * Appends one found word's line endpoints, keeping the four vectors the same length.
	 */
	void saveCoordinates(int x1,int y1,int x2,int y2)
	{
		coordinate_X1.add(x1);
		coordinate_Y1.add(y1);
		coordinate_X2.add(x2);
		coordinate_Y2.add(y2);
	}

	/**
	 * Pixel endpoints of the current line. X1 and Y1 also give the shrink pivot on release.
	 */
	int X1;
	int Y1;
	int X2;
	int old_X=-1;
	int old_Y=-1;
	/**
	 * Cells of the drag: (x3, y3) is the start, (x1, y1) the current cell and (x2, y2) the
	 * reference point for FindAngle. old_X and old_Y detect cell changes, and -1 means none yet.
	 */
	int x3,x1,y1,x2,y2,y3,new_X=0,new_Y=0;

	/**
	 * On a worker thread, marks the game finished, deletes the saved state, and relaunches this
	 * screen without extras, which onCreate treats as classic mode.
	 */
	public void startNewGame()
	{
		new Thread(new Runnable() {

			public void run() {
				gameFinish=true;
				ResumeDataHandler.deleteSavedState(GameScreen.this,themeName,GAME_TYPE);
				Intent i=new Intent(GameScreen.this,GameScreen.class);
				finish();
				startActivity(i);
			}
		}).start();
	}



	/**
	 * Cancels and purges the timer and clears the field so startTimer can create a new one. The
	 * ticking sound is paused only if a timer was running and sound is on.
	 */
	private void stopTimer() {
		if(timer!=null)
		{
			timer.cancel();
			timer.purge();
			timer=null;
			if(SoundManager.getInstance(this).getSoundStatus(this)){
				MyMediaPlayer.getMediaplayerTicking(this).pauseMediaPlayer2();
			}
		}	

		System.gc();
	}

	/**
	 * Called once the speech engine created in onCreate is ready. It selects US English for the
	 * translations and then speaks englistStr, which holds the translation of the last found word.
	 */
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			int result = tts.setLanguage(Locale.US);

			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
			} else {
				speakOut(englistStr);  
			}

		} else {
			Log.e("TTS", "Initilization Failed!");
		}
	}

	/**
	 * Starts the one-second clock. Counting runs down in time challenge and up otherwise, and each
	 * tick redraws the clock.
	 */
	public void startTimer()
	{
		if(!gameFinish){
			// Every call on an unfinished game resets the word timer, even when a timer is already
			// running, so a daily bonus counts from the last resume or word.
			scoreSecCount=0;

			// The null check prevents two timers running at once; gameStarted keeps the clock off
			// until a grid is drawn.
			if(timer==null && gameStarted)
			{	
				timer=new Timer("DigitalClock");

				final TextView timerView=(TextView)findViewById(R.id.timerClassic);
				timerView.setText(currentTimeSctring);

				final Runnable updateTask = new Runnable() {

					public void run() {
						// Only the seconds change here; the formatter called next handles the
						// borrow into minutes, or the carry.
						if(GAME_TYPE==TIMECHALLANGE){
							sec--;
						}else{
							sec++;
						}						

						timerView.setText((GAME_TYPE==TIMECHALLANGE)?getCurrentTimeStringForTimeChallenge():getCurrentTimeString());
					}
				};

				if(SoundManager.getInstance(this).getSoundStatus(this)){
					MyMediaPlayer.getMediaplayerTicking(this).startMediaPlayer2();
				}

				// The task runs on the Timer thread and hands each tick to the UI thread. The
				// first tick comes one second after the start.
				timer.scheduleAtFixedRate(new TimerTask() {

					@Override
					public void run() {
						runOnUiThread(updateTask);
					}
				},1000,1000);
			}
		}	
	}


	//Returns the current time in a formatted String
	protected String getCurrentTimeStringForTimeChallenge() {
		// Formats the countdown and handles its borrow: at 00:01:00 the next tick makes sec -1,
		// which becomes 00:00:59. Reaching 00:00:00 stops the clock, sets the lose flag and shows
		// the lose popup with its texts. Each field is padded to two digits.
		scoreSecCount++;

		// The hour field is never decremented here.
		if(sec<0 && min>0){
			min--;
			sec=59;
		}else if(min==0 && sec==0){
			stopTimer();
			GAMELOSE = true;
			((TextView)findViewById(R.id.exitTextView)).setText(getString(R.string.loseheading));
			((TextView)findViewById(R.id.wantToExit_TextView)).setText(getString(R.string.losemsg));
			loseGamePopUpLayout.setVisibility(View.VISIBLE);
		}

		String hourStr=hour+"";
		String minStr=min+"";
		String secStr=sec+"";

		if(sec<10){
			secStr="0"+sec;
		}
		if(min<10){
			minStr="0"+min;
		}
		if(hour<10){
			hourStr="0"+hour;
		}

		currentTimeSctring = hourStr+":"+minStr+":"+secStr;
		return hourStr+":"+minStr+":"+secStr;
	}

	/**
	 * Formats the counting-up clock after carrying: sec 60 becomes one more minute, minute 60
	 * becomes one more hour, and 24 hours wraps back to 00:00:00. newGame calls it after zeroing
	 * the fields to show "00:00:00", which also adds one to scoreSecCount.
	 */
	protected String getCurrentTimeString() {
		scoreSecCount++;

		if(sec>=60){
			min++;
			sec=0;
		}
		if(min>=60){
			min=0;
			hour++;
		}
		// The wrap happens when the hour reaches 24.
		if(hour>=24){
			sec=hour=min=0;
		}

		String hourStr=hour+"";
		String minStr=min+"";
		String secStr=sec+"";

		if(sec<10){
			secStr="0"+sec;
		}
		if(min<10){
			minStr="0"+min;
		}
		if(hour<10){
			hourStr="0"+hour;
		}
		currentTimeSctring = hourStr+":"+minStr+":"+secStr;
		return hourStr+":"+minStr+":"+secStr;
	}


	/**
	 * Plays the completion sound only when sound is on.
	 */
	private void sounds_on_game_complete(){
		if(SoundManager.getInstance(this).getSoundStatus(this))
		{
			mplayer_.start();
		}
	}

	/**
	 * Ends a solved game. It reports the win, deletes the saved state and stops the clock, then
	 * branches by mode. Daily play records the win, sends the player's score and opens the score
	 * screen; daily replay just closes. Time challenge and classic compare the time taken with the
	 * stored best and show the finish panel.
	 */
	public void gameCompleted(){	
		
		RefrenceWrapper.getRefrenceWrapper(this.getParent()).gameEventClassObject.onGameWin();
		ResumeDataHandler.deleteSavedState(this,themeName,GAME_TYPE);
		stopTimer();
		// Blocks the calling thread for 100 ms before the mode-specific step.
		try {
			Thread.sleep(100);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		if(GAME_TYPE==DAILY){
			finish();
			// The intent extras are still readable after finish() is called, because the activity
			// stays alive until this method returns.
			String state = getIntent().getExtras().getString("STATE");

			if(state.equals("play")){
				DAILY_GAME_STATE=DAILY_PLAY;
				refrenceWrapper.getDailypackHandler().put_game_status(this,"game_win"+DailyHomeScreen.date,true);
				refrenceWrapper.getDailypackHandler().updateDailyPackScoreAndTime(played_word, scoreHash, timeHash,currentTimeSctring);
				Intent i = new Intent(this,ScoreScreen.class);
				int totalScore=0;
				String word;
				int wordscore;
				// The total is recomputed from scoreHash over the played words rather than taken
				// from the running field.
				for(int j=0;j<played_word.size();j++){
					word=played_word.elementAt(j);
					wordscore=scoreHash.get(word);
					totalScore+=wordscore;
				}
				// The player record is updated only when logged in, and sent only when a
				// connection is available.
				if(POTDHandler.getLoginStatusFromPref(getApplicationContext())){
					setPlayerAgainAfterWin(totalScore);
						if(refrenceWrapper.internetConnected(this)){	
							refrenceWrapper.networkHandler.hitPlayerOfTheDay(this, returnVector(POTDHandler.getPlayerFromPref(this)));
						}
					else
						 Toast.makeText(getApplicationContext(), getResources().getString(R.string.nointernetmsg), Toast.LENGTH_SHORT).show();
				}
				startActivity(i);	
				finish();
				
			}else{
				sounds_on_game_complete();
				
				DAILY_GAME_STATE=DAILY_REPLAY;
				finish();

			}
		}else if(GAME_TYPE==TIMECHALLANGE){
			sounds_on_game_complete();

			// Remaining seconds on the countdown.
			int secForTimeChallange = hour*60*60 + min*60 + sec;

			//TIME calculation
			int t1 = totalNoOfWords%3;
			int t2 = (totalNoOfWords/3)*4;
			int t3 = (totalNoOfWords/3)*7;
			int t4 = (totalNoOfWords/3)*10;
			t1=t1*8;

			int time = t2+t3+t4+t1;

			// Time taken is the budget minus what remains: with a 71-second budget and 00:00:30
			// left, 41 seconds.
			secForTimeChallange = time-secForTimeChallange;
			
			int tempBestTime= ScoreHandler.getBestTime(this,true);
			// A negative stored best means none yet, so the first result becomes the best.
			// Otherwise only a shorter time replaces it.
			if(tempBestTime<0){
				ScoreHandler.saveBestTime(this,secForTimeChallange,true);
				tempBestTime= ScoreHandler.getBestTime(this,true);
			}else if( secForTimeChallange < tempBestTime){
				ScoreHandler.saveBestTime(this,secForTimeChallange,true);
			}
			
			Object overallScore = refrenceWrapper.storage.getRecordObject("SCORE");

			Log.e("game Completed score...",overallScore +" ");
			((TextView)findViewById(R.id.congrats1)).setTypeface(refrenceWrapper.getTypefaceBold(this));
			((TextView)findViewById(R.id.congrats2)).setTypeface(refrenceWrapper.getTypeface(this));
			((TextView)findViewById(R.id.congrats3)).setTypeface(refrenceWrapper.getTypeface(this));
			((TextView)findViewById(R.id.newGameTextView)).setTypeface(refrenceWrapper.getTypeface(this));
			((TextView)findViewById(R.id.reviewUsTextView)).setTypeface(refrenceWrapper.getTypeface(this));
		

			LinearLayout mainLayoutFinish = (LinearLayout) findViewById(R.id.mainLayoutFinish);
			mainLayoutFinish.setVisibility(View.VISIBLE);
			
			
			findViewById(R.id.refresh).setVisibility(View.GONE);
			
			
			TextView text=(TextView) findViewById(R.id.congrats2);
			text.setText(getResources().getString(R.string.winmsg));

			TextView text1=(TextView) findViewById(R.id.congrats3);
			text1.setText("");

			Button newgame=(Button)findViewById(R.id.newGameButtonLayoutGlow);
			newgame.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					SoundManager.getInstance(GameScreen.this).playSound(0);
					newGame();
				}
			});

			Button review=(Button)findViewById(R.id.reviewButtonLayoutGlow);
			review.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					SoundManager.getInstance(GameScreen.this).playSound(0);
					Reviewer.startReview(GameScreen.this);
				}
			});
			
			
			
		}
		else
		{
			sounds_on_game_complete();
			int secTaken = hour*60*60 + min*60 + sec;

			// Classic keeps its own best time, selected by the false flag, and uses the elapsed
			// clock as the time taken.
			int tempBestTime= ScoreHandler.getBestTime(this,false);
			if(tempBestTime<0){
				ScoreHandler.saveBestTime(this,secTaken,false);
				tempBestTime= ScoreHandler.getBestTime(this,false);
			}else if( secTaken < tempBestTime){
				ScoreHandler.saveBestTime(this,secTaken,false);
				tempBestTime = secTaken ;
			}
			
			
			Object overallScore = refrenceWrapper.storage.getRecordObject("SCORE");

			Log.e("game Completed score...",overallScore +" ");
			((TextView)findViewById(R.id.congrats1)).setTypeface(refrenceWrapper.getTypefaceBold(this));
			((TextView)findViewById(R.id.congrats2)).setTypeface(refrenceWrapper.getTypeface(this));
			((TextView)findViewById(R.id.congrats3)).setTypeface(refrenceWrapper.getTypeface(this));
			((TextView)findViewById(R.id.newGameTextView)).setTypeface(refrenceWrapper.getTypeface(this));
			((TextView)findViewById(R.id.reviewUsTextView)).setTypeface(refrenceWrapper.getTypeface(this));
		

			LinearLayout mainLayoutFinish = (LinearLayout) findViewById(R.id.mainLayoutFinish);
			mainLayoutFinish.setVisibility(View.VISIBLE);
			
			YoYo.with(Techniques.Landing)
			.duration(700)
			.playOn(findViewById(R.id.mainLayoutFinish));
			
			findViewById(R.id.refresh).setVisibility(View.GONE);
			
			
			TextView text=(TextView) findViewById(R.id.congrats2);
			// The labels are in Spanish; both values are shown in whole seconds.
			text.setText("Mejor Tiempo : "+tempBestTime+" seconds");

			TextView text1=(TextView) findViewById(R.id.congrats3);
			text1.setText("Su Tiempo : "+secTaken+" seconds");

			Button newgame=(Button)findViewById(R.id.newGameButtonLayoutGlow);
			newgame.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					SoundManager.getInstance(GameScreen.this).playSound(0);
					newGame();
				}
			});

			Button review=(Button)findViewById(R.id.reviewButtonLayoutGlow);
			review.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					SoundManager.getInstance(GameScreen.this).playSound(0);
					Reviewer.startReview(GameScreen.this);
				}
			});
		}
	}

	/**
	 * Packs the stored player into the seven positional fields the network call expects, in the
	 * order date, device id, name, picture, score, game time, id.
	 */
	private Vector<String> returnVector(Player playerFromPref) {
		Vector<String> vec= new Vector<String>();
		vec.add(playerFromPref.getDate());
		vec.add(playerFromPref.getDeviceId());
		vec.add(playerFromPref.getPlayerName());
		vec.add(playerFromPref.getProfilePic());
		vec.add(playerFromPref.getScore());
		vec.add(playerFromPref.getGametime());
		vec.add(playerFromPref.getId());
		return vec;
	}

	/**
	 * Updates the stored player with the current date (spaces replaced by dashes), the daily total
	 * and the finishing clock text.
	 */
	private void setPlayerAgainAfterWin(int totalScore) {
		Player player =POTDHandler.getPlayerFromPref(getApplicationContext());
		player.setDate(MyConfig.CURRENT_DATE.replace(" ", "-"));
		player.setScore(totalScore+"");
		player.setGametime(currentTimeSctring);
		POTDHandler.setPlayerToPref(getApplicationContext(), player);
	}

	/**
	 * Adds the letter values of the word to the stored overall score and starts the count-up
	 * animation. For "CASA": 3+1+1+1 = 6, so a stored 100 becomes 106.
	 */
	private void createScore(String word){
		//create score
		int sum=0;
		// Letter values are defined for upper case only, so each lower-case letter counts 1.
		for(int i=0;i<word.length();i++){
			sum+=getLetterValue(word.charAt(i));
		}
		// With no stored total, only this word's sum is saved below, which starts the total.
		Object overallScore = refrenceWrapper.storage.getRecordObject("SCORE");
		Log.e("overall score....",overallScore+" ");
		if(overallScore!=null){	
			sum+=(Integer)overallScore;	
			scoreText.setText("Score: "+sum);
			totalScoreCounter=sum;
			new ScoreIncrmentThread().start();
		}
		refrenceWrapper.storage.addRecordStore("SCORE", sum);
	}

	/**
	 * True when any blocking layer is visible, in which case touches, the clock and the buttons
	 * hold still. Daily mode checks only its exit popup. The other modes check, in order, the
	 * exit, restart, loading, exit-game, review, lose and invitation layers.
	 */
	public boolean isPopupActive(){
		boolean flag=false;
		LinearLayout mainInner = (LinearLayout) findViewById(R.id.mainLayoutInner);

		if(GAME_TYPE==DAILY){
			if(dailyExitPopUpLayout.getVisibility()==View.VISIBLE){
				flag=true;
			}
		}else{
			if(isExit){
				flag=true;
			}else if(isNewGame){
				flag=true;
			}else if(mainInner.getVisibility()==View.VISIBLE){
				flag=true;			
			}
			else if(findViewById(R.id.exitGameLayout).getVisibility()==View.VISIBLE){
				flag=true;

			}else if(findViewById(R.id.reviewLayout).getVisibility()==View.VISIBLE){
				flag=true;
			}else if(GAME_TYPE==TIMECHALLANGE && loseGamePopUpLayout.getVisibility()==View.VISIBLE){
				flag=true;
			}

			else if(findViewById(R.id.invitation_popup).getVisibility()==View.VISIBLE){
				flag=true;

			}
		}
		return flag;
	}

	/**
	 * True while the exit layer is showing.
	 */
	boolean isExit=false;
	/**
	 * Toggles the exit layer and binds its buttons each time: yes closes the screen, no hides the
	 * layer, and review hides it and opens the review flow.
	 */
	public void onExit(){
		final RelativeLayout exitLayout = (RelativeLayout) findViewById(R.id.exitLayout);
		int opacity = 200;
		int intColor = Color.argb(opacity,0,0,0);
		exitLayout.setBackgroundColor(intColor); 

		if(isExit){
			isExit=false;
			exitLayout.setVisibility(View.GONE);
		}else{
			isExit=true;
			exitLayout.setVisibility(View.VISIBLE);
		}

		Button yesExit=(Button)findViewById(R.id.yesButtonLayoutGlow);
		yesExit.setTypeface(refrenceWrapper.getTypeface(this));
		yesExit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SoundManager.getInstance(GameScreen.this).playSound(0);
				finish();
				overridePendingTransition(0,R.anim.activity_outtransition);
			}
		});
		
		

		Button noExit=(Button)findViewById(R.id.noExitButtonLayoutGlow);
		noExit.setTypeface(refrenceWrapper.getTypeface(this));
		noExit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SoundManager.getInstance(GameScreen.this).playSound(0);
				isExit=false;
				exitLayout.setVisibility(View.GONE);
			}
		}); 

		Button review=(Button)findViewById(R.id.reviewButtonLayoutGlow);
		review.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SoundManager.getInstance(GameScreen.this).playSound(0);
				isExit=false;
				exitLayout.setVisibility(View.GONE);
				Reviewer.startReview(GameScreen.this);
			}
		}); 

	}

	/**
	 * True while the review prompt is showing.
	 */
	boolean isReview=false;
	/**
	 * Toggles the review prompt. Review-now stores the "REVIEW" record, starts the clock and opens
	 * the review flow; later defers to reviewLater.
	 */
	public void onReview(){
		final RelativeLayout reviewLayout = (RelativeLayout) findViewById(R.id.reviewLayout);
		int opacity = 200;
		int intColor = Color.argb(opacity,0,0,0);
		reviewLayout.setBackgroundColor(intColor); 

		if(isReview){
			isReview=false;
			reviewLayout.setVisibility(View.GONE);
		}else{
			isReview=true;
			reviewLayout.setVisibility(View.VISIBLE);
		}

		((TextView)findViewById(R.id.reviewpopTextView)).setTypeface(refrenceWrapper.getTypeface(this));

		Button reviewButton=(Button)findViewById(R.id.reviewNowLayoutGlow);
		reviewButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SoundManager.getInstance(GameScreen.this).playSound(0);
				startTimer();
				refrenceWrapper.addRecordStore(GameScreen.this, "REVIEW", "ok");
				isReview=false;
				reviewLayout.setVisibility(View.GONE);
				Reviewer.startReview(GameScreen.this);
				fromrefresh=false;
			}
		});

		Button laterButton=(Button)findViewById(R.id.laterButtonLayoutGlow);
		laterButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SoundManager.getInstance(GameScreen.this).playSound(0);
				reviewLater();
			}
		});
	}
	/**
	 * Set when a hint or exit popup was shown by this screen, and blocks onResume from restarting
	 * the clock.
	 */
	boolean popUpShown=false;

	/**
	 * Closes the review prompt and resumes the clock without storing "REVIEW", so the prompt
	 * returns after the next restart.
	 */
	protected void reviewLater() {
		RelativeLayout reviewLayout = (RelativeLayout) findViewById(R.id.reviewLayout);
		startTimer();
		isReview=false;
		reviewLayout.setVisibility(View.GONE);
		fromrefresh=false;
		AdStart.showInterstitial();
		Log.e("Try Showing Interestial", "Interestitial");
	}

	/**
	 * Toggles the restart popup. fromrefresh follows its visibility, so lifecycle callbacks do not
	 * restart the clock while it is open. The popup's buttons start a new game, close it, or open
	 * the leaderboard.
	 */
	public  void onNewGame(){
		LinearLayout newgameLayout = (LinearLayout) findViewById(R.id.restart_popup);	
		YoYo.with(Techniques.Landing)
		.duration(700)
		.playOn(findViewById(R.id.restart_popup));
		int opacity = 200;
		int intColor = Color.argb(opacity,0,0,0);
		newgameLayout.setBackgroundColor(intColor); 
		newgameLayout.setClickable(true);

		// A second call while the popup is open hides it again.
		if(isNewGame){
			isNewGame=false;
			newgameLayout.setVisibility(View.GONE);
			fromrefresh=false;
		}
		else{
			isNewGame=true;
			newgameLayout.setVisibility(View.VISIBLE);
			fromrefresh=true;
		}
		((TextView)findViewById(R.id.restart_text)).setTypeface(refrenceWrapper.getTypefaceBold(this));

		Button yesExit=(Button)findViewById(R.id.btn_yes);
		yesExit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SoundManager.getInstance(GameScreen.this).playSound(0);
				Log.e("new game click..","********");
				newGame();
			}
		});

		Button noExit=(Button)findViewById(R.id.btn_no);
		noExit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SoundManager.getInstance(GameScreen.this).playSound(0);
				noNewGame();

			}
		});
		// The leaderboard is started with request code 55, which onActivityResult treats as a
		// return from the restart popup.
		LinearLayout btn_leaderboard = (LinearLayout) findViewById(R.id.lLayshowLB);
		btn_leaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	((LinearLayout) findViewById(R.id.restart_popup)).setVisibility(View.GONE);
        		gameStarted=false;
        		Intent intent = new Intent(GameScreen.this, LB_Activity.class);
        		startActivityForResult(intent,55);
        		overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
            }
		});
	}

	/**
	 * Plays the exit animation and hides the popup after 700 ms, the length of the animation. The
	 * restart state is cleared and the clock restarts immediately.
	 */
	protected   void noNewGame() {

		final LinearLayout newgameLayout = (LinearLayout) findViewById(R.id.restart_popup);

		YoYo.with(Techniques.TakingOff)
		.duration(700)
		.playOn(findViewById(R.id.restart_popup));

		newgameLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				newgameLayout.setVisibility(View.GONE);
			}
		}, 700);
		isNewGame=false;
		startTimer();
		fromrefresh=false;
	}

	/**
	 * Binds the exit-game layer once from onCreate. Yes reports the exit and closes the screen; no
	 * hides the layer and resumes the clock.
	 */
	public void prepareexitLayout(){
		final RelativeLayout exitLayout = (RelativeLayout) findViewById(R.id.exitGameLayout);
		final int opacity = 200;
		final int intColor = Color.argb(opacity,0,0,0);
		exitLayout.setBackgroundColor(intColor); 
		exitLayout.setVisibility(View.GONE);

		((TextView)findViewById(R.id.headerExitGameTextView)).setTypeface(refrenceWrapper.getTypefaceBold(this));

		Button yesExit=(Button)findViewById(R.id.exitYesButtonLayoutGlow);
		yesExit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SoundManager.getInstance(GameScreen.this).playSound(0);
				RefrenceWrapper.getRefrenceWrapper(GameScreen.this).gameEventClassObject.onGameExit();
				finish();
			}
		});

		Button noExit=(Button)findViewById(R.id.exitNoButtonLayoutGlow);
		noExit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SoundManager.getInstance(GameScreen.this).playSound(0);
				YoYo.with(Techniques.TakingOff)
				.duration(700)
				.playOn(findViewById(R.id.newGameLayoutAnim));

				exitLayout.setVisibility(View.GONE);
				startTimer();
			} 
		});
	}

	/**
	 * Resets all per-game state, shows the loading layer and its animation again, then rebuilds
	 * through startGame. In classic mode initGame may still restore a saved state for this theme
	 * if one of the current size exists.
	 */
	public void newGame()
	{
		StartAppAd.showAd(this);
		GAMELOSE=false;
		gamefresh=true;
		RelativeLayout bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
		// Removes whatever the previous game placed in the bottom layout.
		bottomLayout.removeAllViews();
		
		isNewGame=false;
		gameFinish=false;
		stopTouchEvent=false;
		charArray=null;
		wordList= new Vector<String>();
		wordListEng= new Vector<String>();
		tempWordList=null;
		totalNoOfWords=0;
		noOfSelectedWords=0;
		coordinate_X1 = new Vector<Integer>();
		coordinate_X2 = new Vector<Integer>();
		coordinate_Y1 = new Vector<Integer>();
		coordinate_Y2 = new Vector<Integer>();
		
		
		sec=0;
		min=0;
		hour=0;
		
		TextView Timerview=(TextView)findViewById(R.id.timerClassic);
		// Shows 00:00:00, since the fields were just zeroed.
		Timerview.setText(getCurrentTimeString());
		
		LinearLayout mainLayoutFinish = (LinearLayout) findViewById(R.id.mainLayoutFinish);
		mainLayoutFinish.setVisibility(View.GONE);
		
		findViewById(R.id.refresh).setVisibility(View.VISIBLE);
		
		// Only the time-challenge save is deleted here.
		if(GAME_TYPE==TIMECHALLANGE){
			ResumeDataHandler.deleteSavedState(GameScreen.this,themeName,GAME_TYPE);
		}
		
		Log.e("saved state..."," "+ResumeDataHandler.getState(GameScreen.this,themeName,GAME_TYPE));
		LinearLayout newgameLayout = (LinearLayout) findViewById(R.id.restart_popup);	
		newgameLayout.setVisibility(View.GONE);

		LinearLayout mainInner = (LinearLayout) findViewById(R.id.mainLayoutInner);
		mainInner.setVisibility(View.VISIBLE);

		// Must be false before the thread starts, or it would exit at once.
		loop=false;
		myThread mt = new myThread();
		mt.start();
		
		startGame();
	}

	/**
	 * Letter score for an upper-case letter: 1, 2, 3, 4, 5, 8 or 10 by group. Any other character,
	 * including lower-case letters, counts 1.
	 */
	private int getLetterValue(char value){	
		switch(value)
		{
		case 'A':
		case 'E':
		case 'I':
		case 'L':
		case 'N':
		case 'O':
		case 'R':
		case 'S':
		case 'T':
		case 'U':
			return 1;
		case 'D':
		case 'G':
			return 2;
		case 'B':
		case 'C':
		case 'M':
		case 'P':
			return 3;
		case 'F':
		case 'H':
		case 'V':
		case 'W':
		case 'Y':
			return 4;
		case 'K':
			return 5;
		case 'J':
		case 'X':
			return 8;
		case 'Q':
		case 'Z':
			return 10;
		default:
			return 1;
		}
	}

	/**
	 * Keeps the display awake while this window is visible, until the flag is cleared.
	 */
	public void keepScreenOn()
	{
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	void stopKeepingScreenOn(){
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Resumes the clock on return to a running game with no pending restart and no popup showing.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if(!gameFinish && !fromrefresh && !isPopupActive()){
			Log.e("restart..", "start timer");
			startTimer();
		}
	}

	/**
	 * popUpShown also blocks the restart while a hint or exit popup opened by this screen is up.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(gameStarted && !fromrefresh && !isPopupActive() && !popUpShown ){
			startTimer();
		}



	}

	/**
	 * Saves classic and time-challenge progress when the screen leaves the foreground; daily games
	 * are not saved. The clock is stopped after the save.
	 */
	@Override
	protected void onPause() 
	{

		super.onPause();

		if(!gameFinish && gameStarted){
			if(GAME_TYPE==CLASSIC || GAME_TYPE==TIMECHALLANGE){
				if(!isdatareadasset){
					ResumeDataHandler.saveState(GameScreen.this,themeName,GAME_TYPE);
				}	
			}
		}
		
		stopTimer();

	}

	/**
	 * Clears keep-screen-on, releases the wake lock if held, and stops the clock.
	 */
	@Override
	protected void onStop() {
		super.onStop();

		stopKeepingScreenOn();

		if(wakeLock!=null && wakeLock.isHeld()){
			wakeLock.release();
		}

		stopTimer();
	}

	/**
	 * Releases the speech engine and both media players before the activity goes away.
	 */
	@Override
	protected void onDestroy() {
		if(tts!=null){
			tts.stop();
			tts.shutdown();
		}
		mPlayer.release();
		mplayer_.release();
		super.onDestroy();
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	/**
	 * Back key handling, in priority order. It is swallowed while loading, closes the restart
	 * popup or review prompt, or hides the wait layer. In a running game it toggles the mode's
	 * exit popup, and a daily replay leaves instead. Otherwise the screen closes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK){
			// While the grid is still loading, back is consumed and ignored.
			if (findViewById(R.id.mainLayoutInner).getVisibility()==View.VISIBLE) {  
				return true;
			}
			else  if (findViewById(R.id.restart_popup).getVisibility()==View.VISIBLE) {  
				noNewGame();
				return true;
			}
			else if (isReview){
				reviewLater();
				return true;
			}

			else if (findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE) {  
				switchToScreen(R.id.waitLayout, false);
				startTimer();
				return true; 
			}else if(gameStarted && !gameFinish){
				// Daily play toggles its exit popup and pauses the clock while it shows.
				if(GAME_TYPE==DAILY){
					if(DAILY_GAME_STATE==DAILY_PLAY){

						if(dailyExitPopUpLayout.isShown()){
							popUpShown=false;
							dailyExitPopUpLayout.setVisibility(View.INVISIBLE);
							startTimer();
						}else{
							popUpShown=true;
							dailyExitPopUpLayout.setVisibility(View.VISIBLE);
							YoYo.with(Techniques.Landing)
							.duration(700)
							.playOn(dailyExitPopUpLayout);
							stopTimer();
						}
					}else{
						finish();
						DailyHomeScreen.isExitFromGame=true;
					}
					return true;
				}else if(GAME_TYPE==TIMECHALLANGE){
					// Before a loss, the lose popup is reused as the exit prompt with the exit
					// text.
					if( !GAMELOSE ){
					((TextView)findViewById(R.id.exitTextView)).setText(getString(R.string.loseheading));
					((TextView)findViewById(R.id.wantToExit_TextView)).setText(getString(R.string.dailyExit));
					if(loseGamePopUpLayout.isShown()){
						popUpShown=false;
						loseGamePopUpLayout.setVisibility(View.INVISIBLE);
						startTimer();
					}else{
						popUpShown=true;
						loseGamePopUpLayout.setVisibility(View.VISIBLE);
						YoYo.with(Techniques.Landing)
						.duration(700)
						.playOn(loseGamePopUpLayout);
						stopTimer();
					}
					return true;
					}else{
						// After a loss, back is not consumed, so the system handles it.
						return false;
					}
				}else{
					// Classic toggles the exit-game layer and also shows an interstitial when
					// opening it.
					if(findViewById(R.id.exitGameLayout).getVisibility()==View.VISIBLE){  
						findViewById(R.id.exitGameLayout).setVisibility(View.GONE);
						startTimer();
						popUpShown=false;
					}else{
						popUpShown=true;
						findViewById(R.id.exitGameLayout).setVisibility(View.VISIBLE);
						YoYo.with(Techniques.Landing)
						.duration(700)
						.playOn(findViewById(R.id.exitGameLayoutAnim));
						stopTimer();
						AdStart.showInterstitial();
					}
					return true;
				}
			}else{
				// No running game: the screen closes and the ticking sound is paused.
				finish();
				GAMELOSE=false;
				MyMediaPlayer.getMediaplayerTicking(getApplicationContext()).pauseMediaPlayer2();
				Log.e("game screen back...","leaving");
				return true;
			}

		}
		else {
			return super.onKeyDown(keyCode, event);
		  }
	}


	/**
	 * The "Hint_Value" preferences hold the hint count under "hint". commit writes synchronously.
	 */
	public void SavePreferences(String key, int value)
	{
		SharedPreferences sharedPreferences = getSharedPreferences("Hint_Value", Activity.MODE_PRIVATE);              
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		Log.e("put.."+value, "hint count");
		editor.commit(); 
	}

	/**
	 * Returns the stored value, or the given default when the key is missing.
	 */
	public int LoadPreferences(String key, int value)
	{
		SharedPreferences sharedPreferences = getSharedPreferences("Hint_Value", Activity.MODE_PRIVATE);
		Log.e("get.."+sharedPreferences.getInt(key, value), "hint count");
		return sharedPreferences.getInt(key, value);
	}

	/**
	 * Stores the last hinted word under "hintWord", which setHint compares against to avoid
	 * charging twice.
	 */
	public void SaveWordPreferences(String key, String value){
		SharedPreferences sharedPreferences = getSharedPreferences("Hint_Value", Activity.MODE_PRIVATE);              
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit(); 
	}

	public String LoadWordPreferences(String key, String value){
		SharedPreferences sharedPreferences = getSharedPreferences("Hint_Value", Activity.MODE_PRIVATE);
		return sharedPreferences.getString(key, value);
	}

	@Override
	public void finish() {

		super.finish();
	}

	/**
	 * Animates the score label from lastScore up to totalScoreCounter, one step every 60 ms.
	 * lastScore is moved to the target at once, so the next animation starts from there. Step size
	 * depends on the gap: 6 points step by 1, and 750 points step by 30.
	 */
	class ScoreIncrmentThread extends Thread{	

		int count=0;
		@Override
		public void run() {
			try{
				// The gap is fixed at the start, so the step size stays the same for the whole
				// animation.
				int diff=totalScoreCounter-lastScore;
				count = lastScore;
				lastScore = totalScoreCounter; 

				while(count<totalScoreCounter){
					Thread.sleep(60);

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Log.e("count", ""+count);
							setNumber(count);
						}
					});

					// Each UI update reads count when it runs, so it can show a value a step ahead
					// of the one posted.
					if(diff>10000){
						count+=1000;
					}else if(diff>5000){
						count+=400;
					}else if(diff>1000){
						count+=80;
					}else if(diff>500){
						count+=30;
					}else if(diff>100){
						count+=5;
					}else if(diff>50){
						count+=2;
					}else{
						count+=1;
					}

					if(count>totalScoreCounter){
						count=totalScoreCounter;
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}			
	}

	/**
	 * Starts at 0, so the first animation in onCreate counts up from zero.
	 */
	int lastScore=0;
	public void setNumber(int number) {
		scoreText.setText("Score: "+number);	
	}

	/**
	 * Target value of the score animation, set before each ScoreIncrmentThread starts.
	 */
	int totalScoreCounter;

}
