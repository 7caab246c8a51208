/*
 * Edits the mail server settings kept in the MailConfig instance. save writes the bound form into
 * it, load returns its fields as JSON, test checks the submitted settings without storing them,
 * and valid reports whether a user name is configured. Every method is guarded by STRUCTURE_ORG.
 * Because each call goes through MailConfig.getInstance(), what save writes is what load and valid
 * read afterwards.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.commons.util.MyMail;
import cn.com.midelia.im.embedded.config.MailConfig;
import cn.com.midelia.im.embedded.web.actions.BaseAction;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority;
import cn.com.midelia.im.embedded.web.vo.CorpMailInfoVO;

import com.opensymphony.xwork2.ModelDriven;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpMailInfoManageAction extends BaseAction implements
		ModelDriven<CorpMailInfoVO> {
	private static final long serialVersionUID = 3989650180405560809L;
	private CorpMailInfoVO vo = new CorpMailInfoVO();

	@Security(SecurityAuthority.ManagerAuthority.STRUCTURE_ORG)
	public String save() throws Exception {
		// The whole bound VO goes to the config object in one call.
		MailConfig.getInstance().setMailConfig(vo);
		return sendSuccess();
	}

	@Security(SecurityAuthority.ManagerAuthority.STRUCTURE_ORG)
	public String load() throws Exception {
		JSONObject json = new JSONObject();
		// The JSON keys are chosen to match the client form. For example, the host is returned
		// under "smtpAddress", the name test reads from the VO.
		json.put("displayName", MailConfig.getInstance().getDisplayName());
		json.put("smtpAddress", MailConfig.getInstance().getHost());
		json.put("port", MailConfig.getInstance().getPort());
		json.put("userName", MailConfig.getInstance().getUserName());
		json.put("password", MailConfig.getInstance().getPassword());
		return sendSuccess(json);
	}

	@Security(SecurityAuthority.ManagerAuthority.STRUCTURE_ORG)
	public String test() throws Exception {
		MyMail mail = new MyMail();
		mail.setFrom(vo.getUserName());
		// Integer.parseInt throws NumberFormatException when the port is empty or not numeric, so
		// the request fails before any mail check.
		mail.setMailPort(Integer.parseInt(vo.getPort()));
		mail.setPassword(vo.getPassword());
		mail.setMailServer(vo.getSmtpAddress());
		if (mail.validFromAddress())
			return sendSuccess();
		else
			return sendFailure();
	}

	@Security(SecurityAuthority.ManagerAuthority.STRUCTURE_ORG)
	public String valid() throws Exception {
		// A blank user name, meaning null, empty or whitespace only, counts as mail not configured
		// and gives failure.
		if (StringUtils.isBlank(MailConfig.getInstance().getUserName()))
			return sendFailure();
		else
			return sendSuccess();

	}

	public String getCurrentCode() {
		return SecurityAuthority.ManagerAuthority.STRUCTURE_ORG.getValue();
	}

	@Override
	public CorpMailInfoVO getModel() {
		return vo;
	}

}
