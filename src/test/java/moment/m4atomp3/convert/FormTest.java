/*
 * Checks how main fills the converter page in its WebView and handles the result. A Robolectric
 * shadow records each script passed to evaluateJavascript instead of running it, so the test can
 * compare the exact scripts sent after onPageFinished. It then checks that a /result/ link is
 * opened in the browser as /download-Try/ and that _cmdads logs directToMarket under MobileCore.
 */
package moment.m4atomp3.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FormTest.ScriptsWebView.class)
public class FormTest {
	@Implements(WebView.class)
	public static class ScriptsWebView extends ShadowWebView {
		/**
		 * Static, so it collects scripts from every WebView and must be cleared between checks.
		 */
		static final List<String> scripts = new ArrayList<>();

		@Implementation
		protected void evaluateJavascript(String script, ValueCallback<String> callback) {
			// The callback is never called here, so nothing that waits on a script's result runs.
			scripts.add(script);
		}
	}

	@Test
	public void formIsFilledAndTheResultOpensInTheBrowser() {
		main m = App.start().get();
		// Bitrate selection 12 is expected to be sent as 128k and channels selection 2 as 2;
		// frequency stays at its default and is sent as 0.
		m._spnbitrate123.getObject().setSelection(12);
		m._spnchannels123.getObject().setSelection(2);
		m._txtstart123.setText("0:05");
		// A quote and a backslash test the escaping: it's\1 must be sent as it\'s\\1, with '
		// written as \' and \ as \\.
		m._txtend123.setText("it's\\1");
		WebView web = m._webview.getObject();
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageFinished(web, web.getUrl());
		String set = "document.getElementById('";
		// List equality also checks order: the five field scripts come first and the submit click
		// comes last.
		assertEquals(List.of(set + "bitrate').value='128k';", set + "frequency').value='0';", set + "channel').value='2';",
				set + "audio_start').value='0:05';", set + "audio_end').value='it\\'s\\\\1';",
				set + "submit_button').click();"), ScriptsWebView.scripts);
		ScriptsWebView.scripts.clear();
		// A blank start and an empty end must leave out both audio_ scripts.
		m._txtstart123.setText(" ");
		m._txtend123.setText("");
		client.onPageFinished(web, web.getUrl());
		assertFalse(ScriptsWebView.scripts.stream().anyMatch(s -> s.contains("audio_")));

		// Shows a progress dialog first so the test can check that the result link closes it.
		anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(m.activityBA, "converting", false);
		assertTrue(client.shouldOverrideUrlLoading(web, "http://host/result/abc"));
		Intent browser = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://host/download-Try/abc", browser.getDataString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(m.getString(R.string.ready), m._lbltrangthaine123.getText());
		assertEquals(m.getString(R.string.huongdan), ShadowToast.getTextOfLatestToast());

		m._cmdads.getObject().performClick();
		assertTrue(ShadowLog.getLogsForTag("MobileCore").stream().anyMatch(l -> l.msg.equals("directToMarket")));
	}
}
