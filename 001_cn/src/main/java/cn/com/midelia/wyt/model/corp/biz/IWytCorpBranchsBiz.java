package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.dto.corp.WytCorpBranchsAppUserDto;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

/**
 * @类名： cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz<br>
 * @功能：企业部门处理类接口<br>
*/
public interface IWytCorpBranchsBiz extends IBaseBiz<WytCorpBranchs,Integer>
{
	
	//获取所有部门
	public List<WytCorpBranchs> get(WytUser user);

	//修改部门信息
	public void modifyCorpBranch(WytCorpBranchs corpBranch);

	/**
	 * Two branch lookups by company id with the same signature; the implementation sets how they
	 * differ.
	 */
	public List<WytCorpBranchs> getByCorpId(Integer corpId);
	public List<WytCorpBranchs> getByCorpId1(Integer corpId);

	/**
	 * Tells whether the branch has no child branches.
	 */
	public boolean isLeafBranchs(Integer branchId);
	//获取父部门下所有子部门<br/>
	public List<WytCorpBranchs> getByParentId(Integer corpID, Integer pid);

	//更改父部门<br/>
	public void saveChangeParentBranch(WytCorpBranchs corpBranchs);
	//在两个部门间进行同级目录下的移动<br/>
	public void saveSiblingBranchs(WytCorpBranchs currentBranch, Integer siblingBranchId);
	//同级目录的上移<br/>
	public void saveArrowUp(Integer id, Integer tbid);
	//同级目录的下移<br/>
	public void saveArrowDown(Integer id, Integer tbid);
	//同级目录的置底<br/>
	public void saveArrowBottom(Integer id);
	//同级目录的置顶<br/>
	public void saveArrowTop(Integer id); 
	//判断部门编号是否被占用<br/>
	public boolean isBranchCodeExists(Integer corpId,String value, Integer branchId);
	//判断部门是否存在<br/>
	public boolean isBranchNameExists(Integer corpId,String branchName, Integer parentId, Integer branchId);
	//判断部门是否存在<br/>
	public boolean isBranchNameExists(Integer corpId,String branchName, String parentBranchCode);
	//删除企业的此部门，设置企业对此部门的查看权限为空<br/>
	public void deleteBranchs(Integer branchId);
	/**
	 * Sets the branch's leaf flag; it has to be kept in step when children are added or removed.
	 */
	public void updateSetLeafBranchs(Integer branchId, boolean flag);
	//导入部门数据<br/>
	public void saveImportData(WytCorpBranchs currentBranchs);
	//根据部门编号获取部门ID<br/>
	public Integer getIdByCode(Integer corpId,String code);
	//判断是否已存在部门<br/>
	public boolean isBranchExists(Integer branchId);
	//查询管理员可管理的部门<br/>
	public List<Integer> getCanMngBranchs(Integer uid);
	//获取用户可查询客户的部门<br/>
	public List<Integer> getUserBizBranch(Integer userId);
	//获取企业业务根部门<br/>
	public WytCorpBranchs getONBranch(Integer uid);
	//获取所有包含该部门的部门组合PATH<br/>
	public List<WytCorpBranchs> getBranchPath(Integer branchId);
	
	/**
	 * Returns the left/right value pair that places the branch in the company's branch tree.
	 */
	public LRValue getLRValue(Integer branchId, Integer corpId);
	
	/**
	 * Returns the ids of the company's child branches.
	 */
	public List<Integer> getChildBranchs(Integer corpId);
	
	/**
	 * Narrows the child-branch lookup using a known LRValue and a branch id.
	 */
	public List<Integer> getChildBranchs(Integer branchId, LRValue lRValue, Integer corpId);
	
	/**
	 * Recomputes the stored LR values across all branches.
	 */
	public void updateSyncLRValue();
	
	public void listPage(WytCorpBranchs obj,PageResult pageResult);
	
	public WytCorpBranchs getUserInBranchs(Integer userId);
	
	public List<WytCorpBranchs> getAll();
	
	/**
	 * getNowBranch and getNowZJBranch return Long counts for a company, the second narrowed to a
	 * branch.
	 */
	public Long getNowBranch(int corpId);

	public Long getNowZJBranch(int corpId, int parentId);

	/**
	 * Takes a primitive int branch id, so a null id cannot be passed.
	 */
	public WytCorpBranchs getcorpBranchsById(int branchId);

	/**
	 * branchCode carries the filter used for the count.
	 */
	public Long getcorpNowBranchNum(Object branchCode, int corpId);
	/**
	 * 为部门分配应用，注意这里会先清除该部门所有分配的应用
	 * @param branchId 部门ID
	 * @param appIds 应用ID
	 */
	public void distributeApps(Integer branchId, Integer... appIds); 
	
	/**
	 * 删除指定部门下的指定应用
	 * @param branchId 部门ID
	 * @param appId 应用ID
	 */
	public void deleteAppsFromBranchs(Integer branchId, Integer appId);
	
	/**
	 * 取消指定部门指定的应用授权
	 * @param branchId 部门ID
	 * @param appIds 应用ID
	 * @return void  <br>
	 */
	public void undistributeApps(Integer branchId, Integer... appIds);
	
	/**
	 * 对用户所拥有的应用进行排序
	 * @param branchId
	 * @param appIds
	 * @param sorts  
	 */
	public void modifyBranchsAppsSort(Integer branchId, Integer[] appIds, Integer [] sorts);
	
	/**
	 * 获得用户的应用账号信息
	 * @param userName 用户名
	 * @param branchId 部门ID
	 * @param appId 应用ID，可忽略
	 * @return List<WytCorpBranchsAppUserDto>  <br>
	 */
	public List<WytCorpBranchsAppUserDto> getAppAccountForUsers(String userName, Integer branchId, Integer appId);
	
	/**
	 * 批量修改应用账号
	 * @param appId
	 * @param uids
	 * @param appAccounts  
	 */
	public void modifyAppAccounts(Integer appId, Integer [] uids, String [] appAccounts);

	/**
	 * 重新建立部门ＩＤ索引值
	 * @param corpId
	 */
	public void rebuildIndex(Integer corpId);
}
