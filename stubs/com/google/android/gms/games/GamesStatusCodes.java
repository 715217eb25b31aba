// Stand-in for Google Play Games' GamesStatusCodes (values as in the library).
package com.google.android.gms.games;

public final class GamesStatusCodes {
	public static final int STATUS_OK = 0;
	public static final int STATUS_REAL_TIME_MESSAGE_SEND_FAILED = 7001;
	public static final int STATUS_INVALID_REAL_TIME_ROOM_ID = 7002;
}
