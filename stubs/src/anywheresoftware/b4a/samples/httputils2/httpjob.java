// Replacement for the HttpUtils2 module's HttpJob: a GET over java.net, then jobdone on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;

public class httpjob {
	public String _jobname = "";
	public boolean _success;
	private BA ba;
	private String text = "";

	/**
	 * The target is ignored here: jobdone is raised on ba's module, whereas HttpUtils2 sends
	 * JobDone to this target.
	 */
	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		_jobname = name;
		return "";
	}

	/** Downloads link off the main thread; jobdone(this) follows on the main thread. */
	public String _download(String link) {
		new Thread(() -> {
			try (InputStream in = new URL(link).openStream()) {
				text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				_success = true;
			} catch (Exception e) {
				ba.setLastException(e);
				_success = false;
			}
			ba.raiseEventFromDifferentThread(this, "jobdone", this);
		}).start();
		return "";
	}

	public String _getstring() {
		return text;
	}

	public String _release() {
		text = "";
		return "";
	}
}
