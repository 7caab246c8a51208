/*
 * Declares data access for WytGroupCorpLevelRelation records keyed by a composite
 * WytGroupCorpLevelRelationId, with full listing, a filter on one corporate level, and paging.
 */
package cn.com.midelia.wyt.model.group.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytGroupCorpLevelRelation;
import cn.com.midelia.wyt.model.po.std.WytGroupCorpLevelRelationId;

import java.util.List;

public interface IWytGroupCorpLevelRelDao extends
		IBaseDao<WytGroupCorpLevelRelation, WytGroupCorpLevelRelationId> {

	public List<WytGroupCorpLevelRelation> getAll();

	public List<WytGroupCorpLevelRelation> getGCLRelByCorpLevel(Integer corpLevel);

	/**
	 * Returns nothing, so callers read the page from the PageResult they passed in.
	 */
	public void listPage(PageResult pageResult);
}
