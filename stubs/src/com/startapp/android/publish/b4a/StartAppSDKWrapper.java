// Stand-in for the StartApp SDK (ad services are not rebuilt): it logs what it is asked.
package com.startapp.android.publish.b4a;

import android.util.Log;

import anywheresoftware.b4a.BA;

public class StartAppSDKWrapper {
	public static void init(BA ba, String appId, boolean returnAds) {
		Log.i("StartApp", "init " + appId);
	}
}
