/*
 * Drives a web setup wizard that configures the database connection and default settings, then
 * installs the application once. toInstall fills idto with defaults and host details for the
 * wizard page. getDBTypeInfo, testConnectDB and checkPSM/checkMSM answer the page's checks as
 * JSON. doInstall runs the connection test and reads back its JSON result. It then saves settings,
 * builds the schema, notifies the PSM/MSM managers and cluster members, and marks the servlet
 * context as installed. Except checkRC, every entry point refuses once the context attribute
 * "installed" is set or the "install" property is not true.
 */
package cn.com.midelia.wyt.web.actions.install;

import cn.com.midelia.commons.ssh.utility.ConfigUtil;
import cn.com.midelia.config.Configuration;
import cn.com.midelia.config.ListenerConfiguration;
import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.auth.ProductAuthority;
import cn.com.midelia.im.cluster.auth.ProductAuthorityManager;
import cn.com.midelia.install.InstallCopyExtraFile;
import cn.com.midelia.invoke.error.SysProcessError;
import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.util.RegexPattern;
import cn.com.midelia.util.Server;
import cn.com.midelia.util.install.DataBaseConfig;
import cn.com.midelia.util.install.DataBaseConfigSync;
import cn.com.midelia.util.install.IGeneratorDB;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.dto.InstallDTO;

import com.hazelcast.core.ITopic;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Prototype scope gives each request its own action instance, so idto and the JSON a method sends
 * are not shared between requests.
 */
@Scope("prototype")
@Controller
public class InstallAction extends BaseAction {

private static final long serialVersionUID = 7838020444823189485L;
	/**
	 * Holds the wizard's values; setDBInfo keeps its non-blank connection fields and fills only
	 * blank ones from the chosen database's property file.
	 */
	private InstallDTO idto = new InstallDTO();
	@Resource
	private IGeneratorDB generatorDB;

	public InstallDTO getIdto() {
		return idto;
	}

	public void setIdto(InstallDTO idto) {
		this.idto = idto;
	}
	
	private String relativePMng = "/WYTPCServiceManage/";

	private String relativeMMng = "/WYTMobileServiceManage/";
	
	private String relativeWebIM = "/WebWyt/";
	
	public String getRelativeWebIM() {
		return relativeWebIM;
	}

	public void setRelativeWebIM(String relativeWebIM) {
		this.relativeWebIM = relativeWebIM;
	}

	public String getRelativePMng() {
		return relativePMng;
	}

	public void setRelativePMng(String relativePMng) {
		this.relativePMng = relativePMng;
	}

	public String getRelativeMMng() {
		return relativeMMng;
	}

	public void setRelativeMMng(String relativeMMng) {
		this.relativeMMng = relativeMMng;
	}

	/**
	 * Returns "install" only while the context attribute "installed" is unset and the "install"
	 * property parses as true; any other case gives "lockedInstall".
	 */
	public String toInstall() throws Exception {
		if (ServletActionContext.getServletContext().getAttribute("installed") == null) {
			String install = ConfigProperties.get("install");
			if (Boolean.parseBoolean(install)) {
				idto.setUrl(Server.getServerURL());
				idto.setAdminName(ConfigProperties.get("admin"));
				idto.setAdminPWD(ConfigProperties.get("password"));
				idto.setInstallWebChat(ConfigProperties.is("installWebChat",false));
				idto.setInstallMSM(ConfigProperties.is("installMSM",false));
				idto.setInstallPSM(ConfigProperties.is("installPSM",false));
				idto.setResAbsolutePath(ServletActionContext.getServletContext().getRealPath("/"));
				
				// Doubles each backslash, so a real path C:\app\ is stored as C:\\app\\; paths
				// with only forward slashes are unchanged.
				idto.setResAbsolutePath(idto.getResAbsolutePath().replace("\\", "\\\\"));
				
				idto.setDbType(getTypeByPF(ConfigProperties.get("db_file")));
				
				HttpServletRequest request = ServletActionContext.getRequest();
				request.setAttribute("os", System.getProperty("os.name"));
				request.setAttribute("arch", System.getProperty("os.arch"));
				request.setAttribute("version", System.getProperty("os.version"));
				String jvmVersion = System.getProperty("java.version");
				request.setAttribute("jvm", jvmVersion);
				// "w" when the version string contains "1.6" or "1.7", otherwise "nw"; for example
				// "1.8.0_181" gives "nw".
				request.setAttribute("jvmok", jvmVersion.indexOf("1.6") == -1 && jvmVersion.indexOf("1.7") == -1 ? "nw"
						: "w");
				String container = ServletActionContext.getServletContext().getServerInfo();
				request.setAttribute("container", container);
				// Same rule for the container: "w" only when the server info contains one of the
				// two listed version strings.
				request.setAttribute("containerok",
						container.indexOf("Tomcat/6.0") == -1 && container.indexOf("Tomcat/7.0") == -1
								? "nw"
								: "w");
				if(getIdto().isBeReg()){
					request.setAttribute("machine_code", ProductAuthorityManager.getInstance().get().expiredInfo());
				}
				
				// The Java literal "\\\\" is two backslash characters, so on Windows-style hosts
				// the page receives a doubled separator, matching the doubled resAbsolutePath.
				String separatorChar = "";
				if (File.separatorChar == '\\') {
					separatorChar = "\\\\";
				} else {
					separatorChar = "/";
				}
				request.setAttribute("separatorChar", separatorChar);
				setDBInfo(idto.getDbType());
				return "install";
			}
			return "lockedInstall";
		}
		return "lockedInstall";
	}

	/**
	 * Inverse of getTypeByPF; 1, 2 and 3 select a file, and any other number falls back to the
	 * same file as 1.
	 */
	private String getPropertiesName(final int dbType){
		switch (dbType) {
		case 1:
			return "jdbc_oracle9i.properties";
		case 2:
			return "jdbc_mssqlserver.properties";
		case 3:
			return "jdbc_mysql.properties";
		default:
			return "jdbc_oracle9i.properties";
		}
	}
	
	/**
	 * The driver class is always taken from the file, while url, user, password and dialect keep
	 * values already in idto. A key missing from both leaves null, which Properties.setProperty
	 * rejects with a NullPointerException.
	 */
	private void setDBInfo(final int dbType) throws IOException {
		Properties p = new Properties();
		p.load(InstallAction.class.getResourceAsStream("/" + getPropertiesName(dbType)));
		idto.setDriverClassName(p.getProperty("driverClassName"));
		if (StringUtils.isBlank(idto.getConnectionUrl())) {
			idto.setConnectionUrl(p.getProperty("url"));
		}
		if (StringUtils.isBlank(idto.getConnectionUser())) {
			idto.setConnectionUser(p.getProperty("username"));
		}
		if (StringUtils.isBlank(idto.getConnectionPwd())) {
			idto.setConnectionPwd(p.getProperty("password"));
		}
		if (StringUtils.isBlank(idto.getDialect())) {
			idto.setDialect(p.getProperty("dialect"));
		}
		Properties hibernateProp = new Properties();
		hibernateProp.setProperty("dialect", idto.getDialect());
		hibernateProp.setProperty("connection.driver_class", idto.getDriverClassName());
		hibernateProp.setProperty("connection.username", idto.getConnectionUser());
		hibernateProp.setProperty("connection.password", idto.getConnectionPwd());
		hibernateProp.setProperty("connection.url", idto.getConnectionUrl());
		idto.setHibernateProp(hibernateProp);
	}

	/**
	 * Because setDBInfo keeps non-blank values, the JSON echoes what the user entered and shows
	 * the file defaults only for blank fields.
	 */
	public String getDBTypeInfo() throws Exception {
		// 数据库信息只在安装向导开启时可取, 同 doInstall
		if (ServletActionContext.getServletContext().getAttribute("installed") != null || !ConfigProperties.is("install",false)) {
			return sendErrorJson(2000200010);
		}
		setDBInfo(idto.getDbType());

		StringBuffer sb = new StringBuffer();
		sb.append("{success:true,url:\"" + idto.getConnectionUrl() + "\",userName:\"" + idto.getConnectionUser()
				+ "\",password:\"" + idto.getConnectionPwd() + "\"}");
		return sendJson(sb.toString());
	}

	/**
	 * Its answer goes out through sendJson/sendErrorJson rather than the return value alone;
	 * doInstall reads that stored JSON back. The connection only proves the login works and is
	 * closed in finally.
	 */
	public String testConnectDB() {
		// 数据库连接的测试只在安装向导开启时可用, 同 doInstall
		if (ServletActionContext.getServletContext().getAttribute("installed") != null || !ConfigProperties.is("install",false)) {
			return sendErrorJson(2000200010);
		}
		try {
			setDBInfo(idto.getDbType());
		} catch (IOException e) {
			sendErrorJson(SysProcessError.DB_CONFIG_NOT_FOUND_ERROR);
		}
		Connection conn = null;
		try {
			Class.forName(idto.getDriverClassName());
			conn = DriverManager.getConnection(idto.getConnectionUrl(), idto.getConnectionUser(),
					idto.getConnectionPwd());
		} catch (ClassNotFoundException e) {
			return sendErrorJson(SysProcessError.DB_CLASS_NOT_FOUND_ERROR);
		} catch (SQLException e) {
			return sendErrorJson(SysProcessError.DB_LOGON_ERROR);
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return sendSuccess();
	}

	/**
	 * Trims and lower-cases first, so " JDBC_MySQL.properties " maps to 3; any unrecognised name
	 * maps to 1.
	 */
	private int getTypeByPF(String propertiesName) {
		String pn = propertiesName.trim().toLowerCase();
		if (pn.equals("jdbc_oracle9i.properties")) {
			return 1;
		} else if (pn.equals("jdbc_mssqlserver.properties")) {
			return 2;
		} else if (pn.equals("jdbc_mysql.properties")) {
			return 3;
		} else {
			return 1;
		}
	}

	/**
	 * Checks the session attribute, which doInstall sets only for the session that ran it; other
	 * sessions are sent to "toInstall" even after installation.
	 */
	public String installed() throws Exception {
		if (ServletActionContext.getRequest().getSession().getAttribute("installed") == null) {
			return "toInstall";
		}
		return "success";
	}

	/**
	 * Each refusal path returns the same error code 2000200010, so the caller cannot tell the
	 * locked, disabled and failed-connection cases apart.
	 */
	public String doInstall() throws Exception {
		if (ServletActionContext.getServletContext().getAttribute("installed") == null) {
			if(ConfigProperties.is("install",false)){
				testConnectDB();
				// Parses the JSON that testConnectDB just stored; install steps run only if its
				// "success" is true.
				if (JSONObject.fromObject(getJson()).getBoolean("success")) {
					setDBInfo(idto.getDbType());
					// Settings are written before the schema is generated, and a write failure
					// becomes an IllegalStateException, so nothing after this line runs.
					saveProperties();
					ListenerConfiguration.copyProperties();
					generatorDB.install();
					if(idto.isInstallPSM()){
						setPSMConfig();
					}
					
					if(idto.isInstallMSM()){
						setMSMConfig();
					}
					ServletActionContext.getRequest().getSession().setAttribute("installed", "true");
					// Setting the context attribute locks toInstall, doInstall, getDBTypeInfo,
					// testConnectDB and checkSM for every later request.
					ServletActionContext.getServletContext().setAttribute("installed", "true");
					// The topic name is the simple class name plus a suffix, giving
					// "DataBaseConfigSync-topic".
					ITopic<DataBaseConfig> dataBaseConfigTopic = HazelcastObject.getHazelcastInstance().getTopic(
							DataBaseConfigSync.class.getSimpleName()+"-topic");
					dataBaseConfigTopic.publish(new DataBaseConfig(getPropertiesName(idto.getDbType())
							, idto.getDialect(), idto.getDriverClassName()
							, idto.getConnectionUrl(), idto.getConnectionUser()
							, idto.getConnectionPwd(), "none"));
					InstallCopyExtraFile.copyFontFile();
					InstallCopyExtraFile.copySigar();
					// Points the page at the installed action under the current URL, for example
					// base + "install/sys.installed.action".
					return sendJson("{success:true,url:\"" + getCurrentURL() + "install/sys.installed.action\"}");
				}
				return sendErrorJson(2000200010);
			}
			return sendErrorJson(2000200010);
		}
		return sendErrorJson(2000200010);
	}

	/**
	 * Writes the entered connection values back into the database property file found on the
	 * classpath, then records the wizard's choices in Configuration. An I/O failure is rethrown as
	 * IllegalStateException.
	 */
	private void saveProperties(){
		String prop = getPropertiesName(idto.getDbType());
		try{
			Properties p1 = ConfigUtil.getPropertiesForClassPathOrJarFile(prop);
			p1.setProperty("url", idto.getConnectionUrl());
			p1.setProperty("username", idto.getConnectionUser());
			p1.setProperty("password", idto.getConnectionPwd());
			
			OutputStream out = new FileOutputStream(InstallAction.class.getResource("/"+prop).getPath());
			p1.store(out, null);
			// Setting "install" to false is what later closes the wizard when the properties are
			// read again.
			Configuration.getInstance().setConfiguration("install", "false");
			Configuration.getInstance().setConfiguration("url", idto.getUrl());
			Configuration.getInstance().setConfiguration("admin", idto.getAdminName());
			Configuration.getInstance().setConfiguration("password", idto.getAdminPWD());
			Configuration.getInstance().setConfiguration("db_file", prop);
			Configuration.getInstance().setConfiguration("resAbsolutePath", idto.getResAbsolutePath());
			Configuration.getInstance().setConfiguration("corp.default.name", idto.getCorp().getName());
			Configuration.getInstance().setConfiguration("corp.default.sname", idto.getCorp().getSname());
			Configuration.getInstance().setConfiguration("corp.default.linkman", idto.getCorp().getLinkman());
			Configuration.getInstance().setConfiguration("corp.default.mobile", idto.getCorp().getMobile());
			Configuration.getInstance().setConfiguration("corp.default.tel", idto.getCorp().getTel());
			Configuration.getInstance().setConfiguration("corp.default.email", idto.getCorp().getEmail());
			// the next start's number repair fills the new schema's IM number pool
			Configuration.getInstance().setConfiguration("account_repair", "true");
			// The register code, PSM, MSM and web chat URLs are stored only for the options the
			// user enabled.
			if(getIdto().isBeReg()){
				Configuration.getInstance().setConfiguration("register_code", idto.getRegisterCode());
			}
			if(idto.isInstallPSM()){
				Configuration.getInstance().setConfiguration("PCServiceManageUrl", idto.getPmngUrl());
			}
			if(idto.isInstallMSM()){
				Configuration.getInstance().setConfiguration("MobileServiceManageUrl", idto.getMmngUrl());
			}
			if(idto.isInstallWebChat()){
				Configuration.getInstance().setConfiguration("webChatUrl",idto.getWebChatUrl());
			}
		}catch(FileNotFoundException e){
			e.printStackTrace();
			throw new IllegalStateException(e);
		}catch(IOException e1){
			e1.printStackTrace();
			throw new IllegalStateException(e1);
		}	
	}

	private void setMSMConfig() {
		setSMConfig(idto.getMmngUrl(),"初始化Mobile服务管理器出错!");
	}

	private void setPSMConfig() {
		setSMConfig(idto.getPmngUrl(),"初始化PC服务管理器出错!");
	}

	private void setSMConfig(String mngUrl,String tips) {
		HttpClient client = new HttpClient();
		PostMethod postMethod = new PostMethod(mngUrl+"config_changeMng.action");
		postMethod.setParameter("config.type",""+idto.getDbType());
		postMethod.setParameter("config.url",idto.getConnectionUrl());
		postMethod.setParameter("config.username", idto.getConnectionUser());
		postMethod.setParameter("config.password", idto.getConnectionPwd());
		postMethod.setParameter("config.authCenterUrl", Server.getServerURL());
		try {
			client.executeMethod(postMethod);
		} catch (Exception e) {
			System.out.println(tips);
		}
	}
	
	
	
	
	/**
	 * Error codes: 0 means the text is not a URL, 1 means the request failed, and any other code
	 * is the HTTP status. On status 200 the trimmed body is forwarded as the JSON answer.
	 */
	private String checkSM(String url){
		// 服务管理器地址的检查只在安装向导开启时可用, 同 doInstall
		if (ServletActionContext.getServletContext().getAttribute("installed") != null || !ConfigProperties.is("install",false)) {
			return sendErrorJson(2000200010);
		}
		if(RegexPattern.isUrl(url)){
			GetMethod getMethod = null;
			HttpClient httpClient = new HttpClient();
			getMethod = new GetMethod(url);
			int statusCode = -1;
			try {
				statusCode = httpClient.executeMethod(getMethod);
			} catch (Exception e) {
				return sendErrorJson(1);
			}
			if (statusCode == HttpStatus.SC_OK) {
				try {
					return sendJson(getMethod.getResponseBodyAsString().trim());
				} catch (IOException e) {
					// A body that cannot be read is reported with status 200 as its code.
					return sendErrorJson(statusCode);
				}
			}else{
				return sendErrorJson(statusCode);
			}
		}else{
			return sendErrorJson(0);
		}
	}
	
	/**
	 * Not gated on the install state. Sends success with validDate when the authority can be used
	 * and error 1 with validDate when it cannot. Error 0 covers a null authority or any exception.
	 */
	public String checkRC(){
		try {
			ProductAuthority pa = ProductAuthorityManager.getInstance().get();
			if(pa!=null){
				if(pa.canUse()){
					return sendJson("{success:true,validDate:\""+pa.expiredInfo()+"\"}");
				}
				return sendJson("{success:false,error:1,validDate:\""+pa.expiredInfo()+"\"}");
			}
		} catch (Exception e) {
		}
		return sendErrorJson(0);
	}
	
	/**
	 * checkPSM and checkMSM differ only in which idto URL they pass to checkSM.
	 */
	public String checkPSM(){
		return checkSM(idto.getPmngUrl());
	}
	
	public String checkMSM(){
		return checkSM(idto.getMmngUrl());
	}
	
}
