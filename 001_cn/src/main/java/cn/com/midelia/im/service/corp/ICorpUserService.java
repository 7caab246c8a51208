/*
 * Declares user queries: the users of one branch of a corp, the roles a user holds looked up by
 * user code, and a branch name found from its id.
 */
package cn.com.midelia.im.service.corp;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;

import java.util.List;

public interface ICorpUserService {

	public List<WytCorpUser> getByBranchs(Integer corpId, Integer branchId) throws ServiceException;
	
	/**
	 * 获取用户的角色
	 * @param userCode
	 * @return 角色列表
	 */
	public List<WytCorpRole> getUserRole(String userCode);
	
	/*
	 * 获取用户所在的部门
	 */
	public String getInBranchName(Integer branchesId)throws ServiceException;
}
