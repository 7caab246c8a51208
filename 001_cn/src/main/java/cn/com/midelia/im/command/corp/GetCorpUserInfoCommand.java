/*
 * Finds one company member in the client's company index by the requested id and sends that
 * member's details. Most fields come from the index entry. Version, email and mobile come from the
 * user info cache, and a user card fills a blank email or mobile. The reply object is pooled: it
 * is taken before filling and returned after sending.
 */
package cn.com.midelia.im.command.corp;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.structure.CorpInfoIndex;
import cn.com.midelia.im.cluster.cache.corp.structure.CorpStructureManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.corp.CorpUserProtocol;
import cn.com.midelia.im.protocol.corp.GetCorpUserInfoProtocol;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/***
 * 获取企业人用户信息
 */
@Component
public class GetCorpUserInfoCommand extends BaseCommand<AbstractClient, GetCorpUserInfoProtocol>{
	
	/***
	 * 用户卡接口
	 */
	@Autowired
	private IWytUserCardBiz wytUserCardBiz;
	
	/**
	 * 企业用户
	 */
	protected Queue<CorpUserProtocol> corpUserProtocolQueue = new LinkedBlockingQueue<CorpUserProtocol>();
	

	/***
	 * 查找并发送指定企业用户的信息
	 */
	@Override
	public void doCommand(AbstractClient client, GetCorpUserInfoProtocol protocol) {
		// A client without a company id above zero gets no reply.
		if(client.getCorpID()>0){
			CorpInfoIndex corpInfoIndex = CorpStructureManager.getInstance().getCorpInfoIndex(client.getCorpID());
			List<CorpUserInfo> corpUserInfoList = corpInfoIndex.getCorpUserInfos();
			UserInfoManager userInfoManager = UserInfoManager.getInstance();
			// The whole member list is scanned using equals on the ids. No match sends nothing,
			// and each matching entry sends its own reply.
			for(int i=0;i<corpUserInfoList.size();i++){
				CorpUserInfo corpUserInfo = corpUserInfoList.get(i);
				if(corpUserInfo.getId().equals(protocol.getId())){
					CorpUserProtocol corpUserProtocol = corpUserProtocolQueue.poll();
					if(corpUserProtocol==null){
						corpUserProtocol = new CorpUserProtocol();
					}
					corpUserProtocol.setBreanchID( corpUserInfo.getBranchsId() );
					corpUserProtocol.setHeadFileName( corpUserInfo.getHeadFileName() );
					corpUserProtocol.setId( corpUserInfo.getId() );
					corpUserProtocol.setLoginName(corpUserInfo.getAccount() );
					corpUserProtocol.setTrueName( corpUserInfo.getTrueName() );
					corpUserProtocol.setSex( corpUserInfo.getSex() );
					corpUserProtocol.setWatchword(corpUserInfo.getWatchword() );
					corpUserProtocol.setPos( corpUserInfo.getPos() );
					UserInfo userInfo = userInfoManager.getUserInfoAndDB( corpUserInfo.getId() );
					// The version is the info version plus the level version, for example 4 and 1
					// give 5, the same sum the branch-and-user list uses.
					corpUserProtocol.setVersion(userInfo.getUserInfoVersion() + userInfo.getUserlevelVersion());
					corpUserProtocol.setEmail(userInfo.getEmail());
					corpUserProtocol.setMobile(userInfo.getMobile());
					// Only email and mobile are filled from the card here.
					WytUserCard wytUserCard = wytUserCardBiz.findByUserId(userInfo.getId(), 1);
					if(wytUserCard != null){
						if (StringUtils.isBlank(corpUserProtocol.getEmail())) {
							corpUserProtocol.setEmail(wytUserCard.getEmail());
						}
						if (StringUtils.isBlank(corpUserProtocol.getMobile())) {
							corpUserProtocol.setMobile(wytUserCard.getMobile());
						}
					}
					// The object goes back to the pool only after sendProtocol returns, because
					// the next match or request may refill it.
					client.sendProtocol( ConProtocol.conCorpUserInfo , corpUserProtocol );
					//释放内存
					corpUserProtocolQueue.offer(corpUserProtocol);
				}
			}
		}
	}
	
	/**
	 * 返回协议编号
	 * @return
	 */
	public int getProtocolID(){
		return ConProtocol.conCorpGetUserInfo;
	}

	/***
	 * 获取协议对象
	 */
	@Override
	public GetCorpUserInfoProtocol getProtocolObject() {
		// Request objects are reused from the pool when one is queued.
		GetCorpUserInfoProtocol getCorpUserInfoProtocol = readProtocolQueue.poll();
		if(getCorpUserInfoProtocol==null){
			getCorpUserInfoProtocol = new GetCorpUserInfoProtocol();
		}
		return getCorpUserInfoProtocol;
	}
}
