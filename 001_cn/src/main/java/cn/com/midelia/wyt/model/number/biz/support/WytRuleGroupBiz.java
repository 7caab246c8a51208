/*
 * Service for rule groups, the sets of rules that the number DAOs use to generate numbers. It
 * turns string id arrays into Integer keys, loads each referenced WytRule through the rule DAO,
 * links it into the group's rule list and stores the group through the group DAO. Writes run in
 * REQUIRED transactions, so a runtime exception such as a NumberFormatException from a bad id
 * rolls back the whole call. Reads use NOT_SUPPORTED with readOnly. Deleting groups also removes
 * the WytIMNumber rows tied to them.
 */
package cn.com.midelia.wyt.model.number.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.number.biz.IWytRuleGroupBiz;
import cn.com.midelia.wyt.model.number.dao.IWytIMNumberDao;
import cn.com.midelia.wyt.model.number.dao.IWytRuleDao;
import cn.com.midelia.wyt.model.number.dao.IWytRuleGroupDao;
import cn.com.midelia.wyt.model.po.std.WytRule;
import cn.com.midelia.wyt.model.po.std.WytRuleGroup;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytRuleGroupBiz extends BaseBiz<WytRuleGroup,Integer> implements IWytRuleGroupBiz{
    
    @Resource
    IWytRuleGroupDao wytRuleGroupDao;
    @Resource
    IWytRuleDao wytRuleDao;
    /**
     * Used only by delete, to remove the numbers tied to each group before the group goes.
     */
    @Resource
    IWytIMNumberDao wytIMNumberDao;

    @Override
    public IBaseDao<WytRuleGroup, Integer> getBaseDao() {
        // Supplies the group DAO as the base DAO for BaseBiz.
        return wytRuleGroupDao;
    }

    @Override
    @Transactional(propagation=Propagation.REQUIRED)
    public void delete(String[] idsArr) {
        // An array whose first entry is "", as "".split(",") yields, means no ids, and nothing is
        // deleted.
        if(! "".equals(idsArr[0])){
            Integer[] idIntegers = new Integer[idsArr.length];
            for(int i=0; i<idsArr.length; i++){
                idIntegers[i] = Integer.valueOf(idsArr[i]);
                // Numbers that reference a group are removed before any group is deleted;
                // deleteByRuleGroupID matches on ruleGroup.id.
                wytIMNumberDao.deleteByRuleGroupID(idIntegers[i]);
            }
            // All groups are deleted in one batch, only after every id has parsed, so one bad id
            // leaves none deleted.
            wytRuleGroupDao.batchDelete(idIntegers);
        }
    }

    @Override
    @Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
    public void listPage(PageResult pageResult) {
        // Lists all WytRuleGroup rows with no filter, using the paging in pageResult; nothing is
        // returned.
        wytRuleGroupDao.listPage("from WytRuleGroup", pageResult);
    }

    @Override
    @Transactional(propagation=Propagation.REQUIRED)
    public void save(WytRuleGroup ruleGroup,String[] ruleIDArr) {
        // Inserted before the rules are attached, so the group already exists when update writes
        // its rule list; with no ids the group keeps whatever list it came with.
        wytRuleGroupDao.insert(ruleGroup);
        if(! "".equals(ruleIDArr[0])){
            for(String ruleIDStr : ruleIDArr){
                WytRule rule = wytRuleDao.selectPk(Integer.valueOf(ruleIDStr));
                // getRuleList() must already be non-null on the incoming group.
                ruleGroup.getRuleList().add(rule);
            }
            wytRuleGroupDao.update(ruleGroup);
        }
        
    }

    @Override
    @Transactional(propagation=Propagation.REQUIRED)
    public void update(WytRuleGroup ruleGroup,String[] ruleIDArr) {
        // Only the name is copied from the incoming object, so its other fields have no effect.
        WytRuleGroup tempRuleGroup = wytRuleGroupDao.selectPk(ruleGroup.getId());
        tempRuleGroup.setRuleGroupName(ruleGroup.getRuleGroupName());
        
        // Clearing first makes the id array the whole new rule set: ids 3 and 5 on a group holding
        // 1 and 3 leave it with 3 and 5, and a first entry of "" leaves it with none.
        tempRuleGroup.getRuleList().clear();
        if(! "".equals(ruleIDArr[0])){
            for(String ruleIDStr : ruleIDArr){
                WytRule rule = wytRuleDao.selectPk(Integer.valueOf(ruleIDStr));
                tempRuleGroup.getRuleList().add(rule);
            }
        }
        wytRuleGroupDao.update(tempRuleGroup);
    }

    @Override
    @Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
    public List<WytRuleGroup> getAll() {
        return wytRuleGroupDao.select();
    }
    
    

}
