/*
 * Registers ChangePasswordAction's inherited behaviour unchanged as a separate prototype-scoped
 * Spring controller; nothing is added or overridden.
 */
package cn.com.midelia.wyt.web.actions.android.settings;

import cn.com.midelia.wyt.web.actions.pc.settings.ChangePasswordAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class AndroidChangePasswordAction extends ChangePasswordAction {


	private static final long serialVersionUID = 1L;

}
