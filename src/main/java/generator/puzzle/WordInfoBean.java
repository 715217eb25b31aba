package generator.puzzle;

import java.io.Serializable;

//Stores the placement of one word drawn into the puzzle
public class WordInfoBean implements Serializable {
	private String word;
	private DirectionIdentifier direction;
	private int row;
	private int column;
	private int length;

	public WordInfoBean(String word, DirectionIdentifier direction, int row, int column, int length) {
		this.word = word;
		this.direction = direction;
		this.row = row;
		this.column = column;
		this.length = length;
	}
}
