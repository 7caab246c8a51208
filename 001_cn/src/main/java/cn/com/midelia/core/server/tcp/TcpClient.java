/*
 * TCP client whose sends all write the string straight to its Mina session. The safe and zipped
 * variants ignore their ID, protocol and zip data, and write errors are only printed.
 */
package cn.com.midelia.core.server.tcp;

import cn.com.midelia.core.server.AbstractClient;

import org.apache.mina.core.session.IoSession;

/**
 * TCP 客户端
 */
public class TcpClient extends AbstractClient {
	private static final long serialVersionUID = -1163164860842045853L;

	public TcpClient(IoSession session, TcpHandle handle) {
		super(session, handle);
	}

	@Override
	public synchronized void sendProtocol(String data) {
		try {
			session.write(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized void safetySendProtocol(String data, int sendID, int protocol) {
		sendProtocol(data);
	}

	@Override
	public synchronized void ZipSendProtocol(String data, int sendID, int protocol, byte[] zipdata,
			boolean safety) {
		if (safety) {
			safetySendProtocol(data, sendID, protocol);

		} else {
			sendProtocol(data);

		}
	}

	@Override
	public synchronized void disConnect(int type) {
		// close(false) lets queued writes flush before the session closes; the type argument is
		// not used.
		session.close(false);
	}

	@Override
	public long getMaxTimeout() {
		return 120000;
	}
}
