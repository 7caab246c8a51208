/*
 * Builds the JSON strings for the bank list grid. Each is an object with totalCount and a data
 * array of {id, bankName}; there is also a bare failure reply.
 */
package cn.com.midelia.wyt.web.action.jsonFactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytPayBank;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class PayBankJsonFactory {

	public static String getAll(List<WytPayBank> list) {
		JSONObject o = new JSONObject();
		// Here totalCount is simply the number of banks passed in.
		o.put("totalCount", list.size());
		JSONArray data = new JSONArray();
		for (WytPayBank paybank : list) {
			JSONObject c = new JSONObject();
			c.put("id", paybank.getId());
			c.put("bankName", paybank.getBankName());
			data.add(c);
		}
		o.put("data", data);
		return o.toString();
	}

	public static String valiFail() {
		JSONObject o = new JSONObject();
		o.put("success", false);
		return o.toString();
	}
	
	/**
	 * 
	* 方法描述：   
	* 返回json格式的对象
	*
	* @param pageResult
	* @return
	 */
	public static String getPaybankJsonString(PageResult pageResult) {
		List<WytPayBank> banks = pageResult.getList();
		JSONObject o = new JSONObject();
		// totalCount is the record count of the whole query, so it can exceed the rows in data.
		// With 45 banks and a page size of 20, data holds at most 20 entries while totalCount is
		// 45.
		o.put("totalCount", pageResult.getTotalRecord());
		JSONArray da = new JSONArray();
		for (WytPayBank bank : banks) {
			JSONObject uo = new JSONObject();
			uo.put("id", bank.getId());
			uo.put("bankName", bank.getBankName());
			da.add(uo);
		}
		o.put("data", da);
		return o.toString();
	}
	
	
}
