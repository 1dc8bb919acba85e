// Replacement for the B4A runtime's File keywords.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class File {
	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static long Size(String dir, String fileName) {
		return new java.io.File(dir, fileName).length();
	}

	/**
	 * Reads only real paths; B4A's Copy also reads from File.DirAssets.
	 */
	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		Files.copy(new java.io.File(dirSource, fileSource).toPath(), new java.io.File(dirTarget, fileTarget).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}
}
