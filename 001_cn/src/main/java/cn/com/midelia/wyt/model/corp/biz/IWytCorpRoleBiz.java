package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

/**
 * @类名： cn.com.midelia.wyt.model.corp.biz.IWytCorpRoleBiz<br>
 * @功能：企业角色处理类接口<br>
*/
public interface IWytCorpRoleBiz
{

	//得到公司各角色<br>
	public List<WytCorpRole> getByCorpId(Integer corpId, Integer branchId);

	/**
	 * Lists roles for a branch inside a company; results are written into pageResult.
	 */
	public void listPageByBranchId(Integer currentUBId, Integer branchId, PageResult pageResult);   
    
	//查找某个用户在某一公司有没有角色
	public void listPageByUserId(Integer currentUBId, Integer userId, PageResult pageResult);
	
	//根据用户取得用户所在的角色记录
	public List<WytCorpRole> getUserRolesByUserId(Integer opId, Integer cuid);
	
	//根据用户Id查询用户所在企业所有的角色<br>
	public List<WytCorpRole> getUserRolesByUserId(Integer userId);
	
	/**
	 * Resolves a role name to its id inside one company.
	 */
	public Integer getIdByName(String uRole, Integer corpId);
	//判断角色的名字是不是存在 <br>
	public boolean isRoleNameExists(WytCorpRole wytCorpRole);
	
	//判断用户是不是企业管理员<br>
	public boolean isCorpAdmin(Integer uid, List<WytCorpRole> userRolelist);
	
	
	//判断当前登录用户是否是企业管理员
	public boolean isCorpAdmin(Integer uid);
	
	/**
	 * @Misc 判断当前用户是否是部门管理员 <br>
	 * @param uid <br>
	 * @param userRolelist <br>
	 * @return boolean <br>
	 */
	public boolean isBranchAdmin(Integer uid, List<WytCorpRole> userRolelist);

	/**
	 * Returns a list for a single role id.
	 */
	public List<WytCorpRole> getRole(Integer roleId);
	
	//根据角色id 返回角色<br>
	public WytCorpRole getCorpRole(int roleId);
	
	/**
	 * Basic role persistence.
	 */
	public void save(WytCorpRole role);
	/**
	 * Deletes several roles at once; varargs ids.
	 */
	public void batchDel(Integer... id);
	/**
	 * Changes the user's role; roleID is passed as a string.
	 */
	public void changeRole(Integer userId, String roleID);
	
	/**
	 * Deletes by entity class and primitive int id.
	 */
	public void delete(Class<WytCorpRole> cls, int id);
	
	/**
	 * Returns the roles related to the given user.
	 */
	public List<WytCorpRole> get(WytUser user);
	
	/**
	 * Updates the given role record.
	 */
	public void update(WytCorpRole role);
	
	/**<br>
	 * 根据角色编号取得对应的权限名称 <br>
	 * @param roleStr <br>
	 * @return List<WytCorpRight> - <br>
	 */
	public List<WytCorpRight> getByRoleStr(String roleStr);
	
	/**<br>
	 * 根据角色编号取得对应的权限名称并+拼接<br>
	 * @param roleIDStr <br>
	 * @return List<WytCorpRight> <br>
	 */
	public List<WytCorpRight> getRightsByRoleIDStr(String roleIDStr);
	
	  /**
     * @Misc 获取当前登录用户公司的所有角色<br>
     * @param corpId <br>
     * @param branchsId <br>
     * @param page <br>
     * @param pageSize<br>
     * @return Pagination<br>
     */
    public Pagination queryListForCorpRoleMng(Integer corpId,Integer branchsId,int page,int pageSize);

	
}
