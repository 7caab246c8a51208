/*
 * Generic transactional service base: each CRUD call for entity T keyed by PK is forwarded to the
 * DAO that a subclass supplies through getBaseDao. Writes run in a required transaction, get runs
 * outside one, and the two batch methods loop over single-item calls with DAO flushes along the
 * way.
 */
package cn.com.midelia.wyt.model.biz;

import cn.com.midelia.wyt.model.dao.IBaseDao;

import java.io.Serializable;
import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 业务逻辑基类
 */

@Transactional
public abstract class BaseBiz<T, PK extends Serializable> implements IBaseBiz<T, PK> {
    /**
     * Subclasses supply the DAO, and every method here calls this afresh rather than keeping a
     * copy.
     */
    public abstract IBaseDao<T, PK> getBaseDao();

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void delete(PK id){
        this.getBaseDao().delete(id);
    }

    @Transactional(propagation = Propagation.REQUIRED)
    public void batchDelete(PK... ids){
        int count = 0;
        for (PK id : ids) {
            this.delete(id);
            if(count > 30){
                this.getBaseDao().flushAll();
            }
            count++;
        }
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void merge(T t){
        this.getBaseDao().merge(t);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void save(T t) {
        this.getBaseDao().insert(t);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void saveOrUpdate(T t) {
        this.getBaseDao().saveOrUpdate(t);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void update(T t) {
        this.getBaseDao().update(t);
    }

    /**
     * NOT_SUPPORTED suspends any transaction the caller has open, so this read runs without one.
     */
    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public T get(PK id) {
        return this.getBaseDao().selectPk(id);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void saveBatch(List<T> objects){
        int count = 0;
        for (T object : objects) {
            // Flushes when count is 0, 20, 40 and so on, so for 45 objects a flush runs before the
            // 1st, 21st and 41st save.
            if (count % 20 == 0) {
                this.getBaseDao().flushAll();
            }
            this.getBaseDao().saveOrUpdate(object);
            count++;
        }
    }

}
