/*
 * Answers a company branch-and-user request by handing it to a single-thread pool, whose task
 * calls sendCorpBranchesAndUsers on this command. That method keeps, per company id in a static
 * map, a serialized reply with its structure version and build time. It rebuilds the reply only
 * when the company's structure version is newer or the entry is over an hour old. Building fills
 * pooled branch and user objects from the company index, the user info cache and user cards, then
 * returns them to their pools. The cached reply is sent, zipped or plain, followed by the
 * company's user states.
 */
package cn.com.midelia.im.command.corp;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.corp.BranchsInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.structure.CorpInfoIndex;
import cn.com.midelia.im.cluster.cache.corp.structure.CorpStructureManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.corp.CorpBranchProtocol;
import cn.com.midelia.im.protocol.corp.CorpUserProtocol;
import cn.com.midelia.im.protocol.corp.GetCorpBranchAndUserProtocol;
import cn.com.midelia.im.protocol.corp.GetCorpBranchAndUserResultProtocol;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/***
 * 获取企业机构和用户信息
 */
@Component
public class CorpGetBranchUserCommand extends BaseCommand<AbstractClient, GetCorpBranchAndUserProtocol>{
	
	/***
	 * 用户卡接口
	 */
	@Autowired
	private IWytUserCardBiz wytUserCardBiz;
	
	/***
	 * 企业机构和用户的映射表
	 */
	protected static Map<Integer, CorpBranchAndUser> corpBranchAndUserMap = new HashMap<Integer, CorpBranchAndUser>();
	
	/**
	 * 企业返回
	 */
	protected Queue<GetCorpBranchAndUserResultProtocol> getCorpBranchAndUserResultProtocolQueue = new LinkedBlockingQueue<GetCorpBranchAndUserResultProtocol>();
	
	/**
	 * 企业机构
	 */
	protected Queue<CorpBranchProtocol> corpBranchProtocolQueue = new LinkedBlockingQueue<CorpBranchProtocol>();
	
	/**
	 * 企业用户
	 */
	protected Queue<CorpUserProtocol> corpUserInfoQueue = new LinkedBlockingQueue<CorpUserProtocol>();
	
	/**
	 * 组织数据库缓存线程池
	 */
	protected ThreadPoolExecutor getBranchUserThreadPool = new ThreadPoolExecutor(1, 1, 120, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.DiscardOldestPolicy());
	
	/***
	 * 将请求交给线程池异步执行
	 */
	@Override
	public void doCommand(AbstractClient client, GetCorpBranchAndUserProtocol protocol) {
		try{
			// With one worker thread and an unbounded queue, requests are handled one after
			// another in arrival order, and doCommand returns at once without waiting.
			getBranchUserThreadPool.execute(new CorpGetBranchUserTask(this,client,protocol));
		}finally{
			// The request is returned to the pool as soon as it is queued, while the task still
			// holds it; sendCorpBranchesAndUsers never reads it, so reuse does not affect the result.
			readProtocolQueue.offer(protocol);
		}
	}
	
	/**
	 * 执行请求命令，内部调用
	 * @param client
	 * @param protocol
	 */
	public synchronized void sendCorpBranchesAndUsers(AbstractClient client, GetCorpBranchAndUserProtocol protocol) {
		try{
			// A client without a company id above zero gets no reply at all.
			if(client.getCorpID()>0){
				int structureVersion = CorpInfoManager.getInstance().getStructureVersionAndDB(client.getCorpID()); //获取企业组织结构的版本号
				// The map is static and shared by all instances; access is guarded only because
				// sendCorpBranchesAndUsers is synchronized.
				CorpBranchAndUser corpBranchAndUser = corpBranchAndUserMap.get(client.getCorpID()); //从缓存中获取企业组织结构
				if(corpBranchAndUser==null){	//如果缓存为空，则初始化
					corpBranchAndUser = new CorpBranchAndUser(); //缓存对象
					corpBranchAndUser.setId( client.getCorpID() ); //组织ID
					corpBranchAndUserMap.put(corpBranchAndUser.getId(), corpBranchAndUser); //组织加入缓存中
				}
				// Rebuilds when the structure version is newer than the cached one, or when the
				// entry was built over 1*60*60*1000 = 3,600,000 ms ago. For example, cached
				// version 5 with current version 6 rebuilds. Equal versions with a 30-minute-old
				// entry reuse the cached data.
				if(structureVersion>corpBranchAndUser.getVersion() || System.currentTimeMillis()-corpBranchAndUser.getDateTime()>1*60*60*1000){
					// Result, branch and user objects are taken from per-command pools and are
					// created only when a pool is empty.
					GetCorpBranchAndUserResultProtocol getCorpBranchAndUserResultProtocol = getCorpBranchAndUserResultProtocolQueue.poll();
					if(getCorpBranchAndUserResultProtocol==null){
						getCorpBranchAndUserResultProtocol = new GetCorpBranchAndUserResultProtocol();
					}
					CorpUserProtocol[] userList = null;
					CorpBranchProtocol[] branchList = null;
					try{					
						CorpInfoIndex corpInfoIndex = CorpStructureManager.getInstance().getCorpInfoIndex(client.getCorpID());
						List<BranchsInfo> branchsInfoList = corpInfoIndex.getBranchsInfos();
						// The arrays are sized to the index lists, so each branch and each user
						// becomes exactly one entry, in list order.
						branchList = new CorpBranchProtocol[branchsInfoList.size()];
						for(int i=0;i<branchsInfoList.size();i++){
							branchList[i] = corpBranchProtocolQueue.poll();
							if(branchList[i]==null){
								branchList[i] = new CorpBranchProtocol();
							}
							BranchsInfo branchsInfo = branchsInfoList.get(i);
							branchList[i].setId( branchsInfo.getId() );
							branchList[i].setParentID( branchsInfo.getParentId() );
							branchList[i].setBranchName( branchsInfo.getBranchsName() );
							branchList[i].setPos( branchsInfo.getPos() );
						}		
						List<CorpUserInfo> corpUserInfoList = corpInfoIndex.getCorpUserInfos();
						userList = new CorpUserProtocol[corpUserInfoList.size()];					
						for(int i=0;i<corpUserInfoList.size();i++){
							CorpUserInfo corpUserInfo = corpUserInfoList.get(i);
							userList[i] = corpUserInfoQueue.poll();
							if(userList[i]==null){
								userList[i] = new CorpUserProtocol();
							}
							userList[i].setBreanchID( corpUserInfo.getBranchsId() );
							userList[i].setHeadFileName( corpUserInfo.getHeadFileName() );
							userList[i].setId( corpUserInfo.getId() );
							userList[i].setLoginName(corpUserInfo.getAccount() );
							userList[i].setTrueName( corpUserInfo.getTrueName() );
							userList[i].setSex( corpUserInfo.getSex() );
							userList[i].setWatchword(corpUserInfo.getWatchword() );
							userList[i].setPos( corpUserInfo.getPos() );
							UserInfoManager userInfoManager = UserInfoManager.getInstance();
							UserInfo userInfo = userInfoManager.getUserInfoAndDB( corpUserInfo.getId() );
							// The user's version is the sum of the info and level versions; for
							// example, info version 3 and level version 2 give 5.
							userList[i].setVersion(userInfo.getUserInfoVersion() + userInfo.getUserlevelVersion());
							userList[i].setEmail(userInfo.getEmail());
							userList[i].setMobile(userInfo.getMobile());
							// Tel starts as an empty string so that the card check below can fill
							// it.
							userList[i].setTel("");
							WytUserCard wytUserCard = wytUserCardBiz.findByUserId(userInfo.getId(), 1);
							// A found user card only fills fields that user info left blank; a
							// non-blank email or mobile from user info is kept.
							if(wytUserCard != null){
								if (StringUtils.isBlank(userList[i].getEmail())) {
									userList[i].setEmail(wytUserCard.getEmail());
								}
								if (StringUtils.isBlank(userList[i].getMobile())) {
									userList[i].setMobile(wytUserCard.getMobile());
								}
								if (StringUtils.isBlank(userList[i].getTel())) {
									userList[i].setTel(wytUserCard.getTel());
								}
							}
						}						
						getCorpBranchAndUserResultProtocol.setBranchList( branchList );
						getCorpBranchAndUserResultProtocol.setUserList(userList);
						getCorpBranchAndUserResultProtocol.setVersion( structureVersion );
						corpBranchAndUser.setVersion(structureVersion);
						// The reply is serialized here and stored with its version and build time,
						// so later requests for the same company send this data without
						// rebuilding.
						corpBranchAndUser.setData( client.getSendProtocol( ConProtocol.conCorpGetBranchUserListResult , getCorpBranchAndUserResultProtocol) );
						corpBranchAndUser.setDateTime(System.currentTimeMillis());
					}finally{
						// Once the reply is serialized, the protocol objects are no longer needed,
						// so they go back to their pools. This also runs on failure, and the
						// exception then reaches the outer catch.
						getCorpBranchAndUserResultProtocolQueue.offer(getCorpBranchAndUserResultProtocol);
						if(branchList!=null){
							for(int i=0;i<branchList.length;i++){
								corpBranchProtocolQueue.offer(branchList[i]);
							}
						}
						if(userList!=null){
							for(int i=0;i<userList.length;i++){
								corpUserInfoQueue.offer(userList[i]);
							}
						}
					}
				}
				// The cache entry decides whether to send zipped, and it also supplies the zipped
				// data.
				if(corpBranchAndUser.isZip()){
					client.ZipSendProtocol(corpBranchAndUser.getData(), -1, ConProtocol.conCorpGetBranchUserListResult, corpBranchAndUser.getZipdata(),false);
				}else{
					client.sendProtocol( corpBranchAndUser.getData() );
				}
				// User states are sent after the structure, whether or not the structure was
				// rebuilt.
				UserStateLogic.receCorpUserStates(client.getCorpID(), client);
			}
		}catch(Exception ex){
			// Failures are printed and not rethrown, so the pool thread keeps serving later tasks.
			ex.printStackTrace();
		}
	}
	
	/**
	 * 获取另一个新的协议对象
	 * @return
	 */
	public GetCorpBranchAndUserProtocol getProtocolObject(){
		GetCorpBranchAndUserProtocol getCorpBranchAndUserProtocol = readProtocolQueue.poll();
		if(getCorpBranchAndUserProtocol==null){
			getCorpBranchAndUserProtocol = new GetCorpBranchAndUserProtocol();
		}
		return getCorpBranchAndUserProtocol;
	}
	
	/**
	 * 返回协议编号
	 * @return
	 */
	public int getProtocolID(){
		return ConProtocol.conCorpGetBranchUserList;
	}
}
