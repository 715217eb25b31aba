// Stand-in for Google Play Games' RealTimeMessage: a message relayed to this participant.
package com.google.android.gms.games.multiplayer.realtime;

public class RealTimeMessage {
	private final String mSenderParticipantId;
	private final byte[] mMessageData;

	public RealTimeMessage(String senderParticipantId, byte[] messageData) {
		mSenderParticipantId = senderParticipantId;
		mMessageData = messageData;
	}

	public byte[] getMessageData() {
		return mMessageData;
	}

	public String getSenderParticipantId() {
		return mSenderParticipantId;
	}
}
