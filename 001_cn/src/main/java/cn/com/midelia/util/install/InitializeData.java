/*
 * Writes fixed enterprise-edition settings into existing configuration rows through the caller's
 * Hibernate session, after NewIMInitialize has done its own pass on the same session. Rows are
 * loaded by key with session.get and changed in place. Nothing here flushes or commits, so the
 * caller's transaction decides when the changes reach the database. Every row except
 * WytCorpSetting id 1 must already exist, since a null from session.get would throw on the first
 * setter.
 */
package cn.com.midelia.util.install;

import cn.com.midelia.wyt.model.po.std.WytCorpSetting;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;

import org.hibernate.Session;

/**
 * @description 初始化数据库
 */
public class InitializeData {

	public static void initialize(Session session) {
		NewIMInitialize.initialize(session);
		
		// Only the pc flag changes on this row, and its value is left as it is.
		WytSysConfiguration sysConfiguration = (WytSysConfiguration)session.get(WytSysConfiguration.class, "CSCorpUser");
		sysConfiguration.setPc(true);
		session.saveOrUpdate(sysConfiguration);
		//软件名称规范化
		sysConfiguration = (WytSysConfiguration)session.get(WytSysConfiguration.class, "SOFT_NAME");
		sysConfiguration.setValue("叮当企业版");
		session.saveOrUpdate(sysConfiguration);
		//软件名称规范化
		sysConfiguration = (WytSysConfiguration)session.get(WytSysConfiguration.class, "SysMngName");
		sysConfiguration.setValue("叮当旺业通企业版系统管理");
		session.saveOrUpdate(sysConfiguration);
		//软件名称规范化
		sysConfiguration = (WytSysConfiguration)session.get(WytSysConfiguration.class, "CorpMngName");
		sysConfiguration.setValue("叮当旺业通企业版人员管理");
		session.saveOrUpdate(sysConfiguration);
		
		//登录方式:根据公司简称
		sysConfiguration = (WytSysConfiguration)session.get(WytSysConfiguration.class, "SoftNameByCompanyShortName");
		// Boolean settings are stored as the strings "true" or "false" in the value column.
		sysConfiguration.setValue("true");
		session.saveOrUpdate(sysConfiguration);
		
		//是否需要单公司,考虑到安全性，装机只能有一个公司
		sysConfiguration = (WytSysConfiguration)session.get(WytSysConfiguration.class, "IS_SINGLE_CORP");
		sysConfiguration.setValue("true");
		session.saveOrUpdate(sysConfiguration);
		
		//群聊大小
		WytSysConfigurationUrl sysConfigurationUrl = (WytSysConfigurationUrl)session.get(WytSysConfigurationUrl.class, "GroupCreate");
		sysConfigurationUrl.setWidth(500);
		sysConfigurationUrl.setHeight(350);
		session.saveOrUpdate(sysConfigurationUrl);
		
		//默认授权上限
		WytLevelAuthority wytLevelAuthority = (WytLevelAuthority)session.get(WytLevelAuthority.class, 1);
		// No saveOrUpdate follows, but the entity loaded by session.get is persistent, so
		// Hibernate dirty checking writes these limits when the session flushes.
		wytLevelAuthority.setMaxcorpHead(10000000);
		wytLevelAuthority.setMaxBranch(10000);
		
		//是否启用成员中心
		sysConfiguration = (WytSysConfiguration)session.get(WytSysConfiguration.class, "IS_CENTER");
		sysConfiguration.setValue("false");
		session.saveOrUpdate(sysConfiguration);
		
		//是否启用菜单
		sysConfiguration = (WytSysConfiguration)session.get(WytSysConfiguration.class, "IS_MENU");
		sysConfiguration.setValue("false");
		session.saveOrUpdate(sysConfiguration);
		
		sysConfiguration = (WytSysConfiguration)session.get(WytSysConfiguration.class, "IS_USERCHATTOP");
		sysConfiguration.setValue("false");
		session.saveOrUpdate(sysConfiguration);
		
		//是否允许修改自己的名字、搜索、联系、显示组织结构
		WytCorpSetting wytCorpSetting = (WytCorpSetting)session.get(WytCorpSetting.class, 1);
		// This is the only row created when missing, with its id fixed at 1 to match the lookup
		// above.
		if(wytCorpSetting==null){
			wytCorpSetting = new WytCorpSetting();
			wytCorpSetting.setId(1);
		}
		wytCorpSetting.setAllowChangeDisplayName(false);
		wytCorpSetting.setAllowSearch(false);
		wytCorpSetting.setAllowContact(false);
		wytCorpSetting.setAllowDisplayStructure(false);
		session.saveOrUpdate(wytCorpSetting);
	}
}
