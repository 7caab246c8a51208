/*
 * Issues corp-level and user-level subscribe actions by passing an operator string and a
 * subscription id to the inherited operator method, discarding the reply. Instances are cached per
 * code in a static map under one lock, with a lazily built holder instance for the null-code case.
 */
package cn.com.midelia.im.client.service.app;

import cn.com.midelia.im.client.annotation.Operator;
import cn.com.midelia.im.client.service.ServiceOperator;
import cn.com.midelia.im.client.service.exception.InvokeServiceException;

import java.util.HashMap;

@Operator("open")
public class OpenOperator extends ServiceOperator {

	private static HashMap<String, OpenOperator> operators = new HashMap<String, OpenOperator>();

	private OpenOperator(String code) {
		super(code);
	}

	private static class OpenOperatorHolder {
		static OpenOperator ado = new OpenOperator(null);
	}

	public static OpenOperator getInstance() {
		return OpenOperatorHolder.ado;
	}

	private static Object syncHelper = new Object();

	/**
	 * Same cached lookup as the other operators: both the check and the insert run inside the
	 * lock.
	 */
	public static OpenOperator getInstance(String code) {
		synchronized (syncHelper) {
			if (!operators.containsKey(code)) {
				operators.put(code, new OpenOperator(code));
			}
			return operators.get(code);
		}
	}

	public void corpSubscribe(String operator, Integer subscribeId) throws InvokeServiceException {
		operator(operator, subscribeId);
	}

	public void userSubscribe(String operator, Integer subscribeId) throws InvokeServiceException {
		operator(operator, subscribeId);
	}
}
