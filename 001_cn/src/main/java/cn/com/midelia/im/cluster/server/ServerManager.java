/*
 * Keeps the cluster's shared view of running servers and decides whether this node is the master.
 * A Hazelcast map holds each server's ServerInfo by ID, and a Hazelcast list holds one ServerItem
 * address per started node. Map entry events and membership events both re-run checkMasterServer,
 * which picks the master from these two structures. When a member leaves, one surviving node
 * removes that member's ServerInfo and clears its users and visitors. choiceServer reads the same
 * map to pick a server by spare capacity.
 */
package cn.com.midelia.im.cluster.server;

import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.customerservice.VisitorUserManager;
import cn.com.midelia.im.cluster.dto.server.ServerInfo;
import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;

import com.hazelcast.core.EntryEvent;
import com.hazelcast.core.EntryListener;
import com.hazelcast.core.IList;
import com.hazelcast.core.ILock;
import com.hazelcast.core.IMap;
import com.hazelcast.core.MapEvent;
import com.hazelcast.core.Member;
import com.hazelcast.core.MemberAttributeEvent;
import com.hazelcast.core.MembershipEvent;
import com.hazelcast.core.MembershipListener;
import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * 管理集群中服务器之间的信息
 */
public class ServerManager extends Thread implements MembershipListener,EntryListener<Long,ServerInfo>{
	
	/**
	 * Set only inside checkMasterServer and read through isMaster.
	 */
	private boolean master;// 是否为主控server
	
	protected Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * Static and assigned in the constructor, keyed by server ID and shared through getAll.
	 */
	private static IMap<Long,ServerInfo> serverMap = null;
	
	/**
	 * Created eagerly when the class loads, so the first use of ServerManager opens the cluster
	 * structures, registers listeners and runs the master check.
	 */
	private static ServerManager serverManager = new ServerManager();
	
	/**
	 * Fetched lazily from the Spring context the first time addServerInfo needs it.
	 */
	public static IWytUserStateBiz wytUserStateBiz = null;

	/**
	 * 集群中各服务器的地址记录，用于选出主控服务器
	 */
	private IList<ServerItem> serverList = null;
	
	/**
	 * The ServerItem is added before the listeners are attached and before checkMasterServer runs,
	 * so this node's own address is already in the list when the master is first chosen.
	 */
	private ServerManager(){
		
		serverMap = HazelcastObject.getHazelcastInstance().getMap("ServerInfo4-map");
		serverList = HazelcastObject.getHazelcastInstance().getList("ServerInfo4-list");
		ServerItem serverItem = new ServerItem();
		serverList.add(serverItem);
		//增加关于MAP的监听器，所有服务监听这个MAP，这样就可以知道服务器的加入和删除
		serverMap.addEntryListener(this, true);
		
		HazelcastObject.getHazelcastInstance().getCluster().addMembershipListener(this);
		//每次启动都会运行该函数
		this.checkMasterServer("");
	}
	
	/**
	 * 单例
	 * @return
	 */
	public static ServerManager getInstance(){
		return serverManager;
	}
	
	/**
	 * 保存服务器信息
	 * @param serverInfo 服务器信息
	 */
	public void addServerInfo(ServerInfo serverInfo) {
		// A cluster-wide lock makes the empty check and the put one step, so when two servers
		// register at once only the first sees an empty map and triggers the user-state reset.
		ILock lock=HazelcastObject.getHazelcastInstance().getLock("ServerManagerAddServerInfo");
		lock.lock();
		try{
			if(serverMap.isEmpty()){
				if(wytUserStateBiz==null){
					wytUserStateBiz=SpringContext.getInstance().getBean(IWytUserStateBiz.class);
				}
				//如果设置了reset_user_state就重置所有用户状态
				if(ConfigProperties.is("reset_user_state",true)){
					wytUserStateBiz.iniWytUserState();
				}
			}
		   // The put fires entryAdded on every listening node, which re-runs the master check.
		   serverMap.put(serverInfo.getServerID(), serverInfo);
		}finally{
			lock.unlock();
		}
	}
	
	/**
	 * 删除服务器信息
	 * @param serverID 服务器ID
	 */
	public void deleteServerInfo(long serverID) {
		// Removal fires entryRemoved on listening nodes, re-running the master check; users and
		// visitors of that server are not cleared here.
		serverMap.remove(serverID);
	}
	
	/**
	 * 获得服务器数据
	 * @param serverID
	 * @return
	 */
	public ServerInfo getServerInfo(long serverID) {
		return serverMap.get(serverID);
	}
	
	public boolean containsServerInfo(long serverID) {
		return serverMap.containsKey(serverID);
	}
	/**
	 * 选择一个服务器（剩余容量最大的同网络类型服务器）
	 * @param networkType 网络类型
	 * @return
	 */
	public ServerInfo choiceServer(Integer networkType) {
		// Surplus starts at 0 and the comparison is strict, so full or over-capacity servers are
		// never picked and null means no room. Example: spares 5, 12, 12 give the first server
		// with 12 met in iteration order.
		ServerInfo s = null;
		ServerInfo temp = null;
		Collection<ServerInfo> serverList = serverMap.values();
		Iterator<ServerInfo> iterator = serverList.iterator(); 
		int surplus = 0;
		while(iterator.hasNext()) {
			temp = iterator.next();
			if (temp.getNetworkType().equals(networkType) && (temp.getMaxUserCount() - temp.getCurrentUserCount() > surplus)) {
				s = temp;
				surplus = temp.getMaxUserCount() - temp.getCurrentUserCount();
			}
		}
		return s;
	}

	public void memberAdded(MembershipEvent membersipEvent) {
		// 成员节点加入,重新再次检测是否为主控server服务
		log.info("memberAdded "+membersipEvent);
		checkMasterServer("");
	}

	public void memberRemoved(MembershipEvent membersipEvent) {
			log.info("memberRemoved "+membersipEvent);
			// The departed address is first dropped from the server list through
			// checkMasterServer, then used below to match ServerInfo entries.
			String inetSocketAddressStr=membersipEvent.getMember().getInetSocketAddress().toString();
			log.info("memberRemoved:"+inetSocketAddressStr);
			// 成员节点删除,重新再次检测是否为主控server服务
			checkMasterServer(inetSocketAddressStr);
			//加锁，以保证只有一个节点进行删除
			ILock lock=HazelcastObject.getHazelcastInstance().getLock("ServerManagerMember");
			// Every node gets this event, so the cluster lock and the first-member test below let
			// only one node do the cleanup.
			lock.lock();
			try{
				Set<Member> members =HazelcastObject.getHazelcastInstance().getCluster().getMembers();
				Iterator<Member> memberArray=members.iterator();
				Member member=null;
				//本服务器IP
				String localInetSocketAddress=HazelcastObject.getHazelcastInstance().getCluster().getLocalMember().getInetSocketAddress().toString();
				String equalsMemberString=membersipEvent.getMember().getInetSocketAddress().toString();
				//只有被删除节点以外的第一个节点是本服务器时才进行处理
				boolean localIsFirst=false;
				// Example: members [A, B, C] with A removed; on B the first other member is B, so
				// it proceeds, while on C the loop meets B first and returns.
				while(memberArray.hasNext()){
					member=memberArray.next();
					if(!member.getInetSocketAddress().toString().equals(equalsMemberString)){
						if(!member.getInetSocketAddress().toString().equals(localInetSocketAddress)){
							return;
						}else{
							localIsFirst=true;
							break;
						}
					}
				}
				// Still false only when no member besides the removed one remains; returning
				// inside try still releases the lock in finally.
				if(!localIsFirst){
					return;
				}
					
					Set<Long> serverInfoCollection = serverMap.keySet();
					Iterator<Long> serverInfoIterator = serverInfoCollection.iterator();
					ServerInfo serverInfo ;
					System.out.println(serverMap.size());
					while(serverInfoIterator.hasNext()) {
						serverInfo = serverMap.get(serverInfoIterator.next());
						// An entry can vanish between keySet and get, hence the null check.
						if (serverInfo != null) {
							System.out.println("memberRemoved 111 InetSocketAddressStr   "+serverInfo.getInetSocketAddressStr());
							System.out.println("memberRemoved 222 InetSocketAddressStr   "+inetSocketAddressStr);
							//把服务down了的server上的user cache清理掉
							if (serverInfo.getInetSocketAddressStr().equals(inetSocketAddressStr)) {
								serverMap.remove(serverInfo.getServerID());
								// Each cleanup has its own catch, so a failure clearing users
								// still lets the visitor cleanup run.
								try {
									UserManager.serverClose(serverInfo.getServerID());
								} catch (Exception e) {
									e.printStackTrace();
								}
								try {
									VisitorUserManager.getInstance().serverClose(serverInfo.getServerID());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
			}finally{
				lock.unlock();
			}
	}
	
	/**
	 * Linear scan over all ServerInfo values; true if any registered server has exactly this
	 * address string.
	 */
	public boolean haveServerInfo(String inetSocketAddressStr) {
		
		Collection<ServerInfo> serverInfoCollection = serverMap.values();
		Iterator<ServerInfo> serverInfoIterator = serverInfoCollection.iterator();
		ServerInfo serverInfo ;
		while(serverInfoIterator.hasNext()) {
			serverInfo = serverInfoIterator.next();
			if (serverInfo.getInetSocketAddressStr().equals(inetSocketAddressStr)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 检查本服务器是否为主控服务器
	 * @param inetSocketAddressStr 需要从记录中删除的服务器地址
	 */
	public void checkMasterServer(String inetSocketAddressStr) {
		// The JVM monitor orders calls on this node and the Hazelcast lock orders them across
		// nodes, since the constructor and several listeners reach this method.
		synchronized (ServerManager.class) {
			ILock lock=HazelcastObject.getHazelcastInstance().getLock("checkMasterServer");
			lock.lock();
			try{
				// Reset first so every return path leaves this node non-master unless a rule below
				// sets it.
				master=false;
				
				//删除空记录和指定地址的记录
				for(int i=serverList.size()-1;i>=0;i--){
					ServerItem serverItem=serverList.get(i);
					if(serverItem!=null){
						if(serverItem.localInetSocketAddress.equals(inetSocketAddressStr)){
							serverList.remove(i);
						}
					}else{
						serverList.remove(i);
					}
				}
				//从后往前找第一个已登记服务器信息的记录，若为本服务器则为主控
				for(int i=serverList.size()-1;i>=0;i--){
					ServerItem serverItem=serverList.get(i);
					if(serverItem!=null){
						if(haveServerInfo(serverItem.localInetSocketAddress)){
							if(serverItem.localInetSocketAddress.equals(HazelcastObject.getHazelcastInstance().getCluster().getLocalMember().getInetSocketAddress().toString())){
								log.info("This is Master Server 1!!");
								System.out.println("This is Master Server 1!!");
								master=true;
							}else{
								log.info("This is  general Server 1!!");
								System.out.println("This is  general Server 1!!");
							}
							return;
						}
					}
				}
		
				//都没有登记服务器信息时，第一条记录为本服务器则为主控
				if(serverList.size()>0){
					ServerItem serverItem=serverList.get(0);
					if(serverItem!=null){
						if(serverItem.localInetSocketAddress.equals(HazelcastObject.getHazelcastInstance().getCluster().getLocalMember().getInetSocketAddress().toString())){
							log.info("This is Master Server 2!!");
							System.out.println("This is Master Server 2!!");
							master=true;
						}
					}
				}
			}finally{
				lock.unlock();
			}
		}
	}
	
	/**
	 * Hands out the shared map itself, so callers read and change the same cluster data.
	 */
	public static IMap<Long,ServerInfo> getAll(){
		return serverMap;
	}
	/**
	 * 是否为主控台
	 * @return
	 */
	public boolean isMaster(){
		return master;
	}

	/**
	 * Registering or removing a server changes which list item has ServerInfo, so both events
	 * re-run the master check.
	 */
	public void entryAdded(EntryEvent<Long, ServerInfo> event) {
		this.checkMasterServer("");
	}

	/**
	 * This and the other empty callbacks exist only to satisfy EntryListener and
	 * MembershipListener.
	 */
	public void entryEvicted(EntryEvent<Long, ServerInfo> event) {
		
	}

	public void entryRemoved(EntryEvent<Long, ServerInfo> event) {
		this.checkMasterServer("");
	}

	public void entryUpdated(EntryEvent<Long, ServerInfo> event) {
		
	}

	public void mapCleared(MapEvent event) {

	}

	public void mapEvicted(MapEvent event) {

	}

	public void memberAttributeChanged(MemberAttributeEvent memberAttributeEvent) {

	}
	
	
}
