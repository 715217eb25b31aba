package generator.puzzle;

//Define our direction codes
//Directions grouped by track
public enum DirectionIdentifier {
	//Horizontal and vertical direction codes
	EAST,	//Increase column only
	/**
	 * Ordinal order matters: GameGenerator picks by index, 0 to 3 being the straight directions
	 * and 4 to 7 the diagonals.
	 */
	SOUTH,	//Increase row only
	WEST,	//Decrease column only
	NORTH,	//Decrease row only
	//Diagonal direction codes
	NORTHEAST,	//Increase column, decrease row
	SOUTHEAST,	//Increase column, increase row
	SOUTHWEST,	//Decrease column, increase row
	NORTHWEST;	//Decrease column, decrease row
}
