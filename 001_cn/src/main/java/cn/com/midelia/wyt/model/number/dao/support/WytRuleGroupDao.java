/*
 * Rule group storage that adds nothing to BaseDao except naming WytRuleGroup as its entity class.
 */
package cn.com.midelia.wyt.model.number.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.number.dao.IWytRuleGroupDao;
import cn.com.midelia.wyt.model.po.std.WytRuleGroup;

import org.springframework.stereotype.Repository;

@Repository
public class WytRuleGroupDao extends BaseDao<WytRuleGroup, Integer> implements IWytRuleGroupDao {
    
    @Override
    protected Class<WytRuleGroup> getEntityClass() {
        return WytRuleGroup.class;
    }
}
