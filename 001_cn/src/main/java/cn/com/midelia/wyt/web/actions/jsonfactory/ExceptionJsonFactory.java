/*
 * Turns a throwable into a JSON error string. success is false, and the exception's simple class
 * name and message are copied when one is given. An error code is then picked from the exception's
 * type.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.wyt.errors.Global;
import cn.com.midelia.wyt.exceptions.IException;

import javax.xml.ws.WebServiceException;

import net.sf.json.JSONObject;

import org.dom4j.DocumentException;

/**
 * <p>Title: ExceptionJsonFactory.java </p>
 * <p>Description:  异常类信息工具类</p>
 */
public class ExceptionJsonFactory {

	/**
	 * 系统处理错误反回
	 * @param t
	 * @return
	 */
	public static String sysProcessError(Throwable t){
		
		JSONObject o = new JSONObject();
		o.put("success", false);
		Class cls[]=null;
		if(t!=null)
		{
			o.put("exception", t.getClass().getSimpleName());
			o.put("message",t.getMessage());
			cls=t.getClass().getInterfaces();
			
		}
		
		// 按异常实现的第一个接口或异常类确定错误码
		if(t!=null&&cls.length>0&&cls[0].getName().equals(IException.class.getName())){
			// getInterfaces lists only the interfaces a class declares directly, so a subclass of
			// an IException implementer falls through to the later branches. A null throwable gets
			// the default code.
			o.put("error", ((IException)t).getError());
			o.put("msg",t.getMessage());
		}else if(t instanceof WebServiceException){
			o.put("error",Global.WEBSEVICE_CONNECT_ERROR);
		}else if(t instanceof DocumentException){
			o.put("error",Global.DOCUMENT_FORMAT_INVALID_ERROR);
		}else{
			o.put("error", 2000200001);
		}
		return o.toString();
	}
}
