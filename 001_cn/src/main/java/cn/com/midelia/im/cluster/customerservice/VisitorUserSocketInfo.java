/*
 * Describes one visitor connection: the server and client link it belongs to, its socket type, its
 * customer service id and a chatting flag.
 */
package cn.com.midelia.im.cluster.customerservice;

import cn.com.midelia.im.cluster.dto.base.BaseDto;

public class VisitorUserSocketInfo extends BaseDto
{
	private static final long serialVersionUID = 6002442025422549966L;
	
	private int socketType;
	private int customerServiceID;
	private boolean chating = false;//是否正在聊天
	private long serverID;//服务器ID（唯一）
	private long serverClientID;//服务器里的客户链接ID

	public int getSocketType() {
		return socketType;
	}

	public void setSocketType(int socketType) {
		this.socketType = socketType;
		// Socket type 2 marks the channel as chatting. Nothing here ever clears the flag, so
		// changing the type afterwards leaves it true.
		if(socketType == 2){
			chating = true;
		}
	}

	public long getServerID() {
		return serverID;
	}

	public void setServerID(long serverID) {
		this.serverID = serverID;
	}

	public long getServerClientID() {
		return serverClientID;
	}

	public void setServerClientID(long serverClientID) {
		this.serverClientID = serverClientID;
	}

	public int getCustomerServiceID() {
		return customerServiceID;
	}

	public void setCustomerServiceID(int customerServiceID) {
		this.customerServiceID = customerServiceID;
	}

	public boolean isChating() {
		return chating;
	}
}
