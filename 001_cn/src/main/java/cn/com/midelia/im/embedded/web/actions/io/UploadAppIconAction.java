/*
 * Uploads an application icon into the "app_img" folder under a random UUID name. It returns the
 * stored relative path as both imgUrl and id.
 */
package cn.com.midelia.im.embedded.web.actions.io;

import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority.ManagerAuthority;

import java.util.UUID;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class UploadAppIconAction extends UploadBaseAction {

	private static final String APP_IMG = "app_img";

	private static final long serialVersionUID = -7210566086832619224L;

	@Security(ManagerAuthority.CORP_APP)
	public String execute() throws Exception {
		// An upload that is absent fails with an exception here, instead of the base class's ret
		// -1 reply.
		if (upload == null) {
			throw new Exception("上传文件不能为空.");
		}
		// The folder is set after request parameters are bound, so any folder value from the
		// request is replaced.
		folder = APP_IMG;
		String result = super.execute();
		// A nonzero ret means the base class already filled ret and url with an error, so its
		// result is passed on.
		if (ret != 0) {
			return result;
		}

		JSONObject json = new JSONObject();
		json.put("imgUrl", imgUrl);
		// The relative path doubles as the icon id.
		json.put("id", imgUrl);
		return sendSuccess(json);
	}

	@Override
	protected String getFileName(String staffix) {
		return UUID.randomUUID().toString() + staffix;
	}
}
