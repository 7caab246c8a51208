package cn.com.midelia.wyt.model.group.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelation;

import java.util.List;

/**
 * Business operations on the relation between role levels and group levels, which decides which
 * group levels a user may create.
 */
public interface IWytGroupRoleLevelRelBiz {
	
	/**
	 * get all with out page
	 * @return
	 */
	public List<WytGroupRoleLevelRelation> getAllList();
	
	/**
	 * page query
	 * @param pageResult
	 */
	public void listPage(final PageResult pageResult);
	
	/**
	 * 获得用户创建圈子的资质
	 * @return
	 */
	public List<WytGroupRoleLevelRelation> getUserCreateGroupQualification(final Integer id);

	
	/**
	 * 获取用户可创建的圈子等级
	 * @return
	 */
	public List<WytGroupRoleLevelRelation> getCreateGroupLevel(Integer userId,Integer cateId);
	
	/**
	 * 删除用户创建圈子资质
	 * 
	 */
	public void delUserCreateQual(final String[] ids);
	
	/**
	 * 增加用户创建圈子资质
	 * @param groupRoleLevelRelation
	 */
	public void addUserCreateQual(final WytGroupRoleLevelRelation groupRoleLevelRelation);
	
	/**
	 * 修改用户创建圈子资质
	 * @param groupRoleLevelRelation
	 */
	public void modifyUserCreateQual(final WytGroupRoleLevelRelation groupRoleLevelRelation);
}
