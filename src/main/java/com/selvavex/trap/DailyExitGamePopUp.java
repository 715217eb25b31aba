/*
 * Builds the exit-confirmation overlay for a daily game by inflating a layout into the game screen
 * and wiring its two buttons. Yes plays the home sound, closes the screen, flags DailyHomeScreen
 * that the exit came from a game, saves the words made under today's date and fires the exit
 * event. No hides the overlay and restarts the timer. All state sits in static fields, so the
 * listeners use the layout, context and wrapper from the most recent createDailyExitPopUp call.
 */
package com.selvavex.trap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorderel.wordsearchspanish.R;

public class DailyExitGamePopUp  {


	static RefrenceWrapper refrenceWrapper;
	static RelativeLayout exitPopUpLayout;
	static View view ;
	static LinearLayout ad_layout;
	static Context ctx;
	
	public DailyExitGamePopUp(RefrenceWrapper rw) {
		refrenceWrapper = rw;
	}

	public static RelativeLayout createDailyExitPopUp(GameScreen context) {
		
		LayoutInflater layoutinflater = context
				.getLayoutInflater();
		// Inflating with gameScreen as the root attaches the pop-up's views to it, which is why
		// the lookups below find them through the activity.
		layoutinflater.inflate(R.layout.dailyexitgame_popup,
				(ViewGroup) context.findViewById(R.id.gameScreen));

		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(context);

		ad_layout = (LinearLayout) context
				.findViewById(R.id.exit_AdFrame);
		LinearLayout add = new LinearLayout(context);
		ad_layout.addView(add);
		ctx=context;
		// Alpha 200 of 255 makes the backdrop black at about 78% opacity.
		int opacity = 200;
		int intColor = Color.argb(opacity, 0, 0, 0);

		exitPopUpLayout = (RelativeLayout) context
				.findViewById(R.id.exit_mainLayout);

		exitPopUpLayout.setBackgroundColor(intColor);

		Typeface font =  refrenceWrapper.getTypeface(context);
		final TextView message = (TextView) context
				.findViewById(R.id.exitTextView);
		message.setTextColor(Color
				.parseColor(context.getString(R.string.popUpTextColor)));

		final Button yes = (Button) context
				.findViewById(R.id.exit_yesButton);

		Button no = (Button) context
				.findViewById(R.id.exit_noButton);
		

		
		yes.setTypeface(font);
		no.setTypeface(font);

		setOnClickListener(yes, context);
		setOnClickListener(no, context);

		return exitPopUpLayout;
	}

	private static void setOnClickListener(Button button, final GameScreen context) {
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				// Both buttons share this listener, and the clicked view's id picks the branch.
				if (view.getId() == R.id.exit_yesButton) {
					ExitGamePopUp.clicked_button = true;
					ExitGamePopUp.sounds_on_homescreen(context);
					context.finish();
					DailyHomeScreen.isExitFromGame=true;
					// The word count is stored through the static ctx set by the latest
					// createDailyExitPopUp call, keyed by DailyHomeScreen.date.
					refrenceWrapper.getDailypackHandler().put_wordformed(ctx, DailyHomeScreen.date, GameScreen.wordmade);
					refrenceWrapper.gameEventClassObject.onGameExit();
					
				} else {
					ExitGamePopUp.clicked_button = true;
					ExitGamePopUp.sounds_on_homescreen(context);
					exitPopUpLayout.setVisibility(View.INVISIBLE);
					// Play resumes because the timer starts again once the overlay is hidden.
					context.startTimer();
				}
			}
		});
	}
	

}
