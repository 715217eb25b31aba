package com.selvavex.trap.network;

import android.content.Context;

import com.dailypack.handler.DailypackHandler;
import com.selvavex.trap.MyConfig;
import com.selvavex.trap.RefrenceWrapper;
import com.selvavex.trap.potd.POTDHandler;
import com.selvavex.trap.potd.Player;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Puts each server answer where the screens read it when they next build.
 */
public class NetworkCallback {

	/**
	 * Runs on the connection's thread. The wrapper exists already: it started the call.
	 */
	@SuppressWarnings("unchecked")
	public void onResult(Context context, String callName, Object result) {
		if (result == null) {
			return;
		}
		RefrenceWrapper refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(null);
		DailypackHandler dailypackHandler = refrenceWrapper.getDailypackHandler();
		if (callName.equals("DAILYPACKS")) {
			dailypackHandler.addDailyPacks((Vector<Hashtable>) result);
			// The answer carries only new packs; refresh the played counts of those held before.
			refrenceWrapper.getNetworkHandler().getDailyPackPlayed(context, dailypackHandler.getIdVector(context));
		} else if (callName.equals("DAILYPACK_PLAYED") || callName.equals("PEOPLE_PLAYED")) {
			dailypackHandler.setPeoplePlayed((Hashtable) result);
		} else if (callName.equals(MyConfig.CALLNAME_WORDCOUNT)) {
			// GameScreen divides by AdsCount.
			if ((Integer) result > 0) {
				MyConfig.AdsCount = (Integer) result;
			}
		} else if (callName.equals(MyConfig.CALLNAME_GETPLAYEROFTHEDAY)) {
			// Same field order as the playeroftheday submit: date, device id, name, picture,
			// score, game time, id.
			Vector<String> vec = (Vector<String>) result;
			Player player = new Player();
			player.setDate(vec.get(0));
			player.setDeviceId(vec.get(1));
			player.setPlayerName(vec.get(2));
			player.setProfilePic(vec.get(3));
			player.setScore(vec.get(4));
			player.setId(vec.get(6));
			POTDHandler.setPOTDToPref(context, player);
		}
	}
}
