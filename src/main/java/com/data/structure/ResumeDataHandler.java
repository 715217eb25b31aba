/*
 * Saves, loads and clears a paused game as one serialized ResumeData object in a private app file.
 * The file name joins the base name, an underscore, the game type and ".tmp". saveState copies a
 * GameScreen's fields into a new ResumeData and writes it, and getState reads it back using any
 * Context. deleteSavedState overwrites the file with a serialized null, so a later getState
 * returns null. I/O errors are printed and swallowed rather than thrown.
 */
package com.data.structure;

import android.content.Context;
import android.util.Log;

import com.selvavex.trap.GameScreen;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ResumeDataHandler {

	/**
	 * Each mode gets its own file. For example, "game" with gameType 1 is written to
	 * "game_1.tmp".
	 */
	public static void saveState(GameScreen game, String FILE_NAME,
			int gameType) {
		System.out.println("FILENAME-" + FILE_NAME + "_" + gameType
				+ ".tmp");
		try {
			// MODE_PRIVATE replaces any earlier save for that mode.
			FileOutputStream fos = game.openFileOutput(FILE_NAME + "_"
					+ gameType + ".tmp", Context.MODE_PRIVATE);
			ObjectOutputStream out = new ObjectOutputStream(fos);
			ResumeData obj = new ResumeData();

			// These lines assign references, so the written object holds the game's lists and grid
			// as they stand when writeObject runs.
			obj.coordinate_X1 = game.coordinate_X1;
			obj.coordinate_Y1 = game.coordinate_Y1;
			obj.coordinate_X2 = game.coordinate_X2;
			obj.coordinate_Y2 = game.coordinate_Y2;
			obj.noOfSelectedWords = game.noOfSelectedWords;
			obj.tempWordList = game.tempWordList;
			obj.wordList = game.wordList;
			obj.wordListEng = game.wordListEng;
			obj.charArray = game.charArray;
			obj.sec = game.sec;
			obj.min = game.min;
			obj.hour = game.hour;

			System.out.println("AppState  Saved " + obj.sec);

			out.writeObject(obj);

			out.close();
			fos.close();

			Log.e("save state.." + FILE_NAME, obj + "");

		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("AppState  Error in Saving");
		}
	}

	public static ResumeData getState(Context context, String FILE_NAME,
			int gameType) {

		// This stays null when the file is missing or unreadable, or when it holds the null
		// written by deleteSavedState, so callers must treat null as no saved game.
		ResumeData obj = null;
		try {
			FileInputStream fis = context.openFileInput(FILE_NAME + "_"
					+ gameType + ".tmp");
			ObjectInputStream in = new ObjectInputStream(fis);

			try {
				obj = (ResumeData) in.readObject();

				if (obj == null)
					System.out.println("AppState  State is NULL");
				else
					System.out.println("AppState  State retrieved succesfully");

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

			in.close();
			fis.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.e("get state.." + FILE_NAME, obj + "");
		return obj;
	}

	public static void deleteSavedState(Context context, String FILE_NAME,
			int gameType) {
		try {
			FileOutputStream fos = context.openFileOutput(FILE_NAME + "_"
					+ gameType + ".tmp", Context.MODE_PRIVATE);
			ObjectOutputStream out = new ObjectOutputStream(fos);
			// Writing null keeps the file but replaces its contents, so getState then reads null
			// back.
			out.writeObject(null);
			out.flush();
			out.reset();
			fos.flush();
			out.close();
			System.out.println("AppState  Deleted");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
