/*
 * Starts server calls for the app's features: each public method builds a NetworkConnection from a
 * call name, an optional payload and the network callback held by the RefrenceWrapper, then calls
 * start() on it and returns. The wrapper passed to the constructor is the only shared object, and
 * it supplies both the daily-pack handler and the callback.
 */
package com.selvavex.trap.network;

import android.content.Context;

import com.dailypack.handler.DailypackHandler;
import com.selvavex.trap.Constants;
import com.selvavex.trap.MyConfig;
import com.selvavex.trap.RefrenceWrapper;

import java.util.Hashtable;
import java.util.Vector;

public class NetworkHandler {
	RefrenceWrapper refrenceWrapper;
	public NetworkHandler(RefrenceWrapper refWrapper) {
		refrenceWrapper = refWrapper;
	}

	public void dailyPackCall(Context context) {
		DailypackHandler dailypackHandler = refrenceWrapper.getDailypackHandler();
		Vector idVec = dailypackHandler.getIdVector(context);
		
		// The payload pairs the pack ids from the daily-pack handler with the grid rows, columns
		// and maximum word length from Constants, each under a fixed key.
		Hashtable dataPostHash = new Hashtable();
		dataPostHash.put("ID_VEC", idVec);
		dataPostHash.put("ROW", Constants.ROWS_DAILY);
		dataPostHash.put("COLUMN", Constants.COLS_DAILY);
		dataPostHash.put("WORDLENGTH", Constants.MAX_LENGTH_DAILY);
		
		new NetworkConnection(context, "DAILYPACKS", dataPostHash,refrenceWrapper.getNetworkCallback()).start();
	}
	
	public void dailyPackPlayed(Context context, int id) {
		// A single-element vector carries the played pack id, autoboxed to an Integer.
		Vector vec = new Vector();
		vec.add(id);
		new NetworkConnection(context, "DAILYPACK_PLAYED", vec,refrenceWrapper.getNetworkCallback()).start();
	}
	
	public void getDailyPackPlayed(Context context, Vector vec) {
		new NetworkConnection(context, "PEOPLE_PLAYED", vec,refrenceWrapper.getNetworkCallback()).start();
	}
	
	public void getWordCountForGameInterstitial(Context context) {
		// No payload here: the constructor form that takes only a call name and the callback is
		// used, as in the two other payload-free calls below.
		new NetworkConnection(context, MyConfig.CALLNAME_WORDCOUNT, refrenceWrapper.getNetworkCallback()).start();
	}

	public void getUpdateState(Context context) {
		new NetworkConnection(context, MyConfig.CALLNAME_GETUPDATESTATE, refrenceWrapper.getNetworkCallback()).start();
	}
	
	public void hitPlayerOfTheDay(Context context, Object pojo) {
		new NetworkConnection(context, MyConfig.CALLNAME_PLAYEROFTHEDAY, pojo,refrenceWrapper.getNetworkCallback()).start();
	}

public void getPlayeroftheDay(Context context) {
	new NetworkConnection(context, MyConfig.CALLNAME_GETPLAYEROFTHEDAY, refrenceWrapper.getNetworkCallback()).start();
}
}
