/*
 * Rule storage with separate paged listings for number rules and for range rules.
 */
package cn.com.midelia.wyt.model.number.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytRule;

public interface IWytRuleDao extends IBaseDao<WytRule, Integer>{
    void listPageByNumber(PageResult pageResult);
    void listPageByRange(PageResult pageResult);
}
