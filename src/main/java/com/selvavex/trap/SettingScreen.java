/*
 * Shows the settings activity: an expandable list, a banner ad, app promotion, a link to the pro
 * app, and a sound on/off switch. The switch is a single ImageView, soundbtn, placed in
 * soundOnLayout or soundOffLayout depending on the stored sound status. onTouch measures a
 * horizontal swipe on it, and toggleSound moves the view to the other layout, changes the icon
 * background and calls SoundManager.setSoundStatus. The back key and closeSettingScreen both
 * finish with the same slide-out animation.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adbridge.adsdk.AdStart;
import com.adbridge.adsdk.adaptorImpl.BridgeBannerView;
import com.app.apppromotion.AppPromotion;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dorderel.wordsearchspanish.R;

public class SettingScreen extends Activity implements View.OnTouchListener   {

final Context context = this;
	private ExpandableListView expandableListView;

	SampleExpandableListAdapter sa;
	/**
	 * X position of the last ACTION_DOWN on the switch, compared with the ACTION_UP position to
	 * find the swipe direction.
	 */
	private  int x_down;
	/**
	 * toggleSound removes this view at index 1 of its layout, so each layout is expected to hold
	 * exactly one other child before the view is added.
	 */
	private ImageView soundbtn;
	RelativeLayout rLayBuy;
	AppPromotion appPromotion;
	RefrenceWrapper refrenceWrapper ;
	 RelativeLayout.LayoutParams lp;
	 AdView mAdView;
	BridgeBannerView banner;
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingscreen);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(SettingScreen.this);

		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView1);

		sa = new SampleExpandableListAdapter(
				this);

		expandableListView.setAdapter(sa);



		AdStart.setUpInGameInterstitial(this);
		appPromotion = new AppPromotion(this,"google");
		appPromotion.intialize();
		mAdView = (AdView) findViewById(R.id.adViewSettings);

		mAdView.loadAd(new AdRequest.Builder().build());


		TextView topTextView = (TextView) findViewById(R.id.topTextView);
		topTextView.setTypeface(RefrenceWrapper.getRefrenceWrapper(this).getTypefaceBold(this));

		TextView grid1Text = (TextView) findViewById(R.id.grid1);

		grid1Text.setTypeface(RefrenceWrapper.getRefrenceWrapper(this).getTypefaceBold(this));
		TextView grid2Text = (TextView) findViewById(R.id.grid2);
		grid2Text.setTypeface(RefrenceWrapper.getRefrenceWrapper(this).getTypeface(this));

		TextView soundText = (TextView) findViewById(R.id.textViewSound);
		soundText.setTypeface(RefrenceWrapper.getRefrenceWrapper(this).getTypeface(this));

		TextView soundText2 = (TextView) findViewById(R.id.textViewSound2);
		soundText2.setTypeface(RefrenceWrapper.getRefrenceWrapper(this).getTypeface(this));


		// Needs setContentView to have run, since it looks up the two switch layouts.
		setSoundView();

		rLayBuy = (RelativeLayout) findViewById(R.id.rLayBuy);
		rLayBuy.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				BuyPro();
			}

			private void BuyPro() {

				// Opens the pro app's store page in whichever app handles ACTION_VIEW.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.wordsearchpro"));
				browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				browserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				context.startActivity(browserIntent);
			}
		});


	}

	private void setSoundView() {
		boolean soundStatus=false;


		soundStatus = SoundManager.getInstance(this).getSoundStatus(this);

		// The view is created once and reused; the touch listener is attached only in this branch.
		if(soundbtn==null) {
			soundbtn = new ImageView(this);
			soundbtn.setImageResource(R.drawable.btn_new);
			soundbtn.setOnTouchListener(this);
		}
		// Status on puts the switch in soundOffLayout with the on_new background, and status off
		// puts it in soundOnLayout with off_new. The first child of the receiving layout is hidden
		// while the switch sits there.
		if(soundStatus){

			((ViewGroup) findViewById(R.id.soundOffLayout)).addView(soundbtn);
			((ViewGroup) findViewById(R.id.soundOffLayout)).getChildAt(0).setVisibility(View.INVISIBLE);
			( (LinearLayout) findViewById(R.id.iconLayout1)).setBackgroundResource(
					R.drawable.on_new);
		}
		else
		{
			((ViewGroup)findViewById(R.id.soundOnLayout)).addView(soundbtn);
			((ViewGroup) findViewById(R.id.soundOnLayout)).getChildAt(0).setVisibility(View.INVISIBLE);
			( (LinearLayout) findViewById(R.id.iconLayout1)).setBackgroundResource(
					R.drawable.off_new);
		}
		// Enlarge the touch area of the sound switch
		(	(View)soundbtn.getParent().getParent().getParent()).post(new Runnable() {
			// Posted so that it runs after layout, when the switch's drawing rect and its offset
			// inside the ancestor three levels up are known.
			public void run() {
				Rect r = new Rect();
				// The delegate's area is in the coordinates of the view that holds it.
				soundbtn.getDrawingRect(r);
				((ViewGroup) soundbtn.getParent().getParent().getParent()).offsetDescendantRectToMyCoords(soundbtn, r);
				// Grows the touch area by 100 px on every side. A 60x40 switch at (10,20) in the
				// ancestor becomes the rect from (-90,-80) to (170,160).
				r.top -= 100;
				r.bottom += 100;
				r.right += 100;
				r.left -= 100;

				((View)soundbtn.getParent().getParent().getParent()).setTouchDelegate(new TouchDelegate(r, soundbtn));
			}
		});
	}
	/**
	 * count 1 is a rightward swipe and -1 a leftward one. A change happens only for off with 1 or
	 * on with -1; a swipe in the direction the switch already points does nothing.
	 */
	private void toggleSound(int count) {
		boolean soundStatus=false;


		soundStatus = SoundManager.getInstance(this).getSoundStatus(this);

		if(soundbtn==null) {
			soundbtn = new ImageView(this);
			soundbtn.setImageResource(R.drawable.btn_new);
		}

		if(!soundStatus && count== 1) {

			((ViewGroup) findViewById(R.id.soundOnLayout)).removeViewAt(1);
			((ViewGroup) findViewById(R.id.soundOnLayout)).getChildAt(0).setVisibility(View.VISIBLE);
			((ViewGroup) findViewById(R.id.soundOffLayout)).getChildAt(0).setVisibility(View.INVISIBLE);

			((ViewGroup) findViewById(R.id.soundOffLayout)).addView(soundbtn);
			((LinearLayout) findViewById(R.id.iconLayout1)).setBackgroundResource(
					R.drawable.on_new);
			// Called only after the view has moved, once for each real change of state.
			SoundManager.getInstance(this).setSoundStatus(this);
		}
		else if(soundStatus && count== -1)
		{

			((ViewGroup)findViewById(R.id.soundOffLayout)).removeViewAt(1);
			((ViewGroup) findViewById(R.id.soundOffLayout)).getChildAt(0).setVisibility(View.VISIBLE);
			((ViewGroup) findViewById(R.id.soundOnLayout)).getChildAt(0).setVisibility(View.INVISIBLE);

			((ViewGroup)findViewById(R.id.soundOnLayout)).addView(soundbtn);
			((LinearLayout) findViewById(R.id.iconLayout1)).setBackgroundResource(
					R.drawable.off_new);
			SoundManager.getInstance(this).setSoundStatus(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Closes the screen with the left-to-right slide before the event also goes on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.e("key code back","*********");

			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Same exit as the back key, for a view that passes itself in.
	 */
	public void closeSettingScreen(View v){
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {


		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x_down = (int) event.getX();

		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {


		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int x = (int) event.getX();
			// The sign of the X difference picks the direction. Down at 40 and up at 90 gives 50,
			// so toggleSound(1); a difference of 0 counts as leftward.
			int mx = x - x_down;
			if (mx > 0)
				toggleSound(1);
			else
				toggleSound(-1);
		}

		// Returning true consumes ACTION_DOWN, so the later MOVE and UP events of the same gesture
		// keep coming to this listener.
		return true;
	}

}
