package generator.puzzle;

//Stores the information for placing a word
public class GameWord {
	
	//Row index for the start of the word
	private int rowIndex = 0;
	/**
	 * The position stays at (0,0) until setPoint is called.
	 */
	public int getRow(){	return rowIndex; }
	//Column index for the start of the word
	private int colIndex = 0;
	public int getColumn(){ return colIndex; }
	//Direction for the placement of the word
	private DirectionIdentifier direction = 
			DirectionIdentifier.NORTHWEST;
	//Get the direction associated with the word
	public DirectionIdentifier getDirection(){	return direction;	}
	//The string to be placed into the puzzle
	private String wordToBeAdded = "";
	//Return the string to be added into the puzzle
	public String getWord(){	return wordToBeAdded;	}
	
	//Set the word's direction
	public void setDirection(DirectionIdentifier dir){
		direction = dir;
		System.out.println("Direction= "+dir);
	}//end set direction
	
	//Set the starting index for the word
	public void setPoint(int[] point){
		// point[0] is taken as the column and point[1] as the row.
		colIndex = point[0];	//Column
		rowIndex = point[1];	//Row
	}//end set Point
	//Sets the game word
	public void setWord(String word){	wordToBeAdded = word ;	}
}//end GameWord class
