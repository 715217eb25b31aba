/*
 * Builds the game views in code and refreshes them as play goes on. Single-player and multiplayer
 * entry points each gather their screen's fields and pass them to shared private builders:
 * addCells for letters, addWords for the list slots and markFound for struck words. The list slots
 * must exist before setStringInWordLIst or setWordListBG runs, since both find them by id 0 to
 * n-1. drawGame must come before drawLines, because drawLines adds to the layout that drawGame
 * creates.
 */
package com.selvavex.trap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorderel.wordsearchspanish.R;

/**
 * Builds the board and the word list of the single and multiplayer games. Grid cells are
 * TextViews tagged "row_col"; word-list TextViews use their list index as view id.
 */
public class ShowGame {

	/**
	 * gameLayout_back holds the lines and lies under gameLayout, which holds the letters and gets
	 * the touches.
	 */
	public static void drawGame(GameScreen g)
	{
		// The back layout is added to mainLayout first, so it is drawn beneath the letter layout
		// added next; swapping the two would hide the letters under the lines.
		GameScreen.gameLayout_back = new RelativeLayout(g);
		GameScreen.gameLayout = new RelativeLayout(g);
		g.mainLayout.addView(GameScreen.gameLayout_back, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		g.mainLayout.addView(GameScreen.gameLayout, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Unlike the multiplayer path, this one does not compute a text size and uses
		// GameScreen.textSize as it stands.
		addCells(g, GameScreen.gameLayout, g.charArray, g.ROWS, g.COLS, g.cellWidth, g.cellHeight,
				g.refrenceWrapper.getCase(g), g.refrenceWrapper.getTypeface_game(g), "#515151",
				GameScreen.textSize);
	}

	/**
	 * Lines go straight on gameLayout, over the letters. The text sizes come from the cell size
	 * and the single-player word-list size.
	 */
	public static void drawGame(HomeScreen activity, GameScreenMultiPlayer g)
	{
		// setTextSize takes sp, so 55% of the shorter cell side in pixels is divided by
		// scaledDensity; a 80x90 cell at density 2 gives 80*0.55/2 = 22.
		GameScreenMultiPlayer.textSize = (int) (Math.min(g.cellWidth, g.cellHeight) * 0.55f
				/ activity.getResources().getDisplayMetrics().scaledDensity);
		GameScreenMultiPlayer.wordListTextSize = GameScreen.wordListTextSize;
		GameScreenMultiPlayer.gameLayout = new RelativeLayout(activity);
		g.mainLayout.addView(GameScreenMultiPlayer.gameLayout, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addCells(activity, GameScreenMultiPlayer.gameLayout, g.charArray, g.ROWS, g.COLS, g.cellWidth,
				g.cellHeight, activity.refrenceWrapper.getCase(activity),
				activity.refrenceWrapper.getTypefaceBold(activity), "#797979",
				GameScreenMultiPlayer.textSize);
	}

	private static void addCells(Context context, RelativeLayout layout, char[][] charArray, int rows,
			int cols, int cellWidth, int cellHeight, int type, Typeface typeface, String color, int size)
	{
		// Each cell is placed by its margins alone, so cell (2,3) with 80x90 cells sits at left
		// 240 and top 180; the "row_col" tag is how the cell is found again.
		for(int r=0;r<rows;r++){
			for(int c=0;c<cols;c++){
				TextView tv = new TextView(context);
				tv.setTag(r+"_"+c);
				String text = ""+charArray[r][c];
				// Case value 0 gives upper case; any other value gives lower case.
				tv.setText((type==0)?text.toUpperCase():text.toLowerCase());
				tv.setTypeface(typeface);
				tv.setTextColor(Color.parseColor(color));
				tv.setTextSize(size);
				tv.setGravity(Gravity.CENTER);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
				lp.leftMargin = c*cellWidth;
				lp.topMargin = r*cellHeight;
				layout.addView(tv, lp);
			}
		}
	}

	public static void drawWordList(GameScreen g)
	{
		addWords(g, (RelativeLayout) g.findViewById(R.id.bottomLayout), g.tempWordList.length,
				g.cellWidth*g.COLS, GameScreen.wordListTextSize, g.refrenceWrapper.getTypeface_game(g));
	}

	public static void drawWordList(HomeScreen activity, GameScreenMultiPlayer g)
	{
		addWords(activity, (RelativeLayout) activity.findViewById(R.id.bottomLayoutMulti),
				g.tempWordList.length, g.cellWidth*g.COLS, GameScreenMultiPlayer.wordListTextSize,
				activity.refrenceWrapper.getTypeface_game(activity));
	}

	/**
	 * Three rows of words, filled left to right, across the board's width; 10 words give four
	 * columns.
	 */
	private static void addWords(Context context, RelativeLayout layout, int count, int width,
			int size, Typeface typeface)
	{
		// Clearing first keeps a redraw from leaving two views with the same id, which would break
		// the id lookups that fill and mark the list.
		layout.removeAllViews();
		// This is count/3 rounded up: 10 words give 4, 9 give 3, 1 gives 1. With no words the loop
		// never runs, so width/cols is never evaluated.
		int cols = (count+2)/3;
		// Row height is 1.5 times the text height in pixels, so 14 sp at scaledDensity 2 gives 42.
		int rowHeight = (int) (size*context.getResources().getDisplayMetrics().scaledDensity*1.5f);
		for(int i=0;i<count;i++){
			TextView tv = new TextView(context);
			tv.setId(i);
			tv.setTextSize(size);
			tv.setTypeface(typeface);
			tv.setGravity(Gravity.CENTER);
			tv.setSingleLine(true);
			// Word i goes in column i%cols and row i/cols. With 10 words on an 800-pixel board,
			// each slot is 200 wide, and word 5 sits at left 200 in the second row.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width/cols, rowHeight);
			lp.leftMargin = (i%cols)*(width/cols);
			lp.topMargin = (i/cols)*rowHeight;
			layout.addView(tv, lp);
		}
	}

	public static void setStringInWordLIst(GameScreen g)
	{
		int type = g.refrenceWrapper.getCase(g);
		for(int i=0;i<g.tempWordList.length;i++){
			((TextView) g.findViewById(i)).setText((type==0)?g.tempWordList[i].toUpperCase():g.tempWordList[i].toLowerCase());
		}
	}

	public static void setStringInWordLIst(GameScreenMultiPlayer g, HomeScreen activity)
	{
		int type = activity.refrenceWrapper.getCase(activity);
		// The lookup is limited to the multiplayer list layout, so only its own children with ids
		// 0 to n-1 are matched.
		ViewGroup layout = (ViewGroup) activity.findViewById(R.id.bottomLayoutMulti);
		for(int i=0;i<g.tempWordList.length;i++){
			((TextView) layout.findViewById(i)).setText((type==0)?g.tempWordList[i].toUpperCase():g.tempWordList[i].toLowerCase());
		}
	}

	/**
	 * Found words sit at index wordList.size() and above; they are struck through and greyed.
	 */
	public static void setWordListBG(GameScreen g)
	{
		// The second argument is the number of words still to find. With 10 words and 3 left,
		// slots 0 to 2 stay plain and slots 3 to 9 are struck.
		markFound((ViewGroup) g.findViewById(R.id.bottomLayout), g.tempWordList.length, g.wordList.size());
	}

	public static void setWordListBG(GameScreenMultiPlayer g, HomeScreen activity)
	{
		markFound((ViewGroup) activity.findViewById(R.id.bottomLayoutMulti), g.tempWordList.length,
				g.wordList.size());
	}

	private static void markFound(ViewGroup layout, int count, int left)
	{
		for(int i=0;i<count;i++){
			TextView tv = (TextView) layout.findViewById(i);
			if(i<left){
				// Clearing the bit with & ~ keeps the other paint flags and undoes a strike left
				// by an earlier call, so every slot matches the current count.
				tv.setPaintFlags(tv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
				tv.setTextColor(Color.parseColor("#515151"));
			}else{
				tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				tv.setTextColor(Color.parseColor("#a0a0a0"));
			}
		}
	}

	/**
	 * Redraws the saved lines of a resumed game the way a find leaves them: a red line with a
	 * narrower palette line on top.
	 */
	public static void drawLines(GameScreen g)
	{
		// The four coordinate lists are read by the same index, with X1 setting the bound, so they
		// must stay the same length.
		for(int k=0;k<g.coordinate_X1.size();k++){
			Lexicon line = new Lexicon(g, Color.parseColor("#f77373"), g.cellWidth/2 + g.cellWidth/3);
			// Colours repeat by k%length, so with five colours the sixth line reuses the first.
			Lexicon backline = new Lexicon(g, g.color[k%g.color.length], g.cellWidth/2 + g.cellWidth/5);
			GameScreen.gameLayout_back.addView(line);
			GameScreen.gameLayout_back.addView(backline);
			line.onDrawSelf(g.coordinate_X1.get(k), g.coordinate_Y1.get(k), g.coordinate_X2.get(k), g.coordinate_Y2.get(k));
			backline.onDrawSelf(g.coordinate_X1.get(k), g.coordinate_Y1.get(k), g.coordinate_X2.get(k), g.coordinate_Y2.get(k));
		}
	}

	public static void drawLines(GameScreenMultiPlayer g, HomeScreen activity)
	{
		for(int k=0;k<g.coordinate_X1.size();k++){
			// Multiplayer draws only the palette line, at the narrower width, straight onto the
			// letter layout.
			Lexicon line = new Lexicon(activity, g.color[k%g.color.length], g.cellWidth/2 + g.cellWidth/5);
			GameScreenMultiPlayer.gameLayout.addView(line);
			line.onDrawSelf(g.coordinate_X1.get(k), g.coordinate_Y1.get(k), g.coordinate_X2.get(k), g.coordinate_Y2.get(k));
		}
	}
}
