package cn.com.midelia.im.client.service.sync;

import cn.com.midelia.im.client.annotation.Operator;
import cn.com.midelia.im.client.service.ServiceOperator;
import cn.com.midelia.im.client.service.exception.InvokeServiceException;
import cn.com.midelia.im.client.service.sync.entity.SyncUserInfoToApp;

import java.util.HashMap;

/**
 * 同步信息、资源操作类。
 * 
 * 1 同步用户信息到APP上。
 * 
 */
@Operator("sync")
public class SynchronizeOperator extends ServiceOperator {

	/**
	 * One operator per code, created lazily. The code is used as the map key, so a null code also
	 * gets its own entry.
	 */
	private static HashMap<String, SynchronizeOperator> operators = new HashMap<String, SynchronizeOperator>();

	private SynchronizeOperator(String code) {
		super(code);
	}
	
	/**
	 * 单例寄存器。
	 *
	 */
	private static class SynchronizeOperatorHolder {
		/**
		 * The holder class is loaded only on the first getInstance() call, which makes creation of
		 * the null-code operator lazy and thread-safe.
		 */
		static SynchronizeOperator ado = new SynchronizeOperator(null);
	}

	public static SynchronizeOperator getInstance() {
		return SynchronizeOperatorHolder.ado;
	}

	private static Object syncHelper = new Object();

	/**
	 * The check runs under the lock, so two threads asking for the same code do not both
	 * create and put an operator.
	 */
	public static SynchronizeOperator getInstance(String code) {
		synchronized (syncHelper) {
			if (!operators.containsKey(code)) {
				operators.put(code, new SynchronizeOperator(code));
			}
			return operators.get(code);
		}
	}

	/**
	 * 同步用户信息。用于后台操作同步用户信息到app；
	 * 
	 * @param account 被同步人的账号
	 * @param corp 是否是企业版app
	 * @param subscribeId 订购Id
	 * @throws InvokeServiceException
	 */
	public void userInfoToApp(String account, boolean corp, Integer subscribeId) throws InvokeServiceException{
		// Delegates with a null operator; the full overload below receives exactly that null.
		this.userInfoToApp(null, account, corp, subscribeId);
	}
	
	/**
	 * 同步用户信息。用于后台操作同步用户信息到app；
	 * 
	 * @param operator 操作者
	 * @param account 被同步人的账号
	 * @param corp 是否是企业版
	 * @param subscribeId 订购Id
	 * @throws InvokeServiceException
	 */
	public void userInfoToApp(String operator, String account, boolean corp, Integer subscribeId) throws InvokeServiceException {
		// Sends the three values wrapped as one entity; the server response is ignored.
		this.operator(operator, new SyncUserInfoToApp(account, corp, subscribeId));
	}
}
