/*
 * Contract for one connected client. Messages can be sent directly, sent with a safety record that
 * keeps sendID and protocol, or sent through transit to a user given either as a User or as corp,
 * user, client and server IDs. The contract also covers identity accessors, per-client key/value
 * data, and lifecycle calls for activation, unbinding, disconnecting and timeout. Implementations
 * are Serializable.
 */
package cn.com.midelia.core.server;

import cn.com.midelia.core.protocol.transit.TransitServerProtocol;
import cn.com.midelia.im.cluster.dto.soft.ClientSoftMajorType;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.BaseProtocol;

import java.io.Serializable;

public interface IClient extends Serializable {

	public String getSendProtocol(int sendID, BaseProtocol protocol);

	public String getSendProtocol(int sendID, String protocol);

	public void sendProtocol(int sendID, BaseProtocol protocol);
	public void sendProtocol(int sendID, String protocol);

	public void sendProtocol(String data);
	/**
	 * In HttpClient, the data, sendID and protocol are stored so that doSaveSafetyItem can persist
	 * messages that were not delivered.
	 */
	public void safetySendProtocol(String data, int sendID, int protocol);
	public void ZipSendProtocol(String data, int sendID, int protocol,byte[] zipdata,boolean safety);
	
	public boolean sendTransitProtocol(int sendID, BaseProtocol protocol, User nodeUser);

	public boolean sendTransitProtocol(int sendID, BaseProtocol protocol, int corpID, int userID, long clientID, long serverID);
	
	public boolean sendTransitProtocol(int sendID, String protocol, User nodeUser);

	public boolean sendTransitProtocol(int sendID, String protocol, int corpID, int userID, long clientID, long serverID);

	public boolean sendTransitProtocol(String sendProtocol, User nodeUser);

	public boolean sendTransitProtocol(String sendProtocol, int corpID, int userID, long clientID, long serverID);

	public void sendTransitServerProtocol(TransitServerProtocol protocol);

	public void active();

	public long getClientID();

	public long getServerID();

	public User getUser();

	public void unBind();

	public long getLastActivation();

	/**
	 * HttpClient ignores removeType and passes the call to its handler.
	 */
	public void disConnect(int removeType);

	// 获取机构ID
	public int getCorpID();

	// 获取用户ID
	public int getUserID();

	// 用户类型
	public int getUserType();

	public ClientSoftMajorType getClientType();
	
	public boolean valid();
	
	public void setData(String key,Object value);
	public Object getData(String key);
	public void deleteData(String key);
	/**
	 * Given in milliseconds; HttpClient returns 900000, which is 15 minutes.
	 */
	public long getMaxTimeout();
}
