package cn.com.midelia.im.embedded.service.corp;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.embedded.web.auth.Role;

import java.util.List;

/**
 * 企业角色接口
 *
 */
public interface ICorpRoleSerivce {
	
	/**
	 * 获取所有企业角色信息
	 * @return 企业角色列表
	 * @throws ServiceException
	 */
	public List<Role> listAll() throws ServiceException;
	
	/**
	 * 添加企业角色信息
	 * @param roleName 角色名称
	 * @throws ServiceException
	 */
	public void add(String roleName) throws ServiceException;

	/**
	 *  更新企业角色信息
	 * @param roleId 角色Id
	 * @param roleName 角色名称
	 * @throws ServiceException
	 */
	public void rename(Integer roleId, String roleName) throws ServiceException;

	/**
	 * 删除企业角色信息
	 * @param roleId 企业角色Id
	 * @throws ServiceException
	 */
	public void delete(Integer roleId) throws ServiceException;

	/**
	 * 检查某个角色名称是否存在
	 * @param id 角色ID
	 * @param roleName 角色名称
	 * @return
	 * @throws ServiceException
	 */
	public boolean exists(Integer id, String roleName) throws ServiceException;
}
