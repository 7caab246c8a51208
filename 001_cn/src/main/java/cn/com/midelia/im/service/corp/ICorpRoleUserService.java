/*
 * Declares operations linking roles and users: a paged list of a role's users within a corp,
 * adding user ids to a role, and removing user ids within a corp.
 */
package cn.com.midelia.im.service.corp;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;

public interface ICorpRoleUserService {

	public Pagination getByRoleId(Integer corpId, Integer roleId, Integer pageSize) throws ServiceException;

	public void add(Integer roleId, Integer[] userIds) throws ServiceException;

	public void delete(Integer corpId, Integer[] userIds) throws ServiceException;;

}
