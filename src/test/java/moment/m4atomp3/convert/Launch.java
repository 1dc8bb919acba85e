/*
 * Runs main against the local server with FTP enabled and waits for the link read from pro3.txt.
 * It then prints, for each child of main.layout, the tag, class, text or spinner count and
 * selection, visibility, position and size. Last, it draws the whole window into a PNG. Native
 * graphics mode makes that drawing use real rendering.
 */
package moment.m4atomp3.convert;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import example.files.FilesExample;

/** The start: serves files.example here, starts main as Android does, prints its views and saves target/main.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void launch() throws Exception {
		File site = Files.createTempDirectory("files.example").toFile();
		Files.writeString(new File(site, "pro3.txt").toPath(), "https://example.org/app\n0\n");
		try (FilesExample server = new FilesExample(site, true)) {
			main m = App.start().get();
			App.runUntil(() -> !main._appurl.isEmpty());
			System.out.println("app link from files.example: " + main._appurl);
			for (int i = 0; i < m.layout.getChildCount(); i++) {
				View v = m.layout.getChildAt(i);
				// Buttons and edit texts extend TextView, so they print their text too; spinners
				// print their item count and selected item, and other views print no text.
				String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\""
						: v instanceof Spinner ? " " + ((Spinner) v).getCount() + " items, \""
								+ ((Spinner) v).getSelectedItem() + "\"" : "";
				System.out.println(v.getTag() + " " + v.getClass().getSimpleName() + text
						+ (v.getVisibility() == View.VISIBLE ? " visible" : " hidden") + " at " + v.getLeft() + ","
						+ v.getTop() + " " + v.getWidth() + "x" + v.getHeight());
			}
			View root = m.getWindow().getDecorView();
			// The bitmap takes the decor view's current size, so the window must already be laid
			// out; a zero width or height makes createBitmap throw.
			Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(shot));
			// The path is relative to the working directory, so the target folder must exist there
			// or the stream fails to open.
			try (FileOutputStream out = new FileOutputStream("target/main.png")) {
				// PNG is lossless, so the quality 100 is ignored.
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: target/main.png");
		}
	}
}
