/*
 * Shows a found word as a bold blue label centred on the game layout, moves it upward while the
 * glow animation plays, then removes it and either ends the game or lets touch input resume. The
 * two overloads do the same work for the single-player and multiplayer screens. Both read the
 * screen's selected and total word counts and write its touch and finish flags. The completion
 * check therefore happens only when the label's animation ends, not when the word is selected.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorderel.wordsearchspanish.R;

public class Anim {

	public void doTextAnimation(final GameScreen game,
			final RelativeLayout parentLayout, String text, int textSize) {

		final TextView textLabel = new TextView(game);
		textLabel.setGravity(Gravity.CENTER);
		textLabel.setText(text);
		textLabel.setTextColor(Color.BLUE);
		// The label is drawn 3sp smaller than the size passed in; for example, 22 gives 19sp.
		textLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, (textSize - 3));
		textLabel.setTypeface(null, Typeface.BOLD);
		RelativeLayout.LayoutParams text_LP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		text_LP.addRule(RelativeLayout.CENTER_IN_PARENT);
		final AccelerateInterpolator interpolator = new AccelerateInterpolator(1f);
		parentLayout.addView(textLabel, text_LP);

		// Passing true makes the set's interpolator replace any interpolator defined inside the
		// glow resource.
		final AnimationSet animationSet = new AnimationSet(true);
		animationSet.setInterpolator(interpolator); // shared by all animations in the set

		// Moves the label 100 pixels up from where it was laid out, while the glow runs in the
		// same set.
		Animation anim1 = new TranslateAnimation(0, 0, 0, -100);
		animationSet.addAnimation(anim1);

		Animation anim = AnimationUtils.loadAnimation(game, R.anim.glow);
		animationSet.addAnimation(anim);

		animationSet.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The label is removed first, so it never stays on screen when the game finishes.
				parentLayout.removeView(textLabel);
				// When every word is found, touch stays blocked and the completion routine runs.
				// Otherwise touch input is turned back on for the next selection.
				if (game.noOfSelectedWords == game.totalNoOfWords) {
					game.stopTouchEvent = true;
					game.gameFinish = true;
					game.gameCompleted();
				} else {
					game.stopTouchEvent = false;
				}

			}
		});
		// Starting through post defers the animation until after the current UI message, so the
		// newly added label is attached and laid out first.
		parentLayout.post(new Runnable() {
			@Override
			public void run() {
				textLabel.startAnimation(animationSet);
			}
		});
	}

	/**
	 * Same flow as the single-player version. The label and glow are built from the given
	 * activity, while the counters and flags come from the multiplayer screen.
	 */
	public void doTextAnimation(final Activity act,final GameScreenMultiPlayer game,final RelativeLayout parentLayout,
			String text, int textSize) {

		final TextView textLabel = new TextView(act);
		textLabel.setGravity(Gravity.CENTER);
		textLabel.setText(text);
		textLabel.setTextColor(Color.BLUE);
		textLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, (textSize - 3));
		textLabel.setTypeface(null, Typeface.BOLD);
		RelativeLayout.LayoutParams text_LP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		text_LP.addRule(RelativeLayout.CENTER_IN_PARENT);
		final AccelerateInterpolator interpolator = new AccelerateInterpolator(1f);
		parentLayout.addView(textLabel, text_LP);

		final AnimationSet animationSet = new AnimationSet(true);
		animationSet.setInterpolator(interpolator); // shared by all animations in the set
		
		Animation anim1 = new TranslateAnimation(0, 0, 0, -100);
		animationSet.addAnimation(anim1);

		Animation anim = AnimationUtils.loadAnimation(act, R.anim.glow);
		animationSet.addAnimation(anim);

			animationSet.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					parentLayout.removeView(textLabel);
					
					// Equal counts mean the last word has been found; otherwise the multiplayer
					// screen accepts touches again.
					if (game.noOfSelectedWords == game.totalNoOfWords) {
						game.stopTouchEvent = true;
						game.gameFinish = true;
						game.gameCompleted();
					} else {
						game.stopTouchEvent = false;
					}

				}
			});
	
			parentLayout.post(new Runnable() {
				@Override
				public void run() {
					textLabel.startAnimation(animationSet);
				}
			});
		
	}
}
