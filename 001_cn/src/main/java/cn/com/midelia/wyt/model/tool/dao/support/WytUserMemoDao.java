/*
 * Memo repository; beyond the inherited base DAO it runs one query that reads only the version
 * column for a user.
 */
package cn.com.midelia.wyt.model.tool.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserMemo;
import cn.com.midelia.wyt.model.tool.dao.IWytUserMemoDao;

import org.springframework.stereotype.Repository;

@Repository
public class WytUserMemoDao extends BaseDao<WytUserMemo, Integer> implements
		IWytUserMemoDao {

	@Override
	protected Class<WytUserMemo> getEntityClass() {
		return WytUserMemo.class;
	}

	@Override
	public int getVersion(int userId) {
		Object obj = commonDao.uniqueResult(
				"select version from WytUserMemo where userId=?", new Object[]{userId});
		// A user with no row gets version 0 instead of null.
		if (obj == null) {
			return 0;
		}
		return (Integer) obj;
	}

}
