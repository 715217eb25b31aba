/*
 * Builds a popup over the game screen and routes its two buttons by the static flag
 * GameScreen.GAMELOSE. createLoseGamePopUp inflates the layout into the gameScreen view and stores
 * the screen, wrapper and root layout in static fields. It attaches one click handler to both
 * buttons. That handler later reads the static exitPopUpLayout, so createLoseGamePopUp must have
 * run before any click.
 */
package com.selvavex.trap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorderel.wordsearchspanish.R;

public class LoseGamePopUp {

	static View view;
	static RelativeLayout exitPopUpLayout;
	static Context ctx;
	static LinearLayout ad_layout;
	static RefrenceWrapper refrenceWrapper;


	/**
	 * Only sets the static wrapper; createLoseGamePopUp replaces it with the wrapper for the
	 * screen it is given.
	 */
	public LoseGamePopUp(RefrenceWrapper refrenceWrapper) {
		LoseGamePopUp.refrenceWrapper = refrenceWrapper;
	}

	public static RelativeLayout createLoseGamePopUp(final GameScreen screen){
		screen.getLayoutInflater().inflate(R.layout.losegame_popup, (ViewGroup) screen.findViewById(R.id.gameScreen));
		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(screen);
		ctx = screen;
		int opcaity = 200;
		int intColor = Color.argb(opcaity, 0, 0, 0);
		exitPopUpLayout = (RelativeLayout) screen.findViewById(R.id.exit_mainLayout);
		exitPopUpLayout.setBackgroundColor(intColor);
		TextView message = (TextView)screen.findViewById(R.id.exitTextView);
		message.setTextColor(Color.parseColor(screen.getString(R.string.popUpTextColor)));
		final Typeface font = refrenceWrapper.getTypeface(screen);
		Button yesButton = (Button)screen.findViewById(R.id.exit_yesButton);
		Button noButton=(Button)screen.findViewById(R.id.exit_noButton);
		yesButton.setTypeface(font);
		noButton.setTypeface(font);
		setOnClickListener(yesButton,screen);
		setOnClickListener(noButton, screen);
		return exitPopUpLayout;
	}

	private static void setOnClickListener(Button button,final GameScreen context) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After a loss, yes hides the popup and starts a new game. Otherwise yes leaves
				// the game: it marks clicked_button and finishes the activity before reporting the
				// exit.
				if(v.getId() == R.id.exit_yesButton) {
					if(GameScreen.GAMELOSE){
						exitPopUpLayout.setVisibility(View.INVISIBLE);
						context.newGame();
					}
					else{
						ExitGamePopUp.clicked_button = true;
						ExitGamePopUp.sounds_on_homescreen(context);
						context.finish();
						RefrenceWrapper.getRefrenceWrapper(context).gameEventClassObject.onGameExit();
					}
				}else{
					// After a loss, no leaves the game. Otherwise no hides the popup and resumes
					// the timer.
					if(GameScreen.GAMELOSE){
						ExitGamePopUp.sounds_on_homescreen(context);
						context.finish();
						RefrenceWrapper.getRefrenceWrapper(context).gameEventClassObject.onGameExit();

					}else{
						ExitGamePopUp.clicked_button = true;
						ExitGamePopUp.sounds_on_homescreen(context);
						exitPopUpLayout.setVisibility(View.INVISIBLE);
						context.startTimer();
					}
				}
			}
		});
	}
}
