/*
 * Serializes rule lists into {"totalCount":n,"data":[...]} JSON text, splitting a mixed WytRule
 * list by subtype into number rules and range rules. The paged methods emit full rule fields and
 * keep one array slot per input rule. The getAll methods emit only id and ruleName, and only for
 * the matching subtype.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytRule;
import cn.com.midelia.wyt.model.po.std.WytRuleNumber;
import cn.com.midelia.wyt.model.po.std.WytRuleRange;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class WytRuleJsonFactory {

	public static String getNumberRuleJson(PageResult pr) {
		JSONObject jo=new JSONObject();
		jo.put("totalCount",pr.getTotalRecord());
		List<WytRule> lst=pr.getList();
		JSONArray ja=new JSONArray();
		for(WytRule wr:lst){
			JSONObject o=new JSONObject();
			// A rule of another subtype still adds an empty object here, so data has the same
			// length as the page.
			if(wr instanceof WytRuleNumber){
				WytRuleNumber wrn=(WytRuleNumber)wr;
				o.put("id", wrn.getId());
				o.put("ruleName", wrn.getRuleName());
				o.put("numberType", wrn.isNumberType());
				o.put("ruleNumber", wrn.getRuleNumber());
				o.put("ruleNumberSite", wrn.getRuleNumberSite());
			}
			ja.add(o);
		}
		jo.put("data", ja);
		return jo.toString();
	}

	public static String getRangeRuleJson(PageResult pr) {
		JSONObject jo=new JSONObject();
		jo.put("totalCount",pr.getTotalRecord());
		List<WytRule> lst=pr.getList();
		JSONArray ja=new JSONArray();
		for(WytRule wr:lst){
			JSONObject o=new JSONObject();
			// As in the number case, a rule that is not a range rule becomes an empty {} entry.
			if(wr instanceof WytRuleRange){
				WytRuleRange wrr=(WytRuleRange)wr;
				o.put("id", wrr.getId());
				o.put("ruleName", wrr.getRuleName());
				o.put("startNumber", wrr.getStartNumber());
				o.put("endNumber", wrr.getEndNumber());
			}
			ja.add(o);
		}
		jo.put("data", ja);
		return jo.toString();
	}

	public static String getAllRangeJson(List<WytRule> lst) {
		JSONObject jo=new JSONObject();
		// totalCount is the size of the whole list, so it counts rules of both subtypes even
		// though only range rules enter data. getAllNumberJson does the same.
		jo.put("totalCount",lst.size());
		JSONArray ja=new JSONArray();
		for(WytRule wr:lst){
			if(wr instanceof WytRuleRange){
				JSONObject o=new JSONObject();
				o.put("id", wr.getId());
				o.put("ruleName", wr.getRuleName());
				ja.add(o);
			}
		}
		jo.put("data", ja);
		return jo.toString();
	}

	public static String getAllNumberJson(List<WytRule> lst) {
		JSONObject jo=new JSONObject();
		jo.put("totalCount",lst.size());
		JSONArray ja=new JSONArray();
		for(WytRule wr:lst){
			if(wr instanceof WytRuleNumber){
				JSONObject o=new JSONObject();
				o.put("id", wr.getId());
				o.put("ruleName", wr.getRuleName());
				ja.add(o);
			}
		}
		jo.put("data", ja);
		return jo.toString();
	}

}
