package com.selvavex.trap;

import java.util.Vector;

/**
 * Word-list helpers shared by the single and multiplayer boards.
 */
public class Utility {

	/**
	 * Returns a copy, so the array keeps every word while the vector shrinks as words are found.
	 */
	public static String[] getStringArray(Vector<String> vector)
	{
		return vector.toArray(new String[vector.size()]);
	}

	public static void swapStrings(int i, int j, GameScreen game)
	{
		String temp = game.tempWordList[i];
		game.tempWordList[i] = game.tempWordList[j];
		game.tempWordList[j] = temp;
	}

	public static void swapStrings(int i, int j, GameScreenMultiPlayer game)
	{
		String temp = game.tempWordList[i];
		game.tempWordList[i] = game.tempWordList[j];
		game.tempWordList[j] = temp;
	}
}
