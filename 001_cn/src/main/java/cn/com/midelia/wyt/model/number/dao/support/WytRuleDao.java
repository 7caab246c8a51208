/*
 * Rule storage over WytRule, with two listings that each page over one subtype, WytRuleNumber or
 * WytRuleRange.
 */
package cn.com.midelia.wyt.model.number.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.number.dao.IWytRuleDao;
import cn.com.midelia.wyt.model.po.std.WytRule;

import org.springframework.stereotype.Repository;

@Repository
public class WytRuleDao extends BaseDao<WytRule,Integer> implements IWytRuleDao {

    @Override
    protected Class<WytRule> getEntityClass() {
        // Generic operations act on WytRule, so insert and selectPk serve both the range and the
        // number rules.
        return WytRule.class;
    }

    @Override
    public void listPageByNumber(PageResult pageResult) {
       this.getCommonDao().listPage("from WytRuleNumber", pageResult);
    }

    @Override
    public void listPageByRange(PageResult pageResult) {
        this.getCommonDao().listPage("from WytRuleRange", pageResult);
    }

}
