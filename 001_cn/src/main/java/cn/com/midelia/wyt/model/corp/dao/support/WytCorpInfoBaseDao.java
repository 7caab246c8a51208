/*
 * Abstract base for corp info DAOs. It adds a listPage that builds its query from the runtime
 * class of the entity passed in.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoBaseDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;

import java.io.Serializable;

public abstract class WytCorpInfoBaseDao<T, PK extends Serializable> extends BaseDao<T, PK>
    implements IWytCorpInfoBaseDao<T, PK> {



  @Override
  public void listPage(T entity, PageResult pageResult) {
    // The query names the entity by its simple class name. For example, a WytCorpCategory instance
    // yields from WytCorpCategory. The entity must not be null, and every row of that type is
    // paged.
    getCommonDao().listPage("from " + entity.getClass().getSimpleName(), pageResult);
  }


}
