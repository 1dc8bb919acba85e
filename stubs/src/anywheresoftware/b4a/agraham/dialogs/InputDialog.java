// Replacement for the InputDialog library's FileDialog: a modal list of folders and matching files.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	public static class FileDialog {
		private String filePath = "";
		private String fileFilter = "";
		private String chosenName = "";
		private boolean fastScroll;
		private boolean keyboardPopUp;

		/** Lists FilePath: a folder (shown with a trailing /) opens, a file becomes ChosenName. */
		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			chosenName = "";
			ListView list = new ListView(ba.activity);
			list.setFastScrollEnabled(fastScroll);
			ArrayAdapter<String> entries = new ArrayAdapter<>(ba.activity, android.R.layout.simple_list_item_1);
			fill(entries);
			list.setAdapter(entries);
			list.setOnItemClickListener((parent, view, position, id) -> {
				String name = entries.getItem(position);
				if (name.endsWith("/")) {
					filePath = new File(filePath, name).getPath();
					chosenName = "";
					fill(entries);
				} else
					chosenName = name;
			});
			AlertDialog.Builder b = new AlertDialog.Builder(ba.activity).setTitle(title).setView(list);
			return Msgbox.show(b, icon, positive, cancel, negative);
		}

		private void fill(ArrayAdapter<String> entries) {
			entries.clear();
			File[] files = new File(filePath).listFiles();
			if (files == null)
				return;
			Arrays.sort(files);
			for (File f : files)
				if (f.isDirectory())
					entries.add(f.getName() + "/");
			for (File f : files)
				if (f.isFile() && matches(f.getName()))
					entries.add(f.getName());
		}

		private boolean matches(String name) {
			if (fileFilter.length() == 0)
				return true;
			for (String ending : fileFilter.split(","))
				if (name.toLowerCase(BA.cul).endsWith(ending.trim().toLowerCase(BA.cul)))
					return true;
			return false;
		}

		public String getFilePath() {
			return filePath;
		}

		public void setFilePath(String path) {
			filePath = path;
		}

		public void setFileFilter(String filter) {
			fileFilter = filter;
		}

		public String getChosenName() {
			return chosenName;
		}

		public void setFastScroll(boolean enabled) {
			fastScroll = enabled;
		}

		/**
		 * Never read: this stub shows no editable name field, unlike the library's FileDialog,
		 * where KeyboardPopUp sets whether the keyboard opens for typing a name.
		 */
		public void setKeyboardPopUp(boolean popUp) {
			keyboardPopUp = popUp;
		}
	}
}
