/*
 * Starts main through Robolectric with a launcher intent and drives the main looper for the tests
 * and Launch. start builds, creates, starts and resumes the activity, then waits on
 * main.afterFirstLayout. runUntil idles the looper in 10 ms steps. choose and answer deal with
 * modal dialogs, which hold the main thread inside their own message loop: a helper thread posts
 * the user's clicks to the main looper, and the blocked loop dispatches them.
 */
package moment.m4atomp3.convert;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.concurrent.locks.LockSupport;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts main as Android does and drives its main looper, as the tests and Launch need. */
final class App {
	static ActivityController<main> start() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<main> c = Robolectric.buildActivity(main.class, launch).setup();
		runUntil(() -> main.afterFirstLayout);
		return c;
	}

	/** Runs the main looper until done holds, for ten seconds at most. */
	static void runUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10_000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			// Each pass runs 10 ms of main-looper time and then sleeps 10 ms of real time, so work
			// on other threads, such as network calls or the helper thread of answer, can advance;
			// the ten second limit counts real time.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
			LockSupport.parkNanos(10_000_000);
		}
		// This re-checks after the loop, so a condition met on the last pass still passes;
		// otherwise the test fails with timed out.
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Clicks choose-file and answers OK, with name chosen where it is listed; returns what the dialog listed. */
	static java.util.List<Object> choose(main m, String name) {
		java.util.List<Object> listed = new java.util.ArrayList<>();
		// The answer is armed before the click because the click opens a modal dialog and does not
		// return until a button closes it.
		answer(d -> {
			ListView files = (ListView) shadowOf(d).getView();
			for (int i = 0; i < files.getCount(); i++) {
				listed.add(files.getItemAtPosition(i));
				// The item's equals is called with name, so a null name selects nothing and OK is
				// pressed with no file chosen.
				if (files.getItemAtPosition(i).equals(name))
					files.performItemClick(null, i, i);
			}
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		});
		// This blocks in the dialog's loop until the posted answer presses OK, so listed is
		// already full when it returns.
		m._cmdchonfile123.getObject().performClick();
		return listed;
	}

	/** Answers the next modal dialog from another thread, as a user does, by posting to the main looper. */
	static void answer(Consumer<AlertDialog> user) {
		// Remembers the dialog showing now, so an older dialog is not taken for the next one.
		Dialog before = ShadowDialog.getLatestDialog();
		new Thread(() -> {
			// Polls up to 1000 times at 10 ms, about ten seconds; if no new showing AlertDialog
			// appears in that time, the thread ends without answering.
			for (int i = 0; i < 1000; i++) {
				Dialog d = ShadowDialog.getLatestDialog();
				if (d != before && d instanceof AlertDialog && d.isShowing()) {
					// The click runs on the main thread through the looper, where the blocked
					// dialog loop dispatches it.
					new Handler(Looper.getMainLooper()).post(() -> user.accept((AlertDialog) d));
					return;
				}
				LockSupport.parkNanos(10_000_000);
			}
		}).start();
	}
}
