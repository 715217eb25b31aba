/*
 * Builds a replay pop-up over a DailyHomeScreen and starts a daily game in replay mode when its
 * button is pressed. createDailyReplayPopUp inflates the layout into the screen's mainLayout,
 * gives it a translucent backdrop, colours the text and attaches the click listener. The listener
 * hides the pop-up through the static layout field.
 */
package com.selvavex.trap;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorderel.wordsearchspanish.R;

public class ReplayGamePopUp
{
	
	/**
	 * These static fields are overwritten on every call, so the listener hides the pop-up built
	 * last.
	 */
	static RelativeLayout exitPopUpLayout;
	static LinearLayout ad_layout;
	static RefrenceWrapper refrenceWrapper;

	public static RelativeLayout createDailyReplayPopUp(final DailyHomeScreen context)
	{
		context.getLayoutInflater().inflate(
				R.layout.replaygame_popup, context.mainLayout);
		
		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(context);
		ad_layout = (LinearLayout) context.findViewById(R.id.replay_AdFrame);
		// An empty LinearLayout is added to the ad frame.
		LinearLayout l = new LinearLayout(context);
		ad_layout.addView(l);

		int opacity = 200;
		// An alpha of 200 out of 255 gives black at about 78% opacity.
		int intColor = Color.argb(opacity, 0, 0, 0);
		exitPopUpLayout = (RelativeLayout) context.findViewById(R.id.exit_mainLayout);
		exitPopUpLayout.setBackgroundColor(intColor);
		Typeface font = refrenceWrapper.getTypeface(context);

		TextView exitTextView = (TextView) context.findViewById(R.id.exitTextView);
		exitTextView.setTextColor(Color.parseColor(context.getString(R.string.popUpTextColor)));
		TextView wantToExit_TextView = (TextView) context.findViewById(R.id.wantToExit_TextView);
		wantToExit_TextView.setTextColor(Color.parseColor(context.getString(R.string.popUpTextColor)));

		//OK button
		Button ok = (Button) context.findViewById(R.id.exit_yesButton);
		ok.setTypeface(font);
		setOnClickListener(ok, context);

		return exitPopUpLayout;
	}

	private static void setOnClickListener(Button button, final DailyHomeScreen context)
	{
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(v.getId()==R.id.exit_yesButton)
				{
					ExitGamePopUp.clicked_button=true;
					ExitGamePopUp.sounds_on_homescreen(context);
					exitPopUpLayout.setVisibility(View.INVISIBLE);
					// GameScreen is started with the extras TYPE "daily" and STATE "replay".
					Intent intent=new Intent(context, GameScreen.class);
					intent.putExtra("TYPE", "daily");
					intent.putExtra("STATE", "replay");
					context.startActivity(intent);
				}
			}
		});
	}
}
