// Stand-in for StartApp's ads (ad services are not rebuilt): it logs what it is asked and shows no ad.
package com.startapp.android.publish.b4a;

import android.util.Log;

import anywheresoftware.b4a.BA;

public class StartAppAdWrapper {
	private static final String TAG = "StartApp";

	public void initialize(BA ba) {
		Log.i(TAG, "initialize");
	}

	public void loadAd(BA ba) {
		Log.i(TAG, "loadAd");
	}

	public static void showSplash(BA ba, boolean show) {
		Log.i(TAG, "showSplash " + show);
	}
}
