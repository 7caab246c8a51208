/*
 * Declares reading and rewriting the rights of corporate roles. In the implementation shown, both
 * read methods return only the rights the product authority allows, ordered by zorder, and
 * modifyRoleRights replaces a role's whole set of rights.
 */
package cn.com.midelia.im.service.corp;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;

import java.util.List;

public interface ICorpRoleRightService {
	/**
	 * 依据角色id,获取拥有的权限
	 * @param roleId
	 * @return
	 * @throws ServiceException
	 */
	public List<WytCorpRight> getRightsByRoleId(Integer roleId) throws ServiceException;

	public void modifyRoleRights(Integer corpId, Integer roleId, Integer[] rightId) throws ServiceException;
	
	/*
	 * 根据企业ID获取所有权限列表
	 * @corpId
	 */
	public List<WytCorpRight> getAllRights(Integer corpId) throws ServiceException;
}
