/*
 * Answers a client's request for its own profile. It combines the user record, an optional state
 * row, the user card and cached user info into one pooled reply and sends it. For corporate users
 * it also fills in the corporation name and department. The reply object comes from a thread-safe
 * pool and is offered back in the finally together with the request.
 */
package cn.com.midelia.im.command.me;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.corp.CorpInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.im.protocol.user.GetMeInfoProtocol;
import cn.com.midelia.im.protocol.user.GetMeInfoResultProtocol;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetMeInfoCommand extends BaseCommand<AbstractClient, GetMeInfoProtocol>{

	@Autowired
	private IWytUserBiz wytUserBiz;
	
	@Autowired
	private IWytUserCardBiz wytUserCardBiz;
	
	@Autowired
	private IWytUserStateBiz wytUserStateBiz;
	
	@Autowired
	private IWytCorpUserBiz wytCorpUserBiz;
	
	
	 // 用户信息结果
	  protected Queue<GetMeInfoResultProtocol> getMeInfoResultProtocolQueue = new LinkedBlockingQueue<GetMeInfoResultProtocol>();
	
	@Override
	public void doCommand(AbstractClient client,
			GetMeInfoProtocol readProtocol) {
		GetMeInfoResultProtocol getMeInfoResultProtocol = getMeInfoResultProtocolQueue.poll();
		if(getMeInfoResultProtocol == null){
			getMeInfoResultProtocol = new GetMeInfoResultProtocol();
		}
		
		try{
			UserInfo userInfo =cacheManager.getUserInfoManager().getUserInfoAndDB(client.getUserID());
			WytUser wytUser = wytUserBiz.getById(client.getUserID());
			WytUserState wytUserState = wytUserStateBiz.get(client.getUserID());
			// When the polled object is replaced here, it is not returned to the pool; the new
			// object is offered back in its place.
			if(wytUserState == null){
				getMeInfoResultProtocol = new GetMeInfoResultProtocol();
			}
			ProtocolConvert.WytUserToUserBaseProtocol(wytUser, getMeInfoResultProtocol.getMeUserInfo().getUserBase());
			
			// State fields are copied only if a state row exists; otherwise a fresh result object
			// is used, so the user base keeps its default state values.
			if(wytUserState != null)
			 ProtocolConvert.WytUserStateToUserBaseProtocol(wytUser,wytUserState,getMeInfoResultProtocol.getMeUserInfo().getUserBase());
		        
			WytUserCard wytUserCard = wytUserCardBiz.findByUserId(client.getUserID(), 1);
			// For corporate users, the card's company and branch are overwritten with the
			// corporation name and the user's department before the card is converted.
			if(client.getCorpID()>0){
				CorpInfo corpInfo=CorpInfoManager.getInstance().getCorpInfoAndDB(client.getCorpID());
				wytUserCard.setCompany(corpInfo.getCorpName());
				wytUserCard.setBranch(wytCorpUserBiz.getDeptByUserId(client.getUserID()));
			}
			ProtocolConvert.wytUserCardToUserCardProtocol(wytUserCard, getMeInfoResultProtocol.getMeUserInfo().getUserCard());
			
			// The version is the sum of three version counters, for example 3 + 2 + 1 = 6, and it
			// is set both on the nested user info and on the reply itself.
			int meUserInfoVersion = userInfo.getUserInfoVersion() + userInfo.getUserCardInfoVersion() + userInfo.getUserlevelVersion();
			getMeInfoResultProtocol.getMeUserInfo().setVersion(meUserInfoVersion);
			getMeInfoResultProtocol.getMeUserInfo().getUserBase().setUserTypeLevel(userInfo.getLevel());
			getMeInfoResultProtocol.getMeUserInfo().setLoginAlias(wytUser.getLoginName());
			getMeInfoResultProtocol.getMeUserInfo().setLoginEmail(wytUser.getEmail());
			getMeInfoResultProtocol.getMeUserInfo().setLoginMobile(wytUser.getMobile());
			
			getMeInfoResultProtocol.setVersion(meUserInfoVersion);
			getMeInfoResultProtocol.getMeUserInfo().getUserCard().setEnglishName(wytUser.getEnglishName());
			client.sendProtocol(ConProtocol.conGetMeInfoResult, getMeInfoResultProtocol);
		
			}finally{
				// Runs even if a lookup, conversion or send throws, so both the request and the
				// reply are returned for reuse.
				readProtocolQueue.offer(readProtocol);
				getMeInfoResultProtocolQueue.offer(getMeInfoResultProtocol);
			}
	}

	@Override
	public GetMeInfoProtocol getProtocolObject() {
		GetMeInfoProtocol getMeInfoProtocol = readProtocolQueue.poll();
		if(getMeInfoProtocol == null){
			getMeInfoProtocol = new GetMeInfoProtocol();
		}
		return getMeInfoProtocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetMeInfo;
	}

}
