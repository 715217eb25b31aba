package generator.puzzle;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

/**
 * Build step: for each word list <Category>.txt in args[0] (lines "SPANISH,English") writes
 * games_10x10_<Category>.txt and games_10x10_<Category>_ENG.txt into args[1]. Both hold 276
 * puzzles (com.selvavex.trap.Game.totalGame) as a grid line and a word line; the _ENG word line
 * gives the translations of the placed words in the same order.
 */
public class PuzzleFiles {

	public static void main(String[] args) throws Exception {
		// GameGenerator traces every try on stdout; only one line per theme is kept
		PrintStream log = System.out;
		System.setOut(new PrintStream(OutputStream.nullOutputStream()));
		File out = new File(args[1]);
		out.mkdirs();
		for (File list : new File(args[0]).listFiles()) {
			String theme = list.getName().replace(".txt", "");
			HashMap<String, String> english = new HashMap<String, String>();
			for (String line : Files.readAllLines(list.toPath())) {
				english.put(line.split(",")[0], line.split(",")[1]);
			}
			ArrayList<String> words = new ArrayList<String>(english.keySet());
			PrintWriter game = new PrintWriter(new File(out, "games_10x10_" + theme + ".txt"), "UTF-8");
			PrintWriter gameEng = new PrintWriter(new File(out, "games_10x10_" + theme + "_ENG.txt"), "UTF-8");
			for (int k = 0; k < 276; k++) {
				// About eight words fit the word list under the grid
				Collections.shuffle(words);
				GameGenerator generator = new GameGenerator(new ArrayList<String>(words.subList(0, 8)));
				generator.generateGame(10, 10, 9);
				String grid = new String(generator.getGameArray());
				Vector<String> placed = generator.getStringVector();
				Vector<String> translations = new Vector<String>();
				for (String word : placed) {
					translations.add(english.get(word));
				}
				game.println(grid);
				game.println(String.join(",", placed));
				gameEng.println(grid);
				gameEng.println(String.join(",", translations));
			}
			game.close();
			gameEng.close();
			log.println(theme + ": 276 puzzles");
		}
	}
}
