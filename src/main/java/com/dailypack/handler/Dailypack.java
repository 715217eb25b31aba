package com.dailypack.handler;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One daily puzzle with the player's results on it. gameString "" means the grid is built from
 * the theme files; otherwise it holds the grid row by row, with wordVector and wordVectorEng
 * (same order) listing the words placed in it.
 */
public class Dailypack implements Serializable {

	int id;
	String dailyPackName;
	String peoplePlayed;
	int packStatus;
	String gameString;
	Vector wordVector;
	Vector wordVectorEng;
	Vector playedWordVector = new Vector();
	Hashtable scoreHash = new Hashtable();
	Hashtable timeHash = new Hashtable();
	String totalTime = "00:00:00";

	Dailypack(int id, String name, String gameString, Vector words, Vector wordsEng, String peoplePlayed) {
		this.id = id;
		dailyPackName = name;
		this.gameString = gameString;
		wordVector = words;
		wordVectorEng = wordsEng;
		this.peoplePlayed = peoplePlayed;
	}

	public String getDailyPackName() {
		return dailyPackName;
	}

	public String getPeoplePlayed() {
		return peoplePlayed;
	}

	public int getPackStatus() {
		return packStatus;
	}

	public Vector getPlayedWordVector() {
		return playedWordVector;
	}

	public Hashtable getScoreHash() {
		return scoreHash;
	}

	public Hashtable getTimeHash() {
		return timeHash;
	}

	public String getTotalTime() {
		return totalTime;
	}

	/**
	 * Copies: GameScreen removes found words from the vectors it gets, and the pack must keep
	 * its words for the score screen and a replay.
	 */
	public Vector getWordVector() {
		return new Vector(wordVector);
	}

	public Vector getWordVectorEng() {
		return new Vector(wordVectorEng);
	}

	public String getGameString() {
		return gameString;
	}
}
