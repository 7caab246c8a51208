/*
 * Administrator CRUD for system roles, with JSON responses built by SysRoleJsonFactory. Listing
 * puts start and limit into the inherited page result before the biz loads it. Add and modify pass
 * the role together with strArray. The validation handlers report a clash through
 * SysRoleJsonFactory.validate(), and getRightMenus builds the current administrator's menu tree
 * marked with a role's rights.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.wyt.model.po.sys.SysRole;
import cn.com.midelia.wyt.model.po.sys.SysUser;
import cn.com.midelia.wyt.model.user.biz.ISysRoleMngBiz;
import cn.com.midelia.wyt.web.actions.jsonfactory.SysRoleJsonFactory;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 系统角色管理Action类
 * 
 * 
 */
@Scope(value = "prototype")
@Controller
public class SysRoleMngAction extends SysBaseAction {
	private static final long serialVersionUID = 1564666038803182116L;
	@Resource
	private ISysRoleMngBiz sysRoleMngBiz;

	private SysRole sysRole;
	private String[] strArray;

	public String doGetAll() throws Exception {
		// The shared page result must carry paging before getAllSysRoles fills it, and the same
		// object is then converted to JSON.
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		sysRoleMngBiz.getAllSysRoles(getPageResult());
		return sendJson(SysRoleJsonFactory.getAllSysRoles(getPageResult()));
	}

	public String doDelSysRole() throws Exception {
		// json holds role ids as a comma-separated list, e.g. "3,5" deletes roles 3 and 5.
		String[] ids = getJson().split(",");
		sysRoleMngBiz.delSysRole(ids);
		return sendSuccess();
	}

	/**
	 * 校验角色名称唯一性
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doValiRoleName() throws Exception {
		// A false result means the name is taken and is answered with the validate JSON; true
		// gives plain success. doValiRoleRank follows the same rule for rank.
		if (!sysRoleMngBiz.valiRoleName(sysRole.getName(), sysRole.getId())) {
			return sendJson(SysRoleJsonFactory.validate());
		}
		return sendSuccess();
	}

	/**
	 * 校验角色级别唯一性
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doValiRoleRank() throws Exception {
		if (!sysRoleMngBiz.valiRoleRank(sysRole.getRank(), sysRole.getId())) {
			return sendJson(SysRoleJsonFactory.validate());
		}
		return sendSuccess();
	}

	public String doAddSysRole() throws Exception {
		sysRoleMngBiz.addSysRole(sysRole, this.getStrArray());
		return sendSuccess();
	}

	public String doModify() throws Exception {
		sysRoleMngBiz.change(sysRole, this.getStrArray());
		return sendSuccess();
	}

	public String getRightMenus() throws Exception {
		// Role id 0 passes null rights, so the menus are built without any role's rights; sysRole
		// and its id must be set.
		if (sysRole.getId().intValue() == 0) {
			return sendJson(SysRoleJsonFactory.getSysMenus((SysUser) this.currentUser(), null));
		} else {
			return sendJson(SysRoleJsonFactory.getSysMenus((SysUser) this.currentUser(),
					sysRoleMngBiz.getRightByRoleId(sysRole.getId().intValue())));
		}
	}

	public SysRole getSysRole() {
		return sysRole;
	}

	public void setSysRole(SysRole sysRole) {
		this.sysRole = sysRole;
	}

	public String[] getStrArray() {
		return strArray;
	}

	public void setStrArray(String[] strArray) {
		this.strArray = strArray;
	}
}
