/*
 * Runs the UDP side of the server on a Netty connectionless bootstrap. start binds the configured
 * port, routes incoming datagrams to a UdpEventHandler, and starts the command handler and the P2P
 * user manager. Connected clients are tracked in a two-way index plus a list; these are kept in
 * step under the server's lock and mirrored in ClientManager. Outgoing traffic goes through the
 * bound channel, either as prebuilt packets or as frames made of a protocol id, a JSON length and
 * the JSON text. Session ids are handed out from the clock.
 */
package cn.com.midelia.core.server.udp;

import cn.com.midelia.core.server.AbstractServer;
import cn.com.midelia.core.server.mng.ClientManager;
import cn.com.midelia.core.server.udp.p2p.BaseProtocol;
import cn.com.midelia.core.server.udp.p2puser.ManagerP2PUser;
import cn.com.midelia.util.DataConversion;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.jboss.netty.bootstrap.ConnectionlessBootstrap;
import org.jboss.netty.buffer.BigEndianHeapChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandler;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.socket.nio.NioDatagramChannelFactory;
import org.springframework.stereotype.Component;

/**
 * UDP服务器功能的实现
 * 
 */
@Component
public class UDPServer extends AbstractServer {

    protected ConnectionlessBootstrap            udpBootstrap;

    /**
     * Set only when start binds the port, so every sendData needs start to have run first.
     */
    protected Channel                            channel;
    /**
     * 放置所有的sessions（UDP消息会话）
     */
    private HashMapUdpClient hashMapUdpClient = new HashMapUdpClient();
    /**
     * 放置所有的sessions（UDP消息会话）
     */
    private List<UdpClient> sessionsList=new ArrayList<UdpClient>(); 

    /**
     * UDP消息处理程式
     */
    protected UdpHandler 						handler=null;
    
    //Manager和P2PProxy登陆信息
    protected String                              loginName  = "p2p";
    protected String                              password   = "p2p";
    
    //消息连接管理类
    protected ManagerP2PUser                      managerP2PUser;

    /**
     * 最近分配的SessionID
     */
    protected long currentSessionId = 0;

    /**
     * UDP通道事件处理
     */
    protected UdpEventHandler                     udpEventHandler;
    
    /**
     * 获取UDPClient对象
     */
    public UdpClient getUdpClient(SocketAddress socketAddress, int identification) {
        return hashMapUdpClient.getUdpClient(socketAddress, identification);
    }
    /**
     * 获取UDPClient对象
     * @param sessionId
     * @return
     */
    public UdpClient getUdpClient(long sessionId){
        return hashMapUdpClient.getUdpClient(sessionId);
    }

    /**
     * 添加session对象(若已存在的socketAddress则使用新的UDpClient做为value值)
     */
    public void addUdpClient(UdpClient client, int identification) {
        // Takes the server lock before the map's own lock, so the map, the list and ClientManager
        // change as one step.
        synchronized (this) {
            hashMapUdpClient.addUdpClient(client, identification);
            // The list does not check for duplicates; adding the same client twice leaves two
            // entries, and a delete removes only one.
            sessionsList.add(client);
            //添加客户端连接
            ClientManager.addClient(client);
        }
    }

    /**
     * remove session对象(根据socketAddress)
     */
    public void deleteUdpClient(UdpClient client, int identification) {
        synchronized (this) {
            hashMapUdpClient.deleteUdpClient(client, identification);
            sessionsList.remove(client);
            //删除客户端连接
            ClientManager.removeClient(client);
        }
    }

    /**
     * 获取所有消息会话的副本
     * @return List<UdpClient>
     */
    public List<UdpClient> getSessionsList1( ) {
        // Copies under the lock so callers can iterate without holding it and without seeing later
        // adds or removes.
        List<UdpClient> tempList = new ArrayList<UdpClient>();
        synchronized (this) {
            tempList.addAll(sessionsList);
        }
        return tempList;
    }
    
    
    /**
     * 服务启动
     */
    @Override
    public void start() {
        try {
        	//从服务器加载配置信息
            setNetworkInfo(3);
            
            // The pipeline factory reads this field when a pipeline is built, so it must be set
            // before bind; the pipeline holds this single instance.
            udpEventHandler=new UdpEventHandler(this);
            NioDatagramChannelFactory factory=new NioDatagramChannelFactory();
			udpBootstrap=new ConnectionlessBootstrap( factory);
			udpBootstrap.setPipelineFactory(new ChannelPipelineFactory() {
				@Override
				public ChannelPipeline getPipeline() throws Exception {
					return Channels.pipeline(new ChannelHandler[]{udpEventHandler});
				}
			});
			// If binding fails, the exception is logged and rethrown, so setActive does not mark the
			// server started.
			channel=udpBootstrap.bind(new InetSocketAddress(this.getPort()));
    		
			//启动协议处理程式
			
            handler = new UdpHandler(this.manageCommand,this.serverID);
            handler.setServer(this);
            handler.start();
            
            log.info("绑定UDP端口"+this.getPort()+"成功");
            
            //加载ProxyP2P互连组件
            managerP2PUser=new ManagerP2PUser();
            managerP2PUser.start();
		} catch (Exception e) {
			// Any failing step is logged under this message and rethrown unchecked, not only a
			// failed bind.
			log.error("绑定UDP端口失败:"+this.getPort());
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
    }

    /**
     * 关闭
     */
    @Override
    public void stop() {
    	udpBootstrap.shutdown();
    }

    /**
     * 服务器发送数据包
     * 
     * @param data
     *            数据包
     * @param inetSocketAddress
     *            远程IP对象
     */
    public void sendData(byte[] data, SocketAddress inetSocketAddress) {
		try {
              	// The wrapper covers the whole array; any write error is printed and swallowed, so
              	// callers get no failure signal.
              	ChannelBuffer channelBuffer =new BigEndianHeapChannelBuffer(data);
              	channel.write(channelBuffer, inetSocketAddress);
      	} catch (Exception e) {
          e.printStackTrace();
      	}
    }

    /**
     * 服务器发送数据包
     * 
     * @param data
     *            数据包
     * @param len 数据长度           
     * @param inetSocketAddress
     *            远程IP对象
     */
    public void sendData(byte[] data, int len, SocketAddress inetSocketAddress) {
		try {
              	ChannelBuffer channelBuffer = new BigEndianHeapChannelBuffer(data);
              	// Moving the writer index sends only the first len bytes; for example, ReceUdpData
              	// passes its 11-byte reply array with len 11.
              	channelBuffer.writerIndex(len);
              	channel.write(channelBuffer, inetSocketAddress);
      	} catch (Exception e) {
          e.printStackTrace();
      	}
    }
    
    public void sendData(int protocolID, BaseProtocol baseProtocol,SocketAddress inetSocketAddress) {
		// The frame is the protocol id byte, a 2-byte JSON length at offset 1, then the JSON text
		// from offset 3, so 20 JSON bytes give a 23-byte frame. getBytes uses the platform default
		// charset.
		String str = baseProtocol.toJson().toString();
		byte[] protocolData = str.getBytes();
		short protocolLen = (short) protocolData.length;

		// Lengths are cast to short, so the frame must stay under 32768 bytes for these sizes to
		// hold.
		short sendLen = (short) (3 + protocolLen);
		int index = 0;
		byte[] sendData = new byte[sendLen];
		sendData[0] = (byte) protocolID;
		index++;
		DataConversion.putShort(sendData, protocolLen, index);
		index += 2;
		System.arraycopy(protocolData, 0, sendData, index, protocolLen);
		index += protocolLen;
		sendData(sendData,sendLen, inetSocketAddress);
	}
    public void sendData(int protocolID, BaseProtocol baseProtocol, byte[] data, SocketAddress inetSocketAddress) {
		String str = baseProtocol.toJson().toString();
		byte[] protocolData = str.getBytes();
		short protocolLen = (short) protocolData.length;

		short sendLen = (short) (3 + protocolLen);
		// The extra data follows the JSON and its length is not written; only the total frame size
		// carries it, so 20 JSON bytes plus 10 data bytes give 33.
		if (data != null && data.length > 0) {
			sendLen += data.length;
		}
		int index = 0;
		byte[] sendData = new byte[sendLen];
		sendData[0] = (byte) protocolID;
		index++;
		DataConversion.putShort(sendData, protocolLen, index);
		index += 2;
		System.arraycopy(protocolData, 0, sendData, index, protocolLen);
		index += protocolLen;
		if (data != null && data.length > 0) {
			System.arraycopy(data, 0, sendData, index, data.length);
		}
		sendData(sendData,sendLen, inetSocketAddress);
	}

	public UdpHandler getHandler() {
		return handler;
	}

	/**
	 * 获取SessionID
	 * 
	 * @return
	 */
	public long getSessionId() {
		// Ids come from the clock but never repeat or go backward: with currentSessionId 1000 and
		// a clock reading of 1000 or less, the result is 1001.
		long newSessionId = System.currentTimeMillis();
		if(newSessionId<=currentSessionId){
			newSessionId=currentSessionId+1;
		}
		currentSessionId=newSessionId;
		return newSessionId;
	}
}
