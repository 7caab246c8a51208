/*
 * Declares data access for update-tester rows with only the inherited base operations.
 */
package cn.com.midelia.wyt.model.config.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysPcupdateTester;

public interface IWytSysPCUpdateTesterDao extends IBaseDao<WytSysPcupdateTester, Integer> {

}
