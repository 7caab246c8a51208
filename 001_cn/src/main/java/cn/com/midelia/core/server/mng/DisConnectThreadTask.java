/*
 * Runs on the shared pool for a client ID received from the disconnect topic and closes that
 * client only if this node holds it; longValue selects the static lookup by client ID.
 */
package cn.com.midelia.core.server.mng;

import cn.com.midelia.core.server.IClient;

import java.io.Serializable;

class DisConnectThreadTask implements Runnable, Serializable {
	protected Long clientId;
	private static final long serialVersionUID = 8056997666605145280L;

	public DisConnectThreadTask(Long clientId) {
		this.clientId = clientId;
	}

	@Override
	public void run() {
		IClient client = ClientManager.getClient(clientId.longValue());
		if (client != null) {
			client.disConnect(44);
		}

	}
}
