/*
 * Stores group numbers and generates new ones from the rules of the group named Group_RuleGroup.
 * If they are absent, autoGenerate first creates a range rule Group_RuleRange, a number rule
 * Group_Number and that group holding both. It then reloads the group to read its current rules,
 * merges the stored numbers with the login numbers from the groups DAO, and has RandomUtil fill a
 * list, which it inserts with the group attached. Status 0 marks the numbers that random draws
 * from; distribute sets status 1 and adds the row when the number is new.
 */
package cn.com.midelia.wyt.model.number.dao.support;

import cn.com.midelia.util.RandomUtil;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsDao;
import cn.com.midelia.wyt.model.number.dao.IWytGroupNumberDao;
import cn.com.midelia.wyt.model.number.dao.IWytRuleDao;
import cn.com.midelia.wyt.model.number.dao.IWytRuleGroupDao;
import cn.com.midelia.wyt.model.po.std.WytGroupNumber;
import cn.com.midelia.wyt.model.po.std.WytRule;
import cn.com.midelia.wyt.model.po.std.WytRuleGroup;
import cn.com.midelia.wyt.model.po.std.WytRuleNumber;
import cn.com.midelia.wyt.model.po.std.WytRuleRange;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.math.RandomUtils;
import org.springframework.stereotype.Repository;

@Repository
public class WytGroupNumberDao extends BaseDao<WytGroupNumber, Integer>implements IWytGroupNumberDao {

    @Resource
    IWytRuleDao wytRuleDao;
    @Resource
    IWytRuleGroupDao wytRuleGroupDao;
    @Resource
    IWytGroupsDao wytGroupsDao;

    @Override
    protected Class<WytGroupNumber> getEntityClass() {
        return WytGroupNumber.class;
    }

    @Override
    public List<String> existsIMNumber() {
        // Returns every stored number whatever its status; autoGenerate extends this list in
        // place.
        return getCommonDao().find("select number from WytGroupNumber");
    }

    @Override
    public String random() {
        // Draws one number from the status-0 numbers fetched with paging arguments 0 and 30; at
        // least one must exist, since nextInt(0) throws IllegalArgumentException.
        List<String> numbers = commonDao.get("select number from WytGroupNumber where status=0", 0, 30);
        int r = RandomUtils.JVM_RANDOM.nextInt(numbers.size());
        if (numbers.size() == 1) {
            r = 0;
        }
        return numbers.get(r);
    }

    @Override
    public void distribute(String number) {
        // A known number only has its status changed on the loaded object, with no save call here;
        // an unknown one is inserted as a new row already at status 1, with the current time as
        // its creation time.
        WytGroupNumber wytGroupNumber = findUniqueByProperty("number", number);
        if (wytGroupNumber != null) {
            wytGroupNumber.setStatus(1);
        } else {
            WytGroupNumber groupNumber = new WytGroupNumber();
            Date date = new Date();
            groupNumber.setNumber(number);
            groupNumber.setStatus(1);
            groupNumber.setCreateTime(date);
            this.saveOrUpdate(groupNumber);
        }
    }

    @Override
    public void autoGenerate(Integer count) {
        // Skips generation while more than half of count is still at status 0, using integer
        // division: for count 100 it returns at 51 or more, for count 5 at 3 or more.
        if(this.countByProperty("status", 0)>count/2){
            return;
        }
        WytRuleRange wytRuleRange = null;

        // Looked up by name, so the default range, 10000 to 9999999, is created only once.
        List<WytRuleRange> rules = commonDao.find("from WytRuleRange where ruleName=?", "Group_RuleRange");
        if (rules == null || rules.size() == 0) {
            wytRuleRange = new WytRuleRange();
            wytRuleRange.setStartNumber(10000L);
            wytRuleRange.setEndNumber(9999999L);
            wytRuleRange.setRuleName("Group_RuleRange");
            wytRuleDao.insert(wytRuleRange);

        } else {
            wytRuleRange = rules.get(0);
        }

        WytRuleNumber wytRuleNumber = null;
        List<WytRuleNumber> wytRuleNumberList = commonDao.find("from WytRuleNumber where ruleName=?", "Group_Number");
        if (wytRuleNumberList == null || wytRuleNumberList.size() == 0) {
            wytRuleNumber = new WytRuleNumber();
            wytRuleNumber.setRuleName("Group_Number");
            wytRuleNumber.setRuleNumber(4);
            wytRuleDao.insert(wytRuleNumber);
        } else {
            wytRuleNumber = wytRuleNumberList.get(0);
        }

        WytRuleGroup wytRuleGroup = null;

        // The group is built with both default rules only when absent; an existing group keeps
        // whatever rules it holds now.
        List<WytRuleGroup> wytRuleGroupList = commonDao.find("from WytRuleGroup where  ruleGroupName=?",
                "Group_RuleGroup");
        if (wytRuleGroupList == null || wytRuleGroupList.size() == 0) {
            List<WytRule> ruleList = new ArrayList<WytRule>();
            ruleList.add(wytRuleRange);
            ruleList.add(wytRuleNumber);
            wytRuleGroup = new WytRuleGroup();
            wytRuleGroup.setRuleGroupName("Group_RuleGroup");
            wytRuleGroup.setRuleList(ruleList);
            wytRuleGroupDao.insert(wytRuleGroup);
        } else {
            wytRuleGroup = wytRuleGroupList.get(0);
        }

        List<String> existsLoginNumbers = wytGroupsDao.getExistsLoginNumber();
        List<String> existsNumbers = this.existsIMNumber();
        // Stored numbers and login numbers end up in one list, which generateNumber receives along
        // with the bounds, count and rule numbers.
        existsNumbers.addAll(existsLoginNumbers);

        List<String> numberList = new ArrayList<>();

        WytRuleRange ruleRange = wytRuleRange;
        List<Integer> excludes = new ArrayList<>();
        List<Integer> includes = new ArrayList<>();
        // Reloaded by id, so the rules read below are those stored for the group and not the list
        // built above.
        WytRuleGroup ruleGroup = wytRuleGroupDao.selectPk(wytRuleGroup.getId());
        List<WytRule> ruleList = ruleGroup.getRuleList();
        for (WytRule rule : ruleList) {
            if (rule instanceof WytRuleRange) {
                // If the group holds several range rules, the last one in list order wins.
                ruleRange = (WytRuleRange) rule;
            } else {
                WytRuleNumber ruleNumber = (WytRuleNumber) rule;
                // A true isNumberType puts the rule's number into includes; false puts it into
                // excludes.
                if (ruleNumber.isNumberType()) {
                    includes.add(ruleNumber.getRuleNumber());
                } else {
                    excludes.add(ruleNumber.getRuleNumber());
                }
            }
        }

        // A group that no longer holds a range rule draws from Group_RuleRange.
        RandomUtil.generateNumber(numberList, ruleRange.getStartNumber(), ruleRange.getEndNumber(), count, excludes,
                includes, existsNumbers);

        // insert into db
        for (int i = 0; i < numberList.size(); i++) {
            String number = numberList.get(i);
            // Each new number is linked to the group whose rules produced it.
            WytGroupNumber imNumber = new WytGroupNumber(number, wytRuleGroup);
            this.insert(imNumber);
            // flushAll runs after the inserts at index 0, 10, 20 and so on; for 25 numbers that is
            // after the 1st, 11th and 21st.
            if (i % 10 == 0) {
                this.flushAll();
            }
        }
    }
}
