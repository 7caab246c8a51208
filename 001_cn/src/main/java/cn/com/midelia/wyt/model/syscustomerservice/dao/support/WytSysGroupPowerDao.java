/*
 * Stores and finds group authority rows, each pairing a group id with a level id. addSysGroupPower
 * builds one new row per given level id, saves each through the common DAO and flushes at
 * intervals. The two finders return every row matching a group id or a level id.
 */
package cn.com.midelia.wyt.model.syscustomerservice.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroupAuthority;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroupAuthorityId;
import cn.com.midelia.wyt.model.syscustomerservice.dao.IWytSysGroupPowerDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytSysGroupPowerDao extends BaseDao<SysCustomerServiceGroupAuthority, SysCustomerServiceGroupAuthorityId> implements
		IWytSysGroupPowerDao {
	@Override
	protected Class<SysCustomerServiceGroupAuthority> getEntityClass() {
		return SysCustomerServiceGroupAuthority.class;
	}
	
	@Override
	public void addSysGroupPower(Integer gId, Integer... rids) {
		SysCustomerServiceGroupAuthority scsga = null;
		int count = 0;
		// An empty rids array skips the loop, so nothing is saved or flushed.
		for (Integer rid : rids) {
			scsga = new SysCustomerServiceGroupAuthority(gId, rid);
			getCommonDao().save(scsga);
			// 每30条刷新一次会话
			if (count % 30 == 0) {
				// count is tested before it is incremented, so flushes follow the 1st, 31st, 61st
				// save and so on; 65 ids give three flushes.
				getCommonDao().flushAll();
			}
			count++;
		}
	}

	@Override
	public List<SysCustomerServiceGroupAuthority> getRoleLevelPowerBySysGroupId(Integer gid) {
		return getCommonDao().find("from SysCustomerServiceGroupAuthority scsga where scsga.group.id=?",gid);
	}

	@Override
	public List<SysCustomerServiceGroupAuthority> getPowerByLevelId(int id) {
		return getCommonDao().find("from SysCustomerServiceGroupAuthority scsga where scsga.level.id=?", id);
	}

}
