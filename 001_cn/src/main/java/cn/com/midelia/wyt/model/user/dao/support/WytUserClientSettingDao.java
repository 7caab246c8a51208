/*
 * Hibernate DAO for per-user client settings keyed by an integer, adding a lookup of a user's
 * settings version.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserClientSetting;
import cn.com.midelia.wyt.model.user.dao.IWytUserClientSettingDao;

import org.springframework.stereotype.Repository;

@Repository
public class WytUserClientSettingDao extends BaseDao<WytUserClientSetting, Integer> implements IWytUserClientSettingDao {
	
	@Override
	protected Class<WytUserClientSetting> getEntityClass() {
		 return WytUserClientSetting.class;
	}
	
	@Override
	public int getVerson(int userId) {
		// Returns 0 when the user has no settings row, and otherwise casts the stored version to
		// Integer.
		Object o =commonDao.uniqueResult("select clientSettingVersion from WytUserClientSetting where userId=?",userId);
		if(o==null)
			return 0;
		return (Integer) o;}

}
