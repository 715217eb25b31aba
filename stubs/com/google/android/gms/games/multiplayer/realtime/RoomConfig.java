// Stand-in for Google Play Games' RoomConfig: what a create or join asks for, and whom to tell.
package com.google.android.gms.games.multiplayer.realtime;

import java.util.ArrayList;
import java.util.Arrays;

public class RoomConfig {
	final RoomUpdateListener mUpdateListener;
	RoomStatusUpdateListener mStatusListener;
	RealTimeMessageReceivedListener mMessageListener;
	String mInvitationId;
	final ArrayList<String> mInvitees = new ArrayList<>();
	/** -1 when no variant is set, like the library's "any" variant. */
	int mVariant = -1;

	private RoomConfig(RoomUpdateListener listener) {
		mUpdateListener = listener;
	}

	public static Builder builder(RoomUpdateListener listener) {
		return new Builder(new RoomConfig(listener));
	}

	public static final class Builder {
		private final RoomConfig mConfig;

		private Builder(RoomConfig config) {
			mConfig = config;
		}

		public Builder setInvitationIdToAccept(String invitationId) {
			mConfig.mInvitationId = invitationId;
			return this;
		}

		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
			mConfig.mMessageListener = listener;
			return this;
		}

		public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
			mConfig.mStatusListener = listener;
			return this;
		}

		public Builder addPlayersToInvite(String... playerIds) {
			mConfig.mInvitees.addAll(Arrays.asList(playerIds));
			return this;
		}

		/**
		 * This stub makes no check here; the library's builder rejects a variant that is neither
		 * positive nor its "any" value.
		 */
		public Builder setVariant(int variant) {
			mConfig.mVariant = variant;
			return this;
		}

		public RoomConfig build() {
			return mConfig;
		}
	}
}
