/*
 * Client-side calls for corporate feedback. Each public method packs its arguments into a request
 * (a CorpFeedback, a CorpFeedbackDelete or a bare id) and passes it, with the caller's operator
 * string, to the inherited operator call. Where a result is needed, the returned JSONObject is
 * turned back into a bean or a Pagination. Instances come from two factories: one shared instance
 * with a null code, built lazily, or one instance cached per code.
 */
package cn.com.midelia.im.client.service.corp;

import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.annotation.Operator;
import cn.com.midelia.im.client.service.ServiceOperator;
import cn.com.midelia.im.client.service.corp.entity.CorpFeedback;
import cn.com.midelia.im.client.service.corp.entity.CorpFeedbackDelete;
import cn.com.midelia.im.client.service.exception.InvokeServiceException;

import java.util.HashMap;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 企业反馈服务对象
 */
@Operator("corp-feedback")
public final class CorpFeedbackOperator extends ServiceOperator {
	
	/**
	 * Per-code instances, guarded by syncHelper. Entries are never removed, so each distinct code
	 * keeps its instance for the life of the class.
	 */
	private static HashMap<String, CorpFeedbackOperator> operators = new HashMap<String, CorpFeedbackOperator>();
	private CorpFeedbackOperator(String code){
		super(code);
	}
	private static class CorpFeedBackOperatorHolder{
		/**
		 * Built on the first call to getInstance(), because the holder class is only initialized
		 * at that point.
		 */
		static CorpFeedbackOperator ado  = new CorpFeedbackOperator(null);
	}
	public static CorpFeedbackOperator getInstance(){
		return CorpFeedBackOperatorHolder.ado;
	}
	private static Object syncHelper = new Object();
	/**
	 * The check and the insert run under one lock, so two threads asking for the same code get the
	 * same object. A null code gets its own map entry, separate from the holder's instance.
	 */
	public static CorpFeedbackOperator getInstance(String code){
		synchronized (syncHelper) {
			if (!operators.containsKey(code))
				operators.put(code, new CorpFeedbackOperator(code));
			return operators.get(code);
		}
	}
	/**
	 * 获取企业反馈
	 * @param corpCode			企业号
	 * @param pageNo			页码
	 * @param pageSize			页大小
	 * @return
	 * @throws InvokeServiceException 
	 */
	public Pagination get(String operator, String corpCode, Integer pageNo, Integer pageSize) throws InvokeServiceException{
		CorpFeedback feedBack = new CorpFeedback();
		feedBack.setCorpCode(corpCode);
		feedBack.setPageNo(pageNo);
		feedBack.setPageSize(pageSize);
		JSONObject result = operator(operator, feedBack);
		// The page number, page size and total count are read from the response, not from the
		// request. Each list element is mapped onto a CorpFeedback bean.
		return new Pagination(result.getInt("pageNo"),result.getInt("pageSize"),result.getInt("totalCount"), JSONArray.toList(JSONArray.fromObject(result.getJSONArray("list")), CorpFeedback.class));
	}
	/**
	 * 获取单条信息
	 * @param corpCode			企业号
	 * @param fid				反馈ID
	 * @return
	 * @throws InvokeServiceException 
	 */
	public CorpFeedback detail(String operator, String corpCode, Integer fid) throws InvokeServiceException{
		CorpFeedback feedback = new CorpFeedback();
		feedback.setCorpCode(corpCode);
		feedback.setId(fid);
		JSONObject result = operator(operator, feedback);
		// The whole response object is mapped onto one CorpFeedback by property name.
		return (CorpFeedback)JSONObject.toBean(result, CorpFeedback.class);
	}
	/**
	 * 添加反馈
	 * @param operator
	 * @param feedBack
	 * @throws InvokeServiceException 
	 */
	public void add(String operator, CorpFeedback feedBack) throws InvokeServiceException{
		operator(operator, feedBack);
	}
	/**
	 * 删除反馈
	 * @param operator
	 * @param corpCode
	 * @param ids
	 * @throws InvokeServiceException 
	 */
	public void delete(String operator, String corpCode, Integer... ids) throws InvokeServiceException{
		CorpFeedbackDelete feedback = new CorpFeedbackDelete();
		feedback.setCorpCode(corpCode);
		String feedbackIds = "";
		for(int i = 0;i<ids.length;i++) {
			if(i == ids.length-1) {
				feedbackIds += ids[i]+"";
			} else {
				feedbackIds += ids[i]+",";
			}
		}
		// The request carries the ids array itself as its deletes field.
		feedback.setDeletes(ids);
		operator(operator, feedback);
	}
	/**
	 * 置为已处理
	 * @param operator
	 * @param id
	 * @throws InvokeServiceException 
	 */
	public void dispose(String operator, Integer id) throws InvokeServiceException{
		// Only the id is sent; no corporation code goes with it.
		operator(operator, id);
	}
}
