// Replacement for the AndroidResources library: the app's string resources by name.
package uk.co.martinpearman.b4a.androidresources;

import android.content.res.Resources;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class AndroidResources {
	/** Sets each key to the string resource of that name; a key with no such resource keeps its value. */
	public static Map GetApplicationStrings(Map names) {
		Resources r = BA.applicationContext.getResources();
		for (java.util.Map.Entry<Object, Object> e : names.getObject().entrySet()) {
			int id = r.getIdentifier(String.valueOf(e.getKey()), "string", BA.packageName);
			if (id != 0)
				e.setValue(r.getString(id));
		}
		return names;
	}
}
