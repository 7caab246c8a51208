package cn.com.midelia.im.embedded.service.corp;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.embedded.web.vo.RoleRightsVO;

/**
 * 企业角色用户接口
 * 
 *
 */
public interface ICorpRoleUserService {
	
	/**
	 *  添加企业角色用户
	 * @param vo 企业角色用户信息
	 * @throws ServiceException
	 */
	public void addRoleUsers(RoleRightsVO vo)throws ServiceException;

	/**
	 *  获取企业角色用户列表
	 * @param vo 企业角色用户信息
	 * @return 企业角色用户列表
	 * @throws ServiceException
	 */
	public Pagination getRoleUsers(RoleRightsVO vo) throws ServiceException;

	/**
	 * 删除企业角色用户列表
	 * @param vo 企业角色用户信息
	 * @throws ServiceException
	 */
	public void removeRoleUsers(RoleRightsVO vo)throws ServiceException;
}
