package com.data.structure;

/**
 * Direction for different strings
 */
public class Direction {

	/** East */
	public static final int EAST = 0;

	/** South */
	public static final int SOUTH = 1;

	/** West */
	public static final int WEST = 2;

	/** North */
	public static final int NORTH = 3;

	/** North-East */
	public static final int NORTHEAST = 4;

	/** South-East */
	public static final int SOUTHEAST = 5;

	/** South-West */
	public static final int SOUTHWEST = 6;

	/** North-West */
	public static final int NORTHWEST = 7;

}
