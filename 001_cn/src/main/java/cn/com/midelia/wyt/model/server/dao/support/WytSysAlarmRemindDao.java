/*
 * A Spring repository that gives WytSysAlarmRemind the inherited BaseDao operations and adds
 * nothing beyond naming its entity class.
 */
package cn.com.midelia.wyt.model.server.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAlarmRemind;
import cn.com.midelia.wyt.model.server.dao.IWytSysAlarmRemindDao;

import org.springframework.stereotype.Repository;

@Repository
public class WytSysAlarmRemindDao extends BaseDao<WytSysAlarmRemind, Integer> implements IWytSysAlarmRemindDao{

	@Override
	protected Class<WytSysAlarmRemind> getEntityClass() {
		return WytSysAlarmRemind.class;
	}

}
