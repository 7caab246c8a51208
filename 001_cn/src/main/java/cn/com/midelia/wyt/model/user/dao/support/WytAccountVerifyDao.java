/*
 * Finds a single WytAccountVerify record by its verify string through the common DAO's
 * uniqueResult.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytAccountVerify;
import cn.com.midelia.wyt.model.user.dao.IWytAccountVerifyDao;

import org.springframework.stereotype.Repository;

@Repository
public class WytAccountVerifyDao extends BaseDao<WytAccountVerify, Integer> implements IWytAccountVerifyDao {

	@Override
	public WytAccountVerify getByVerifyStr(String verifyStr) {
		// The verify string is expected to match at most one record.
		return (WytAccountVerify) this.getCommonDao().uniqueResult("from WytAccountVerify where verifyStr = ?", verifyStr);
	}

	@Override
	protected Class<WytAccountVerify> getEntityClass() {
		return WytAccountVerify.class;
	}
}
