/*
 * Serializes rule groups to JSON for paged and full lists. For each group on a page,
 * getRuleGroupJson splits its rules by subtype into comma-joined id and name strings. It also
 * counts the group's numbers and group numbers for each status code 0, 1 and 2 through the two
 * counting helpers. getAllRuleGroupJson emits only id and name.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytGroupNumber;
import cn.com.midelia.wyt.model.po.std.WytIMNumber;
import cn.com.midelia.wyt.model.po.std.WytRule;
import cn.com.midelia.wyt.model.po.std.WytRuleGroup;
import cn.com.midelia.wyt.model.po.std.WytRuleNumber;
import cn.com.midelia.wyt.model.po.std.WytRuleRange;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class RuleGroupJsonFactory {
	/**
	 * totalCount is the overall record count; data covers only the groups on this page.
	 */
	public static String getRuleGroupJson(PageResult pageResult) {
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		List<WytRuleGroup> list = (List<WytRuleGroup>) pageResult.getList();
		JSONArray data = new JSONArray();
		for (WytRuleGroup ruleGroup : list) {
			JSONObject object = new JSONObject();
			object.put("ruleGroupID", ruleGroup.getId());
			object.put("ruleGroupName", ruleGroup.getRuleGroupName());

			StringBuffer ruleRangeIDBuffer = new StringBuffer();
			StringBuffer ruleRangeNameBuffer = new StringBuffer();
			StringBuffer ruleNumberIDBuffer = new StringBuffer();
			StringBuffer ruleNumberNameBuffer = new StringBuffer();

			List<WytRule> ruleList = ruleGroup.getRuleList();
			List<WytIMNumber> numberList = ruleGroup.getNumberList();
			List<WytGroupNumber> groupNumberList = ruleGroup.getGroupNumberList();
			// The two instanceof checks are independent, so a rule matching both types would land
			// in both sets of buffers; rules matching neither are left out.
			for (WytRule rule : ruleList) {
				if (rule instanceof WytRuleRange) {// 判断是否是区间规则
					ruleRangeIDBuffer.append(rule.getId()).append(",");
					ruleRangeNameBuffer.append(rule.getRuleName()).append(",");
				}
				if (rule instanceof WytRuleNumber) {// 判断是否是号码规则
					ruleNumberIDBuffer.append(rule.getId()).append(",");
					ruleNumberNameBuffer.append(rule.getRuleName()).append(",");
				}
			}
			// Status 0, 1 and 2 map to the ...ByFalse, ...ByTrue and ...ByLock keys. Each call
			// rescans the whole list, so each list is walked three times.
			object.put("numberByFalse", getCountByCount(0, numberList));
			object.put("numberByTrue", getCountByCount(1, numberList));
			object.put("numberByLock", getCountByCount(2, numberList));
			object.put("groupNumberByFalse", getGroupNumberCountByCount(0, groupNumberList));
			object.put("groupNumberByTrue", getGroupNumberCountByCount(1, groupNumberList));
			object.put("groupNumberByLock", getGroupNumberCountByCount(2, groupNumberList));
			// Drops the trailing comma: ids 3 and 7 build "3,7," and come out as "3,7". An empty
			// buffer gives "" rather than a substring of length -1.
			object.put("ruleRangeIDArr", ruleRangeIDBuffer.length() > 0 ? ruleRangeIDBuffer.substring(0, ruleRangeIDBuffer.length() - 1) : "");
			object.put("ruleRangeNameArr", ruleRangeNameBuffer.length() > 0 ? ruleRangeNameBuffer.substring(0, ruleRangeNameBuffer.length() - 1) : "");
			object.put("ruleNumberIDArr", ruleNumberIDBuffer.length() > 0 ? ruleNumberIDBuffer.substring(0, ruleNumberIDBuffer.length() - 1) : "");
			object.put("ruleNumberNameArr", ruleNumberNameBuffer.length() > 0 ? ruleNumberNameBuffer.substring(0, ruleNumberNameBuffer.length() - 1) : "");
			data.add(object);
		}
		o.put("data", data);
		return o.toString();
	}

	/**
	 * Without paging, totalCount is simply the list size.
	 */
	public static String getAllRuleGroupJson(List<WytRuleGroup> list) {
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());
		JSONArray data = new JSONArray();
		for (WytRuleGroup ruleGroup : list) {
			JSONObject object = new JSONObject();
			object.put("ruleGroupID", ruleGroup.getId());
			object.put("ruleGroupName", ruleGroup.getRuleGroupName());
			data.add(object);
		}
		o.put("data", data);
		return o.toString();
	}
	/**
	 * 获取指定状态的号码数量
	 * @param status
	 * @param numberList
	 * @return
	 */
	public static int getCountByCount(int status, List<WytIMNumber> numberList) {
		// Linear scan; returns 0 for an empty list or when no number has this status.
		int count = 0;
		for (WytIMNumber number : numberList) {
			if (number.getStatus() == status) {
				count++;
			}
		}
		return count;
	}
	/**
	 * 获取指定状态的自定义组号码数量
	 * @param status
	 * @param groupNumberList
	 * @return
	 */
	public static int getGroupNumberCountByCount(int status, List<WytGroupNumber> groupNumberList) {
		// Same counting as getCountByCount, but over group numbers.
		int count = 0;
		for (WytGroupNumber number : groupNumberList) {
			if (number.getStatus() == status) {
				count++;
			}
		}
		return count;
	}

}
