/*
 * Runs the home screen of a theme-based grid game, then drives sign-in, invitations and two-player
 * real-time matches over the same layout by showing and hiding child screens. initStoreType reads
 * the store flavour first, and the StoreType flags then gate almost every branch: Google handles
 * rooms, invitations and friends, Amazon sets up a leaderboard client, and Samsung hides the
 * leaderboard and +1 controls. Room callbacks fill mRoomId, mMyId and mParticipants, and
 * onRealTimeMessageReceived turns peer bytes into scores in mParticipantScore and into a digit
 * string, variant, that is handed to the shared game object's setGame. Most click handlers first
 * check whether the exit panel or a wait, friend, game or finish screen is showing, so that
 * visibility works as shared state.
 */
package com.selvavex.trap;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.AmazonGamesStatus;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.leaderboards.SubmitScoreResponse;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.model.people.PersonBuffer;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.dorderel.wordsearchspanish.R;
import com.selvavex.basegameutils.BaseGameActivity;
import com.zenbezo.DTO.GoogleCircleFriend;
import com.zenbezo.adapter.ChooseFriendAdapter;
import com.zenbezo.adapter.NewHomeListAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

/**
 * The activity is itself the connection, invitation, message, room-status and room-update
 * listener, which is why acceptInviteToRoom passes this to every RoomConfig listener setter.
 */
public class HomeScreen extends BaseGameActivity implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener, OnInvitationReceivedListener, RealTimeMessageReceivedListener, RoomStatusUpdateListener, RoomUpdateListener, PlusClient.OnPeopleLoadedListener  {
	/**
	 * Participant id of this player in the current room, looked up in onPeerJoined from the
	 * current player id; score and peer loops use it to skip or pick this player's own entry.
	 */
	public String mMyId;
	/**
	 * Digit string for a match. onRoomConnected and the grid-index branch read characters 1 to 2
	 * as the theme index, and onPeerJoined reads its last character as the multiplayer type, so
	 * the string must be built in that shape before parseInt and setGame.
	 */
	public String variant;
	public PlusClient mPlusClient;
	/**
	 * Set true outright in onCreate for non-Google stores; sign-in callbacks and onStop change it
	 * later, and onActivityResult uses it to accept an invitation now or defer it.
	 */
	public boolean signedIn;
	/**
	 * Last connection failure. onStart resets it to null, and onSignInSucceeded treats null as "no
	 * failure reported".
	 */
	private  ConnectionResult result;
	/**
	 * Set by onConnected and cleared by onDisconnected, onConnectionFailed and every onResume, so
	 * it only stays true after a fresh connect.
	 */
	public boolean connected;
	protected static int appLaunchCounter;
	private static final int REQUEST_CODE_RESOLUTION = 111;
	/**
	 * Scales the peer score up; its listener then starts animation1, which scales back and resets
	 * the text to white, so together they make one pulse.
	 */
	ScaleAnimation animation;
	public String mRoomId;
	
	private ProgressDialog dialog;

	/**
	 * Player id and display name come from the Games API in onSignInSucceeded; userName is later
	 * broadcast to the peer together with userCountryCode.
	 */
	public String userName, userId, userDetail;
	public Dialog dialogPeerLeft;
	private ScaleAnimation animation1;
	/**
	 * Shared accessor for the multiplayer game object, theme handler, typeface, storage and image
	 * downloader that nearly every method goes through.
	 */
	RefrenceWrapper refrenceWrapper;
	public boolean onpeopleloaded;
	/**
	 * Reset to 0 together with mFriends whenever a new friend list is created, and advanced by the
	 * people-loading thread.
	 */
	public int countImg;
	/**
	 * Backing list of ChooseFriendAdapter; it is replaced, not cleared, each time a new adapter is
	 * built.
	 */
	public ArrayList<GoogleCircleFriend> mFriends;
	/**
	 * Highest score seen for each participant id. Only resetGameVars clears it, so scores carry
	 * over until that is called.
	 */
	Map<String, Integer> mParticipantScore = new HashMap<String, Integer>();
	/**
	 * Set when peers disconnect; nothing in this class clears it.
	 */
	public boolean peersDisconnected;
	public ArrayList<Participant> mParticipants;
	public boolean roomConnected;
	/**
	 * Set when the invitation popup is accepted, cleared by decline, a new invitation and
	 * leaveRoom.
	 */
	protected boolean acceptedInvitation;
	public ChooseFriendAdapter adp;
	/**
	 * Counts 'S' and TIME messages since onPeerJoined reset it to 0; a match starts once it
	 * reaches 2.
	 */
	public int connectedUsers;

	private static final String TAG="TAG";

	/**
	 * Id of the invitation shown in the popup; it is cleared on accept, decline, removal or
	 * back-key decline so one id is never used twice.
	 */
	private String mIncomingInvitationId;

	/**
	 * Keyguard lock taken when an invitation arrives so the popup shows over the lock screen; it
	 * is re-enabled on onStop or before the next invitation takes a new one.
	 */
	private KeyguardManager.KeyguardLock kl;

	private Dialog dialogPeerDeclined;

	private String themeName;

	/**
	 * When true, receiving a peer's final score does not trigger a reply with this player's own
	 * final score.
	 */
	public boolean sentFinalMsg=false;

	/**
	 * Theme index taken from variant characters 1 to 2 in onRoomConnected.
	 */
	public int mythemeIndex=-1;

	private String userCountryCode;

	/**
	 * Full wake lock taken for an incoming invitation; it is released on removal of that
	 * invitation, on the next invitation and on onStop.
	 */
	private PowerManager.WakeLock wakeLock;

	/**
	 * Built anew on each onExit call; the no button cancels whichever instance was built last.
	 */
	Animation exitAnimation;

	private NewHomeListAdapter adapter;

	/**
	 * Copy of the theme handler's current true-theme vector that backs the list adapter; onResume
	 * refills it in place so the same adapter can be notified.
	 */
	private ArrayList<Theme> list;

	/**
	 * Loop index shared with the people-loading thread's for loop.
	 */
	private int i;

	AmazonGamesClient agsClient;
	private static final int REQUEST_LEADERBOARD = 100;
	/**
	 * Only leaderboards are requested when AmazonGamesClient.initialize runs in onResume.
	 */
	EnumSet<AmazonGamesFeature> myGameFeatures = EnumSet
			.of(AmazonGamesFeature.Leaderboards);
	/**
	 * True only between onServiceReady and onServiceNotReady; the leaderboard button waits behind
	 * the progress dialog while it is false.
	 */
	boolean isAmazonLBReady=false;
	AmazonGamesCallback callback;
	/**
	 * Last leaderboards client obtained by getAmazonLeaderBoard; it is returned even when no games
	 * client is available at the time.
	 */
	LeaderboardsClient lbClientTemp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Setup order matters: the store type must be known before the flavour checks below, and
		// the progress dialog must exist before the Amazon callbacks can dismiss it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homescreen);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Every later StoreType check depends on this call having read the asset first.
		initStoreType(this);
		
		// Non-Google flavours have no Google+ sign-in, so the layout is hidden and signedIn is
		// forced true for later checks such as onActivityResult.
		if (!StoreType.GOOGLE)
		{
			findViewById(R.id.googlePlusLayout).setVisibility(View.GONE);
			signedIn=true;
		}
		
		
		// Non-cancelable wait dialog shown while the Amazon leaderboard is not ready; the Amazon
		// callbacks dismiss it.
		dialog=new ProgressDialog(this);
		dialog.setMessage(getResources().getString(R.string.wait));
		dialog.setCancelable(false);
		
		refrenceWrapper=RefrenceWrapper.getRefrenceWrapper(this);
		userCountryCode=getResources().getConfiguration().locale.getCountry();
		// Gives the shared game object this activity before any room or dialog can reach it.
		refrenceWrapper.getGameMulti(this).onCreate(this);

		// Full-screen translucent dialog over a black layer at alpha 200 of 255, shown by
		// onPeerLeft; it cannot be cancelled, so one of its two buttons must be pressed.
		dialogPeerLeft=new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		LayoutInflater inf=getLayoutInflater();
		View view=inf.inflate(R.layout.peerleft, null);
		view.setBackgroundColor(Color.argb(200, 0, 0, 0));
		dialogPeerLeft.setContentView(view);
		dialogPeerLeft.setCancelable(false);
		((TextView)dialogPeerLeft.findViewById(R.id.message)).setText(getResources().getString(R.string.peerleft));
		((TextView)dialogPeerLeft.findViewById(R.id.message)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		((TextView)dialogPeerLeft.findViewById(R.id.grid2)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		((TextView)dialogPeerLeft.findViewById(R.id.grid2)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		((TextView)dialogPeerLeft.findViewById(R.id.yesButton)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		((TextView)dialogPeerLeft.findViewById(R.id.noButton)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));

		// Yes means "keep playing alone": playingWithoutPeer is set so showWinnerScreen later
		// counts the other score as 0.
		dialogPeerLeft.findViewById(R.id.yesButtonLayoutGlow).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refrenceWrapper.getGameMulti(HomeScreen.this).playingWithoutPeer=true;
				
				
				// Still on the wait screen means no grid was chosen yet, so a solo variant is
				// built from the current theme and the last grid-counter byte; if getThemeIndex
				// gave "05" and that byte were 3, variant becomes "1051" then "10513", and setGame
				// gets 10513.
				if (findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE)
				{
					String themeName=refrenceWrapper.getThemeHandler(HomeScreen.this).currentThemeName;
					String themeIndex=refrenceWrapper.getThemeHandler(HomeScreen.this).getThemeIndex(themeName);
					variant="1"+themeIndex+"1";
					byte[] myIndex=refrenceWrapper.getGridCounterIndex(HomeScreen.this,themeName);
					variant+=(int)myIndex[myIndex.length-1];
					refrenceWrapper.getGameMulti(HomeScreen.this).setGame(Integer.parseInt(variant));
					refrenceWrapper.getGameMulti(HomeScreen.this).playingWithoutPeer=true;
					refrenceWrapper.getGameMulti(HomeScreen.this).onResume();
				}
				else
				{
					// Already in a game, so the paused timer just restarts.
					refrenceWrapper.getGameMulti(HomeScreen.this).startTimer();
				}
				
				dialogPeerLeft.dismiss();
			}
		});

		// No ends the match: the timer stops before leaveRoom hides the wait and game screens.
		dialogPeerLeft.findViewById(R.id.noButtonLayoutGlow).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refrenceWrapper.getGameMulti(HomeScreen.this).stopTimer();
				leaveRoom();
				dialogPeerLeft.dismiss();
			}
		});


		// Same peerleft layout, reused with different text, for an invitee who declined;
		// onPeerDeclined shows it.
		dialogPeerDeclined=new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialogPeerDeclined.setCancelable(false);
		inf=getLayoutInflater();
		view=inf.inflate(R.layout.peerleft, null);
		view.setBackgroundColor(Color.argb(200, 0, 0, 0));
		dialogPeerDeclined.setContentView(view);
		((TextView)dialogPeerDeclined.findViewById(R.id.message)).setText(getResources().getString(R.string.peerdeclined));
		((TextView)dialogPeerDeclined.findViewById(R.id.grid2)).setText(getResources().getString(R.string.frienddeclined));
		((TextView)dialogPeerLeft.findViewById(R.id.message)).setText(getResources().getString(R.string.peerleft));
		((TextView)dialogPeerDeclined.findViewById(R.id.message)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		((TextView)dialogPeerDeclined.findViewById(R.id.grid2)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		((TextView)dialogPeerDeclined.findViewById(R.id.grid2)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		((TextView)dialogPeerDeclined.findViewById(R.id.yesButton)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
		((TextView)dialogPeerDeclined.findViewById(R.id.noButton)).setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));

		// Same solo-variant path as the peer-left yes button, but when the wait screen is not
		// showing it only dismisses.
		dialogPeerDeclined.findViewById(R.id.yesButtonLayoutGlow).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refrenceWrapper.getGameMulti(HomeScreen.this).playingWithoutPeer=true;
				if (findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE)
				{
					String themeName=refrenceWrapper.getThemeHandler(HomeScreen.this).currentThemeName;
					String themeIndex=refrenceWrapper.getThemeHandler(HomeScreen.this).getThemeIndex(themeName);
					variant="1"+themeIndex+"1";
					byte[] myIndex=refrenceWrapper.getGridCounterIndex(HomeScreen.this,themeName);
					variant+=(int)myIndex[myIndex.length-1];
					refrenceWrapper.getGameMulti(HomeScreen.this).setGame(Integer.parseInt(variant));
					refrenceWrapper.getGameMulti(HomeScreen.this).playingWithoutPeer=true;
					refrenceWrapper.getGameMulti(HomeScreen.this).onResume();
				}
				dialogPeerDeclined.dismiss();
			}
		});

		// Declining to play alone leaves the room, which also stops music and screen-on.
		dialogPeerDeclined.findViewById(R.id.noButtonLayoutGlow).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				leaveRoom();
				dialogPeerDeclined.dismiss();
			}
		});

        // Only builds the Amazon callback here; AmazonGamesClient.initialize with it runs in
        // onResume.
        if (StoreType.AMAZON) {

            // initialize Amazon
            prepareAmazonLB();

        }
		// The peer-score pulse exists only for Google, the one flavour with rooms;
		// updatePeerScoresDisplay starts it whenever a peer score above 0 arrives.
		if(StoreType.GOOGLE)
		{
			// Scales to 120 percent over 500 ms and keeps that size until animation1 takes over.
			animation=new ScaleAnimation(1f, 1.2f, 1f, 1.2f, 0.5f, 0.5f);
			animation.setDuration(500);
			animation.setFillAfter(true);
	
	
			animation1=new ScaleAnimation(1.2f, 1f, 1.2f, 1f, 0.5f, 0.5f);
			animation1.setDuration(500);
			animation1.setFillAfter(true);
			animation.setAnimationListener(new Animation.AnimationListener() {
	
				@Override
				public void onAnimationStart(Animation animation) {
	
				}
	
				@Override
				public void onAnimationRepeat(Animation animation) {
	
				}
	
				@Override
				public void onAnimationEnd(Animation animation) {
					((TextView)findViewById(R.id.peerScore)).startAnimation(animation1);
				}
			});
	
			animation1.setAnimationListener(new Animation.AnimationListener() {
	
				@Override
				public void onAnimationStart(Animation animation) {
	
				}
	
				@Override
				public void onAnimationRepeat(Animation animation) {
	
				}
	
				@Override
				public void onAnimationEnd(Animation animation) {
					((TextView)findViewById(R.id.peerScore)).setTextColor(Color.WHITE);
				}
			});
		}

		// Amazon has no Google sign-in layouts, and Samsung has neither a leaderboard button nor
		// the +1 button.
		if (StoreType.AMAZON)
		{
			findViewById(R.id.signInLayout).setVisibility(View.GONE);
			findViewById(R.id.signedInLayout).setVisibility(View.GONE);
		}
		else if(StoreType.SAMSUNG)
		{
			findViewById(R.id.leaderboardLayout).setVisibility(View.GONE);
			findViewById(R.id.plus_one_standard_ann_button).setVisibility(View.GONE);

		}
		
		enableDebugLog(true, "Log");
		// Called before currentTrueThemeVector is read below; its return value is not used.
		refrenceWrapper.getThemeHandler(HomeScreen.this).getcurrentThemeVector();

		TextView bottomText=(TextView)findViewById(R.id.bottomTextView);
		bottomText.setTypeface(refrenceWrapper.getTypeface(this));
		TextView topTextView=(TextView)findViewById(R.id.topTextView);
		topTextView.setTypeface(refrenceWrapper.getTypeface(this),Typeface.BOLD);

		// One listener serves sign-in, settings and leaderboard buttons and dispatches on the view
		// id.
		findViewById(R.id.sign_in_button).setOnClickListener(leaderboardClickListener);
		((Button)findViewById(R.id.setting_button)).setTypeface(refrenceWrapper.getTypeface(this));
		((Button)findViewById(R.id.seeLeaderboard)).setTypeface(refrenceWrapper.getTypeface(this));
		findViewById(R.id.seeLeaderboard).setOnClickListener(leaderboardClickListener);
		findViewById(R.id.setting_button).setOnClickListener(leaderboardClickListener);

		// Accepting is ignored while the exit panel or any match screen is up, so a second match
		// cannot start over a running one.
		findViewById(R.id.button_accept_popup_invitation).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isExit)
				{
					return;
				}
				if (findViewById(R.id.waitLayout).getVisibility() == View.VISIBLE
						|| findViewById(R.id.selectFriendLayout).getVisibility() == View.VISIBLE
						|| findViewById(R.id.gameScreen).getVisibility() == View.VISIBLE
						|| findViewById(R.id.mainLayoutFinishMulti).getVisibility() == View.VISIBLE)
				{
					return;
				}
				// Game state is reset before joining so nothing from an earlier match leaks into
				// the new one.
				refrenceWrapper.getGameMulti(HomeScreen.this).reset();
				((TextView)findViewById(R.id.waitText)).setText(getResources().getString(R.string.waitingforopponent));
				acceptedInvitation=true;
				SoundManager.getInstance(HomeScreen.this).playSound(0);
				// The id is passed before it is cleared on the next line.
				acceptInviteToRoom(mIncomingInvitationId);
				mIncomingInvitationId=null;
				findViewById(R.id.invitation_popup).setVisibility(View.GONE);
			}
		});

		// Same gating as accept; only the Google flavour tells the server about the decline and
		// hides the popup.
		findViewById(R.id.button_decline_popup_invitation).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isExit)
				{
					return;
				}
				if (findViewById(R.id.waitLayout).getVisibility() == View.VISIBLE
						|| findViewById(R.id.selectFriendLayout).getVisibility() == View.VISIBLE
						|| findViewById(R.id.gameScreen).getVisibility() == View.VISIBLE
						|| findViewById(R.id.mainLayoutFinishMulti).getVisibility() == View.VISIBLE)
				{
					return;
				}
				acceptedInvitation=false;
				SoundManager.getInstance(HomeScreen.this).playSound(0);
				if (StoreType.GOOGLE)
				{
					Games.RealTimeMultiplayer.declineInvitation(getApiClient(),
							mIncomingInvitationId);
					mIncomingInvitationId=null;
					findViewById(R.id.invitation_popup).setVisibility(View.GONE);
				}
			}
		});

		// Theme banner at alpha 220 of 255; a tap opens the more-themes screen for the current
		// flavour.
		RelativeLayout bottomLayout=(RelativeLayout)findViewById(R.id.bottomLayout);
		bottomLayout.getBackground().setAlpha(220);
		bottomLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isExit)
				{
					return;
				}
				if (findViewById(R.id.waitLayout).getVisibility() == View.VISIBLE
						|| findViewById(R.id.selectFriendLayout).getVisibility() == View.VISIBLE
						|| findViewById(R.id.gameScreen).getVisibility() == View.VISIBLE
						|| findViewById(R.id.mainLayoutFinishMulti).getVisibility() == View.VISIBLE)
				{
					return;
				}
				SoundManager.getInstance(HomeScreen.this).playSound(0);
				Intent i=null;
				// Google gets MoreThemeScreen, while Samsung and Amazon share
				// MoreThemeScreenAmazon.
				if (StoreType.GOOGLE)
				{
					i=new Intent(HomeScreen.this,MoreThemeScreen.class);
				}
				else if (StoreType.SAMSUNG)
				{
					i=new Intent(HomeScreen.this,MoreThemeScreenAmazon.class);
				}
				else if (StoreType.AMAZON)
				{
					i=new Intent(HomeScreen.this,MoreThemeScreenAmazon.class);
				}
				// The others flavour has no theme screen to open.
				if (i!=null)
				{
					startActivity(i);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
			}
		});

		// Starts the endless bounce on the more-themes image.
		moreThemeButtonAnimation(findViewById(R.id.morethemeImage));
		MyAds.showLargeAd(this, (LinearLayout)findViewById(R.id.adLayout2));

		// Opens settings with request code 1 and the slide-in transition, but only when no match
		// screen is showing.
		ImageView setting=(ImageView)findViewById(R.id.settingthemeImage);
		setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (findViewById(R.id.waitLayout).getVisibility() == View.VISIBLE
						|| findViewById(R.id.selectFriendLayout).getVisibility() == View.VISIBLE
						|| findViewById(R.id.gameScreen).getVisibility() == View.VISIBLE
						|| findViewById(R.id.mainLayoutFinishMulti).getVisibility() == View.VISIBLE)
				{
					return;
				}
				SoundManager.getInstance(HomeScreen.this).playSound(0);
				Intent goingToSetting=new Intent(HomeScreen.this,SettingScreen.class);
				startActivityForResult(goingToSetting, 1);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});

      // The list is a separate copy of the vector so onResume can refresh it and notify the
      // adapter; the swing adapter wraps it to animate rows in from the bottom as the ListView
      // scrolls.
      Vector<Theme> trueThemeVec= refrenceWrapper.getThemeHandler(this).currentTrueThemeVector;
      
      ListView mainLayout=(ListView)findViewById(R.id.mainLayout);
      mainLayout.setDivider(null);
      mainLayout.setCacheColorHint(Color.TRANSPARENT);
  
      list=new ArrayList<Theme>();
      list.addAll(trueThemeVec);
		adapter=new NewHomeListAdapter(this,list);
		
		SwingBottomInAnimationAdapter swingBottomInAnimationAdapter= new SwingBottomInAnimationAdapter(adapter);
		swingBottomInAnimationAdapter.setAbsListView(mainLayout);	
		swingBottomInAnimationAdapter.setShouldAnimate(true);
		
		mainLayout.setAdapter(swingBottomInAnimationAdapter);
		handleInterestitialAds();
		
		// Recolours the back glow icon; that view's background must be a GradientDrawable or the
		// cast fails.
		setbackIcon();
		((ImageView)findViewById(R.id.myImg)).setImageResource(R.drawable.default_pic);
		((ImageView)findViewById(R.id.myDetailImg)).setImageResource(R.drawable.default_pic);
		((ImageView)findViewById(R.id.player1Img)).setImageResource(R.drawable.default_pic);
		((ImageView)findViewById(R.id.peerImg)).setImageResource(R.drawable.default_pic);
		((ImageView)findViewById(R.id.peerDetailImg)).setImageResource(R.drawable.default_pic);
		((ImageView)findViewById(R.id.player2Img)).setImageResource(R.drawable.default_pic);
		((TextView)findViewById(R.id.themeName)).setTypeface(refrenceWrapper.getTypeface(this));
		// Opens the daily screen with an extra whose key is a string resource and whose value is
		// 0, gated like the other home buttons.
		findViewById(R.id.dailyLayout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (isExit)
				{
					return;
				}
				if (findViewById(R.id.waitLayout).getVisibility() == View.VISIBLE
						|| findViewById(R.id.selectFriendLayout).getVisibility() == View.VISIBLE
						|| findViewById(R.id.gameScreen).getVisibility() == View.VISIBLE
						|| findViewById(R.id.mainLayoutFinishMulti).getVisibility() == View.VISIBLE)
				{
					return;
				}
				Intent i=new Intent(HomeScreen.this,DailyHomeScreen.class);
				i.putExtra(getResources().getString(R.string.wordsearch), 0);
				startActivity(i);
				
			}
		});
		
		
		// Help opens with no gating, even during a match.
		findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(HomeScreen.this,HelpScreen.class);
				startActivity(i);
			}
		});
	}

		/**
		 * Turns the backglowIcon background red by mutating its GradientDrawable.
		 */
		private void setbackIcon() {
			
			ImageView img=(ImageView)findViewById(R.id.backglowIcon);
			GradientDrawable gd=(GradientDrawable)img.getBackground();
			gd.setColor(Color.RED);
		}


		private void handleInterestitialAds(){
		}
	
	// the store flavour (google, samsung, amazon, others) is read from an asset file
	static void initStoreType(Context context) {
		
		InputStream is=null;
		InputStreamReader reader=null;
		BufferedReader buf=null;
		
		String line;
		try {
			// Only the first line of the asset is used, trimmed and matched without case to one of
			// four names, and exactly one flag is then set; any other text leaves the flags as
			// they were. Any exception while reading is caught and printed, and the flags again
			// keep their earlier values.
			is=context.getAssets().open("storetype.txt");
			reader=new InputStreamReader(is);
			buf=new BufferedReader(reader);
			line=buf.readLine();
			line=line.trim();
			Log.e(line,"line");
			if (line!=null)
			{
				if (line.equalsIgnoreCase("google"))
				{
					StoreType.GOOGLE=true;
					StoreType.SAMSUNG=false;
					StoreType.AMAZON=false;
					StoreType.OTHERS=false;
				}
				else if (line.equalsIgnoreCase("samsung")) 
				{
					StoreType.GOOGLE=false;
					StoreType.SAMSUNG=true;
					StoreType.AMAZON=false;
					StoreType.OTHERS=false;
					Log.e("sam","line");
				}
				else if (line.equalsIgnoreCase("amazon"))
				{
					StoreType.GOOGLE=false;
					StoreType.SAMSUNG=false;
					StoreType.AMAZON=true;
					StoreType.OTHERS=false;
					Log.e("ama","line");
				}
				else if (line.equalsIgnoreCase("others"))
				{
					StoreType.GOOGLE=false;
					StoreType.SAMSUNG=false;
					StoreType.AMAZON=false;
					StoreType.OTHERS=true; 	
					Log.e("oth","line");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			// Each stream is closed only if it was opened.
			try
			{
				if (is!=null)
				{
					is.close();
				}
				if (reader!=null)
				{
					reader.close();
				}
				if (buf!=null)
				{
					buf.close();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

		/**
		 * Both players pause here and are only restarted by onResume or a later join.
		 */
		@Override
		protected void onPause() {
			super.onPause();
			Log.e("on pause..","********");
			MyMediaPlayer.getMediaplayerWaiting(this).pauseMediaPlayer1();
			MyMediaPlayer.getMediaplayerTicking(this).pauseMediaPlayer2();
			
			// The Amazon client is released on every pause and initialized again in onResume, so
			// agsClient can point at a released client until onServiceReady replaces it.
			if (StoreType.AMAZON) {
				if (agsClient != null) {
					AmazonGamesClient.release();
				}
			}
			
	
		}

		/**
		 * Static, so it survives across instances. Most home-screen click handlers return early
		 * while it is true, which makes the open exit panel block the rest of the screen.
		 */
		public static boolean isExit=false;
		/**
		 * Toggles the exit panel. Each call binds the yes, no and review listeners again and
		 * starts a fresh bounce animation, so the handlers always close over the current
		 * exitLayout.
		 */
		public void onExit() {
			
			final RelativeLayout exitLayout=(RelativeLayout)findViewById(R.id.exitLayout);
			if (isExit) {
				
				isExit=false;
				exitLayout.setVisibility(View.GONE);
			}
			else
			{
				isExit=true;
				exitLayout.setVisibility(View.VISIBLE);
			}
			
			TextView exitHeader=(TextView)findViewById(R.id.exitTextView);
			exitHeader.setTypeface(refrenceWrapper.getTypeface(this));
			
			TextView exitText =(TextView)findViewById(R.id.exitText);
			exitText.setTypeface(refrenceWrapper.getTypeface(this));

			Button yesExit=(Button)findViewById(R.id.yesButtonLayoutGlow);
			yesExit.setTypeface(refrenceWrapper.getTypeface(HomeScreen.this));
			

			final View yesImg=findViewById(R.id.yesButtonLayoutGlow);
			
			yesImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// isExit is cleared before the screen check, so a blocked press still closes
					// the panel's gate for the other buttons.
					isExit=false;
					
					if (findViewById(R.id.waitLayout).getVisibility() == View.VISIBLE
							|| findViewById(R.id.selectFriendLayout).getVisibility() == View.VISIBLE
							|| findViewById(R.id.gameScreen).getVisibility() == View.VISIBLE
							|| findViewById(R.id.mainLayoutFinishMulti).getVisibility() == View.VISIBLE)
					{
						return;
					}
					
					SoundManager.getInstance(HomeScreen.this).playSound(0);
					Log.e("finish...","******");
					finish();

				}
			});
			
			Button noExit=(Button)findViewById(R.id.noExitButtonLayoutGlow);
			noExit.setTypeface(refrenceWrapper.getTypeface(this));

			final View noImg=findViewById(R.id.noExitButtonLayoutGlow);
			noImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (findViewById(R.id.waitLayout).getVisibility() == View.VISIBLE
							|| findViewById(R.id.selectFriendLayout).getVisibility() == View.VISIBLE
							|| findViewById(R.id.gameScreen).getVisibility() == View.VISIBLE
							|| findViewById(R.id.mainLayoutFinishMulti).getVisibility() == View.VISIBLE)
					{
						return;
					}
					
					SoundManager.getInstance(HomeScreen.this).playSound(0);
					isExit=false;
					// exitAnimation is assigned later in this same call, so it is set by the time
					// the button can be pressed.
					exitAnimation.cancel();
					exitLayout.setVisibility(View.GONE);
				}
			});
			
			Button review=(Button)findViewById(R.id.reviewButtonLayoutGlow);
			review.setTypeface(refrenceWrapper.getTypeface(this));

			final View reviewImg=findViewById(R.id.reviewButtonLayoutGlow);
			reviewImg.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (findViewById(R.id.waitLayout).getVisibility() == View.VISIBLE
								|| findViewById(R.id.selectFriendLayout).getVisibility() == View.VISIBLE
								|| findViewById(R.id.gameScreen).getVisibility() == View.VISIBLE
								|| findViewById(R.id.mainLayoutFinishMulti).getVisibility() == View.VISIBLE)
						{
							return;
						}
						
						SoundManager.getInstance(HomeScreen.this).playSound(0);
						Reviewer.startReview(HomeScreen.this);
					}
				});
			
			// Moves 5 px up and back every 100 ms after a 50 ms delay, repeating forever, until
			// the no button cancels it.
			exitAnimation=new TranslateAnimation(0, 0, 0, -5);
			exitAnimation.setDuration(100);
			exitAnimation.setStartOffset(50);
			exitAnimation.setInterpolator(new BounceInterpolator());
			exitAnimation.setFillAfter(true);
			exitAnimation.setRepeatMode(Animation.REVERSE);
			exitAnimation.setRepeatCount(Animation.INFINITE);
			exitAnimation.setFillEnabled(true);

			FrameLayout reviewLayout=((FrameLayout)findViewById(R.id.reviewButtonLayout));
			reviewLayout.startAnimation(exitAnimation);	
			
		}
		
		
		
		
		/**
		 * Back is resolved by the visible screen, in order: friend picker, game, wait screen, then
		 * the exit panel. It is always consumed, so on the finish screen back does nothing; any
		 * other key returns false without calling super.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			Log.e("on key down..","********on key down..");
			if (keyCode == KeyEvent.KEYCODE_BACK) {

				// Closing the friend picker also stops music and screen-on, which an invite flow
				// may have started.
				if (findViewById(R.id.selectFriendLayout).getVisibility() == View.VISIBLE)
				{
					switchToScreen(R.id.selectFriendLayout, false);
						
					if (SoundManager.getInstance(this).getSoundStatus(this))
					{
						MyMediaPlayer.getMediaplayerTicking(this).pauseMediaPlayer2();
						MyMediaPlayer.getMediaplayerWaiting(this).pauseMediaPlayer1();
					}
					stopKeepingScreenOn();
				} 
				else if (findViewById(R.id.gameScreen).getVisibility() == View.VISIBLE)
				{
					// During a match the back key goes to the game object.
					refrenceWrapper.
							getGameMulti(this).onKeyDown(keyCode, event);
				}
				else if (findViewById(R.id.waitLayout).getVisibility() == View.VISIBLE)
				{
					Log.e("on key wait layout..","********on key down.."+getInvitationId());
					// An invitation the app was launched with is cleared through the helper;
					// otherwise a pending popup invitation is declined, and in both cases the room
					// is left.
					if (getInvitationId()!=null)
					{
						getGameHelper().clearInvitation();
						Log.e(""+getInvitationId()+"..","invitation check");
					}
					else if(mIncomingInvitationId!=null)
					{
						if (StoreType.GOOGLE)
						{
							Games.RealTimeMultiplayer.declineInvitation(getApiClient(),
									mIncomingInvitationId);
							mIncomingInvitationId = null;	
						}
					}
					leaveRoom();
				}
				else if (findViewById(R.id.mainLayoutFinishMulti).getVisibility() != View.VISIBLE)
				{
					onExit();
				}
				return true;
			}
			return false;
	}

		@Override
		protected void onResume() {
			
			super.onResume();
			
			// connected stays false until onConnected runs again after this resume.
			connected=false;
			
			// Waiting music restarts only if the wait screen is still up and sound is on.
			if (findViewById(R.id.waitLayout).getVisibility() == View.VISIBLE)
			{
				if( SoundManager.getInstance(this).getSoundStatus(this))
				{
					MyMediaPlayer.getMediaplayerWaiting(this).startMediaPlayer1();
				}
			}
			// Initialize uses the callback built in prepareAmazonLB; any error is printed and the
			// leaderboard stays not ready.
			if (StoreType.AMAZON) {
				try {
					AmazonGamesClient.initialize(this, callback,
							myGameFeatures);
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
					// Refills the same list object from the theme handler, since themes may have
					// changed while another screen was open.
					list.clear();
					list.addAll(refrenceWrapper.getThemeHandler(HomeScreen.this).currentTrueThemeVector);
					adapter.notifyDataSetChanged();
			
	}
	
	@Override
	protected void onStart()
	{
		// result and the signed-in layout are reset before super.onStart, and onSignInSucceeded
		// shows the layout again.
		result=null;
		Log.d("onstart starts","methodcall");
		if (StoreType.GOOGLE)
			findViewById(R.id.signedInLayout).setVisibility(View.GONE);
		super.onStart();

		Log.d("onstart","methodcall");
	
	}

	@Override
	public void finish() {
		
		
		super.finish();

		Log.d("finish","methodcall");
	}
	
	@Override
	protected void onStop(){
		
		super.onStop();		
		Log.e("on stop..","*******");
		MyMediaPlayer.getMediaplayerTicking(this).stopMediaPlayer2();
		MyMediaPlayer.getMediaplayerWaiting(this).stopMediaPlayer1();
		
		// Stopping always leaves any room, releases the wake lock and re-enables the keyguard, so
		// nothing from a match or an invitation stays held while the activity is stopped.
		leaveRoom();
		
		if (wakeLock!=null && wakeLock.isHeld())
		{
			wakeLock.release();
		}
		
		if (kl!=null)
		{
			kl.reenableKeyguard();
		}
		
		// Cleared for every flavour, including those where onCreate forced it true.
		signedIn=false;
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		if (StoreType.GOOGLE)
		{
			// Stored so onSignInSucceeded can tell whether a failure was reported since onStart.
			result=connectionResult;
			connected=false;
		}
	}

	@Override
	public void onConnected(Bundle arg0) {
		if (StoreType.GOOGLE)
		{
			connected=true;

			// A fresh empty friend list and adapter are built only once per activity, or when none
			// exists, and only after sign-in; countImg is reset with it as onPeopleLoaded expects.
			if (signedIn && (firstTime || mFriends==null))
			{
				
				countImg=0;
				
				mFriends=new ArrayList<GoogleCircleFriend>();
				adp=new ChooseFriendAdapter(this,mFriends);
				 
				ListView lv=(ListView)findViewById(R.id.friendsList);
				lv.setAdapter(adp);
				
				firstTime=false;

			}
		}
	}

	/**
	 * Cleared once a friend list has been built, so onConnected builds one only the first time.
	 */
	private boolean firstTime=true;

	@Override
	public void onDisconnected() {
		if (StoreType.GOOGLE)
		{
			Log.e("disconnected...","disconnected..."); 
			connected=false;
		}
	}

	/**
	 * Endless bounce: 5 px down and back every 300 ms with a bounce curve, kept in its end
	 * position.
	 */
	public void moreThemeButtonAnimation(View v) {
		Animation anim=new TranslateAnimation(0, 0, 0, 5);
		anim.setDuration(300);
		anim.setInterpolator(new BounceInterpolator());
		anim.setFillAfter(true);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setFillEnabled(true);

		v.startAnimation(anim);

	}
	
	@Override
	 protected void onDestroy() {
		 super.onDestroy();
	}	
	
	/**
	 * Shared by sign-in, settings and leaderboard buttons; it does nothing while the exit panel or
	 * any match screen is showing.
	 */
	View.OnClickListener leaderboardClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if (isExit)
			{
				return;
			}
			if (findViewById(R.id.waitLayout).getVisibility() == View.VISIBLE
					|| findViewById(R.id.selectFriendLayout).getVisibility() == View.VISIBLE
					|| findViewById(R.id.gameScreen).getVisibility() == View.VISIBLE
					|| findViewById(R.id.mainLayoutFinishMulti).getVisibility() == View.VISIBLE)
			{
				return;
			}
			
			SoundManager.getInstance(HomeScreen.this).playSound(0);
			
			if (v.getId()==R.id.sign_in_button) {
				
				// Exceptions from starting sign-in are swallowed, so the button simply does
				// nothing on failure.
				try {
					beginUserInitiatedSignIn();

				} catch (Exception e) {
				}

			
			}
			else if (v.getId()==R.id.setting_button)
			{
				Intent goingToSetting= new Intent(HomeScreen.this,SettingScreen.class);
				startActivityForResult(goingToSetting, 1);
				overridePendingTransition(R.anim.activity_transition, 0);
			}
			else if (v.getId()==R.id.seeLeaderboard)
			{
				// Google first submits the stored SCORE record, cast to Integer, then opens the
				// leaderboard. Each step has its own try, so a failed submit still lets the board
				// open.
				if (StoreType.GOOGLE) {

					Object timeObj=refrenceWrapper.storage.getRecordObject("SCORE");
					try
					{
						// nothing is submitted when no score has been stored yet
						if (timeObj!=null)
						{
							Games.Leaderboards.submitScore(getApiClient(),
									getResources().getString(
											R.string.leaderboard_id),
											((Integer)timeObj).intValue());
						}
					} catch (Exception ex)
					{
						/* Ignore */

					}

					try
					{
						startActivityForResult(
								Games.Leaderboards.getLeaderboardIntent(
										getApiClient(),
										getResources().getString(
												R.string.leaderboard_id)),
										REQUEST_LEADERBOARD);
					}
					catch (Exception e)
					{
						/* Ignore */
					}

				} else {
					
					// Non-Google path: when Amazon is not ready the wait dialog is shown, and
					// onServiceReady opens the overlay once the service comes up.
					if (!isAmazonLBReady)
					{
						dialog.show();
						return;
					}
					LeaderboardsClient lbClientTemp2 = getAmazonLeaderBoard();
					if (lbClientTemp2!=null)
					{
						lbClientTemp2.showLeaderboardsOverlay();	
					}
				}
			}
		
		}
	};
	
	/**
	 * Only builds the callback; it does nothing until onResume passes it to
	 * AmazonGamesClient.initialize.
	 */
	public void prepareAmazonLB() {

		Log.e("prepare lb", "amazon");

		try
		{
			callback = new AmazonGamesCallback() {
				@Override
				public void onServiceNotReady(AmazonGamesStatus status) {
					// Not-ready clears the flag, drops the wait dialog if shown and tells the user
					// with a toast.
					isAmazonLBReady=false;
					if (dialog.isShowing())
					{
						dialog.dismiss();
					}
					Toast.makeText(getApplicationContext(),
							"Unable to use Amazon Game Circle Service.",
							Toast.LENGTH_SHORT).show();
					Log.e("Amazon Game Circle",
							"unable to use service");
				}

				@Override
				public void onServiceReady(AmazonGamesClient amazonGamesClient) {
					agsClient = amazonGamesClient;
					isAmazonLBReady=true;
					// A showing dialog means the user pressed the leaderboard button while
					// waiting, so the overlay opens now and the dialog closes.
					if (dialog.isShowing())
					{
				
						LeaderboardsClient lbClientTemp2 = getAmazonLeaderBoard();
						if (lbClientTemp2!=null)
						{
							lbClientTemp2.showLeaderboardsOverlay();	
						}
						dialog.dismiss();
					}
					
					Log.e("Amazon Game Circle",
							"ready to use GameCircle");
				}
			};
		} catch (Exception e1)
		{

			e1.printStackTrace();
		}
	}
	
	
	/**
	 * With a games client, gets its leaderboards client, submits the fixed score 15 to
	 * "Leaderboard_1" with a log-only callback, and keeps the client in lbClientTemp. Without one
	 * it rebuilds the callback and returns the last lbClientTemp, which may be null, so callers
	 * check it.
	 */
	public LeaderboardsClient getAmazonLeaderBoard()
	{
		if (agsClient != null)
		{
			LeaderboardsClient lbClient = agsClient.getLeaderboardsClient();
			long totalScore = 15;
			AGResponseHandle<SubmitScoreResponse> handle = lbClient
					.submitScore("Leaderboard_1", totalScore);
			lbClientTemp=lbClient;
			handle.setCallback(new AGResponseCallback<SubmitScoreResponse>() {
				@Override
				public void onComplete(SubmitScoreResponse result)
				{
					if (result.isError())
					{
						Log.e("AMAZON GAME CIRCLE",
								"Add optional error handling here");
					} else
					{
						Log.e("AMAZON GAME CIRCLE",
								"Continue game flow.");
					}
				}
			});
		}
		
		else
		{
			prepareAmazonLB();
		}
		
		return lbClientTemp;
	}

	@Override
	public void onSignInFailed() {
		signedIn=false;
		Log.e("sign in failed","************");
		
		// Only Google swaps back to the sign-in layout.
		if (StoreType.GOOGLE)
		{
			findViewById(R.id.signInLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.signedInLayout).setVisibility(View.GONE);
		}
		
		
		
	}

	@Override
	public void onSignInSucceeded() {

		signedIn=true;
		Log.e("result..", connected+".."+result);

		// The friend list is rebuilt only when connected; with no connection and no recorded
		// failure nothing is rebuilt.
		if ((connected || result==null))
		{
			if (connected)
			{
				countImg=0;
				try
				{
					mFriends=new ArrayList<GoogleCircleFriend>();
					adp=new ChooseFriendAdapter(this,mFriends);
					  
					ListView lv=(ListView)findViewById(R.id.friendsList);
					lv.setAdapter(adp);
		
					firstTime=false;

				} catch (Exception ex)
				{
					/* Ignore */
				}
			}


		}
		// Hidden for every flavour, unlike the Google-only steps below.
		findViewById(R.id.startNowLayout).setVisibility(View.GONE);
		
		
		if (StoreType.GOOGLE)
		{
			adapter.notifyDataSetChanged();
			
			findViewById(R.id.signInLayout).setVisibility(View.GONE);
			findViewById(R.id.signedInLayout).setVisibility(View.VISIBLE);

			// Id and name come from the current Games player and feed the name broadcast and
			// avatar storage.
			userId=Games.Players.getCurrentPlayer(getApiClient()).getPlayerId();
			Log.e("sign in succeeded"+userId,"************userid");
			userName=Games.Players.getCurrentPlayer(getApiClient()).getDisplayName();

			String userCountryName=refrenceWrapper.getCountryName(userCountryCode,this);

			((TextView)findViewById(R.id.myName)).setText(userName);
			((TextView)findViewById(R.id.myDetailtxt)).setText("");
			// The country is shown only when both the locale code and the name looked up for it
			// are known; otherwise the detail text stays empty.
			if (userCountryCode!=null && userCountryName!=null)
			{
				((TextView)findViewById(R.id.myDetailtxt)).setText(userCountryName);
			}
			((TextView)findViewById(R.id.peerDetailtxt)).setText("");

			((TextView)findViewById(R.id.peerName)).setText("");

			((TextView)findViewById(R.id.peerName1)).setText("");

			((TextView)findViewById(R.id.player1)).setText(""+userName);
			if (userCountryCode!=null && userCountryName!=null)
			{
				((TextView)findViewById(R.id.player1)).setText(""+userName+", "+userCountryName);
			}
			try {
				

				// The avatar is fetched off the UI thread, and views are only touched through
				// runOnUiThread. Any exception ends the thread quietly and leaves the default
				// pictures.
				new Thread()
				{
					@Override
					public void run()
					{
						
						String url;
						try {
							
							url = Games.Players.getCurrentPlayer(getApiClient()).getIconImageUrl();
								if (url==null)
								{
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											((ImageView)findViewById(R.id.player1Img)).setImageResource(R.drawable.default_pic);
											((ImageView) findViewById(R.id.myDetailImg)).setImageResource(R.drawable.default_pic);
										}
									});
								}
								else
								{
									// request the avatar at the configured size
									int index=url.indexOf("s96-ns");
									// Rewrites the size marker: ".../photo/s96-ns/x" becomes
									// ".../photo/s" + IMAGE_SIZE + "-ns/", dropping anything after
									// the marker.
									if (index!=-1) {
										
										url=url.substring(0,index)+"s"+Constants.IMAGE_SIZE+"-ns/";
									}
									
									Log.e("" + url,
											"url");
									// The picture is saved under userId and then read back from
									// external storage, so a failed save shows the default
									// picture.
									refrenceWrapper.getImageDownlaoder().saveImage(userId, url,HomeScreen.this);
									final Bitmap mine = refrenceWrapper.getImageDownlaoder().getImageFromExternalStorage(userId, 
											HomeScreen.this);
									
										
									runOnUiThread(new Runnable() {
			
											@Override
											public void run() {
											
												if (mine==null)
												{
													((ImageView)findViewById(R.id.player1Img)).setImageResource(R.drawable.default_pic);
													((ImageView)findViewById(R.id.myImg)).setImageResource(R.drawable.default_pic);
													((ImageView) findViewById(R.id.myDetailImg)).setImageResource(R.drawable.default_pic);
												}
												else
												{
													((ImageView)findViewById(R.id.player1Img)).setImageBitmap(mine);
													((ImageView)findViewById(R.id.myImg)).setImageBitmap(mine);
													((ImageView) findViewById(R.id.myDetailImg)).setImageBitmap(mine);
												}
											}
										});
							}
						} catch (Exception e) {
						} 
				
					}
				}.start();
			} catch (Exception e1) {
			}
			// After sign-in the player-select screen is set up and invitations start arriving
			// through onInvitationReceived.
			refrenceWrapper.getSelectPlayerScreen().onCreate(this);
			Games.Invitations.registerInvitationListener(getApiClient(), this);
			Log.e("check has an invitation....",getInvitationId()+" ");
			// An invitation the app was launched with wins over one deferred by onActivityResult;
			// the deferred one is cleared after use.
			if (getInvitationId()!=null)
			{
				Log.e("accept invite...","**********88");
				acceptInviteToRoom(getInvitationId());
			}
			else if(pendingInvitationId!=null)
			{
				acceptInviteToRoom(pendingInvitationId);
				pendingInvitationId=null;
			}

		}
	}

	/**
	 * Invitation id received through onActivityResult while not signed in; onSignInSucceeded
	 * accepts it and clears it.
	 */
	private String pendingInvitationId;

	/**
	 * Google only. Shows the wait screen, starts waiting music and keeps the screen on before
	 * joining, because failures arrive later in onJoinedRoom, which undoes those steps.
	 */
	void acceptInviteToRoom(String invId) {
		if (StoreType.GOOGLE)
		{
			refrenceWrapper.getSelectPlayerScreen().connected=true;
			RoomConfig.Builder roomConfigBuilder = RoomConfig.builder(this);
			roomConfigBuilder.setInvitationIdToAccept(invId)
			.setMessageReceivedListener(this)
			.setRoomStatusUpdateListener(this);

			switchToScreen(R.id.waitLayout, true);
			if (SoundManager.getInstance(this).getSoundStatus(this))
			{
				MyMediaPlayer.getMediaplayerWaiting(this).startMediaPlayer1();	
			}
			keepScreenOn();
			Games.RealTimeMultiplayer.join(getApiClient(), 
					roomConfigBuilder.build());
		}
	}

	private Object mCurScreen;

	public void leaveRoom() {  
		if (StoreType.GOOGLE)
		{
			Log.e(TAG, "Leaving room.");
			roomConnected=false;
			acceptedInvitation=false;
			refrenceWrapper.getSelectPlayerScreen().connected=false;
			// The room id is nulled after leaving, so later messages hit the no-room path in
			// onRealTimeMessageReceived and only hide screens.
			if (mRoomId != null) {
				try
				{
					Games.RealTimeMultiplayer.leave(getApiClient(), this, mRoomId);
				} catch (Exception ex)
				{
					/* Ignore if not connected or already left */
				}
				Log.e("Leave room","nullifying");
				mRoomId = null;
			}
			if (SoundManager.getInstance(this).getSoundStatus(this))
			{
				MyMediaPlayer.getMediaplayerTicking(this).pauseMediaPlayer2();
				MyMediaPlayer.getMediaplayerWaiting(this).pauseMediaPlayer1();
			}
			// Undoes acceptInviteToRoom's screen-on flag and hides both match screens; non-Google
			// flavours skip all of it.
			stopKeepingScreenOn();
			switchToScreen(R.id.waitLayout, false);
			switchToScreen(R.id.gameScreen, false);
			refrenceWrapper.getSelectPlayerScreen().connected=false;
		}
	}

	/**
	 * Paired with stopKeepingScreenOn, which leaveRoom and the error callbacks call.
	 */
	public void keepScreenOn() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * show true makes the view visible; false removes it from layout with GONE rather than
	 * INVISIBLE.
	 */
	public void switchToScreen(int screenId, boolean show) {


		// The id must exist in this activity's layout; hiding uses GONE as the doc comment says.
		View v=findViewById(screenId);
		if (show)
		{
			v.setVisibility(View.VISIBLE);
		}
		else
		{
			v.setVisibility(View.GONE);
		}
	}	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}


	void stopKeepingScreenOn() {

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	}

	@Override
	public void onInvitationReceived(Invitation invite) {

		if (StoreType.GOOGLE)
		{
			Log.e(TAG, "invitation received.");
			acceptedInvitation=false;
			// Any earlier locks are released before new ones are taken, so there is at most one
			// wake lock and one keyguard lock at a time.
			findViewById(R.id.startNowLayout).setVisibility(View.GONE);

			// An invitation still pending gives back its locks before new ones are taken.
			if (wakeLock!=null && wakeLock.isHeld())
			{
				wakeLock.release();
			}
			if (kl!=null)
			{
				kl.reenableKeyguard();
			}
			// wake the device and show the invitation over the lock screen
			kl = ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("MyKeyguardLock");
			// The keyguard stays disabled until onStop or the next invitation re-enables it;
			// removing an invitation does not.
			kl.disableKeyguard();

			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

			v.vibrate(500);

			PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
			// FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire. It has no
			// timeout, and a failed acquire is ignored.
			wakeLock = pm.newWakeLock(
			        PowerManager.FULL_WAKE_LOCK |
			        PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG);
			try {
				wakeLock.acquire();
			} catch (Exception e) {
			}
		
			SoundManager.getInstance(this).playSound(2);

			mIncomingInvitationId=invite.getInvitationId();

			Log.e(TAG, "invitation received.");
			mIncomingInvitationId = invite.getInvitationId();

			// The popup text is the inviter's display name followed by the inviting string.
			findViewById(R.id.invitation_popup).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.incoming_invitation_text)).setText(
					invite.getInviter().getDisplayName() + " " + 
							getResources().getString(R.string.inviting));
		}
	}

	@Override
	public void onInvitationRemoved(String invitationId) {
		if (StoreType.GOOGLE)
		{
			Log.e("invitation removed...","****************8");
			// Only the invitation shown in the popup is cleared; removals of other ids are
			// ignored.
			if (mIncomingInvitationId != null && mIncomingInvitationId.equals(invitationId))
			{
				mIncomingInvitationId=null;
				findViewById(R.id.invitation_popup).setVisibility(View.GONE);
				if (wakeLock!=null && wakeLock.isHeld())
				{
					wakeLock.release();
				}

				
			}
		}
	}

	// Message types: 'S' start, "TIME_x" start with time, 'F'/'U' final/interim score,
	// 'N' name and country, 'V' variant and score, otherwise theme and grid indexes.
	@Override
	public void onRealTimeMessageReceived(RealTimeMessage rtm) {
		if (StoreType.GOOGLE)
		{
			String sender;
			byte[] buf = rtm.getMessageData();
			// Empty payloads are dropped before the first byte is read.
			if (buf == null || buf.length == 0)
			{
				return;
			}
	
			Log.e("rrom.."+mRoomId,"real time msg received..."+new String(buf));
			// No room id means the room was left or ignored, so any stray message only hides the
			// match screens.
			if (mRoomId==null)
			{
				switchToScreen(R.id.waitLayout,false);
				switchToScreen(R.id.gameScreen,false);
			}
			else
			{
	
			 // sender is only set in this branch; every use of it below comes after this line.
			 sender = rtm.getSenderParticipantId();
			
	
			// The first byte picks the handler; the checks run in order S, TIME, F or U, N, V, and
			// anything else, including 'T', falls to the grid-index branch.
			if ((char)buf[0] == 'S') {
				
				connectedUsers++;
			
				Log.e(connectedUsers+"***********8","connected users home");

				
				// If this side already plays and waits for a peer, the reply is a start-with-time
				// broadcast instead of a fresh start.
				if (refrenceWrapper.getGameMulti(this).waitingForPeer && findViewById(R.id.gameScreen).getVisibility()==View.VISIBLE)
				{
					refrenceWrapper.getGameMulti(this).broadcastStartWithTime();
				}
				else
				{
					// After onPeerJoined sets the count to 0, the first S gives 1 and nothing
					// starts; a second S or a TIME gives 2, which hides the menu and starts the
					// timer.
					if (connectedUsers>=2)
					{
						LinearLayout ll=(LinearLayout)findViewById(R.id.mainLayoutInner);
						ll.setVisibility(View.GONE);
						refrenceWrapper.getGameMulti(this).gameStarted=true;
						refrenceWrapper.getGameMulti(this).startTimer();
						refrenceWrapper.getGameMulti(this).loop=true;
					}
				}
			}
			else if (new String(buf).startsWith("TIME"))
			{
				// "TIME_45" splits into "TIME" and "45", and "45" goes to setTimePeerPlayed once
				// the count reaches 2; with no part after "_" the message is dropped.
				String[] timeParts=new String(buf).split("_");
				if (timeParts.length<2)
				{
					return;
				}
				String time=timeParts[1];
				connectedUsers++;
			
				Log.e(connectedUsers+"***********"+time,"connected users home..time");

 
				if (connectedUsers>=2)
				{
					refrenceWrapper.getGameMulti(this).setTimePeerPlayed(time);
					LinearLayout ll=(LinearLayout)findViewById(R.id.mainLayoutInner);
					ll.setVisibility(View.GONE);
					refrenceWrapper.getGameMulti(this).gameStarted=true;
					refrenceWrapper.getGameMulti(this).startTimer();
					refrenceWrapper.getGameMulti(this).loop=true;
				}
			}
			else if (buf[0] == 'F' || buf[0] == 'U') {
				// score update.
				if (buf.length < 2 || ((char) buf[0] == 'F' && buf.length < 5))
				{
					// U needs a score byte, and F also needs three time bytes, so shorter messages
					// are ignored.
					return;
				}
				Log.e("TAG", "Message received: " + (char) buf[0] + "/" + (int) buf[1]);

				int existingScore = mParticipantScore.containsKey(sender) ?
						mParticipantScore.get(sender) : 0;
						// The score is one signed byte, so values above 127 read as negative and
						// never beat the stored score.
						int thisScore = (int) buf[1];
						// keep only the highest score received from this sender
						if (thisScore > existingScore) {
							mParticipantScore.put(sender, thisScore);
						}

						// update the scores on the screen
						updatePeerScoresDisplay();

						// on a final score, show the result
						if ((char) buf[0] == 'F' && !refrenceWrapper.getGameMulti(this).waitingForPeer) {
			
							// Bytes 2 to 4 become a three-character time, so "F" + byte 7 + "123"
							// gives score 7 and time "123".
							String time=""+(char)buf[2]+(char)buf[3]+(char)buf[4];
							
							showWinnerScreen(time);
							refrenceWrapper.getGameMulti(this).stopTimer();
							switchToScreen(R.id.gameScreen,false);
							
							Log.e("****"+sentFinalMsg,"sent final msg...");
							// A final score that arrives first is answered with this player's own
							// final score.
							if(sentFinalMsg==false)
							{
								refrenceWrapper.getGameMulti(this).broadcastScore(true); // finished
							}
						}

			}
			else if ((char)buf[0]=='N')
			{
				// The rest of the message is read as "<name>_<country>"; with fewer than two "_"
				// parts it is ignored.
				byte[] nameBytes=new byte[buf.length-1];
				for (int i = 0; i < nameBytes.length; i++) {
					nameBytes[i]=buf[i+1];
				}
				String peerNameAndCountry=new String(nameBytes);
				String[] nameParts=peerNameAndCountry.split("_");
				if (nameParts.length<2)
				{
					return;
				}
				String peerName=nameParts[0];
				String peerCountry=nameParts[1];
				Log.e(peerName+"","peer name");
				Log.e(peerCountry+"","peer country");
				((TextView)findViewById(R.id.peerName)).setText(peerName);
				// The country code is mapped to a name, and the name is shown only when that
				// lookup succeeds.
				String peerCountryName=refrenceWrapper.getCountryName(peerCountry,this);
				if (peerCountry!=null && peerCountryName!=null)
				{
					((TextView)findViewById(R.id.peerDetailtxt)).setText(peerCountryName);
				}
				((TextView)findViewById(R.id.player2)).setText(peerName);
				if (peerCountry!=null && peerCountryName!=null)
				{
					((TextView)findViewById(R.id.player2)).setText(peerName+", "+peerCountryName);
				}
				// peerName1 shows only the first word of the peer's name.
				String[] name=peerName.split(" ");
				((TextView)findViewById(R.id.peerName1)).setText((name.length>0 ? name[0] : ""));
				
			

			}
			
			else if((char)buf[0]=='V')
			{
				String received=new String(buf);
				String[] receivedSplit=received.split("_");
				for (int i = 0; i < receivedSplit.length; i++) {
					
					Log.e(".."+receivedSplit[i],"..received split");
				}
				
				for (int i = 0; i < buf.length; i++) {
					
					Log.e(buf[i]+".."+(char)buf[i],"received");
				}
				
				// At least four bytes are needed before the theme bytes at 2 to 3 are read.
				if (buf.length < 4)
				{
					return;
				}
				// Each byte is appended as its decimal number, and byte 95 ('_') separates fields.
				// For example V,_,0,5,_,3,_,1,2 gives theme "05", game "3" and score "12"; with
				// typeOfMultiPlay 0 that makes variant "10503".
				String themeIndex="",gameIndex="",words="";
				
				for (int i = 2; i < 4; i++) {
					
					if (buf[i]!=95)
					{
						themeIndex+=buf[i];
						Log.e(""+themeIndex+"..buf theme.."+buf[i],"received");
					}
				}
				Log.e(""+themeIndex+"..theme","received");
				
				int i;
				// The game index starts right after the theme bytes and the separator, and stops
				// at the next separator.
				for (i = themeIndex.length()+3; i < buf.length; i++) {
					
					if (buf[i]!=95)
					{
						gameIndex+=buf[i];
					}
					else
					{
						break;
					}
				}
				
				Log.e(""+gameIndex+"..game..","received");
				// The score bytes begin after both indexes and their separators.
				for (int j = gameIndex.length()+themeIndex.length()+4;
						j < buf.length; j++) {
					
					
					words+=buf[j];
					Log.e(".."+buf[j],"words");
				}
				
				variant="1"+themeIndex+typeOfMultiPlay+gameIndex;
				
				Log.e("variant.."+variant,"received");
				int variantNumber;
				int thisScore;
				try
				{
					// A variant or score that is not a number drops the whole message before any
					// state changes.
					variantNumber=Integer.parseInt(variant);
					thisScore=Integer.parseInt(words);
				}
				catch (NumberFormatException e)
				{
					Log.e(TAG, "unreadable variant message: "+received);
					return;
				}
				// The game is set at once, the score is kept as a maximum, and the resume runs two
				// seconds later.
				refrenceWrapper.getGameMulti(this).setGame(variantNumber);
				int existingScore = mParticipantScore.containsKey(sender) ?
						mParticipantScore.get(sender) : 0;
						if (thisScore > existingScore) {
							mParticipantScore.put(sender, thisScore);
						}

						// update the scores on the screen
						updatePeerScoresDisplay();
						// The game resumes two seconds after it is set, without holding up the
						// main thread.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								refrenceWrapper.getGameMulti(HomeScreen.this).onResume();
							}
						}, 2000);
						
			}
			
			else
			{
				
				// Ignored while this side waits for a peer; otherwise it chooses the grid for both
				// players.
				if (!refrenceWrapper.getGameMulti(this).waitingForPeer)
				{
					String mythemeIndex1="0";
					int peerThemeIndex=0;
					// A 'T' message carries the peer's theme at byte 2. The higher of the two
					// theme indexes is appended with a trailing "1": peer 7 against mine "05"
					// appends the peer's zero-filled index, then "1".
					if ((char)buf[0]=='T')
					{
						if (buf.length < 5)
						{
							return;
						}
						Log.e("contains T","**********");
						peerThemeIndex=(int)buf[2];
						Log.e("peer theme ...",peerThemeIndex+" ");
						String zeroFilledPeerthemeindex=refrenceWrapper.getThemeHandler(HomeScreen.this).
								getThemeIndex(refrenceWrapper.getThemeHandler(HomeScreen.this).
										getThemeName(peerThemeIndex)); 
						mythemeIndex1=refrenceWrapper.getThemeHandler(HomeScreen.this).
								getThemeIndex(themeName);
						Log.e("my index...",mythemeIndex1+"");
						if (peerThemeIndex>Integer.parseInt(mythemeIndex1))
						{
							variant+=zeroFilledPeerthemeindex+1;	
						}
						else
						{
							variant+=mythemeIndex1+1;
						}
						
						// The 4 header bytes are stripped, so the rest is read like a plain index
						// message.
						byte[] bufTemp=new byte[buf.length-4];
						
						for (int i = 0; i < buf.length-4; i++) {
							
							bufTemp[i]=buf[i+4];
						}
						
						buf=bufTemp;
					}
					
					// All but the last byte of each array are grids already played; the last byte
					// is the current grid.
					final byte[] peerIndex=buf;
					ArrayList<Byte> indexList=new ArrayList<Byte>();
					// Grid candidates are 0 to 49.
					for (int i = 0; i < 50; i++) {
						
						indexList.add((byte)i);
					}
					final ArrayList<Byte> peerIndexList=new ArrayList<Byte>();
					for (int i = 0; i < peerIndex.length-1; i++) {
						
						peerIndexList.add(peerIndex[i]);
						Log.e("peerindex..", peerIndex[i]+" ");
					}
					// Reads the theme from variant characters 1 to 2, so variant must already be
					// at least three characters here.
					int myThemeId=Integer.parseInt((""+variant).substring(1, 3));
					final byte[] myIndex=refrenceWrapper.getGridCounterIndex(this,refrenceWrapper.getThemeHandler(this).getThemeName(myThemeId));
					ArrayList<Byte> myIndexList=new ArrayList<Byte>();
					for (int i = 0; i < myIndex.length-1; i++) {
						
						myIndexList.add(myIndex[i]);
						Log.e("my index..", myIndex[i]+" ");
					}
			
					// grids neither player has played yet
					indexList.removeAll(myIndexList);
					indexList.removeAll(peerIndexList);
			
					// Higher theme takes that side's current grid. Equal themes, including
					// messages without 'T' where both indexes stay 0, take the lowest grid neither
					// player has played: with mine {0,1} and the peer's {0,2} that is 3. If none
					// is left, the larger current grid is used.
					if (peerThemeIndex>Integer.parseInt(mythemeIndex1))
					{
						variant+=(int)peerIndex[peerIndex.length-1];	
					}
					else if (peerThemeIndex<Integer.parseInt(mythemeIndex1))
					{
						variant+=(int)myIndex[myIndex.length-1];
					}
					else if(indexList.size()>0)
					{
						variant+=String.valueOf(indexList.get(0));
						
					}
					else if (myIndex[myIndex.length-1]<peerIndex[peerIndex.length-1])
					{
						variant+=(int)peerIndex[peerIndex.length-1];
						
					}
					else
					{
						variant+=(int)myIndex[myIndex.length-1];
					}
						
					// An unparseable variant stops here before setGame.
					int variantNumber;
					try
					{
						variantNumber=Integer.parseInt(variant);
					}
					catch (NumberFormatException e)
					{
						Log.e(TAG, "unreadable variant: "+variant);
						return;
					}
					refrenceWrapper.getGameMulti(this).setGame(variantNumber);
					// The game resumes two seconds after it is set, without holding up the main
					// thread.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							refrenceWrapper.getGameMulti(HomeScreen.this).onResume();
						}
					}, 2000);
				}
			
			}
			
		}
	}
	}
	
	/**
	 * Set in onPeerJoined from the last variant digit and appended by the 'V' handler.
	 */
	public static int typeOfMultiPlay=-1;
	public static final int RANDOMPLAY=1;
	public static int FRIENDPLAY=0;

	/**
	 * Needs a score entry for mMyId, because a missing one cannot unbox to int. The other score is
	 * the last joined-or-not peer's entry, or 0 when playing alone.
	 */
	void showWinnerScreen(String time) {
		String resultText;

		Log.e("scores...",mParticipantScore+" ");
		Log.e(mMyId+"","my id");
		int othersScore=0;
		int myScore = mParticipantScore.get(mMyId);
		if ((!refrenceWrapper.getGameMulti(this).playingWithoutPeer) && mParticipants!=null)
		{
			for (Participant p : mParticipants) {
				String pid = p.getParticipantId();
				Log.e("participant id ...","*******"+pid);
				if (pid.equals(mMyId)) continue;
				
			
				othersScore = mParticipantScore.containsKey(pid) ?
						mParticipantScore.get(pid) : 0;
				
				p.getDisplayName();
			}
		}

		if (myScore==othersScore && refrenceWrapper.getGameMulti(this).timeTaken>Integer.parseInt(time)
				|| myScore<othersScore)
		{
		}
		// Equal scores count as a tie whatever the times were.
		if (myScore==othersScore)
		{
			resultText=getResources().getString(R.string.tie);
			SoundManager.getInstance(this).playSound(3);
			findViewById(R.id.congrats1Msg).setVisibility(View.GONE);
			findViewById(R.id.mainLayoutFinishMulti).setBackgroundColor(getResources().getColor(R.color.win));
		}
		else if (myScore>othersScore)
		{
			
			resultText=getResources().getString(R.string.winner);
			findViewById(R.id.mainLayoutFinishMulti).setBackgroundColor(getResources().getColor(R.color.win));
			findViewById(R.id.congrats1Msg).setVisibility(View.GONE);
			SoundManager.getInstance(this).playSound(3);
			// The win message shows "found all" only when the score equals the game's total word
			// count.
			if (myScore==refrenceWrapper.getGameMulti(this).totalNoOfWords)
			{
				findViewById(R.id.congrats1Msg).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.congrats1Msg)).
					setText( getResources().getString(R.string.foundall));
			}
			else
			{
				findViewById(R.id.congrats1Msg).setVisibility(View.GONE);
			}
			
		}
		else
		{
			resultText=getResources().getString(R.string.loser);
			findViewById(R.id.mainLayoutFinishMulti).setBackgroundColor(getResources().getColor(R.color.lose));
			SoundManager.getInstance(this).playSound(4);
			// On a loss, the note appears only when the peer found every word.
			if (othersScore==refrenceWrapper.getGameMulti(this).totalNoOfWords)
			{
				findViewById(R.id.congrats1Msg).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.congrats1Msg)).setText( getResources().getString(R.string.peerCompleted));
			}
			else
			{
				findViewById(R.id.congrats1Msg).setVisibility(View.GONE);
			}
		}

		((TextView)findViewById(R.id.words1)).setText(""+myScore);
		((TextView)findViewById(R.id.words2)).setText(""+othersScore);
		
		((TextView)findViewById(R.id.congrats1Multi)).setText(resultText);
		// The time row is hidden, and shownWinnerScreen lets onPeerLeft re-show results instead of
		// the peer-left dialog.
		findViewById(R.id.timeLayoutRes).setVisibility(View.GONE);
		switchToScreen(R.id.mainLayoutFinishMulti,true);
		refrenceWrapper.getGameMulti(this).shownWinnerScreen=true;

	}

	// updates the screen with the scores from our peers
	void updatePeerScoresDisplay() {
		// Needs mParticipants whenever a room id is set. There is only one peer score view, so
		// with several peers the last joined one shows.
		if (mRoomId!=null)
		{
			for (Participant p : mParticipants) {
				String pid = p.getParticipantId();
				if (pid.equals(mMyId))
					continue;
				if (p.getStatus() != Participant.STATUS_JOINED)
					continue;
				int score = mParticipantScore.containsKey(pid) ?
						mParticipantScore.get(pid) : 0;
				((TextView)findViewById(R.id.peerScore)).setText(""+score);
				// Only a score above 0 pulses and turns red; the animation's end listener turns it
				// white again.
				if (score>0)
				{
					((TextView)findViewById(R.id.peerScore)).startAnimation(animation);
					((TextView)findViewById(R.id.peerScore)).setTextColor(Color.RED);	
				}
			}
		}
	}

	@Override
	public void onConnectedToRoom(Room room){
		if (StoreType.GOOGLE)
		{
			// Participants are stored here and refreshed by updateRoom on each status change.
			mParticipants=room.getParticipants();
			}
	}
	
	@Override
	public void onDisconnectedFromRoom(Room room) {
		if (StoreType.GOOGLE)
		{
			Log.e("on disconnected..","waitlayout");
			Log.e(room.getRoomId()+".."+mRoomId,"roomid");
			// Events for other rooms are ignored; the wait screen is closed with a toast only
			// while still waiting.
			if (room.getRoomId().equals(mRoomId))
			{
				Log.e("disc","rooms equal...");
				if (findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE)
				{
					Toast.makeText(this, getResources().getString(R.string.disc), Toast.LENGTH_LONG).show();
					if (SoundManager.getInstance(this).getSoundStatus(this))
					{
						MyMediaPlayer.getMediaplayerTicking(this).pauseMediaPlayer2();
						MyMediaPlayer.getMediaplayerWaiting(this).pauseMediaPlayer1();
					}
					stopKeepingScreenOn();
					switchToScreen(R.id.waitLayout, false);	
				}
			}	
		}
	}

	@Override
	public void onP2PConnected(String participant) {
		if (StoreType.GOOGLE)
		{
			Log.e("onp2p ","connected");
		}
	}

	@Override
	public void onP2PDisconnected(String participant) {

	}
	
	@Override
	public void onPeerDeclined(Room room, List<String> participantIds) {	
		if (StoreType.GOOGLE)
		{
			// Declines only show the dialog; leaving or playing alone is decided by its buttons.
			dialogPeerDeclined.show();
		}
	}
	
	@Override
	public void onPeerInvitedToRoom(Room room, List<String> participantIds) {
		if (StoreType.GOOGLE)
		{
			Log.e("onPeerInvitedToRoom....",room.getVariant()+" ");
			updateRoom(room);
		}
	}

	
	@Override	
	public void onPeerJoined(Room room, List<String> participantIds) {
		if (StoreType.GOOGLE)
		{
			Log.e("******"+room.getVariant(),"on peer joined");
			
			// A peer joining restarts the start-message count.
			connectedUsers=0;
			findViewById(R.id.startNowLayout).setVisibility(View.GONE);
			((TextView)findViewById(R.id.waitText)).setText(getResources().getString(R.string.connecting));
			mRoomId=room.getRoomId();
			
			// Picks a random current theme, which onRoomConnected broadcasts when variant is one
			// character long; the vector must not be empty.
			themeName=refrenceWrapper.getThemeHandler(this).currentTrueThemeVector.get(new Random().nextInt(refrenceWrapper.getThemeHandler(this).currentTrueThemeVector.size())).getName();
			roomConnected=true;
			mMyId=room.getParticipantId(Games.Players.getCurrentPlayerId(getApiClient()));
			updateRoom(room);
			
			// While waiting for a peer, variant keeps the value built for solo play.
			if (!refrenceWrapper.getGameMulti(this).waitingForPeer)
			{
				variant=""+room.getVariant();
			}
			
			
			// the last digit of the variant tells the kind of multiplayer game
			typeOfMultiPlay=Integer.parseInt(""+variant.charAt(variant.length()-1));
			
			// For example, a room variant of 1 gives "1", so typeOfMultiPlay is 1, RANDOMPLAY.
			if (typeOfMultiPlay==RANDOMPLAY)
			{
				final ArrayList<Participant> part=room.getParticipants();
				for (int k = 0; k < part.size(); k++) {
					
					if (!part.get(k).getParticipantId().equals(mMyId))
					{
						final int l=k;
						((TextView)findViewById(R.id.peerName)).setText(part.get(k).getDisplayName());
						String name=""+part.get(k).getDisplayName();
						if (name.contains(" "))
						{
							name=name.split(" ")[0];	
						}
						
						((TextView)findViewById(R.id.peerName1)).setText(name);
						((TextView)findViewById(R.id.peerDetailtxt)).setText("");
						// The random opponent's icon is downloaded under the fixed key "Player",
						// read back and shown only if it decodes.
						new Thread()
						{
							@Override
							public void run()
							{
								
								refrenceWrapper.getImageDownlaoder().saveImage("Player", part
										.get(l).getIconImageUrl(),HomeScreen.this);
								final Bitmap others = refrenceWrapper.getImageDownlaoder().getImageFromExternalStorage("Player", 
										HomeScreen.this);
			
								
								runOnUiThread(new Runnable() {

									@Override
									public void run() {

										if (others!=null)
										{
											((ImageView)findViewById(R.id.peerDetailImg)).setImageBitmap(others);
											((ImageView)findViewById(R.id.peerImg)).setImageBitmap(others);
											((ImageView)findViewById(R.id.player2Img)).setImageBitmap(others);
										}
									}
								});
							}
						}.start();
					}
				
				}
				
			}
			else
			{
				
				
				// In friend play, a join that arrives after the wait screen was closed and while
				// not waiting for a peer drops the room id, so its messages are ignored.
				if (!refrenceWrapper.getGameMulti(this).waitingForPeer && findViewById(R.id.waitLayout).getVisibility()==View.GONE)
				{
					mRoomId=null;
				}
				else
				{
					final ArrayList<Participant> part=room.getParticipants();
					for (int k = 0; k < part.size(); k++) {
						
						if (!part.get(k).getParticipantId().equals(mMyId))
						{
							final int l=k;
							((TextView)findViewById(R.id.peerName)).setText(part.get(k).getDisplayName());
							String name=""+part.get(k).getDisplayName();
							if (name.contains(" "))
							{
								name=name.split(" ")[0];	
							}
							
							((TextView)findViewById(R.id.peerName1)).setText(name);
							((TextView)findViewById(R.id.peerDetailtxt)).setText("");
							new Thread()
							{
								@Override
								public void run()
								{
									try {
									
										// Friend pictures are only read from storage under the
										// peer's player id, as saved earlier by the friend list;
										// nothing is downloaded here.
										final Bitmap others = refrenceWrapper
												.getImageDownlaoder().
												getImageFromExternalStorage(part
														.get(l).getPlayer().getPlayerId(),HomeScreen.this);
			
								
								runOnUiThread(new Runnable() {

									@Override
									public void run() {

										if (others!=null)
										{
											((ImageView)findViewById(R.id.peerDetailImg)).setImageBitmap(others);
											((ImageView)findViewById(R.id.peerImg)).setImageBitmap(others);
											((ImageView)findViewById(R.id.player2Img)).setImageBitmap(others);
										}
									}
								});
									
								} catch (Exception e) {
								}
								}
							}.start();
						}
					
					}
				}
			}
		}
	}

	
	@Override
	public void onPeerLeft(Room room, List<String> participantIds) {
		if (StoreType.GOOGLE)
		{
			Log.e("**********8","peer left");
			updateRoom(room);
			refrenceWrapper.getSelectPlayerScreen().connected=false;
			// Only the current room matters. After results were shown they are shown again with
			// totalTime; otherwise the dialog offers solo play, and the timer stops if a game was
			// running.
			if (room.getRoomId().equals(mRoomId))
			{
			    if (findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE || findViewById(R.id.gameScreen).getVisibility()==View.VISIBLE)
			    {
			    	if (findViewById(R.id.gameScreen).getVisibility()==View.VISIBLE && refrenceWrapper.getGameMulti(HomeScreen.this).shownWinnerScreen)
			    	{
			    		showWinnerScreen(""+refrenceWrapper.getGameMulti(HomeScreen.this).totalTime);
			    		switchToScreen(R.id.gameScreen,false);
			    		refrenceWrapper.getGameMulti(this).stopTimer();
			    	}
			    	else
			    	{
			    		dialogPeerLeft.show();
			    		
			    		if (findViewById(R.id.gameScreen).getVisibility()==View.VISIBLE)
			    		{
				    		refrenceWrapper.getGameMulti(this).stopTimer();
				    		
			    		}
			    	}
			    	Log.e("peer left","waitlayout");
			    }
			}
		}
	}

	@Override	
	public void onPeersConnected(Room room, List<String> participantIds) {
		if (StoreType.GOOGLE)
		{
			Log.e("onPeersConnected....","*** ");
			Log.e("start game...","*********88");
			updateRoom(room);
		}
	}


	@Override
	public void onPeersDisconnected(Room room, List<String> participantIds) {
		if (StoreType.GOOGLE)
		{
			Log.e("peers disc...","leaving");
			// Only records the flag; leaving is left to onPeerLeft and the dialog.
			peersDisconnected=true;
		}
	}
	
	/**
	 * The only place scores are cleared.
	 */
	void resetGameVars() {
		mParticipantScore.clear();
	}

	@Override
	public void onRoomAutoMatching(Room room) {
		if (StoreType.GOOGLE)
		{
			Log.e("onRoomAutoMatching....",room.getVariant()+" ");
			updateRoom(room);
		}
	}

	@Override
	public void onRoomConnecting(Room room) {
		if (StoreType.GOOGLE)
		{
			updateRoom(room);
		}
	}

	/**
	 * Refreshes participants from the room, then the peer score, which needs mRoomId set to draw
	 * anything.
	 */
	void updateRoom(Room room) {
		Log.e("update room....",room.getVariant()+" ");
		if (room != null) {
			mParticipants = room.getParticipants();
		}
		if (mParticipants != null) {
			updatePeerScoresDisplay();

		}
	}

	@Override
	public void onRoomConnected(int statusCode, Room room) {
		if (StoreType.GOOGLE)
		{
			Log.e(TAG, "onRoomConnected(" + statusCode + ", " + ")");
			// On failure the error toast appears only if a match screen is up and this side is not
			// waiting for a peer; music stops and the wait screen closes.
			if (statusCode != GamesStatusCodes.STATUS_OK) {
				Log.e(TAG, "*** Error: onRoomConnected, status " + statusCode);
				if ((findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE ||
						  findViewById(R.id.gameScreen).getVisibility()==View.VISIBLE) && ! refrenceWrapper.getGameMulti(this).waitingForPeer)
				{
					Toast.makeText(this, getResources().getString(R.string.error_connecting), Toast.LENGTH_LONG).show();
				}
				if (SoundManager.getInstance(this).getSoundStatus(this))
				{
					MyMediaPlayer.getMediaplayerTicking(this).pauseMediaPlayer2();
					MyMediaPlayer.getMediaplayerWaiting(this).pauseMediaPlayer1();
				}
				switchToScreen(R.id.waitLayout, false);
				return;
			}
			
			// Without a room id, for example after onPeerJoined dropped it, nothing is broadcast.
			if (mRoomId!=null)
			{
				if (typeOfMultiPlay==RANDOMPLAY)
				{
					final ArrayList<Participant> part=room.getParticipants();
					for (int k = 0; k < part.size(); k++) {
						
						if (!part.get(k).getParticipantId().equals(mMyId))
						{
							
							Log.e(part.get(k).getDisplayName()+" ","player name");
							((TextView)findViewById(R.id.peerName)).setText(part.get(k).getDisplayName());
						}
					
					}
				}
				// Each side sends its name first, which the peer reads in the 'N' handler.
				refrenceWrapper.getGameMulti(this).broadcastName(userName,userCountryCode);
				refrenceWrapper.getSelectPlayerScreen().connected=false;
				
				Log.e("variant..",room.getVariant()+"");
				// One of three openings: a one-character variant broadcasts a theme and grid
				// indexes; a full variant gives the theme, for example "10513" gives 5, and
				// broadcasts indexes; waiting for a peer broadcasts variant and score for the
				// peer's 'V' handler.
				if((""+variant).length()==1)
				{
					refrenceWrapper.getGameMulti(this).broadcastThemeAndIndex(themeName);
				}
				else if(!refrenceWrapper.getGameMulti(this).waitingForPeer)
				{
					
					mythemeIndex=Integer.parseInt(variant.substring(1, 3));
					themeName=refrenceWrapper.getThemeHandler(this).getThemeName(mythemeIndex);
					refrenceWrapper.getGameMulti(this).broadcastIndex(themeName);
				}
				else
				{
					Toast.makeText(this, getResources().getString(R.string.peerjoined), Toast.LENGTH_LONG).show();
					findViewById(R.id.peerImg).setVisibility(View.VISIBLE);
					refrenceWrapper.getGameMulti(HomeScreen.this).broadcastVariantAndScore();
				}
					updateRoom(room);
			}
		}
	}

	
	@Override
	public void onJoinedRoom(int statusCode, Room room) {
		if (StoreType.GOOGLE)
		{
			// A failed join undoes what acceptInviteToRoom started: screen-on, the wait screen and
			// music.
			if (statusCode != GamesStatusCodes.STATUS_OK) {
				Log.e(TAG, "*** Error: , status " + statusCode);
				if (findViewById(R.id.waitLayout).getVisibility()==View.VISIBLE || findViewById(R.id.gameScreen).getVisibility()==View.VISIBLE)
				{
					Toast.makeText(this, getResources().getString(R.string.error_joining), Toast.LENGTH_LONG).show();
				}
				stopKeepingScreenOn();
				Log.e("joined error..","waitlayout");
				switchToScreen(R.id.waitLayout, false);
				switchToScreen(R.id.gameScreen, false);
				if (SoundManager.getInstance(this).getSoundStatus(this))
				{
					MyMediaPlayer.getMediaplayerTicking(this).pauseMediaPlayer2();
					MyMediaPlayer.getMediaplayerWaiting(this).pauseMediaPlayer1();
				}
				return;
			}
		}
	}
	
	
	/**
	 * Only logs; leaveRoom has already cleared the local room state.
	 */
	@Override
	public void onLeftRoom(int statusCode, String externalRoomId) {
		Log.e(TAG, "onLeftRoom, code ");
		
	}
	
	@Override
	public void onRoomCreated(int statusCode, Room room) {
		if (StoreType.GOOGLE)
		{
			if (statusCode != GamesStatusCodes.STATUS_OK) {
				Toast.makeText(this, getResources().getString(R.string.error_creation)+
						statusCode, Toast.LENGTH_LONG).show();
				if (SoundManager.getInstance(this).getSoundStatus(this))
				{
					MyMediaPlayer.getMediaplayerTicking(this).pauseMediaPlayer2();
					MyMediaPlayer.getMediaplayerWaiting(this).pauseMediaPlayer1();
				}
				stopKeepingScreenOn();
				Log.e("create error..","waitlayout");
				switchToScreen(R.id.waitLayout, false);
				switchToScreen(R.id.gameScreen, false);
				return;
			}
			// The creator gets its room id here; joiners get theirs in onPeerJoined.
			mRoomId=room.getRoomId();
		}
	}


	/**
	 * The people list is processed on a background thread, which hands each friend to mFriends
	 * on the UI thread. mFriends and countImg must have been reset together.
	 */
	@Override
	public void onPeopleLoaded(ConnectionResult status, final PersonBuffer personBuffer,
			String nextPageToken) {
		// Google only. The progress spinner is hidden at once, and SUCCESS starts a background
		// thread even when count is 0, so the buffer is still closed.
		if (StoreType.GOOGLE)
		{
		onpeopleloaded=true;
		findViewById(R.id.progressSelectFriend).setVisibility(View.GONE);
		Log.e("."+countImg,"image num initial");
		switch (status.getErrorCode()) {
		case ConnectionResult.SUCCESS:
			try {
				 final int count = personBuffer.getCount();
				 
				 
				 if (count==0)
				 {
					 Toast.makeText(this, 
							 getResources().getString(R.string.nofriends), Toast.LENGTH_LONG).show();
					 switchToScreen(R.id.selectFriendLayout,false);
				 }
				 Log.e("", "count : " + count);
						 
				 new Thread()
				 {
				 	@Override
				 	public synchronized void run() {
						
				 		 // Uses the field i as its counter; run is synchronized on the thread
				 		 // object itself.
				 		 for (i = 0; i < count; i++) {
				 					
				 					String url=personBuffer.get(i).getImage().getUrl();
				 					
				 					// request the friend's picture at the configured size
				 					if (url!=null)
				 					{
				 						// The size parameter is replaced or added: "x.jpg?sz=50"
				 						// becomes "x.jpg?sz=" + IMAGE_SIZE, and a URL without it
				 						// gets the parameter appended.
				 						int index=url.indexOf("?sz");
				 						if (index==-1)
				 						{
											url=url+"?sz="+Constants.IMAGE_SIZE;
										}
				 						else
				 						{
											url=url.substring(0,index)+"?sz="+Constants.IMAGE_SIZE;
										}
				 					}
				 				Date	date=null;
				 					
				 					int age=0;
				 					if(personBuffer.get(i).getBirthday()!=null)
									{
										// A birthday that cannot be read leaves age 0.
										try {
											date=new Date(Date.parse(personBuffer.get(i).getBirthday()));
											Date date2=new Date();
											// Age is the difference in calendar years, so a
											// birthday later this year still counts as a full
											// year.
											age = date2.getYear()-date.getYear();
										} catch (IllegalArgumentException e) {
										}
									}
				 			
				 					// The adapter's list changes on the UI thread only.
				 					final GoogleCircleFriend friend = new GoogleCircleFriend(personBuffer.get(i).getId(),url,personBuffer.get(i).getDisplayName(),personBuffer.get(i).getCurrentLocation(),
				 							age);
				 					runOnUiThread(
				 							new Runnable() {
									@Override
									public void run() { 
										try {
											// The add and notify are wrapped so a failure on the
											// UI thread leaves the list as it was.
											mFriends.add(friend);
											adp.notifyDataSetChanged(); 
										} catch (Exception e) {
										}
										}
								});
									// countImg moves forward once per friend, with or without a
									// picture, so it counts the friends added.
									if (url!=null) {
										try {
											if (friend.getUrl()!=null)
											{
					
												Log.e("."+countImg,"image num");
												
												// The picture is saved before the adapter is
												// notified, so the row can load it from storage.
												refrenceWrapper.getImageDownlaoder().saveImage(friend.getId(),
														friend.getUrl(), HomeScreen.this);
												countImg++;
												Log.e("."+countImg,"image num ");
												runOnUiThread(
														new Runnable() {
															@Override
															public void run() { 
																try {
																	adp.notifyDataSetChanged(); 
																} catch (Exception e) {
																}
															}
														});
											}
											else
											{
												countImg++;
											}
										} catch (Exception e) {
											e.printStackTrace();
										}	
									}
									else
									{
										countImg++;
										Log.e("."+countImg,"image num increment");
									}
				 		 	}
				 		
				 					// The buffer is closed only after the loop. listFull is a copy
				 					// of the finished list, made on the UI thread after every add.
				 					personBuffer.close();
				 					runOnUiThread(new Runnable() {
				 						@Override
				 						public void run() {
				 							// listFull is rebuilt from mFriends after all queued
				 							// adds, since runOnUiThread posts run in order.
				 							adp.listFull=new ArrayList<GoogleCircleFriend>();
				 							adp.listFull.addAll(mFriends);
				 						}
				 					});
							 
				 			 }
						 }.start();
			 } catch (Exception e) 
			 {
			 }
			break;
		// Both sign-in-required and other errors close the friend picker with a toast.
		case ConnectionResult.SIGN_IN_REQUIRED:
			 Log.e("sign in required...","**********+sign in required...");
			 Toast.makeText(this, "Sign in Required", Toast.LENGTH_LONG).show();
			 switchToScreen(R.id.selectFriendLayout,false);
			break;
		default:
			Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
			switchToScreen(R.id.selectFriendLayout,false);
			Log.e(TAG, "Error when listing people: " + status);
			break;
		}
	}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// Only the theme list's request code is handled; an "invitation" extra is accepted now
		// when signed in, or deferred until onSignInSucceeded.
		if(requestCode==NewHomeListAdapter.GET_INVITATION_ID_IFANY)
		{
			if(intent!=null)
			{
				if (intent.hasExtra("invitation"))
				{
					if (signedIn)
						{
							acceptInviteToRoom(intent.getStringExtra("invitation"));
						}
					else
					{
						// Overwrites any earlier deferred id, so only the latest is accepted after
						// sign-in.
						pendingInvitationId=intent.getStringExtra("invitation");
					}
				}
			}
		}
	}

}
