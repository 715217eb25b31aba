package generator.puzzle;

import java.util.ArrayList;

//	A GameGrid is used to store information
// about a particuar cell in the Game's matrix
//A cell contains one character
//The cell knows how many words contain the character
public class GameGrid {
	
	//The character associated with the game grid
	private char character;	//the current letter of the cell
	//The number of words associated with the character in the cell
	private int numWords = 0;
	
	//	GameGrid Constructor
	public GameGrid()
	{
		//The current game cell is empty (has no character)
		setCharacter('\0');
		
		new ArrayList<String>();
	}
	
	////////////////////////////////////////////////
	//	addRandomCharacters													  //
	//																				  //
	//Add a random character to the cell														  //
	////////////////////////////////////////////////
	public void addRandomCharacters()
	{
		//Generate a random character and set the current character to it
		setCharacter(Character.toChars((int)(Math.random() * 26) + 97)[0]);
	}
	
	////////////////////////////////////////////////
	//	add										 //
	//												  //
	//Add the given character to the GameGrid if it	  //
	// does not have a different character already	  //
	//	character -	the character to be held in the  //
	//      GameGrid								  //
	////////////////////////////////////////////////
	public boolean add(char character)
	{
		//True if the GameGrid is modified (the characters may match)
		boolean modified = false;
		
		//Check to see if the character passed matches or if this.character has not been set
		if(character != this.character
			&& this.character != '\0')
			//Return false, there is a mismatch
			return modified;	
		
		//the GameGrid has been modified
		modified = true;			
				
		//increase the number of words associated with this letter
		numWords++;

		
		//set the grid's character 
		setCharacter(character);
			
		// Reached when the cell was empty or already held this letter. numWords counts every word
		// passing through, so a crossing cell holds 2.
		return modified;	//The grid has been modified (a word added)
	}//end add method
	
	////////////////////////////////////////////////
	//	hasCharacter													  //
	//																				  //
	//Return true if the GameGrid holds a character (character !=0)				  //
	////////////////////////////////////////////////
	public boolean hasCharacter()
	{
		// '\0' marks an empty cell, so hasCharacter and isEmpty are always opposite.
		return ((character != '\0'));
	}
	
	////////////////////////////////////////////////
	//	isEmpty													  //
	//																				  //
	//Return true if the GameGrid is empty (character ==0)						  //
	////////////////////////////////////////////////
	public boolean isEmpty()
	{
		return ((character == '\0'));
	}
	
	/**
	 * Reports an empty cell as '?' instead of '\0'; insertWord tests for this '?'.
	 */
	public char getCharacter(){
		return (character == '\0'? '?' : character);	
	}
	
	////////////////////////////////////////////////
	//	setCharacter												  //
	//																				  //
	//Set the Character of the GameGrid to the given Character				  //
	//	character - The character to be held by the GameGrid				  //
	////////////////////////////////////////////////
	public void setCharacter(char character)
	{
		this.character = character;
	}//end setCharacter method
	
	////////////////////////////////////////////////
	//	toString													  //
	//																				  //
	//Return a string representation of the character associated with the GameGrid					  //
	////////////////////////////////////////////////
	public String toString()
	{		
		// Empty shows as "?". Letters show in upper case, though random ones are stored as 'a' to
		// 'z', from 97 plus 0 to 25.
		return (isEmpty() ? "?" :(character+"").toUpperCase());
	}
}//end GameGrid class
