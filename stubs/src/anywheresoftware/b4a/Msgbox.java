// Replacement for the B4A runtime's Msgbox: shows a dialog modally, running the main looper's messages
// until a button closes it.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static AlertDialog visible;

	/**
	 * Adds the icon where there is one and a button for each non-empty text, and returns the one pressed: -1
	 * positive, -3 cancel, -2 negative.
	 */
	public static int show(AlertDialog.Builder builder, Bitmap icon, String positive, String cancel, String negative) {
		if (icon != null)
			builder.setIcon(new BitmapDrawable(builder.getContext().getResources(), icon));
		int[] result = {0};
		DialogInterface.OnClickListener answer = (d, which) -> result[0] = which;
		if (positive.length() > 0)
			builder.setPositiveButton(positive, answer);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, answer);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, answer);
		AlertDialog dialog = builder.setCancelable(false).show();
		visible = dialog;
		while (result[0] == 0 && visible == dialog)
			dispatch(next());
		visible = null;
		return result[0] == 0 ? DialogInterface.BUTTON_NEUTRAL : result[0];
	}

	public static void dismiss(boolean force) {
		if (visible != null) {
			isDismissing = true;
			visible.dismiss();
			visible = null;
		}
	}

	/** Runs the messages that are due now. */
	public static void runDue() {
		while (!Looper.myQueue().isIdle())
			dispatch(next());
	}

	private static Method next;

	private static Message next() {
		try {
			if (next == null) {
				next = MessageQueue.class.getDeclaredMethod("next");
				next.setAccessible(true);
			}
			return (Message) next.invoke(Looper.myQueue());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static void dispatch(Message m) {
		if (m != null)
			m.getTarget().dispatchMessage(m);
	}
}
