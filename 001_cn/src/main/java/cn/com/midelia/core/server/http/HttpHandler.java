/*
 * Serves long-polling HTTP chat clients. Each request is matched by its sessionid parameter to an
 * HttpClient held in sessions; if there is none, a new client is created and registered with
 * ClientManager. Any data parameter goes to the command manager, and the reply carries the session
 * id plus the client's queued outgoing data, as bare JSON when CS is set or as a JSONP call
 * otherwise. A request with wait=true and nothing queued is parked on the client instead of being
 * answered. Every request records its session id in a web or mobile watch list, and checkevent
 * later drains these lists to disconnect idle sessions and to send heartbeats to parked clients.
 */
package cn.com.midelia.core.server.http;

import cn.com.midelia.core.command.IManageCommand;
import cn.com.midelia.core.protocol.transit.TransitServerProtocol;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.core.server.AbstractHandler;
import cn.com.midelia.core.server.IClient;
import cn.com.midelia.core.server.mng.ClientManager;
import cn.com.midelia.csm.model.biz.IVisitorLogonBiz;
import cn.com.midelia.csm.model.po.VisitorLogon;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.andriod.AndroidUser;
import cn.com.midelia.im.cluster.andriod.AndroidUserManager;
import cn.com.midelia.im.cluster.cache.group.AnonymityReceiveGroupManager;
import cn.com.midelia.im.cluster.customerservice.VisitorUser;
import cn.com.midelia.im.cluster.customerservice.VisitorUserManager;
import cn.com.midelia.im.cluster.dto.soft.ClientSoftMajorType;
import cn.com.midelia.im.cluster.logic.support.SendVisitInfoToCustomerService;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.cluster.user.UserStateEnum;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.VisitInfoProtocol;
import cn.com.midelia.im.protocol.login.HeartbeatProtocol;
import cn.com.midelia.wyt.db.SpringContext;

import com.hazelcast.core.Message;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.QueryStringDecoder;
import org.jboss.netty.handler.codec.http.multipart.HttpPostRequestDecoder;

/*
 * 公司聊天数据处理
 * 1.异步处理
 * */
public class HttpHandler extends AbstractHandler {
	public HttpHandler(IManageCommand manageCommand, long serverID) {
		super(manageCommand, serverID);
		// Replaces the inherited sleepInterval with 5000.
		this.sleepInterval = 5000;
	}

	/**
	 * Keyed by the session id the client echoes back. Both request lookup and checkevent resolve
	 * ids through this map, so a removed entry makes later ids in the watch lists resolve to null
	 * and be skipped.
	 */
	private Map<String, HttpClient> sessions = new ConcurrentHashMap<String, HttpClient>(); //客户端
	/** 所有等待长连接的客户端 */
	private Map<String, HttpClient> waitingClients = new ConcurrentHashMap<String, HttpClient>();
	/**
	 * Live half of a double buffer. Requests append under the lock on this, and checkevent swaps
	 * the list into willOffList1Web under the same lock. An id is added once per request, so
	 * duplicates are normal.
	 */
	private List<String> willOffListWeb = new ArrayList<String>(); //注销客户端的队列
	/**
	 * Snapshot taken by checkevent; it stays null between a scan and the next swap.
	 */
	private List<String> willOffList1Web = null;
	/**
	 * Mobile counterpart, filled by requests that carry a non-empty CS parameter.
	 */
	private List<String> willOffListMobile = new ArrayList<String>(); //注销客户端的队列
	private List<String> willOffList1Mobile = null;
	/**
	 * Fetched lazily from SpringContext the first time a visitor logon needs closing.
	 */
	private IVisitorLogonBiz visitorLogonBiz;

	/**
	 * Handles one decoded HTTP request and ends in exactly one of four ways: a push-token reply, a
	 * refresh reply, parking the request for a later answer, or an immediate reply with the queued
	 * data.
	 */
	public void messageReceivednetty(ChannelHandlerContext ctx,
			HttpRequest req, QueryStringDecoder decoderGet,
			HttpPostRequestDecoder decoderPost) throws Exception {
		// 参数解析
		String pushDeviceToken = webSocketServerHandler.getParameter(decoderGet,
				decoderPost, "pushDeviceToken");
		// A push-token request skips sessions entirely. It answers with result 1 and the Android
		// user's pending protocol only when the stored device token matches; otherwise it answers
		// with result 0. A missing or non-numeric userId makes Integer.valueOf throw.
		if (pushDeviceToken != null && !pushDeviceToken.equals("")) {
			String userId = webSocketServerHandler.getParameter(decoderGet, decoderPost, "userId");
			AndroidUser androidUser = AndroidUserManager.getInstance().getPhoneUser(Integer.valueOf(userId));
			if (androidUser != null && androidUser.getDeviceToken().equals(pushDeviceToken)) {
				// Produces {"result":1,"data":<protocol>}. The append of an empty string adds
				// nothing.
				StringBuffer json = new StringBuffer();
				json.append("\"result\":");
				json.append("1");
				json.append("");
				json.append(",\"data\":");
				json.append(androidUser.getSendProtocol());
				String sendProtocol = "{" + json.toString() + "}";
				webSocketServerHandler.sendHttpResponse(ctx, req, sendProtocol, "UTF-8");
				return;
			}
			String sendProtocol = "{\"result\":0}";
			webSocketServerHandler.sendHttpResponse(ctx, req, sendProtocol, "UTF-8");
			return;
		}

		String sessionID = webSocketServerHandler.getParameter(decoderGet, decoderPost, "sessionid");
		String wait = webSocketServerHandler.getParameter(decoderGet, decoderPost, "wait");
		boolean canWait = false;
		// Only a case-insensitive "true" enables waiting; a missing or other value means an
		// immediate reply.
		if (wait != null && wait.toLowerCase().equals("true")) {
			canWait = true;
		}
		String data = webSocketServerHandler.getParameter(decoderGet, decoderPost, "data");
		String isCS = webSocketServerHandler.getParameter(decoderGet, decoderPost, "CS");
		String charset = webSocketServerHandler.getParameter(decoderGet, decoderPost, "charset");
		// The charset is passed through to sendHttpResponse, where a name other than utf-8 goes to
		// Charset.forName, so an unknown name throws there.
		if (charset == null || charset.equals("")) {
			charset = "UTF-8";
		}
		HttpClient httpClient;
		// 用户登录或初始化Session
		if (StringUtils.isBlank(sessionID)) {
			httpClient = new HttpClient(null, this);
			sessions.put(httpClient.getSessionID(), httpClient);
			httpClient.setSocketAddress(ctx.getChannel().getRemoteAddress());
			ClientManager.addClient(httpClient);
		} else {
			httpClient = sessions.get(sessionID);
			if (httpClient == null) {
				httpClient = new HttpClient(null, this);
				sessions.put(httpClient.getSessionID(), httpClient);
				httpClient.setSocketAddress(ctx.getChannel().getRemoteAddress());
				ClientManager.addClient(httpClient);
			}
		}
		String refresh = webSocketServerHandler.getParameter(decoderGet, decoderPost, "refresh");
		// Refresh marks the client and stamps the time, then replies with only the session id. It
		// dispatches no data and adds nothing to the watch lists.
		if (refresh != null && refresh.toLowerCase().equals("true")) {
			httpClient = sessions.get(httpClient.getSessionID());
			if (httpClient != null) {
				httpClient.setRefresh(true);
				httpClient.setRefreshTime(System.currentTimeMillis());
			}
			StringBuffer jsonRefresh = new StringBuffer();
			jsonRefresh.append("\"sessionid\":\"");
			jsonRefresh.append(httpClient.getSessionID());
			jsonRefresh.append("\"");

			String sendProtocolRefresh = "";
			if (isCS != null && !isCS.equals("")) {
				sendProtocolRefresh = "{" + jsonRefresh.toString() + "}";
			} else {
				sendProtocolRefresh = getCallback(decoderGet, decoderPost)
						+ "({" + jsonRefresh.toString() + "})";
			}
			webSocketServerHandler.sendHttpResponse(ctx, req, sendProtocolRefresh, charset);
			return;
		}
		// Data is dispatched only when it is longer than one character, so empty or
		// single-character data is ignored.
		if (data != null && data.length() > 1) {
			if (isCS != null && !isCS.equals("")) {
				manageCommand.doCommand(httpClient, data);
			} else {
				manageCommand.doCommand(httpClient, data);
			}
		}

		// Marks the client as active; checkevent compares getLastActivation against its timeouts.
		httpClient.active();

		// Takes the same lock checkevent holds while swapping lists, so an id cannot be appended
		// to a list that is being swapped out.
		synchronized (this) {
			if (isCS != null && !isCS.equals("")) {
				willOffListMobile.add(httpClient.getSessionID());
			} else {
				willOffListWeb.add(httpClient.getSessionID());
			}
		}

		// Parks the request only when waiting was asked for and nothing is queued. The previous
		// references are cleared, then the current context, request, charset and sanitized
		// callback are stored, and the id is queued for the heartbeat check.
		if (canWait && !httpClient.checkHaveSendData()) {
			httpClient.ctxLast = null;
			httpClient.reqLast = null;
			httpClient.isCSLast = null;
			httpClient.charsetLast = null;
			httpClient.callbackLast = null;
			httpClient.webSocketServerHandler = null;
			httpClient.ctxLast = ctx;
			httpClient.reqLast = req;
			httpClient.isCSLast = isCS;
			httpClient.charsetLast = charset;
			httpClient.callbackLast = getCallback(decoderGet, decoderPost);
			httpClient.webSocketServerHandler = webSocketServerHandler;
			httpClient.setBeginWaitTime(System.currentTimeMillis());
			willOffListHeartbeat.add(httpClient.getSessionID());
			return;
		}

		// Immediate reply of the form {"sessionid":"<id>","data":<queued protocol>}. Without CS it
		// is wrapped as callback({...}).
		StringBuffer json = new StringBuffer();
		json.append("\"sessionid\":\"");
		json.append(httpClient.getSessionID());
		json.append("\"");
		json.append(",\"data\":");
		json.append(httpClient.getSendProtocol());
		String sendProtocol = "";
		if (isCS != null && !isCS.equals("")) {
			sendProtocol = "{" + json.toString() + "}";
		} else {
			sendProtocol = getCallback(decoderGet, decoderPost)
					+ "({" + json.toString() + "})";
		}
		webSocketServerHandler.sendHttpResponse(ctx, req, sendProtocol, charset);
	}

	/**
	 * Keeps only word characters, '$' and '.', so the callback can only be a plain function path.
	 * For example, "a.b<x>()" becomes "a.bx" and "jQuery_12" is unchanged.
	 */
	private String getCallback(QueryStringDecoder decoderGet, HttpPostRequestDecoder decoderPost) {
		String callback = webSocketServerHandler.getParameter(decoderGet, decoderPost, "callback");
		if (callback == null) {
			return null;
		}
		return callback.replaceAll("[^\\w$.]", "");
	}

	@Override
	public void messageReceived(IoSession session, Object req) throws Exception {

	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause)
			throws Exception {
		if (session != null) {
			// Closes the session immediately, without flushing pending writes.
			session.close(true);
		}
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception {
		// Only sessions carrying a canWait attribute of true are considered. The waiting client is
		// found by the RemoteAddressInfo attribute and is disconnected with code 10 when it is not
		// refreshing and its refresh time is less than 3000 ms old.
		Object canWaitobj = session.getAttribute("canWait");
		if (canWaitobj != null) {
			Boolean canWait = (Boolean) canWaitobj;
			if (canWait.equals(true)) {
				String remoteAddressInfo = (String) session
						.getAttribute("RemoteAddressInfo");
				HttpClient client = waitingClients.get(remoteAddressInfo);
				if (client != null && !client.isRefresh()
						&& (System.currentTimeMillis() - client.getRefreshTime() < 3000)) {
					client.disConnect(10);
				}
			}
		}
	}

	public void onMessage(
			com.hazelcast.core.Message<TransitServerProtocol> topicMessage) {
		// Routes a cluster message to the local client with the receiver id. Messages that need
		// saving go through safetySendProtocol with the sender and protocol number; others are
		// sent as plain content. Nothing is sent when the client is not found here.
		TransitServerProtocol message = topicMessage.getMessageObject();
		IClient client = ClientManager.getClient(message.getReceClientID());
		if (client != null) {
			if (message.isNeedSave()) {
				client.safetySendProtocol(
						message.getContent(),
						message.getSendUserID(),
						message.getProtocol());
			} else {
				client.sendProtocol(message.getContent());
			}
		} else {
			if (message.isNeedSave()) {
			}
		}
	}

	@Override
	public void messageSent(IoSession session, Object message) throws Exception {

	}

	@Override
	public void sessionCreated(IoSession session) throws Exception {
		System.out.println("sessionCreated " + session);
	}

	@Override
	public void sessionIdle(IoSession session, IdleStatus status)
			throws Exception {

	}

	@Override
	public void sessionOpened(IoSession session) throws Exception {
		System.out.println("sessionOpened " + session);
	}

	public void httpDisconnect(HttpClient httpClient) {
		// The whole teardown is in one try block, so an exception at any step skips the remaining
		// steps, including unBind and removeClient, and is only printed.
		try {
			IClient client = httpClient;
			if (client != null) {
				sessions.remove(httpClient.getSessionID());
				// 如果是用户类型，删除User
				if (client.getUserType() == 0) {
					User user = client.getUser();
					if (user != null) {
						// The user is reset and deleted only when this client is the one the user
						// is currently bound to (same server id and server client id), so closing
						// an older connection does not take a user offline who has reconnected
						// elsewhere. Safety items are saved in either case.
						if (user.getServerID() == client.getServerID() && user.getServerClientID() == client.getClientID()){
							user.getUserState().setUserStateEnum(UserStateEnum.getOffline());
							user.getUserState().setCamera(false);
							user.getUserState().setIp("");
							user.getUserState().setPort(0);
							user.getUserState().setRemark("");
							user.getUserState().getCurrentClientSoftVersion().setClientSoftMajorType(ClientSoftMajorType.getNoneClient());
							UserManager.deleteUser(user.getId());
							UserStateLogic.changeState(client, user, null);
						}
						httpClient.doSaveSafetyItem();
					}
				}
				// 如果是访客类型，删除VisitorUser
				if (client.getUserType() == 1) {
					VisitorUserManager visitorUserManager = VisitorUserManager.getInstance();
					VisitorUser visitorUser = visitorUserManager.getVisitorUser(client.getUserID());
					if (visitorUser != null) {
						// This socket is removed first, so isonline reflects the remaining
						// connections. The leave time is stamped as HH:mm:ss. The visitor is
						// deleted if no connection remains, and is then re-added when the visit
						// state is above zero.
						visitorUser.deleteSocketInfo(client.getServerID(), client.getClientID());
						VisitInfoProtocol visitInfoProtocol = visitorUser.getVisitInfoProtocol();
						SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
						visitInfoProtocol.setLeaveTime(formatter.format(new Date()));
						if (!visitorUser.isonline()){
							visitorUserManager.deleteVisitorUser(visitorUser.getId());
						}
						visitorUser.setVisitInfoProtocol(visitInfoProtocol);
						if (visitInfoProtocol.getState() > 0) {
							VisitorUserManager.getInstance().addVisitorUser(visitorUser);
						}
						SendVisitInfoToCustomerService.send(visitorUser);
						// 更新访客登录信息
						Object data = client.getData("VisitorLogon");
						// The VisitorLogon client data holds the logon record id as an Integer.
						// Any other type is ignored, and the matching record gets its end time set
						// to now.
						if (data != null && data instanceof Integer) {
							if (visitorLogonBiz == null) {
								visitorLogonBiz = SpringContext.getInstance().getBean(IVisitorLogonBiz.class);
							}
							Integer visitorLogonId = (Integer) data;
							VisitorLogon logon = visitorLogonBiz.getVisitorLogon(visitorLogonId);
							if (logon != null) {
								logon.setEndTime(new Timestamp(System.currentTimeMillis()));
								visitorLogonBiz.saveOrUpdate(logon);
							}
						}
					}
				}
				// 如果是匿企参与人类型，删除AnonymityReceiveGroupUser
				if (client.getUserType() == 2) {
					AnonymityReceiveGroupManager.deleteAnonymityReceiveGroupUser(client.getClientID());
				}
				// Unbinding and removal from ClientManager happen for every user type, after the
				// type-specific cleanup.
				client.unBind();
				ClientManager.removeClient(client);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starting at 0 makes the first checkevent pass every interval test at once.
	 */
	private long lastCheckdisConnectWeb = 0; // 最后一次检测时间
	private long lastCheckdisConnectMobile = 0; // 最后一次检测时间

	private long lastCheckHeartbeat = 0; // 最后一次检测时间
	private String heartbeatProtocol = null;

	@Override
	public void checkevent() {
		// The heartbeat protocol is built on the first call and reused for every later heartbeat.
		if (HttpHandler.this.heartbeatProtocol == null) {
			HttpHandler.this.heartbeatProtocol = AbstractClient.staticGetSendProtocol(ConProtocol.conHeartbeat, new HeartbeatProtocol());;
		}

		if ((System.currentTimeMillis() - lastCheckHeartbeat) > 12000) {
			if(willOffListHeartbeat1 != null){
				for (int i = 0; i < willOffListHeartbeat1.size(); i++) {
					HttpClient httpClient = HttpHandler.this.sessions.get(willOffListHeartbeat1.get(i));
					// A heartbeat goes only to clients that still have nothing queued and have
					// been parked for more than 10000 ms. Clients that were answered in the
					// meantime are skipped.
					if(httpClient != null && !httpClient.checkHaveSendData() && (System.currentTimeMillis() - httpClient.getBeginWaitTime()) > 10000){
						httpClient.sendProtocol(heartbeatProtocol);
					} 
				}
				willOffListHeartbeat1 = null;
			}
			else{
				synchronized (this) {
					willOffListHeartbeat1 = willOffListHeartbeat;
					willOffListHeartbeat = new ArrayList<String>();
				}
			}
			lastCheckHeartbeat = System.currentTimeMillis();
		}
		if ((System.currentTimeMillis() - lastCheckdisConnectWeb) > 80000) {
			if(willOffList1Web != null){
				for (int i = 0; i < willOffList1Web.size(); i++) {
					HttpClient httpClient = HttpHandler.this.sessions.get(willOffList1Web.get(i));
					// A web client is disconnected only if it has had no activity for more than
					// 80000 ms at the time of the scan. Any request after the swap puts its id
					// back into the live list.
					if(httpClient != null && (System.currentTimeMillis() - httpClient.getLastActivation()) > 80000){
						httpClient.disConnect(11); 
					} 
				}
				willOffList1Web = null;
			}
			else{
				synchronized (this) {
					willOffList1Web = willOffListWeb;
					willOffListWeb = new ArrayList<String>();
				}
			}
			lastCheckdisConnectWeb = System.currentTimeMillis();
		}
		if ((System.currentTimeMillis() - lastCheckdisConnectMobile) > 540000) {
			if(willOffList1Mobile != null){
				for (int i = 0; i < willOffList1Mobile.size(); i++) {
					HttpClient httpClient = HttpHandler.this.sessions.get(willOffList1Mobile.get(i));
					// Mobile snapshots are scanned every 540000 ms, but the inactivity limit is
					// 480000 ms.
					if(httpClient != null  && (System.currentTimeMillis() - httpClient.getLastActivation()) > 480000){
						httpClient.disConnect(11);
					} 
				}
				willOffList1Mobile = null;
			}
			else{
				synchronized (this) {
					willOffList1Mobile = willOffListMobile;
					willOffListMobile = new ArrayList<String>();
				}
			}
			lastCheckdisConnectMobile = System.currentTimeMillis();
		}
	}

	public WebSocketServerHandler getWebSocketServerHandler() {
		return webSocketServerHandler;
	}

	public void setWebSocketServerHandler(WebSocketServerHandler webSocketServerHandler) {
		this.webSocketServerHandler = webSocketServerHandler;
	}

	/**
	 * Set by the WebSocketServerHandler constructor; messageReceivednetty uses it on every path,
	 * so it must be set before any request arrives.
	 */
	private WebSocketServerHandler webSocketServerHandler;
	/**
	 * Live heartbeat list, filled when a request is parked and swapped into willOffListHeartbeat1
	 * by checkevent.
	 */
	private List<String> willOffListHeartbeat = new ArrayList<String>();
	private List<String> willOffListHeartbeat1;

}
