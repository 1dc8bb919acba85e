// Stand-in for the files.example server (test scope): an FTP server for the app's upload account and an HTTP server,
// both on this machine and both on one folder, so that pro3.txt and the uploads are served alike.
package example.files;

import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

public class FilesExample implements AutoCloseable {
	public static final String USER = "upload@files.example", PASSWORD = "YOUR_FTP_PASSWORD";
	public final File folder;
	private final HttpServer http;
	private FtpServer ftp;

	/** Serves folder over HTTP on port 80 and, where ftp is true, takes uploads into it on port 21. */
	public FilesExample(File folder, boolean ftp) throws Exception {
		this.folder = folder;
		new File(folder, "m4a2mp3new").mkdirs();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", exchange -> {
			File f = new File(folder, exchange.getRequestURI().getPath());
			byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
			exchange.sendResponseHeaders(f.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		http.start();
		if (ftp)
			startFtp();
	}

	private void startFtp() throws Exception {
		FtpServerFactory server = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(21);
		server.addListener("default", listener.createListener());
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName(USER);
		user.setPassword(PASSWORD);
		user.setHomeDirectory(folder.getAbsolutePath());
		user.setAuthorities(List.of(new WritePermission()));
		users.save(user);
		server.setUserManager(users);
		ftp = server.createServer();
		ftp.start();
	}

	@Override
	public void close() {
		http.stop(0);
		if (ftp != null)
			ftp.stop();
	}
}
