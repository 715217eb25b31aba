/*
 * Shows the help screen. It sets up the in-game interstitial through AdStart and applies typefaces
 * from RefrenceWrapper: the game typeface to the heading and the other typeface to the about text.
 * It also fills the version label from a string resource plus a number and hides the company view.
 * onStart and onStop only call through to Activity.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.adbridge.adsdk.AdStart;
import com.dorderel.wordsearchspanish.R;

public class HelpScreen extends Activity
{
	RefrenceWrapper refrenceWrapper;
	Button btnTestAdd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.help_screen);
		
		AdStart.setUpInGameInterstitial(this);
		
		refrenceWrapper= RefrenceWrapper.getRefrenceWrapper(this);
		Typeface typeface = refrenceWrapper.getTypeface(this);  
		TextView head = (TextView) findViewById(R.id.help);
		head.setTypeface(refrenceWrapper.getTypeface_game(this)); 
		TextView about = (TextView) findViewById(R.id.about);
		about.setTypeface(typeface);
		TextView version = (TextView) findViewById(R.id.version);
		version.setText(getString(R.string.version)+" 1.0");
		TextView company = (TextView) findViewById(R.id.company);
		company.setVisibility(View.GONE);
	} /* onCreate */
	

	
	@Override
	public void onStart()
	{
		super.onStart();
	}
	@Override
	public void onStop()
	{
		super.onStop();
	}
	
	
	
}
