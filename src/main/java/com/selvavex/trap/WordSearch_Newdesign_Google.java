/*
 * Acts as the launcher step: it clears the review popup flag, finishes itself and opens GameScreen
 * straight from onCreate. setSplashView and waitTime form a timed hand-off, storing a delay and
 * target class and later finishing and starting that class, while doAnimation plays a scale and
 * two rotation animations on the logo.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorderel.wordsearchspanish.R;

public class WordSearch_Newdesign_Google extends Activity {
	private int splashTime = 0;
	private Class nextActivtyClass = null;
	RelativeLayout splash = null;
	SharedPreferences pref;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HomeScreen.initStoreType(this);
		splash = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.splashscreen, null);
		pref = getSharedPreferences("PREF_NAME", MODE_PRIVATE);
		// commit() writes the flag synchronously, so it is stored before GameScreen starts.
		pref.edit().putBoolean("review_popup", false).commit();
		// finish() only schedules the activity's end, so the lines after it still run and start
		// GameScreen.
		this.finish();
		Intent i = new Intent(this,GameScreen.class);
		// The launcher's game is always Dictionary: GameScreen.onCreate sets it when no theme is set.
		GameScreen.themeName = null;
		startActivity(i);

	}
	
	  /**
	   * Stores the delay and target class before waitTime runs, since the delayed task reads
	   * nextActivtyClass when it fires.
	   */
	  protected void setSplashView(View view, int splashTime, Class nextActivityClass)
	   {
		  this.splashTime = splashTime;
	     this.nextActivtyClass = nextActivityClass;

	     if (view != null)
	     {
	        runOnUiThread(new Runnable()
	        {
	           public void run()
	           {
	           }
	        });
	     }

	     waitTime();
	   }


	   private void  doAnimation(){
		   Animation anim = AnimationUtils.loadAnimation(this, R.anim.splash_animationscale);
		   Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.splash_animationrotation);
		   Animation anim3 = AnimationUtils.loadAnimation(this, R.anim.splash_animationrotation);

		   // false lets each added animation keep its own interpolator; anim3 starts 250 ms after
		   // the others.
		   AnimationSet animationSet = new AnimationSet(false); 
		   animationSet.addAnimation(anim);
		   animationSet.addAnimation(anim2);
		   anim3.setStartOffset(250);
		   animationSet.addAnimation(anim3);
		   // findViewById searches the activity's content view, so the logo must be part of it.
		   ImageView logo = (ImageView) findViewById(R.id.logo);
		   logo.startAnimation(animationSet);

	   }


	    private void waitTime()
	    {
	       // After splashTime milliseconds the task finishes this activity and starts
	       // nextActivtyClass.
	       splash.postDelayed(new Runnable()
	       {
	          public void run()
	          {
	        	  WordSearch_Newdesign_Google.this.finish();
	        	  Intent i = new Intent(WordSearch_Newdesign_Google.this, nextActivtyClass);
	        	  startActivity(i);
	          }
	       }, splashTime);
	    }

	// Key presses are not handled while the splash screen is shown
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	  // super is not called, so the Activity's default onKeyDown handling never runs.
	  return false;
	 }

}
