/*
 * Transactional service that implements INormalBiz by passing each call unchanged to an injected
 * INormalDao, so every call runs in a transaction.
 */
package cn.com.midelia.wyt.model.biz.support;

import cn.com.midelia.wyt.model.biz.INormalBiz;
import cn.com.midelia.wyt.model.dao.INormalDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class NormalBiz implements INormalBiz {
	@Resource
    INormalDao normalDao;

    @Override
    public int executeUpdate(String hql, Object... params) {
        return normalDao.executeUpdate(hql, params);
    }

    @Override
    public int executeUpdate(String hql) {
        return normalDao.executeUpdate(hql);
    }

    @Override
    public void saveOrUpdate(Object o) {
        normalDao.saveOrUpdate(o);
    }
}
