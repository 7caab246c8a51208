/*
 * Declares a Spring-managed, prototype-scoped Struts action that adds nothing to the registration
 * behaviour it inherits.
 */
package cn.com.midelia.wyt.web.actions.android.register;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class AndroidIntroRegisterUserAction extends AbstractRegisterAction {
	private static final long serialVersionUID = 8975241011291998145L;

	
}
