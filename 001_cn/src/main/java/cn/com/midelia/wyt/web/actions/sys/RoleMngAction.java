/*
 * Manages roles through paging, add, modify, name checks, icon uploads, and deletion. Deletion
 * first unbinds each role's levels from customer-service group and receiver permissions. doDelRole
 * walks from role to level to permission records, removes one level-group and one level-user
 * pairing per level, and deletes the roles. It then removes the listed icon files that lie inside
 * res/role/roleIcon, the same directory uploads go to.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.util.FileUtil;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroupAuthority;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceUserAuthority;
import cn.com.midelia.wyt.model.syscustomerservice.biz.IWytSysGroupPowerBiz;
import cn.com.midelia.wyt.model.syscustomerservice.biz.IWytSysUserPowerBiz;
import cn.com.midelia.wyt.model.user.biz.IRoleLevelMngBiz;
import cn.com.midelia.wyt.model.user.biz.IRoleMngBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.RoleJsonFactory;

import java.io.File;
import java.util.List;

import javax.annotation.Resource;

import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class RoleMngAction extends BaseAction {

	private static final long serialVersionUID = -7845909423389937863L;

	@Resource
	private IRoleMngBiz roleMngBiz;

	@Resource
	private IRoleLevelMngBiz roleLevelMngBiz;
	
	@Resource
	private IWytSysGroupPowerBiz wytSysGroupPowerBiz;//系统等级组权限biz
	
	@Resource
	private IWytSysUserPowerBiz wytSysUserPowerBiz;//系统等级用户权限biz
	
	private WytRole role;

	/**
	 * Comma-separated icon paths sent with a delete request, each resolved against the web
	 * application root.
	 */
	private String roleIcons;
	
	private static final String ROLEICON_SAVE_PATH="res/role/roleIcon";
	
	/**
	 * 获取所有角色
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getAllRoles() throws Exception {
		this.getPageResult().setCurrent(getStart());
		this.getPageResult().setPageSize(getLimit());
		this.roleMngBiz.listPage(getPageResult());
		return this.sendJson(RoleJsonFactory.listPage(getPageResult()));
	}

	/**
	 * 添加角色信息
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doAddRole() throws Exception {
		this.roleMngBiz.addRole(role);
		return sendSuccess();
	}

	/**
	 * 更新角色信息
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doModifyRole() throws Exception {
		this.roleMngBiz.modifyRole(role);
		return sendSuccess();
	}

	/**
	 * 删除角色信息
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doDelRole() throws Exception {
		String ids[] = this.getJson().split(",");
		int groupId=0;
		int userId=0;
		int levelId=0;
		for (int i=0; i<ids.length; i++) {
			String id=ids[i];
			// A non-numeric id throws NumberFormatException here, which stops the request before
			// delRole runs.
			int roleId=Integer.parseInt(id);
			//最外层删除角色，应该把和角色绑定的等级和权限解除
			List<WytRoleLevel> roleList=this.roleLevelMngBiz.getRoleLevelByRId(roleId);
			//角色有等级时才解除对应关系
			if(roleList.size()!=0){
				for(WytRoleLevel roleLevel:roleList){
					levelId=roleLevel.getId();
					List<SysCustomerServiceGroupAuthority> groupPowerList=wytSysGroupPowerBiz.getPowerByLevelId(levelId);
					//该角色等级设置了客服组权限时解除
					if(groupPowerList.size()!=0){
						//取最后一条权限记录的客服组
						for(SysCustomerServiceGroupAuthority groupAuthority:groupPowerList){
							// The loop leaves groupId at the last record's group. Groups 3 then 7
							// give 7.
							groupId=groupAuthority.getGroup().getId();
						}
						// Pairs are encoded as "levelId-groupId", so level 12 with group 7 gives
						// "12-7". Receiver pairs below follow the same rule with the last record's
						// user.
						String[] sz1={levelId+"-"+groupId};
						wytSysGroupPowerBiz.deleteGrouopRoleLevel(sz1);
					}
					//获取该角色等级绑定的接收员的权限
					List<SysCustomerServiceUserAuthority> userPowerList=wytSysUserPowerBiz.getPowerByLevelId(levelId);
					//该角色等级设置了接收员权限时解除
					if(userPowerList.size()!=0){
						//取最后一条权限记录的接收员
						for(SysCustomerServiceUserAuthority userAuthority:userPowerList){
							userId=userAuthority.getUser().getId();
						}
						String[] sz2={levelId+"-"+userId};
						wytSysUserPowerBiz.deleteUserRoleLevel(sz2);
					}
				}
			}
		}
		// Roles are deleted only after all their level bindings above have been removed.
		this.roleMngBiz.delRole(ids);
		//删除图标
		if (this.getRoleIcons()!=null && !"".equals(this.getRoleIcons())){
		String roleIcon[]=this.getRoleIcons().split(",");
		for(String  icon:roleIcon){
			//不删除图标目录以外的文件
			if(icon.contains("..")){
				continue;
			}
			String filePath =ServletActionContext.getServletContext().getRealPath(icon);
			String iconDir =ServletActionContext.getServletContext().getRealPath(ROLEICON_SAVE_PATH);
			// getRealPath may return null. Such icons are skipped, as is any path that resolves
			// outside the icon directory.
			if(filePath==null || iconDir==null || !isInsideDir(new File(iconDir), new File(filePath))){
				continue;
			}
			FileUtil fu = new FileUtil();
			fu.deleteFiles(filePath);
		}
	}
		return sendSuccess();
	}

	/**
	 * 验证角色名称是否存在
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doValiRoleName() throws Exception {
		if (!this.roleMngBiz.valiName(role.getName(), role.getId())) {
			return sendJson(RoleJsonFactory.valiName());
		}
		return sendSuccess();
	}
	
	/**
	 * 上传角色头像
	 * @return
	 * @throws Exception
	 */
	public String uploadRoleIcon()throws Exception{
		String basePath=ServletActionContext.getServletContext().getRealPath(ROLEICON_SAVE_PATH);
		File f = new File(basePath);
		// Creates the icon directory on the first upload.
		if (!f.exists())
			f.mkdirs();
		String dstPath=basePath+File.separatorChar+getUploadFileName().get(0);
		File dstFile=new File(dstPath);
		// Both the canonical containment check and the image-name check must pass before the
		// upload is copied.
		if (!isInsideDir(f, dstFile) || !isImageName(getUploadFileName().get(0)))
			return sendFailure();
		FileUtil.copy(this.getUpload().get(0),dstFile);
		// Returns the path relative to the web root, such as "res/role/roleIcon/a.png".
		return this.sendSuccess("\""+ROLEICON_SAVE_PATH + "/" + this.getUploadFileName().get(0)+"\"");
	}

	/**
	 * A null name fails, and matching ignores case, so "A.PNG" passes.
	 */
	private static boolean isImageName(String name) {
		if (name == null)
			return false;
		String lower = name.toLowerCase(java.util.Locale.ROOT);
		return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
				|| lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".ico");
	}

	/**
	 * The trailing separator stops a sibling such as "roleIcon2" from counting as inside
	 * "roleIcon".
	 */
	private static boolean isInsideDir(File dir, File file) throws java.io.IOException {
		String dirPath = dir.getCanonicalPath();
		if (!dirPath.endsWith(File.separator)) {
			dirPath = dirPath + File.separator;
		}
		return file.getCanonicalPath().startsWith(dirPath);
	}

	public WytRole getRole() {
		return role;
	}

	public void setRole(WytRole role) {
		this.role = role;
	}

	public String getRoleIcons() {
		return roleIcons;
	}

	public void setRoleIcons(String roleIcons) {
		this.roleIcons = roleIcons;
	}
	
}
