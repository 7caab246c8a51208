/*
 * Handles password recovery in two steps. sendVerifyMail checks the session captcha, finds the
 * user by login name, saves a new verification record and mails the user a reset link carrying
 * that record's verify string, then returns the masked email address. resetPwd later takes that
 * verify string and a new password, stores the password (MD5-hashed when configured) and disables
 * the record so the link works only once.
 */
package cn.com.midelia.wyt.web.actions.util;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.keygen.MD5Encrypt;
import cn.com.midelia.util.MyMail;
import cn.com.midelia.wyt.errors.Login;
import cn.com.midelia.wyt.model.config.biz.IWytSysConfigurationBiz;
import cn.com.midelia.wyt.model.po.std.WytAccountVerify;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytAccountVerifyBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.sql.Timestamp;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller()
@Scope("prototype")
public class AccountVerifyMngAction extends BaseAction {

	private static final long serialVersionUID = -6215586451629484586L;

	@Resource
	IWytAccountVerifyBiz wytAccountVerifyBiz;
	@Resource
	IWytSysConfigurationBiz wytSysConfigurationBiz;
	@Resource
	IWytUserBiz wytUserBiz;

	private WytAccountVerify verify;
	private WytUser user;

	/**
	 * 发送邮件
	 * 
	 * @return
	 * @throws Exception
	 */
	public String sendVerifyMail() throws Exception {

		// The captcha answer is read and removed right away, so each code can be checked only
		// once, even if this request then fails.
		String vc = (String) ServletActionContext.getRequest().getSession()
				.getAttribute(this.getVertifyKey());
		ServletActionContext.getRequest().getSession()
				.removeAttribute(this.getVertifyKey());

		if (StringUtils.isBlank(vc))
			return sendErrorJson(Login.VERTIFY_CODE_EMPTY_ERROR);

		// Compared without regard to case against the code the user typed.
		if (!vc.equalsIgnoreCase(this.getVertifyCode()))
			return sendErrorJson(Login.VERTIFY_CODE_INVALID_ERROR);

		WytUser wytUser = wytUserBiz.getByLoginName(user.getLoginName());

		if (wytUser == null)
			return sendErrorJson(Login.LOGINNAME_ERROR);

		// Both a null and an empty email stop the request before any verification record is
		// created.
		if (wytUser.getEmail() == null || "".equals(wytUser.getEmail())) {
			return sendErrorJson(Login.USER_EMAIL_EMPTY_ERROR);
		}

		MyMail myMail = new MyMail();
		myMail.setMailServer(wytSysConfigurationBiz.getMailHost());// 设置SMTP邮件服务器
		myMail.setFrom(wytSysConfigurationBiz.getMailTestUName());// 设置发件人地址
		myMail.setPassword(wytSysConfigurationBiz.getMailTestPwd());// 设置发件人密码
		myMail.setSubject("找回密码中心");// 设置邮件主题
		myMail.setTo(new String[] { wytUser.getEmail() });// 设置收件人列表

		// Checks the configured sender address before any record is saved.
		if (!myMail.validFromAddress())
			return this.sendErrorJson(2000210010);

		WytAccountVerify accountVerify = new WytAccountVerify(
				wytUser.getDisplayAccount());

		// The record is saved before the mail is built, so its verify string and effective date
		// exist for the link and the text.
		wytAccountVerifyBiz.save(accountVerify);

		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("亲爱的用户" + wytUser.getDisplayAccount() + ":");

		stringBuffer.append("<p>");
		stringBuffer.append("您好!</p>");

		stringBuffer.append("<p>您在"
				+ new Timestamp(System.currentTimeMillis()).toString()
				+ "提交了找回密码请求，请点击下面的链接修改密码。<br>");

		stringBuffer.append("为了保障您帐号的安全性，该链接有效截止日期为"
				+ accountVerify.getEffectiveDate().toLocaleString()
				+ "，并且在您验证过一次才失效！<br>");

		// The link is the current site URL plus the reset page, carrying the record's verify
		// string as the only parameter.
		String href = this.getCurrentURL() + "s/w/user/reset/resetpwd.jsp?" +
					  "verifyStr=" + accountVerify.getVerifyStr();

		stringBuffer.append("<a href='" + href + "' target='_blank'" + ">"
				+ href + "</a>");

		stringBuffer.append("</p>");
		stringBuffer.append("感谢您的使用！");
		myMail.setContent(stringBuffer.toString());
		myMail.sendMail(false);

		// The address is returned masked and wrapped in quotes, as a JSON string.
		return this.sendSuccess("\"" + replaceMail(wytUser.getEmail()) + "\"");
	}

	/**
	 * 重设密码
	 * 
	 * @return
	 * @throws Exception
	 */
	public String resetPwd() throws Exception {

		WytAccountVerify accountVerify = wytAccountVerifyBiz
				.getByVerifyStr(verify.getVerifyStr());

		// An unknown or no longer valid verify string returns error 2000210011 without changing
		// any password.
		if (accountVerify == null || !accountVerify.isValid())
			return sendErrorJson(2000210011);

		WytUser wytUser = wytUserBiz.getByLoginName(accountVerify
				.getLoginName());

		if (ConfigurationManager.getInstance().is("IS_PASSWORD_MD5ENCRYPT")) {
			// 用户密码md5加密
			user.setPassword(MD5Encrypt.encode(user.getPassword()));
		}

		// The new password comes from the bound user parameter, after hashing when the flag is
		// set.
		wytUser.setPassword(user.getPassword());
		wytUserBiz.update(wytUser);

		// 使该验证链接失效
		accountVerify.setEnabled(false);
		wytAccountVerifyBiz.update(accountVerify);

		return this.sendSuccess();
	}

	/**
	 * 替换邮箱地址部分字符为*
	 * 
	 * @param mail
	 * @return
	 */
	private String replaceMail(String mail) {

		// Keeps the first two characters and everything from "@" on, and stars the rest of the
		// local part: local part "abcdef" gives Str "cdef", so the result begins "ab****@".
		String Str = mail.substring(2, mail.indexOf("@"));
		String replaceStr = "";

		for (int i = 0; i < Str.length(); i++) {

			replaceStr += "*";
		}

		return mail.replace(Str, replaceStr);
	}

	public WytUser getUser() {
		return user;
	}

	public void setUser(WytUser user) {
		this.user = user;
	}

	public WytAccountVerify getVerify() {
		return verify;
	}

	public void setVerify(WytAccountVerify verify) {
		this.verify = verify;
	}

}
