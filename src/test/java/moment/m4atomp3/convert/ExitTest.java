/*
 * Checks main's back-key dialog. The positive button opens main._appurl, and the neutral one opens
 * the app's market page. The negative one opens nothing, finishes the activity and kills the
 * process. Each press is answered through App.answer because the dialog is modal.
 */
package moment.m4atomp3.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	@Test
	public void backKeyAsksMoreRateOrCancelThenExits() {
		main m = App.start().get();
		// Set directly so the test needs no server to supply the link.
		main._appurl = "https://example.org/app";
		back(m, AlertDialog.BUTTON_POSITIVE);
		assertEquals("https://example.org/app", shadowOf(m).getNextStartedActivity().getDataString());
		back(m, AlertDialog.BUTTON_NEUTRAL);
		assertEquals("market://details?id=moment.m4atomp3.convert", shadowOf(m).getNextStartedActivity().getDataString());
		back(m, AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(m).getNextStartedActivity());
		assertTrue(m.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** Presses back as Android delivers it and answers the dialog with button. */
	static void back(main m, int button) {
		// Armed before onKeyDown, which blocks in the modal dialog until the posted click arrives.
		App.answer(d -> d.getButton(button).performClick());
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Runs the messages left on the main looper after the dialog closes, before the caller
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
