/*
 * Maintains the hot-creator list by its sort column. It pages the list in ascending sort order,
 * lists the raw sort values, clears the whole table, and finds the row next to a given sort value
 * in either direction.
 */
package cn.com.midelia.wyt.model.group.dao.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupHotCreatorDao;
import cn.com.midelia.wyt.model.po.std.WytGroupHotCreator;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytGroupHotCreatorDao extends BaseDao<WytGroupHotCreator, Integer> implements IWytGroupHotCreatorDao {

	@Override
	protected Class<WytGroupHotCreator> getEntityClass() {
		return WytGroupHotCreator.class;
	}

	//get Group Hot CreatorList
	public Pagination getGroupHotCreator(int pageNo, int pageSize) {
		Finder finder = Finder.create("from WytGroupHotCreator order by sort asc");
		return find(finder, pageNo, pageSize);
	}
	
	/**
	 * Returns only the sort column of every row, with no ORDER BY.
	 */
	public List getAllGroupHotCreatorSort()
	{
		return this.getCommonDao().find("select sort from WytGroupHotCreator");
	}
	
	@Override
	public void delAllHotCreator() {
		this.getCommonDao().executeUpdate("delete from WytGroupHotCreator");
	}

	@Override
	public WytGroupHotCreator hotCreatorToUp(int sort) {
		// Takes the largest sort below the given one, then the highest id among rows sharing that
		// sort, so ties resolve to a single row. For example, with sort 5 and rows at sort 2 (id
		// 3), 4 (id 7) and 4 (id 9), it returns id 9. If no sort lies below, no row matches.
		return (WytGroupHotCreator)this.getCommonDao().uniqueResult("from WytGroupHotCreator where id=(select MAX(id) from WytGroupHotCreator where sort=(select MAX(sort) from WytGroupHotCreator where sort < "+sort +"))");
	}
	
	@Override
	public WytGroupHotCreator hotCreatorToDown(int sort) {
		// Mirrors hotCreatorToUp: it takes the smallest sort above the given one and the lowest id
		// among ties.
		return (WytGroupHotCreator)this.getCommonDao().uniqueResult("from WytGroupHotCreator where id=(select MIN(id) from WytGroupHotCreator where sort=(select MIN(sort) from WytGroupHotCreator where sort > "+sort +"))");
	}
	
}
