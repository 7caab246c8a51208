/*
 * Concrete, prototype-scoped controller that inherits every user action from
 * AbstractUserOperatorAction and adds only a serial version id.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class UserOperatorAction extends AbstractUserOperatorAction {

    private static final long serialVersionUID = 565805088654087751L;

}
