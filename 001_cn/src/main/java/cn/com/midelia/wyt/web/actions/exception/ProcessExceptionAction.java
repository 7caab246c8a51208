/*
 * Reports an exception that earlier processing stored in the session under "process_exception".
 * The attribute is removed before reporting so that a later request does not see it again. A null
 * value skips the stack trace but is still passed to sendError.
 */
package cn.com.midelia.wyt.web.actions.exception;

import cn.com.midelia.wyt.web.actions.base.BaseAction;

import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class ProcessExceptionAction extends BaseAction {

	private static final long serialVersionUID = 830786906179753313L;

	public String execute() throws Exception {
		HttpSession session = ServletActionContext.getRequest().getSession();
		// 获取异常
		java.lang.Throwable e = (java.lang.Throwable) session.getAttribute("process_exception");
		// 将异常信息从会话中移除
		session.removeAttribute("process_exception");
		if (e != null)
			e.printStackTrace();
		
		return sendError(e);
	}

}
