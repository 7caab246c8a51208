/*
 * Reads the first uploaded file as text and passes its content to the corp upgrade service as a
 * register code. The outcome is reported through ret and url, as in the base class, but the base
 * file-saving execute is not used.
 */
package cn.com.midelia.im.embedded.web.actions.io;

import cn.com.midelia.im.embedded.exception.corp.CorpUpgradeException;
import cn.com.midelia.im.embedded.service.corp.ICorpUpgradeService;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.UUID;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class UploadRegisterCodeAction extends UploadBaseAction {

	private static final long serialVersionUID = 1598541656397541359L;

	@Resource
	private ICorpUpgradeService corpUpgrade;

	@Override
	protected String getFileName(String staffix) throws Exception {
		return UUID.randomUUID().toString() + staffix;
	}

	@Security(SecurityAuthority.ManagerAuthority.CORP_UPGRADE_MNG)
	public String execute() throws Exception {
		File uploadFile = getUpload().get(0);
		BufferedReader br = null;
		StringBuffer sb = new StringBuffer();
		try {
			br = new BufferedReader(new FileReader(uploadFile));
			String data = null;
			// readLine drops line terminators, so lines are joined directly. For example, "AB\nCD"
			// becomes "ABCD". The reader uses the platform default charset.
			while ((data = br.readLine()) != null) {
				sb.append(data);
			}
		} finally {
			if (br != null) {
				// The reader is closed in finally, so the file handle is released even when
				// reading fails.
				br.close();
			}
		}
		String code = sb.toString();
		try {
			corpUpgrade.advance(code);
			ret = 0;
		} catch (CorpUpgradeException e) {
			url = e.getMessage();
			ret = -1;
		}

		return "success";
	}
}
