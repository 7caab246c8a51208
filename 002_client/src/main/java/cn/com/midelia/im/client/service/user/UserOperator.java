package cn.com.midelia.im.client.service.user;

import cn.com.midelia.im.client.annotation.Operator;
import cn.com.midelia.im.client.service.ServiceOperator;
import cn.com.midelia.im.client.service.corp.entity.CorpRight;
import cn.com.midelia.im.client.service.exception.InvokeServiceException;
import cn.com.midelia.im.client.service.user.entity.IsEmailRegistered;
import cn.com.midelia.im.client.service.user.entity.JoinCorp;
import cn.com.midelia.im.client.service.user.entity.UserDelete;
import cn.com.midelia.im.client.service.user.entity.UserInfo;
import cn.com.midelia.im.client.service.user.entity.UserPasswd;
import cn.com.midelia.im.client.service.user.entity.UserRecharge;
import cn.com.midelia.im.client.service.user.entity.UserRegister;
import cn.com.midelia.im.client.service.user.entity.UserSubscribeApp;
import cn.com.midelia.im.client.service.user.entity.UserSubscribeAppOrder;

import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 用户管理逻辑
 * 
 */
@Operator("user")
public class UserOperator extends ServiceOperator {

	/**
	 * Cache of operators keyed by code; entries are never removed.
	 */
	private static HashMap<String, UserOperator> operators = new HashMap<String, UserOperator>();

	private UserOperator(String code) {
		super(code);
	}

	/**
	 * 单例寄存器。
	 *
	 */
	private static class UserOperatorHolder {
		/**
		 * Created when the holder class is first loaded, which happens on the first getInstance()
		 * call.
		 */
		static UserOperator ado = new UserOperator(null);
	}

	public static UserOperator getInstance() {
		return UserOperatorHolder.ado;
	}

	private static Object syncHelper = new Object();

	/**
	 * The check inside the lock stops two threads from both inserting an operator for the
	 * same code.
	 */
	public static UserOperator getInstance(String code) {
		synchronized (syncHelper) {
			if (!operators.containsKey(code)) {
				operators.put(code, new UserOperator(code));
			}
			return operators.get(code);
		}
	}

	/***
	 * 注册。
	 * 
	 * @param user
	 * @return 服务端返回的结果
	 */
	public String register(UserRegister user) throws InvokeServiceException {
		// Throws if the response has no "result" key, because getString requires that key to be
		// present.
		return this.operator(null, user).getString("result");
	}

	/***
	 * 订阅 APP
	 * 
	 * @param operator 操作者
	 * @param account 订阅基于的账号
	 * @param appVersionCode 程序版本号Code
	 * @param paymode 支付方式
	 * @return 订单
	 */
	public UserSubscribeAppOrder subscribe(String operator, String account, String appVersionCode, Integer paymode) throws InvokeServiceException {
		// The third argument of the UserSubscribeApp constructor is its operator field, so account
		// is what gets sent there. The JSON reply is mapped onto an order bean.
		return (UserSubscribeAppOrder) JSONObject.toBean(this.operator(operator, new UserSubscribeApp(account, appVersionCode, paymode)), UserSubscribeAppOrder.class);
	}
	
	/**
	 * 退订。
	 * @param operator 操作者
	 * @param subscribeId 订单Id
	 */
	public void unsubscribe(String operator, Integer subscribeId) throws InvokeServiceException {
		// Sends only the subscription id as the payload; any reply is discarded.
		this.operator(operator, subscribeId);
	}
	
	/**
	 * 续费。
	 * @param operator 操作者
	 * @param subscribeId 订单Id
	 */
	public void subscribeRenew(String operator, Integer subscribeId) throws InvokeServiceException {
		// Same payload shape as unsubscribe; the two calls differ only by the operation they are
		// bound to.
		this.operator(operator, subscribeId);
	}
	
	/**
	 * 加入企业。
	 * @param operator 操作者
	 * @param corpCode 企业代码
	 * @param accounts 用户名数组
	 */
	public void joinCorp(String operator, String corpCode, String... accounts) throws InvokeServiceException {
		// The accounts varargs array is passed on as is. Calling with no accounts sends an empty
		// array.
		this.operator(operator, new JoinCorp(corpCode, accounts));
	}
	
	/**
	 * 删除用户。
	 * @param operator 操作者
	 * @param accounts 用户名数组
	 */
	public void delete(String operator, String... accounts) throws InvokeServiceException {
		this.operator(operator, new UserDelete(accounts));
	}
	
	/**
	 * 修改密码，密码为明文(服务端会自动加密)
	 * 
	 * @param account 用户账号
	 * @param password 用户密码
	 */
	public void passwd(String account, String password) throws InvokeServiceException {
		// Same as the operator overload with a null operator; the password is sent in plain text.
		this.passwd(null, account, password);
	}
	
	/**
	 * 修改密码，密码为明文(服务端会自动加密)
	 * 
	 * @param operator 操作者
	 * @param account 用户账号
	 * @param password 用户密码
	 */
	public void passwd(String operator, String account, String password) throws InvokeServiceException {
		this.operator(operator, new UserPasswd(account, password));
	}
	
	/**
	 * 修改密码，密码可选择是否已经加密
	 * 
	 * @param account 用户账号
	 * @param password 用户密码
	 * @param encrypted 密码是否已加密
	 */
	public void passwd(String account, String password, boolean encrypted) throws InvokeServiceException {
		// encrypted tells the server whether the password is already encrypted.
		this.passwd(null, account, password, encrypted);
	}
	
	/**
	 * 修改密码，密码可选择是否已经加密
	 * 
	 * @param operator 操作者
	 * @param account 用户账号
	 * @param password 用户密码
	 * @param encrypted 密码是否已加密
	 */
	public void passwd(String operator, String account, String password, boolean encrypted) throws InvokeServiceException {
		this.operator(operator, new UserPasswd(account, password, encrypted));
	}
	
	/**
	 * 获得用戶信息。
	 * @param account
	 * @return 用户信息
	 * @throws InvokeServiceException
	 */
	public UserInfo getInfo(String account) throws InvokeServiceException{
		return this.getInfo(null, account);
	}
	
	/**
	 * 获得用戶信息。
	 * @param operator 操作者
	 * @param account
	 * @return 用户信息
	 * @throws InvokeServiceException
	 */
	public UserInfo getInfo(String operator, String account) throws InvokeServiceException {
		// The bare account string is the payload, and the JSON reply is mapped to UserInfo.
		return (UserInfo)JSONObject.toBean(this.operator(operator, account), UserInfo.class);
	}
	
	/**
	 * email 是否被注册
	 * @param email
	 * @return 是否已注册，服务端未返回时为false
	 * @throws InvokeServiceException
	 */
	public boolean isEmailRegistered(String email) throws InvokeServiceException {
		// A missing "registered" key is treated as not registered, not as an error.
		JSONObject r = this.operator(null, new IsEmailRegistered(email));
		if(r.has("registered")) {
			return r.getBoolean("registered");
		}
		return false;
	}
	
	/***
	 * 验证账号是否属于某企业
	 * 
	 * @param account 用户名
	 * @throws InvokeServiceException
	 */
	public boolean inCorp(String account) throws InvokeServiceException {
		// The account alone is sent, and the server must answer with a boolean "result". If the
		// key is missing, getBoolean throws.
		return this.operator(null, account).getBoolean("result");
	}
	
	/**
	 * 充值。
	 * @param operator
	 * @param account
	 * @param amount
	 * @param payment
	 * @param remark
	 * @throws InvokeServiceException
	 */
	public void recharge(String operator, String account, Double amount, String payment, String remark) throws InvokeServiceException {
		// The UserRecharge argument order differs from this method's parameter order: operator
		// comes first and account comes last.
		this.operator(operator, new UserRecharge(operator, amount, payment, remark, account));
	}
	
	/**
	 * 余额。
	 * @param operator
	 * @param account
	 * @return 余额
	 */
	public Double getBalance(String operator, String account) throws InvokeServiceException {
		// Throws if "result" is missing or is not numeric.
		return this.operator(operator, account).getDouble("result");
	}

	
	/**
	 * 查看拥有的权限
	 * @param operator 操作者
	 * @param account
	 * @return 权限列表
	 */
	public List<CorpRight> rights(String operator, String account) throws InvokeServiceException {
		// Expects a "list" array in the reply; each element is mapped to CorpRight.
		return JSONArray.toList(this.operator(operator, account).getJSONArray("list"), CorpRight.class);
	}
}
