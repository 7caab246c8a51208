/*
 * Concrete command bean that routes two hooks of the abstract command to CustomizeApplications:
 * adding the announcement application and choosing the embedded base URL.
 */
package cn.com.midelia.im.command.apps;

import cn.com.midelia.wyt.model.po.base.AbstractIndustryApplication;
import cn.com.midelia.wyt.model.po.enumtype.AppsPosition;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 
 * 用戶所有行业应用列表
 * 
 */
@Component
public class GetIndustryApplicationsListCommand extends
		AbstractGetIndustryApplicationsCommand {

	@Resource
	private CustomizeApplications customizeApplications;

	/**
	 * The announcement app, when added, lands ahead of the corporate and system applications in
	 * the top list.
	 */
	protected void beforeBuildProtocol(int  userId, int corpId, List<AbstractIndustryApplication> industryList,
			AppsPosition  position, String embeddedBaseUrl) {
		customizeApplications.beforeBuildProtocol( userId, corpId, industryList,  position,  embeddedBaseUrl);
	}
 

	/**
	 * With this override, corporate images use WEB_EMBEDDED_BASE_URL instead of the "Domain"
	 * value.
	 */
	protected String getEmbeddedBaseUrl(String imBaseUrl) {
		return customizeApplications.getEmbeddedBaseUrl(imBaseUrl);
	}
 

}
