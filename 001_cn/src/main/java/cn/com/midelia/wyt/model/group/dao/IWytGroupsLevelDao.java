/*
 * Declares data access for WytGroupsLevel records keyed by Integer, with lookups by name,
 * category, role level and corporate level.
 */
package cn.com.midelia.wyt.model.group.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;

import java.util.List;

public interface IWytGroupsLevelDao extends IBaseDao<WytGroupsLevel, Integer> {

	/**
	 * 获取所有群级别
	 * 
	 * @return
	 */
	public List<WytGroupsLevel> getAllGroupsLevels();

	/**
	 * Returns one level for a name.
	 */
	public WytGroupsLevel getGroupsLevelByLvName(String lvName);

	/**
	 * Filters by a category id. The no-argument default form below takes no category.
	 */
	public List<WytGroupsLevel> getGroupsLevelByCateId(Integer catId);

	/**
	 * Takes no argument despite the ByCateId in its name.
	 */
	public List<WytGroupsLevel> getDefaultGroupsLevelByCateId();

	/**
	 * 根据用户群级别获取
	 * 
	 * @param roleLevelId
	 * @return
	 */
	public List<WytGroupsLevel> getGroupLevelByRoleLevelId(Integer roleLevelId);

	/**
	 * 根据企业级别获取所有群级别
	 * 
	 * @param corpLevelId
	 * @return
	 */
	public List<WytGroupsLevel> getGroupLevelByCorpLevelId(Integer corpLevelId);
}
