/*
 * Repository that passes each update and save-or-update call straight to the injected ICommonDao
 * and adds no logic of its own.
 */
package cn.com.midelia.wyt.model.dao.support;

import cn.com.midelia.wyt.model.dao.ICommonDao;
import cn.com.midelia.wyt.model.dao.INormalDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class NormalDao implements INormalDao{

	@Resource
	ICommonDao commonDao;
	
	@Override
	public int executeUpdate(String hql, Object... params) {
		return commonDao.executeUpdate(hql, params);
	}

	@Override
	public int executeUpdate(String hql) {
		return commonDao.executeUpdate(hql);
	}

	@Override
	public void saveOrUpdate(Object o) {
		commonDao.saveOrUpdate(o);
	}

	

}
