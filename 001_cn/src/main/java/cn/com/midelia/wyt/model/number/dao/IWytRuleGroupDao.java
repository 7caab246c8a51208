/*
 * Rule group storage that uses only the generic IBaseDao operations.
 */
package cn.com.midelia.wyt.model.number.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytRuleGroup;

public interface IWytRuleGroupDao extends IBaseDao<WytRuleGroup, Integer>{

}
