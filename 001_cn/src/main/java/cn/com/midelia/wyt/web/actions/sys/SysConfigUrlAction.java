/*
 * Administrator variant of the configuration URL action; all behaviour comes from
 * AbstractConfigUrlAction, and this class only registers it as a prototype-scoped controller.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.wyt.web.actions.base.AbstractConfigUrlAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope(value = "prototype")
@Controller
public class SysConfigUrlAction extends AbstractConfigUrlAction {

	private static final long serialVersionUID = 8540408916697095509L;

}
