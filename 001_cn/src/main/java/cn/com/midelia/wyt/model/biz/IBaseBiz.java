/*
 * Contract for generic per-entity services keyed by a serializable PK, which BaseBiz implements by
 * forwarding each call to a DAO.
 */
package cn.com.midelia.wyt.model.biz;

import java.io.Serializable;
import java.util.List;

/**
 * 业务逻辑定义接口
 */
public interface IBaseBiz<T, PK extends Serializable> {

    void save(T object);

    void delete(PK id);

    void update(T object);

    void saveOrUpdate(T object);

    void saveBatch(List<T> objects);

    void merge(T t);

    T get(PK id);

}
