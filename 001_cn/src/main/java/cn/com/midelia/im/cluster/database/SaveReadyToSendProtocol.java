/*
 * Builds message entities holding a serialized protocol sent from one user to another, and queues
 * them on the normal database queue as saves. The overloads taking a protocol object turn it into
 * JSON text and defer to the string overloads.
 */
package cn.com.midelia.im.cluster.database;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.wyt.model.po.std.WytMessage;
import cn.com.midelia.wyt.model.po.std.WytUser;

public class SaveReadyToSendProtocol {

	public static WytMessage getProtocol(int sendID, int receID, int protocolID, BaseProtocol baseProtocol, int toType) {
		return getProtocol(sendID, receID, protocolID, baseProtocol.toJson().toString(), toType);
	}

	/**
	 * The receiver becomes the entity's main user and the sender the other user; the IDs are only
	 * wrapped in new user objects, and nothing is loaded.
	 */
	public static WytMessage getProtocol(int sendID, int receID, int protocolID, String protocol, int toType) {
		WytMessage wytMessage = new WytMessage();
		WytUser wytUser = new WytUser();
		wytUser.setId(receID);
		wytMessage.setWytUser(wytUser);
		wytMessage.setProtocolId(protocolID);
		wytMessage.setToType(toType);
		WytUser wytUserOtherId = new WytUser();
		wytUserOtherId.setId(sendID);
		wytMessage.setWytUserOtherId(wytUserOtherId);
		wytMessage.setData(protocol);
		return wytMessage;
	}

	public static void save(int sendID, int receID, int protocolID, BaseProtocol baseProtocol, int toType) {
		WytMessage wytMessage = getProtocol(sendID, receID, protocolID, baseProtocol, toType);
		DatabaseManager.getInstance().addData(wytMessage);
	}

	public static void save(int sendID, int receID, int protocolID, String protocol, int toType) {
		WytMessage wytMessage = getProtocol(sendID, receID, protocolID, protocol, toType);
		DatabaseManager.getInstance().addData(wytMessage);
	}
}
