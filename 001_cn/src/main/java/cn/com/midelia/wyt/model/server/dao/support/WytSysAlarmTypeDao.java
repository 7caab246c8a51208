/*
 * A Spring repository that gives WytSysAlarmType the inherited BaseDao operations and adds nothing
 * beyond naming its entity class.
 */
package cn.com.midelia.wyt.model.server.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAlarmType;
import cn.com.midelia.wyt.model.server.dao.IWytSysAlarmTypeDao;

import org.springframework.stereotype.Repository;

@Repository
public class WytSysAlarmTypeDao extends BaseDao<WytSysAlarmType, Integer> implements IWytSysAlarmTypeDao{

	@Override
	protected Class<WytSysAlarmType> getEntityClass() {
		return WytSysAlarmType.class;
	}

}
