/*
 * Shared base for registration actions. doRegister checks the session captcha and returns null
 * when the subclass may continue, sendVerifyMail mails the activation link, and isEmailRegistered
 * looks up the email. Subclasses supply the submitted form through getVO.
 */
package cn.com.midelia.wyt.web.actions.pc.register;

import cn.com.midelia.commons.ssh.utility.ConfigUtil;
import cn.com.midelia.im.sdk.service.user.entity.UserRegister;
import cn.com.midelia.util.MyMail;
import cn.com.midelia.util.TemplateUtil;
import cn.com.midelia.wyt.model.user.biz.IWytUserActiveBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.util.Properties;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.struts2.ServletActionContext;

public abstract class RegisterAction extends BaseAction{

	private static final long serialVersionUID = 1610358898001357870L;
	
	@Resource
	protected IWytUserBiz wytUserBiz;
	
	@Resource
	protected IWytUserActiveBiz wytUserActiveBiz;
	
	/**
	 * Must return the same object the form is bound to, since email lookups and the verification
	 * mail read their address from it.
	 */
	protected abstract UserRegister getVO();
	
	public String isEmailRegistered() throws Exception {
		return sendSuccess(wytUserBiz.isEmailExists(getVO().getEmail(),null));
	}
	
	public String doRegister() throws Exception {
		Object o = ServletActionContext.getRequest().getSession().getAttribute(getVertifyKey());
		// The stored code is removed before the comparison, so each code can be tried only once
		// and a wrong guess needs a fresh one.
		ServletActionContext.getRequest().getSession().removeAttribute(getVertifyKey());
		if(o==null){//表示session中没有值。
			return sendErrorJson(5);//验证码已过期
		}
		if (!getVertifyCode().equals(o)){
			return sendErrorJson(5);//验证码错误
		}
		// Null tells the subclass the check passed; any non-null value is an already-sent error
		// response.
		return null;
	}
	
	public String sendVerifyMail(String activeKey,String type) throws Exception{
		// Each mail setting falls back to the built-in default when mail.properties lacks the key.
		Properties p = ConfigUtil.getPropertiesForClassPathOrJarFile("mail.properties");
		MyMail mail = new MyMail();
		// 发件人的email
		mail.setFrom(p.getProperty("mail.smtp.username","register.mail.example"));
		mail.setPassword(p.getProperty("mail.smtp.password","PASSWORD_PLACEHOLDER"));// 您的邮箱密码 

		mail.setMailServer(p.getProperty("mail.smtp.host","smtp.mail.example")); // 您邮箱的SMTP服务器 
		mail.setSubject(p.getProperty("mail.register.subject","用户注册激活")); // 邮件标题

		mail.setDisplayName(p.getProperty("mail.register.displayname","示例电子商务版")); // 发件人名
		
		mail.setTo(new String[] { getVO().getEmail() });// 收件人的Email[可多个]
		JSONObject data = new JSONObject();
		// Type, activation key and email are the template's inputs.
		data.put("type", type);
		data.put("vk", activeKey);
		data.put("email", getVO().getEmail());
		mail.setContent(TemplateUtil.getRegisterVerifyMail(data));// 邮件内容[可以是任何HTML代码]
		// 验证发件人邮箱有效性
		boolean isValid = mail.validFromAddress();
		if (isValid) {
			mail.sendMail(false);
		} else {
			//邮件格式不正确
			return sendFailure(); 
		}
		// Null signals success to the caller, matching doRegister's convention.
		return null;
	}
	
	private String vk;

	
	public void setVk(String vk) {
		this.vk = vk;
	}

	
	public String getVk() {
		return vk;
	}
}
