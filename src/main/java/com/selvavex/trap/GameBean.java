/*
 * Serializable holder for one puzzle: its grid characters, word list and WordInfoBean list. The
 * constructor and setters store the references they are given, and the getters return them, so
 * callers share the same arrays and lists.
 */
package com.selvavex.trap;

import generator.puzzle.WordInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

public class GameBean implements Serializable {

	private char[] charArray;
	private Vector<String> wordList;
	private ArrayList<WordInfoBean> wordBeansList;

	public GameBean(char[] charArray, Vector<String> wordList,ArrayList<WordInfoBean> wordBeansList) {

		this.charArray = charArray;
		this.wordList = wordList;
		this.wordBeansList = wordBeansList;
	}

	public char[] getCharArray() {
		return charArray;
	}
	public void setCharArray(char[] charArray) {
		this.charArray = charArray;
	}
	public Vector<String> getWordList() {
		return wordList;
	}
	public void setWordList(Vector<String> wordList) {
		this.wordList = wordList;
	}
	public ArrayList<WordInfoBean> getWordBeansList() {
		return wordBeansList;
	}
	public void setWordBeansList(ArrayList<WordInfoBean> wordBeansList) {
		this.wordBeansList = wordBeansList;
	}

}
