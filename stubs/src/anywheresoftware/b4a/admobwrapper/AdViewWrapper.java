// Stand-in for the AdMob banner (ad services are not rebuilt): a blank view that logs what it is asked.
package anywheresoftware.b4a.admobwrapper;

import android.util.Log;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {
	public static final String SIZE_SMART_BANNER = "SMART_BANNER";
	private static final String TAG = "AdMob";

	public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
		Log.i(TAG, "banner " + adUnitId + " " + size);
		setObject(new View(ba.context));
	}

	/**
	 * LoadAd only logs here, while the AdMob library's LoadAd requests an ad.
	 */
	public void LoadAd() {
		Log.i(TAG, "loadAd: no ad shown");
	}
}
