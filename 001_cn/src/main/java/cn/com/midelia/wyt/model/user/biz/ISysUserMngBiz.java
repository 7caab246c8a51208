package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IUserBaseBiz;
import cn.com.midelia.wyt.model.po.sys.SysRole;
import cn.com.midelia.wyt.model.po.sys.SysUser;

import java.util.List;

/**
 * 系统后台用户管理业务接口
 * 
 */
public interface ISysUserMngBiz extends IUserBaseBiz{

	/**
	 * 获取所有后台用户分页
	 * 
	 * @param page
	 */
	public void getAllSysUsers(PageResult page);

	/**
	 * 删除后台用户
	 * 
	 * @param id
	 */
	public void delSysUser(String[] id);

	/**
	 * 获取所有角色
	 * 
	 * @param roleRank 当前用户的角色等级
	 * @param currentUserId 当前用户id
	 * @return
	 */
	public List<SysRole> getAllRoles(int roleRank, int currentUserId);

	/**
	 * 修改用户
	 * 
	 * @param sysUser
	 */
	public void change(SysUser sysUser);

	/**
	 * 验证用户名是否已存在
	 * 
	 * @param name
	 * @param id
	 * @return
	 */
	public boolean valiSysUserName(String name, int id);

	/**
	 * 添加用户
	 * 
	 * @param sysUser
	 */
	public void addSysUser(SysUser sysUser);

	/**
	 * 根据ID获取用户
	 * 
	 * @param id
	 * @return
	 */
	public SysUser getById(Integer id);

}
