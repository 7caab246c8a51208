/*
 * Shows the upgrade page: toPage does no work and returns SUCCESS, so the view mapped to that
 * result is shown.
 */
package cn.com.midelia.wyt.web.actions.sys;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope(value = "prototype")
@Controller
public class SysUpgradeAction extends SysBaseAction {
	private static final long serialVersionUID = -8367790529358290578L;

	public String toPage() throws Exception {
		return SUCCESS;
	}
}
