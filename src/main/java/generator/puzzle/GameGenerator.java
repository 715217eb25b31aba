package generator.puzzle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Vector;

public class GameGenerator extends Game {
	private ArrayList<String> wordsList;

	/**
	 * One letter per cell, sized cols * rows, filled by fillGameArray at the end of generateGame.
	 */
	private char[] gameArray;
	private WordInfoBean currentWordInfo;
	private ArrayList<WordInfoBean> word_Info;
	private boolean validWord;
	/**
	 * Words actually placed, in placing order.
	 */
	private Vector<String> stringsAdded = new Vector<String>();

	private ArrayList<Integer> HV_directionList;

	private ArrayList<Integer> D_directionList;

	/**
	 * Every cell as an "i,j" string, shuffled so placement starts from a random cell.
	 */
	private ArrayList<String> indexList;

	public GameGenerator(ArrayList<String> wordList) {
		
		wordsList = wordList;
	}

	/**
	 * Words longer than wordLen are skipped; every other word is tried at each cell and direction
	 * until one fits. Placed words are removed from the list given to the constructor, since
	 * wordsList is that same list.
	 */
	public void generateGame(int rows, int cols, int wordLen) {
		int wordsDrawn = 0;

		gameArray = new char[cols * rows];

		word_Info = new ArrayList<WordInfoBean>();
		ArrayList<GameWord> addedWords = new ArrayList<GameWord>();// list of
																	// words
																	// that are
																	// drawn to
																	// matrix

		initializeMatrix(cols, rows); // init matrix with the specified size
		int count = new Random().nextInt(8);
		generateIndexList(rows, cols); // make list of all index pairs (i,j)
		generateDirectionList();

		for (int i = 0; i < getWordList().size(); i++) { // loop through words
			boolean wordLengthValid = false;
			String wordToAdd = getWordList().get(i);

			if (wordToAdd.length() <= wordLen)
				wordLengthValid = true;

			if (wordLengthValid) {
				validWord = false;// if any insertion is successful, change this
									// value
				GameWord gameWord = new GameWord(); // create new word bean

				// Direction order is reshuffled for each word, while cell order stays the same for
				// the whole game.
				Collections.shuffle(HV_directionList);
				Collections.shuffle(D_directionList);

				for (int ctr = 0; ctr < indexList.size(); ctr++) {

					// diagonal directions are tried first, then the others
					for (int directionCount = 0; directionCount < (D_directionList
							.size() + HV_directionList.size()); directionCount++) {

						DirectionIdentifier dir;
						// Steps 0 to 3 take the shuffled diagonal codes 4 to 7, and steps 4 to 7
						// the straight codes 0 to 3. This needs four entries in each list.
						if (directionCount < 4) {
							dir = DirectionIdentifier.values()[D_directionList
									.get(directionCount).intValue()];
						} else {
							dir = DirectionIdentifier.values()[HV_directionList
									.get(
											directionCount
													- HV_directionList.size())
									.intValue()];
						}
						count++;

						String indexPoint = indexList.get(ctr);
						int[] point = new int[2];
						// An entry like "3,7" gives point[0] = 3 and point[1] = 7.
						point[0] = Integer.parseInt(indexPoint.substring(0, indexPoint
										.indexOf(',')));
						point[1] = Integer.parseInt(indexPoint.substring(indexPoint
										.indexOf(',') + 1, indexPoint.length()));

						// The same GameWord is reused for each try, so after success it holds the
						// position and direction that worked.
						gameWord.setPoint(point);
						gameWord.setDirection(dir);
						gameWord.setWord(wordToAdd);

						validWord = insertWord(gameWord);
						if (validWord) {
							addedWords.add(gameWord);

							// Setting both counters to MAX_VALUE - 1 lets the loop increments
							// reach MAX_VALUE, ending both loops without overflow.
							ctr = Integer.MAX_VALUE - 1;// break outer loop;
							directionCount = Integer.MAX_VALUE - 1;
						}
					}

				}

				// validWord keeps the result of the last try, so it is true only if the word was
				// placed.
				if (validWord) {
					wordsDrawn++;

					stringsAdded.add(gameWord.getWord());

					String wordUsed = gameWord.getWord();
					currentWordInfo = new WordInfoBean(wordUsed, gameWord
							.getDirection(), gameWord.getRow(), gameWord
							.getColumn(), wordUsed.length());
					word_Info.add(currentWordInfo);

					getWordList().remove(i--);
				}// end if we were able to add a valid word
			}
		}

		// Random letters go only into cells still empty, so placed words stay intact. This must
		// run before fillGameArray, or '?' would be copied.
		fill2DArray(fillRandomChar);// fill the empty cells with random letters
		fillGameArray(); // fill game array with values from matrix

		System.out.println("Total draw = " + wordsDrawn);
	}

	public ArrayList<WordInfoBean> getGameInfo() {
		return word_Info;
	}

	/**
	 * Codes are enum ordinals, following DirectionIdentifier's order.
	 */
	private void generateDirectionList() {
		D_directionList = new ArrayList<Integer>();
		for (int i = 4; i < 8; i++) {
			D_directionList.add(new Integer(i));
		}
		HV_directionList = new ArrayList<Integer>();
		for (int i = 0; i < 4; i++) {
			HV_directionList.add(new Integer(i));
		}

	}

	private void generateIndexList(int rows, int cols) {

		indexList = new ArrayList<String>();
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				indexList.add("" + i + "," + j);
			}
		}
		Collections.shuffle(indexList);

	}

	/**
	 * Copies the grid with the first matrix index as the outer loop. Each entry is the cell's
	 * letter in upper case.
	 */
	private void fillGameArray() {
		int counter = 0;
		for (int j = 0; j < getMatrixWidth(); j++) {
			for (int i = 0; i < getMatrixHeight(); i++) {
				gameArray[counter++] = (getArrayElement(j, i)).toString()
						.charAt(0);
			}
		}

	}

	private ArrayList<String> getWordList() {
		return wordsList;
	}

	/**
	 * Checks every cell on the path before writing any, so a word is written whole or not at all.
	 * A cell fits if it is empty or already holds the same letter, which lets words cross.
	 */
	protected boolean insertWord(GameWord wordToInsert) {		
		boolean success = false; // indicate if insertion was successful
		boolean gridFilled = false;// determine if grid filled

		// Determine which direction to move the word
		int colChange = getColumnChange(wordToInsert.getDirection());
		int rowChange = getRowChange(wordToInsert.getDirection());

		int dropZoneStartRow = wordToInsert.getRow();
		int dropZoneStartColumn = wordToInsert.getColumn();
		String word = wordToInsert.getWord();

		// Ensure that there is enough empty space to hold the word
		for (int ctr = 0; gridFilled == false && ctr < word.length(); ctr++) { // for
																				// each
																				// character
																				// in
																				// word
			try {
				// Check to see if the game grid at the startRow and
				// startColumn is empty
				char charAtLocation = getArrayElement(
						dropZoneStartRow, dropZoneStartColumn)
						.getCharacter();
				// getCharacter reports an empty cell as '?'.
				if (getArrayElement(dropZoneStartRow,
						dropZoneStartColumn).getCharacter() == '?'
						|| charAtLocation == word.charAt(ctr)) {
					// Go to the next row
					dropZoneStartRow += rowChange;

					// go to the next column
					dropZoneStartColumn += colChange;
					// continue checking for a dropZone free of words
				} else {// if the currentgridcell has a not empty character and
						// it is different from current character
					return success;
				}

			} catch (ArrayIndexOutOfBoundsException e) {// if incrementing
														// dropzone indices past
														// the array's bounds
				gridFilled = true;
				// Leaving the grid counts as no room, so the word is not placed.
				break;
			}

		}// end search and loop for contiguous chain

		if (gridFilled == false) { // if space was found, do the following
			// initialize column and row positions
			dropZoneStartRow = wordToInsert.getRow();
			dropZoneStartColumn = wordToInsert.getColumn();

			// Add each character in the word to the grid
			for (int ctr = 0; ctr < word.length(); ctr++) { // for each letter
															// in the word
				// Add the character to the grid
				// Increase the number of words using the character by one
				getArrayElement(dropZoneStartRow,
						dropZoneStartColumn).add(word.charAt(ctr));
													
				System.out.println("" + dropZoneStartRow
						+ dropZoneStartColumn);

				// Add the column change to the starting column
				dropZoneStartColumn += colChange;
				// Add the row change to the starting row
				dropZoneStartRow += rowChange;
			}

			// the word was successfully added
			success = true;

		}

		return success;
	}

	public char[] getGameArray() {
		return gameArray;
	}

	public Vector<String> getStringVector() {
		return stringsAdded;
	}

}
