/*
 * Forwards a protocol string that is already built to clients on this node, choosing them by
 * client type. Clients whose user type is not 0, or whose user ID is 0 or less, are skipped. The
 * isToPc flag selects Delphi clients, and isToMobile selects Android, J2ME and iPhone clients.
 */
package cn.com.midelia.im.event.sys;

import cn.com.midelia.core.protocol.transit.TransitProtocol;
import cn.com.midelia.core.server.IClient;
import cn.com.midelia.core.server.mng.ClientManager;
import cn.com.midelia.im.cluster.dto.soft.ClientSoftMajorType;

import java.io.Serializable;
import java.util.List;

/**
 * 把传送的协议按客户端类型转发给本机已登录的用户
 */
class TransitThreadTask implements Runnable, Serializable {
	protected TransitProtocol transitProtocol;

	public TransitThreadTask(TransitProtocol transitProtocol) {
		this.transitProtocol = transitProtocol;
	}

	private static final long serialVersionUID = -5291221703287074372L;

	@Override
	public void run() {
		List<IClient> clientList = ClientManager.getAll();
		for (int i = clientList.size() - 1; i >= 0; i--) {
			IClient client = clientList.get(i);
			if (client.getUserType() != 0 || client.getUserID() <= 0) {
				continue;
			}
			// The PC and mobile checks are independent, so with both flags set a client is tested
			// against both groups. The string is sent unchanged, with no conversion per client
			// type.
			if (transitProtocol.isToPc()
					&& client.getClientType().intValue() == ClientSoftMajorType.getDelphiClient().intValue()) {
				client.sendProtocol(transitProtocol.getProtocol());
			}

			if (transitProtocol.isToMobile()) {
				if (client.getClientType().intValue() == ClientSoftMajorType.getAndroidClient().intValue()) {
					client.sendProtocol(transitProtocol.getProtocol());
				}
				if (client.getClientType().intValue() == ClientSoftMajorType.getJ2meClient().intValue()) {
					client.sendProtocol(transitProtocol.getProtocol());
				}
				if (client.getClientType().intValue() == ClientSoftMajorType.getIphoneClient().intValue()) {
					client.sendProtocol(transitProtocol.getProtocol());
				}
			}
		}
	}
}
