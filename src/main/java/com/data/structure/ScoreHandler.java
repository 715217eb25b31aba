/*
 * Stores one best time in seconds for each mode, normal or time challenge, under separate keys in
 * a private SharedPreferences file.
 */
package com.data.structure;

import android.content.Context;
import android.content.SharedPreferences;

public class ScoreHandler {

	private static final String MYPREFS = "scoreSharedPreferences";

	public static void saveBestTime(Context context, int seconds,
			boolean isTimeChallange) {

		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				MYPREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();

		// The value is written as given; no comparison with the stored time is made here.
		if (isTimeChallange)
			editor.putInt("TimeChallengeBestTime", seconds);
		else
			editor.putInt("BestTime", seconds);

		editor.commit();
	}

	public static int getBestTime(Context context, boolean isTimeChallange) {

		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				MYPREFS, Context.MODE_PRIVATE);
		int seconds = 0;
		// Returns -1 when no time has been saved for that mode.
		if (isTimeChallange)
			seconds = mySharedPreferences.getInt("TimeChallengeBestTime", -1);
		else
			seconds = mySharedPreferences.getInt("BestTime", -1);

		System.out.println("Shared " + seconds);

		return seconds;
	}
}
