/*
 * Checks whether the device has a connected network, asking the connectivity service afresh on
 * every call.
 */
package com.selvavex.trap.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check, the same test as RefrenceWrapper.internetConnected.
 */
public class ConnectionStatus {

	private Context context;

	public ConnectionStatus(Context context) {
		this.context = context;
	}

	public boolean isInternetOn() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network gives null, which counts as offline, as does a network that is still
		// connecting.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
