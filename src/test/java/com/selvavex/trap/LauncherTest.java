/*
 * Checks that the launcher opens GameScreen on a 10x10 Dictionary puzzle in which every listed
 * word lies in the grid and appears in its word view, and that the cell tagged "9_9" shows the
 * bottom-right letter.
 */
package com.selvavex.trap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/** True when word stands in the grid in a straight line in one of the 8 directions. */
	static boolean inGrid(char[][] grid, String word) {
		for (int r = 0; r < grid.length; r++) {
			for (int c = 0; c < grid[r].length; c++) {
				for (int dr = -1; dr <= 1; dr++) {
					for (int dc = -1; dc <= 1; dc++) {
						int k = 0;
						// The loop is skipped when dr and dc are both 0, leaving k at 0. An empty
						// word therefore returns true at the first cell.
						while ((dr != 0 || dc != 0) && k < word.length()) {
							int rr = r + k * dr, cc = c + k * dc;
							// Bounds are tested before the letter, so the grid is never indexed
							// out of range. For example, going up from (0,0) gives rr = -1, which
							// breaks at once.
							if (rr < 0 || cc < 0 || rr >= grid.length || cc >= grid[rr].length
									|| Character.toUpperCase(grid[rr][cc]) != Character.toUpperCase(word.charAt(k))) {
								break;
							}
							k++;
						}
						if (k == word.length()) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	@Test
	public void launcherOpensGameScreenWithADictionaryPuzzleWhoseWordsAreInTheGrid() {
		Robolectric.buildActivity(WordSearch_Newdesign_Google.class).setup();
		GameScreen game = AppRunner.startNext(GameScreen.class);
		AppRunner.waitUntil(() -> game.gameStarted);

		assertEquals("Dictionary", GameScreen.themeName);
		assertEquals(10, game.charArray.length);
		assertTrue(game.tempWordList.length > 0);
		for (int i = 0; i < game.tempWordList.length; i++) {
			String word = game.tempWordList[i];
			assertTrue(word + " is not in the grid", inGrid(game.charArray, word));
			// Word views use ids 0, 1, 2 and so on, in tempWordList order; the shown text may
			// differ in case.
			assertEquals(word, ((TextView) game.findViewById(i)).getText().toString().toUpperCase());
		}
		// Cells are tagged "row_col", so "9_9" is the last cell of the 10x10 grid.
		TextView cell = (TextView) GameScreen.gameLayout.findViewWithTag("9_9");
		assertEquals(String.valueOf(game.charArray[9][9]), cell.getText().toString().toUpperCase());
	}
}
