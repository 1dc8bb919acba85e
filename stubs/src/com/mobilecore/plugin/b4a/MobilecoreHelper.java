// Stand-in for the MobileCore ad SDK (ad services are not rebuilt): it logs what it is asked and shows no ad.
package com.mobilecore.plugin.b4a;

import android.util.Log;

import anywheresoftware.b4a.BA;

public class MobilecoreHelper {
	public static final String INTERSTITIAL = "INTERSTITIAL";
	public static final String STICKEEZ = "STICKEEZ";
	public static final String DIRECT_TO_MARKET = "DIRECT_TO_MARKET";
	public static final String LOG_DEBUG = "DEBUG";
	private static final String TAG = "MobileCore";

	public void init(BA ba, String devHash, String logLevel, String appName, java.util.List<?> adTypes) {
		Log.i(TAG, "init " + logLevel + " " + adTypes);
	}

	public void setStickeezPosition(BA ba, int position) {
		Log.i(TAG, "setStickeezPosition " + position);
	}

	public void showStickee() {
		Log.i(TAG, "showStickee");
	}

	public void showInterstitial() {
		Log.i(TAG, "showInterstitial");
	}

	public void directToMarket() {
		Log.i(TAG, "directToMarket");
	}
}
