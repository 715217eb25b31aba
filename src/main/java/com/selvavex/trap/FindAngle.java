package com.selvavex.trap;

/**
 * Angle of a drag on the grid, where x is a row and y a column.
 */
public class FindAngle {

	/**
	 * Unsigned angle in whole degrees (0 to 180) at the vertex (x3, y3) between the ray to
	 * (x1, y1) and the ray to (x2, y2). A finger still on the vertex gives 0. For example, with
	 * the reference due east, a cell one row up and one column right gives 45, one row up gives
	 * 90 and one column left gives 180.
	 */
	public static int findAngle(int x1, int y1, int x2, int y2, int x3, int y3)
	{
		double angle = Math.toDegrees(Math.atan2(x1 - x3, y1 - y3) - Math.atan2(x2 - x3, y2 - y3));
		angle = Math.abs(angle);
		if(angle > 180){
			angle = 360 - angle;
		}
		return (int) Math.round(angle);
	}
}
