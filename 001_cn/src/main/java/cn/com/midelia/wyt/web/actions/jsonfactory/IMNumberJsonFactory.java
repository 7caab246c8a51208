/*
 * Turns a page of personal numbers or group numbers into grid JSON: totalCount comes from the
 * PageResult total, and each number gets an object with id, rule group name, number, status and
 * creation time. Both methods build the same shape and differ only in the element type.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytGroupNumber;
import cn.com.midelia.wyt.model.po.std.WytIMNumber;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class IMNumberJsonFactory {
	
	/**
	 * 个人号码管理分页显示
	 * @return
	 */
	public static String getIMNumberJson(PageResult pageResult)
	{
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		JSONArray data = new JSONArray();
		// The unchecked cast is not verified here; a list holding other types fails with
		// ClassCastException when the loop reads an element.
		List<WytIMNumber> numberList = (List<WytIMNumber>)pageResult.getList();
		for(WytIMNumber number:numberList)
		{
			 JSONObject obj = new JSONObject();
			 obj.put("id", number.getId());
			 // A number without a rule group shows the label "无规则" (no rule) instead of failing on
			 // a null dereference.
			 if(number.getRuleGroup()==null){
				 obj.put("ruleGroupName", "无规则");
			 }else{
				 obj.put("ruleGroupName",number.getRuleGroup().getRuleGroupName());
			 }
			
			 obj.put("number", number.getNumber());
			 obj.put("status", number.getStatus());
			 // createTime is sent as its toString text and must be non-null.
			 obj.put("createTime", number.getCreateTime().toString());
			 data.add(obj);
		}
		o.put("data", data);
		
		return o.toString();
	}
	
	/**
	 * 企业分组管理分页显示
	 * @param pageResult
	 * @return
	 */
	public static String getGroupNumberJson(PageResult pageResult)
	{
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		JSONArray data = new JSONArray();
		List<WytGroupNumber> numberList = (List<WytGroupNumber>)pageResult.getList();
		for(WytGroupNumber number:numberList)
		{
			 JSONObject obj = new JSONObject();
			 obj.put("id", number.getId());
			 if(number.getRuleGroup()==null){
				 obj.put("ruleGroupName", "无规则");
			 }else{
				 obj.put("ruleGroupName",number.getRuleGroup().getRuleGroupName());
			 }
			
			 obj.put("number", number.getNumber());
			 obj.put("status", number.getStatus());
			 obj.put("createTime", number.getCreateTime().toString());
			 data.add(obj);
		}
		o.put("data", data);
		
		return o.toString();
	}
}
