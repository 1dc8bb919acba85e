/*
 * Checks that main reads pro3.txt from the local HTTP server, which runs without FTP. The first
 * line becomes main._appurl, which the _cmdapp button opens with ACTION_VIEW. A second line of 0
 * leaves no log under the StartApp tag, while 1 makes one appear. The second launch rewrites the
 * file first, so the new activity reads the new values.
 */
package moment.m4atomp3.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import example.files.FilesExample;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
	@Test
	public void configGivesTheAppLinkAndTheStartAppSwitch() throws Exception {
		File site = Files.createTempDirectory("site").toFile();
		File config = new File(site, "pro3.txt");
		Files.writeString(config.toPath(), "https://example.org/app\n0\n");
		try (FilesExample server = new FilesExample(site, false)) {
			main m = App.start().get();
			// The link arrives after start returns, so the test waits on the static field.
			App.runUntil(() -> !main._appurl.isEmpty());
			assertEquals("https://example.org/app", main._appurl);
			assertTrue(ShadowLog.getLogsForTag("StartApp").isEmpty());
			m._cmdapp.getObject().performClick();
			Intent view = shadowOf(m).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("https://example.org/app", view.getDataString());

			Files.writeString(config.toPath(), "https://example.org/app2\n1\n");
			App.start();
			// Waits on the trailing 2 because _appurl still holds the link from the previous
			// launch.
			App.runUntil(() -> main._appurl.endsWith("2"));
			assertTrue(ShadowLog.getLogsForTag("StartApp").size() > 0);
		}
	}
}
