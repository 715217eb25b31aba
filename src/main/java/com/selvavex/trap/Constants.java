/*
 * Measures the screen and, from its size class and the saved grid choice, fills static layout
 * values: grid rows and columns, font sizes, bar heights and image size. The constructor must run
 * before anything reads these statics; until then ROWS, COLS and MAX_LENGTH are 0. The saved index
 * picks the same position in a size class's grid list and in its font list. It must be in range
 * for that list, 0 to 5 for small, 0 to 10 for normal, 0 to 7 otherwise, or the lookup throws.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;

public class Constants {
	/**
	 * Declared as Object, so the 9 stored below is a boxed Integer.
	 */
	public static Object MAX_LENGTH_DAILY = null;
	public static int IMAGE_SIZE=0;

	public static int COLS_DAILY;
	public static int ROWS_DAILY;
	public static int SCREENWIDTH =0;
	public static int SCREENHEIGHT =0;
	public static int ROWS=0;
	public static int COLS=0;
	public static int MAX_LENGTH=0;
	public static int AD_LAYOUT_HEIGHT=50;
	public static int BOTTOM_LAYOUT_HEIGHT=64;
	public static int TOP_LAYOUT_HEIGHT=64;
	/**
	 * Set to "S" only for small screens; every other size class sets "N".
	 */
	static String PHONE_TYPE = "N";
	/**
	 * After construction these point at the chosen size class's grid and font arrays, so index i
	 * in one matches index i in the other.
	 */
	static String[] GRID_SZIE = null;
	static int[] FONT_SZIE = null;

	/**
	 * Each grid entry pairs with the font size at the same index, and larger grids get smaller
	 * text.
	 */
	String[] gridSize_SMALL = { "9x9", "10x10", "11x11", "12x12", "13x13","14x14" };
	int[] gridSize_SMALL_FONT = { 24, 23, 22, 22, 20,19 };
	String[] gridSize_NORMAL = {"7x10", "8x11", "9x12", "10x13", "11x14","12x15", "13x16", "14x17", "15x18", "16x19","17x20" };
	int[] gridSize_NORMAL_FONT = {24, 23, 22, 21, 20,19, 18, 17, 16, 15,14 };

	String[] gridSize_LARGE ={  "12x15", "13x16", "14x17","15x18", "16x19", "17x20", "18x21", "19x22"};
	int[] gridSize_LARGE_FONT ={  27, 26, 25,24, 23, 22, 21, 20};

	String[] gridSize_XLARGE ={  "12x15", "13x16", "14x17","15x18", "16x19", "17x20", "18x21", "19x22"};
	int[] gridSize_XLARGE_FONT ={  44, 42, 40, 38, 36, 34, 32, 30};

	public Constants(Activity screen) {
		DisplayMetrics dm = new DisplayMetrics();
		screen.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Density converts dp to pixels below, for example 1.0 on a baseline screen and 2.0 on a
		// double-density one.
		float scale = screen.getResources().getDisplayMetrics().density;

		SCREENWIDTH =dm.widthPixels;
		SCREENHEIGHT =dm.heightPixels;
		
		// Saved grid choice, used as an index into the size class's lists below.
		int gridIndex = RefrenceWrapper.getRefrenceWrapper(screen).getGridSize(screen);
		
		if ((screen.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			PHONE_TYPE = "S";
			GRID_SZIE = gridSize_SMALL;
			FONT_SZIE = gridSize_SMALL_FONT;
			System.out.println("SCREENLAYOUT_SIZE_SMALL");
			GameScreen.textSize = gridSize_SMALL_FONT[gridIndex];
			Log.e("text size...",GameScreen.textSize + " ");
			GameScreen.wordListTextSize = 12;
			String[] grid1 = gridSize_SMALL[gridIndex].split("x");
			// Grid strings are columns x rows: "10x13" gives COLS 10 and ROWS 13.
			ROWS = Integer.parseInt(grid1[1]);
			MAX_LENGTH = 9;
			MAX_LENGTH_DAILY =9;
			
			COLS = Integer.parseInt(grid1[0]);
			// Rounded dp-to-pixel conversion: at density 2.0, 50dp gives (int) 100.5 = 100 pixels.
			AD_LAYOUT_HEIGHT =  (int) (50 * scale + 0.5f);
			BOTTOM_LAYOUT_HEIGHT = (int) (64 * scale + 0.5f);
			TOP_LAYOUT_HEIGHT = (int) (64 * scale + 0.5f);
			IMAGE_SIZE = dpTopxConvert(screen, 80);
			ROWS_DAILY=10;
			COLS_DAILY=10;
			

		} else if ((screen.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			PHONE_TYPE = "N";
			GRID_SZIE = gridSize_NORMAL;
			FONT_SZIE = gridSize_NORMAL_FONT;
			System.out.println("SCREENLAYOUT_SIZE_NORMAL");
			GameScreen.textSize = gridSize_NORMAL_FONT[gridIndex];
			GameScreen.wordListTextSize = 12;
			String[] grid1 = gridSize_NORMAL[gridIndex].split("x");
			ROWS = Integer.parseInt(grid1[1]);
			MAX_LENGTH = 9;
			MAX_LENGTH_DAILY =9;
			
			COLS= Integer.parseInt(grid1[0]);
			ROWS_DAILY=10;
			COLS_DAILY=10;
			
			AD_LAYOUT_HEIGHT =  (int) (50 * scale + 0.5f);
			BOTTOM_LAYOUT_HEIGHT = (int) (64 * scale + 0.5f);
			// Normal screens use a 40dp top bar, while the other size classes use 64dp.
			TOP_LAYOUT_HEIGHT = (int) (40 * scale + 0.5f);
			IMAGE_SIZE = dpTopxConvert(screen, 90);
		} else if ((screen.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			System.out.println("SCREENLAYOUT_SIZE_LARGE");
			PHONE_TYPE = "N";
			GRID_SZIE = gridSize_LARGE;
			FONT_SZIE = gridSize_LARGE_FONT;
			
			GameScreen.textSize = gridSize_LARGE_FONT[gridIndex];
			GameScreen.wordListTextSize = 16;
			String[] grid1 = gridSize_LARGE[gridIndex].split("x");
			ROWS = Integer.parseInt(grid1[1]);
			MAX_LENGTH = 12;
			MAX_LENGTH_DAILY =9;
			
			COLS= Integer.parseInt(grid1[0]);
			AD_LAYOUT_HEIGHT =  (int) (50 * scale + 0.5f);
			BOTTOM_LAYOUT_HEIGHT = (int) (110 * scale + 0.5f);
			TOP_LAYOUT_HEIGHT = (int) (64 * scale + 0.5f);
			IMAGE_SIZE = dpTopxConvert(screen, 120);
			ROWS_DAILY=10;
			COLS_DAILY=10;
		} else {
			PHONE_TYPE = "N";
			GRID_SZIE = gridSize_XLARGE;
			FONT_SZIE = gridSize_XLARGE_FONT;
			
			GameScreen.textSize = gridSize_XLARGE_FONT[gridIndex];
			GameScreen.wordListTextSize = 14;
			// Rows and columns are read from the large list, whose entries match the extra-large
			// list one for one.
			String[] grid1 = gridSize_LARGE[gridIndex].split("x");
			ROWS = Integer.parseInt(grid1[1]);
			MAX_LENGTH = 12;
			MAX_LENGTH_DAILY =9;
			
			COLS= Integer.parseInt(grid1[0]);
			System.out.println("SCREENLAYOUT_SIZE_EXTRA");
			AD_LAYOUT_HEIGHT =  (int) (50 * scale + 0.5f);
			BOTTOM_LAYOUT_HEIGHT = (int) (150 * scale + 0.5f);
			TOP_LAYOUT_HEIGHT = (int) (64 * scale + 0.5f);
			IMAGE_SIZE = dpTopxConvert(screen, 150);
			ROWS_DAILY=10;
			COLS_DAILY=10;
		}

		Log.e("Grid Size", "Have-"+ROWS+"_"+COLS);

	}
	
	/**
	 * Truncates instead of rounding: 80dp at density 1.33 gives (int) 106.4 = 106 pixels.
	 */
	public static int dpTopxConvert(Activity activity,int dips)
	{
	     float scale = activity.getBaseContext().getResources().getDisplayMetrics().density;
	     return (int) (dips * scale);
	}
}
