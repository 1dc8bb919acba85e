/*
 * Checks main's convert step twice, first with no server and then with the FTP and HTTP server
 * running. Without a server the status becomes uploadfail, the progress dialog closes, a B4A log
 * containing refused appears and no output file is left. With the server the chosen file arrives
 * byte for byte under m4a2mp3new as main._outputfilename. The WebView then loads the converter for
 * that file, the status becomes uploaddone, the progress bar returns to 0 and the converting
 * dialog shows.
 */
package moment.m4atomp3.convert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import example.files.FilesExample;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
	static final String CONVERTER = "http://audio.online-convert.com/convert-to-mp3?external_url=http%3A%2F%2Ffiles.example%2Fm4a2mp3new%2F";

	@Test
	public void convertUploadsTheFileAndLoadsTheConverter() throws Exception {
		File site = Files.createTempDirectory("site").toFile();
		byte[] song = new byte[30_000];
		// Seeded random bytes keep the content the same on every run and make it unlikely that a
		// broken transfer matches.
		new Random(1).nextBytes(song);
		File root = Environment.getExternalStorageDirectory();
		root.mkdirs();
		Files.write(new File(root, "song.m4a").toPath(), song);
		main m = App.start().get();
		App.choose(m, "song.m4a");
		m._cmdconvert123.getObject().performClick();
		App.runUntil(() -> m.getString(R.string.uploadfail).equals(m._lbltrangthaine123.getText()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The test expects no file named main._outputfilename in external storage after the failed
		// upload.
		assertFalse(new File(root, main._outputfilename).exists());
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains("refused")));
		try (FilesExample server = new FilesExample(site, true)) {
			m._cmdconvert123.getObject().performClick();
			App.runUntil(() -> (CONVERTER + main._outputfilename).equals(shadowOf(m._webview.getObject()).getLastLoadedUrl()));
		}
		File uploaded = new File(site, "m4a2mp3new/" + main._outputfilename);
		assertArrayEquals(song, Files.readAllBytes(uploaded.toPath()));
		assertEquals(m.getString(R.string.uploaddone), m._lbltrangthaine123.getText());
		assertEquals(0, m._proupload123.getObject().getProgress());
		assertFalse(new File(root, main._outputfilename).exists());
		// The latest dialog is expected to be the converting progress dialog, so the cast fails if
		// any other dialog showed after it.
		ProgressDialog converting = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(converting.isShowing());
		assertEquals(m.getString(R.string.converting), shadowOf(converting).getMessage());
	}
}
