/*
 * Declares data access for WytGroupRoleLevelRelation records keyed by a composite id, with
 * listing, paging, and lookups by role level and by role level combined with corporate level.
 */
package cn.com.midelia.wyt.model.group.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelation;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelationId;

import java.util.List;

public interface IWytGroupRoleLevelRelDao extends
		IBaseDao<WytGroupRoleLevelRelation, WytGroupRoleLevelRelationId> {
	/**
	 * 返回群组用户等级与用户级别的关联
	 * @return
	 */
	public List<WytGroupRoleLevelRelation> getAllList();
	
	/**
	 * Fills the passed PageResult rather than returning a page.
	 */
	public void listPage(PageResult pageResult);
	
	/**
	 * Varargs, so callers may pass any number of role level ids, including none.
	 */
	public List<WytGroupRoleLevelRelation> getGroupRoleLevelByLevelId(Integer... roleLevelIds);
	
	/**
	 * 获取指定企业，指定用户级别创建群组时可以选择的群级别
	 * @param 用户级别
	 * @param 企业级别
	 * @param 没有开放给用户创建的群级别
	 * @return
	 */
	public List getCreateGroupLevel(Integer roleLevelId,Integer corpLevelId, Integer... groupLevels);
}
