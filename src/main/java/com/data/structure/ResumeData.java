/*
 * Holds a snapshot of one game in progress: the letter grid, the word lists, the endpoints of the
 * selected words' lines and the elapsed clock. It is written and read back through Java
 * serialization.
 */
package com.data.structure;

import java.io.Serializable;
import java.util.Vector;

public class ResumeData implements Serializable {
	/**
	 * new Generated SerialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public ResumeData() {

	}

	public char[][] charArray;

	public int noOfSelectedWords;

	public Vector<Integer> coordinate_X1;

	public Vector<Integer> coordinate_Y1;

	public Vector<Integer> coordinate_X2;

	public Vector<Integer> coordinate_Y2;

	public String[] tempWordList;

	public Vector<String> wordList;

	public Vector<String> wordListEng;

	public int sec = 0;
	public int hour = 0;
	public int min = 0;

}
