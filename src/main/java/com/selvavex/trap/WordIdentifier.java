/*
 * Turns a straight drag across the letter grid into the word it spells and marks that path on
 * screen. Every method first restyles the whole grid, then appends result[row][col] for each step
 * of its direction. Cell views are looked up in a static game layout by tags of the form
 * "row_col", so that layout must hold views tagged that way before any call. Overloads taking a
 * GameScreen work on GameScreen.gameLayout; those taking GameScreenMultiPlayer and HomeScreen use
 * GameScreenMultiPlayer.gameLayout, a different typeface getter and a lighter plain colour.
 */
package com.selvavex.trap;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Each getWord_ method resets every grid cell to the normal style, then walks
 * from (r1, c1) towards (r2, c2) in its direction, highlighting the cells it
 * passes and returning their letters.
 */
public class WordIdentifier {
	public static ArrayList<Integer> XList;
	public static ArrayList<Integer> YList;

	/**
	 * Walks row r1 from column c1 up to c2 inclusive; r2 is not read. For r1=0, c1=1, c2=3 it
	 * visits (0,1), (0,2), (0,3) and returns three letters. If c2 is less than c1 the loop never
	 * runs and "" comes back, but the grid has still been reset.
	 */
	public static String getWord_EAST(int r1, int c1,int r2, int c2,char [][]result, GameScreen act)
    {
		 String str="";
		// The whole grid is reset before the new path is drawn, so cells made bold by an earlier
		// selection lose their highlight.
		for(int i=0;i<act.ROWS;i++)
			for(int j=0;j<act.COLS;j++)
			{		
					// The tag is built as row, underscore, column, the same form used for the
					// highlight lookup below, so both loops address the same views.
					TextView v = (TextView) GameScreen.gameLayout
						.findViewWithTag(i + "_" + j);
				// Grid positions with no tagged view are skipped rather than failing, so a partly
				// built layout still works.
				if (v!=null){
				// Both the reset and the highlight use the same typeface object; only the style
				// argument (NORMAL or BOLD) and the colour differ between the two states.
				v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypeface_game(act),
						Typeface.NORMAL);
				v.setTextColor(Color
						.parseColor("#515151"));
			}
			}
			
		int i = r1;
		for (int j = c1; j <= c2; j++) {

			// result is indexed [row][column]; every visited index must lie inside the array or an
			// ArrayIndexOutOfBoundsException ends the call. The letter is appended even when no
			// view is found for that cell.
			str += result[i][j];
			TextView v = (TextView) GameScreen.gameLayout.findViewWithTag(Integer.toString(i) + "_" + Integer.toString(j));
				if(v!=null){
			v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypeface_game(act),Typeface.BOLD);
			v.setTextColor(Color.parseColor("#000000"));
		   }

		}
		return str;
	}
	
	/**
	 * Walks column c1 downward from row r1 to r2 inclusive; c2 is not read. An r2 smaller than r1
	 * yields "".
	 */
	public static String getWord_SOUTH(int r1, int c1,int r2, int c2,char [][]result, GameScreen act) {
		
		for(int i=0;i<act.ROWS;i++)
			for(int j=0;j<act.COLS;j++)
			{		TextView v = (TextView) GameScreen.gameLayout
					.findViewWithTag(i + "_" + j);
		  if(v!=null)
				{
			v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypeface_game(act),
					Typeface.NORMAL);
			v.setTextColor(Color
					.parseColor("#515151"));
			}
			}
		String str = "";
		int j = c1;
        for(int i=r1;i<=r2;i++) {
			str += result[i][j];

			TextView v = (TextView) GameScreen.gameLayout.findViewWithTag(Integer.toString(i)+ "_" + Integer.toString(j));
			
			 if(v!=null)
				{
				
				v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypeface_game(act),Typeface.BOLD);
			v.setTextColor(Color.parseColor("#000000"));
		     }
		}
		return str;
	}
	
	/**
	 * Moves up one row and right one column per step, taking r1 - r2 + 1 cells; c2 is not read, so
	 * the column end follows from the row span. For r1=4, c1=1, r2=2 it visits (4,1), (3,2),
	 * (2,3). If r2 is greater than r1 nothing is appended.
	 */
	public static String getWord_NORTHEAST(int r1, int c1, int r2, int c2,char [][]result, GameScreen act) {
		for(int i=0;i<act.ROWS;i++)
			for(int j=0;j<act.COLS;j++)
			{		TextView v = (TextView) GameScreen.gameLayout
					.findViewWithTag(i + "_" + j);
				if(v!=null){
				// Writes every cell's text to the error log on each call, one entry per tagged
				// cell in the grid.
				Log.e("text on view...",v.getText()+" ");
				v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypeface_game(act),
						Typeface.NORMAL);
				v.setTextColor(Color
						.parseColor("#515151"));
				}
			}
		
		String str = "";

	   // i only counts steps; row and col carry the position, and the bound r1 - r2 fixes how many
	   // cells are read.
	   for(int i=0,row=r1,col=c1;i<=(r1-r2);i++,row--,col++)
		{

			str+=result[row][col];

			TextView v1= (TextView) GameScreen.gameLayout.findViewWithTag(Integer.toString(row)+ "_" + Integer.toString(col));
			
		  if(v1!=null){
				v1.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypeface_game(act),Typeface.BOLD);
			v1.setTextColor(Color
					.parseColor("#000000"));
			}

		}
		
		return str;
		
	}
	
	/**
	 * Moves up one row and left one column per step for r1 - r2 + 1 cells; c2 is not read. For
	 * r1=3, c1=3, r2=1 it visits (3,3), (2,2), (1,1), so the letters come out in bottom-right to
	 * top-left order.
	 */
	public static String getWord_NORTHWEST(int r1, int c1, int r2, int c2,char [][]result, GameScreen act) {
		for(int i=0;i<act.ROWS;i++)
			for(int j=0;j<act.COLS;j++)
			{		
				TextView v = (TextView) GameScreen.gameLayout
					.findViewWithTag(i + "_" + j);
				
				if(v!=null){
				v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypeface_game(act),
						Typeface.NORMAL);
				v.setTextColor(Color
						.parseColor("#515151"));
			}
			}
		String str = "";
		
		for(int i=0,row=r1,col=c1;i<=(r1-r2);i++,row--,col--)
		{

			str+=result[row][col];

			TextView v1 = (TextView) GameScreen.gameLayout
					.findViewWithTag(Integer.toString(row)+ "_" + Integer.toString(col));
			if(v1!=null){
			
			v1.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypeface_game(act),Typeface.BOLD);
			v1.setTextColor(Color
					.parseColor("#000000"));
			}

		}
		
		return str;
		
	}
	
	/**
	 * Moves down one row and left one column per step for r2 - r1 + 1 cells; c2 is not read. For
	 * r1=0, c1=2, r2=2 it visits (0,2), (1,1), (2,0).
	 */
	public static String getWord_SOUTHWEST(int r1, int c1, int r2, int c2,char [][]result, GameScreen act) {
		for(int i=0;i<act.ROWS;i++)
			for(int j=0;j<act.COLS;j++)
			{		TextView v = (TextView) GameScreen.gameLayout
					.findViewWithTag(i + "_" + j);
				if(v!=null){
				
				v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypeface_game(act),
						Typeface.NORMAL);
				v.setTextColor(Color
						.parseColor("#515151"));
			}
			}
		String str = "";
		for(int i=0,row=r1,col=c1;i<=(r2-r1);i++,row++,col--)
		{

			str+=result[row][col];

			TextView v1 = (TextView) GameScreen.gameLayout
					.findViewWithTag(Integer.toString(row)+ "_" + Integer.toString(col));
			if(v1!=null){		
			v1.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypeface_game(act),Typeface.BOLD);
			v1.setTextColor(Color
					.parseColor("#000000"));
			}

		}
		
		return str;
	}
	/**
	 * Moves down one row and right one column per step for r2 - r1 + 1 cells; c2 is not read. For
	 * r1=1, c1=0, r2=3 it visits (1,0), (2,1), (3,2).
	 */
	public static String getWord_SOUTHEAST(int r1, int c1, int r2, int c2,char [][]result, GameScreen act) {
		
		for(int i=0;i<act.ROWS;i++)
			for(int j=0;j<act.COLS;j++)
			{		TextView v = (TextView) GameScreen.gameLayout
					.findViewWithTag(i + "_" + j);
				if(v!=null)
				{
				v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypeface_game(act),
						Typeface.NORMAL);
				v.setTextColor(Color
						.parseColor("#515151"));
			}
		}
	
		String str = "";
		
		 for(int i=0,row=r1,col=c1;i<=(r2-r1);i++,row++,col++)
			{
				str+=result[row][col];
				TextView v1 = (TextView) GameScreen.gameLayout
						.findViewWithTag(Integer.toString(row)+ "_" + Integer.toString(col));
			       if(v1!=null)
			       {		
				v1.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypeface_game(act),Typeface.BOLD);
				v1.setTextColor(Color
						.parseColor("#000000"));
			    }
			}
		
		
		return str;
			
	}

	/**
	 * Same walk as the single-player EAST version; grid size comes from game while the typeface is
	 * fetched through act.
	 */
	public static String getWord_EAST(int r1, int c1, int r2, int c2,
			char[][] result, GameScreenMultiPlayer game, HomeScreen act) {
		String str = "";
		for (int i = 0; i < game.ROWS; i++)
			for (int j = 0; j < game.COLS; j++) {
				TextView v = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(i
						+ "_" + j);
				if (v != null) {
					// Unlike the single-player methods, the plain state here uses getTypefaceBold
					// with NORMAL style and the colour #797979, so both states share one typeface.
					v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act), Typeface.NORMAL);
					v.setTextColor(Color
							.parseColor("#797979"));
				}
			}

		int i = r1;
		for (int j = c1; j <= c2; j++) {
			str += result[i][j];
			TextView v = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(Integer
					.toString(i) + "_" + Integer.toString(j));
			if (v != null) {

				v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act),
						Typeface.BOLD);
				v.setTextColor(Color
						.parseColor("#000000"));
			}
		}
		return str;
	}

	/**
	 * Walks row r1 from column c1 down to c2, appending as it goes, so the word reads right to
	 * left: on a row holding C, A, T with c1=2, c2=0 it returns "TAC". If c2 is greater than c1 it
	 * returns "".
	 */
	public static String getWord_WEST(int r1, int c1,int r2, int c2,char [][]result, GameScreen act)
	{
		for(int i=0;i<act.ROWS;i++)
			for(int j=0;j<act.COLS;j++)
			{		TextView v = (TextView) GameScreen.gameLayout
					.findViewWithTag(i + "_" + j);
				if(v!=null)
				{
				v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypeface_game(act),
						Typeface.NORMAL);
				v.setTextColor(Color
						.parseColor("#515151"));
			}
			}
		 String str="";
		// row stays at r1 throughout; r2 is not read.
		for(int i=c1,row=r1;i>=c2;i--)
		{
			str += result[row][i];
			TextView v1 = (TextView) GameScreen.gameLayout
					.findViewWithTag(Integer.toString(row)+ "_" + Integer.toString(i));
			
			  if(v1 !=null)
			  {		
				v1.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypeface_game(act),Typeface.BOLD);
			v1.setTextColor(Color.parseColor("#000000"));
			      } 

		}
		return str;
}

	/**
	 * Walks column c1 from row r1 up to r2, so letters come out bottom to top; c2 is not read and
	 * an r2 above r1 in value yields "".
	 */
	public static String getWord_NORTH(int r1, int c1,int r2, int c2,char [][]result, GameScreen act)
	{
		for(int i=0;i<act.ROWS;i++)
			for(int j=0;j<act.COLS;j++)
			{		TextView v = (TextView) GameScreen.gameLayout
					.findViewWithTag(i + "_" + j);
				if(v!=null)
				{
				v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypeface_game(act),
						Typeface.NORMAL);
				v.setTextColor(Color
						.parseColor("#515151"));
			}
			}
		String str = "";
		int j = c1;
		int i=r1;
		for(;i>=r2;i--)
		{

			str += result[i][j];
			
			TextView v1 = (TextView) GameScreen.gameLayout.findViewWithTag(Integer.toString(i)+"_"+Integer.toString(j));
			if(v1!=null)
			{
				v1.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypeface_game(act),Typeface.BOLD);
			v1.setTextColor(Color
					.parseColor("#000000"));
			}

		}
		return str;
	}

	/**
	 * Multiplayer counterpart of the WEST walk: column c1 down to c2 on row r1, with the
	 * multiplayer layout and styling.
	 */
	public static String getWord_WEST(int r1, int c1, int r2, int c2,
			char[][] result, GameScreenMultiPlayer game, HomeScreen act) {
		for (int i = 0; i < game.ROWS; i++)
			for (int j = 0; j < game.COLS; j++) {
				TextView v = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(i
						+ "_" + j);
				if (v != null) {
					v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act), Typeface.NORMAL);
					v.setTextColor(Color
							.parseColor("#797979"));
				}
			}
		String str = "";
		for (int i = c1, row = r1; i >= c2; i--) {
			str += result[row][i];
			TextView v1 = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(Integer
					.toString(row) + "_" + Integer.toString(i));
			if (v1 != null) {
				v1.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act),
						Typeface.BOLD);
				v1.setTextColor(Color
						.parseColor("#000000"));
			}

		}
		return str;
	}

	/**
	 * Multiplayer counterpart of the NORTH walk: rows r1 down to r2 in column c1.
	 */
	public static String getWord_NORTH(int r1, int c1, int r2, int c2,
			char[][] result, GameScreenMultiPlayer game, HomeScreen act) {
		for (int i = 0; i < game.ROWS; i++)
			for (int j = 0; j < game.COLS; j++) {
				TextView v = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(i
						+ "_" + j);
				if (v != null) {
					v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act), Typeface.NORMAL);
					v.setTextColor(Color
							.parseColor("#797979"));
				}
			}
		String str = "";
		int j = c1;
		int i = r1;
		for (; i >= r2; i--) {
			str += result[i][j];
			TextView v1 = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(Integer
					.toString(i) + "_" + Integer.toString(j));
			if (v1 != null) {
				v1.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act),
						Typeface.BOLD);
				v1.setTextColor(Color
						.parseColor("#000000"));
			}

		}
		return str;
	}

	/**
	 * Multiplayer counterpart of the SOUTH walk: rows r1 up to r2 in column c1.
	 */
	public static String getWord_SOUTH(int r1, int c1, int r2, int c2,
			char[][] result, GameScreenMultiPlayer game, HomeScreen act) {
		for (int i = 0; i < game.ROWS; i++)
			for (int j = 0; j < game.COLS; j++) {
				TextView v = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(i
						+ "_" + j);
				if (v != null) {
					v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act), Typeface.NORMAL);
					v.setTextColor(Color
							.parseColor("#797979"));
				}
			}
		String str = "";
		int j = c1;
		for (int i = r1; i <= r2; i++) {
			str += result[i][j];
			TextView v1 = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(Integer
					.toString(i) + "_" + Integer.toString(j));
			if (v1 != null) {
				v1.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act),
						Typeface.BOLD);
				v1.setTextColor(Color
						.parseColor("#000000"));
			}

		}

		return str;
	}

	/**
	 * Multiplayer counterpart of the NORTHEAST walk, taking r1 - r2 + 1 cells.
	 */
	public static String getWord_NORTHEAST(int r1, int c1, int r2, int c2,
			char[][] result, GameScreenMultiPlayer game, HomeScreen act) {
		for (int i = 0; i < game.ROWS; i++)
			for (int j = 0; j < game.COLS; j++) {
				TextView v = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(i
						+ "_" + j);
				if (v != null) {
					// Logs each cell's text at error level during the reset, as the single-player
					// NORTHEAST method does.
					Log.e("text on view...", v.getText()
							+ " ");
					v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act), Typeface.NORMAL);
					v.setTextColor(Color
							.parseColor("#797979"));
				}
			}

		String str = "";
		for (int i = 0, row = r1, col = c1; i <= (r1 - r2); i++, row--, col++) {
			str += result[row][col];
			TextView v1 = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(Integer
					.toString(row) + "_" + Integer.toString(col));
			if (v1 != null) {
				v1.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act),
						Typeface.BOLD);
				v1.setTextColor(Color
						.parseColor("#000000"));
			}

		}

		return str;
	}

	/**
	 * Multiplayer counterpart of the NORTHWEST walk, taking r1 - r2 + 1 cells.
	 */
	public static String getWord_NORTHWEST(int r1, int c1, int r2, int c2,
			char[][] result, GameScreenMultiPlayer game, HomeScreen act) {
		for (int i = 0; i < game.ROWS; i++)
			for (int j = 0; j < game.COLS; j++) {
				TextView v = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(i
						+ "_" + j);
				if (v != null) {
					v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act), Typeface.NORMAL);
					v.setTextColor(Color
							.parseColor("#797979"));
				}
			}
		String str = "";

		for (int i = 0, row = r1, col = c1; i <= (r1 - r2); i++, row--, col--) {

			str += result[row][col];

			TextView v1 = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(Integer
					.toString(row) + "_" + Integer.toString(col));
			if (v1 != null) {

				v1.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act),
						Typeface.BOLD);
				v1.setTextColor(Color
						.parseColor("#000000"));
			}

		}

		return str;
	}

	/**
	 * Multiplayer counterpart of the SOUTHWEST walk, taking r2 - r1 + 1 cells.
	 */
	public static String getWord_SOUTHWEST(int r1, int c1, int r2, int c2,
			char[][] result, GameScreenMultiPlayer game, HomeScreen act) {
		for (int i = 0; i < game.ROWS; i++)
			for (int j = 0; j < game.COLS; j++) {
				TextView v = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(i
						+ "_" + j);
				if (v != null) {

					v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act),
							Typeface.NORMAL);
					v.setTextColor(Color
							.parseColor("#797979"));
				}
			}
		String str = "";
		for (int i = 0, row = r1, col = c1; i <= (r2 - r1); i++, row++, col--) {

			str += result[row][col];

			TextView v1 = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(Integer
					.toString(row) + "_" + Integer.toString(col));
			if (v1 != null) {
				v1.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act),
						Typeface.BOLD);
				v1.setTextColor(Color
						.parseColor("#000000"));
			}

		}

		return str;
	}

	/**
	 * Multiplayer counterpart of the SOUTHEAST walk, taking r2 - r1 + 1 cells.
	 */
	public static String getWord_SOUTHEAST(int r1, int c1, int r2, int c2,
			char[][] result, GameScreenMultiPlayer game, HomeScreen act) {
		for (int i = 0; i < game.ROWS; i++)
			for (int j = 0; j < game.COLS; j++) {
				TextView v = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(i
						+ "_" + j);
				if (v != null) {
					v.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act), Typeface.NORMAL);
					v.setTextColor(Color
							.parseColor("#797979"));
				}
			}

		String str = "";

		for (int i = 0, row = r1, col = c1; i <= (r2 - r1); i++, row++, col++) {
			str += result[row][col];
			TextView v1 = (TextView) GameScreenMultiPlayer.gameLayout.findViewWithTag(Integer
					.toString(row) + "_" + Integer.toString(col));
			if (v1 != null) {
				v1.setTypeface(RefrenceWrapper.getRefrenceWrapper(act).getTypefaceBold(act),
						Typeface.BOLD);
				v1.setTextColor(Color
						.parseColor("#000000"));
			}
		}
		return str;
	}

}
