package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.sys.SysRight;
import cn.com.midelia.wyt.model.po.sys.SysRole;

import java.util.List;

/**
 * 系统角色业务接口
 * 
 */
public interface ISysRoleMngBiz {

	/**
	 * 查询系统角色分页
	 * 
	 * @param pageResult
	 *            pageResult对象
	 */
	public void getAllSysRoles(PageResult pageResult);

	/**
	 * 删除系统角色
	 * 
	 * @param ids
	 */
	public void delSysRole(String ids[]);

	/**
	 * 验证系统角色名称是否已存在
	 * 
	 * @param roleName
	 *            验证的角色名称
	 * @param id
	 *            当前角色ID（新增角色roleid为空，修改时为已有的角色ID）
	 * @return true：名称已存在 false:名称不存在
	 */
	public boolean valiRoleName(String roleName, int id);

	/**
	 * 验证系统角色的序号是否已存在
	 * 
	 * @param rank
	 *            角色的序号
	 * @param id
	 *            当前角色ID（新增角色roleid为空，修改时为已有的角色ID）
	 * @return true：序号已存在 false:名称不存在
	 */
	public boolean valiRoleRank(int rank, int id);

	/**
	 * 通过角色ID、角色基本信息删除、角色对权限信息修改、更新角色权限
	 * 
	 * @param sysrole
	 *            角色PO对象
	 * @param ids
	 *            角色对应的权限ID们
	 */
	public void change(SysRole sysrole, String[] ids);

	/**
	 * 添加角色
	 * 
	 * @param sysrole
	 *            角色PO对象
	 * @param ids
	 *            角色对应的权限ID们
	 */
	public void addSysRole(SysRole sysrole, String[] ids);

	/**
	 * 通过角色ID ，查询角色所拥有的权限
	 * 
	 * @param roleid
	 *            角色ID
	 * @return List<SysRight> 角色对应的权限对象集合
	 */
	public List<SysRight> getRightByRoleId(int roleid);

}
