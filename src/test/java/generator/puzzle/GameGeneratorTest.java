/*
 * Unit tests of GameGenerator on a 10x10 grid: a generator is built from a word list, generateGame
 * fills the grid, getGameArray returns its 100 letters in row-major order, and getStringVector
 * returns the words that were placed.
 */
package generator.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class GameGeneratorTest {

	private GameGenerator generate(String... words) {
		GameGenerator generator = new GameGenerator(new ArrayList<String>(Arrays.asList(words)));
		generator.generateGame(10, 10, 9);
		return generator;
	}

	// Does the word stand in the row-major grid along one of the 8 directions?
	private boolean inGrid(String grid, String word) {
		// Tries every start cell in all eight directions. The (0, 0) step is excluded by the loop
		// condition, and the index r * 10 + c assumes rows of 10 letters.
		for (int cell = 0; cell < 100; cell++) {
			for (int dr = -1; dr <= 1; dr++) {
				for (int dc = -1; dc <= 1; dc++) {
					int i = 0;
					int r = cell / 10;
					int c = cell % 10;
					while ((dr != 0 || dc != 0) && i < word.length() && r >= 0 && r < 10 && c >= 0 && c < 10
							&& grid.charAt(r * 10 + c) == word.charAt(i)) {
						i++;
						r += dr;
						c += dc;
					}
					if (i == word.length())
						return true;
				}
			}
		}
		return false;
	}

	@Test
	public void placedWordsStandInTheGrid() {
		GameGenerator generator = generate("NAVIDAD", "REGALO", "ESTRELLA", "CAMPANA", "TRINEO", "DUENDE",
				"GUIRNALDA", "MUERDAGO");
		String grid = new String(generator.getGameArray());
		// Exactly 100 letters from A to Z: every cell is filled and holds no accented or other
		// character.
		assertTrue(grid.matches("[A-Z]{100}"));
		assertTrue(generator.getStringVector().size() > 0);
		for (String word : generator.getStringVector()) {
			assertTrue(word + " in " + grid, inGrid(grid, word));
		}
	}

	@Test
	public void everyShortWordIsPlaced() {
		// Four three-letter words fit every time, and the vector keeps them in input order.
		assertEquals(Arrays.asList("SOL", "MAR", "RIO", "PAN"), generate("SOL", "MAR", "RIO", "PAN").getStringVector());
	}
}
