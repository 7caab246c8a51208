/*
 * Builds the JSON list of corporate categories, with only id and categoryName in each row and
 * totalCount set to the list size; an empty list gives a zero count and an empty data array.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.wyt.model.po.std.WytCorpCategory;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class CorpCategoryJsonFactory {
	/**
	 * 获取所有的企业类型
	 * @param corpCategory
	 * @return
	 */
public static String getAllCorpCategoryJson(List<WytCorpCategory> corpCategory){
	JSONObject o= new JSONObject();
	 o.put("totalCount", corpCategory.size());
	  JSONArray data = new JSONArray();
	  for (WytCorpCategory category : corpCategory) {
		  JSONObject cate =new JSONObject();
		  cate.put("id",category.getId());
		  cate.put("categoryName", category.getCategoryName());
		  data.add(cate);
	  }
	  o.put("data", data);
      return o.toString();
}
}
