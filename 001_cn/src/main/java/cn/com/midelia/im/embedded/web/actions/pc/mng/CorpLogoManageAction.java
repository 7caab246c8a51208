/*
 * Shows the logo management page with the current corporation's logo URL. The view reads it
 * through getLogo.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.im.embedded.service.corp.ICorporationService;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority;
import cn.com.midelia.im.embedded.web.util.WebUtils;
import cn.com.midelia.web.auth.annotation.WebPage;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpLogoManageAction extends ModuleBaseAction {
	private static final long serialVersionUID = -1259665608412536635L;
	@Resource
	private ICorporationService corporationService;
	/**
	 * Filled only by mng. It stays null until mng has run.
	 */
	private String logo;

	public String getLogo() {
		return logo;
	}

	@WebPage
	@Security(SecurityAuthority.ManagerAuthority.CORP_LOGO)
	public String mng() throws Exception {
		// The service returns the stored logo reference, and WebUtils.resolveUrl turns it into the
		// URL the page shows.
		logo = WebUtils.resolveUrl(corporationService
				.getCorpLogo(this.getUser().getInCorpCode()));
		return SUCCESS;
	}

	@Override
	public String getCurrentCode() {
		return SecurityAuthority.ManagerAuthority.CORP_LOGO.getValue();
	}

}
