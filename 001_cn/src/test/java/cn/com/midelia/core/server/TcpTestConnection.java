package cn.com.midelia.core.server;

import cn.com.midelia.core.server.mng.ClientManager;
import cn.com.midelia.core.server.tcp.TcpServer;
import cn.com.midelia.wyt.db.SpringContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import org.json.JSONObject;

/**
 * A raw IM connection to the TCP server for tests (NUL-delimited JSON frames), and the TcpClient the server made for it.
 */
public class TcpTestConnection {
	public final Socket socket;
	private final InputStream in;
	public AbstractClient client;

	/** Starts the TCP server as ServerListener does. */
	public static void startServer() {
		SpringContext.getInstance().getBean(TcpServer.class).setActive(true);
	}

	public TcpTestConnection() throws IOException {
		startServer();
		// startServer runs first so the server is accepting before the socket connects; each test
		// process uses the port configured for server 1.
		socket = new Socket("127.0.0.1", new ServerInfoConfig(1).getForeignPort());
		// A read that waits 15 s without a byte fails with SocketTimeoutException instead of
		// hanging the test.
		socket.setSoTimeout(15000);
		in = socket.getInputStream();
	}

	public void send(String frame) throws IOException {
		socket.getOutputStream().write((frame + "\0").getBytes("UTF-8"));
		socket.getOutputStream().flush();
	}

	public String read() throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Frames end with one NUL byte, which is dropped. A -1 means the server closed the socket
		// before the frame ended.
		for (int b = in.read(); b != 0; b = in.read()) {
			if (b < 0) {
				throw new IOException("closed");
			}
			buf.write(b);
		}
		return buf.toString("UTF-8");
	}

	/** Reads frames until one with the given protocol ID, and answers its body. */
	public JSONObject read(int id) throws Exception {
		while (true) {
			String frame = read();
			// "{}" is a keep-alive with no ID. Every frame passed over here is lost, so reads must
			// ask for IDs in the order the server sends them.
			if (!frame.equals("{}") && new JSONObject(frame).getInt("ID") == id) {
				return new JSONObject(frame).getJSONObject("body");
			}
		}
	}

	/** A keep-alive makes the server create the client for this connection; finds it in ClientManager. */
	public AbstractClient client() throws IOException {
		if (client == null) {
			send("{}");
			// The reply to the keep-alive is read and discarded, so it is not taken for a later
			// frame.
			read();
			for (IClient c : ClientManager.getAll()) {
				// The server knows this connection by its remote port, which is this socket's
				// local port; if several clients match, the last one wins.
				if (c instanceof AbstractClient && ((AbstractClient) c).getPort() == socket.getLocalPort()) {
					client = (AbstractClient) c;
				}
			}
		}
		return client;
	}

	public void close() throws IOException {
		socket.close();
	}
}
