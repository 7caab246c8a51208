/*
 * Exposes application management (paged listing by corp code, fetch by id, add, update, delete) as
 * calls to the inherited operator method, each passing an operator string and a payload. list and
 * getAppById turn the returned JSONObject into ApplicationInfo beans; the other methods ignore the
 * reply. As with the other operators, instances are cached per code in a lock-guarded static map,
 * and a holder class lazily supplies one instance with a null code.
 */
package cn.com.midelia.im.client.service.app;

import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.annotation.Operator;
import cn.com.midelia.im.client.service.ServiceOperator;
import cn.com.midelia.im.client.service.app.entity.AppCorpListSearch;
import cn.com.midelia.im.client.service.app.entity.ApplicationInfo;
import cn.com.midelia.im.client.service.exception.InvokeServiceException;

import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

@Operator("app")
public final class ApplicationOperator extends ServiceOperator {

	/**
	 * Key and separator constants; within this class only DEFAULTS_LIST_KEY is read, when list
	 * unpacks the reply.
	 */
	public static final String DEFAULTS_APPS_KEY = "apps";
	public static final String DEFAULTS_RIGHTS_KEY = "rights";
	public static final String DEFAULTS_ROLES_KEY = "roles";
	public static final String DEFAULTS_LIST_KEY = "list";
	public static final String DEFAULTS_SEPARATOR = ",";
	private static HashMap<String, ApplicationOperator> operators = new HashMap<String, ApplicationOperator>();
	
	/**
	 * Private, so every instance comes from one of the getInstance methods.
	 */
	private ApplicationOperator(String code) {
		super(code);
	}
	
	private static class ApplicationOperatorHolder {
		static ApplicationOperator ado = new ApplicationOperator(null);
	}
	
	public static ApplicationOperator getInstance() {
		return ApplicationOperatorHolder.ado;
	}
	
	private static Object syncHelper = new Object();
	
	/**
	 * Check-then-insert under syncHelper so one code maps to one instance; a null code gets its
	 * own cached instance, separate from getInstance().
	 */
	public static ApplicationOperator getInstance(String code) {
		synchronized (syncHelper) {
			if (!operators.containsKey(code)) {
				operators.put(code, new ApplicationOperator(code));
			}
			return operators.get(code);
		}
	}
	
	public Pagination list(String operator, String corpCode, Integer pageNo, Integer pageSize) throws InvokeServiceException {
		// AppCorpSubscribeOperator is not involved here: AppCorpListSearch takes pageNo, pageSize,
		// corpCode, an argument order different from this method's own.
		JSONObject r = operator(operator, new AppCorpListSearch(pageNo, pageSize, corpCode));
		List<ApplicationInfo> result = JSONArray.toList(r.getJSONArray(DEFAULTS_LIST_KEY), ApplicationInfo.class);
		// Page number, size and total are read from the reply rather than echoed from the
		// arguments, so the Pagination reflects what came back.
		return new Pagination(r.getInt("pageNo"), r.getInt("pageSize"), r.getInt("totalCount"), result);
	}

	public ApplicationInfo getAppById(String operator, Integer id) throws InvokeServiceException {
		return (ApplicationInfo) JSONObject.toBean(operator(operator, id), ApplicationInfo.class);
	}
	
	public void add(String operator, ApplicationInfo app) throws InvokeServiceException {
		operator(operator, app);
	}
	
	public void update(String operator, ApplicationInfo app) throws InvokeServiceException {
		operator(operator, app);
	}

	public void delete(String operator, Integer id) throws InvokeServiceException {
		operator(operator, id);
	}
}
