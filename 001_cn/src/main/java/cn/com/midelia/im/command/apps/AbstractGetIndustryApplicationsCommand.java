/*
 * Answers a client's request for its industry application lists. doCommand reads the "Domain"
 * setting as the IM base URL, derives the embedded base URL from it and loads the user. Then, for
 * each AppsPosition, it uses reflection to find the result setter named "set" + position name +
 * "IndustryApplicationsListProtocol" and fills it from buildProtocol. buildProtocol gathers the
 * hook's entries, the corporate applications and the system applications into one list, and
 * converterProtocol turns each into a protocol object. Empty protected hooks let subclasses add
 * applications, change the embedded URL, set extra result fields or run work first. Request
 * objects are recycled: getProtocolObject polls readProtocolQueue, and doCommand offers the
 * request back.
 */
package cn.com.midelia.im.command.apps;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.dto.config.ConfigurationUrlDto;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.configuration.ConfigurationURLProtocol;
import cn.com.midelia.im.protocol.configuration.GetIndustryApplicationsListProtocol;
import cn.com.midelia.im.protocol.configuration.GetIndustryApplicationsListResultProtocol;
import cn.com.midelia.im.protocol.configuration.IndustryApplicationsListProtocol;
import cn.com.midelia.im.protocol.configuration.IndustryApplicationsProtocol;
import cn.com.midelia.wyt.model.industryapps.biz.IWytCorpIndustryApplicationsBiz;
import cn.com.midelia.wyt.model.industryapps.biz.IWytIndustryApplicationsBiz;
import cn.com.midelia.wyt.model.po.base.AbstractIndustryApplication;
import cn.com.midelia.wyt.model.po.enumtype.AppsPosition;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplications;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplications;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 * 用戶所有行业应用列表
 * 
 */
public abstract class AbstractGetIndustryApplicationsCommand extends
		BaseCommand<AbstractClient, GetIndustryApplicationsListProtocol> {

	@Autowired
	protected IWytIndustryApplicationsBiz wytIndustryApplicationsBiz;

	@Autowired
	protected IWytCorpIndustryApplicationsBiz wytCorpIndustryApplicationsBiz;

	@Autowired
	protected IWytUserBiz wytUserBiz;
 

	/**
	 * 转换为行业应用VO对象
	 * 
	 * @param applications
	 * @param embeddedBaseUrl
	 * @param imBaseUrl
	 * @return
	 */
	private IndustryApplicationsProtocol converterProtocol(
			AbstractIndustryApplication applications, String embeddedBaseUrl,String imBaseUrl) {

		IndustryApplicationsProtocol industryProtocol = new IndustryApplicationsProtocol();
		industryProtocol.setId(applications.getId());
		// Source type 1 marks a corporate application and 0 a system one; the image lines below
		// read it back to pick embeddedBaseUrl or imBaseUrl as the prefix.
		if (applications instanceof WytCorpIndustryApplications) {
			industryProtocol.setSourceType(1);
		} else if (applications instanceof WytIndustryApplications) {
			industryProtocol.setSourceType(0);
		}
		industryProtocol.setAdditional(applications.getAdditional());
		// doEvents is stored as an int, and only the value 1 becomes true.
		industryProtocol.setDoEvents(applications.getDoEvents() == 1);
		industryProtocol.setBrowserIndependent(applications
				.isBrowserIndependent());

		// A non-empty small image wins for the image field, otherwise the full image is used; for
		// example a corporate app with smallImage "a.png" and embeddedBaseUrl "E/" gets image
		// "E/a.png".
		if (applications.getSmallImage() != null
				&& !applications.getSmallImage().equals("")) {
			industryProtocol.setImage(
					(industryProtocol.getSourceType() == 1 ? embeddedBaseUrl
							: imBaseUrl) + applications.getSmallImage());
		} else {
			industryProtocol.setImage(
					(industryProtocol.getSourceType() == 1 ? embeddedBaseUrl
							: imBaseUrl) + applications.getImage());
		}

		// The larger image always uses the full image, whatever the small image holds.
		industryProtocol.setLargerImage(
				(industryProtocol.getSourceType() == 1 ? embeddedBaseUrl
						: imBaseUrl) + applications.getImage());

		industryProtocol.setIndustryName(applications.getIndustryName());
		industryProtocol.setIndustryType(applications.getIndustryType());
		industryProtocol.setMenuName(applications.getMenuName());
		industryProtocol.setSignmethod(applications.getSignmethod());
		industryProtocol.setUrl(applications.getUrl());
		industryProtocol.setSoftVersion(applications.getVersion());
		// The events sub-protocol carries the same id as the application so the client can match
		// the two.
		industryProtocol.getIndustryApplicationsEventsProtocol().setId(
				applications.getId());
		industryProtocol.setMinWidth(applications.getWidth());
		industryProtocol.setMinHeight(applications.getHeight());
		industryProtocol.setSearchTips(applications.getSearchTips());
		industryProtocol.setSearchUrl(applications.getSearchUrl());

		// 添加配置URL
		String confUrl = applications.getConfigUrl();
		// The config URL is a cache key; the cached entry is copied property by property into a
		// new protocol, and a copy error is only printed, so the possibly partly filled protocol
		// is still attached.
		if (StringUtils.isNotBlank(confUrl)) {

			ConfigurationUrlDto configUrl = cacheManager
					.getConfigurationUrlManager().getConfig(confUrl);
			ConfigurationURLProtocol configUrlProtocol = new ConfigurationURLProtocol();
			try {
				BeanUtils.copyProperties(configUrlProtocol, configUrl);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}

			industryProtocol.setConfigUrl(configUrlProtocol);
		}

		// Events are copied only when present, and the subtype hook runs after every common field
		// is set, so an override can change any of them.
		if (applications instanceof WytCorpIndustryApplications) {
			WytCorpIndustryApplications industryApps = (WytCorpIndustryApplications) applications;
			if (industryApps.getEvents() != null) {
				industryProtocol
						.getIndustryApplicationsEventsProtocol()
						.setEvents(industryApps.getEvents().getEvents());
			}
			afterConverterProtocolAppIsCorpIndustry(industryApps,industryProtocol);
		} else if (applications instanceof WytIndustryApplications) {
			WytIndustryApplications industryApps = (WytIndustryApplications) applications;
			if (industryApps.getEvents() != null) {
				industryProtocol
						.getIndustryApplicationsEventsProtocol()
						.setEvents(industryApps.getEvents().getEvents());
			}
			afterConverterProtocolAppIsSysIndustry(industryApps,industryProtocol);
		}
		
		// 是否添加了网盘，如果添加了则传true，否则false
		industryProtocol.setNeedFileTransfer(applications.isDisk());

		return industryProtocol;
	}
	
	/**
	 * Hook for system applications; it does nothing by default.
	 */
	protected void afterConverterProtocolAppIsSysIndustry(WytIndustryApplications industryApps, IndustryApplicationsProtocol 
			industryProtocol){
		
	}
	
	/**
	 * Hook for corporate applications; it does nothing by default.
	 */
	protected void afterConverterProtocolAppIsCorpIndustry(WytCorpIndustryApplications industryApps, IndustryApplicationsProtocol 
			industryProtocol){
		
		
	}
	
	
	/**
	 * Called with the still-empty list before any lookup, so entries a subclass adds here come
	 * first in the result.
	 */
	protected void beforeBuildProtocol(
			int  userId,
			int corpId, 
			List<AbstractIndustryApplication> industryList,
			AppsPosition  position,
			String embeddedBaseUrl
	){
		
	}

	/**
	 * 将参数全部转换为 模块定制命令
	 * 
	 * @param u
	 * @param client
	 * @param position
	 * @param embeddedBaseUrl
	 * @param imBaseUrl
	 * @return
	 */
	private IndustryApplicationsListProtocol buildProtocol(
			WytUser u,
			AbstractClient client, 
			AppsPosition  position,
			String embeddedBaseUrl,
			String imBaseUrl) {
		
		  // These ids come from the connected client; the corporate lookup below uses u.getId()
		  // for the user record instead.
		  int userId =client.getUserID();
		  int corpId =client.getCorpID() ;
		
		  List<AbstractIndustryApplication> industryList = new ArrayList<AbstractIndustryApplication>();
		  
		  beforeBuildProtocol(userId,corpId,industryList,position, embeddedBaseUrl);
		
		// Corporate applications are added only for corporate users and before system ones, so the
		// order is hook entries, then corporate, then system.
		if (u.isCorpUser()) {
			CorpUserInfo corpUserInfo = CorpUserInfoManager.getInstance()
					.getCorpUserAndDB(u.getId());
			List<WytCorpIndustryApplications> corpIndustryList = wytCorpIndustryApplicationsBiz
					.getByUserId(corpUserInfo.getCorpId(),
							corpUserInfo.getBranchsId(), userId, position);
			for (WytCorpIndustryApplications industry : corpIndustryList) {
				industryList.add(industry);
			}
		}
		List<WytIndustryApplications> wytIndustryApplicationsList = wytIndustryApplicationsBiz
				.getByUserIdByRoleAndCorplevel(userId,position);
		for (WytIndustryApplications industry : wytIndustryApplicationsList) {
			industryList.add(industry);
		}
		// One protocol per application, in list order; an empty list yields an empty array, not
		// null.
		IndustryApplicationsProtocol[] industryApplicationsProtocols = new IndustryApplicationsProtocol[industryList
				.size()];
		for (int i = 0; i < industryList.size(); i++) {
			industryApplicationsProtocols[i] = converterProtocol(
					industryList.get(i), embeddedBaseUrl, imBaseUrl);
		}
		IndustryApplicationsListProtocol industryApplicationsListProtocol = new IndustryApplicationsListProtocol();
		industryApplicationsListProtocol
				.setIndustryApplicationsProtocols(industryApplicationsProtocols);
		return industryApplicationsListProtocol;
	}
 

	@Override
	public GetIndustryApplicationsListProtocol getProtocolObject() {
		// Reuses a pooled request object when one is queued, otherwise makes a new one.
		GetIndustryApplicationsListProtocol protocol = this.readProtocolQueue
				.poll();
		if (protocol == null) {
			protocol = new GetIndustryApplicationsListProtocol();
		}
		return protocol;
	}
	
	
	@Override
	public int getProtocolID() {
		return ConProtocol.conGetApplicationsList;
	}

	@Override
	public void doCommand(AbstractClient client,
			GetIndustryApplicationsListProtocol protocol) {

		try {

			beforeDoCommandOtherProcess(client,protocol);


			
			// "Domain" holds the IM base URL; by default getEmbeddedBaseUrl returns it unchanged.
			String imBaseUrl = cacheManager.getConfigurationManager().getString(
					"Domain");
			String embeddedBaseUrl = getEmbeddedBaseUrl(imBaseUrl);
			WytUser u = wytUserBiz.getById(client.getUserID());

			GetIndustryApplicationsListResultProtocol getIndustryApplicationsListResultProtocol = new GetIndustryApplicationsListResultProtocol();
			
			// 在这里切割，让其他公司定制模块覆盖该方法 ！！！
			setGetIndustryApplicationsListResultProtocolOtherProperties(getIndustryApplicationsListResultProtocol);
			
			List<AppsPosition> positions = AppsPosition.getPositions();
			for(int i = 0 ; i < positions.size() ; i++){
				 AppsPosition  position = positions.get(i);
				
				 // 利用反射来设置对应的属性信息
				 
				   
				  Method[]  methods = getIndustryApplicationsListResultProtocol.getClass().getMethods();
				  
				  for(int j = 0 ; j < methods.length;j++){
				      
					  if( methods[j].getName().equalsIgnoreCase(
							  "set" + position.getName() + "IndustryApplicationsListProtocol")){
						  
						  
						  try {
							methods[j].invoke(getIndustryApplicationsListResultProtocol, buildProtocol(u, client, position, embeddedBaseUrl, imBaseUrl));
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}
					  }
				  }
			}
			
			// Error id 0 is set even if a position failed above.
			getIndustryApplicationsListResultProtocol.getResultProtocol()
					.setErrorID(0);
			
			
			client.sendProtocol(ConProtocol.conGetApplicationsListResult, getIndustryApplicationsListResultProtocol);
		} finally {
			// Returns the request to the pool even when an exception escapes, pairing with
			// getProtocolObject.
			this.readProtocolQueue.offer(protocol);
		}
	}


	/**
	 * Default hook: embedded resources share the IM base URL.
	 */
	protected String getEmbeddedBaseUrl(String imBaseUrl) {
		return  imBaseUrl;
	}
	
	
	/**
	 * Hook for subclasses to fill extra fields of the result; it does nothing by default.
	 */
	protected void setGetIndustryApplicationsListResultProtocolOtherProperties(GetIndustryApplicationsListResultProtocol getIndustryApplicationsListResultProtocol){
		
	}
	
	
	
	/**
	 * Hook run first inside doCommand's try block; it does nothing by default.
	 */
	protected void beforeDoCommandOtherProcess(AbstractClient client, GetIndustryApplicationsListProtocol protocol) {

		
	}
}
