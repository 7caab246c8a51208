/*
 * Uploads the corp logo under a name built from the user's corp code, then records the new address
 * through the corporation service when the upload succeeded.
 */
package cn.com.midelia.im.embedded.web.actions.io;

import cn.com.midelia.im.embedded.service.corp.ICorporationService;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class UploadCorpLogoAction extends UploadBaseAction {

	private static final long serialVersionUID = 1598541656399714915L;

	@Resource
	private ICorporationService corporationService;

	@Override
	protected String getFileName(String staffix) throws Exception {
		// The fixed per-corp name means each new logo replaces the file of the previous one.
		return getUser().getInCorpCode() + staffix;
	}

	@Security(SecurityAuthority.ManagerAuthority.CORP_LOGO)
	public String execute() throws Exception {
		String res = super.execute();
		if (ret == 0) {
			// The stored address is getUrl(), which includes the ?t= timestamp, so a changed logo
			// gets a new address.
			corporationService.changeCorpLogo(getUser().getInCorpCode(), getUrl());
		}
		return res;
	}
}
