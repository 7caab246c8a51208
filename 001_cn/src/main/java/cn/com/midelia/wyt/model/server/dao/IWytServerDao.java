/*
 * Adds single-record WytServer lookups by code and by name to the generic base DAO.
 */
package cn.com.midelia.wyt.model.server.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytServer;

public interface IWytServerDao extends IBaseDao<WytServer, Integer>{
	WytServer getByCode(String code);

	WytServer getByName(String name);
}
