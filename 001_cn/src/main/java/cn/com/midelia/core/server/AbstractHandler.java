/*
 * Base class for a MINA I/O handler that also runs as a thread and receives cross-server messages.
 * The constructor subscribes it to the Hazelcast topic "topicTransit" plus its server ID, which is
 * where clients publish TransitServerProtocol packets meant for this server. Clients raise and
 * lower the user count as users bind and unbind. run() loops until terminat() is called, pushing
 * that count into the shared ServerInfo roughly every 30 seconds and calling checkevent after each
 * sleep.
 */
package cn.com.midelia.core.server;

import cn.com.midelia.core.command.IManageCommand;
import cn.com.midelia.core.protocol.transit.TransitServerProtocol;
import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.dto.server.ServerInfo;
import cn.com.midelia.im.cluster.server.ServerManager;

import com.hazelcast.core.ITopic;
import com.hazelcast.core.MessageListener;
import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import org.apache.mina.core.service.IoHandler;
import org.apache.mina.core.session.IoSession;

/**
 * <p>
 * 抽象handler
 * </p>
 * 
 */
public abstract class AbstractHandler extends Thread implements IoHandler,
		MessageListener<TransitServerProtocol> {
	protected Log log = LogFactory.getLog(getClass());
	// 唯一编号
	protected long serverID=0;
	
	/**
	 * This is changed under the handler's lock but read by updateServerInfo without it.
	 */
	private int currentUserCount=0;//当前服务器连接人数

	// 管理用命令
	protected IManageCommand manageCommand;
	
	protected ITopic<TransitServerProtocol> topicTransit;
	public AbstractHandler(IManageCommand manageCommand,long serverID) {
		this.manageCommand = manageCommand;
		this.serverID=serverID;
		com.hazelcast.core.HazelcastInstance hazeInstance = HazelcastObject.getHazelcastInstance();
		topicTransit = hazeInstance.getTopic("topicTransit"+String.valueOf(serverID));
		// The subscription happens during construction, so messages can reach onMessage, which
		// subclasses implement, as soon as the handler is built.
		topicTransit.addMessageListener(this);
	}

	/**  
	 * @return serverID  
	 */
	
	public long getServerID() {
		return serverID;
	}
	
	/**
	 * 服务器端用户数增加
	 */
	public synchronized void additionServerUser(){
		currentUserCount++;
	}
	/**
	 * 服务器端用户数减少
	 */
	public synchronized void subtractionServerUser(){
		currentUserCount--;
	}
	
	/**
	 * run checks this at the top of each pass, so the thread stops only after its current sleep
	 * and checkevent finish.
	 */
	protected boolean terminated = false;
	/**
	 * 一次执行的睡眠时间 (单位：毫秒)
	 */
	protected long sleepInterval = 10 * 1000;
	
	
	/**
	 * 任务终止
	 */
	public void terminat() {
		terminated = true;
	}
	
	/**
	 * 是否终止
	 * @return
	 */
	public boolean isTerminated(){
		return terminated;
	}
	
	
	/**
	 * 发布服务器信息
	 */
	public void updateServerInfo(){
		// Only a server already registered in ServerManager gets its count updated; it is then
		// written back with addServerInfo.
		ServerInfo serverInfo = ServerManager.getInstance().getServerInfo(serverID);
		if(serverInfo!=null){
			serverInfo.setCurrentUserCount(currentUserCount);
			ServerManager.getInstance().addServerInfo(serverInfo);
		}
	}
	
	public void run() {
		long lastOperationTime =  System.currentTimeMillis();
		
		while (!terminated) {
			try {
				// With the default 10-second sleep, the check runs about every 10 seconds and
				// passes once more than 30 seconds have gone by, so updates come about every 30 to
				// 40 seconds.
				if((System.currentTimeMillis()-lastOperationTime)>30*1000){
					updateServerInfo();
					lastOperationTime = System.currentTimeMillis();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				sleep(sleepInterval);
				// When sleep is interrupted, checkevent is skipped for that pass and the loop
				// continues.
				checkevent();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The peer closed its side of a MINA session: close the session.
	 */
	public void inputClosed(IoSession session) throws Exception {
		// Closing right away discards anything still queued for writing.
		session.closeNow();
	}

	public void checkevent(){
	}

	public Log getLog() {
		return log;
	}
	
}
