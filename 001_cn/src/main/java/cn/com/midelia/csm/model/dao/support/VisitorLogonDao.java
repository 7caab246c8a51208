/*
 * Data access for visitor logon records; only the entity class is supplied, so every operation
 * comes from the inherited BaseDao.
 */
package cn.com.midelia.csm.model.dao.support;

import cn.com.midelia.csm.model.dao.IVisitorLogonDao;
import cn.com.midelia.csm.model.po.VisitorLogon;
import cn.com.midelia.wyt.model.dao.support.BaseDao;

import org.springframework.stereotype.Repository;

/**
 * 
 * @className: VisitorLogonDao.java
 * @classDescription: 访客登录信息DAO接口实现类
 */
@Repository
public class VisitorLogonDao extends BaseDao<VisitorLogon, Integer> implements IVisitorLogonDao {

	@Override
	protected Class<VisitorLogon> getEntityClass() {
		return VisitorLogon.class;
	}

}
