/*
 * Finds WytUserActive records by activation key, and reads one column from a status-0 record
 * chosen by a caller-named property.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserActive;
import cn.com.midelia.wyt.model.user.dao.IWytUserActiveDao;

import org.springframework.stereotype.Repository;

@Repository
public class WytUserActiveDao extends BaseDao<WytUserActive, Integer> implements IWytUserActiveDao {

	@Override
	protected Class<WytUserActive> getEntityClass() {
		return WytUserActive.class;
	}

	@Override
	public Object getUniqueColumnByProperty(String columnName, String property, String value) {
		// columnName and property go straight into the HQL text, so they must be property names of
		// the queried entity. Only status-0 rows match, and value is bound as the one parameter.
		String hql = "select " + columnName + " from WytUserActiveemail where status=0 and " + property + "=?";
		return this.getCommonDao().uniqueResult(hql, value);
	}

	@Override
	public WytUserActive getByActiveKey(String activeKey) {
		// The activation key is expected to match at most one record.
		return (WytUserActive) this.getCommonDao().uniqueResult("from WytUserActive where activeKey=?", activeKey);
	}

}
