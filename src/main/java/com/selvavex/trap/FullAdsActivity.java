/*
 * Shows the bitmap held by ReferenceWrapper as the background of the ad image, and closes at once
 * when there is none. Tapping the ad opens the wrapper's target URL with ACTION_VIEW, and back
 * closes the activity.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorderel.wordsearchspanish.R;

public class FullAdsActivity extends Activity {

	ReferenceWrapper referenceWrapper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adlayout_new);
		initFunction();
	}
	
	public void initFunction() {
		referenceWrapper = ReferenceWrapper.getInstance(this);
		Bitmap bmp = referenceWrapper.getImageBitmap();
		if (bmp != null) {
			ImageView ImgView = (ImageView) findViewById(R.id.adImg);
			ImgView.setBackground(new BitmapDrawable(getResources(), bmp));
		} else {
			finish();
		}
	}

	public void clickOnAds(View v) {
		// The URL comes from the wrapper instance fetched in initFunction, which onCreate runs
		// first.
		final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(referenceWrapper.getImageTargetUrl()));
		browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		browserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivity(browserIntent);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish(); 
	}
}
