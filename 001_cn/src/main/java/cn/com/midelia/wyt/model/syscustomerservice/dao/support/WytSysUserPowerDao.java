/*
 * Stores and finds user authority rows, each joining a user id to a level id. addSysUserPower
 * saves one new row per level id through the common DAO and flushes at intervals, and the finders
 * return every row for a given user id or level id.
 */
package cn.com.midelia.wyt.model.syscustomerservice.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceUserAuthority;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceUserAuthorityId;
import cn.com.midelia.wyt.model.syscustomerservice.dao.IWytSysUserPowerDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytSysUserPowerDao extends BaseDao<SysCustomerServiceUserAuthority, SysCustomerServiceUserAuthorityId> implements
		IWytSysUserPowerDao {
	@Override
	protected Class<SysCustomerServiceUserAuthority> getEntityClass() {
		return SysCustomerServiceUserAuthority.class;
	}

	@Override
	public void addSysUserPower(Integer uId, Integer... rids) {
		SysCustomerServiceUserAuthority scsua = null;
		int count = 0;
		// An empty rids array leaves the loop at once, with no save and no flush.
		for (Integer rid : rids) {
			scsua = new SysCustomerServiceUserAuthority(uId, rid);
			getCommonDao().save(scsua);
			// 每30条刷新一次会话
			if (count % 30 == 0) {
				// Since the check runs before count grows, flushes happen after saves 1, 31, 61
				// and so on; 40 ids give two flushes.
				getCommonDao().flushAll();
			}
			count++;
		}
	}

	@Override
	public List<SysCustomerServiceUserAuthority> getSysUserPowerByUid(Integer uid) {
		// Matches on the id of the linked user, not on a plain column of the authority row.
		return getCommonDao().find("from SysCustomerServiceUserAuthority scsua where scsua.user.id=?", uid);
	}

	@Override
	public List<SysCustomerServiceUserAuthority> getPowerByLevelId(int id) {
		return getCommonDao().find("from SysCustomerServiceUserAuthority scsua where scsua.level.id=?", id);
	}

}
