/*
 * Provides the customizations that GetIndustryApplicationsListCommand plugs into the abstract
 * command. It adds the announcement application to the top-position list for users allowed to
 * manage announcements. It also reads the embedded base URL from configuration.
 */
package cn.com.midelia.im.command.apps;

import cn.com.midelia.im.cluster.cache.CacheManager;
import cn.com.midelia.im.cluster.cache.corp.CorpInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpRoleRightBiz;
import cn.com.midelia.wyt.model.po.base.AbstractIndustryApplication;
import cn.com.midelia.wyt.model.po.enumtype.AppsPosition;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplications;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/** 
 * @ClassName: CustomizeApplications 
 */
@Component
public class CustomizeApplications {

	@Autowired
	private IWytCorpRoleRightBiz wytCorpRoleRightBiz;

	public final static String MANAGE_ANNOUNCE_CMD_KEY = "corp_announce";

	@Autowired
	private WytCorpIndustryApplications announceApp;

	
 
 
	public void beforeBuildProtocol(int  userId,int corpId, List<AbstractIndustryApplication> industryList,AppsPosition  position,String embeddedBaseUrl) {
		
		// Applies only to the top position and to a positive corp id.
		if (position==AppsPosition.getTop() && corpId>0) {

			UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(userId);

			CorpInfo corpInfo = CorpInfoManager.getInstance().getCorpInfoAndDB(
					corpId);
			
			// Access is granted to a UAAS manage user, to the corporation's creator, or to a
			// holder of the "corp_announce" role right.
			if (userInfo.isUaasManageUser()
					|| corpInfo.getCreater().equals(userInfo.getId())
					|| wytCorpRoleRightBiz.hasAuth(userId, corpId, MANAGE_ANNOUNCE_CMD_KEY) ){

				// The replaced URL and additional text are written back onto the injected object,
				// so once "{embedded_base_url}" is gone, later calls have nothing left to replace.
				announceApp.setUrl(announceApp.getUrl().trim()
						.replace("{embedded_base_url}", embeddedBaseUrl));
				announceApp.setAdditional(announceApp.getAdditional().trim()
						.replace("{embedded_base_url}", embeddedBaseUrl));
				industryList.add(announceApp);

			}
		}
		
	}
	

	/**
	 * The argument is ignored; the value always comes from the WEB_EMBEDDED_BASE_URL setting.
	 */
	public  String  getEmbeddedBaseUrl(String imBaseUrl) {
		return  CacheManager.getInstance().getConfigurationManager()
				.getString("WEB_EMBEDDED_BASE_URL");
 
	}
 
}
