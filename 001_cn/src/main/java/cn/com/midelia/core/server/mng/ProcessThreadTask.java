/*
 * Sends a branch and user update notice to the logged-in clients of one corporation. The payload
 * is built once. It then scans a snapshot of ClientManager's list, taken under its lock, so sends
 * happen without holding the lock. Clients with user ID 0 or a different corporation ID are
 * skipped.
 */
package cn.com.midelia.core.server.mng;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.core.server.IClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.corp.CorpUpdateBranchUserProtocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class ProcessThreadTask implements Runnable, Serializable {
	protected Integer corpID;
	private static final long serialVersionUID = -6245519017111669043L;

	public ProcessThreadTask(Integer corpID) {
		this.corpID = corpID;
	}

	@Override
	public void run() {
		CorpUpdateBranchUserProtocol corpUpdateBranchUserProtocol = new CorpUpdateBranchUserProtocol();
		String sendData = AbstractClient.staticGetSendProtocol(ConProtocol.conUpdateCorpBranchUser,
				corpUpdateBranchUserProtocol);
		List<IClient> clientList1 = new ArrayList<IClient>();
		synchronized (ClientManager.clientList) {
			clientList1.addAll(ClientManager.clientList);
		}
		for (int i = clientList1.size() - 1; i >= 0; i--) {
			IClient client = clientList1.get(i);
			if (client != null) {
				if (client.getUserID() != 0) {
					if (client.getCorpID() == corpID.intValue()) {
						client.sendProtocol(sendData);
					}
				}
			}
		}
		clientList1 = null;
	}
}
