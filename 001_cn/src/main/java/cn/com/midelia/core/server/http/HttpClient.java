/*
 * Buffers outgoing messages for an HTTP long-poll client. sendProtocol appends each JSON fragment
 * to protocolArray. If a request is parked in ctxLast/reqLast/charsetLast, that request is
 * consumed and answered at once with {"sessionid":...,"data":[...]}, optionally wrapped as a JSONP
 * call. Otherwise the data stays buffered and haveSendData is set. getSendProtocol drains the
 * buffer, clears the safety records and returns their SafetyItem objects to a static pool shared
 * by all clients. doSaveSafetyItem persists the records that are still held. The instance methods
 * that touch this state are synchronized on the client.
 */
package cn.com.midelia.core.server.http;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.andriod.AndroidUser;
import cn.com.midelia.im.cluster.andriod.AndroidUserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.dto.soft.ClientSoftMajorType;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Pattern;

import org.apache.mina.core.session.IoSession;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient extends AbstractClient {
	private static final long serialVersionUID = -9027359358667407657L;

	private static final Pattern CALLBACK_PATTERN = Pattern
			.compile("[A-Za-z_$][\\w$]*(?:\\.[A-Za-z_$][\\w$]*)*");

	/**
	 * A random UUID per client, echoed in every response body.
	 */
	private String sessionID = UUID.randomUUID().toString();
	/**
	 * Holds fragments joined by commas, without brackets. getSendProtocol adds the brackets.
	 */
	private StringBuffer protocolArray = new StringBuffer();
	private boolean disConnected;

	private boolean haveSendData = false;

	private boolean refresh = false;
	private long refreshTime = 0;
	public boolean isRefresh() {
		return refresh;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

	public long getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(long refreshTime) {
		this.refreshTime = refreshTime;
	}

	private long beginWaitTime;

	public long getBeginWaitTime() {
		return beginWaitTime;
	}

	public void setBeginWaitTime(long beginWaitTime) {
		this.beginWaitTime = beginWaitTime;
	}

	private List<SafetyItem> safetyList = new ArrayList<SafetyItem>();

	/**
	 * Holds one parked request. sendProtocol uses it at most once.
	 */
	protected ChannelHandlerContext ctxLast;
	protected HttpRequest reqLast;
	protected String charsetLast;
	protected String isCSLast;
	protected String callbackLast;
	protected WebSocketServerHandler webSocketServerHandler;

	public HttpClient(IoSession session, HttpHandler handler) {
		super(session, handler);
	}

	/**
	 * @description 缓存数据；若有挂起的请求则立即响应，发送失败时将数据放回缓存
	 */
	@Override
	public synchronized void sendProtocol(String data) {
		try {
			// The comma goes only between fragments. Sending "a" then "b" gives "a,b", which is
			// drained as "[a,b]".
			if (protocolArray.length() == 0) {
				protocolArray.append(data);
			} else {
				protocolArray.append(",");
				protocolArray.append(data);
			}
			String sendTempData = null;
			try{
				// All three fields must be present. They are cleared before sending, so a second
				// message cannot answer the same request.
				if (ctxLast != null && reqLast != null && charsetLast != null) {
					ChannelHandlerContext ctxTemp = ctxLast;
					HttpRequest reqTemp = reqLast;
					String charsetTemp = charsetLast;
					ctxLast = null;
					reqLast = null;
					charsetLast = null;
					// If the parked channel has closed, the request is dropped and the data waits
					// for the next poll.
					if (ctxTemp.getChannel().isConnected()) {
						StringBuffer json = new StringBuffer();
						json.append("\"sessionid\":\"");
						json.append(this.getSessionID());
						json.append("\"");
						json.append(",\"data\":");
						sendTempData=this.getSendProtocol();
						json.append(sendTempData);
						String sendProtocol="";
						// Plain JSON is sent when isCSLast is non-empty or the callback is not a
						// dotted identifier. Otherwise the body is wrapped, e.g. callback "cb.f"
						// gives cb.f({...}).
						if((isCSLast!=null&&!isCSLast.equals(""))||!isValidCallback(callbackLast)){
							sendProtocol = "{"+json.toString()+"}";
						}else{
							sendProtocol = callbackLast+"({"+json.toString()+"})";
						}
						webSocketServerHandler.sendHttpResponse(ctxTemp, reqTemp, sendProtocol, charsetTemp);
						return;
					}
				}
			}catch(Exception e){
				// Only when the buffer was already drained (sendTempData set) is the drained text
				// put back in front. A failure before draining leaves the buffer untouched.
				if(sendTempData!=null){
					if (protocolArray.length() == 0) {
						protocolArray.append(sendTempData);
					} else {
						StringBuffer protocolArray1=new StringBuffer();
						protocolArray1.append(sendTempData);
						protocolArray1.append(",");
						protocolArray1.append(protocolArray.toString());
						protocolArray=protocolArray1;
					}
				}
			}
			// Reached when nothing was parked, the channel was closed or sending failed; the
			// successful send returned earlier.
			haveSendData = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized void safetySendProtocol(String data, int sendID, int protocol) {
		// The item may be a reused pool object; every field is overwritten below.
		SafetyItem safetyItem = HttpClient.getSafetyItem();
		safetyItem.data = data;
		safetyItem.sendID = sendID;
		safetyItem.protocol = protocol;
		safetyList.add(safetyItem);
		this.sendProtocol(data);
	}

	/**
	 * @description zipdata 不使用，直接发送原始数据
	 */
	@Override
	public synchronized void ZipSendProtocol(String data, int sendID, int protocol, byte[] zipdata, boolean safety) {
		if(safety){
			this.safetySendProtocol(data, sendID, protocol);
		}else{
			this.sendProtocol(data); 
		}
	}

	public boolean checkHaveSendData() {
		return haveSendData;
	}

	/**
	 * Requires identifiers joined by dots. A null callback is invalid.
	 */
	private static boolean isValidCallback(String callback) {
		return callback != null && CALLBACK_PATTERN.matcher(callback).matches();
	}

	/**
	 * @description 以JSON数组形式返回缓存的数据并清空缓存
	 */
	public synchronized String getSendProtocol() {
		// Android clients also clear the protocols queued on their AndroidUser. It is written back
		// to the manager only when clearSendProtocol returns true.
		if(clientSoftMajorType!=null&&clientSoftMajorType.intValue()==ClientSoftMajorType.getAndroidClient().intValue()){
			AndroidUser androidUser = AndroidUserManager.getInstance().getPhoneUser(this.userID);
			if (androidUser != null) {
				if(androidUser.clearSendProtocol()){
					AndroidUserManager.getInstance().putPhoneUser(androidUser); 
				}
			}
		}
		// Drained items go back to the pool and the list is emptied. A doSaveSafetyItem call after
		// a drain therefore saves nothing.
		for (int i = safetyList.size() - 1; i >= 0; i--) {
			SafetyItem safetyItem = safetyList.get(i);
			HttpClient.recoverSafetyItem(safetyItem);
		}
		safetyList.clear();
		haveSendData = false;
		String protocolsJson ="["+protocolArray.toString()+"]"; 
		protocolArray= new StringBuffer();
		return protocolsJson;
	}

	public boolean isDisConnected() {
		return disConnected;
	}

	@Override
	public synchronized void disConnect(int type) {
		this.disConnected = false;
		((HttpHandler) handler).httpDisconnect(this);
	}

	public String getSessionID() {
		return sessionID;
	}

	/**
	 * A concurrent, unbounded pool shared by every HttpClient instance.
	 */
	protected static Queue<SafetyItem> safetyItemQueue = new LinkedBlockingQueue<SafetyItem>();

	public static SafetyItem getSafetyItem() {
		SafetyItem safetyItem = HttpClient.safetyItemQueue.poll();
		if (safetyItem == null) {
			safetyItem = new SafetyItem();
		}
		return safetyItem;
	}

	public static void recoverSafetyItem(SafetyItem safetyItem) {
		HttpClient.safetyItemQueue.offer(safetyItem);
	}

	/**
	 * Saves only for a positive userID with user type 0. Each item's data is parsed and its "body"
	 * object is saved with sendID, userID and protocol. Items that fail to parse are printed and
	 * skipped. The list is cleared in every case, and these items are not returned to the pool.
	 */
	public synchronized void doSaveSafetyItem() {
		if (this.getUserID() > 0 && this.getUserType() == 0) {
			for (int i = 0; i < safetyList.size(); i++) {
				try {
					SafetyItem safetyItem = safetyList.get(i);
					JSONObject json;
					json = new JSONObject(safetyItem.data);
					JSONObject body = json.getJSONObject("body");
					SaveReadyToSendProtocol
							.save(safetyItem.sendID, userID, safetyItem.protocol, body.toString(), 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		safetyList.clear();
	}

	public void setSocketAddress(SocketAddress socketAddress) {
		port = 0;
		// The split is made at the last colon, so "/host:5000" gives "/host" and "5000". The
		// leading character is then stripped to leave "host".
		String[] ipinfo = socketAddress.toString().split(":(?=[^:]*$)");
		if (ipinfo.length > 0) {
			if (ipinfo[0].length() > 1) {
				ipinfo[0] = ipinfo[0].substring(1);
			}

			ip = ipinfo[0];
		}
		// Without a colon, the port stays 0.
		if (ipinfo.length > 1) {
			port = Integer.parseInt(ipinfo[1]);
		}
	}

	@Override
	public long getMaxTimeout() {
		return 1000 * 60 * 15;
	}
}
