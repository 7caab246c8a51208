/*
 * Handles role levels. It offers paged and full listings, adding a level together with its rights,
 * modify, delete and name checks, listing roles and the levels of a role, and uploading and
 * assigning level icons. Comma-separated lists arrive through getJson and are split before they
 * reach the level service. RoleLevelJsonFactory turns each result into JSON. Icons are saved under
 * res/role/roleLevelIcon in the web application and referenced by that relative path.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.util.FileUtil;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.user.biz.IRoleLevelMngBiz;
import cn.com.midelia.wyt.model.user.biz.IRoleMngBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.RoleLevelJsonFactory;

import java.io.File;
import java.util.List;

import javax.annotation.Resource;

import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class RoleLevelMngAction extends BaseAction {

	private static final long serialVersionUID = -3395091239368711964L;
	
	@Resource
	private IRoleLevelMngBiz roleLevelMngBiz;
	
	@Resource
	private IRoleMngBiz roleMngBiz;
	
	private WytRoleLevel roleLevel;
	
	//等级图标保存路径
	private static final String ROLELEVELICON_SAVE_PATH="res/role/roleLevelIcon";
	
	/**
	 * Role ids for getRoleList to leave out. It stays null unless the request supplies it.
	 */
	private Integer[] excludeRoles;
	
	/**
	 * 获取所有等级信息列表
	 * @return
	 * @throws Exception
	 */
	public String getAllRoleLevels()throws Exception{
		this.getPageResult().setCurrent(getStart());
		this.getPageResult().setPageSize(getLimit());
		// listPage fills the shared page result in place, and the factory then reads it.
		this.roleLevelMngBiz.listPage(getPageResult());
		return sendJson(RoleLevelJsonFactory.listPage(getPageResult()));
	}
	 /**
	  * 获取所有等级list
	  * @return
	  * @throws Exception
	  */
	public String getAll()throws Exception{
		List<WytRoleLevel> list=this.roleLevelMngBiz.getAllRolelevel();
		return sendJson(RoleLevelJsonFactory.getAll(list));
	}
	/**
	 * 添加用户等级信息
	 * @return
	 * @throws Exception
	 */
	public String doAddRoleLevel()throws Exception{
		// Here the JSON body is the list of rights to attach to the new level, not level ids.
		String rights[]=this.getJson().split(",");
		this.roleLevelMngBiz.addRoleLevel(roleLevel,rights);
		return sendSuccess();
	}
	
	/**
	 * 修改用户等级信息
	 * @return
	 * @throws Exception
	 */
	public String doModifyRoleLevel()throws Exception{
		this.roleLevelMngBiz.modifyRoleLevel(roleLevel);
		return sendSuccess();
	}
	
	/**
	 * 删除用户等级信息
	 * @return
	 * @throws Exception
	 */	
	public String doDelRoleLevel()throws Exception{
		String []ids=this.getJson().split(",");
		// For example, "3,8" deletes the levels with ids "3" and "8".
		this.roleLevelMngBiz.delRoleLevel(ids);
		return sendSuccess();
	}
	
	/**
	 * 验证用户等名称是否存在
	 * @return
	 * @throws Exception
	 */	
	public String doValiRoleLevelName()throws Exception{
			// A false result from the name check is answered as a failure.
			if(!roleLevelMngBiz.valiRoleLevelName(roleLevel)){
				return sendFailure();
			}
		return sendSuccess();
	}
	
	public Integer[] getExcludeRoles() {
		return excludeRoles;
	}

	public void setExcludeRoles(Integer[] excludeRoles) {
		this.excludeRoles = excludeRoles;
	}
	/**
	 * 获取角色列表，排除excludeRoles中指定的角色
	 * @return
	 * @throws Exception
	 */
	public String getRoleList()throws Exception{
		List<WytRole> list=this.roleMngBiz.getAll(this.excludeRoles);
		return this.sendJson(RoleLevelJsonFactory.getAllRoles(list));
	}
	
	/**
	 * 根据用户角色ID获取用户对应的等级信息
	 * @return
	 * @throws Exception
	 */	
	public String getRoleLevelById()throws Exception{
		// Runs the same query as getRoleLevelByRoleId. The two differ only in the JSON the factory
		// builds.
		List<WytRoleLevel> list=roleLevelMngBiz.getRoleLevelByRId(roleLevel.getRole().getId());
		return this.sendJson(RoleLevelJsonFactory.getAllRoleLevels(list));
	}
	
	/**
	 * 根据角色ID获取等级信息
	 * @return
	 * @throws Exception
	 */	
	public String getRoleLevelByRoleId()throws Exception{
		List<WytRoleLevel> list=roleLevelMngBiz.getRoleLevelByRId(roleLevel.getRole().getId());
		return this.sendJson(RoleLevelJsonFactory.getRoleLevelById(list));
	}
	
	/**
	 * 上传等级图标
	 * @return
	 * @throws Exception
	 */
	public String uploadRoleLevelIcon()throws Exception{
		String basePath=ServletActionContext.getServletContext().getRealPath(ROLELEVELICON_SAVE_PATH);
		// The client-supplied file name is used as given, so the checks below run before anything
		// is written.
		String dstPath=basePath+File.separatorChar+getUploadFileName().get(0);
		File dstFile=new File(dstPath);
		// Rejects names such as "../x.png" whose canonical path leaves the icon directory.
		if(!isInsideDir(new File(basePath), dstFile))
			return sendFailure();
		// The whole lower-cased name must end in an image extension. "a.JPEG" passes and
		// "a.png.txt" fails.
		if(!getUploadFileName().get(0).toLowerCase(java.util.Locale.ROOT).matches(".*\\.(png|jpe?g|gif|bmp|ico)"))
			return sendFailure();
		// If a file of that name already exists, it is kept and its path is returned without
		// copying the upload.
		if(dstFile.exists())
			return this.sendSuccess("\"" + ROLELEVELICON_SAVE_PATH+"/"+getUploadFileName().get(0) +"\"");
		
		FileUtil.copy(this.getUpload().get(0),dstFile);
		return this.sendSuccess("\""+ROLELEVELICON_SAVE_PATH +"/" +this.getUploadFileName().get(0)+"\"");
	}
	
	/**
	 * Appending the separator makes a sibling such as ".../roleLevelIcon2/x.png" fail the prefix
	 * test against ".../roleLevelIcon".
	 */
	private static boolean isInsideDir(File dir, File file) throws java.io.IOException {
		String dirPath = dir.getCanonicalPath();
		if (!dirPath.endsWith(File.separator)) {
			dirPath = dirPath + File.separator;
		}
		return file.getCanonicalPath().startsWith(dirPath);
	}
	
	
	/**
	 * 修改等级图标信息
	 * @return
	 * @throws Exception
	 */	
	public String modifyRoleLevelIcon()throws Exception{
		String [] ids=this.getJson().split(",");
		// Sets the one bound icon path on every level listed by id.
		roleLevelMngBiz.modifyRoleLevel(this.getRoleLevel().getRoleLevelIcon(),ids);
		return sendSuccess();
	}
	
	
	public WytRoleLevel getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(WytRoleLevel roleLevel) {
		this.roleLevel = roleLevel;
	}
}
