/*
 * Decodes one received UDP datagram and acts on it. run reads buf, byteLen and socketAddress,
 * which must be set before it is called, since the constructor only allocates buf. The first byte
 * selects the action. Connect, close, heartbeat, data and result frames create, refresh, feed or
 * disconnect UdpClient objects registered in the UDPServer. Replies go out through
 * server.sendData. Every other type byte goes to DoP2P, which reads JSON payloads, keeps P2PUser
 * records and relays hole-punch packets between registered users.
 */
package cn.com.midelia.core.server.udp;

import cn.com.midelia.core.server.udp.p2p.GetOtherInfoProtocol;
import cn.com.midelia.core.server.udp.p2p.GetOtherInfoResultProtocol;
import cn.com.midelia.core.server.udp.p2p.HeartbeatProtocol;
import cn.com.midelia.core.server.udp.p2p.LoginProtocol;
import cn.com.midelia.core.server.udp.p2p.LoginResultProtocol;
import cn.com.midelia.core.server.udp.p2p.P2PTestProtocol;
import cn.com.midelia.core.server.udp.p2puser.P2PUser;
import cn.com.midelia.util.DataConversion;
import cn.com.midelia.util.FastSearch;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连接线程
 */
class UdpReceThreadTask implements Serializable {

	/**
	 * Handles two header layouts. The short one is type, int identification at 1, int number at 5,
	 * short len at 9, and payload from 11. The session one puts a long sessionId at 9, len at 17
	 * and payload from 19.
	 */
	public void run() {
		try {
			// Types 0x64 to 0x6B find the client by socket address plus identification. Types 0x78
			// to 0x7C find it by sessionId alone, so they still work after the sender's address
			// changes.
			switch (buf[0]) {
			case (byte) 0x64: // d
			{
				if(byteLen>=11)
				{
					identification = DataConversion.getInt(buf, 1);
					
					number = DataConversion.getInt(buf, 5);
					len = DataConversion.getShort(buf, 9);
					// The declared length must match exactly: with byteLen 30, len must be 19 (30
					// - 11). Any mismatch drops the datagram with no reply.
					if (len == byteLen - 11) {
						identificationIngeger = getIdentificationIngeger(identification);
						// Takes the server lock, then the identification lock, so lookup,
						// replacement and registration happen as one step for this identification.
						synchronized (server) {
							synchronized (identificationIngeger) {
								client=server.getUdpClient(socketAddress, identification);
								// A client found for this address but holding another
								// identification is disconnected with code 33 and replaced by a
								// new one.
								if(client!=null&&client.getIdentification()!=identification)
								{
									client.disConnect(33);
									client=null;
								}
								if(client==null)
								{
									client=new UdpClient(null, server.handler, identification,server.getSessionId());
									client.server=server;
									client.setSocketAddress(socketAddress);
									server.addUdpClient(client,client.getIdentification());
									// A first payload byte of 2 sets the compression type, and
									// only on a newly created client. buf[11] is read only when
									// len > 0, which means byteLen >= 12.
									if(len>0&&buf[11]==2)
									{
										client.setCompressType(buf[11]);
									}
								}
							}
						}
						
						// Reply 0x66 carries number 0, len 8 and the client's 8-byte sessionId at
						// offset 11, 19 bytes in all, which fills data exactly. It is sent for an
						// existing client as well as a new one.
						data[0] = (byte) 0x66; // f
						DataConversion.putInt(data, identification, 1); // 连接标识
						number = 0;
						DataConversion.putInt(data, number, 5); // 数据包号
						len = 8;
						DataConversion.putShort(data, len, 9);
						DataConversion.putLong(data, client.sessionId, 11);
						server.sendData(data, 11 + 8, client.getSocketAddress());
					}
				}
				break;
			}
			case (byte) 0x67: // g 。正常关闭连接
			{
				if(byteLen>=11)
				{
					identification=DataConversion.getInt(buf, 1);
					number = DataConversion.getInt(buf, 5);
					len = DataConversion.getShort(buf, 9);
					if (len == byteLen - 11) {
						identificationIngeger = getIdentificationIngeger(identification);
						synchronized (identificationIngeger) {
							client=server.getUdpClient(socketAddress, identification);
							if(client!=null&&client.getIdentification()==identification)
							{
								client.disConnect(34);
							}
						}
						// The 0x68 notice is sent whether or not a matching client was found and
						// disconnected.
						sendDisConnectInfo(identification, socketAddress);
					}
				}
				break;
			}
			case (byte) 0x69://i 心跳包
			{
				if(byteLen>=11)
				{
					identification=DataConversion.getInt(buf, 1);
					number = DataConversion.getInt(buf, 5);
					len = DataConversion.getShort(buf, 9);
					if(len==byteLen-11)
					{
						client=server.getUdpClient(socketAddress, identification);
						if(client!=null&&client.getIdentification()==identification)
						{
							// Echoes an 11-byte 0x69 frame with zero number and length, then marks
							// the client active and calls checkSend.
							data[0]=(byte)0x69;
							DataConversion.putInt(data, identification, 1);
							number=0;
							DataConversion.putInt(data, number,5);
							len=0;
							DataConversion.putShort(data, len, 9);
							server.sendData(data, 11, socketAddress);
							client.active();
							client.checkSend();
						}else {
							sendDisConnectInfo(identification, socketAddress);
						}
					}
				}
				break;
			}
			case (byte) 0x6A: // j
			{
				if(byteLen>=11)
				{
					identification=DataConversion.getInt(buf, 1);
					number = DataConversion.getInt(buf, 5);
					len = DataConversion.getShort(buf, 9);
					if(len==byteLen-11)
					{
						client=server.getUdpClient(socketAddress, identification);
						if(client!=null&&client.getIdentification()==identification)
						{
							// Passes the len payload bytes starting at offset 11, with their
							// packet number, to the client.
							client.addReceUdpData(number, buf, 11, len);
							client.active();
						}else {
							sendDisConnectInfo(identification, socketAddress);
						}
					}
				}
				break;
			}
			case (byte) 0x6B: // k
			{
				if(byteLen>=11)
				{
					identification=DataConversion.getInt(buf, 1);
					number = DataConversion.getInt(buf, 5);
					len = DataConversion.getShort(buf, 9);
					if(len==byteLen-11)
					{
						client=server.getUdpClient(socketAddress, identification);
						if (client != null&&client.getIdentification()==identification) {
							client.active();
							// Hands the packet number to dataResult. No reply is sent.
							client.dataResult(number);
						}else {
							sendDisConnectInfo(identification, socketAddress);
						}
					}
				}
				break;
			}
			case (byte) 0x78: // x 。正常关闭连接
			{
				if(byteLen>=19)
				{
					identification=DataConversion.getInt(buf, 1);
					number = DataConversion.getInt(buf, 5);
					// len sits at offset 17 because sessionId takes bytes 9 to 16. With byteLen
					// 19, len must be 0.
					len = DataConversion.getShort(buf, 17);
					sessionId=DataConversion.getLong(buf, 9);
					if (len == byteLen - 19) {
						identificationIngeger = getIdentificationIngeger(identification);
						synchronized (identificationIngeger) {
							// Finds the client by session id only, but the identification still
							// has to match before it is disconnected.
							client=server.getUdpClient(sessionId);
							if(client!=null&&client.getIdentification()==identification)
							{
								client.disConnect(34);
							}
						}
						sendDisConnectInfo(identification, socketAddress);
					}
				}
				break;
			}
			case (byte) 0x7A://z 心跳包
			{
				if(byteLen>=19)
				{
					sessionId=DataConversion.getLong(buf, 9);
					identification=DataConversion.getInt(buf, 1);
					number = DataConversion.getInt(buf, 5);
					len = DataConversion.getShort(buf, 17);
					if(len==byteLen-19)
					{
						client=server.getUdpClient(sessionId);
						if(client!=null&&client.getIdentification()==identification)
						{
							// The reply uses the 11-byte 0x69 format even though the request had
							// the 19-byte header. udpActive is given the current sender address.
							data[0]=(byte)0x69;
							DataConversion.putInt(data, identification, 1);
							number=0;
							DataConversion.putInt(data, number,5);
							len=0;
							DataConversion.putShort(data, len, 9);
							server.sendData(data, 11, socketAddress);
							client.udpActive(socketAddress);
							client.checkSend();
						}else {
							sendDisConnectInfo(identification, socketAddress);
						}
					}
				}
				break;
			}
			case (byte) 0x7B: // {
			{
				if(byteLen>=19)
				{
					sessionId=DataConversion.getLong(buf, 9);
					identification=DataConversion.getInt(buf, 1);
					number = DataConversion.getInt(buf, 5);
					len = DataConversion.getShort(buf, 17);
					if(len==byteLen-19)
					{
						client=server.getUdpClient(sessionId);
						if(client!=null&&client.getIdentification()==identification)
						{
							// In the session layout the payload starts at offset 19.
							client.addReceUdpData(number, buf, 19, len);
							client.udpActive(socketAddress);
						}else {
							sendDisConnectInfo(identification, socketAddress);
						}
					}
				}
				break;
			}
			case (byte) 0x7C: // |
			{
				if(byteLen>=19)
				{
					identification=DataConversion.getInt(buf, 1);
					number = DataConversion.getInt(buf, 5);
					sessionId=DataConversion.getLong(buf, 9);
					len = DataConversion.getShort(buf, 17);
					if(len==byteLen-19)
					{
						client=server.getUdpClient(sessionId);
						if (client != null&&client.getIdentification()==identification) {
							client.udpActive(socketAddress);
							client.dataResult(number);
						}else {
							sendDisConnectInfo(identification, socketAddress);
						}
					}
				}
				break;
			}
			default:
				// The return value of DoP2P is not used.
				DoP2P(buf);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * A counter shared by all tasks and changed only under synchronizedP2P, so the first login
	 * gets id 1 and each new user the next number.
	 */
	private static int userNum=0;
	/**
	 * One protocol object of each kind per task. Each decode overwrites its fields before they are
	 * read or sent.
	 */
	private HeartbeatProtocol heartbeatProtocol=new HeartbeatProtocol();
	private LoginProtocol loginProtocol=new LoginProtocol();
	private LoginResultProtocol loginResultProtocol=new LoginResultProtocol();
	private GetOtherInfoProtocol getOtherInfoProtocol=new GetOtherInfoProtocol();
	private  GetOtherInfoResultProtocol getOtherInfoResultProtocol=new GetOtherInfoResultProtocol();
	
	/**
	 * A static monitor shared by every task. It guards the lookup-or-create of P2P users and the
	 * userNum increment.
	 */
	private static Object synchronizedP2P=new Object();
	/**
	 * JSON types carry a short payload length at offset 1 and UTF-8 JSON text from offset 3. Type
	 * 0x04 carries an int user id at 1. The method returns false on every path.
	 */
	public boolean DoP2P(byte[] buf) {
		short ProtocolLen=0;
		P2PUser user=null;
		P2PUser otherUser=null;
		switch (buf[0]) {
		case 0x01://登录
			ProtocolLen=DataConversion.getShort(buf,1);
			try {
				String str=new String(buf, 3, ProtocolLen, "UTF-8");
				try {
					JSONObject json=new JSONObject(str);
					
					loginProtocol.fromJson(json);
					// Name and password are compared after lowercasing both sides, so case is
					// ignored. A failed login gets no reply.
					if(loginProtocol.getLoginName().toLowerCase().equals(server.loginName.toLowerCase())&&
							loginProtocol.getPassword().toLowerCase().equals(server.password.toLowerCase()))
					{
						synchronized (synchronizedP2P) {
							user=server.managerP2PUser.getUser(socketAddress);
							// A repeat login from the same address reuses the existing user and
							// its id. The local socket info sent in the new login is then not
							// stored.
							if(user==null) {
								user=new P2PUser(server.managerP2PUser);
								userNum++;
								user.setId(userNum);
								user.setSocketAddress(socketAddress);
								user.setLocalSocketInfo(loginProtocol.getLocalSocketInfo());
								server.managerP2PUser.addUser(user);
							}
						}
						// Replies with type 1, carrying the user's id, ip and port.
						loginResultProtocol.setId(user.getId());
						loginResultProtocol.getSocketInfoProtocol().setIp(user.getIp());
						loginResultProtocol.getSocketInfoProtocol().setPort(user.getPort());
						server.sendData(1, loginResultProtocol, user.getSocketAddress());
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			break;
		case 0x02:
			ProtocolLen=DataConversion.getShort(buf,1);
			try {
				String str=new String(buf, 3, ProtocolLen, "UTF-8");
				try {
					JSONObject json=new JSONObject(str);
					
					getOtherInfoProtocol.fromJson(json);
					otherUser=server.managerP2PUser.getUser(getOtherInfoProtocol.getId());
					// Replies only if the target id exists and the requester is registered at this
					// address. Type 3 carries the target's local socket info plus its ip and port.
					if(otherUser!=null&&server.managerP2PUser.getUser(socketAddress)!=null){
						getOtherInfoResultProtocol.setId(otherUser.getId());
						getOtherInfoResultProtocol.setLocalSocketInfo(otherUser.getLocalSocketInfo());
						getOtherInfoResultProtocol.getSocketInfoProtocol().setIp(otherUser.getIp());
						getOtherInfoResultProtocol.getSocketInfoProtocol().setPort(otherUser.getPort());
						server.sendData(3, getOtherInfoResultProtocol, socketAddress);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			
			break;		
		case 0x04://打洞
			
			// Forwards the whole datagram, all byteLen bytes, unchanged to the target user's
			// address, but only if the sender is registered.
			int otherID=DataConversion.getInt(buf,1);
			otherUser=server.managerP2PUser.getUser(otherID);
			if(otherUser!=null&&server.managerP2PUser.getUser(socketAddress)!=null)
			{
				server.sendData(buf,byteLen, otherUser.getSocketAddress());
			}
			break;
		case 0x05://心跳包
			ProtocolLen=DataConversion.getShort(buf,1);
			try {
				String str=new String(buf, 3, ProtocolLen, "UTF-8");
				try {
					JSONObject json=new JSONObject(str);
					heartbeatProtocol.fromJson(json);
					user=server.managerP2PUser.getUser(socketAddress);
					// A heartbeat counts only when its JSON id equals the id of the user
					// registered at this address. It then refreshes the user's last time and is
					// echoed as type 5.
					if (user != null && user.getId() == heartbeatProtocol.getId()) {
						user.setLastTime();
						server.sendData(5, heartbeatProtocol, socketAddress);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			break;			
		
		case 10:
			ProtocolLen=DataConversion.getShort(buf,1);
			try {
				String str=new String(buf, 3, ProtocolLen, "UTF-8");
				// Logs the payload and answers with a fixed type 10 test reply.
				server.getLog().info("Test:"+str);
				P2PTestProtocol testProtocol=new P2PTestProtocol();
				testProtocol.setContent("ServerUDPTest");
				server.sendData(10, testProtocol, socketAddress);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		return false;
	}   
	/**
	 * 发送断开连接信息
	 */
	private byte[] disConnectInfo = new byte[11];
	
	
	/**
	 * Fills the reusable 11-byte disConnectInfo array with a 0x68 frame holding the
	 * identification, number 0 and len 0, then sends it to the given address.
	 */
	public void sendDisConnectInfo(int identification, SocketAddress socketAddress1) {
		disConnectInfo[0] = (byte) 0x68; // h
		DataConversion.putInt(disConnectInfo, identification, 1);
		int number = 0;
		DataConversion.putInt(disConnectInfo, number, 5);
		short len = 0;
		DataConversion.putShort(disConnectInfo, len, 9);
		server.sendData(disConnectInfo, 11, socketAddress1);
	}
	/**
	 * Scratch state kept as instance fields, so every run call on this task shares it. data has 19
	 * bytes: an 11-byte header plus the 8-byte sessionId, the largest reply built here.
	 */
	byte[] data = new byte[19];
	int number = 0;
	int identification;
	short len = 0;
	Integer identificationIngeger;
	UdpClient client;
	/**
	 * A static list shared by all tasks, used only while holding its own monitor.
	 */
	private static List<Integer> identificationList = new ArrayList<Integer>();

	/**
	 * run synchronizes on the returned Integer, so locking per identification depends on
	 * FastSearch handing back the same instance for the same value.
	 */
	public Integer getIdentificationIngeger(int tempIdentification) {
		synchronized (identificationList) {
			return FastSearch.getInteger(identificationList, tempIdentification);
		}
	}
	private static final long serialVersionUID = -722110620725687159L;
	private UDPServer server;
	/**
	 * buf holds up to 8192 bytes. byteLen and socketAddress stay unset until assigned for each
	 * datagram.
	 */
	public UdpReceThreadTask(UDPServer server) {
		this.server = server;
		buf = new byte[8192];
	}

	protected byte[] buf;

	/**
	 * The number of valid bytes in buf. Every length check compares the declared len against it.
	 */
	protected int byteLen;

	protected SocketAddress socketAddress;
	/**
	 * Read from session-header frames and used to find the client.
	 */
	long sessionId;
}
