/*
 * Answers a sub-directory request for one node of a corporation's structure. It lists the direct
 * child branches of the requested ID and the users placed directly under it, then sends both lists
 * tagged with the request's command ID. Each child branch carries member and online counts that
 * doUserStatistics gathers over its whole subtree. User entries combine cached structure data with
 * a VoIP name from the corp-user service, a mobile number from the user-card service, and a live
 * or offline state. Request, result, branch and user objects are pooled in queues, taken or
 * created at the start and offered back after sending.
 */
package cn.com.midelia.im.command.organization;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.corp.BranchsInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.structure.CorpInfoIndex;
import cn.com.midelia.im.cluster.cache.corp.structure.CorpStructureManager;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.organization.GetSubDiectoryResultProtocol;
import cn.com.midelia.im.protocol.organization.GetSubDirectoryProtocol;
import cn.com.midelia.im.protocol.organization.OrganizationBranchProtocol;
import cn.com.midelia.im.protocol.organization.OrganizationUserProtocol;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetSubDiectoryCommand extends BaseCommand<AbstractClient, GetSubDirectoryProtocol> {
	
	@Autowired
	private IWytCorpUserBiz wytCorpUserBiz;
	
	@Resource
	private IWytUserCardBiz wytUserCardBiz;
	
	/**
	 * Result pool; putProtocol refills it together with the inherited request pool.
	 */
	protected Queue<GetSubDiectoryResultProtocol> getSubDiectoryResultProtocolQueue = new LinkedBlockingQueue<GetSubDiectoryResultProtocol>();
	
	protected Queue<OrganizationBranchProtocol> organizationBranchProtocolQueue = new LinkedBlockingQueue<OrganizationBranchProtocol>();
	
	protected Queue<OrganizationUserProtocol> organizationUserProtocolQueue = new LinkedBlockingQueue<OrganizationUserProtocol>();
	
	public GetSubDiectoryResultProtocol getSubDiectoryResultProtocol(){
		GetSubDiectoryResultProtocol getSubDiectoryResultProtocol = getSubDiectoryResultProtocolQueue.poll();
		if (getSubDiectoryResultProtocol == null) {
			getSubDiectoryResultProtocol = new GetSubDiectoryResultProtocol();
		}
		return getSubDiectoryResultProtocol;
	}
	
	/**
	 * Returns a handled request and its result to their pools; doCommand calls this only after the
	 * reply has been sent.
	 */
	public void putProtocol(GetSubDirectoryProtocol getSubDirectoryProtocol, GetSubDiectoryResultProtocol getSubDiectoryResultProtocol){
		readProtocolQueue.offer(getSubDirectoryProtocol);
		getSubDiectoryResultProtocolQueue.offer(getSubDiectoryResultProtocol);
	}

	@Override
	public void doCommand(AbstractClient client, GetSubDirectoryProtocol getSubDirectoryProtocol) {
		GetSubDiectoryResultProtocol getSubDiectoryResultProtocol = getSubDiectoryResultProtocol();
		OrganizationBranchProtocol organizationBranchList[] = null;
		OrganizationUserProtocol organizationUserList[] = null;
		try {
			CorpInfoIndex corpInfoIndex = CorpStructureManager.getInstance().getCorpInfoIndex(client.getCorpID());
			// These are the child branches of the requested ID; doUserStatistics repeats the same
			// lookup, with the same flag, at every level.
			List<BranchsInfo> branchsInfoList = corpInfoIndex.getBranchsInfosByParent(getSubDirectoryProtocol.getRequestID(), false);
			organizationBranchList = new OrganizationBranchProtocol[branchsInfoList.size()];
			for(int i = 0 ; i < branchsInfoList.size() ; i++){ 
				organizationBranchList[i] = organizationBranchProtocolQueue.poll();
				if(organizationBranchList[i] == null) 
					organizationBranchList[i] = new OrganizationBranchProtocol();
				BranchsInfo branchsInfo = branchsInfoList.get(i);
				organizationBranchList[i].setId(branchsInfo.getId());
				organizationBranchList[i].setName(branchsInfo.getBranchsName());
				organizationBranchList[i].setPos(branchsInfo.getPos());
				// Each branch gets a fresh zeroed counter, since doUserStatistics only adds to it.
				// For example, a branch with 3 direct users (1 online) and one sub-branch with 2
				// users (both online) gets member 5 and online_member 3.
				UserStatistics userStatistics = new UserStatistics();
				doUserStatistics(userStatistics, organizationBranchList[i].getId(), client.getCorpID());
				organizationBranchList[i].setMember(userStatistics.allUser);
				organizationBranchList[i].setOnline_member(userStatistics.onlineUser);
			}
			// These are the users listed under the requested ID itself, not those under its child
			// branches.
			List<CorpUserInfo> corpUserInfoList = corpInfoIndex.getCorpUserInfos(getSubDirectoryProtocol.getRequestID());
			organizationUserList = new OrganizationUserProtocol[corpUserInfoList.size()];
			for(int i = 0 ; i < corpUserInfoList.size() ; i++){ 
				CorpUserInfo corpUserInfo =  corpUserInfoList.get(i);
				organizationUserList[i] = organizationUserProtocolQueue.poll();
				if(organizationUserList[i] == null) 
					organizationUserList[i] = new OrganizationUserProtocol();
				organizationUserList[i].setId(corpUserInfo.getId());
				organizationUserList[i].setTrueName(corpUserInfo.getTrueName());
				organizationUserList[i].setSex(corpUserInfo.getSex());
				organizationUserList[i].setWatchword(corpUserInfo.getWatchword());
				organizationUserList[i].setLoginName(corpUserInfo.getLoginName());
				// A user with no corp-user record gets an empty VoIP name rather than null.
				WytCorpUser wytCorpUser=wytCorpUserBiz.getByUserId(corpUserInfo.getId());
				if(wytCorpUser != null)
					organizationUserList[i].setVoipUName(wytCorpUser.getWytUser().getVoipUName());
				else
					organizationUserList[i].setVoipUName("");
				organizationUserList[i].setPos(corpUserInfo.getPos());
				// The mobile number comes from the user's card; a missing card or a null number is
				// sent as an empty string.
				WytUserCard wytUserCard=wytUserCardBiz.findByUserId(corpUserInfo.getId(), 1);
				if(wytUserCard != null && wytUserCard.getMobile()!=null)
					organizationUserList[i].setUserPhone(wytUserCard.getMobile());
				else
					organizationUserList[i].setUserPhone("");
				// A user found in UserManager gets its current corporate state; otherwise an
				// offline state is built from the ID alone.
				User user = UserManager.getUser(corpUserInfo.getId());
				if (user != null)
					organizationUserList[i].setUserStateProtocol(UserStateLogic.getCorpUserStateProtocol(user));
				else 
					organizationUserList[i].setUserStateProtocol(UserStateLogic.getUserStateProtocolOffLine(corpUserInfo.getId()));
			}
			
			getSubDiectoryResultProtocol.setOrganizationBranchList(organizationBranchList);
			getSubDiectoryResultProtocol.setOrganizationUserList(organizationUserList);
		} catch (Exception e) {e.printStackTrace();
			// On failure the response is reset through initialize() instead of carrying the partly
			// built lists.
			getSubDiectoryResultProtocol.initialize();
		}finally {
			getSubDiectoryResultProtocol.setCommandID(getSubDirectoryProtocol.getCommandID());
			client.sendProtocol(ConProtocol.conOrganizationGetSubDirectoryResult, getSubDiectoryResultProtocol);
			// Pool returns happen only after sendProtocol. The null checks below cover arrays that
			// were never created, and arrays left partly filled when an exception stopped a loop.
			putProtocol(getSubDirectoryProtocol,getSubDiectoryResultProtocol);
			if(organizationBranchList != null){
				for ( int i = 0 ; i < organizationBranchList.length ; i++ )
					if(organizationBranchList[i] != null)
						organizationBranchProtocolQueue.offer(organizationBranchList[i]);
			}
			if(organizationUserList != null){
				for ( int i = 0 ; i < organizationUserList.length ; i++ )
					if(organizationUserList[i] != null)
						organizationUserProtocolQueue.offer(organizationUserList[i]);
			}
		}
	}

	@Override
	public int getProtocolID() {
		// This is the request ID handled here; the reply goes out under
		// conOrganizationGetSubDirectoryResult.
		return ConProtocol.conOrganizationGetSubDirectory;
	}

	@Override
	public GetSubDirectoryProtocol getProtocolObject() {
		// Reuses a request object returned by putProtocol, or creates one when the pool is empty.
		GetSubDirectoryProtocol getSubDirectoryProtocol = readProtocolQueue.poll();
		if (getSubDirectoryProtocol == null)
			getSubDirectoryProtocol = new GetSubDirectoryProtocol();
		return getSubDirectoryProtocol;
	}

	// Counts all users and online users of a branch, including its sub-branches
	public void doUserStatistics(UserStatistics userStatistics, int branchId, int corpID){
		// Sub-branches are visited first, depth-first, and each level then adds its own direct
		// users to the one shared counter, so the totals cover the whole subtree.
		CorpInfoIndex corpInfoIndex = CorpStructureManager.getInstance().getCorpInfoIndex(corpID);
		List<BranchsInfo> branchsInfoList = corpInfoIndex.getBranchsInfosByParent(branchId, false);
		for(int i = 0 ; i < branchsInfoList.size() ; i++ ){
			doUserStatistics(userStatistics, branchsInfoList.get(i).getId(), corpID);
		}
		List<CorpUserInfo> branchsUserInfo = corpInfoIndex.getCorpUserInfos(branchId);
		userStatistics.allUser += branchsUserInfo.size();
		// Online users of this branch are tallied locally and added once; isOnline is called with
		// false for each user.
		int onlineUser = 0;
		for(int b = 0 ; b < branchsUserInfo.size() ; b++ ){
			CorpUserInfo user = branchsUserInfo.get(b);
			if(UserManager.isOnline(user.getId(), false)){onlineUser++;}
		}
		userStatistics.onlineUser += onlineUser;
	}
}
