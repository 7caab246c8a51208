/*
 * Stores IM numbers and generates new ones from the rules of the group named User_RuleGroup. If
 * they are missing, autoGenerate creates User_RuleRange, User_Number and that group. It reloads
 * the group's rules, merges the stored numbers with the login numbers from the user DAO, and
 * inserts what RandomUtil produces. Status 0 marks the numbers that random draws from; distribute
 * sets it to 1 and restore sets it back to 0. Rows reference their rule group, which lets
 * deleteByRuleGroupID clear them by group.
 */
package cn.com.midelia.wyt.model.number.dao.support;

import cn.com.midelia.util.RandomUtil;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.number.dao.IWytIMNumberDao;
import cn.com.midelia.wyt.model.number.dao.IWytRuleDao;
import cn.com.midelia.wyt.model.number.dao.IWytRuleGroupDao;
import cn.com.midelia.wyt.model.po.std.WytIMNumber;
import cn.com.midelia.wyt.model.po.std.WytRule;
import cn.com.midelia.wyt.model.po.std.WytRuleGroup;
import cn.com.midelia.wyt.model.po.std.WytRuleNumber;
import cn.com.midelia.wyt.model.po.std.WytRuleRange;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.math.RandomUtils;
import org.springframework.stereotype.Repository;

@Repository
public class WytIMNumberDao extends BaseDao<WytIMNumber, Integer> implements IWytIMNumberDao{

    @Resource
    IWytRuleDao wytRuleDao;
    @Resource
    IWytRuleGroupDao wytRuleGroupDao;
    @Resource
    IWytUserDao wytUserDao;

    @Override
    protected Class<WytIMNumber> getEntityClass() {
        return WytIMNumber.class;
    }

    @Override
    public void deleteByRuleGroupID(Integer ruleGroupID) {
        // Deletes in bulk every number whose ruleGroup has the given id; WytRuleGroupBiz.delete
        // calls this before removing groups.
        getCommonDao().executeUpdate("delete from WytIMNumber where ruleGroup.id=" + ruleGroupID);
    }

    @Override
    public List<String> existsIMNumber() {
        return getCommonDao().find("select number from WytIMNumber");
    }

    @Override
    public String random() {
        // Draws one number from the status-0 numbers fetched with paging arguments 0 and 30; with
        // none, nextInt(0) throws IllegalArgumentException.
        List<String> numbers = commonDao.get("select number from WytIMNumber where status=0", 0, 30);
        int r = RandomUtils.JVM_RANDOM.nextInt(numbers.size());
        if (numbers.size() == 1) {
            r = 0;
        }
        return numbers.get(r);
    }

    @Override
    public void distribute(String number) {
        // Unknown numbers are ignored and no row is created; a known one only has its status
        // changed on the loaded object.
        WytIMNumber wytIMNumber = this.findUniqueByProperty("number", number);
        if(wytIMNumber != null){
            wytIMNumber.setStatus(1);
        }
        
    }

    @Override
    public void autoGenerate(Integer count) {
        // Skips generation while more than count numbers sit at status 0: for count 100 it returns
        // at 101, and at exactly 100 it still generates.
        if(this.countByProperty("status", 0)>count){
            return;
        }
        WytRuleRange wytRuleRange = null;

        // The default range is created only when no User_RuleRange exists; it spans every
        // twelve-digit value, 100000000000 to 999999999999.
        List<WytRuleRange> rules = commonDao.find("from WytRuleRange where ruleName=?", "User_RuleRange");
        if (rules == null || rules.size() == 0) {
            wytRuleRange = new WytRuleRange();
            wytRuleRange.setStartNumber(100000000000L);
            wytRuleRange.setEndNumber(999999999999L);
            wytRuleRange.setRuleName("User_RuleRange");
            wytRuleDao.insert(wytRuleRange);

        } else {
            wytRuleRange = rules.get(0);
        }

        WytRuleNumber wytRuleNumber = null;
        List<WytRuleNumber> wytRuleNumberList = commonDao.find("from WytRuleNumber where ruleName=?", "User_Number");
        if (wytRuleNumberList == null || wytRuleNumberList.size() == 0) {
            wytRuleNumber = new WytRuleNumber();
            wytRuleNumber.setRuleName("User_Number");
            wytRuleNumber.setRuleNumber(4);
            wytRuleDao.insert(wytRuleNumber);
        } else {
            wytRuleNumber = wytRuleNumberList.get(0);
        }

        WytRuleGroup wytRuleGroup = null;

        List<WytRuleGroup> wytRuleGroupList = commonDao.find("from WytRuleGroup where  ruleGroupName=?",
                "User_RuleGroup");
        if (wytRuleGroupList == null || wytRuleGroupList.size() == 0) {
            List<WytRule> ruleList = new ArrayList<WytRule>();
            ruleList.add(wytRuleRange);
            ruleList.add(wytRuleNumber);
            wytRuleGroup = new WytRuleGroup();
            wytRuleGroup.setRuleGroupName("User_RuleGroup");
            wytRuleGroup.setRuleList(ruleList);
            wytRuleGroupDao.insert(wytRuleGroup);
        } else {
            wytRuleGroup = wytRuleGroupList.get(0);
        }

        List<String> existsNumbers = this.existsIMNumber();
        // Login numbers from the user DAO are appended in place, so generateNumber receives them
        // together with the stored numbers.
        existsNumbers.addAll(wytUserDao.getExistsLoginNumber());

        List<String> numberList = new ArrayList<>();

        WytRuleRange ruleRange = wytRuleRange;
        List<Integer> excludes = new ArrayList<>();
        List<Integer> includes = new ArrayList<>();
        // Reloaded by id, so the group's stored rules decide the range and the include and exclude
        // numbers.
        WytRuleGroup ruleGroup = wytRuleGroupDao.selectPk(wytRuleGroup.getId());
        List<WytRule> ruleList = ruleGroup.getRuleList();
        for (WytRule rule : ruleList) {
            if (rule instanceof WytRuleRange) {
                // With several range rules, the last one in list order wins.
                ruleRange = (WytRuleRange) rule;
            } else {
                WytRuleNumber ruleNumber = (WytRuleNumber) rule;
                if (ruleNumber.isNumberType()) {
                    includes.add(ruleNumber.getRuleNumber());
                } else {
                    excludes.add(ruleNumber.getRuleNumber());
                }
            }
        }

        // A group that no longer holds a range rule draws from User_RuleRange.
        RandomUtil.generateNumber(numberList, ruleRange.getStartNumber(), ruleRange.getEndNumber(), count, excludes,
                includes, existsNumbers);

        // insert into db
        for (int i = 0; i < numberList.size(); i++) {
            String number = numberList.get(i);
            // The group link is what deleteByRuleGroupID later matches on.
            WytIMNumber imNumber = new WytIMNumber(number, wytRuleGroup);
            this.insert(imNumber);
            // flushAll runs after the inserts at index 0, 10, 20 and so on; for 25 numbers that is
            // after the 1st, 11th and 21st.
            if (i % 10 == 0) {
                this.flushAll();
            }
        }
        
    }

    @Override
    public void restore(String number) {
        // Matches on the number value, not the row id, and puts the number back at status 0 so
        // random can draw it again.
        WytIMNumber wytIMNumber = this.findUniqueByProperty("number", number);
        if(wytIMNumber != null){
            wytIMNumber.setStatus(0);
        }
    }

}
