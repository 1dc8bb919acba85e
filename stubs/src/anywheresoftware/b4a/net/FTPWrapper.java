// Replacement for the B4A Net library's FTP client, over Apache Commons Net.
package anywheresoftware.b4a.net;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.io.CopyStreamAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.BA;

public class FTPWrapper {
	private String eventName, host, user, password;
	private int port;
	private boolean passive;
	private FTPClient client;

	public void Initialize(BA ba, String eventName, String host, int port, String user, String password) {
		this.eventName = eventName;
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	public void setPassiveMode(boolean passive) {
		this.passive = passive;
	}

	/**
	 * Uploads dir/fileName to serverPath on a background thread, raising event_uploadprogress(serverPath, sent,
	 * total) and event_uploadcompleted(serverPath, success) on the main thread.
	 */
	public void UploadFile(BA ba, String dir, String fileName, boolean asciiFile, String serverPath) {
		File file = new File(dir, fileName);
		long total = file.length();
		// Each upload connects and logs in on a new client, whereas B4A's FTP object keeps one
		// connection for its tasks; CloseNow reaches only the last upload's client.
		FTPClient ftp = new FTPClient();
		client = ftp;
		new Thread(() -> {
			boolean success = false;
			try (InputStream in = new FileInputStream(file)) {
				ftp.connect(host, port);
				if (!ftp.login(user, password))
					throw new IOException(ftp.getReplyString());
				if (passive)
					ftp.enterLocalPassiveMode();
				ftp.setFileType(asciiFile ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
				ftp.setCopyStreamListener(new CopyStreamAdapter() {
					@Override
					public void bytesTransferred(long sent, int bytes, long size) {
						ba.raiseEventFromDifferentThread(this, eventName + "_uploadprogress", serverPath, sent, total);
					}
				});
				if (!ftp.storeFile(serverPath, in))
					throw new IOException(ftp.getReplyString());
				success = true;
			} catch (Exception e) {
				ba.setLastException(e);
			}
			ba.raiseEventFromDifferentThread(this, eventName + "_uploadcompleted", serverPath, success);
		}).start();
	}

	/** Closes the connection at once. */
	public void CloseNow() throws IOException {
		if (client != null)
			client.disconnect();
	}
}
