/*
 * Wraps four announcement actions as calls to the inherited operator method: fetching one by id,
 * paging a list, sending and deleting. Each call passes an operator string plus a payload. Where a
 * reply is used, the returned JSONObject is mapped into an Announce bean or a Pagination.
 * Instances are cached per code in a static map guarded by one lock, and a lazily loaded holder
 * supplies a separate instance built with a null code.
 */
package cn.com.midelia.im.client.service.announce;

import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.annotation.Operator;
import cn.com.midelia.im.client.service.ServiceOperator;
import cn.com.midelia.im.client.service.announce.entity.Announce;
import cn.com.midelia.im.client.service.announce.entity.AnnouncePage;
import cn.com.midelia.im.client.service.exception.InvokeServiceException;

import java.util.HashMap;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

@Operator("announce")
public class AnnounceOperator extends ServiceOperator {
	
	/**
	 * Instances keyed by code; read and written only while holding syncHelper.
	 */
	private static HashMap<String, AnnounceOperator> operators = new HashMap<String, AnnounceOperator>();
	protected AnnounceOperator(String code) {
		super(code);
	}

	/**
	 * Holder idiom: the JVM loads this class, and so builds its instance, on the first call to
	 * getInstance().
	 */
	private static class AnnounceOperatorHolder {
		static AnnounceOperator ado = new AnnounceOperator(null);
	}

	public static AnnounceOperator getInstance() {
		return AnnounceOperatorHolder.ado;
	}

	private static Object syncHelper = new Object();

	/**
	 * Check and insert run under one lock, so concurrent callers with the same code get the same
	 * instance. HashMap accepts a null key, so getInstance(null) caches an instance of its own,
	 * distinct from the holder's.
	 */
	public static AnnounceOperator getInstance(String code) {
		synchronized (syncHelper) {
			if (!operators.containsKey(code)) {
				operators.put(code, new AnnounceOperator(code));
			}
			return operators.get(code);
		}
	}

	public Announce details(String operator,Integer id) throws InvokeServiceException {
		JSONObject json=operator(operator, id);
		// Prints the raw reply to standard output before converting it.
		System.out.println(json.toString());
		return (Announce) JSONObject.toBean(json, Announce.class);
	}

	public Pagination getMessages(String operator,AnnouncePage announcePage)
			throws InvokeServiceException {
		JSONObject result = operator(operator, announcePage);
		// The reply must carry pageNo, pageSize, totalCount and a list array, or
		// getInt/getJSONArray throws; each list element becomes an Announce.
		return new Pagination(result.getInt("pageNo"), result.getInt("pageSize"),
				result.getInt("totalCount"),
				JSONArray.toList(
						JSONArray.fromObject(result.getJSONArray("list")),
						Announce.class));
	}
	
	public void send(String operator,Announce announce) throws InvokeServiceException{
		operator(operator, announce);
	}
	
	public void delete(String operator,String ids) throws InvokeServiceException{
		operator(operator, ids);
	}
	
}
