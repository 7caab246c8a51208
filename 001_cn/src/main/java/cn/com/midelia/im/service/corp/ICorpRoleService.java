/*
 * Declares role management scoped to a corporation: listing its roles, checking that a role
 * belongs to it, adding, renaming and deleting roles, and testing whether a name is already taken.
 * In the implementation shown, rename and delete do nothing when the role is outside the corp.
 */
package cn.com.midelia.im.service.corp;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;

import java.util.List;

public interface ICorpRoleService {

	public List<WytCorpRole> getByCorpId(Integer corpId) throws ServiceException;

	public boolean isRoleInCorp(Integer roleId, Integer corpId) throws ServiceException;

	public void add(Integer corpId, String roleName) throws ServiceException;

	public void rename(Integer corpId,Integer roleId, String roleName) throws ServiceException;

	public void delete(Integer corpId, Integer roleId) throws ServiceException;

	public boolean exists(Integer corpId, Integer roleId, String roleName) throws ServiceException;
}
