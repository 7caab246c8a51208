/*
 * Reads install defaults once, in the constructor, from the Configuration singleton and hands them
 * out through getters, so each new Config holds the settings current when it was built. The two
 * optional web URLs are read only when their install flags are true and otherwise stay null. Most
 * corporate getters replace a blank or null value with a fixed placeholder, while getCorpMobile
 * returns the raw value. getServer derives a host string from the stored domain.
 */
package cn.com.midelia.util.install;

import cn.com.midelia.config.Configuration;

/**
 * 存放一些默认配置的信息，在程序中使用
 */
public class Config {
	// 域名
	private String domain;
	// 在tomcat中的绝对路径,在当前文件中为用户上传的文档等信息的存放目录
	private String resAbsolutePath;
	// 是否在安装时自动安装在线助手
	private boolean installPSM = false;
	// 网页即便通讯安装标记
	private boolean installWeb = false;

	private String webChatURL;

	// 用户名
	private String defaultAdminName;
	// 用户密码
	private String defaultAdminPWD;

	// P2P 服务器的域名的默认值
	private String p2pServer;
	// P2P 服务器的端口
	private int p2pPort;

	// P2P 服务器的用户名默认值
	private String p2pLoginName;
	// P2P 服务器的用户密码默认值
	private String p2pLoginPwd;

	// 在线助手的网址
	private String pcServiceManageURL;

	//客户资料,企业的一些默认信息
	private String corpName;
	private String corpSname;
	private String corpLinkman;
	private String corpMobile;
	private String corpTel;
	private String corpEmail;
	
	/**
	 * The two boolean flags default to "false" when their keys are absent, and
	 * Boolean.parseBoolean turns anything but "true" (ignoring case) into false. The P2P port goes
	 * through Integer.parseInt, so a missing or non-numeric p2p_port key throws
	 * NumberFormatException and no Config is built.
	 */
	public Config() {
		//域名
		this.domain = Configuration.getInstance().getConfiguration("url");
		//在tomcat中的绝对路径,在当前文件中为用户上传的文档等信息的存放目录
		this.resAbsolutePath = Configuration.getInstance().getConfiguration("resAbsolutePath");
		// 是否在安装时自动安装在线助手
		this.installPSM = Boolean.parseBoolean(Configuration.getInstance().getConfiguration("installPSM", "false"));
		// 网页即便通讯安装标记
		this.installWeb = Boolean.parseBoolean(Configuration.getInstance().getConfiguration("installWebChat", "false"));

		// When installPSM is false, pcServiceManageURL is never read and its getter returns null.
		if (this.installPSM) {
			//在线助手的网址
			this.pcServiceManageURL = Configuration.getInstance().getConfiguration("PCServiceManageUrl");
		}

		// Same rule for webChatURL: it stays null unless installWebChat is "true".
		if (this.installWeb) {
			//网页即便通讯的网址
			this.webChatURL = Configuration.getInstance().getConfiguration("webChatUrl");
		}
		//用户名和密码
		this.defaultAdminName = Configuration.getInstance().getConfiguration("admin");
		this.defaultAdminPWD = Configuration.getInstance().getConfiguration("password");

		// P2P 服务器的用户名默认值
		this.p2pLoginName = Configuration.getInstance().getConfiguration("p2p_login_name");
		// P2P 服务器的用户密码默认值
		this.p2pLoginPwd = Configuration.getInstance().getConfiguration("p2p_password");
		//P2P 服务器的域名的默认值
		this.p2pServer = Configuration.getInstance().getConfiguration("p2p_server");
		//P2P 服务器的端口
		this.p2pPort = Integer.parseInt(Configuration.getInstance().getConfiguration("p2p_port"));
		
		//客户资料,企业的默认名称
		this.corpName = Configuration.getInstance().getConfiguration("corp.default.name");
		//客户资料,企业的默认简称
		this.corpSname = Configuration.getInstance().getConfiguration("corp.default.sname");
		//客户资料,企业的默认联系人
		this.corpLinkman = Configuration.getInstance().getConfiguration("corp.default.linkman");
		//客户资料,企业的默认联系人手机
		this.corpMobile = Configuration.getInstance().getConfiguration("corp.default.mobile");
		//客户资料,企业的默认联系人电话
		this.corpTel = Configuration.getInstance().getConfiguration("corp.default.tel");
		//客户资料,企业的默认联系人email
		this.corpEmail = Configuration.getInstance().getConfiguration("corp.default.email");
		
	}

	public String getDomain() {
		return domain;
	}
	
	public String getServer(){
		String temp = domain.substring("http://".length(),domain.length()-1);
		int idx = temp.lastIndexOf("/");
		return idx < 0 ? temp : temp.substring(0,idx);
	}

	public String getResAbsolutePath() {
		return resAbsolutePath;
	}

	public boolean isInstallPSM() {
		return installPSM;
	}

	public String getDefaultAdminName() {
		return defaultAdminName;
	}

	public String getDefaultAdminPWD() {
		return defaultAdminPWD;
	}

	public String getP2pServer() {
		return p2pServer;
	}

	public int getP2pPort() {
		return p2pPort;
	}

	public String getP2pLoginName() {
		return p2pLoginName;
	}

	public String getP2pLoginPwd() {
		return p2pLoginPwd;
	}

	public String getPcServiceManageURL() {
		return pcServiceManageURL;
	}

	public boolean isInstallWeb() {
		return installWeb;
	}

	public String getWebChatURL() {
		return webChatURL;
	}

	public String getCorpName() {
		// trim() makes a value of only spaces count as blank, so it also gets the placeholder
		// name.
		if(corpName == null || corpName.trim().equals(""))return "企业即时通讯";
		return corpName;
	}
	
	public String getCorpSname() {
		if(corpSname == null || corpSname.trim().equals(""))return "企业即时通讯";
		return corpSname;
	}
	
	public String getCorpLinkman() {
		if(corpLinkman == null || corpLinkman.trim().equals(""))return "企业即时通讯";
		return corpLinkman;
	}
	
	public String getCorpMobile() {
		// Unlike the other corporate getters, there is no fallback here, and a missing key yields
		// null.
		return corpMobile;
	}

	public String getCorpTel() {
		if(corpTel == null || corpTel.trim().equals(""))return "000-00000000";
		return corpTel;
	}

	public String getCorpEmail() {
		if(corpEmail == null || corpEmail.trim().equals(""))return "service@corp.example";
		return corpEmail;
	}

}
