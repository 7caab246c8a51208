/*
 * Base class for a connected client: it ties a MINA session to a cluster-wide client ID and to the
 * server ID of its handler, tracks which user is bound, and wraps protocol bodies as a JSON object
 * with "ID" and "body" keys before delivery. If the target client is on this server, delivery goes
 * through the local ClientManager. Otherwise a TransitServerProtocol is published on the Hazelcast
 * topic "topicTransit" plus the target server ID, the same topic each AbstractHandler subscribes
 * to for its own server. Binding and unbinding change the handler's user count, so bindUser and
 * unBind calls should be paired. Instance senders decide locality by comparing server IDs, while
 * the static senders check whether the local client registry holds the target.
 */
package cn.com.midelia.core.server;

import cn.com.midelia.core.protocol.transit.TransitServerProtocol;
import cn.com.midelia.core.server.mng.ClientManager;
import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.group.AnonymityReceiveGroupUser;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.customerservice.VisitorUser;
import cn.com.midelia.im.cluster.dto.server.ServerInfo;
import cn.com.midelia.im.cluster.dto.soft.ClientSoftMajorType;
import cn.com.midelia.im.cluster.server.ServerManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.BaseProtocol;

import com.hazelcast.core.ITopic;
import com.hazelcast.core.IdGenerator;

import java.util.HashMap;
import java.util.Map;

import org.apache.mina.core.session.IoSession;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * IClient的抽象类，实现一些公共方法
 * </p>
 * 
 */
public abstract class AbstractClient  implements IClient {

	private static final long serialVersionUID = -3326622313551493737L;

	/**
	 * 当前连接
	 */
	protected IoSession session;

	/**
	 * IP
	 */
	protected String ip;

	/**
	 * 端口
	 */
	protected Integer port;

	/**
	 * 用户ID
	 */
	protected int userID = -1;

	/**
	 * 用户类型
	 * 0 用户
	 * 1 游客
	 * 2 匿名群组
	 */
	protected int userType = 0;
	
	/**
	 * 企业ID
	 */
	protected int corpID = -1;
	
	
	/**
	 * 客户端种类
	 */
	protected ClientSoftMajorType clientType;
	/**
	 * 客户端handler
	 */
	protected AbstractHandler handler;
	
	/**
	 * ID
	 */
	protected long clientID;
	
	/**
	 * ID
	 */
	protected long serverID;
	
	/**
	 * 
	 * 最后一次连接
	 */
	protected long lastActivation = System.currentTimeMillis();
	
	/**
	 * This is kept apart from clientType: it changes only through setClientSoftMajorType, while
	 * clientType is filled in by bindUser(User).
	 */
	protected ClientSoftMajorType clientSoftMajorType ;
	
	private boolean haveReceHis=false;
	
	/**
	 * Per-client key/value store, created on the first setData so a client that never stores data
	 * holds no map; access to it is not synchronized.
	 */
	private Map<String,Object> datas =null;
	
	/**
	 * peerIP and peerPort change only through their setters, separately from ip and port, which
	 * are parsed from the session's remote address.
	 */
	private String peerIP;//记录连接的ip信息
	
	private int peerPort;//记录连接的port信息

	/**
	 * 构造函数
	 * 
	 * @param session
	 * @param handler
	 */
	public AbstractClient(IoSession session, AbstractHandler handler) {
		// The session must be assigned before iniIPAndPort runs, because that method reads it.
		this.session = session;
		iniIPAndPort();
		// The class-level lock serializes ID generation within this JVM, and the Hazelcast
		// IdGenerator named "AbstractClient-ids" issues IDs unique across the cluster, so clientID
		// can identify this connection from any server.
		synchronized (AbstractClient.class) {
			com.hazelcast.core.HazelcastInstance hazeInstance = HazelcastObject
					.getHazelcastInstance();
			IdGenerator idGenerator = hazeInstance
					.getIdGenerator("AbstractClient-ids");
			clientID = idGenerator.newId();
		}

		this.handler = handler;
		// With a null handler, serverID stays 0; the bind methods also need a non-null handler,
		// because additionServerUser calls it directly.
		if (handler != null) {
			serverID = handler.getServerID();
		}
	}

	/**
	 * 绑定用户信息<br>
	 * 绑定用户应当到这里来
	 * 
	 * @param user
	 */
	public   synchronized void bindUser(User user) {
		// The handler's count goes up only when binding from the unbound state (userID -1), so
		// rebinding a bound client to another user does not count twice. Example: bind A, then
		// bind B, then unBind gives +1 and then -1 on the handler.
		if(userID == -1){
			additionServerUser();
		}
		this.userID = user.getId();
		this.userType = 0;
		// The User gets this connection's clientID and serverID, which the
		// sendTransitProtocol(..., User) overloads later read to route messages here.
		user.setServerClientID(clientID);
		user.setServerID(serverID);
		// This needs the user's state and its current client soft version to be non-null.
		this.clientType = user.getUserState().getCurrentClientSoftVersion().getClientSoftMajorType();
	}
	
	/**
	 * 解绑
	 */
	public synchronized void unBind() {
		// The count goes down only if the client was bound, so a second unBind leaves the count
		// alone; userType is not reset.
		if(userID != -1){
			subtractionServerUser();
		}
		this.userID = -1;
	}

	

	/**
	 * Visitor binding follows the same counting rule with userType 1, and no routing IDs are
	 * written back to the visitor.
	 */
	public synchronized void bindUser(VisitorUser visitorUser) {
		if(userID == -1){
			additionServerUser();
		}
		this.userID = visitorUser.getId();
		this.userType = 1;
	}
	
	/**
	 * Anonymity group binding follows the same counting rule with userType 2.
	 */
	public synchronized void bindUser(AnonymityReceiveGroupUser anonymityReceiveGroupUser) {
		if(userID == -1){
			additionServerUser();
		}
		this.userID = anonymityReceiveGroupUser.getId();
		this.userType = 2;
	}
	
	/**
	 * 初始化ip和端口
	 */
	private void iniIPAndPort() {
		// With no session, ip and port stay null, and getIP and getPort try the parse again on
		// each call.
		if (session != null) {
			String ipinfo[] = session.getRemoteAddress().toString().split(":(?=[^:]*$)");
			if (ipinfo.length > 0) {
				if (ipinfo[0].length() > 1) {
					ipinfo[0] = ipinfo[0].substring(1);
				}
				this.ip = ipinfo[0];
			}
			if (ipinfo.length > 1) {
				// Integer.parseInt throws NumberFormatException on non-numeric text; it is not
				// caught here, so it reaches the caller, including the constructor.
				port = Integer.parseInt(ipinfo[1]);
			}
		}
	}
	
	/**
	 * 取得IP
	 * 
	 * @return
	 */
	public String getIP() {
		// The parse runs again while ip is still null, as after construction without a session.
		if (ip == null) {
			iniIPAndPort();
		}
		return ip;
	}

	/**
	 * 取的端口
	 * 
	 * @return
	 */
	public Integer getPort() {
		if (port == null) {
			iniIPAndPort();
		}
		return port;
	}

	/**
	 * 取得用户
	 * 
	 * @return
	 */
	public User getUser() {
		// The result is null when the client is unbound and also when a visitor or anonymity group
		// user is bound, because UserManager is consulted only for userType 0.
		if (userID == -1) {
			return null;
		}
		if(this.userType == 0){
			return UserManager.getUser(userID);
		}
		return null;
	}

	/**
	 * 取得用户信息
	 * @return
	 */
	public UserInfo getUserInfo() {
		// The binding is not checked, so an unbound client asks UserInfoManager for userID -1.
		return UserInfoManager.getInstance().getUserInfoAndDB(userID);
	}

	/**
	 * 设置活跃，主要是最后操作时间便于清除连接
	 */
	public void active() {
		// getLastActivation returns this timestamp; before the first call it holds the
		// construction time.
		lastActivation = System.currentTimeMillis();
	}

	/**
	 * 发送信息给客户端
	 * @param protocol		协议号
	 * @param o				JSONString
	 */
	public void sendProtocol(int protocol, String o) {
		// The string is parsed as JSON, wrapped with its protocol number, and handed to IClient's
		// sendProtocol(String). Invalid JSON is printed and nothing is sent. Example: protocol 5
		// with "{\"a\":1}" sends an object whose ID is 5 and whose body is {"a":1}.
		try {
			JSONObject body = null;
			try {
				body = new JSONObject(o);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			// 转换成协议
			JSONObject json = new JSONObject();
			if (body != null) {
				try {
					json.put("ID", protocol);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					json.put("body", body);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				String str = json.toString();
				this.sendProtocol(str);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 给指定客户端发信息
	 * @param protocol		协议号
	 * @param o				协议体
	 */
	public void sendProtocol(int protocol, BaseProtocol o) {
		// Here the body comes from o.toJson(). A null body sends nothing, and a null o throws
		// NullPointerException inside the try, where it is printed and not rethrown.
		try {
			JSONObject body = null;
			body = o.toJson();
			// 转换成协议
			JSONObject json = new JSONObject();
			if (body != null) {
				try {
					json.put("ID", protocol);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					json.put("body", body);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				String str = json.toString();
				this.sendProtocol(str);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True once any kind of user is bound, since an unbound client holds -1.
	 */
	public boolean valid() {
		return userID >= 0;
	}

	/**
	 * @return clientID  
	 */
	public long getClientID() {
		return clientID;
	}

	/**
	 * @return serverID  
	 */
	public long getServerID() {
		return serverID;
	}

	/**
	 * The wrapping matches sendProtocol, but the JSON text is returned. A null body or any
	 * exception gives "", and the transit senders below pass that "" on as the message.
	 */
	public String getSendProtocol(int protocol, BaseProtocol o) {
		try {
			JSONObject body = null;
			body = o.toJson();
			// 转换成协议
			JSONObject json = new JSONObject();
			if (body == null) {
				return "";
			} else {
				try {
					json.put("ID", protocol);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					json.put("body", body);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				return json.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Invalid JSON in o reaches the outer catch and gives "".
	 */
	public String getSendProtocol(int protocol, String o) {
		try {
			// 生成请求协议
			JSONObject body = new JSONObject(o);
			// 转换成协议
			JSONObject json = new JSONObject();
			if (body == null) {
				return "";
			} else {
				try {
					json.put("ID", protocol);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					json.put("body", body);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				return json.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * <b>Summary: </b> sendTransitProtocol
	 * 
	 * @param protocol
	 */
	public boolean sendTransitProtocol(int protocol, BaseProtocol o, User user) {
		// The User overloads fix the receiver user type at 0 and take the target client and server
		// IDs recorded on the User by bindUser.
		return sendTransitProtocol(protocol, o, user.getId(), 0,
				user.getServerClientID(), user.getServerID());
	}

	/**
	 * The safety variants also carry sendID and the protocol number, which end up in
	 * safetySendProtocol locally or in the transit packet remotely.
	 */
	public boolean safetySendTransitProtocol(int protocol, BaseProtocol o, User user,int sendID) {
		return safetySendTransitProtocol(protocol, o, user.getId(), 0,
				user.getServerClientID(), user.getServerID(),sendID);
	}

	/**
	 * <b>Summary: </b> sendTransitProtocol
	 * 
	 * @param protocol
	 * @param o
	 */
	public boolean sendTransitProtocol(int protocol, BaseProtocol o,
			int receUserID, int userType, long receClientID, long receServerID) {
		// The body is built by getSendProtocol, so a failed build sends "".
		String str =this.getSendProtocol(protocol, o);
		return sendTransitProtocol(str, receUserID, userType, receClientID,
				receServerID);
	}
	
	public boolean safetySendTransitProtocol(int protocol, BaseProtocol o,
			int receUserID, int userType, long receClientID, long receServerID,int sendID) {
		String str =this.getSendProtocol(protocol, o);
		return safetySendTransitProtocol(str, receUserID, userType, receClientID,
				receServerID,sendID,protocol);
	}

	/**
	 * <b>Summary: </b> sendTransitProtocol
	 * 
	 * @param protocol
	 */
	public boolean sendTransitProtocol(int protocol, String o, User user) {
		return sendTransitProtocol(protocol, o, user.getId(), 0,
				user.getServerClientID(), user.getServerID());
	}

	/**
	 * <b>Summary: </b> sendTransitProtocol
	 * 
	 * @param protocol
	 * @param o
	 */
	public boolean sendTransitProtocol(int protocol, String o, int receUserID,
			int receUserType, long receClientID, long receServerID) {

		String str =this.getSendProtocol(protocol, o);
		return sendTransitProtocol(str, receUserID, receUserType, receClientID,
				receServerID);
	}

	/**
	 * <b>Summary: </b> sendTransitProtocol
	 * @param str
	 * @param user
	 */
	public boolean sendTransitProtocol(String str, User user) {
		return sendTransitProtocol(str, user.getId(), 0,
				user.getServerClientID(), user.getServerID());
	}
	public boolean safetySendTransitProtocol(String str, User user,int sendID,int protocol) {
		return safetySendTransitProtocol(str, user.getId(), 0,
				user.getServerClientID(), user.getServerID(),sendID,protocol);
	}

	/**
	 * <b>Summary: </b> sendTransitProtocol
	 * @param str
	 * @param receUserID
	 */
	public boolean sendTransitProtocol(String str, int receUserID,
			int receUserType, long receClientID, long receServerID) {
			
		// For a target on this same server, false is returned when ClientManager does not hold the
		// client. For another server, true is returned right after publishing, without knowing
		// whether the message arrived.
		if (this.serverID == receServerID) {
			// 服务器在一台得机器上
			IClient receClient = ClientManager.getClient(receClientID);
			if (receClient != null) {
				receClient.sendProtocol(str);
				return true;
			} else {
				return false;
			}
		} else {
			// 服务器不在一台机器上
			TransitServerProtocol transitServerProtocol = new TransitServerProtocol();
			transitServerProtocol.setContent(str);
			transitServerProtocol.setReceClientID(receClientID);
			transitServerProtocol.setReceServerID(receServerID);
			transitServerProtocol.setReceUserID(receUserID);
			transitServerProtocol.setReceUserType(receUserType);
			transitServerProtocol.setSendClientID(this.clientID);
			transitServerProtocol.setSendServerID(this.serverID);
			transitServerProtocol.setSendUserID(this.userID);
			sendTransitServerProtocol(transitServerProtocol);

			return true;
		}
	}
	public boolean safetySendTransitProtocol(String str, int receUserID,
			int receUserType, long receClientID, long receServerID,int sendID,int protocol) {
		
		// Local delivery goes through safetySendProtocol with sendID and the protocol number
		// instead of plain sendProtocol.
		if (this.serverID == receServerID) {
			// 服务器在一台得机器上
			IClient receClient = ClientManager.getClient(receClientID);
			if (receClient != null) {
				receClient.safetySendProtocol(str, sendID, protocol);
				return true;
			} else {
				return false;
			}
		} else {
			// 服务器不在一台机器上
			TransitServerProtocol transitServerProtocol = new TransitServerProtocol();
			transitServerProtocol.setContent(str);
			transitServerProtocol.setReceClientID(receClientID);
			transitServerProtocol.setReceServerID(receServerID);
			transitServerProtocol.setReceUserID(receUserID);
			transitServerProtocol.setReceUserType(receUserType);
			transitServerProtocol.setSendClientID(this.clientID);
			transitServerProtocol.setSendServerID(this.serverID);
			// Unlike the plain variant, the remote packet sets needSave to true and records the
			// protocol number; sendID is not put into the packet.
			transitServerProtocol.setNeedSave(true);
			transitServerProtocol.setProtocol(protocol);
			transitServerProtocol.setSendUserID(this.userID);
			sendTransitServerProtocol(transitServerProtocol);

			return true;
		}
	}

	/**
	 * <b>Summary: </b> sendTransitServerProtocol
	 * @param transitServerProtocol
	 */
	public void sendTransitServerProtocol(
			TransitServerProtocol transitServerProtocol) {
		// The message is published only when ServerManager knows the receiving server; otherwise
		// it is dropped without notice. The topic name matches the one AbstractHandler subscribes
		// to for that server ID.
		ServerInfo serverInfo = ServerManager.getInstance().getServerInfo(
				transitServerProtocol.getReceServerID());
		if (serverInfo != null) {
			com.hazelcast.core.HazelcastInstance hazeInstance = HazelcastObject
					.getHazelcastInstance();
			ITopic<TransitServerProtocol> topicTransit = hazeInstance
					.getTopic("topicTransit"+String.valueOf(transitServerProtocol.getReceServerID()));
			topicTransit.publish(transitServerProtocol);
		}

	}

	/**
	 * Static copy of getSendProtocol with the same "" results, for callers that have no client
	 * instance.
	 */
	public static String staticGetSendProtocol(int protocol, BaseProtocol o) {
		try {
			JSONObject body = null;
			body = o.toJson();
			// 转换成协议
			JSONObject json = new JSONObject();
			if (body == null) {
				return "";
			} else {
				try {
					json.put("ID", protocol);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					json.put("body", body);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				return json.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String staticGetSendProtocol(int protocol, String o) {
		try {
			// 生成请求协议
			JSONObject body = new JSONObject(o);
			// 转换成协议
			JSONObject json = new JSONObject();
			if (body == null) {
				return "";
			} else {
				try {
					json.put("ID", protocol);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					json.put("body", body);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				return json.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * <b>Summary: </b> staticSendTransitProtocol
	 * 
	 * @param protocol
	 */
	public static boolean staticSendTransitProtocol(int protocol,
			BaseProtocol o, User user) {
		// The static User overload routes like the instance one: user type 0, with client and
		// server IDs read from the User.
		return staticSendTransitProtocol(protocol, o, user.getId(), 0,
				user.getServerClientID(), user.getServerID());
	}

	/**
	 * 分服务器别发送
	 * @param protocol
	 * @param o
	 * @param receUserID
	 * @param receUserType
	 * @param receClientID
	 * @param receServerID
	 * @return
	 */
	public static boolean staticSendTransitProtocol(int protocol,
			BaseProtocol o, int receUserID, int receUserType, long receClientID,
			long receServerID) {
		String str = staticGetSendProtocol(protocol,o);
		return staticSendTransitProtocol(str, receUserID, receUserType,
				receClientID, receServerID);
	}
	/**
	 * This capital-S static method has the same routing as the other User overloads, but takes a
	 * JSON string body.
	 */
	public static boolean SendTransitProtocol(int protocol,
			String o, User user) {
		return staticSendTransitProtocol(protocol, o, user.getId(), 0,
				user.getServerClientID(), user.getServerID());
	}
	/**
	 * <b>Summary: </b> staticSendTransitProtocol
	 * @param protocol
	 * @param o
	 * @param receUserID
	 * @param receUserType
	 * @param receClientID
	 * @param receServerID
	 * @return          
	 */
	public static boolean staticSendTransitProtocol(int protocol,
			String o, int receUserID, int receUserType, long receClientID,
			long receServerID) {
		String str = staticGetSendProtocol(protocol, o);
		return staticSendTransitProtocol(str, receUserID, receUserType,
				receClientID, receServerID);
	}
	
	/**
	 * <b>Summary: </b> staticSendTransitProtocol
	 * 
	 * @param str
	 */
	public static boolean staticSendTransitProtocol(String str, User user) {
		return staticSendTransitProtocol(str, user.getId(), 0,
				user.getServerClientID(), user.getServerID());
	}
	
	/**
	 * The zip User overload always sends with needSave false.
	 */
	public static boolean staticSendTransitProtocolZip(String str,byte[] zipdata,User user) {
		return staticSendTransitProtocolZip(str, zipdata, user.getId(), 0,
				user.getServerClientID(), user.getServerID(),false);
	}
	
	/**
	 * Locality here depends on whether the local ClientManager holds receClientID, not on server
	 * IDs, so a target missing locally is published to the topic for receServerID. The method
	 * returns true in both cases. The remote packet carries no sender IDs, so they arrive as 0.
	 */
	public static boolean staticSendTransitProtocol(String str, int receUserID,
			int receUserType, long receClientID, long receServerID) {

		IClient receClient = ClientManager.getClient(receClientID);
		if (receClient != null) {
			// 本台机器上
			receClient.sendProtocol(str);

		} else {
			// 服务器不在一台机器上

			TransitServerProtocol transitServerProtocol = new TransitServerProtocol();
			transitServerProtocol.setContent(str);
			transitServerProtocol.setReceClientID(receClientID);
			transitServerProtocol.setReceServerID(receServerID);
			transitServerProtocol.setReceUserID(receUserID);
			transitServerProtocol.setReceUserType(receUserType);
			
			 
			staticSendTransitServerProtocol(transitServerProtocol);

		}
		return true;
	}
	
	/*
	 * 用于zip数据发送
	 * @param receUserID
	 * @param receUserType
	 * @param receClientID
	 * @param receServerID
	 * @param needSave
	 * @return
	 */
	public static boolean staticSendTransitProtocolZip(String str, byte[] zipdata,int receUserID,
			int receUserType, long receClientID, long receServerID,boolean needSave) {

		// Locally, ZipSendProtocol is called with -1 for both int arguments; remotely, the packet
		// sets zip to true and carries zipdata and needSave.
		IClient receClient = ClientManager.getClient(receClientID);
		if (receClient != null) {
			// 本台机器上
			receClient.ZipSendProtocol(str,-1,-1,zipdata, needSave);
			
		} else {
			// 服务器不在一台机器上
			TransitServerProtocol transitServerProtocol = new TransitServerProtocol();
			transitServerProtocol.setContent(str);
			transitServerProtocol.setReceClientID(receClientID);
			transitServerProtocol.setReceServerID(receServerID);
			transitServerProtocol.setReceUserID(receUserID);
			transitServerProtocol.setReceUserType(receUserType);
			
			transitServerProtocol.setZip(true);
			transitServerProtocol.setZipData(zipdata);
			transitServerProtocol.setNeedSave(needSave);
			staticSendTransitServerProtocol(transitServerProtocol);

		}
		return true;
	}
	
	
	/**
	 * Static counterpart of sendTransitServerProtocol, with the same server check and topic name.
	 */
	public static void staticSendTransitServerProtocol(TransitServerProtocol transitServerProtocol) {
		ServerInfo serverInfo = ServerManager.getInstance().getServerInfo(transitServerProtocol.getReceServerID());
		if (serverInfo != null) {
			com.hazelcast.core.HazelcastInstance hazeInstance = HazelcastObject.getHazelcastInstance();
			ITopic<TransitServerProtocol> topicTransit = hazeInstance
					.getTopic("topicTransit"+String.valueOf(transitServerProtocol.getReceServerID()));
			topicTransit.publish(transitServerProtocol);
		}

	}

	public int getUserID() {
		return userID;
	}

	public int getUserType() {
		return userType;
	}
	
	public ClientSoftMajorType getClientType() {
		return clientType;
	}

	/**  
	 * @return lastActivation  
	 */
	public long getLastActivation() {
		return lastActivation;
	}
	
	/**
	 * 服务器端用户数增加
	 */
	private  void additionServerUser(){
		// The handler passed to the constructor must be non-null here.
		handler.additionServerUser();
	}
	/**
	 * 服务器端用户数减少
	 */
	private void subtractionServerUser(){
		handler.subtractionServerUser();
	}

	@Override
	public int getCorpID() {
		return corpID;
	}

	/**  
	 * @param corpID the corpID to set  
	 */
	public void setCorpID(int corpID) {
		this.corpID = corpID;
	}

	/**  
	 * @return clientSoftMajorType  
	 */
	public ClientSoftMajorType getClientSoftMajorType() {
		return clientSoftMajorType;
	}

	/**  
	 * @param clientSoftMajorType the clientSoftMajorType to set  
	 */
	public void setClientSoftMajorType(ClientSoftMajorType clientSoftMajorType) {
		this.clientSoftMajorType = clientSoftMajorType;
	}

	/**  
	 * @return haveReceHis  
	 */
	public boolean isHaveReceHis() {
		return haveReceHis;
	}

	/**  
	 * @param haveReceHis the haveReceHis to set  
	 */
	public void setHaveReceHis(boolean haveReceHis) {
		this.haveReceHis = haveReceHis;
	}

	@Override
	public void setData(String dataName, Object data) {
		// The map is created on the first write.
		if(datas==null){
			datas=new HashMap<String, Object>();
		}
		datas.put(dataName, data);
	}

	@Override
	public Object getData(String dataName) {
		// With no map yet, null is returned without creating one.
		if(datas==null){
			return null;
		}
		return datas.get(dataName);
	}

	@Override
	public void deleteData(String dataName) {
		if(datas==null){
			return;
		}
		datas.remove(dataName);
	}

	/**  
	 * @return peerIP  
	 */
	public String getPeerIP() {
		return peerIP;
	}

	/**  
	 * @param peerIP the peerIP to set  
	 */
	public void setPeerIP(String peerIP) {
		this.peerIP = peerIP;
	}

	/**  
	 * @return peerPort  
	 */
	public int getPeerPort() {
		return peerPort;
	}

	/**  
	 * @param peerPort the peerPort to set  
	 */
	public void setPeerPort(int peerPort) {
		this.peerPort = peerPort;
	}

}
