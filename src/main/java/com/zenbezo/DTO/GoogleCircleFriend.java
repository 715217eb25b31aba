package com.zenbezo.DTO;

/**
 * A friend from the player's circles, as listed in the friend picker.
 */
public class GoogleCircleFriend {

	private String id;
	private String url;
	private String displayName;
	private String currentLocation;
	/** Whole years, 0 when the birthday is unknown. */
	private int age;

	public GoogleCircleFriend(String id, String url, String displayName, String currentLocation, int age) {
		this.id = id;
		this.url = url;
		this.displayName = displayName;
		this.currentLocation = currentLocation;
		this.age = age;
	}

	/** Player id; also the key the friend's picture is cached under. */
	public String getId() {
		return id;
	}

	/** Picture URL, or null. */
	public String getUrl() {
		return url;
	}

	public String getName() {
		return displayName;
	}

	/** May be null. */
	public String getCurrentLocation() {
		return currentLocation;
	}

	public int getAge() {
		return age;
	}
}
