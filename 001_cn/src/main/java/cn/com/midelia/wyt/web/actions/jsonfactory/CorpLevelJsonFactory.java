/*
 * Converts corporate levels into JSON rows of id, cateId, cateName and levelName, with totalCount
 * equal to the list size.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.wyt.model.po.std.WytCorpLevel;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * @description 企业级别json工厂
 */
public class CorpLevelJsonFactory {
   /**
    * 获取所有的企业级别
    * @param corpLevels
    * @return
    */
 public static String getAllCorpLevelJson(List<WytCorpLevel> corpLevels){
	 JSONObject o=new JSONObject();
	 o.put("totalCount", corpLevels.size());
	 JSONArray data = new JSONArray();
	 for (WytCorpLevel level : corpLevels){
		 JSONObject l = new JSONObject();
		 l.put("id", level.getId());
		 // Each level must have a corporate category, because its id and name are read without a
		 // check.
		 l.put("cateId", level.getWytCorpCategory().getId());
		 l.put("cateName", level.getWytCorpCategory().getCategoryName());
		 l.put("levelName", level.getLevelName());
		 data.add(l);
	 }
    o.put("data", data);
    return o.toString();
 }
}
