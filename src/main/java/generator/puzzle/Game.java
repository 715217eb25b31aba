package generator.puzzle;

//The class to represent a Word Search puzzle
public class Game {
	
	//A matrix used to represent the game puzzle
	//A two dimensional array
	private GameGrid[][] bubbleMatrix;
	/**
	 * width is the cols and height the rows given to initializeMatrix.
	 */
	private int width;
	private int height;
	//Arguments for fill2DArray
	protected static final boolean fillRandomChar = false;
	/**
	 * false makes fill2DArray put random letters only into empty cells, which needs the cells to
	 * exist already. true replaces every cell with a new empty GameGrid, losing any letters.
	 */
	protected static final boolean initializeMatrix = true;
	
	/**
	 * Indexes are not checked. insertWord relies on the exception to detect a word running off the
	 * grid.
	 */
	public GameGrid getArrayElement(int i, int p) throws ArrayIndexOutOfBoundsException{
		return bubbleMatrix[i][p];
	}
	
	//Get the gameGrid height
	public int getMatrixHeight()
	{
		return height;		
	}
	
	//Get the GameGrid width
	public int getMatrixWidth()	{	return width;	}
	
	//Set the height of the matrix
	public void setMatrixHeight(int h){height = h;}
	
	//Set the width of the matrix
	public void setMatrixWidth(int w){width = w;}
	


	
	////////////////////////////////////////////////
	//	Super class matrix functions			  //
	//												  //
	//Fill the array with game grids at every index	  //
	//  fillBlank -		an indicator of the method of //
	//		character filling						  //
	////////////////////////////////////////////////	
	protected void fill2DArray(boolean fillBlank){
		//Iterate through the rows
		for (int i = 0; i < bubbleMatrix.length; i++) 
		{
			//Iterate through the columns
			for (int j = 0; j < bubbleMatrix[0].length; j++) 
			{
				//Check to see if the cell should be initialized to empty
				if (fillBlank) 
				{
					//Set the index equal to a new game grid
					bubbleMatrix[i][j] = new GameGrid();
				} 
				else 
				{
					//Check to see if the cell holds a character
					if(!bubbleMatrix[i][j].hasCharacter())
						//Add a random character to the cell
						bubbleMatrix[i][j].addRandomCharacters();
				}
			}
		}
	}
	
	////////////////////////////////////////////////
	//	  getColumnChange							  //
	//	  getRowChange								  //
	//												  //
	//Return the row and column changes for the given //
	// direction									  //
	//	DirectionIdentifier direction -	the direction //
	//													  //	
	//The directions:									  //
	//	EAST,											  //
	//	SOUTH,											  //
	//	WEST,											  //
	//	NORTH,											  //
	//	NORTHEAST,										  //
	//	SOUTHEAST,										  //
	//	SOUTHWEST,										  //
	//	NORTHWEST										  //
	////////////////////////////////////////////////
	protected int getColumnChange(DirectionIdentifier direction){
		//Initialize the column change variable
		int columnChange= 0;
		
		//Modify it for the appropriate direction
		switch (direction){
			case EAST:	
				columnChange = 1;	break;
			case NORTHEAST:
				columnChange = 1;	break;
			case SOUTHEAST:
				columnChange = 1;	break;
			case WEST:
				columnChange = -1;	break;
			case SOUTHWEST:
				columnChange = -1;	break;
			case NORTHWEST:
				columnChange = -1;	break;
			// NORTH and SOUTH fall here and keep the column.
			default:
				columnChange = 0;	break;
		}//end switch
		
		
		//Return the column change variable			
		return columnChange;		
	}
	
	/**
	 * A null direction throws NullPointerException from the switch. Example: SOUTHWEST gives row
	 * +1 and column -1, so from (2,5) the next letter lands at (3,4).
	 */
	protected int getRowChange(DirectionIdentifier direction){
		//Initialize the row change variable
		int rowChange = 0;
		
		//Modify it for the appropriate direction
		switch (direction){
			case SOUTH:
				rowChange = 1;	break;
			case SOUTHEAST:
				rowChange = 1;	break;
			case SOUTHWEST:
				rowChange = 1;	break;
			case NORTH:
				rowChange = -1;	break;
			case NORTHEAST:
				rowChange = -1;	break;
			case NORTHWEST:
				rowChange = -1;	break;
			default:
				rowChange = 0;	break;
		}//end switch
		
		
		//Return the row change variable			
		return rowChange;		
	}
	
	
	////////////////////////////////////////////////
	//	  initializeMatrix							  //
	//												  //
	//Initialize the matrix with empty grid cells	  //
	//rows - the height of the matrix				  //
	//cols - the width of the matrix				  //
	////////////////////////////////////////////////
	protected void initializeMatrix(int rows, int cols) {

		// Create the cell array, indexed by column first
		setMatrix(
				(new GameGrid[cols][rows]));
		
		// Initialize the width and height
		setMatrixWidth(cols);
		// The first array index runs over cols, so width matches the first index and height the
		// second.
		setMatrixHeight(rows);

		// Fill in the array with initialized grid cells
		fill2DArray(initializeMatrix);
	}
	//Set the bubbleMatrix to a copy of the given two dimensional array
	//The cells themselves are shared, not copied
	protected void setMatrix(GameGrid[][] matrix){
		
		//if the array exists
		if(matrix != null){
			//initialize the bubbleMatrix
			bubbleMatrix = new GameGrid[matrix.length][matrix[0].length];
			// matrix needs at least one row, and every row at least as long as the first, since
			// only matrix[0].length is used.
			GameGrid tempGrid;
			//iterate through rows
			for(int i =0; i < bubbleMatrix.length; i++){	
				//iterate through columns
				for(int j =0; j < bubbleMatrix[0].length; j++){
					//Grab the matrix at the index
					
					tempGrid =
						matrix[i][j];
					//Set the bubbleMatrix at the index to the same grid
					bubbleMatrix[i][j] =
						tempGrid;
				}
			}
		}
		//otherwise assign null to the bubbleMatrix
		else{	bubbleMatrix = null;	}		
	}//end setMatrix method
	
	
}//end Game class
