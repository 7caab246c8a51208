/*
 * DAO contract for WytUser accounts: a keyword search and a filtered list, each paging into the
 * given PageResult.
 */
package cn.com.midelia.wyt.model.account.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUser;

public interface IWytUserAccountDao extends IBaseDao<WytUser,Integer> {
    
    void getUserAccounts(String keyStr,PageResult pageResult);
    
    void listPage(WytUser t,PageResult pageResult);
    
}
