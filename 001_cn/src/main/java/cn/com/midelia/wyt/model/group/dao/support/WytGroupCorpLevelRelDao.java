/*
 * Reads WytGroupCorpLevelRelation rows through the shared common DAO, in three ways: filtered by
 * corp level id, all rows, or one page written into a caller-supplied PageResult.
 */
package cn.com.midelia.wyt.model.group.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupCorpLevelRelDao;
import cn.com.midelia.wyt.model.po.std.WytGroupCorpLevelRelation;
import cn.com.midelia.wyt.model.po.std.WytGroupCorpLevelRelationId;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytGroupCorpLevelRelDao extends
		BaseDao<WytGroupCorpLevelRelation, WytGroupCorpLevelRelationId>
		implements IWytGroupCorpLevelRelDao {

	@Override
	protected Class<WytGroupCorpLevelRelation> getEntityClass() {
		return WytGroupCorpLevelRelation.class;
	}

	/**
	 * Matches on the corp level held inside the composite id. corpLevelID is passed as the single
	 * positional parameter of the query.
	 */
	public List<WytGroupCorpLevelRelation> getGCLRelByCorpLevel (Integer corpLevelID){
		return this.getCommonDao().find("from WytGroupCorpLevelRelation where id.wytCorpLevel.id=?",corpLevelID);
	}

	@Override
	public List<WytGroupCorpLevelRelation> getAll() {
		return this.getCommonDao().find("from WytGroupCorpLevelRelation");
	}

	@Override
	public void listPage(PageResult pageResult) {
		this.getCommonDao().listPage("from WytGroupCorpLevelRelation",pageResult);
	}

}
