/*
 * Shows the stored player of the day. onCreate looks up the views and applies the app typefaces,
 * fills them from preferences only when a score was saved, and adds a banner ad. The details
 * method compares the stored player-of-the-day id with the local player's id to choose between the
 * congratulation panels and the how-to panel, and crops the profile picture into a circle. Back
 * navigation finishes with a slide animation and then shows an interstitial.
 */
package com.selvavex.trap.potd;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adbridge.adsdk.AdStart;
import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.dorderel.wordsearchspanish.R;
import com.selvavex.trap.RefrenceWrapper;

public class PlayerOfTheDayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playeroftheday_activity);

		playerNameTextView = (TextView) findViewById(R.id.potd_name);
		playerNameTextView.setTypeface(RefrenceWrapper
				.getRefrenceWrapper(this).getTypeface(this));

		scoreTextView = (TextView) findViewById(R.id.potd_score);
		scoreTextView.setTypeface(RefrenceWrapper.getRefrenceWrapper(this)
				.getTypeface(this));

		dateTextView = (TextView) findViewById(R.id.potd_date);
		dateTextView.setTypeface(RefrenceWrapper.getRefrenceWrapper(this)
				.getTypeface(this));

		potd_heading = (TextView) findViewById(R.id.potd_heading);
		potd_heading.setTypeface(RefrenceWrapper.getRefrenceWrapper(this)
				.getTypeface_game(this));

		profilePic = (ImageView) findViewById(R.id.prfilepic);

		howtobecomepotdTextView = (TextView) findViewById(R.id.howtobecomepotd);
		howtobecomepotdTextView.setTypeface(RefrenceWrapper
				.getRefrenceWrapper(this).getTypeface(this));

		// A stored score serves as the marker that player-of-the-day data exists; the views are
		// already looked up by this point, and setPOTDDetails needs them.
		if (POTDHandler.getPOTDFromPref(getApplicationContext()).getScore() != null) {
			setPOTDDetails();
		}

		AdStart.setUpInGameInterstitial(this);
		LinearLayout adlinearlayoutBelow = (LinearLayout) findViewById(R.id.adLayoutBelowPOTD);
		adlinearlayoutBelow.setGravity(Gravity.BOTTOM);
		adlinearlayoutBelow.addView(AdStart.getBanner(this));
	}

	TextView playerNameTextView, scoreTextView, dateTextView, potd_heading,
			howtobecomepotdTextView;
	ImageView profilePic;

	private void setPOTDDetails() {
		Player player = POTDHandler.getPOTDFromPref(getApplicationContext());

		// If Player of the Day is me, congrats!!!
		if (player.getId().equalsIgnoreCase(
				POTDHandler.getPlayerFromPref(getApplicationContext()).getId())) {
			findViewById(R.id.congratulationLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.potdmsgLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.howtopotdLayout).setVisibility(View.GONE);
		}
		// if Player of the Day is not me
		else {
			findViewById(R.id.howtopotdLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.congratulationLayout).setVisibility(View.GONE);
			findViewById(R.id.potdmsgLayout).setVisibility(View.GONE);
		}

		playerNameTextView.setText(player.getPlayerName());
		// potdscore is a format string, and the score string fills its placeholder.
		scoreTextView.setText(getResources().getString(R.string.potdscore,
				player.getScore()));
		dateTextView.setText(player.getDate());

		// This ImageView is never shown; it only loads the picture. The BitmapDrawable set when
		// setUrlDrawable returns is cropped into profilePic, and so is a picture loaded later.
		ImageView iv = new ImageView(getApplicationContext());
		// The callback handles loads that finish later; a null bitmap leaves the current image in
		// place.
		UrlImageViewHelper.setUrlDrawable(iv, player.getProfilePic(),
				R.drawable.profile_pic, new UrlImageViewCallback() {
					@Override
					public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
						if (loadedBitmap != null)
							profilePic.setImageBitmap(POTDHandler.getCroppedBitmap(loadedBitmap));
					}
				});
		Drawable drawable = iv.getDrawable();
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable d = (BitmapDrawable) drawable;
			bitmap = d.getBitmap();
			if (bitmap != null)
				profilePic.setImageBitmap(POTDHandler.getCroppedBitmap(bitmap));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Called after finish() so the slide-out animation replaces the default exit
			// transition.
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Runs after super.onBackPressed has begun finishing the activity, and shows the
		// interstitial that setUpInGameInterstitial set up in onCreate.
		AdStart.showInterstitial();
	}
}
