package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.dto.corp.CorpUserDto;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

/**
 * @Class cn.com.midelia.wyt.model.corp.biz.IAbstractWytCorpUserBiz<br>
 */
public interface IAbstractWytCorpUserBiz {

    /**
     * 模糊查询用户
     * @param corpId
     * @param str
     */
    public List<WytCorpUser> getCorpUsersFuzzy(Integer corpId, String str);

    /**
     * Returns up to five users of the company whose names, their pinyin, login name or login
     * number contain keyWords.
     */
    public List<WytCorpUser> getCorpUsers(Integer corpId, String keyWords);
    
    /**
     * Looks up the company-user record that belongs to one platform user id.
     */
    public WytCorpUser getByUserId(Integer userId);
    
    /**
     * Returns the users placed directly in one branch.
     */
    public List<WytCorpUser> getByBranchId(Integer branchId);
    
    /**
     * 模糊查询
     * @param qstr
     * @param flag
     * @param corpID
     */
    public void FuzzQueryUser(String qstr,int flag,Integer corpID,PageResult pageResult);

    /**
     * Two lookups by company id exist side by side; callers must pick the one whose filtering the
     * implementation gives them.
     */
    public List<WytCorpUser> getByCorpId(Integer corpId);
    
    /**
     * Variant of getByCorpId with the same parameter and result type.
     */
    public List<WytCorpUser> getByCorpId1(Integer corpId);
    
    /**
     * 根据企业id查询用户并分页
     * @param corpId
     * @param pageResult
     */
    public void listPageByCorpId(Integer corpId,PageResult pageResult);
    
    /**
     * Paged listing by company that also filters on key; results are written into pageResult
     * rather than returned.
     */
    public void listPageByCorpId(Integer corpId,String key,PageResult pageResult);
    /**
     * Moves one company user into the branch given by destBranchId.
     */
    public void saveChangeBranch(Integer corpUserId,Integer destBranchId);
    
    /**
     * 企业用户上移
     * @param corpUserId
     * @param tuid
     */
    public void saveArrowUp(Integer corpUserId,Integer tuid);
    
    /**
     * 企业用户下移
     * @param corpUserId
     * @param tuid
     */
    public void saveArrowDown(Integer corpUserId,Integer tuid);
    
    /**
     * 企业用户置顶
     * @param corpUserId
     */
    public void saveArrowTop(Integer corpUserId);
    
    /**
     * 企业用户置底
     * @param corpUserId
     */
    public void saveArrowBottom(Integer corpUserId);
    
    /**
     * Looks up the company-user record of a platform user for branch use.
     */
    public WytCorpUser getByUserIdForBranch(Integer userId);
    
    
    /**
     * 根据部门id查询用户
     * @param branchId
     * @param pageResult
     */
    public void listPageByBranchId(Integer branchId,PageResult pageResult);
    
    
    /**
     * Counts the users in one branch, returned as a Long.
     */
    public Long getCountByBranchId(Integer branchId);
    
    /**
     * @Misc 获取公司用户总数 <br>
     * @param corpId 公司ID <br>
     * @return int [公司下用户总数] - <br>
     */
    public int getUserCountByCorpId(Integer corpId);
    
    /**
     * Returns the branch id of the given user.
     */
    public Integer getBranchIDByUserId(Integer userId);
    
    /**
     * 通过当前用户查询他的同事
     * @param userId 用户ID
     * @return List<WytCorpUser> 当前用户的同事列表 <br>
     */
    public List<WytCorpUser> getUserBranchUsers(Integer userId);
    
    /**
     * 获取指定部门的用户列表
     * @param userId 当前用户ID
     * @param roleId 共享磁盘角色id
     * @return List<WytCorpUser> 用户列表 <br>
     */
    public List<WytCorpUser> getUserBranchUsers(Integer userId,Long roleId);
    /**
     * 搜索条件可为用户名、部门名称、职务名称、固定电话、手机号码
     * @param keyword 关键字
     * @param pageResult 	分页参数 <br>
     */
    public void searchUserByPage(String keyword,PageResult pageResult);

    /**
     * 根据公司查找用户
     * @param corpId
     * @param keyword
     * @param pageResult
     */
    public void searchUserByCorpId(Integer corpId,String keyword,PageResult pageResult);
    

	/**
	 * 获得用户所住的部门及该部门的子部门所包含的所用用户
	 * 
	 * @param branchId
	 * @param corpId
	 * @return
	 */
	public int[] getAllUsersByBId(Integer branchId,Integer corpId);

    //-----------------------------------基本crud------------------------------
    public void save(WytCorpUser user);
    
    /**
     * Deletes by entity class and numeric id.
     */
    public void delete(Class<WytCorpUser> cls, int id);
    public void update(WytCorpUser user);
    public void listPage(PageResult pageResult);
    
    /**
     * Varargs; an empty call passes an empty array.
     */
    public void delCorpUser(Integer... ids);
    
    /**
     * Two overloads add a user to a branch, either from loaded entities or from their ids.
     */
    public void joinToBranch(WytUser user,WytCorpBranchs corpBranchs);
    
    public void joinToBranch(Integer userId,Integer corpBranchsId);
    
    /**
     * Tells whether the platform user belongs to a company.
     */
    public boolean isCorpUser(Integer userId);
    
    public List<WytCorpUser> getAll();
    
    public void listPageByCorpNameAndUserName(String corpName,String userName,PageResult pageResult);
    
    public void doModifyCorpUserInfoForMngCorpUser(CorpUserDto corpUserDto);
    
    /**
     * Unlike most listings here, this returns a Pagination built from page and pagesize instead of
     * filling a PageResult.
     */
    public Pagination queryListForMngCorpUser(Integer corpId,CorpUserDto dto,int page,int pagesize);
    
    /**
     * restoreCorpUser, lockCorpUser and unlockCorpUser all take varargs ids.
     */
    public void restoreCorpUser(Integer... ids);
    
    /**
     * Creates the platform user from the dto and returns it.
     */
    public WytUser addUserForMngCorpUser(CorpUserDto dto);
    
    public void lockCorpUser(Integer... ids);
    
    public void unlockCorpUser(Integer... ids);
    
    public List<WytCorpUser> getAll(Integer maxUserId);
    
    /**
     * Takes a primitive int, so a null id cannot be passed here.
     */
    public WytCorpUser getCorpUserByUserId(int userId);
    
    /**
     * The desc flag selects a variant of the department text; the single-argument overload leaves it
     * out.
     */
    public String getDeptByUserId(Integer userId, boolean desc);    
    public String getDeptByUserId(Integer userId);
    
    /**
     * Returns an Integer count of available users for the company.
     */
    public Integer getAvailableCorpUser(Integer corpId);
    
}
