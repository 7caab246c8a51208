/*
 * Implements search-interface queries on BaseDao's common DAO: a paged listing of all rows, an
 * exact lookup by interface name, and a substring search on it.
 */
package cn.com.midelia.wyt.model.config.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.config.dao.IWytSearchInterfaceDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSearchInterface;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytSearchInterfaceDao extends BaseDao<WytSearchInterface,Integer> implements IWytSearchInterfaceDao{

	@Override
	public void listPage(PageResult pr) {
		
		// The caller sets the page window in pr and reads the resulting rows back from it after
		// the call.
		getCommonDao().listPage("from WytSearchInterface", pr);
	}

	@Override
	protected Class<WytSearchInterface> getEntityClass() {
		
		return WytSearchInterface.class;
	}

	@Override
	public WytSearchInterface getByName(String name) {
	
		// Exact equality on interfaceName; uniqueResult expects at most one row per name.
		return getCommonDao().uniqueResult("from WytSearchInterface where interfaceName=?", name);
	}
	
	/**
	 * 查询名称包含指定字符串的接口
	 * @param name
	 * @return
	 */
	@Override
	public List<WytSearchInterface> getListByName(String name){
		// The name is wrapped in % on both sides, so "Info" matches "getUserInfo"; any % or _
		// inside name also act as LIKE wildcards.
		String hql = "from WytSearchInterface where interfaceName like ?";
		return getCommonDao().find(hql, "%" + name + "%");
	}
	

}
