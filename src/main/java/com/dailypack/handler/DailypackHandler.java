package com.dailypack.handler;

import android.content.Context;

import com.selvavex.trap.RefrenceWrapper;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps the daily packs, newest first, in the wrapper's storage (record DAILYPACKS) so status and
 * results survive restarts. Until the server has sent packs it offers the offline packs WS101
 * (today) to WS107 (six days back), whose grids come from the theme files. Win and word count
 * flags go to the "DailyPack" preferences.
 */
public class DailypackHandler {

	RefrenceWrapper refrenceWrapper;
	Vector<Dailypack> packs;
	int currentIndex;

	@SuppressWarnings("unchecked")
	public DailypackHandler(RefrenceWrapper refWrapper) {
		refrenceWrapper = refWrapper;
		packs = (Vector<Dailypack>) refrenceWrapper.storage.getRecordObject("DAILYPACKS");
		if (packs == null) {
			packs = new Vector<Dailypack>();
			for (int i = 1; i <= 7; i++) {
				packs.add(new Dailypack(100 + i, "WS10" + i, "", new Vector(), new Vector(), "0"));
			}
		}
	}

	private void save() {
		refrenceWrapper.storage.addRecordStore("DAILYPACKS", packs);
	}

	public Vector getIdVector(Context context) {
		Vector<Integer> idVec = new Vector<Integer>();
		for (Dailypack pack : packs) {
			idVec.add(pack.id);
		}
		return idVec;
	}

	public Hashtable getDailyPackData(Context context) {
		Hashtable<Integer, Dailypack> hash = new Hashtable<Integer, Dailypack>();
		for (Dailypack pack : packs) {
			hash.put(pack.id, pack);
		}
		return hash;
	}

	public void setCurrentIndex(int index) {
		currentIndex = index;
	}

	public Dailypack getCurrentDailypack(Context context) {
		return packs.elementAt(currentIndex);
	}

	/**
	 * The first time a pack is played the server counts the play.
	 */
	public synchronized void setCurrentDailypackPLayed(Context context) {
		Dailypack pack = getCurrentDailypack(context);
		if (pack.packStatus == 0) {
			pack.packStatus = 1;
			save();
			refrenceWrapper.getNetworkHandler().dailyPackPlayed(context, pack.id);
		}
	}

	public synchronized void updateDailyPackScoreAndTime(Vector<String> played, Hashtable<String, Integer> score, Hashtable<String, Integer> time, String totalTime) {
		Dailypack pack = packs.elementAt(currentIndex);
		pack.playedWordVector = played;
		pack.scoreHash = score;
		pack.timeHash = time;
		pack.totalTime = totalTime;
		save();
	}

	public boolean get_game_status(Context context, String key) {
		return context.getSharedPreferences("DailyPack", Context.MODE_PRIVATE).getBoolean(key, false);
	}

	public void put_game_status(Context context, String key, boolean status) {
		context.getSharedPreferences("DailyPack", Context.MODE_PRIVATE).edit().putBoolean(key, status).commit();
	}

	public int get_wordformed(Context context, String date) {
		return context.getSharedPreferences("DailyPack", Context.MODE_PRIVATE).getInt("wordformed" + date, 0);
	}

	public void put_wordformed(Context context, String date, int count) {
		context.getSharedPreferences("DailyPack", Context.MODE_PRIVATE).edit().putInt("wordformed" + date, count).commit();
	}

	/**
	 * Packs from a DAILYPACKS answer (Hashtables ID, NAME, GRID, WORDS, WORDS_ENG, PEOPLE_PLAYED)
	 * replace the offline ones; the seven newest (ids are yyyyMMdd) are kept.
	 */
	public synchronized void addDailyPacks(Vector<Hashtable> received) {
		if (received.isEmpty()) {
			return;
		}
		Vector<Dailypack> vec = new Vector<Dailypack>();
		for (Hashtable h : received) {
			vec.add(new Dailypack((Integer) h.get("ID"), (String) h.get("NAME"), (String) h.get("GRID"),
					(Vector) h.get("WORDS"), (Vector) h.get("WORDS_ENG"), h.get("PEOPLE_PLAYED") + ""));
		}
		for (Dailypack pack : packs) {
			if (!pack.dailyPackName.contains("WS")) {
				vec.add(pack);
			}
		}
		Collections.sort(vec, (a, b) -> b.id - a.id);
		vec.setSize(Math.min(vec.size(), 7));
		packs = vec;
		save();
	}

	/**
	 * counts: pack id -> number of players, from a PEOPLE_PLAYED or DAILYPACK_PLAYED answer.
	 */
	public synchronized void setPeoplePlayed(Hashtable counts) {
		for (Dailypack pack : packs) {
			if (counts.get(pack.id) != null) {
				pack.peoplePlayed = counts.get(pack.id) + "";
			}
		}
		save();
	}
}
