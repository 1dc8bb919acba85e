// Replacement for the B4A runtime's ViewWrapper: position and size come from the designer's layout values.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	private AbsoluteLayout.LayoutParams values() {
		return (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
	}

	public int getTop() {
		return values().y;
	}

	public int getHeight() {
		return values().height;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}
}
