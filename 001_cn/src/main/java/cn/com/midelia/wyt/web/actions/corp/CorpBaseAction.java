/*
 * Base for corporate actions: it reads the logged-in user and that user's corporate roles and
 * menus from session attributes keyed by the unified login key. Admin checks compare role names
 * with role names held in configuration, and the overloads that take a role list do the same
 * checks without the session. doUploadIcon stores uploaded icons in a per-corporation bucket
 * folder and replies with one relative URL or error code per file.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.util.FileUtil;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.io.File;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public abstract class CorpBaseAction extends BaseAction {

	private static final long serialVersionUID = -2198514926767729599L;
	@Resource
	private IConfigBiz configBiz;
	@Resource
	private IConfigUrlBiz configUrlBiz;

	@Override
	protected WytUser currentUser() {
		// The unified-login session user takes precedence; the parent's lookup is used only when
		// that attribute is missing.
		WytUser user=(WytUser)ServletActionContext.getRequest().getSession().getAttribute(Server.getUNIFIED_LOGIN_KEY());
		if(user==null)
			return (WytUser)super.currentUser();
		return user;
	}

	@SuppressWarnings("unchecked")
	protected List<WytCorpRole> currentLoginCorpRoles() {
		return (List<WytCorpRole>) ServletActionContext.getRequest()
				.getSession().getAttribute(
						Server.getUNIFIED_LOGIN_KEY()+ "current_corp_user_role");
	}

	/**
	 * Returns role ids in the same order as the session role list; an empty list gives an empty
	 * array.
	 */
	protected Integer[] currentLoginCorpRolesFormatArrayInteger() {
		List<WytCorpRole> roles = currentLoginCorpRoles();
		Integer[] r = new Integer[roles.size()];
		for (int i = 0; i < roles.size(); i++) {
			WytCorpRole role = roles.get(i);
			r[i] = role.getId();
		}
		return r;
	}
	
	protected Integer[] currentLoginCorpRolesFormatArrayInteger(List<WytCorpRole> roles) {
		Integer[] r = new Integer[roles.size()];
		for (int i = 0; i < roles.size(); i++) {
			WytCorpRole role = roles.get(i);
			r[i] = role.getId();
		}
		return r;
	}

	/**
	 * The configured role name is looked up on every call; the result is true as soon as one role
	 * has exactly that name, and false for an empty list.
	 */
	private boolean contains(String key) {
		String roleName = configBiz.get(key);
		List<WytCorpRole> roles = currentLoginCorpRoles();
		for (WytCorpRole r : roles) {
			if (roleName.equals(r.getRoleName())) {
				return true;
			}
		}
		return false;
	}

	private boolean contains(String key,List<WytCorpRole> roles) {
		String roleName = configBiz.get(key);
		for (WytCorpRole r : roles) {
			if (roleName.equals(r.getRoleName())) {
				return true;
			}
		}
		return false;
	}
	
	protected String getCorpMenus(){
		return (String) ServletActionContext.getRequest()
				.getSession().getAttribute(
						Server.getUNIFIED_LOGIN_KEY()+ "current_corp_menus");
	}

	@Override
	protected boolean isCorpAdmin() {
		return contains("DefaultCorpAdminRoleName");
	}
	
	protected boolean isCorpAdmin(List<WytCorpRole> roles){
		return contains("DefaultCorpAdminRoleName",roles);
	}

	@Override
	protected boolean isBranchAdmin() {
		return contains("DefaultBranchAdminRoleName");
	}
	
	protected boolean isBranchAdmin(List<WytCorpRole> roles) {
		return contains("DefaultBranchAdminRoleName",roles);
	}
	

	// 上传
	public String doUploadIcon() {
		Integer corpId = Server.currentLoginUserInCorp().getId();
		// Icons are spread over 100 folders named 1 to 100: corpId 250 gives "50", and 300 gives
		// "100" rather than "0".
		String parentDir = (corpId % 100 == 0 ? 100 : corpId % 100) + "";
		WytSysConfigurationUrl wsc = configUrlBiz.get("UploadAppsIcon");// 获取配置
		// With ResUseAbsolutePath set, files go under the configured icon root, otherwise under
		// the real path of the save path; either way the returned URL uses the relative save path.
		Boolean useAbsolute = configBiz.is("ResUseAbsolutePath");
		String dstPath = null;
		setSavePath(wsc.getSavePath() + "/" + parentDir);
		if (useAbsolute) {
			dstPath = configBiz.get("AppsIconRootDirectory") + File.separatorChar + parentDir;
		} else {
			dstPath = ServletActionContext.getServletContext().getRealPath(getSavePath());
		}		
		File file = new File(dstPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		// 拼接上传结果
		StringBuffer urls=new StringBuffer();
		urls.append("{success:true,urls:[");
		if (getUpload() != null) {
			for (int i = 0; i < getUpload().size(); i++) {
				UUID uuid = UUID.randomUUID();
				String fileName = getUploadFileName().get(i);
				String ext = fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf("."));
				String newFileName = uuid + ext;// 新的文件名
				String fileSavePath = dstPath + File.separatorChar + newFileName;
				boolean flag = false;
				// When the config allows, its types list acts as a whitelist of content types,
				// otherwise as a blacklist; StringUtils.contains is a substring test, so a type
				// matches wherever it appears in the list text.
				if (wsc.getAllow()) {
					if (StringUtils.contains(wsc.getTypes(), getUploadContentType().get(i))) {
						flag = true;
					}
				} else {
					if (StringUtils.contains(wsc.getTypes(), getUploadContentType().get(i))) {
						flag = false;
					} else {
						flag = true;
					}
				}
				// The extension check applies in both modes and ignores case; a name without a dot
				// gets an empty extension and is rejected.
				if (!ext.matches("(?i)\\.(png|jpe?g|gif|bmp|ico)")) {
					flag = false;
				}
				log.debug("---------------------->>>uploadIcon<<<----------------------");
				log.debug("useAbsolute:" + useAbsolute);
				log.debug("absolutePath:" + fileSavePath);
				log.debug("contentType:" + getUploadContentType().get(i));
				log.debug("relativePath:" + getSavePath());
				log.debug("success:" + flag);
				if (flag) {
					File dstFile = new File(fileSavePath);
					FileUtil.copy(getUpload().get(i), dstFile);
					// The save path loses its first character, so a save path of "/icons/50"
					// yields "icons/50/" followed by the new file name.
					String sPath = getSavePath().substring(1,getSavePath().length());
					String url= sPath + "/" + newFileName;
					// Entries are comma-joined by index into object text with unquoted keys, one
					// entry per uploaded file in upload order.
					urls.append((i==0?"":",")+"{success:true,url:\""+url+"\"}");
				} else {
					Integer fileTypeError = 6000000;
					urls.append((i==0?"":",")+"{success:false,error:"+fileTypeError+"}");
				}
			}
			urls.append("]}");
		}
		String resutUrl=urls.toString();
		return sendJson(resutUrl);
	}	
}
