/*
 * Plays a real-time match from the invited side. HomeScreen opens under Robolectric with a unique
 * player id, and the inner Host drives a second Games client that creates a room, invites players,
 * sends raw byte messages and records what arrives. openHome takes the GameScreenMultiPlayer from
 * the shared RefrenceWrapper, and tearDown stops its timer before clearing the property. Most
 * tests start from playTogether's handshake, which ends when the loading panel is gone. find turns
 * a word into touch events over its cells.
 */
package com.selvavex.trap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.dorderel.wordsearchspanish.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The real-time match on the answering side: HomeScreen as the app opens it, and a host, the second
 * participant, played through the stand-in's classes.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {

	/**
	 * Unique per instance, and JUnit creates one instance per test, so each test gets different
	 * player and host ids.
	 */
	private final String me = "mp" + System.nanoTime();
	private final Host host = new Host();
	private HomeScreen home;
	private GameScreenMultiPlayer match;

	/** The host's side: a room for friend play on theme 02 (variant 1020), and what it hears. */
	class Host implements RoomUpdateListener, RoomStatusUpdateListener, RealTimeMessageReceivedListener {
		/**
		 * The host's id is derived from me, which keeps the hosts of different tests apart.
		 */
		final GoogleApiClient client = new GoogleApiClient("host" + me, "Host");
		final List<String> got = new ArrayList<>();
		final List<String> declined = new ArrayList<>();
		/**
		 * Set by onRoomCreated. send and leave read its id, so invite must run first.
		 */
		Room room;

		void invite(String... players) {
			client.connect();
			// The config names this Host as the room, status and message listener, so the
			// callbacks below land here.
			Games.RealTimeMultiplayer.create(client, RoomConfig.builder(this).setMessageReceivedListener(this)
					.setRoomStatusUpdateListener(this).addPlayersToInvite(players).setVariant(1020).build());
			AppRunner.idle(100);
		}

		void send(byte... data) {
			// Sends a reliable message to "p_" + me, the participant id my player gets in the
			// room, as the decline test's check confirms.
			Games.RealTimeMultiplayer.sendReliableMessage(client, null, data, room.getRoomId(), "p_" + me);
		}

		/** The game's message buffers carry leftover bytes, so only the start is compared. */
		boolean got(String start) {
			return got.stream().anyMatch(m -> m.startsWith(start));
		}

		public void onRealTimeMessageReceived(RealTimeMessage m) {
			// ISO-8859-1 maps each byte to one char, so bytes such as 0 and 1 survive into the
			// string and prefix checks like "S\0" and "U\1" work.
			got.add(new String(m.getMessageData(), StandardCharsets.ISO_8859_1));
		}
		/**
		 * Only the room and the declined ids are recorded; the other callbacks do nothing.
		 */
		public void onRoomCreated(int s, Room r) { room = r; }
		public void onPeerDeclined(Room r, List<String> p) { declined.addAll(p); }
		public void onJoinedRoom(int s, Room r) { }
		public void onLeftRoom(int s, String id) { }
		public void onRoomConnected(int s, Room r) { }
		public void onRoomConnecting(Room r) { }
		public void onRoomAutoMatching(Room r) { }
		public void onPeerInvitedToRoom(Room r, List<String> p) { }
		public void onPeerJoined(Room r, List<String> p) { }
		public void onPeerLeft(Room r, List<String> p) { }
		public void onConnectedToRoom(Room r) { }
		public void onDisconnectedFromRoom(Room r) { }
		public void onPeersConnected(Room r, List<String> p) { }
		public void onPeersDisconnected(Room r, List<String> p) { }
		public void onP2PConnected(String p) { }
		public void onP2PDisconnected(String p) { }
	}

	@Before
	public void openHome() {
		// its own player, apart from what other tests left in the in-process stand-in
		System.setProperty("games.player.id", me);
		HomeScreen.isExit = false;
		home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		AppRunner.idle(100);
		// The match object comes from the shared wrapper with home as its context. Tests read its
		// grid, cell size, timer and flags.
		match = home.refrenceWrapper.getGameMulti(home);
	}

	@After
	public void tearDown() {
		// Stops the match clock so it does not keep running into later tests.
		match.stopTimer();
		match.loop = true;
		System.clearProperty("games.player.id");
	}

	private String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	private void invitedAndAccepted(String... players) {
		host.invite(players);
		assertEquals(View.VISIBLE, home.findViewById(R.id.invitation_popup).getVisibility());
		// The popup's text names the inviter first, "Host ", followed by the rest of the message.
		assertTrue(text(R.id.incoming_invitation_text).startsWith("Host "));
		home.findViewById(R.id.button_accept_popup_invitation).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.waitLayout).getVisibility());
	}

	/** The loading panel goes once both grids are up and the clock runs. */
	private boolean running() {
		return home.findViewById(R.id.mainLayoutInner).getVisibility() == View.GONE;
	}

	private void playTogether() {
		invitedAndAccepted(me);
		// After joining, the app sends two messages, one starting "NPlayer_US". The host replies
		// with "NHost_ES", which later shows as "Host, España".
		AppRunner.waitUntil(() -> host.got.size() == 2);
		assertTrue(host.got("NPlayer_US"));
		host.send("NHost_ES".getBytes());
		host.send((byte) 0, (byte) 1, (byte) 2); // the host played grids 0 and 1; its counter is 2
		// Waits for the app's message that starts with S and a zero byte, then answers with S and
		// four zero bytes; after that exchange the match starts.
		AppRunner.waitUntil(() -> host.got("S\0"));
		host.send((byte) 'S', (byte) 0, (byte) 0, (byte) 0, (byte) 0);
		AppRunner.waitUntil(this::running);
	}

	/** Drags a finger over the word's cells. */
	private void find(String w) {
		char[][] g = match.charArray;
		// Same search as LauncherTest.inGrid, with the 9 directions numbered d = 0..8: dr = d / 3
		// - 1 and dc = d % 3 - 1. d = 4 is (0,0) and is skipped, and d = 5 gives (0,1), moving
		// right. Only the grid letter is upper-cased, so w must already be upper-case.
		for (int r = 0; r < 10; r++) for (int c = 0; c < 10; c++) for (int d = 0; d < 9; d++) {
			int dr = d / 3 - 1, dc = d % 3 - 1, k = 0;
			while (d != 4 && k < w.length() && r + k * dr >= 0 && r + k * dr < 10 && c + k * dc >= 0 && c + k * dc < 10
					&& Character.toUpperCase(g[r + k * dr][c + k * dc]) == w.charAt(k)) {
				k++;
			}
			// For a word of length k this sends k + 1 events: DOWN on cell 0, MOVE on cells 1 to k
			// - 1, then UP on the last cell again because j is clamped to k - 1. A 3-letter word
			// gives DOWN 0, MOVE 1, MOVE 2, UP 2.
			for (int i = 0; k == w.length() && i <= k; i++) {
				int j = Math.min(i, k - 1), action = i == 0 ? MotionEvent.ACTION_DOWN : i == k ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
				// Touches land at cell centres: (col + 0.5) * cellWidth across and (row + 0.5) *
				// cellHeight down.
				GameScreenMultiPlayer.gameLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
						(c + j * dc + 0.5f) * match.cellWidth, (r + j * dr + 0.5f) * match.cellHeight, 0));
			}
			if (k == w.length()) {
				return;
			}
		}
		// Reached only when no start cell and direction matched the whole word.
		throw new AssertionError(w + " is not in the grid");
	}

	@Test
	public void acceptedInvitationPlaysTheSamePuzzleAndEndsOnTheWinnerScreen() {
		playTogether();
		assertEquals("10202", home.variant); // grid 2 of theme 02: the first neither side played
		assertEquals("Dictionary", GameScreenMultiPlayer.themeName);
		assertEquals("Host, España", text(R.id.player2));

		// a drag started while the released one shrinks away keeps its own line
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN }) {
			// DOWN, UP, DOWN on the top-left cell's centre: the second DOWN comes while the first
			// line is shrinking away, so match.line must still be set after idling.
			GameScreenMultiPlayer.gameLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, match.cellWidth / 2f, match.cellHeight / 2f, 0));
		}
		AppRunner.idle(300);
		assertNotNull(match.line);
		// Releases that drag so it does not interfere with find.
		GameScreenMultiPlayer.gameLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		AppRunner.idle(300);

		find(match.wordList.get(0));
		// One word found shows 1 as my score, and the host then receives a message starting with U
		// and byte 1.
		assertEquals("1", text(R.id.myScore));
		AppRunner.waitUntil(() -> host.got("U\1"));
		// The find also submits the stored SCORE record. Loading it back through home's client
		// compares the board's value with storage.
		LeaderboardScore[] best = new LeaderboardScore[1];
		Games.Leaderboards.loadCurrentPlayerLeaderboardScore(home.getApiClient(),
				home.getString(R.string.leaderboard_id), 0, 0).setResultCallback(r -> best[0] = r.getScore());
		AppRunner.idle(10);
		assertEquals(String.valueOf(home.refrenceWrapper.storage.getRecordObject("SCORE")), best[0].getDisplayScore());

		// After the host's F message, the finish panel names me the winner with 1 word to 0, and
		// the app answers with F followed by byte 1.
		host.send((byte) 'F', (byte) 0, (byte) '0', (byte) '3', (byte) '0');
		AppRunner.waitUntil(() -> home.findViewById(R.id.mainLayoutFinishMulti).getVisibility() == View.VISIBLE);
		assertEquals(home.getString(R.string.winner), text(R.id.congrats1Multi));
		assertEquals("1 0", text(R.id.words1) + " " + text(R.id.words2));
		AppRunner.waitUntil(() -> host.got("F\1"));
	}

	@Test
	public void declinedInvitationGoesAwayAndTheHostHearsIt() {
		host.invite(me);
		// Declining reaches the host's onPeerDeclined with my participant id.
		home.findViewById(R.id.button_decline_popup_invitation).performClick();
		AppRunner.idle(100);
		assertEquals(View.GONE, home.findViewById(R.id.invitation_popup).getVisibility());
		assertEquals("[p_" + me + "]", host.declined.toString());
	}

	@Test
	public void invitationWithdrawnAsItIsAcceptedSaysJoiningFailed() {
		host.invite(me);
		// The host leaves before the accept click, so joining fails: the latest toast is
		// error_joining and the wait panel is hidden.
		Games.RealTimeMultiplayer.leave(host.client, host, host.room.getRoomId());
		home.findViewById(R.id.button_accept_popup_invitation).performClick();
		AppRunner.idle(100);
		assertEquals(home.getString(R.string.error_joining), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, home.findViewById(R.id.waitLayout).getVisibility());
	}

	@Test
	public void peerLeavingMidGameAsksAndYesPlaysOnAlone() {
		playTogether();
		Games.RealTimeMultiplayer.leave(host.client, host, host.room.getRoomId());
		AppRunner.idle(100);
		// When the host leaves mid-game, the peer-left dialog shows and the timer is null. Tapping
		// yes restarts the timer and sets playingWithoutPeer.
		assertTrue(home.dialogPeerLeft.isShowing() && match.timer == null);
		home.dialogPeerLeft.findViewById(R.id.yesButtonLayoutGlow).performClick();
		assertTrue(!home.dialogPeerLeft.isShowing() && match.playingWithoutPeer && match.timer != null);
	}

	@Test
	public void friendDecliningWhileWaitingAsksAndYesStartsASoloGame() {
		GoogleApiClient friend = new GoogleApiClient("friend" + me, "Friend");
		invitedAndAccepted(me, "friend" + me);
		Games.RealTimeMultiplayer.declineInvitation(friend, Games.Invitations.takePendingInvitationId(friend));
		AppRunner.idle(100);
		// The question is the latest dialog shown, and its message is peerdeclined.
		Dialog asked = ShadowDialog.getLatestDialog();
		assertTrue(asked.isShowing());
		assertEquals(home.getString(R.string.peerdeclined), ((TextView) asked.findViewById(R.id.message)).getText().toString());
		asked.findViewById(R.id.yesButtonLayoutGlow).performClick();
		AppRunner.waitUntil(this::running);
		assertTrue(match.playingWithoutPeer && match.timer != null);
	}
}
