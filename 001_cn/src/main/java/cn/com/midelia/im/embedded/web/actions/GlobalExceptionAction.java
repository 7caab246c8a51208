/*
 * Turns an exception stored in the HTTP session into a JSON failure reply. It reads the throwable
 * from the "global-service-exception" attribute and removes it at once, so each stored error is
 * reported a single time. The reply always carries success=false. It adds the message when an
 * error exists, and an error code only when that error is a ServiceException.
 */
package cn.com.midelia.im.embedded.web.actions;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.web.actions.FocuGlobalExceptionAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class GlobalExceptionAction extends FocuGlobalExceptionAction {

	private static final long serialVersionUID = 4144928154713815171L;

	public String invokeService() {
		HttpServletRequest request = ServletActionContext.getRequest();
		HttpSession session = request.getSession();
		Throwable e = (Throwable) session.getAttribute("global-service-exception");
		// Removing the attribute here keeps a later request in the same session from reporting the
		// same error again.
		session.removeAttribute("global-service-exception");

		JSONObject o = new JSONObject();
		o.put("success", false);

		// When no error is stored, the reply is just {"success":false}, with no message or error
		// fields.
		if (e != null) {
			o.put("message", e.getMessage());
			if (e instanceof ServiceException) {
				o.put("error", ((ServiceException) e).getCode());
			}
		}

		return sendJson(o);
	}
}
