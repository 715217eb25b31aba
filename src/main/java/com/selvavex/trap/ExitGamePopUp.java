/*
 * Inflates the exit confirmation overlay into the container of a HomeScreen, dims it, styles its
 * texts and buttons, and wires the yes and no buttons. Yes plays a click, reports the exit through
 * the shared RefrenceWrapper game event object and finishes the activity. No plays a click and
 * hides the overlay. The listeners read the static layout and wrapper that createExitPopUp sets,
 * so that method must run before any click. The static clicked_button flag links a click to
 * sounds_on_homescreen, which plays only while the flag is set and then clears it.
 */
package com.selvavex.trap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorderel.wordsearchspanish.R;

public class ExitGamePopUp
{
	public static RelativeLayout exitPopUpLayout;
	public static boolean clicked_button = false;
	
	
	public ExitGamePopUp(RefrenceWrapper refrenceWrapper) {
		this.refrenceWrapper = refrenceWrapper;	
	}

	static View view;
	static LinearLayout ad_layout;
	
	

	static RefrenceWrapper refrenceWrapper;
	public static RelativeLayout createExitPopUp(final HomeScreen context) {
		
		LayoutInflater layoutInflater = context.getLayoutInflater();
		layoutInflater.inflate(R.layout.exitgame_popup, (ViewGroup) context.findViewById(R.id.container));
		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(context);
		ad_layout = (LinearLayout)context.findViewById(R.id.exit_AdFrame);
		LinearLayout layout = new LinearLayout(context);
		ad_layout.addView(layout);
		
		// Alpha 200 of 255 gives black at about 78 percent opacity, dimming the screen behind the
		// popup.
		int alpha = 200;
		int bgcolor = Color.argb(alpha, 0, 0, 0);
		exitPopUpLayout = (RelativeLayout)context.findViewById(R.id.exit_mainLayout);
		exitPopUpLayout.setBackgroundColor(bgcolor);
		
		Typeface typeface =	Typeface.createFromAsset(context.getAssets(), "Androgyne_TB.otf");	
		
		TextView myTextHeadline = (TextView)context.findViewById(R.id.exitTextView);
		myTextHeadline.setTextColor(Color.parseColor(context.getString(R.string.popUpTextColor)));
		
	   	TextView wantToExit = (TextView)context.findViewById(R.id.wantToExit_TextView);
	   	wantToExit.setTextColor(Color.parseColor(context.getString(R.string.popUpTextColor)));
		
		Button yes = (Button)context.findViewById(R.id.exit_yesButton);
		Button no = (Button)context.findViewById(R.id.exit_noButton);
		
		yes.setTypeface(typeface);
		no.setTypeface(typeface);
	
		setOnClickListener(yes, context);
		setOnClickListener(no, context);
		
		return exitPopUpLayout;
	}
	private static void setOnClickListener(Button button,final HomeScreen context)
	{
		button.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) {
				
				if(v.getId()==R.id.exit_yesButton)
				{
					// The flag must be set before the sound call, which checks it and then clears
					// it.
					clicked_button = true;
					sounds_on_homescreen(context);
					context.getSharedPreferences("ExitPopUp", Context.MODE_PRIVATE);
					refrenceWrapper.gameEventClassObject.onGameExit();
					context.finish();
				}
				else
				{
					clicked_button = true;
					sounds_on_homescreen(context);
					exitPopUpLayout.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	
	public static void sounds_on_homescreen(Context contxt)
	{
		contxt.getSharedPreferences("Sounds", Context.MODE_PRIVATE).getInt("ON_OFF", 1);
			// A player is created on every call and is freed either when playback completes or
			// straight away in the else branch.
			MediaPlayer mc = MediaPlayer.create(contxt, R.raw.click);
			if(SoundManager.getInstance(contxt).getSoundStatus(contxt) && ExitGamePopUp.clicked_button)
			{
				mc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				mc.start();
				// Clearing the flag means a later call plays nothing until another click sets it
				// again.
				clicked_button =false;
			}
			else
				mc.release();
	}
}
