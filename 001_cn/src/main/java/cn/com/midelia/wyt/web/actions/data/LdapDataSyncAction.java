/*
 * Saves LDAP connection settings to system configuration, then starts a background thread that
 * runs an external sync program from the web app's /Ldap/ folder and imports branches and users
 * from XML files in that folder. sync stores the settings, builds the LDAP URL from host, port, OU
 * and domain, and starts an LDAPSync thread that shares the caller's HTTP session. The thread
 * records its progress in session attributes, which checkstatus reads back as JSON. path returns
 * the stored settings to fill the form, but never the password. The def* fields supply the
 * password, role, level and fallback branch for new users.
 */
package cn.com.midelia.wyt.web.actions.data;

import cn.com.midelia.util.PinYin;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.enumtype.BranchType;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * LDAP数据同步
 */
@Scope("prototype")
@Controller
public class LdapDataSyncAction extends BaseAction {


	private static final long serialVersionUID = 4370212193606904892L;
	private static Log log = LogFactory.getLog(LdapDataSyncAction.class);

	/**
	 * These are the values written to the session attribute sync_type, so checkstatus can report
	 * which import step the thread is in.
	 */
	public static final String SYNC_BRANCHS = "sync_branchs";
	public static final String SYNC_USERS = "sync_users";
	
	
	@Resource
	private IConfigBiz configBiz;
	
	@Resource
	private IWytCorpBranchsBiz wytCorpBranchsBiz;
	@Resource
	IWytCorpUserBiz wytCorpUserBiz;
    @Resource
    private IWytUserBiz wytUserBiz;

    @Resource
    private IWytUserCardBiz wytUserCardBiz;
	
	/********************* 默认保存数据 ******************/
	private Integer defBranchId;
	/**
	 * The inner thread reads these def* values directly from this action instance, so they must be
	 * set before sync starts it.
	 */
	private String defPasswd;
	private Integer defRoleId;
	private Integer defLevelId;
	
	/* 系统配置 */
	private String ldapHost;
	private String ldapPort;
	
	/**
	 * OU and domain form the base of the LDAP URL: OU Staff with domain x.y gives
	 * /OU=Staff,DC=x,DC=y.
	 */
	private String ldapOu;
	private String ldapDomain;
	private String ldapUname;
	private String ldapUpass;
	

	public String getDefPasswd() {
		return defPasswd;
	}
	public void setDefPasswd(String defPasswd) {
		this.defPasswd = defPasswd;
	}
	public Integer getDefBranchId() {
		return defBranchId;
	}
	public void setDefBranchId(Integer defBranchId) {
		this.defBranchId = defBranchId;
	}
	public Integer getDefRoleId() {
		return defRoleId;
	}
	public void setDefRoleId(Integer defRoleId) {
		this.defRoleId = defRoleId;
	}
	public Integer getDefLevelId() {
		return defLevelId;
	}
	public void setDefLevelId(Integer defLevelId) {
		this.defLevelId = defLevelId;
	}
	public String getLdapHost() {
		return ldapHost;
	}
	public void setLdapHost(String ldapHost) {
		this.ldapHost = ldapHost;
	}
	public String getLdapPort() {
		return ldapPort;
	}
	public void setLdapPort(String ldapPort) {
		this.ldapPort = ldapPort;
	}
	public String getLdapOu() {
		return ldapOu;
	}
	public void setLdapOu(String ldapOu) {
		this.ldapOu = ldapOu;
	}
	public String getLdapDomain() {
		return ldapDomain;
	}
	public void setLdapDomain(String ldapDomain) {
		this.ldapDomain = ldapDomain;
	}
	public String getLdapUname() {
		return ldapUname;
	}
	public void setLdapUname(String ldapUname) {
		this.ldapUname = ldapUname;
	}
	public String getLdapUpass() {
		return ldapUpass;
	}
	public void setLdapUpass(String ldapUpass) {
		this.ldapUpass = ldapUpass;
	}

	/**
	 * All six settings are persisted before connecting, so a failed run still keeps them. The
	 * method returns success as soon as the thread starts, so callers poll checkstatus for the
	 * outcome.
	 */
	public String sync() throws Exception {
		String absolute_path = ServletActionContext.getServletContext().getRealPath("/Ldap/");
		
		if (log.isDebugEnabled()) {
			log.debug("LDAP App Path:" + absolute_path);
			log.debug("LDAP ACCESS PATH:" + getJson());
		}
		
		// 表单不回显密码（见 path），留空时沿用已保存的密码
		if (StringUtils.isEmpty(getLdapUpass())) {
			// If nothing is stored, defaultString returns the form's own empty or null value, so
			// the password is not replaced.
			setLdapUpass(StringUtils.defaultString(configBiz.get("LDAP_PASSWORD"), getLdapUpass()));
		}
		/*******************************     保存到系统配置     *********************************/
		WytSysConfiguration config = new WytSysConfiguration("LDAP_HOST",getLdapHost(),"String","LDAP_Host");
		configBiz.change(config);
		config = new WytSysConfiguration("LDAP_PORT",getLdapPort(),"String","LDAP_Port");
		configBiz.change(config);
		config = new WytSysConfiguration("LDAP_DOMAIN",getLdapDomain(),"String","LDAP_Domain");
		configBiz.change(config);
		config = new WytSysConfiguration("LDAP_OU",getLdapOu(),"String","LDAP_OU");
		configBiz.change(config);
		config = new WytSysConfiguration("LDAP_USERNAME",getLdapUname(),"String","LDAP_UserName");
		configBiz.change(config);
		config = new WytSysConfiguration("LDAP_PASSWORD",getLdapUpass(),"String","LDAP_Password");
		configBiz.change(config);
		/*******************************     保存到系统配置     *********************************/

		String[] dcs = getLdapDomain().split("\\.");
		
		// Builds one ,DC= part per dot-separated label: domain x.y gives ,DC=x,DC=y. The domain
		// must be non-null, or split throws.
		String dc = "";
		for(int i = 0 ;i< dcs.length; i++) {
			dc = dc + ",DC=" + dcs[i];
		}
		
		String ldapUrl = "LDAP://"
		+ getLdapHost()
		+ ":"
		+ getLdapPort()
		+ "/OU="
		+ getLdapOu()
		+ dc;
		// String.valueOf turns a null user name or password into the text null instead of failing.
		String[] params = new String[] {
				ldapUrl,
				String.valueOf(getLdapUname()),
				String.valueOf(getLdapUpass()) };
		
		// The thread receives the session rather than the request, so it can keep writing status
		// after this request returns.
		new LDAPSync(absolute_path,params,ServletActionContext.getRequest().getSession(),wytCorpBranchsBiz,wytUserBiz,wytCorpUserBiz,wytUserCardBiz).start();
		return sendSuccess();
	}
	
	
	/**
	 * 查看运行状态
	 * @return
	 * @throws Exception
	 */
	public String checkstatus() throws Exception {

		// Reports type, over and success as they currently stand in this session; the connect flag
		// is not included.
		JSONObject j = new JSONObject();
		j.put("type", ServletActionContext.getRequest().getSession().getAttribute("sync_type"));
		j.put("over", ServletActionContext.getRequest().getSession().getAttribute("over"));
		j.put("success", ServletActionContext.getRequest().getSession().getAttribute("success"));
		
		return sendJson(j);
	}
	
	/**
	 * 调用同步程序，读取并解析XML，保存到系统中
	 */
	class LDAPSync extends Thread {
		
		/**
		 * This is the folder holding the sync program and the branch.xml and users.xml files that
		 * the thread reads.
		 */
		private String absolutePath;
		private String ldapPath;
		/**
		 * ldapPath holds the arguments joined by spaces, while ldapArgs keeps them separate; when
		 * ldapArgs is present, run uses it.
		 */
		private String[] ldapArgs;
		private HttpSession session;
		private IWytCorpBranchsBiz wytCorpBranchsBiz;
		private IWytUserBiz wytUserBiz;
		private IWytCorpUserBiz wytCorpUserBiz;
	    private IWytUserCardBiz wytUserCardBiz;
		 
		
		/**
		 * This constructor takes a single space-separated argument string, which run later splits
		 * on whitespace; ldapArgs stays null.
		 */
		public LDAPSync(String path,String ldapPath,HttpSession session,IWytCorpBranchsBiz wytCorpBranchsBiz,IWytUserBiz wytUserBiz,IWytCorpUserBiz wytCorpUserBiz,IWytUserCardBiz wytUserCardBiz) {
			this.absolutePath = path;
			this.ldapPath = ldapPath;
			this.session = session;
			this.wytCorpBranchsBiz	= wytCorpBranchsBiz;
			this.wytUserBiz = wytUserBiz;
			this.wytCorpUserBiz = wytCorpUserBiz;
			this.wytUserCardBiz = wytUserCardBiz;
		}

		/**
		 * Keeping the array means a value containing spaces, such as the password a b, stays one
		 * argument instead of being split into two.
		 */
		public LDAPSync(String path,String[] ldapArgs,HttpSession session,IWytCorpBranchsBiz wytCorpBranchsBiz,IWytUserBiz wytUserBiz,IWytCorpUserBiz wytCorpUserBiz,IWytUserCardBiz wytUserCardBiz) {
			this(path, StringUtils.join(ldapArgs, " "), session, wytCorpBranchsBiz, wytUserBiz, wytCorpUserBiz, wytUserCardBiz);
			this.ldapArgs = ldapArgs;
		}
		
		@Override
		public void run() {

			try {
				System.out.println("调用同步程序...");
				// StringUtils.split returns null for a null string, which the next check turns
				// into an empty argument list.
				String[] args = ldapArgs != null ? ldapArgs : StringUtils.split(ldapPath);
				if (args == null) {
					args = new String[0];
				}
				// cmd[0] is the program path and the arguments follow it, so three arguments give
				// a four-element command.
				String[] cmd = new String[args.length + 1];
				cmd[0] = new StringBuilder(absolutePath).append(File.separatorChar).append("ADSyn.exe").toString();
				System.arraycopy(args, 0, cmd, 1, args.length);
				// exec with an array passes each element as one argument, without shell parsing.
				Process proc = Runtime.getRuntime().exec(cmd);

				// 用一个读输出流类去读

				BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
				String text = null;
				String last = null;
				boolean success = false;
				// Reading to the end of output waits for the program to close its output; only the
				// last line is kept.
				while((text = in.readLine()) != null) {
					last = text;
				}
				// The run succeeds only if the final line is exactly successed. Any other final
				// line, or no output at all, leaves success false and skips both imports.
				success = "successed".equals(last);
				// connect records the program result. success and over are reset here and become
				// true only after both imports finish.
				session.setAttribute("connect", success);
				session.setAttribute("success", false);
				session.setAttribute("over", false);
				
				if(success) {//如果连接成功了
					
					System.out.println("开始同步Branchs...");
					saveBranchs();
					System.out.println("开始同步Users...");
					saveUsers();
					session.setAttribute("success", true);
				}
				// over becomes true whether or not the program succeeded.
				session.setAttribute("over", true);

			} catch (IOException e) {
				e.printStackTrace();
				session.setAttribute("success", false);
				session.setAttribute("over", true);
			} catch (DocumentException e){
				e.printStackTrace();
				session.setAttribute("success", false);
				session.setAttribute("over", true);
			}
		}


		/**
		 * 读取Branchs，并保存
		 * @throws DocumentException 
		 */
		private void saveBranchs() throws DocumentException {
			// Reads branch.xml from the program folder by walking from the root to its branch
			// element, then to that element's Row children, in document order.
			session.setAttribute("sync_type", SYNC_BRANCHS);
			String branch = absolutePath + File.separatorChar + "branch.xml";
			SAXReader reader = new SAXReader();
			Document doc = reader.read(new File(branch));
			Element eRoot = doc.getRootElement();
			Element eBranch = eRoot.element("branch");
			@SuppressWarnings("unchecked")
			List<Element> eRows = eBranch.elements("Row");
			WytCorpBranchs wytCorpBranchs = null;
			
			
			for (Element eRow : eRows) {
				// Each row gives the name, used for both the full and short name, the code from
				// deGuid and the parent code from deParentGuid. Corp id 1 and the normal branch
				// type are fixed.
				wytCorpBranchs = new WytCorpBranchs();
				Element eOrgName = eRow.element("OrgName");
				wytCorpBranchs.setBranchName(eOrgName.getText().trim());
				wytCorpBranchs.setBranchSName(eOrgName.getText().trim());
				
				Element eGuid = eRow.element("deGuid");
				Element eParentGuid = eRow.element("deParentGuid");
				wytCorpBranchs.setBranchCode(eGuid.getText().trim());
				wytCorpBranchs.setBranchType(BranchType.getNormalBranch());
				wytCorpBranchs.setCorpId(1);
				/*************************              保存的时候需要验证编码是否重复           ****************************/
				if(wytCorpBranchsBiz.isBranchCodeExists(null, wytCorpBranchs.getBranchCode(), null)) {
					continue;
				}else {
					Integer parentId = 0;
					// The parent is linked only if its code is already stored, from an earlier row
					// or an earlier run. A child listed before its parent is saved with no parent
					// id set.
					if(wytCorpBranchsBiz.isBranchCodeExists(null, eParentGuid.getText().trim(), null)) {

						parentId = wytCorpBranchsBiz.getIdByCode(Server.currentLoginUserInCorp().getId(), eParentGuid.getText().trim());
						wytCorpBranchs.setParentId(parentId);
					}
					wytCorpBranchsBiz.save(wytCorpBranchs);
					System.out.println("Branch[" + wytCorpBranchs.getBranchName() + "][" + wytCorpBranchs.getBranchCode() + "] saved ...");
				}
			}
		}
		
		
		/**
		 * 加入用户，并加入到WytBranchs
		 * @throws DocumentException 
		 */
		private void saveUsers() throws DocumentException {
			// Reads users.xml the same way, walking from the root to its users element, then to
			// that element's Row children.
			session.setAttribute("sync_type", SYNC_USERS);
			String user = absolutePath + File.separatorChar + "users.xml";
			SAXReader reader = new SAXReader();
			Document doc = reader.read(new File(user));
			Element eRoot = doc.getRootElement();
			Element eUser = eRoot.element("users");
			@SuppressWarnings("unchecked")
			List<Element> eRows = eUser.elements("Row");
			WytUser wytUser = null;
			
			for (Element eRow : eRows) {
				wytUser = new WytUser();
				// UserName becomes the login name and the duplicate check key. RealName gives the
				// display name and its pinyin forms, and OrgID chooses the branch.
				Element eUserName = eRow.element("UserName");
				//保持到LDAP对应的唯一值
				wytUser.setLoginName(eUserName.getText().trim());
				// 对应的真实名
				Element eRealName = eRow.element("RealName");
				// 对应用户的组织
				Element eOrgID = eRow.element("OrgID");
				// 默认密码
				wytUser.setPassword(defPasswd);
				wytUser.setDisplayName(eRealName.getText().trim());
				wytUser.setDisplayNamePinYin(PinYin.getPinYin(wytUser.getDisplayName()));
				wytUser.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(wytUser.getDisplayName()));
				
				/*************************              保存的时候需要验证名称是否重复           ****************************/
				if(!wytUserBiz.isLoginNameExists(eUserName.getText().trim(), null)) {
					// Registers the user with the default role and level, then reads the stored
					// user back to get its id.
					wytUserBiz.register(wytUser, defRoleId, defLevelId,1);
					WytUser u = wytUserBiz.getByLoginName(wytUser.getDisplayAccount());
					// A user whose OrgID is not a stored branch code joins defBranchId instead.
					if(wytCorpBranchsBiz.isBranchCodeExists(null, eOrgID.getText().trim(), null)) {

						Integer bid = wytCorpBranchsBiz.getIdByCode(Server.currentLoginUserInCorp().getId(), eOrgID.getText().trim());
						//将用户加入到对应的单位
						wytCorpUserBiz.joinToBranch(u.getId(), bid);
						System.out.println("User[" + wytUser.getDisplayAccount() + "] Join [" + eOrgID.getText().trim() + "] ...");
					} else {

						//将用户加入到默认的单位
						wytCorpUserBiz.joinToBranch(u.getId(),defBranchId);
						System.out.println("User[" + wytUser.getDisplayAccount() + "] Join Default Branch[" + defBranchId + "] ...");
					}

					// Each new user gets one card built from the stored user's id, display name
					// and sex.
					WytUserCard wytUserCard = new WytUserCard(u.getId(), u.getDisplayName(), u.getSex(), Integer.valueOf(2));
					wytUserCardBiz.save(wytUserCard);
				}
			}
		}
	}
	/**
	 * Fills the settings form. Blank values become empty text and a missing port becomes 389, so
	 * the JSON never holds null.
	 */
	public String path() throws Exception {
		
		String host = configBiz.get("LDAP_HOST");
		Integer port = configBiz.number("LDAP_PORT");
		String domain = configBiz.get("LDAP_DOMAIN");
		String ou = configBiz.get("LDAP_OU");
		String uname = configBiz.get("LDAP_USERNAME");
		String upass = configBiz.get("LDAP_PASSWORD");

		if(StringUtils.isBlank(host)) {
			host = "";
		}
		if(port == null) {
			port = 389;
		}
		if(StringUtils.isBlank(ou)) {
			ou = "";
		}
		if(StringUtils.isBlank(uname)) {
			uname = "";
		}
		if(StringUtils.isBlank(domain)) {
			domain = "";
		}
		if(StringUtils.isBlank(upass)) {
			upass = "";
		}
		JSONObject j = new JSONObject();
		j.put("host", host);
		j.put("port", port);
		j.put("domain", domain);
		j.put("ou", ou);
		j.put("uname", uname);
		j.put("upass", ""); // 已保存的密码不回传，sync 时留空即沿用

		return sendJson(j);
	}
}
