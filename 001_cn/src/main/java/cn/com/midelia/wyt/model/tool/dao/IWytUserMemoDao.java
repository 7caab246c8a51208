/*
 * Memo DAO that adds a single-column version lookup per user to the base DAO.
 */
package cn.com.midelia.wyt.model.tool.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserMemo;

public interface IWytUserMemoDao extends IBaseDao<WytUserMemo, Integer>{
    public int getVersion(int userId);

}
