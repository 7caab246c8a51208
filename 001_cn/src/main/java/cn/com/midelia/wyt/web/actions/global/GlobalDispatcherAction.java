/*
 * Prototype-scoped Spring controller that turns corp management off, so a session with no stored
 * action gets toSysIndex whenever a server version exists.
 */
package cn.com.midelia.wyt.web.actions.global;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class GlobalDispatcherAction extends AbstractGlobalDispatcherAction {
	private static final long serialVersionUID = 1L;

	@Override
	protected boolean allowDispatcherToCorpMng() {
		return false;
	}

}
