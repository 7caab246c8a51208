/*
 * Abstract base that joins the generic BaseDao implementation to the IAnnounceDao contract,
 * leaving the entity class and the announcement queries to each subclass.
 */
package cn.com.midelia.wyt.model.announce.dao.support;

import cn.com.midelia.wyt.model.announce.dao.IAnnounceDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;

import java.io.Serializable;

public abstract class AnnounceDao<T, PK extends Serializable> extends
		BaseDao<T, PK> implements IAnnounceDao<T, PK> {
	
}
