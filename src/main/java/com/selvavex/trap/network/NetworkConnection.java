package com.selvavex.trap.network;

import android.content.Context;
import android.util.Log;

import com.selvavex.trap.MyConfig;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One call on its own thread: an HTTP POST whose body is the call name and the payload as two
 * Java-serialized objects; the answer body is one serialized object, handed to the callback.
 * Upper-case calls go to SERVER_URL, wc to AD_SERVER_URL, the player-of-the-day calls to
 * GET_UPDATE_STATE_SERVER_URL. A failed call is only logged.
 */
public class NetworkConnection extends Thread {

	Context context;
	String callName;
	Object payload;
	NetworkCallback callback;

	public NetworkConnection(Context context, String callName, Object payload, NetworkCallback callback) {
		this.context = context;
		this.callName = callName;
		this.payload = payload;
		this.callback = callback;
	}

	public NetworkConnection(Context context, String callName, NetworkCallback callback) {
		this(context, callName, null, callback);
	}

	@Override
	public void run() {
		String url = MyConfig.SERVER_URL;
		if (callName.equals(MyConfig.CALLNAME_WORDCOUNT)) {
			url = MyConfig.AD_SERVER_URL;
		} else if (callName.equals(callName.toLowerCase())) {
			url = MyConfig.GET_UPDATE_STATE_SERVER_URL;
		}
		// MyConfig took the setting when it loaded; the setting at the time of the call wins.
		url = System.getProperty("wordsearch.server", MyConfig.SERVER) + url.substring(MyConfig.SERVER.length());
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			ObjectOutputStream out = new ObjectOutputStream(connection.getOutputStream());
			out.writeObject(callName);
			out.writeObject(payload);
			out.close();
			ObjectInputStream in = new ObjectInputStream(connection.getInputStream());
			Object result = in.readObject();
			in.close();
			callback.onResult(context, callName, result);
		} catch (Exception e) {
			Log.e("NetworkConnection", callName + " failed: " + e);
		}
	}
}
