/*
 * Holds the player of the day. Every field is a String that is set and read through its own
 * accessor, with nothing checked or converted, so score and date stay text as received.
 */
package com.selvavex.trap.potd;

/**
 * Player of the day record, as kept in the potd preferences and sent to the server.
 */
public class Player {

	private String id;
	private String playerName;
	private String profilePic;
	private String date;
	private String score;
	private String deviceId;
	/**
	 * Stays null when the record comes from the server's player-of-the-day answer, which sets
	 * every other field.
	 */
	private String gametime;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPlayerName() {
		return playerName;
	}
	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}
	public String getProfilePic() {
		return profilePic;
	}
	public void setProfilePic(String profilePic) {
		this.profilePic = profilePic;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public String getGametime() {
		return gametime;
	}
	public void setGametime(String gametime) {
		this.gametime = gametime;
	}

}
