// Stand-in for Google+ Person (Play services): the fields the friend list reads.
package com.google.android.gms.plus.model.people;

public interface Person {
	interface Image {
		String getUrl();
	}

	Image getImage();

	String getBirthday();

	String getId();

	String getDisplayName();

	String getCurrentLocation();
}
