/*
 * Gives one UDP peer ordered, acknowledged delivery of text messages. Outgoing strings become
 * UTF-8 or compressed bytes. packUdp cuts them into numbered packets of at most 512 bytes, which
 * stay in sendList until dataResult sees their acknowledgement, and checkSend resends stale ones.
 * Incoming packets are acknowledged and kept sorted in receList. checkReceUdpData joins them once
 * a run of consecutive numbers reaches an end packet, and the text goes to receDataQueue for the
 * server handler. Packet and safety objects come from static pools shared by every client.
 */
package cn.com.midelia.core.server.udp;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.util.DataConversion;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.mina.core.session.IoSession;
import org.json.JSONException;
import org.json.JSONObject;

public class UdpClient extends AbstractClient {

	private static final long serialVersionUID = 1L;

	
	/**
	 * Written into bytes 1 to 4 of each acknowledgement and disconnect datagram built here.
	 */
	private int identification;
	
	
	
	protected SocketAddress socketAddress;
	
	
	/**
	 * Packets awaiting acknowledgement, appended in send-number order; each synchronized send
	 * method appends all packets of one message in a single call, so they sit next to each other.
	 */
	protected List<SendUdpData> sendList =new ArrayList<SendUdpData>();
	/**
	 * Received packets not yet joined into a message, kept sorted by number through
	 * addReceUdpData(ReceUdpData).
	 */
	protected List<ReceUdpData> receList =new ArrayList<ReceUdpData>();

	
	/**
	 * Number of the last packet sent, and of the last packet consumed as part of a complete
	 * message; both wrap through AddNumber.
	 */
	protected int currentSendNumber = 0;
	protected int currentReceNumber =0;	
	
	protected UDPServer server;
	
	protected boolean disConnected = false;
	
	private long lastCheckUser = 0;
	
	/**
	 * While true, new messages are only queued and the handler is not called again.
	 */
	private boolean processeding = false;

	private Queue<String> receDataQueue = new LinkedBlockingQueue<String>();
	
	public boolean isProcesseding() {
		return processeding;
	}

	public synchronized void setProcesseding(boolean processeding) {
		this.processeding = processeding;
	}

	public Queue<String> getReceDataQueue() {
		return receDataQueue;
	}
	
	

	public byte getCompressType() {
		return compressType;
	}

	public void setCompressType(byte compressType) {
		this.compressType = compressType;
	}

	/**
	 * Removes the acknowledged packet and returns it to the pool; an unknown number does nothing.
	 * For a safety packet, the stored message is freed only when no neighbour in sendList carries
	 * the same safety number, that is, when the last of its packets has been acknowledged.
	 */
	public synchronized void dataResult(int number){
		boolean deleteSafetyString;
		for (int i = 0; i <sendList.size(); i++) {
			SendUdpData sendUdpData =sendList.get(i);
			if(sendUdpData.getNumber()==number){
				sendList.remove(i);
				
				if(sendUdpData.safety>0){
					deleteSafetyString=true;
					// 移除后，后一个包已移到下标 i
					if(sendList.size()>i){
						if(sendList.get(i).safety==sendUdpData.safety){
							deleteSafetyString = false;
						}
					}
					if(i>0){
						if(sendList.get(i-1).safety==sendUdpData.safety){
							deleteSafetyString = false;
						}
					}
					
					if(deleteSafetyString){
						SafetyItem safetyItem = safetyItems.get(sendUdpData.safety);
						safetyItems.remove(sendUdpData.safety);
						if(safetyItem!=null){
							recoverSafetyItem(safetyItem);
						}
					}
					
				}
				recoverSendUdpData(sendUdpData);
				return;
			}
		}
	}
	public synchronized void checkSend(){
		for (int i = 0; i <sendList.size(); i++) {
			SendUdpData sendUdpData =sendList.get(i);
			// Any packet whose recorded time is more than 2000 ms old is sent again.
			if(System.currentTimeMillis()-sendUdpData.getTime()>2000){
				sendUdpData.sendData();;
			}
		}
		// Also wakes the handler when messages are still queued and nothing is processing them.
		if(processeding==false && receDataQueue.size()>0){
			server.getHandler().UdpReceived(this);
		}
	}
	public synchronized void addReceUdpData(int number,byte[] data,int index,short len){
		// A number at or before currentReceNumber belongs to a message already delivered, so the
		// peer missed our acknowledgement. The 11-byte reply (type, identification, number, zero
		// length) is sent again and the data is dropped.
		if(compareNumber(number, currentReceNumber)){
			byte[] tempData=new byte[11];
			Short tempLen = 0;
			tempData[0]=UdpProtocol.conDataResult;
			DataConversion.putInt(tempData, identification, 1);
			DataConversion.putInt(tempData, number, 5);                   
			DataConversion.putShort(tempData, tempLen, 9);
			server.sendData(tempData, 11, socketAddress);
			return;
		}
		
		// A duplicate of a packet still waiting in receList is acknowledged the same way and is
		// not stored twice.
		for (int i = 0; i < receList.size(); i++) {
			if(receList.get(i).getNumber()==number){
				byte[] tempData=new byte[11];
				Short tempLen = 0;
				tempData[0]=UdpProtocol.conDataResult;
				DataConversion.putInt(tempData, identification, 1);
				DataConversion.putInt(tempData, number, 5);                   
				DataConversion.putShort(tempData, tempLen, 9);
				server.sendData(tempData, 11, socketAddress);
				return;
			}
			
		}
		
		
		ReceUdpData receUdpData =getReceUdpData();
		receUdpData.initialize(this,number, data, index, len);
		addReceUdpData(receUdpData);
		// A new packet is acknowledged through sendResult and may complete a message.
		receUdpData.sendResult();
		
		checkReceUdpData();
	}
	
	/**
	 * Joins receList entries 0 to index into one array of len bytes, filling it from the back. For
	 * packets of 512 and 100 bytes, len is 612: index 1 goes to 512..611, then index 0 to 0..511.
	 * Removing from the top down keeps the lower indices valid, and each entry returns to the
	 * pool.
	 */
	public String extractReceUdpData(int index,int len){
		byte[] data = new byte[len];
		int dataIndex = len;
		for (int i = index; i >=0; i--) {
			ReceUdpData receUdpData = receList.get(i);
			dataIndex -=receUdpData.getDatalen();
			System.arraycopy(receUdpData.getData(), 0, data, dataIndex, receUdpData.getDatalen());
			receList.remove(i);
			recoverReceUdpData(receUdpData);
		}
		try {
			return new String(data,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Walks receList from the start and stops at the first gap after currentReceNumber. On an end
	 * packet the run is joined and queued, currentReceNumber moves to that packet, and the call
	 * repeats for any further complete message. Example: with currentReceNumber 4 and list [5,
	 * 6(end), 8], packets 5 and 6 are delivered, then it stops at 8 and waits for 7.
	 */
	public void checkReceUdpData(){
		int lastNum  = currentReceNumber;
		int len=0;
		for (int i = 0; i <receList.size(); i++) {
			ReceUdpData receUdpData = receList.get(i);
			len+=receUdpData.getDatalen();
			if(receUdpData.getNumber()!=AddNumber(lastNum)){
				return;
			}
			if(receUdpData.isEndPacket()){
				String data = extractReceUdpData(i, len);
				receDataQueue.offer(data);
				if(isProcesseding() == false){
					server.getHandler().UdpReceived(this);
				}
				currentReceNumber =receUdpData.getNumber();
				checkReceUdpData();
				return;
			}
			lastNum =receUdpData.getNumber();
		}
	}
	// 序号在 10000000 处回绕，比较时考虑回绕
	public boolean compareNumber(int number1,int number2){
		// Example: number1 9999999 and number2 333 gives true, because the wrapped 333 comes
		// later. Numbers away from the wrap edges fall back to plain <=.
		if(number2<10000 && number1>9990000){
			return true;
		}
		if(number1<10000 && number2>9990000){
			return false;  //number1 代表 333，number2 代表 9999999
		}
		if(number1<=number2){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 9999999 becomes 0.
	 */
	public int AddNumber(int number){
		number++;
		if(number==10000000){
			number=0;
		}
		return number;
	}
	
	
	/**
	 * Inserts after the last entry whose number is at or before the new one. For list [5, 7] and
	 * 6: compareNumber(7, 6) is false and compareNumber(5, 6) is true, so 6 goes to index 1.
	 */
	public void addReceUdpData(ReceUdpData data){
		for (int i = receList.size()-1; i >= 0; i--) {
			ReceUdpData receivedData = receList.get(i);
			if(compareNumber(receivedData.getNumber(),data.getNumber())){
				receList.add(i+1,data);
				return;
			}
		}
		receList.add(0,data);
	}
	
	public UdpClient(IoSession session, UdpHandler handler,int identification,long sessionId){
		super(session,handler);
		this.lastCheckUser = System.currentTimeMillis();
		this.identification = identification;
		this.sessionId = sessionId;
	}
	
	public synchronized void udpActive(SocketAddress socketAddress) {
		try {
			// ip and port change only when the sender's address differs. active() runs in any
			// case, even if this code throws.
			if(!socketAddress.equals(this.socketAddress)){
				this.socketAddress = socketAddress;
				if(socketAddress instanceof InetSocketAddress){
					this.port = ((InetSocketAddress) socketAddress).getPort();
					this.ip = ((InetSocketAddress) socketAddress).getAddress().getHostAddress();
				}
			}
		} finally{
			active();
		}
		
	}
	
	@Override
	public void active(){
		super.active();
		
		// At most every 20 s, a logged-in user of type 0 is checked. If there is no User record,
		// the client disconnects with 30; if the User is bound to another server or client id, it
		// disconnects with 31.
		if(System.currentTimeMillis() - lastCheckUser>20*1000){//20秒检查一次用户
			lastCheckUser  = System.currentTimeMillis();
			if(getUserID()!=0 && userType==0){
				User user = getUser(); 
				if(user==null){
					handler.getLog().info("UDPActive CheckUser :"+userID);
					disConnect(30);
				}else if(user.getServerID()!=this.serverID || user.getServerClientID()!=this.clientID){
					handler.getLog().info("UDPActive CheckUser :"+userID);
					disConnect(31);
				}
			}
		
		}
	}
	
	@Override
	public long getMaxTimeout() {
		// 180000 ms.
		return 3*60*1000;
	}


	@Override
	public void disConnect(int type) {
		handler.getLog().info("disConnect type:"+type+"  userId:"+this.userID+" userType:"+this.userType+"  identification: "+identification+"  socketAddressStr:"+socketAddress.toString());
		// Only the first call tells the handler, removes the client from the server and sends the
		// disconnect reply, twice in a row; later calls just log.
		if(disConnected==false){
			server.getHandler().udpClientDisconnect(this);
			server.deleteUdpClient(this,getIdentification());
		    byte[] disConnectInfo = new byte[11];
		    disConnectInfo[0]=UdpProtocol.conDisConnectResult;
		    DataConversion.putInt(disConnectInfo, identification, 1);
			int number = 0;
			DataConversion.putInt(disConnectInfo, number, 5);                   
			short len = 0;
			DataConversion.putShort(disConnectInfo, len, 9);
			server.sendData(disConnectInfo, 11,socketAddress);
			server.sendData(disConnectInfo, 11,socketAddress);
			disConnected = true;
		}
	}
	
	
	/**
	 * Cuts the bytes into 512-byte packets plus one final end packet holding the remainder. Each
	 * packet gets the next send number, is stored for resending and is sent at once. 1100 bytes
	 * give 512, 512 and 76; exactly 512 bytes give a single end packet; empty input gives an end
	 * packet of length 0. A safety of -1 marks untracked data.
	 */
	public void packUdp(byte[] dataUdp,int safety,boolean zip){
		int index = 0;
		int size = dataUdp.length;
		SendUdpData data=null;
		short tempLen = 0;
		while(size-index>512){
			tempLen = 512;
			currentSendNumber=AddNumber(currentSendNumber);
			data=getSendUdpData();
			data.initialize(this, currentSendNumber, dataUdp, index, tempLen,false,safety,zip);
			sendList.add(data);
			data.sendData();
			index+=tempLen;
		}
		tempLen = (short) (size-index);
		currentSendNumber=AddNumber(currentSendNumber);
		data=getSendUdpData();
		data.initialize(this,currentSendNumber, dataUdp, index, tempLen,true,safety,zip);
		sendList.add(data);
		data.sendData();
		index+=tempLen;
	}
	
	@Override
	public synchronized void sendProtocol(String data) {
		try {
			// Only compressType 2 with strings longer than compressCritical is compressed. The
			// catch also covers the UTF-8 encoding.
			if(compressType ==2 &&data.length()>DataConversion.compressCritical){
				byte[] dataUdp=DataConversion.compress(data);
				packUdp(dataUdp, -1,true);
				
			}else{
				byte[] dataUdp = data.getBytes("utf-8");
				packUdp(dataUdp, -1,false);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized void safetySendProtocol(String data, int sendID,int protocol) {
		// The new safetyNumber keys the stored message and is carried by each of its packets, so
		// dataResult can drop the message after the last acknowledgement.
		safetyNumber ++;
		SafetyItem safetyItem = getSafetyItem();
		safetyItem.data = data;
		safetyItem.sendID = sendID;
		safetyItem.protocol = protocol;
		safetyItems.put(safetyNumber, safetyItem);
		
		
		try {
			if(compressType ==2 &&data.length()>DataConversion.compressCritical){
				byte[] dataUdp=DataConversion.compress(data);
				packUdp(dataUdp, safetyNumber,true);
				
			}else{
				byte[] dataUdp = data.getBytes("utf-8");
				packUdp(dataUdp, safetyNumber,false);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	

	@Override
	public synchronized void ZipSendProtocol(String data, int sendID,int protocol,byte[] zipdata,boolean safety) {
		if(safety){
			safetyNumber ++;
			SafetyItem safetyItem = getSafetyItem();
			safetyItem.data = data;
			safetyItem.sendID = sendID;
			safetyItem.protocol = protocol;
			safetyItems.put(safetyNumber, safetyItem);
			try {
				// Here compressType 2 sends the given zipdata whatever its length; otherwise the
				// plain string is encoded.
				if(compressType ==2){
					byte[] dataUdp = zipdata;
					packUdp(dataUdp, safetyNumber,true);
					
				}else{
					byte[] dataUdp = data.getBytes("utf-8");
					packUdp(dataUdp, safetyNumber,false);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}else{
			try {
				if(compressType ==2){
					byte[] dataUdp = zipdata;
					packUdp(dataUdp, -1,true);
					
				}else{
					byte[] dataUdp = data.getBytes("utf-8");
					packUdp(dataUdp, -1,false);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	public SocketAddress getSocketAddress() {
		return socketAddress;
	}
	public void setSocketAddress(SocketAddress socketAddress) {
		this.socketAddress = socketAddress;
		if(socketAddress instanceof InetSocketAddress){
			this.ip = ((InetSocketAddress) socketAddress).getAddress().getHostAddress();
			this.port = ((InetSocketAddress) socketAddress).getPort();
		}
	}
	
	
	public void setPort(int value){
		this.port = value;
	}
	public int getIdentification() {
		return identification;
	}


	/**
	 * Static pools shared by all clients. A returned object may be handed to another client at
	 * once, so it must not be used after recovery.
	 */
	protected static Queue<SendUdpData> sendUdpDataQueue=new LinkedBlockingQueue<SendUdpData>();
	protected static Queue<ReceUdpData> receUdpDataQueue=new LinkedBlockingQueue<ReceUdpData>();
	public static SendUdpData getSendUdpData(){
		SendUdpData sendUdpData = sendUdpDataQueue.poll();
		if(sendUdpData == null){
			sendUdpData =new SendUdpData();
		}
		
		return sendUdpData;
	}
	
	public static void recoverSendUdpData(SendUdpData sendUdpData){
		sendUdpDataQueue.offer(sendUdpData);
	}
	
	public static ReceUdpData getReceUdpData(){
		ReceUdpData receUdpData = receUdpDataQueue.poll();
		if(receUdpData == null){
			receUdpData =new ReceUdpData();
		}
		return receUdpData;
	}
	
	public static void recoverReceUdpData(ReceUdpData receUdpData){
		receUdpDataQueue.offer(receUdpData);
	}
	
	
	protected static Queue<SafetyItem> safetyItemQueue=new LinkedBlockingQueue<SafetyItem>();
	public static SafetyItem getSafetyItem(){
		SafetyItem safetyItem = safetyItemQueue.poll();
		if(safetyItem == null){
			safetyItem =new SafetyItem();
		}
		
		return safetyItem;
	}
	
	public static void recoverSafetyItem(SafetyItem safetyItem){
		safetyItemQueue.offer(safetyItem);
	}

	
	private byte compressType = 0;
	
	protected int safetyNumber=0;
	private HashMap<Integer,SafetyItem> safetyItems = new HashMap<Integer,SafetyItem>();

	/**
	 * For a logged-in user of type 0, each unacknowledged safety message has its JSON body saved
	 * through SaveReadyToSendProtocol with its sendID and protocol, then goes back to the pool;
	 * bad JSON is only printed. The map is then set to null, so no safety send or acknowledgement
	 * may follow.
	 */
	public synchronized void doSaveSafetyItem(){
		if(getUserID()>0 && getUserType() == 0){
			Iterator<Map.Entry<Integer, SafetyItem>> iter = safetyItems.entrySet().iterator();
			while(iter.hasNext()){
				Map.Entry<Integer, SafetyItem> safetyItemEntry = iter.next();
				SafetyItem safetyItem = safetyItemEntry.getValue();
				try {
					JSONObject json = new JSONObject(safetyItem.data);				
					JSONObject body = json.getJSONObject("body");
					SaveReadyToSendProtocol.save(safetyItem.sendID, userID, safetyItem.protocol, body.toString(),0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				safetyItemQueue.offer(safetyItem);
			}
		}
		safetyItems = null;
	}

	
	protected long sessionId;
	public long getSessionId() {
		return sessionId;
	}
}
