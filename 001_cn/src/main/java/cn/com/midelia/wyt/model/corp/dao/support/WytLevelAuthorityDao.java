/*
 * Data access for WytLevelAuthority on top of BaseDao: listPage fills the given PageResult from an
 * HQL query over every row, and getEntityClass tells the base class which mapped entity it serves.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.dao.IWytLevelAuthorityDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;

import org.springframework.stereotype.Repository;

@Repository
public class WytLevelAuthorityDao extends BaseDao<WytLevelAuthority, Integer>
		implements IWytLevelAuthorityDao {

	@Override
	public void listPage(PageResult pageResult) {
		getCommonDao().listPage("from WytLevelAuthority", pageResult);
	}

	@Override
	protected Class<WytLevelAuthority> getEntityClass() {
		return WytLevelAuthority.class;
	}

}
