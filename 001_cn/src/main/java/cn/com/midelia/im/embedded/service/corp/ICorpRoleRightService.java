package cn.com.midelia.im.embedded.service.corp;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.embedded.web.auth.Right;
import cn.com.midelia.im.embedded.web.vo.RoleRightsVO;

import java.util.List;

/**
 * 企业角色权限接口
 * 
 *
 */
public interface ICorpRoleRightService {

	/**
	 *  获取企业角色的权限列表
	 * @param vo 企业角色权限信息
	 * @return 企业角色的权限列表
	 * @throws ServiceException
	 */
	public List<Right> getRoleRights(RoleRightsVO vo) throws ServiceException;
    
	/**
	 *  保存企业角色的权限列表
	 * @param vo 企业角色权限信息
	 * @throws ServiceException
	 */
	public void saveRoleRights(RoleRightsVO vo)throws ServiceException;
	
}
