/*
 * Handles GET and POST alike, taking a Base64-encoded UTF-8 JSON payload from the data parameter.
 * Its field a picks a logic object from LogicManagement, u names the operator, and t is the
 * argument. The logic's type argument and process method are found by reflection once per command
 * and kept in a static map shared by all requests. Every reply, whether a result or an error, is
 * written Base64-encoded.
 */
package cn.com.midelia.im.web.servlets;

import cn.com.midelia.commons.util.encrypt.Base64;
import cn.com.midelia.im.logic.CacheProcess;
import cn.com.midelia.im.logic.ILogic;
import cn.com.midelia.im.logic.LogicManagement;
import cn.com.midelia.im.logic.ProcessContext;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class IMServiceServlet extends HttpServlet {
	private static final long serialVersionUID = -7880418420660001594L;

	/**
	 * Entries are never removed, so the reflection done for a command is reused by every later
	 * request for it. The map is concurrent because requests run on many threads at once.
	 */
	private static Map<String,CacheProcess> cachedProcess=new ConcurrentHashMap<String,CacheProcess>(); 

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		this.doPost(request, response);
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		request.setCharacterEncoding("utf-8");
		response.setCharacterEncoding("utf-8");
		String data = request.getParameter("data");
		if (StringUtils.isBlank(data)) {
			sendError(response, 1, "参数不足!");
			return ;
		}
		JSONObject json = null;
		try {
			// Any Base64 or JSON parse failure ends here with ret -1.
			data = new String(Base64.decodeBuffer(data), "utf-8");
			json = JSONObject.fromObject(data);
		} catch (Exception e) {
			sendError(response, -1, "数据无效!");
			return ;
		}
		String cmd = null;// 命令标识
		// The assignment inside the condition captures the command, so the branch body is empty.
		if (json.has("a")&&!StringUtils.isBlank(cmd = json.getString("a"))) {
		} else {
			sendError(response, -2, "找不到对应的参数,字段[a]缺失!");
			return ;
		}
		String operator = null;// 操作者ID
		if (json.has("u")) {
			operator = json.getString("u");
		}
		String argument = null;// 参数值
		if (json.has("t")&&!StringUtils.isBlank(argument = json.getString("t"))) {
		} else {
			sendError(response, -4, "找不到对应的参数,字段[t]缺失!");
			return ;
		}
		String token = null;
		long begin = System.currentTimeMillis();
		try {
			if (LogicManagement.canProcess(cmd)) {
				// The random serial lets the logic store its result in the context under a key
				// unique to this request.
				String sn = UUID.randomUUID().toString();
				ILogic<?> logic = null;
				Class<?> genericClazz = null;
				Method processMethod = null;
				ProcessContext context = new ProcessContext();
				try {
					// 组装context
					context.setSn(sn);
					context.setOperator(operator);

					if(cachedProcess.containsKey(cmd)){//缓存
						CacheProcess process=cachedProcess.get(cmd);
						logic=process.getLogic();
						genericClazz=process.getClazz();
						processMethod=process.getProcessMethod();
					}else{
						logic = LogicManagement.getLogic(cmd);
						// 查看泛型参数
						ParameterizedType parameterizedType = (ParameterizedType) logic
								.getClass().getGenericSuperclass();
						// Takes the first type argument of the logic class's direct generic
						// superclass. For example, a logic extending a base class typed with Foo
						// yields Foo.
						genericClazz = (Class<?>) parameterizedType
								.getActualTypeArguments()[0];

						// 反射对应的方法
						processMethod = logic.getClass().getDeclaredMethod(
								"process", ProcessContext.class, genericClazz);

						cachedProcess.put(cmd,new CacheProcess(logic,genericClazz,processMethod));
					}

					// 生成泛型参数对象
					if (argument.startsWith("{")) {// JSON表达式
						// An argument starting with "{" is mapped onto a new instance of the
						// generic type as a JSON bean.
						processMethod.invoke(logic, context, JSONObject.toBean(JSONObject.fromObject(argument),genericClazz));
					} else {// 非JSON表达式
						// 反射构造方法
						Constructor<?> constructor = genericClazz.getConstructor(String.class);
						// Otherwise the type needs a public one-String constructor; for example,
						// with Long, "42" becomes new Long("42").
						processMethod.invoke(logic, context,constructor.newInstance(argument));
					}

					Map<String, Object> results = context
							.getProcessedResult();
					// When the logic stored nothing under this serial, the reply is the fixed
					// completion object with ret 0.
					if (results.containsKey(sn)) {
						Object result = context.getProcessedResult().get(sn);
						if (result instanceof JSONObject) {
							// JSON results are reserialized as JSON, and any other result uses its
							// toString.
							token = JSONObject.fromObject(result).toString();
						} else {
							token = result.toString();
						}
					} else {
						token = new String("{\"ret\":0,\"complete\":true}");
					}
				} catch (InvocationTargetException e) {
					Throwable targetException = e.getTargetException();
					if (targetException != null) {
						targetException.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				this.sendString(response, token);
				// Logs the command and the elapsed time from begin, which includes reflection and
				// the reply write.
				System.out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
						+ "------命令:"+cmd + ",处理耗时:" + (System.currentTimeMillis() - begin) + "毫秒!");
			} else {//找不到具体处理类
				this.sendError(response, -12, "服务器无法处理该请求!");
				return ;
			}
		} catch (Exception e) {
			this.sendError(response, 1001, "系统内部出错");
			return ;
		}
	}

	/**
	 * 输出字符串
	 * 
	 * @param response
	 * @param json
	 * @throws IOException
	 */
	private void sendString(HttpServletResponse response, String json)
			throws IOException {
		PrintWriter out = response.getWriter();
		// The JSON text is encoded to UTF-8 bytes, then Base64, and printed as one line.
		out.println(Base64.encode(json.getBytes("utf-8")));
		out.flush();
		out.close();
	}

	/**
	 * 输出错误
	 * 
	 * @param response
	 * @param ret
	 * @param msg
	 * @throws IOException
	 */
	private void sendError(HttpServletResponse response, int ret, String msg) throws IOException{
		// Error replies carry the code in ret and its message in msg.
		JSONObject body = new JSONObject();
		body.put("ret", ret);
		body.put("msg", msg);//返回错误码对应信息
		sendString(response, body.toString());
	}
}
