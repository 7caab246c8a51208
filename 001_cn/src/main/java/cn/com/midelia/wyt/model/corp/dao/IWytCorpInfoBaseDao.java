/*
 * Generic DAO base that adds a paged listing taking an entity of the same type T together with the
 * page holder.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;

import java.io.Serializable;

public interface IWytCorpInfoBaseDao<T, PK extends Serializable>
		extends
			IBaseDao<T, PK> {

	void listPage(T t, PageResult pageResult);
}
