// Replacement for the B4A runtime's ActivityWrapper: the activity's absolute layout and the designer's layouts.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;

import java.lang.reflect.Field;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends AbsObjectWrapper<BALayout> {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}

	/**
	 * Adds the layout's views to the activity, sets each tagged view into the module's field of the same name
	 * and raises its click as tag_click.
	 */
	@SuppressWarnings("unchecked")
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		BALayout vg = getObject();
		int first = vg.getChildCount();
		// The layout is looked up as an Android layout resource of that name, whereas B4A loads a
		// designer .bal file from the assets.
		int id = ba.context.getResources().getIdentifier(layoutFile, "layout", BA.packageName);
		LayoutInflater.from(ba.context).inflate(id, vg, true);
		for (int i = first; i < vg.getChildCount(); i++) {
			View v = vg.getChildAt(i);
			if (!(v.getTag() instanceof String))
				continue;
			String tag = ((String) v.getTag()).toLowerCase(BA.cul);
			Field f = ba.activity.getClass().getDeclaredField("_" + tag);
			f.setAccessible(true);
			((AbsObjectWrapper<View>) f.get(ba.activity)).setObject(v);
			if (ba.subExists(tag + "_click"))
				v.setOnClickListener(view -> ba.raiseEvent(view, tag + "_click"));
		}
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public ViewWrapper<View> GetView(int index) {
		ViewWrapper<View> w = new ViewWrapper<>();
		w.setObject(getObject().getChildAt(index));
		return w;
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public void Finish() {
		ba.activity.finish();
	}
}
