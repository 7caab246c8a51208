/*
 * Base for client classes that call the IM server over HTTP. A method in an Operator-annotated
 * subclass calls operator(), which finds the action name by reading the caller's class annotation
 * and method name from the stack trace. It then wraps the name, the client version, the serialized
 * argument and the operator in a JSON envelope, Base64-encodes it and posts it as one form field.
 * resovleResult decodes the Base64 reply, turns a nonzero ret into InvokeServiceException, and
 * re-posts with the server's sn while replies are async. The server address and debug flag come
 * from the shared IMConfig when an instance is built.
 */
package cn.com.midelia.im.client.service;

import cn.com.midelia.commons.util.HttpClientUtil;
import cn.com.midelia.commons.util.encrypt.Base64;
import cn.com.midelia.im.client.annotation.Operator;
import cn.com.midelia.im.client.config.IMConfig;
import cn.com.midelia.im.client.constant.PublicReturnCode;
import cn.com.midelia.im.client.service.exception.InvokeServiceException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 基础服务类
 *
 */
public abstract class ServiceOperator {

	protected final String CANNOT_CONNECT_TO_SERVER = "无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!";
	protected final String OTHER_ERROR = "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!"; 
	
	/**
	 * Replaced by the configured address in the constructor whenever the config is present.
	 */
	protected String IM_SERVER = "http://locahost:8282/FocuIMManage/";

	/**
	 * Static, so every instance shares it and each new instance overwrites it from config.
	 */
	protected static boolean IM_DEBUG = false;
	
	// 异步RET返回字段
	public static final String JSON_RESULT_KEY 			= 	"result";
	public static final String JSON_RET_KEY 			= 	"ret";
	public static final String JSON_MESSAGE_KEY 		= 	"msg";
	public static final String JSON_ASYNC_KEY 			= 	"async";
	public static final String JSON_SN_KEY 				= 	"sn";
	/**
	 * Reply flag: when true, the whole reply is returned and the caller reads "result" itself.
	 */
	public static final String JSON_IS_PRIMITIVE_KEY	=	"isPrimitive";
	
	// 分页字段
	public static final String PAGINABLE_P_NO			= 	"pageNo";
	public static final String PAGINABLE_P_SIZE			= 	"pageSize";
	public static final String PAGINABLE_P_TOTAL_COUNT	= 	"totalCount";
	public static final String PAGINABLE_P_RESULT		=	"list";
	
	// HTTP编码标准
	public static final String HTTP_TRANSFER_ENCODING = "utf-8";
	
	// 协议要素
	/*
	 *  访问动作名称
	 */
	public static final String PROTOCOL_A_KEY = "a";
	/*
	 * 客户端提供的唯一编号
	 */
	public static final String PROTOCOL_K_KEY = "k";
	/*
	 * 请求数据
	 */
	public static final String PROTOCOL_T_KEY = "t";
	/*
	 * 接口版本编号
	 */
	public static final String PROTOCOL_V_KEY = "v";
	/*
	 * 来源客户端的标识
	 */
	public static final String PROTOCOL_C_KEY = "c";
	/*
	 * 操作者
	 */
	public static final String PROTOCOL_U_KEY = "u";
	/**
	 * 附加协议数据
	 */
	public static final String PROTOCOL_P_KEY = "data";
	
	public static final String PROTOCOL_STUFFIX = "im.service";
	
	private static IMConfig config	=	IMConfig.getInstance();
	
	/**
	 * Logger is named after the concrete subclass, not this base class.
	 */
	protected Log log = LogFactory.getLog(getClass());
	/**
	 * 构建
	 */
	protected ServiceOperator(String code){
		// Copies settings into the fields and prints a banner; without config the field defaults
		// stay in place.
		if(config != null){
			IM_SERVER = config.getServer();
			String begin = "----------------------"+HttpClientUtil.getType()+"_v"+HttpClientUtil.getVersion()+"----------------------";
			System.out.println(begin);
			System.out.println("im.server:\n--"+IM_SERVER);
			IM_DEBUG = config.isDebugEnable();
			System.out.println("im.debug:\n--"+IM_DEBUG);
			StringBuffer sb = new StringBuffer();
			// The closing rule is exactly as long as the opening banner line.
			for (int i = 0; i < begin.length(); i++) {
				sb.append("-");
			}
			System.out.println(sb);
		}
	}
	/**
	 * 缓存处理过的方法名称
	 */
	protected static Hashtable<String,String> cachedMethodName = new Hashtable<String,String>();;
	
	/*
	 * 获取访问的对应的方法
	 */
	private static String getActionName(){
		StringBuffer sb = new StringBuffer();
		// Frame 0 is this method, frame 1 is operator(), and frame 2 is the subclass method that
		// called it. This only holds if operator() is called directly from a method of the
		// annotated class; any extra layer picks the wrong frame.
		StackTraceElement[]  stacks = new Throwable().getStackTrace();
		try {
			Class<?> clazz = Class.forName(stacks[2].getClassName());
			// Classes without @Operator produce an empty action name.
			if(clazz.isAnnotationPresent(Operator.class)){
				Operator operator = clazz.getAnnotation(Operator.class);
				String orgMethodName = stacks[2].getMethodName();
				String key = stacks[2].getClassName() + '-' + orgMethodName;
				// The cache key is class name plus method name, so the conversion and the config
				// lookup run once per calling method. Hashtable is synchronized, and a race only
				// stores the same value twice.
				if(!cachedMethodName.containsKey(key)){
					char[] methodNameChars = orgMethodName.toCharArray();
					StringBuffer newMethodName = new StringBuffer();
					// 驼峰命名转为以'-'分隔的小写形式
					for(char c : methodNameChars){
						// Uppercase ASCII is lowered by adding 32 and preceded by '-'. For
						// example, getUserList under @Operator("user") becomes
						// "user-get-user-list".
						if(c >= 'A' && c <= 'Z'){
							c += 32;
							newMethodName.append('-');
							newMethodName.append(c);
						}else{
							newMethodName.append(c);
						}
					}
					String methodName = operator.value() + "-" + newMethodName;
					// A property uaas.interface.operator.<value>.<method> overrides the derived
					// name.
					methodName = config.get("uaas.interface.operator."+operator.value()+"."+orgMethodName, methodName);
					sb.append(methodName);
					cachedMethodName.put(key, methodName);
				}else{
					sb.append(cachedMethodName.get(key));
				}
			}
		} catch (SecurityException e) {
			// Reflection failures are only printed, and the request still goes out with an empty
			// action.
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	/**
	 * 具体的远程接口调用
	 * @param operator
	 * @param o  对象在解析时，仍然当做是一个复杂的类来处理
	 * @return
	 * @throws InvokeServiceException
	 */
	protected JSONObject operator(String operator,Object o) throws InvokeServiceException{
		JSONObject data = new JSONObject();
		// A
		//本次接口调用者的访问动作名称
		String a = getActionName();
		data.put(PROTOCOL_A_KEY, a);
		// V
		//接口使用的版本编号
		String v = HttpClientUtil.getVersion();
		data.put(PROTOCOL_V_KEY, v);
		//T
		String t = null;
		// Boxed scalars and strings are sent through toString, for example 42 becomes "42". null
		// becomes "{}", and anything else is serialized to a JSON object string.
		if(o != null && isPrimitive(o.getClass())){
			t= o.toString();
		}else{
			t = o == null ? "{}" : JSONObject.fromObject(o).toString();
		}
		data.put(PROTOCOL_T_KEY, t);
		// A blank operator is still sent, as an empty "u" field.
		if(StringUtils.isNotBlank(operator)){
			data.put(PROTOCOL_U_KEY, operator);
		}else{
			data.put(PROTOCOL_U_KEY, "");
		}
		String url = IM_SERVER + PROTOCOL_STUFFIX;
		// base64编码再发送
		Map<String,String> params = new HashMap<String,String>();
		// The whole envelope is Base64 encoded into one form field; it is encoded as UTF-8,
		// as replies are decoded.
		params.put(PROTOCOL_P_KEY, Base64.encode(data.toString().getBytes(Charset.forName(HTTP_TRANSFER_ENCODING))));
		if(IM_DEBUG){
			System.out.println("begin request im service ...");
			System.out.println("--a:" + a);
			System.out.println("--t:" + t);
			System.out.println("--u:" + operator);
		}
		String res = null;
		try {
			res = HttpClientUtil.postReturnString(url, params);
		} catch (IOException e) {
			// Network failures surface as CLIENT_IO_ERROR (-22) with the IO message.
			throw new InvokeServiceException(PublicReturnCode.CLIENT_IO_ERROR,e.getMessage());
		}
		if(IM_DEBUG){
			System.out.println("--res:" + res);
			System.out.println("end ...");
			System.out.println("--------------------------------");
		}
		// params is passed along so an async reply can be re-posted with the same envelope.
		return resovleResult(res,url,params);
	}
	
	/**
	 * Matches exact classes only, so primitive arrays such as int[] and other types fall through
	 * to JSON serialization.
	 */
	private boolean isPrimitive(Class<?> clazz) {
		if(clazz == java.lang.Integer.class){
			return true;
		}else if(clazz == java.lang.Double.class){
			return true;
		}else if(clazz == java.lang.Float.class){
			return true;
		}else if(clazz == java.lang.Byte.class){
			return true;
		}else if(clazz == java.lang.Character.class){
			return true;
		}else if(clazz == java.lang.Short.class){
			return true;
		}else if(clazz == java.lang.Long.class){
			return true;
		}else if(clazz == java.lang.Boolean.class){
			return true;
		}else if(clazz == java.lang.String.class){
			return true;
		}else if(clazz == java.lang.Integer[].class){
			return true;
		}else if(clazz == java.lang.Double[].class){
			return true;
		}else if(clazz == java.lang.Float[].class){
			return true;
		}else if(clazz == java.lang.Byte[].class){
			return true;
		}else if(clazz == java.lang.Character[].class){
			return true;
		}else if(clazz == java.lang.Short[].class){
			return true;
		}else if(clazz == java.lang.Long[].class){
			return true;
		}else if(clazz == java.lang.Boolean[].class){
			return true;
		}else if(clazz == java.lang.String[].class){
			return true;
		}
		return false;
	}
	
	/**
	 * 解析结果
	 * @param res
	 * @param url
	 * @param params
	 * @return
	 * @throws InvokeServiceException
	 */
	private JSONObject resovleResult(String res,String url,Map<String,String> params) throws InvokeServiceException{
		JSONObject resJson = null;
		try {
			// Any failure while decoding or parsing the reply becomes CLIENT_PARSE_JSON_ERROR
			// (-21).
			res = new String(Base64.decodeBuffer(res), ServiceOperator.HTTP_TRANSFER_ENCODING);
			resJson = JSONObject.fromObject(res);
		} catch (Exception e) {
			throw new InvokeServiceException(PublicReturnCode.CLIENT_PARSE_JSON_ERROR,e.getMessage());
		}
		if(resJson.has(JSON_RET_KEY)){
			// 有返回型号的代表为统一错误处理
			if(resJson.getInt(JSON_RET_KEY) != PublicReturnCode.SUCCESS){
				// A nonzero ret is the server's error code, rethrown together with its msg text.
				throw new InvokeServiceException(resJson.getInt(JSON_RET_KEY), resJson.getString(JSON_MESSAGE_KEY));
			}else{
				// 如果为异步方法调用，需要为params追加sn,重复请求
				if(resJson.has(JSON_ASYNC_KEY) && resJson.getBoolean(JSON_ASYNC_KEY)){
					if(resJson.has(JSON_SN_KEY)){
						// sn is added to the same params map and the request is posted again;
						// recursion repeats for as long as replies stay async.
						params.put(JSON_SN_KEY, resJson.getString(JSON_SN_KEY));
						try {
							res = HttpClientUtil.postReturnString(url, params);
						} catch (IOException e) {
							throw new InvokeServiceException(PublicReturnCode.CLIENT_IO_ERROR,e.getMessage());
						}
						return resovleResult(res, url, params);
					}else{
						// An async reply without sn is reported as REQUEST_PARAMS_INVALID (-1).
						throw new InvokeServiceException(PublicReturnCode.REQUEST_PARAMS_INVALID,"snelement not found error!");
					}
				}
				if(resJson.has(JSON_RESULT_KEY) && resJson.has(JSON_IS_PRIMITIVE_KEY) && resJson.getBoolean(JSON_IS_PRIMITIVE_KEY)){
					return resJson;
				}else{
					// A successful reply that is not flagged primitive yields only its "result"
					// object.
					return resJson.getJSONObject(JSON_RESULT_KEY);
				}
			}
		}else{
			// Replies without a ret field are returned untouched.
			return resJson;
		}
	}
}
