/*
 * Checks main's choose-file dialog over external storage. A file above 100 MB gives the filesize
 * toast and keeps convert hidden, and OK with no choice gives the needselect toast. An audio file
 * is listed, shown as its full path, and makes convert visible, while a .txt file is not listed.
 */
package moment.m4atomp3.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FileDialogTest {
	@Test
	public void chooseFileKeepsAudioUpTo100MB() throws Exception {
		main m = App.start().get();
		File root = Environment.getExternalStorageDirectory();
		root.mkdirs();
		Files.write(new File(root, "song.m4a").toPath(), new byte[2000]);
		Files.write(new File(root, "notes.txt").toPath(), new byte[10]);
		try (RandomAccessFile big = new RandomAccessFile(new File(root, "big.mp4"), "rw")) {
			// 101L << 20 is 101 × 1,048,576 bytes, just over 100 MB; setLength gives the file that
			// length without the test writing any bytes.
			big.setLength(101L << 20);
		}
		View convert = m._cmdconvert123.getObject();

		App.choose(m, "big.mp4");
		assertEquals(m.getString(R.string.filesize), ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, convert.getVisibility());

		App.choose(m, null);
		assertEquals(m.getString(R.string.needselect), ShadowToast.getTextOfLatestToast());

		List<Object> listed = App.choose(m, "song.m4a");
		assertTrue(listed.contains("song.m4a"));
		assertFalse(listed.contains("notes.txt"));
		assertEquals(root.getPath() + "/song.m4a", m._lbltrangthaine123.getText());
		assertEquals(View.VISIBLE, convert.getVisibility());
	}
}
