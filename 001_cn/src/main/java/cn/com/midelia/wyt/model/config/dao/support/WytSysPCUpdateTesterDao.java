/*
 * Gives BaseDao the update-tester entity class so its inherited operations act on those rows; no
 * queries of its own are added.
 */
package cn.com.midelia.wyt.model.config.dao.support;

import cn.com.midelia.wyt.model.config.dao.IWytSysPCUpdateTesterDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysPcupdateTester;

import org.springframework.stereotype.Repository;

@Repository
public class WytSysPCUpdateTesterDao extends BaseDao<WytSysPcupdateTester, Integer> implements IWytSysPCUpdateTesterDao {

	@Override
	protected Class<WytSysPcupdateTester> getEntityClass() {
		return WytSysPcupdateTester.class;
	}

}
