/*
 * Runs one round of a timed two-player word search. setGame decodes a numeric game id into a theme
 * and puzzle and resets the countdown. onResume then shows the loading panel, starts the
 * colour-cycling thread and calls startGame, which builds the grid off the UI thread and starts
 * the timer once the round may begin. Drags on the grid are snapped to one of eight directions in
 * handleActionMove, and the covered letters are checked by checkForCompletion, which updates the
 * local, stored and leaderboard scores. Score, start, request, name, theme, variant and time
 * messages are byte arrays sent through the Play Games real-time API to every other joined
 * participant of the room kept on HomeScreen. onCreate must run first, because every other method
 * reads the activity and reference wrapper it stores.
 */
package com.selvavex.trap;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.data.structure.ResumeData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.dorderel.wordsearchspanish.R;
import com.zenbezo.adapter.NewHomeListAdapter;

import java.lang.reflect.Array;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class GameScreenMultiPlayer{

	/**
	 * Set by setGame from the decoded theme index and passed to Game.getGame. onCreate falls back
	 * to "Actors" when it is still null.
	 */
	public static String themeName;

	/**
	 * Static view that receives the touch listener and hosts the selection line and circle. Grid
	 * cells are looked up on it by the tag "row_col".
	 */
	public static RelativeLayout gameLayout;

	/**
	 * Last touch position in pixels. It is divided by the cell size to get a grid cell.
	 */
	public static int X_Coordinate;

	public static int Y_Coordinate;

	/**
	 * When true, startTimer returns at once. It also decides whether the back key opens the exit
	 * overlay or leaves the room.
	 */
	public boolean gameFinish=false;

	/**
	 * These four vectors are filled together by saveCoordinates, so index i across all of them
	 * gives the pixel start and end of the i-th found word's line.
	 */
	public Vector<Integer> coordinate_X1=new Vector<Integer>();
	public Vector<Integer> coordinate_Y1=new Vector<Integer>();
	public Vector<Integer> coordinate_X2=new Vector<Integer>();
	public Vector<Integer> coordinate_Y2=new Vector<Integer>();

	/**
	 * When non-null, startGame also redraws the word list background and the saved lines through
	 * ShowGame.
	 */
	public ResumeData data;

	int Y2=-1;

	RelativeLayout winPopUp=null;

	public static int textSize = 0;
	/**
	 * Pixel size of one grid cell, computed in initGame as the layout size divided by the row or
	 * column count. Touch positions map to cells by integer division with these values.
	 */
	public int  cellWidth = 0, cellHeight = 0;
	/**
	 * Cell handled by the last move. ACTION_UP resets it to -1 so that the first move of the next
	 * drag is never mistaken for "same cell".
	 */
	int old_X = -1, old_Y = -1;
	/**
	 * new_X is the row, taken from the vertical touch position, and new_Y is the column, taken
	 * from the horizontal one.
	 */
	int new_X = 0, new_Y = 0;
	/**
	 * X1 and Y1 hold the pixel start of the current line, and X2 with the field Y2 its pixel end,
	 * as computed in handleActionMove.
	 */
	int X1, X2, Y1;
	int x1,x2,x3;
	int y1,y2,y3;
	/**
	 * Overwritten in initGame by parsing ROW and COL.
	 */
	public int ROWS = 10, COLS = 10;
	int x, y;
	/**
	 * Set in handleActionMove: 0 east, 1 south, 2 west, 3 north, 4 north-east, 5 south-east, 6
	 * south-west, 7 north-west.
	 */
	int currentDirection = -1;
	/**
	 * Incremented at each drag start. Taken modulo the palette length, it cycles the line colours.
	 */
	public int colorCounter = 0;
	/**
	 * Count of words found this round. It is shown as the score and sent as one byte in score
	 * messages.
	 */
	public int noOfSelectedWords = 0;
	public int totalNoOfWords = 0;
	public static int wordListTextSize = 0;
	/**
	 * Set true by checkForCompletion after a hit and cleared by setGame. While true, ACTION_DOWN
	 * and ACTION_MOVE create or extend no line.
	 */
	public boolean stopTouchEvent = false;

	/**
	 * sec counts down from totalTime. hour and min are only set to zero here, so scoreSecCount
	 * equals sec.
	 */
	public int  sec = 120, hour=0,min=0;

	public Timer timer;

	private TextView timerView;

	/**
	 * Custom-drawn timer, created once in setGame and only redrawn on later rounds.
	 */
	protected TimerView timerView1;

	private int gameNum;

	private int themeIndex;

	public   boolean shownWinnerScreen;

	/**
	 * Words still to find. checkForCompletion removes each word as it is found.
	 */
	public Vector<String> wordList;

	/**
	 * Grid letters indexed [row][column], filled by initGame from the generator's flat array.
	 */
	public char[][] charArray;

	/**
	 * Line of the drag in progress. It is null when no drag is active or after a word was found in
	 * the current drag.
	 */
	Lexicon line;
	private Circle circle;
	public int[] color;

	private Animation lineanim1;

	/**
	 * Set by handleActionMove to 1 for horizontal, 2 for diagonal and 3 for vertical lines.
	 */
	private int animval;

	/**
	 * Array copy of the word list taken in initGame. Unlike wordList, it keeps found words, so
	 * callForPostExecution can locate a found word's original index.
	 */
	public String[] tempWordList;

	RelativeLayout dailyExitPopUpLayout;

	/**
	 * startTimer creates a timer only when this is true. startGame sets it at the same moment it
	 * starts the timer.
	 */
	boolean gameStarted=false;

	private Animation animation1;
	private ScaleAnimation animation;


	public Dialog dialogPeerNotFound;

	private boolean signedIn;

	private HomeScreen activity;

	protected boolean fromrefresh;

	/**
	 * Set when this device pressed start. startGame then starts the timer right away and does not
	 * send a start message.
	 */
	public boolean waitingForPeer;

	public boolean playingWithoutPeer;

	/**
	 * Seconds used so far, equal to totalTime minus sec. It is sent zero-padded to three digits in
	 * the final score.
	 */
	public int timeTaken;

	int GAME_TYPE=0;
	final int CLASSIC=0;
	final int DAILY=1;
	int DAILY_GAME_STATE=-1;
	int DAILY_PLAY=0;
	int DAILY_REPLAY=1;

	int scoreSecCount=0;
	String currentTimeSctring="";
	/**
	 * Length of the countdown in seconds. setGame copies it into sec, and the final score and
	 * winner screen use it when time runs out.
	 */
	int totalTime=180;

	/**
	 * Grid size as text, parsed in initGame.
	 */
	private String ROW="10";
	private String COL="10";

	/**
	 * One of the flags isPopupActive checks before accepting touches.
	 */
	boolean isNewGame=false;

	/**
	 * Five-byte buffer shared by broadcastScore, broadcastStart and broadcastRequest. Each
	 * overwrites only its leading bytes, so the bytes a message does not set still hold what an
	 * earlier message wrote.
	 */
	byte[] mMsgBuf=new byte[5];

	RefrenceWrapper refrenceWrapper;
	/**
	 * The id digits are read as characters. For 105012, substring(1,3) gives "05", so the theme
	 * index is 5, and substring(4) gives "12", so the game number is 12. Index 3 is the play-type
	 * digit, and the leading 1 keeps a theme index such as "05" from losing its zero when the id
	 * passes through int.
	 */
	public void setGame(int game){
		String gameString=game+"";
		Log.e("game...",game+"");

		// Clears the state of any previous round before the new one is set up.
		stopTouchEvent=false;

		playingWithoutPeer=false;

		activity.peersDisconnected=false;

		timerView = (TextView) activity.findViewById(R.id.timerClassic);

		((TextView)activity.findViewById(R.id.peerScore)).setText("0");
		((TextView)activity.findViewById(R.id.myScore)).setText("0");

		LinearLayout mainInner=(LinearLayout)activity.findViewById(R.id.mainLayoutInner);
		// Shows the waiting panel. isPopupActive blocks grid touches while it is visible, and
		// startGame hides it when the timer starts.
		mainInner.setVisibility(View.VISIBLE);

		// game id digits: [1,3) theme index, [4,end) game number
		gameNum=Integer.parseInt(gameString.substring(4,gameString.length()));
		themeIndex=Integer.parseInt(gameString.substring(1,3));

		themeName=refrenceWrapper.getThemeHandler(activity).getThemeName(themeIndex);

		activity.sentFinalMsg=false;


		Log.e("gaemstring..",gameString);
		Log.e("themeindex..",themeIndex+" ");
		Log.e("themename..",themeName);
		Log.e("gamenum...",gameNum+"");


		// Lets the colour-cycling thread started by onResume keep running until the timer starts.
		loop=false;

		gameFinish=false;

		sec=totalTime;
		timerView.setText(getCurrentTimeString());

		// Centres the timer view horizontally on the screen. For a 1080 px wide display and a 300
		// px wide layout, left is 540 - 150 = 390 and right is 690.
		if(timerView1==null){

			RelativeLayout timerLayout = (RelativeLayout)activity.findViewById(R.id.timeLayout);

			int top = ((RelativeLayout.LayoutParams)timerLayout.getLayoutParams()).topMargin;
			int left = activity.getWindowManager().getDefaultDisplay().getWidth()/2 - timerLayout.getLayoutParams().width/2;

			int right = left+timerLayout.getLayoutParams().width;
			int bottom = top+timerLayout.getLayoutParams().height;

			timerView1=new TimerView(activity,left,top,right,bottom);
			timerLayout.addView(timerView1);
		}else{
			timerView1.onDrawSelfStart();
		}
		timeTaken=0;
	}

	/**
	 * Replaces the remaining seconds with a decimal string. Non-numeric text throws
	 * NumberFormatException from parseInt.
	 */
	public void setTimePeerPlayed(String time){
		sec=Integer.parseInt(time);
		timerView1.onDrawSelf();
	}

	/**
	 * Stores the activity and reference wrapper, wires the start, cancel, dialog, exit and
	 * finish-screen buttons, and sets typefaces and the score pop animation. It must run before
	 * any other method here.
	 */
	public void onCreate(final HomeScreen homeScreen) {
		this.activity=homeScreen;
		refrenceWrapper=RefrenceWrapper.getRefrenceWrapper(homeScreen);

		activity.findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ignores the press while the game, friend-selection or finish screen is showing,
				// or while no theme is chosen.
				if(activity.findViewById(R.id.gameScreen).getVisibility()==View.VISIBLE
						|| activity.findViewById(R.id.selectFriendLayout).getVisibility()==View.VISIBLE || activity.findViewById(R.id.mainLayoutFinishMulti).getVisibility()==View.VISIBLE ||refrenceWrapper.getSelectPlayerScreen().theme==null){
					return;
				}
				activity.resetGameVars();

				String themeIndex=refrenceWrapper.getThemeHandler(activity).getThemeIndex(refrenceWrapper.getSelectPlayerScreen().theme.getName());


				byte[] gameIndex=refrenceWrapper.getGridCounterIndex(activity,refrenceWrapper.getSelectPlayerScreen().theme.getName());


				// The variant is "1" + two-digit theme index + play-type digit + the last byte of
				// the grid counter index, which is the layout setGame decodes.
				activity.variant="1"+themeIndex+HomeScreen.typeOfMultiPlay+((int)gameIndex[gameIndex.length-1]);


				Log.e("set variant on sender side.."+activity.variant,"..variant");

				setGame(Integer.parseInt(activity.variant));

				waitingForPeer=true;

				((ImageView)activity.findViewById(R.id.peerImg)).setImageResource(R.drawable.question);

				// This side starts its round directly, and waitingForPeer makes startGame begin
				// the timer without waiting for a start message.
				onResume();
			}
		});

		// Uses the same visibility guard as start, then stops the waiting music and leaves the
		// room.
		activity.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(activity.findViewById(R.id.gameScreen).getVisibility()==View.VISIBLE
						|| activity.findViewById(R.id.selectFriendLayout).getVisibility()==View.VISIBLE || activity.findViewById(R.id.mainLayoutFinishMulti).getVisibility()==View.VISIBLE || refrenceWrapper.getSelectPlayerScreen().theme==null){
					return;
				}	

				MyMediaPlayer.getMediaplayerWaiting(activity).pauseMediaPlayer1();			
				activity.leaveRoom();
			}
		});

		if(themeName==null){
			themeName="Actors";
		}


		// The score text grows to 1.2 times its size over 500 ms and then animation1 shrinks it
		// back. animation1's end resets the colour that updateMyScore sets to red.
		animation = new ScaleAnimation(1, 1.2f, 1, 1.2f, .5f, .5f);
		animation.setDuration(500);
		animation.setFillAfter(true);

		animation1 = new ScaleAnimation(1.2f, 1, 1.2f, 1, .5f, .5f);
		animation1.setDuration(500);
		animation1.setFillAfter(true);

		animation.setAnimationListener(
				new Animation.AnimationListener() {		 
					@Override
					public void onAnimationStart(Animation animation) {
					}		 
					@Override
					public void onAnimationRepeat(Animation animation) {
					}		 
					@Override
					public void onAnimationEnd(Animation animation) {
						((TextView)activity.findViewById(R.id.myScore)).startAnimation(animation1);
					}
				});


		animation1.setAnimationListener(
				new Animation.AnimationListener() {		 
					@Override
					public void onAnimationStart(Animation animation) {
					}		 
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					@Override
					public void onAnimationEnd(Animation animation) {	
						((TextView)activity.findViewById(R.id.myScore)).setTextColor(Color.WHITE);
					}
				});

		// Full-screen translucent dialog on a dark backdrop that cannot be cancelled, so only its
		// yes and no buttons close it.
		dialogPeerNotFound=new Dialog(activity,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		View view=activity.getLayoutInflater().inflate(R.layout.peerleft, null);
		view.setBackgroundColor(Color.argb(200, 0, 0,0));
		dialogPeerNotFound.setContentView(view);
		dialogPeerNotFound.setCancelable(false);
		((TextView)dialogPeerNotFound.findViewById(R.id.message)).setText("Peer Not Found !");
		((TextView)dialogPeerNotFound.findViewById(R.id.grid2)).setText(activity.getResources().getString(R.string.notfound));

		((TextView)dialogPeerNotFound.findViewById(R.id.message)).setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView)dialogPeerNotFound.findViewById(R.id.grid2)).setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView)dialogPeerNotFound.findViewById(R.id.grid2)).setTypeface(refrenceWrapper.getTypeface(activity));


		((TextView)dialogPeerNotFound.findViewById(R.id.yesButton)).setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView)dialogPeerNotFound.findViewById(R.id.noButton)).setTypeface(refrenceWrapper.getTypeface(activity));




		// Yes switches to playing alone, but only acts while the wait layout is visible. It then
		// starts GameScreen for a result and hides the wait layout.
		dialogPeerNotFound.findViewById(R.id.yesButtonLayoutGlow).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refrenceWrapper.getGameMulti(activity).playingWithoutPeer=true;

				if(activity.findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE){



					Intent intent=new Intent(activity,GameScreen.class);
					activity.startActivityForResult(intent,NewHomeListAdapter.GET_INVITATION_ID_IFANY);

					MyMediaPlayer.getMediaplayerWaiting(activity).pauseMediaPlayer1();
					activity.switchToScreen(R.id.waitLayout,false);

					dialogPeerNotFound.dismiss();
				}
			}
		});
		// No leaves the room and closes the dialog.
		dialogPeerNotFound.findViewById(R.id.noButtonLayoutGlow).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("quit...","leaving");
				activity.leaveRoom();
				dialogPeerNotFound.dismiss();
			}
		});
		
		
		((TextView)activity.findViewById(R.id.myName1)).setText("Me");
		((TextView)homeScreen.findViewById(R.id.timerClassic)).setText(totalTime+"");
		
		((TextView)activity.findViewById(R.id.wordsearchloading1)).setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView)activity.findViewById(R.id.wordsearchloading2)).setTypeface(refrenceWrapper.getTypeface(activity));
		
		prepareexitLayout();
		
		
		
		

		
		((TextView)activity.findViewById(R.id.peerScore)).setTypeface(refrenceWrapper.getTypeface(activity));;
		((TextView)activity.findViewById(R.id.myScore)).setTypeface(refrenceWrapper.getTypeface(activity));;

		
		((TextView)activity.findViewById(R.id.timerClassic)).setTypeface(refrenceWrapper.getTypeface(activity));;
		

		
		((TextView)activity.findViewById(R.id.wordLeftClassicText)).setTypeface(refrenceWrapper.getTypeface(activity));;
		((TextView)activity.findViewById(R.id.wordLeftClassicText1)).setTypeface(refrenceWrapper.getTypeface(activity));;


		((TextView)activity.findViewById(R.id.congrats1Multi)).setTypeface(refrenceWrapper.getTypeface(activity));;
		((TextView)activity.findViewById(R.id.congrats1Msg)).setTypeface(refrenceWrapper.getTypeface(activity));;


		((TextView)activity.findViewById(R.id.newGameTextView)).setTypeface(refrenceWrapper.getTypeface(activity));;
		((TextView)activity.findViewById(R.id.reviewUsTextView)).setTypeface(refrenceWrapper.getTypeface(activity));;
		
		
		
		// New game plays a click and hides the multiplayer finish screen.
		ImageView newgame=(ImageView)activity.findViewById(R.id.newGameButtonLayoutGlowMulti);
		newgame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SoundManager.getInstance(activity).playSound(0);
				activity.switchToScreen(R.id.mainLayoutFinishMulti,false);
			}
		});
		
		// Review opens the review flow, then hides the finish screen.
		ImageView review=(ImageView)activity.findViewById(R.id.reviewButtonLayoutGlow1);
		review.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SoundManager.getInstance(activity).playSound(0);
				Reviewer.startReview(activity);
				activity.switchToScreen(R.id.mainLayoutFinishMulti,false);
			}
		});
	}

	/**
	 * Prepares the in-game exit confirmation: a hidden dark overlay with fonts and yes/no
	 * handlers. Both buttons do nothing while the wait or friend-selection layout is visible.
	 */
	public void prepareexitLayout(){
		final RelativeLayout exitLayout=(RelativeLayout)activity.findViewById(R.id.exitGameLayout);

		int opacity=200;
		int intColor=Color.argb(opacity, 0, 0,0);
		exitLayout.setBackgroundColor(intColor);

		exitLayout.setVisibility(View.GONE);
		
		
		((TextView)activity.findViewById(R.id.headerExitGameTextView)).setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView)activity.findViewById(R.id.exitTextViewMulti)).setTypeface(refrenceWrapper.getTypeface(activity));
		
		((TextView)activity.findViewById(R.id.exitYesButtonTextVIew)).setTypeface(refrenceWrapper.getTypeface(activity));
		((TextView)activity.findViewById(R.id.exitNoButtonTextView)).setTypeface(refrenceWrapper.getTypeface(activity));


		ImageView yesExit=(ImageView)activity.findViewById(R.id.exitYesButtonLayoutGlow);
		// Yes stops the timer, hides the game screen and leaves the room.
		yesExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(activity.findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE || activity.findViewById(R.id.selectFriendLayout).getVisibility()==View.VISIBLE){
					return;
				}
				SoundManager.getInstance(activity).playSound(0);

				Log.e("exit game click..","********");
				stopTimer();	
				activity.switchToScreen(R.id.gameScreen,false);
				Log.e("exit...","leaving");

				Log.e("exit..","waitlayout");
				activity.leaveRoom();

			}
		});

		// No only hides the overlay and keeps the timer running.
		ImageView noExit=(ImageView)activity.findViewById(R.id.exitNoButtonLayoutGlow);
		noExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(activity.findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE || activity.findViewById(R.id.selectFriendLayout).getVisibility()==View.VISIBLE){
					return;
				}
				SoundManager.getInstance(activity).playSound(0);

				exitLayout.setVisibility(View.GONE);
			}
		});
	}	

	/**
	 * Clears the grid, waits 2000 ms, builds the puzzle on a background thread, then draws it and
	 * decides on the UI thread whether the timer starts.
	 */
	public void startGame(){
		mainLayout=(RelativeLayout) activity.findViewById(R.id.mainLayoutMulti);

		mainLayout.removeAllViews();

		mainLayout.postDelayed(new Runnable() {

			@Override
			public void run() {
				new Thread(){
					@Override
					public void run() {


						// Runs off the UI thread, yet reads the grid layout's measured size to
						// size the cells.
						initGame();

						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {

								Calendar calendar=Calendar.getInstance();
								long time=calendar.getTimeInMillis();	

								updateMyScore();

								Log.e("post execute","************");
								// Equal to sec here, since initGame resets hour and min to zero.
								scoreSecCount = hour*60*60+min*60+sec;
								currentTimeSctring= getCurrentTimeString();

								ShowGame.drawGame(activity, GameScreenMultiPlayer.this);
								ShowGame.drawWordList(activity, GameScreenMultiPlayer.this);

								ShowGame.setStringInWordLIst(GameScreenMultiPlayer.this,activity);
								// The argument is ignored, and the listener is attached to
								// gameLayout.
								setOnTouchListener(null);

								if(data != null){
									ShowGame.setWordListBG(GameScreenMultiPlayer.this, activity);
									ShowGame.drawLines( GameScreenMultiPlayer.this, activity);
								}

								// When playing alone, the round starts at once without counting
								// peers.
								if(playingWithoutPeer){
									LinearLayout mainInner=(LinearLayout)activity.findViewById(R.id.mainLayoutInner);
									mainInner.setVisibility(View.GONE);
									gameStarted=true;

									startTimer();
									loop=true;
								}else{

									// Each device that finishes drawing adds one. When the count
									// reaches 2, both sides are ready and the timer starts.
									activity.connectedUsers++;

									Log.e(activity.connectedUsers+" ","connected users");
									
								
									if(activity.connectedUsers>=2){
										LinearLayout mainInner=(LinearLayout)activity.findViewById(R.id.mainLayoutInner);
										mainInner.setVisibility(View.GONE);
										gameStarted=true;
									
										startTimer();
										loop=true;
									}


									// The side that did not press start announces readiness with a
									// start message. The side that pressed start, marked by
									// waitingForPeer, starts its timer immediately.
									if(!waitingForPeer){
										broadcastStart();
									}else{
										LinearLayout mainInner=(LinearLayout)activity.findViewById(R.id.mainLayoutInner);
										mainInner.setVisibility(View.GONE);
										gameStarted=true;
									
										startTimer();
										loop=true;
									}
								}
							}
						});			
					}
				}.start();
			}			

		}, 2000);
	}

	/**
	 * Chooses the line palette and cell size, asks Game for the puzzle, records the grid counter,
	 * and reshapes the flat letters into charArray. Cell height is the layout height divided by
	 * ROWS, so 900 px over 10 rows gives 90.
	 */
	private void initGame(){
		initColor();

		ROWS = Integer.parseInt(ROW);
		Log.e("ROWS...",ROWS+" ");
		cellHeight = ((RelativeLayout) activity.findViewById(R.id.mainLayoutMulti)).getHeight() / ROWS;

		COLS = Integer.parseInt(COL);
		Log.e("COLS...",COLS+" ");

		cellWidth = ((RelativeLayout) activity.findViewById(R.id.mainLayoutMulti)).getWidth() / COLS;

		hour = 0;
		min = 0;

		Game game=new Game();
		// Game.getGame fills a flat, row-major letter array and the word list for the chosen theme
		// and puzzle number.
		game.getGame(ROWS, COLS, activity, Constants.MAX_LENGTH, themeName, gameNum);

		refrenceWrapper.setGridCounterIndexMultiplay(activity, themeName, gameNum);

		int[] dimensions = {ROWS, COLS};
		charArray = (char[][])Array.newInstance(char.class, dimensions);


		int index=0;

		// Row-major copy: cell [i][j] comes from flat index i*COLS+j, so row 2, column 3 of a
		// 10-column grid reads index 23.
		for(int i= 0;i<ROWS;i++){
			for(int j =0;j<COLS;j++){
				charArray[i][j]=game.charArray[index];
				index++;
			}
		}

		wordList=game.wordList;

		tempWordList = Utility.getStringArray(wordList);

		totalNoOfWords = wordList.size();
		noOfSelectedWords=0;	

	}


	public RelativeLayout mainLayout;

	/**
	 * Installs the drag handler on gameLayout. Down starts a coloured line, move extends it cell
	 * by cell, and up restores the cell styling and shrinks the line away.
	 */
	void setOnTouchListener(View v){


		v=gameLayout;

		v.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent motionEvent) {

				// Touches are swallowed while any overlay or the waiting panel is up.
				if(isPopupActive()){
					return true;
				}



				X_Coordinate = (int) motionEvent.getX();
				Y_Coordinate = (int) motionEvent.getY();

				int action = motionEvent.getAction();
				// Converts pixels to a cell. With cellWidth 90, a touch at x = 250 falls in column
				// 2.
				new_Y = X_Coordinate / cellWidth;
				new_X = Y_Coordinate / cellHeight;

				if (action == MotionEvent.ACTION_DOWN) {
					// Removes a line and circle left from a previous drag whose delayed removal
					// has not yet run.
					if (line != null){

						gameLayout.removeView(line);

						if(circle != null){
							gameLayout.removeView(circle);

						}
						line = null;
						circle = null;						
					}
					if( stopTouchEvent){

						line = null;

					}else{

						// The anchor is the touched cell. The reference point uses the same row
						// and column COLS, off the right edge, so FindAngle measures the drag
						// against a horizontal line.
						x3 = new_X;
						y3 = new_Y;
						x2 = new_X;
						y2 = COLS;

						// Stroke width is half plus a fifth of a cell, so a 90 px cell gives 45 +
						// 18 = 63. The circle uses half plus a sixth, which gives 60.
						line = new Lexicon(activity, color[colorCounter%(color.length)], cellWidth/2+cellWidth/5);
						circle = new Circle(activity, color[colorCounter%(color.length)], cellWidth/2+cellWidth/6);
						colorCounter++;

						gameLayout.addView(line);
						gameLayout.addView(circle);

					}

				} else if (action == MotionEvent.ACTION_MOVE) {

					if (stopTouchEvent) {

						Log.e("touch"+stopTouchEvent,"stop touch");
						line = null;	

					}else{
						// Moves within the same cell are skipped. No line also means no extension,
						// which happens after stopTouchEvent or a hit.
						if (new_X == old_X && new_Y == old_Y) {
							// still on the same cell

						} else if (line != null) {
							handleActionMove();
						}
					}
				} else if (action == MotionEvent.ACTION_UP) {

					// Forgets the last cell so the next drag's first move is processed.
					old_X = -1;
					old_Y = -1;	

					// Restores every cell's typeface and grey colour, undoing the highlighting
					// applied while dragging.
					for (int i = 0; i < ROWS; i++) {
						for (int j = 0; j < COLS; j++) {
							TextView tv =  ((TextView)gameLayout.findViewWithTag(i+"" + '_' +j));
							tv.setTypeface(refrenceWrapper.getTypefaceBold(activity),Typeface.NORMAL);	
							tv.setTextColor(Color.parseColor("#797979"));
						}
					}



					if(line != null){
						// The pivot is the line's start as a fraction of the line view's size. If
						// the view spans 900 px and X1 is 30, the shrink centres at about 0.033 of
						// its width.
						float toLeft=((float)X1/(line.getRight()-line.getLeft()));

						float toTop=((float)Y1/(line.getBottom()-line.getTop()));

						if(animval == 1){
							lineanim1 = new ScaleAnimation(1f, 0f,1f, 0f, Animation.RELATIVE_TO_SELF , toLeft, Animation.RELATIVE_TO_SELF, toTop);
						}else if(animval == 2){
							lineanim1 = new ScaleAnimation(1f, 0f,1f, 0f, Animation.RELATIVE_TO_SELF , toLeft, Animation.RELATIVE_TO_SELF, toTop);
						}else{
							lineanim1 = new ScaleAnimation(1f, 0f,1f, 0f, Animation.RELATIVE_TO_SELF , toLeft, Animation.RELATIVE_TO_SELF, toTop);
						}	

						lineanim1.setDuration(250);


						if(lineanim1!=null){
							line.startAnimation(lineanim1);
							// The end circle goes at once, while the line shrinks for 250 ms and
							// is removed afterwards.
							gameLayout.removeView(circle);
							circle=null;

							final View upLine = line;
							gameLayout.postDelayed(new Runnable() {								
								@Override
								public void run() {
									gameLayout.removeView(upLine);	
									// A drag started since the release keeps its own line and circle.
									if(line == upLine){
										if(circle != null){
											gameLayout.removeView(circle);

										}
										line = null;
										circle = null;				
									}

								}
							}, lineanim1.getDuration());
						}else{
							gameLayout.removeView(line);
							line=null;
						}
					}else if(circle != null){
						gameLayout.removeView(circle);
						circle = null;
					}
				}

				return true;
			}
		}
		);
	}



	/**
	 * Snaps the drag from the anchor cell to one of eight directions, draws the line to the
	 * snapped end cell and checks the covered letters. Angle bands are 0-22 east, 23-67 diagonal,
	 * 68-117 vertical, 118-157 the other diagonal, and anything else west.
	 */
	private void handleActionMove() {

		old_X = new_X;
		old_Y = new_Y;

		x1 = new_X;
		y1 = new_Y;

		// Angle between the current cell and the reference point, measured at the anchor (x3, y3).
		int angle = FindAngle.findAngle(x1,y1,x2,y2,x3,y3);


		// A current row at or above the anchor selects the upward half (E, NE, N, NW, W). A row
		// below it selects the downward half (E, SE, S, SW, W).
		if (x1 <= x3){
			if(angle >= 0 && angle <=22){
				//EAST

				currentDirection = 0;
				// Horizontal moves keep the anchor row and follow only the finger's column.
				x = x3;	
				y = y1;

				// An end cell outside the grid leaves the previous line as drawn.
				if (x >= 0 && x < ROWS && y >= 0 && y < COLS){

					// The start is inset a third of a cell from the leading edge. With 90 px
					// cells, anchor (4,2) and end column 6, this gives X1 = 210, Y1 = 405, X2 =
					// 7*90 - 30 = 600 and Y2 = 405.
					X1 = (y3 * cellWidth) + (cellWidth/3);
					Y1 = (x3 * cellHeight) + (cellHeight/2);
					X2 = ((y+1) * cellWidth) - (cellWidth/3);
					Y2 = (x * cellHeight) + (cellHeight/2);

					line.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);
					animval = 1;
					String word =  WordIdentifier.getWord_EAST(x3, y3, x, y, charArray, this, activity);

					// On a hit, the line's pixel ends are kept so ShowGame can redraw the found
					// word.
					if(checkForCompletion(word)){
						saveCoordinates(X1, Y1, X2, Y2);
					}

				}
			}else if(angle>22 && angle <=67){
				//NORTH EAST
				Log.e("north....east.......","**********");
				currentDirection = 4;
				x = x1;
				// Forces an exact diagonal: the column grows by as many steps as the row shrinks.
				// Anchor (5,2) with the finger in row 3 ends at (3,4).
				y = y3 + (x3 - x1);

				if (x >= 0 && x < ROWS && y >= 0 && y < COLS){	

					X1 = (y3 * cellWidth) + (cellWidth/3);
					Y1 = ((x3+1) * cellHeight) - (cellHeight/3);
					X2 = ((y+1) * cellWidth) - (cellWidth/3);
					Y2 = (x * cellHeight) + (cellHeight/3);

					line.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);

					String word =  WordIdentifier.getWord_NORTHEAST(x3, y3, x, y, charArray, this, activity);

					if(checkForCompletion(word)){
						saveCoordinates(X1, Y1, X2, Y2);
					}
					animval = 2;
				}
			}else if(angle>67 && angle <=117){
				//NORTH
				Log.e("north...........","**********");
				currentDirection = 3;
				// Vertical moves keep the anchor column and follow only the finger's row.
				x = x1;
				y = y3;

				if (x >= 0 && x < ROWS && y >= 0 && y < COLS){

					X1 = (y3 * cellWidth) + (cellWidth/2);
					Y1 = ((x3+1) * cellHeight) - (cellHeight/3);
					X2 = (y * cellWidth) + (cellWidth/2);
					Y2 = (x * cellHeight) + (cellHeight/3);

					line.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);

					String word =  WordIdentifier.getWord_NORTH(x3, y3, x, y, charArray, this, activity);

					if(checkForCompletion(word)){
						saveCoordinates(X1, Y1, X2, Y2);
					}
					animval = 3;
				}
			}else if(angle>117 && angle <=157){
				//NORTH WEST
				Log.e("north west...........","**********");
				currentDirection = 7;
				x = x1;
				// The mirror of north-east: the column shrinks by the number of rows moved up.
				// Anchor (5,4) with the finger in row 3 ends at (3,2).
				y = y3 - (x3 - x1);

				if (x >= 0 && x < ROWS && y >= 0 && y < COLS){

					X1 = ((y3+1) * cellWidth) - (cellWidth/3);
					Y1 = ((x3+1) * cellHeight) - (cellHeight/3);
					X2 = (y * cellWidth) + (cellWidth/3);
					Y2 = (x * cellHeight) + (cellHeight/3);

					line.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);

					String word =  WordIdentifier.getWord_NORTHWEST(x3, y3, x, y, charArray, this, activity);

					if(checkForCompletion(word)){
						saveCoordinates(X1, Y1, X2, Y2);
					}
					animval = 2;
				}
			}else{
				//WEST
				Log.e(" west...........","**********");
				currentDirection = 2;
				x = x3;
				y = y1;

				if (x >= 0 && x < ROWS && y >= 0 && y < COLS){

					// The start sits on the anchor cell's right side and the end on the left side
					// of the end cell, because the line runs leftward.
					X1 = ((y3+1) * cellWidth) - (cellWidth/3);
					Y1 = (x3 * cellHeight) + (cellHeight/2);
					X2 = (y * cellWidth) + (cellWidth/3);
					Y2 = (x * cellHeight) + (cellHeight/2);

					line.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);

					String word =  WordIdentifier.getWord_WEST(x3, y3, x, y, charArray, this, activity);


					if(checkForCompletion(word)){
						saveCoordinates(X1, Y1, X2, Y2);
					}

					animval = 1;

				}
			}
		}else{

			// The downward half reuses the east and west rules. Only the diagonals and the
			// vertical change sign.
			if(angle >= 0 && angle <=22){
				//EAST
				Log.e("east...","***********");
				currentDirection = 0;
				x = x3;	
				y = y1;

				if (x >= 0 && x < ROWS && y >= 0 && y < COLS){

					X1 = (y3 * cellWidth) + (cellWidth/3);
					Y1 = (x3 * cellHeight) + (cellHeight/2);
					X2 = ((y+1) * cellWidth) - (cellWidth/3);
					Y2 = (x * cellHeight) + (cellHeight/2);

					line.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);
					animval = 1;
					String word =  WordIdentifier.getWord_EAST(x3, y3, x, y, charArray, this, activity);

					if(checkForCompletion(word)){
						saveCoordinates(X1, Y1, X2, Y2);
					}

				}
			}else if(angle > 22 && angle <=67){				
				//SOUTH EAST
				Log.e("south east ...","***********");
				currentDirection = 5;
				x = x1;
				// Column grows by the rows moved down. Anchor (2,1) with the finger in row 5 ends
				// at (5,4).
				y = y3 + (x1 - x3);

				if (x >= 0 && x < ROWS && y >= 0 && y < COLS){

					X1 = (y3 * cellWidth) + (cellWidth/3);
					Y1 = (x3 * cellHeight) + (cellHeight/3);
					X2 = ((y+1) * cellWidth) - (cellWidth/3);
					Y2 = ((x+1) * cellHeight) - (cellHeight/3);

					line.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);

					String word =  WordIdentifier.getWord_SOUTHEAST(x3, y3, x, y, charArray, this, activity);

					if(checkForCompletion(word)){

						saveCoordinates(X1, Y1, X2, Y2);

					}

					animval = 2;
				}

			}else if(angle > 67 && angle <=117){

				//SOUTH
				Log.e("south....","*********");
				currentDirection = 1;
				x = x1;
				y = y3;

				if (x >= 0 && x < ROWS && y >= 0 && y < COLS){

					// Line runs from a third down the anchor cell to a third above the bottom of
					// the end cell, centred horizontally.
					X1 = (y3 * cellWidth) + (cellWidth/2);
					Y1 = (x3 * cellHeight) + (cellHeight/3);
					X2 = (y * cellWidth) + (cellWidth/2);
					Y2 = ((x+1) * cellHeight) - (cellHeight/3);

					line.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);

					String word =  WordIdentifier.getWord_SOUTH(x3, y3, x, y, charArray, this, activity);



					if(checkForCompletion(word)){

						saveCoordinates(X1, Y1, X2, Y2);

					}
					animval = 3;
				}
			}else if(angle > 117 && angle <=157){
				//SOUTH WEST
				Log.e("south west..","**********");
				currentDirection = 6;
				x = x1;
				// Column shrinks by the rows moved down. Anchor (2,6) with the finger in row 5
				// ends at (5,3).
				y = y3 - (x1 - x3);

				if (x >= 0 && x < ROWS && y >= 0 && y < COLS){

					X1 = ((y3+1) * cellWidth) - (cellWidth/3);
					Y1 = (x3 * cellHeight) + (cellHeight/3);
					X2 = (y * cellWidth) + (cellWidth/3);
					Y2 = ((x+1) * cellHeight) - (cellHeight/3);

					line.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);

					String word =  WordIdentifier.getWord_SOUTHWEST(x3, y3, x, y, charArray, this, activity);


					if(checkForCompletion(word)){

						saveCoordinates(X1, Y1, X2, Y2);

					}

					animval = 2;
				}
			}else{
				//WEST
				Log.e("west...","*********");

				currentDirection = 2;
				x = x3;
				y = y1;

				if (x >= 0 && x < ROWS && y >= 0 && y < COLS){

					X1 = ((y3+1) * cellWidth) - (cellWidth/3);
					Y1 = (x3 * cellHeight) + (cellHeight/2);
					X2 = (y * cellWidth) + (cellWidth/3);
					Y2 = (x * cellHeight) + (cellHeight/2);

					line.onDrawSelf(X1, Y1, X2, Y2);
					circle.onDrawSelf(X2, Y2);

					String word =  WordIdentifier.getWord_WEST(x3, y3, x, y, charArray, this, activity);


					if(checkForCompletion(word)){

						saveCoordinates(X1, Y1, X2, Y2);

					}
					animval = 1;

				}
			}

		}


	}


	/**
	 * Returns true when the traced word, or its reverse if reverse matching is on, is still in
	 * wordList. A hit also scores, stops the drag, removes the word and runs the found-word
	 * animation.
	 */
	boolean checkForCompletion(String word){
		boolean result=true;

		int type= refrenceWrapper.getReverseMatch(activity);

		String wordFind="";
		boolean isWordFound=false;

		if(type==1){
			String reverseWord="";

			// Builds the reverse by prepending each letter, so "GATO" becomes "OTAG". The forward
			// spelling is tested first.
			for(int i=0;i<word.length();i++){
				reverseWord=word.charAt(i)+reverseWord;
			}

			if (wordList.contains(word)) {

				isWordFound=true;
				wordFind=word;

			}else if(wordList.contains(reverseWord)){

				wordFind=reverseWord;
				isWordFound=true;

			}
		}else if (wordList.contains(word)) {

			isWordFound=true;
			wordFind=word;
		}
		Log.e("is word found...",isWordFound+" ");

		if (isWordFound) {
			// Passes the traced spelling. A reversed match has the same letters, so the letter
			// score is identical.
			createScore(word);		
			// Clearing line and setting stopTouchEvent end the current drag at the found word.
			stopTouchEvent = true;
			noOfSelectedWords += 1;

			scoreOnePoint();
			line = null;		

			// Removes only the first equal entry, so a word listed twice can be found twice.
			wordList.remove(wordFind);
			callForPostExecution(wordFind);

		}else{
			result=false;
		}
		return result;
	}

	/**
	 * Plays the found-word animation, then updates the word list display.
	 */
	void callForPostExecution(String word){

		Log.e("WORD",""+currentTimeSctring);

		Log.e("SCOR COUNT ",""+scoreSecCount);

		Log.e("WORD",""+word.length());

		new Anim().doTextAnimation(activity, this, gameLayout, word,textSize);


		int swap_index=0;

		// Case-insensitive search in the unmodified snapshot. If nothing matches, index 0 is
		// passed on.
		for(int i=0;i<tempWordList.length;i++){

			if(tempWordList[i].equalsIgnoreCase(word)){
				swap_index=i;
				break;
			}
		}
		// The second argument is the count of words still unfound, already reduced by the removal
		// in checkForCompletion.
		Utility.swapStrings(swap_index, wordList.size(), this);

		ShowGame.setStringInWordLIst(this, activity);

		ShowGame.setWordListBG(this, activity);

	}



	/**
	 * Builds the line palette. A grayscale setting of 1 selects the 18-colour list, and any other
	 * value a single colour. colorCounter 20 over 18 colours picks index 2.
	 */
	private void initColor() {

		int type= refrenceWrapper.getGrayScale(activity);

		String[] colorValues={"#515151"};
		
		if(type==1){
    		colorValues=new String[]{"#e8df78", "#b1b04d", "#8392ff",     "#79f4a0", "#91ea68",        "#f1b962", "#f8957d", "#b8e775", "#a3ca63", "#6f98e5", "#9687fb", "#eb87c5", "#af84ea", "#7796e7", 
    				"#e67070", "#da78e8", "#74cbe6", "#7ae8be"};
    	}

		color = new int[colorValues.length];
		for(int i=0;i<colorValues.length;i++){
			color[i] = Color.parseColor(colorValues[i]);
		}

	}

	/**
	 * Appends the pixel start and end of a found word's line to the four parallel vectors.
	 */
	void saveCoordinates(int x1,int y1,int x2,int y2){

		coordinate_X1.add(x1);
		coordinate_Y1.add(y1);
		coordinate_X2.add(x2);
		coordinate_Y2.add(y2);		
	}	


	/**
	 * Pauses the ticking sound and cancels the timer. Setting it to null lets a later startTimer
	 * create a fresh one.
	 */
	void stopTimer(){

		if(activity!=null){ 

			MyMediaPlayer.getMediaplayerTicking(activity).pauseMediaPlayer2();

			if(timer!=null){
				timer.cancel();
				timer.purge();
				timer=null;
			}		

			System.gc();

		}
	}

	/**
	 * Starts the ticking sound when sound is on and, if no timer exists and the round has started,
	 * ticks once a second. Repeated calls therefore do not stack timers.
	 */
	public void startTimer(){

		Log.e("start timer..","******timer");

		if(gameFinish){
			return;
		}
		if(SoundManager.getInstance(activity).getSoundStatus(activity)){
			MyMediaPlayer.getMediaplayerTicking(activity).startMediaPlayer2();
		}			

		Log.e("start timer..","******");

		scoreSecCount = 100;
		if(timer==null && gameStarted){
			timer = new Timer("DigitalClock");

			// Runs on the UI thread because it updates views. The TimerTask only posts it there.
			final Runnable updateTask = new Runnable() {				
				@Override
				public void run() {

					sec--;

					timerView1.onDrawSelf();

					timerView.setText(getCurrentTimeString());

					// At zero, the round ends. Alone or as the starting side, the winner screen
					// shows locally. Every side in a room sends its final score.
					if(sec<=0){


						stopTimer();

						timeTaken=totalTime;

						Log.e(playingWithoutPeer+" ","playing without peer");
						if(playingWithoutPeer){
							activity.showWinnerScreen(totalTime+"");
							activity.switchToScreen(R.id.gameScreen,false);

							playingWithoutPeer=false;
						}else if(waitingForPeer){
							activity.showWinnerScreen(totalTime+"");
							activity.switchToScreen(R.id.gameScreen,false);
							broadcastScore(true);
						}else{
							if(!playingWithoutPeer){
								broadcastScore(true);
							}
						}

					}else{
						// For example, with 150 seconds left of 180, timeTaken is 30.
						timeTaken=totalTime-sec;
					}
				}
			};


			// The zero initial delay makes the first tick run immediately, so the display drops
			// from 180 to 179 as soon as the timer starts.
			timer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					activity.runOnUiThread(updateTask);
				}
			}, 0, 1000);
		}
	}


	/**
	 * Sends the word count to every other joined participant. Final scores carry the time used and
	 * go reliably with a delivery callback. Interim updates go unreliably and carry only the first
	 * two meaningful bytes.
	 */
	void broadcastScore(boolean finalScore){
		Log.e("broadcasting...", " broadcasting "+finalScore);

		// 'F' marks the final score, 'U' an interim update
		mMsgBuf[0] = (byte) (finalScore?'F':'U');
		// Counts above 127 wrap negative in the byte cast.
		mMsgBuf[1] = (byte) noOfSelectedWords;

		Log.e(activity.mParticipants+"..","participants");
		Log.e(activity+"..","activity");
		// Send the signal to remote players

		if(activity.mParticipants != null){

			for (Participant p : activity.mParticipants) {
				// Skips this device and anyone not yet joined.
				if (p.getParticipantId().equals(activity.mMyId) || p.getStatus() != Participant.STATUS_JOINED) {
					continue;
				}

				Log.e("room id.."+activity.mRoomId,"send msg");

				String timeString=timeTaken+"";
				
				// Pads the time to three characters: 7 becomes "007", 45 becomes "045", and 180
				// stays "180". Bytes 2-4 are the ASCII digit characters.
				if(timeTaken<10){
					timeString="00"+timeTaken;
				}else if(timeTaken<100){
					timeString="0"+timeTaken;
				}
				
				if(finalScore){
					mMsgBuf[2] = (byte)timeString.charAt(0);
					mMsgBuf[3] = (byte)timeString.charAt(1);
					mMsgBuf[4] = (byte)timeString.charAt(2); 
					if (activity.mRoomId != null) {
						try {
							Log.e("sending msg final..","sending msg final..");
							Games.RealTimeMultiplayer.sendReliableMessage(activity.getApiClient(), reliableMsgSentcallback, mMsgBuf,
									activity.mRoomId, p.getParticipantId());
							// Records that the final score was handed to the API. Delivery is
							// confirmed later in reliableMsgSentcallback.
							activity.sentFinalMsg=true;
						} catch (Exception e) {
							Log.e("....","exception");
							e.printStackTrace();
						}
					}
				}else{
					Log.e("interim room id.."+activity.mRoomId,"send msg");
					if (activity.mRoomId != null) {
						try {
							Games.RealTimeMultiplayer.sendUnreliableMessage(activity.getApiClient(), mMsgBuf,
									activity.mRoomId, p.getParticipantId());
						} catch (Exception e) {
							Log.e("....","exception");
							e.printStackTrace();
						}
					}
				}
			}

		}
	}
	// leaves the room when the start message could not be delivered
	private RealTimeMultiplayer.ReliableMessageSentCallback startReliableMsgSentcallback = new RealTimeMultiplayer.ReliableMessageSentCallback() {
		@Override
		public void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId) {
			// Any status other than STATUS_OK counts as a failed delivery.
			if(statusCode!=GamesStatusCodes.STATUS_OK){

				Toast.makeText(activity, "Disconnected", Toast.LENGTH_LONG).show();
				activity.leaveRoom();
			}
		}
	};

	/**
	 * Sends the start signal 'S', 0 reliably to each other joined participant. Without a room id,
	 * it shows an alert and hides the game screen.
	 */
	void broadcastStart(){
		Log.e("************","broadcastStart");
		mMsgBuf[0] = 'S';
		mMsgBuf[1] = 0;

		for (Participant p : activity.mParticipants) {

			// don't send to self
			if (p.getParticipantId().equals(activity.mMyId)) {
				continue;
			}
			if(p.getStatus() != Participant.STATUS_JOINED){
				continue;
			}

			Log.e("************"+activity.mRoomId,"broadcastStart");


			if (activity.mRoomId != null) {
				Log.e("************"+activity.mRoomId,"send msg start");
				Games.RealTimeMultiplayer.sendReliableMessage(activity.getApiClient(), startReliableMsgSentcallback, mMsgBuf, activity.mRoomId,
						p.getParticipantId());
			}else{
				activity.showAlert("*******8", "room not valid");
				activity.switchToScreen(R.id.gameScreen,false);
			}
		}
	}

	// on a failed final score delivery the winner screen is shown locally
	private RealTimeMultiplayer.ReliableMessageSentCallback reliableMsgSentcallback=new RealTimeMultiplayer.ReliableMessageSentCallback() {

		@Override
		public void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId) {

			if (statusCode != GamesStatusCodes.STATUS_OK) {
				// Shows the raw status code, then ends the round locally.
				Toast.makeText(activity, statusCode+"", Toast.LENGTH_LONG).show();

				activity.switchToScreen(R.id.gameScreen,false);
				activity.showWinnerScreen(totalTime+"");


			}
		}
	};
	/**
	 * Sends this player's name and country as one reliable message with no delivery callback. Both
	 * strings are encoded with the platform's default charset.
	 */
	public void broadcastName(String name,String countryName){
		Log.e(".."+name,"username");
		byte[] name1 = name.getBytes();
		byte[] countryname= countryName.getBytes();

		// format: N<name>_<country>
		byte[] name2=new byte[name1.length+countryname.length+2];

		name2[0] = 'N';

		int count=0;

		// Fills bytes 1 onward. For a 3-byte name and a 2-byte country the array is 7 bytes: 'N',
		// the name at 1-3, '_' at 4, the country at 5-6.
		for(int i=0;i<name2.length-1;i++){

			if(i<name1.length){
				name2[i+1]=name1[i];
			}else{
				if(i==name1.length){
					name2[i+1]='_';
				}else
					name2[i+1]=countryname[count++];
			}
		}
		Log.e("string...",new String(name2));


		for (Participant p : activity.mParticipants) {

			// don't send to self
			if (p.getParticipantId().equals(activity.mMyId)) {
				continue;
			}
			if(p.getStatus() != Participant.STATUS_JOINED){
				continue;
			}

			Log.e("************"+activity.mRoomId,"broadcastName");


			if (activity.mRoomId != null) {
				Log.e("************"+activity.mRoomId,"send name");
				Games.RealTimeMultiplayer.sendReliableMessage(activity.getApiClient(), null, name2, activity.mRoomId,
						p.getParticipantId());
			}
		}
	}

	/**
	 * Sends the raw grid-counter bytes for the theme, with no leading tag byte.
	 */
	void broadcastIndex(String theme){
		Log.e("broadcasting...",refrenceWrapper.getGridCounterIndex(activity, theme)+"");
		byte[] mMsg = refrenceWrapper.getGridCounterIndex(activity, theme);

		// Send the signal to remote players

		for (Participant p : activity.mParticipants) {

			// don't send to self
			if (p.getParticipantId().equals(activity.mMyId)) {
				continue;
			}
			if(p.getStatus() != Participant.STATUS_JOINED){
				continue;
			}

			Log.e("room id...",activity.mRoomId+" ");


			if (activity.mRoomId != null) {
				Games.RealTimeMultiplayer.sendReliableMessage(activity.getApiClient(), null, mMsg, activity.mRoomId,
						p.getParticipantId());
			}
		}
	}
	/**
	 * Sends 'T', '_', the theme index as one byte, '_', then the grid-counter bytes.
	 */
	void broadcastThemeAndIndex(String theme){
		byte[] gameIndex = refrenceWrapper.getGridCounterIndex(activity, theme);

		// The index string is parsed to its numeric value, so "05" travels as byte 5, not the
		// character '5'. Values above 127 make parseByte throw.
		byte themeByte = Byte.parseByte(refrenceWrapper.getThemeHandler(activity).getThemeIndex(theme));

		// format: T_<theme index>_<grid counter bytes>
		byte[] mMsg2=new byte[gameIndex.length+4];

		mMsg2[0]='T';
		mMsg2[1]='_';
		mMsg2[2]=themeByte;
		mMsg2[3]='_';

		Log.e("len..",mMsg2.length+" ");

		for(int i=4;i<mMsg2.length;i++){
			Log.e("i..",i+"");
			mMsg2[i]=gameIndex[i-4];
		}

		Log.e("broadcsting...",new String(mMsg2));
		for (Participant p : activity.mParticipants) {

			// Send the signal to remote players
			if ((!p.getParticipantId().equals(activity.mMyId)) && (p.getStatus() == Participant.STATUS_JOINED)) {

				if (activity.mRoomId != null) {
					Games.RealTimeMultiplayer.sendReliableMessage(activity.getApiClient(), null, mMsg2, activity.mRoomId,
							p.getParticipantId());
				}
			}
		}
	}

	/**
	 * Pads single digits, so 7 becomes "07" and 0 becomes "00". The result is also cached in
	 * currentTimeSctring.
	 */
	protected String getCurrentTimeString() {			
		String secStr=sec+"";
		if(sec<10){
			secStr="0"+sec;
		}
		currentTimeSctring= secStr;
		return secStr;
	}


	/**
	 * Shows the word count, records it in the activity's participant score map under this player's
	 * id, and refreshes timeTaken. The red pop animation plays only once a word has been found.
	 */
	public void updateMyScore(){
		((TextView)activity.findViewById(R.id.myScore)).setText(noOfSelectedWords+"");

		activity.mParticipantScore.put(activity.mMyId,noOfSelectedWords);

		if(noOfSelectedWords>0){
			((TextView)activity.findViewById(R.id.myScore)).startAnimation(animation);
			((TextView)activity.findViewById(R.id.myScore)).setTextColor(Color.RED);
		}	

		timeTaken=totalTime-sec;
	}

	/**
	 * Ends the round early. The starting side shows the winner screen and sends its final score. A
	 * side with a connected peer only sends the score. Alone or after the peer left, the result is
	 * shown locally.
	 */
	public void gameCompleted(){

		stopTimer();

		timeTaken=totalTime-sec;
		
		Log.e("peers diconnectes","dis");
		if(waitingForPeer){

			activity.showWinnerScreen(totalTime+"");
			activity.switchToScreen(R.id.gameScreen,false);
			broadcastScore(true);
		}else

			if(!playingWithoutPeer && !activity.peersDisconnected){

					broadcastScore(true);

			}else{
				
					activity.switchToScreen(R.id.gameScreen,false);
					activity.showWinnerScreen(totalTime+"");
			}

		// Blocks the calling thread for 100 ms after the messages are handed off.
		try {
			Thread.sleep(100);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Counts a point only while time remains. Interim scores are broadcast only when a peer is
	 * present.
	 */
	void scoreOnePoint() {
		Log.e("*******"+sec,"score one point");
		if(sec>0){
			updateMyScore();

			if(!playingWithoutPeer){
				broadcastScore(false);
			}
		}
	}

	/**
	 * Sums the letter values of the word, adds them to the stored "SCORE" total, and submits that
	 * running total to the leaderboard when signed in on the GOOGLE store. Submission errors are
	 * ignored.
	 */
	private void createScore(String word) {
		int score=0;

		// For "CASA": C counts 3 and A, S, A count 1 each, so 6.
		for(int i=0;i<word.length();i++){			
			score+=getLetterValue(word.charAt(i));		
		}

		Object overallScore=refrenceWrapper.storage.getRecordObject("SCORE");

		Log.e("overall score....",overallScore+" ");
		if(overallScore!=null){
			score+=(Integer)overallScore;
		}

		refrenceWrapper.storage.addRecordStore("SCORE",score);

		Log.e("game  score...",score+" ");

		if(activity.signedIn && StoreType.GOOGLE){
			try{
				Games.Leaderboards.submitScore(activity.getApiClient(), activity.getResources().getString(R.string.leaderboard_id), score);
			}catch(Exception e){}
		}

	}

	/**
	 * Returns true while the exit or new-game flag is set, or while the waiting panel, exit
	 * overlay or review layout is visible. Touches on the grid are dropped in that case.
	 */
	public boolean isPopupActive(){
		LinearLayout mainInner=(LinearLayout)activity.findViewById(R.id.mainLayoutInner);

		boolean isAnyPopupActive=false;

		if(isExit){
			isAnyPopupActive=true;
			Log.e("check is  pop up active..","is exit");
		}else if(isNewGame){
			isAnyPopupActive=true;
			Log.e("check is  pop up active..","is new game");
		}else if(mainInner.getVisibility()==View.VISIBLE){
			isAnyPopupActive=true;
			Log.e("check is  pop up active..","main inner");
		}else if(activity.findViewById(R.id.exitGameLayout).getVisibility()==View.VISIBLE){
			isAnyPopupActive=true;
			Log.e("check is  pop up active..","exit gaame layot");
		}else if(activity.findViewById(R.id.reviewLayout).getVisibility()==View.VISIBLE){
			isAnyPopupActive=true;
			Log.e("check is  pop up active..","review layout");
		}
		return isAnyPopupActive;
	}

	boolean isExit=false;



	/**
	 * Toggles the exitLayout overlay, a different view from exitGameLayout, and re-registers its
	 * buttons, replacing the listeners from the previous call.
	 */
	public void onExit() {

			final RelativeLayout exitLayout=(RelativeLayout)activity.findViewById(R.id.exitLayout);

			int opacity=200;
			int intColor=Color.argb(opacity, 0, 0,0);
			exitLayout.setBackgroundColor(intColor);

			if(isExit){

				isExit=false;
				exitLayout.setVisibility(View.GONE);
			}else{
				isExit=true;
				exitLayout.setVisibility(View.VISIBLE);
			}

			Button yesExit=(Button)activity.findViewById(R.id.yesButtonLayoutGlow);
			yesExit.setTypeface(refrenceWrapper.getTypeface(activity));
			yesExit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(activity.findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE || activity.findViewById(R.id.selectFriendLayout).getVisibility()==View.VISIBLE){
						return;
					}
					SoundManager.getInstance(activity).playSound(0);

					// Yes stops the timer and hides the game screen without leaving the room.
					stopTimer();	
					activity.switchToScreen(R.id.gameScreen,false);
				}
			});

			Button noExit=(Button)activity.findViewById(R.id.noExitButtonLayoutGlow);
			noExit.setTypeface(refrenceWrapper.getTypeface(activity));
			noExit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if(activity.findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE || activity.findViewById(R.id.selectFriendLayout).getVisibility()==View.VISIBLE){
						return;
					}
					SoundManager.getInstance(activity).playSound(0);

					isExit=false;
					exitLayout.setVisibility(View.GONE);
				}
			});

			Button review=(Button)activity.findViewById(R.id.reviewButtonLayoutGlow);
			review.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(activity.findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE || activity.findViewById(R.id.selectFriendLayout).getVisibility()==View.VISIBLE){
						return;
					}
					SoundManager.getInstance(activity).playSound(0);

					isExit=false;
					exitLayout.setVisibility(View.GONE);
					Reviewer.startReview(activity);
				}
			});
	}





	/**
	 * Prepares and shows the game screen for a new round. The loading animation thread starts
	 * before startGame and stops once the timer starts.
	 */
	public void onResume() {

		shownWinnerScreen=false;

		activity.findViewById(R.id.exitGameLayout).setVisibility(View.GONE);



		MyMediaPlayer.getMediaplayerWaiting(activity).pauseMediaPlayer1();
		SoundManager.getInstance(activity).playSound(1);

		Log.e("onresume..","waitlayout");
		// Hides the wait layout and shows the game screen, in that order.
		activity.switchToScreen(R.id.waitLayout,false);
		activity.switchToScreen(R.id.gameScreen,true);


		new myThread().start();

		startGame();

		Log.e("game started..resume",gameStarted+"..!formrefresh... "+!fromrefresh);

		Log.e("ganmestart ,ref..",(gameStarted && !fromrefresh)+" ");

		activity.getGameHelper().clearInvitation();
	}

	/**
	 * Back does nothing while the waiting panel is visible. During a running round it toggles the
	 * exit overlay. Otherwise it stops everything and leaves the room. Other keys go to the
	 * activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled=true;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Log.e("key code back","*********");
			if(activity.findViewById(R.id.mainLayoutInner).getVisibility()!=View.VISIBLE){
				if(gameStarted && !gameFinish){
					if(activity.findViewById(R.id.exitGameLayout).getVisibility()==View.VISIBLE){
						activity.findViewById(R.id.exitGameLayout).setVisibility(View.GONE);
					}else{
						activity.findViewById(R.id.exitGameLayout).setVisibility(View.VISIBLE);
					}
				}else{
					stopTimer();
					activity.switchToScreen(R.id.gameScreen,false);
					MyMediaPlayer.getMediaplayerTicking(activity).pauseMediaPlayer2();
					Log.e("game screen back...","leaving");
					activity.leaveRoom();
				}
			}
		}else{
			handled=activity.onKeyDown(keyCode,event);
		}
		return handled;
	}

	// letter value used when adding a found word to the overall score
	private int getLetterValue(char c){
		// Values apply only to upper-case letters. Lower-case and accented letters fall to the
		// default of 1, so "JX" scores 16 but "jx" scores 2.
		int value=1;
		switch(c){
		case 'B':
		case 'C':
		case 'M':
		case 'P':
			value=3;
			break;
		case 'D':
		case 'G':
			value=2;
			break;
		case 'F':
		case 'H':
		case 'V':
		case 'W':
		case 'Y':
			value=4;
			break;
		case 'J':
		case 'X':
			value=8;
			break;
		case 'K':
			value=5;
			break;
		case 'Q':
		case 'Z':
			value=10;
			break;
		default:
			break;
		}
		return value;
	}
	
	/**
	 * Clears the waiting flag and the peer's pictures and texts, then resets the activity's game
	 * variables.
	 */
	public void reset(){

		waitingForPeer=false;


		((ImageView)activity.findViewById(R.id.peerImg)).setImageResource(R.drawable.default_pic);
		((ImageView)activity.findViewById(R.id.peerDetailImg)).setImageResource(R.drawable.default_pic);
		((ImageView)activity.findViewById(R.id.player2Img)).setImageResource(R.drawable.default_pic);




		((TextView)activity.findViewById(R.id.peerName)).setText("");
		((TextView)activity.findViewById(R.id.peerDetailtxt)).setText("");
		((TextView)activity.findViewById(R.id.peerName1)).setText("");
		((TextView)activity.findViewById(R.id.search)).setText("");

		activity.resetGameVars();
	}

	// cycles the loading grid colours until the game starts
	class myThread extends Thread{
		/**
		 * Step of the animation, read and changed only inside the runnables posted to the UI
		 * thread.
		 */
		int counter=1;

		@Override
		public void run() {
			counter=1;

			// Runs until startGame sets loop when the timer starts. Each pass posts one step and
			// sleeps 200 ms.
			while(!loop){

				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Step 1 colours the first cell and greys the other four. Each later step
						// colours one more cell, so a full cycle takes five steps, about one
						// second.
						if(counter==1){
							LinearLayout l=((LinearLayout)activity.findViewById(R.id.grid1));
							l.setBackgroundColor(Color.parseColor("#da78e8"));

							LinearLayout l1=((LinearLayout)activity.findViewById(R.id.grid2));
							l1.setBackgroundColor(Color.parseColor("#d9d9d9"));

							LinearLayout l2=((LinearLayout)activity.findViewById(R.id.grid3));
							l2.setBackgroundColor(Color.parseColor("#d9d9d9"));

							LinearLayout l3=((LinearLayout)activity.findViewById(R.id.grid4));
							l3.setBackgroundColor(Color.parseColor("#d9d9d9"));

							LinearLayout l4=((LinearLayout)activity.findViewById(R.id.grid5));
							l4.setBackgroundColor(Color.parseColor("#d9d9d9"));

							counter=2;
						}else if(counter==2){

							LinearLayout l=((LinearLayout)activity.findViewById(R.id.grid2));
							l.setBackgroundColor(Color.parseColor("#6f98e5"));


							counter=3;
						}else if(counter==3){

							LinearLayout l=((LinearLayout)activity.findViewById(R.id.grid3));
							l.setBackgroundColor(Color.parseColor("#f8957d"));


							counter=4;
						}else if(counter==4){

							LinearLayout l=((LinearLayout)activity.findViewById(R.id.grid4));
							l.setBackgroundColor(Color.parseColor("#a3ca63"));


							counter=5;
						}else if(counter==5){

							LinearLayout l=((LinearLayout)activity.findViewById(R.id.grid5));
							l.setBackgroundColor(Color.parseColor("#7796e7"));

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
	 * Cleared by setGame and set when the timer starts. It ends the loading animation thread.
	 */
	boolean loop=false;

	/**
	 * Sends the request byte 'R' reliably to each other joined participant. Only byte 0 is
	 * rewritten, so bytes 1-4 hold whatever the previous message left in the buffer.
	 */
	public void broadcastRequest() {

		Log.e("************","broadcastrequest");
		mMsgBuf[0] = 'R';

		for (Participant p : activity.mParticipants) {

			// don't send to self
			if (p.getParticipantId().equals(activity.mMyId)) {
				continue;
			}
			if(p.getStatus() != Participant.STATUS_JOINED){
				continue;
			}

			Log.e("************"+activity.mRoomId,"broadcast Request");


			if (activity.mRoomId != null) {
				Log.e("************"+activity.mRoomId,"send msg start");
				Games.RealTimeMultiplayer.sendReliableMessage(activity.getApiClient(), null, mMsgBuf, activity.mRoomId,
						p.getParticipantId());
			}else{
				activity.showAlert("*******8", "room not valid");
				activity.switchToScreen(R.id.gameScreen,false);
			}
		}
	}

	/**
	 * Sends the theme digits, the game digits and the score, separated by '_'. The substrings
	 * mirror setGame's decoding of the variant.
	 */
	public void broadcastVariantAndScore() {
		String variant=activity.variant;
		String theme=variant.substring(1,3);
		String game=variant.substring(4);
		String score=noOfSelectedWords+"";
		String secPlayed=sec+"";

		Log.e("...",variant+"..variant");
		Log.e("...",theme+"..theme");
		Log.e("...",game+"..game");
		Log.e("...",score+"..score");


		char[] themecharArray=theme.toCharArray();
		char[] gameCharArray=game.toCharArray();
		char[] secPlayedCharArray=secPlayed.toCharArray();
		char[] scoreCharArray=score.toCharArray();

		// format: V_<theme digits>_<game digits>_<score digits>, each digit as its numeric byte
		byte[] toBeSent=new byte[themecharArray.length+gameCharArray.length+scoreCharArray.length+4];

		toBeSent[0]='V';
		toBeSent[1]='_';
		int i;
		for(i=0;i<themecharArray.length;i++){
			toBeSent[i+2]=(byte) Integer.parseInt(themecharArray[i]+"");

			Log.e("thme.."+themecharArray[i]+".."+(int)toBeSent[i+2]+".."+(i+2),"sending");
		}
		toBeSent[i+2]='_';
		Log.e("_.."+(char)toBeSent[i+2]+".."+(i+2),"sending");
		for(i=0;i<gameCharArray.length;i++){
			toBeSent[i+themecharArray.length+3]=(byte) Integer.parseInt(gameCharArray[i]+"");
		}
		// After the game loop, i equals the game digit count, so this lands just after the last
		// game digit.
		toBeSent[i+themecharArray.length+3]='_';

		Log.e("_.."+(char)toBeSent[i+themecharArray.length+3]+".."+(i+themecharArray.length+3),"sending");
		for(i=0;i<scoreCharArray.length;i++){
			toBeSent[i+4+gameCharArray.length+themecharArray.length]=(byte) Integer.parseInt(scoreCharArray[i]+"");
		}

		// Send the signal to remote players
		Log.e("broadcsting..."+new String(toBeSent),"broadcasting without peer");
		for (Participant p : activity.mParticipants) {

			// don't send to self
			if (p.getParticipantId().equals(activity.mMyId)) {
				continue;
			}
			if(p.getStatus() != Participant.STATUS_JOINED){
				continue;
			}

			Log.e("broadcsting..."+p.getParticipantId(),"broadcasting without peer");
			for(i=0;i<toBeSent.length;i++){
				Log.e(".."+(int)toBeSent[i],"tobesent");
			}
			if (activity.mRoomId != null) {
				Games.RealTimeMultiplayer.sendReliableMessage(activity.getApiClient(), null, toBeSent, activity.mRoomId,
						p.getParticipantId());
			}
		}
	}

	/**
	 * Sends "TIME_" followed by the remaining seconds as text, for example "TIME_95", reliably to
	 * each other joined participant.
	 */
	public void broadcastStartWithTime() {

		String timePlayed="TIME_"+sec;

		Log.e("timeplayed...."+timePlayed,"time playted");
		Log.e("timeplayed...."+new String(timePlayed.getBytes()),"time playted");

		// Send the signal to remote players
		for (Participant p : activity.mParticipants) {

			// don't send to self
			if (p.getParticipantId().equals(activity.mMyId)) {
				continue;
			}
			if(p.getStatus() != Participant.STATUS_JOINED){
				continue;
			}

			Log.e("broadcsting..."+p.getParticipantId(),"broadcasting time");
			if (activity.mRoomId != null) {
				Games.RealTimeMultiplayer.sendReliableMessage(activity.getApiClient(), null, timePlayed.getBytes(), activity.mRoomId,
						p.getParticipantId());
			}
		}
	}

}
