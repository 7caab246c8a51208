/*
 * Carries one request's serial number and operator, and turns a handler's return value into a JSON
 * reply string stored under that serial number. Every addResult overload ends in a typed wrapper
 * that calls getSendSuccess. Objects, lists and pages are first wrapped as JSON. The result map is
 * static, so all contexts share it and a caller reads replies by sn.
 */
package cn.com.midelia.im.logic;

import cn.com.midelia.commons.util.Pagination;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSON;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ProcessContext {

	/**
	 * Shared across all instances and keyed by sn; a second addResult for the same sn overwrites
	 * the first.
	 */
	protected static Map<String, Object> PROCESS_RESULTS = Collections.synchronizedMap(new HashMap<String, Object>());

	private String sn;
	private String operator;
	
	public Map<String, Object> getProcessedResult() {
		return PROCESS_RESULTS;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}
	
	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * Replaces the shared map for every context; the argument is stored directly, without the
	 * synchronized wrapper the initializer applies.
	 */
	public static void setPROCESS_RESULTS(HashMap<String, Object> PROCESS_RESULTS) {
		ProcessContext.PROCESS_RESULTS = PROCESS_RESULTS;
	}

	/**
	 * Builds {"ret":0,"isPrimitive":...,"result":...}; ret is always 0 here, and isPrimitive is
	 * true for boxed scalars and strings and false for JSON.
	 */
	private String getSendSuccess(boolean isPrimitive, Object result) {
		JSONObject r = new JSONObject();
		r.put("ret", 0);
		r.put("isPrimitive", isPrimitive);
		r.put("result", result);
		return r.toString();
	}

	public void addResult(String key, List<?> list){
		JSONObject r = new JSONObject();
		r.put(key, JSONArray.fromObject(list));
		addResult(r);
	}

	public void addResult(List list){
		JSONObject r = new JSONObject();
		r.put("list", JSONArray.fromObject(list));
		addResult(r);
	}

	public void addResult(JSONArray array){
		JSONObject r = new JSONObject();
		r.put("list", array);
		addResult(r);
	}

	public void addResult(Object result) {
		// Bean-style objects become a JSONObject and so go through the JSON overload with
		// isPrimitive false.
		addResult(JSONObject.fromObject(result));
	}

	public void addResult(Pagination page) {
		JSONObject r = new JSONObject();
		r.put("pageNo", page.getPageNo());
		r.put("pageSize", page.getPageSize());
		r.put("totalCount", page.getTotalCount());
		r.put("list", page.getList());
		addResult(r);
	}
	
	/**
	 * 添加称冠以下RPC调用返回的数据
	 * @param result
	 */
	public void addResult(Boolean result) {
		PROCESS_RESULTS.put(sn, getSendSuccess(true, result));
	}

	/**
	 * 添加称冠以下RPC调用返回的数据
	 * @param result
	 */
	public void addResult(String result) {
		PROCESS_RESULTS.put(sn, getSendSuccess(true, result));
	}

	/**
	 * 添加称冠以下RPC调用返回的数据
	 * @param result
	 */
	public void addResult(Integer result) {
		PROCESS_RESULTS.put(sn, getSendSuccess(true, result));
	}

	/**
	 * 添加称冠以下RPC调用返回的数据
	 * @param result
	 */
	public void addResult(Double result) {
		PROCESS_RESULTS.put(sn, getSendSuccess(true, result));
	}

	/**
	 * 添加称冠以下RPC调用返回的数据
	 * @param result
	 */
	public void addResult(Long result) {
		PROCESS_RESULTS.put(sn, getSendSuccess(true, result));
	}

	/**
	 * 添加称冠以下RPC调用返回的数据
	 * @param result
	 */
	public void addResult(Float result) {
		PROCESS_RESULTS.put(sn, getSendSuccess(true, result));
	}

	/**
	 * 添加称冠以下RPC调用返回的数据
	 * @param result
	 */
	public void addResult(JSON result) {
		PROCESS_RESULTS.put(sn, getSendSuccess(false, result));
	}

}
