/*
 * Registers individual users and activates any pending account. doRegister saves a pending record
 * with a random key and mails it. active later loads that record by vk, rejects it if already
 * activated or older than two days, creates the user through userOperatorService, and, for company
 * records, the company through corpOperatorService. It then marks the record activated, mails the
 * new login number with a masked password, and returns the same details as JSON.
 */
package cn.com.midelia.wyt.web.actions.pc.register;

import cn.com.midelia.commons.ssh.utility.ConfigUtil;
import cn.com.midelia.im.sdk.service.corp.entity.CorpAdd;
import cn.com.midelia.im.sdk.service.user.entity.UserRegister;
import cn.com.midelia.util.MyMail;
import cn.com.midelia.util.TemplateUtil;
import cn.com.midelia.wyt.cxf.service.ICorpOperator;
import cn.com.midelia.wyt.cxf.service.IUserOperator;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserActive;

import com.opensymphony.xwork2.ModelDriven;

import java.util.Calendar;
import java.util.Properties;
import java.util.UUID;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class UserRegisterAction extends RegisterAction implements ModelDriven<UserRegister> {

	private static final long serialVersionUID = 116577046401476711L;

	private UserRegister vo = new UserRegister();
	
	@Resource
	private IUserOperator userOperatorService;
	
	@Resource
	private ICorpOperator corpOperatorService;
	
	@Override
	public String doRegister() throws Exception {
		String superReturn = super.doRegister();
		// A non-null result is the captcha error response, so nothing is saved.
		if(superReturn!=null){
			return superReturn;
		}
		WytUserActive wytUserActive = new WytUserActive();
		
		String activeKey = UUID.randomUUID().toString();
		wytUserActive.setActiveKey(activeKey);
		
		wytUserActive.setEmail(vo.getEmail());
		wytUserActive.setPassword(vo.getPassword());
		wytUserActive.setDisplayName(vo.getDisplayName());
		wytUserActive.setSex(vo.getSex());
		// The record is stored before mailing, so it remains even if sending fails.
		wytUserActiveBiz.save(wytUserActive);
		
		//发送邮件
		String sendVerifyReturn = sendVerifyMail(activeKey, "user");
		if(sendVerifyReturn!=null){
			return sendVerifyReturn;
		}
		return sendSuccess();
	}
	
	
	/**
	 * This field hides RegisterAction's vk; the overriding getter and setter both use it, so
	 * active reads the value bound here.
	 */
	private String vk;
	
	
	@Override
	public String getVk() {
		return vk;
	}

	
	@Override
	public void setVk(String vk) {
		this.vk = vk;
	}
	
	

	/**
	 * 验证邮箱激活
	 * @return
	 * @throws Exception
	 */
	public String active() throws Exception {
		WytUserActive active = wytUserActiveBiz.getByActiveKey(vk);
		// Error code 0 stops a second activation from registering the user again.
		if(active.isActived()){//该用户已经激活
			return sendErrorJson(0);
		}
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(active.getVerifyTime().getTime());//获取验证时间，设置到calendar
		// E.g. verified on the 1st at 10:00, the link works until the 3rd at 10:00; later requests
		// get error code 1.
		c.add(Calendar.DATE, 2);//验证时间加2天
		if(System.currentTimeMillis() > c.getTimeInMillis()){ //判断验证的邮件是否已超过2天的有效期限
			return sendErrorJson(1);//链接已过期 
		}
		// 调用wabserivce 添加用户
		UserRegister userRegister = new UserRegister();
		userRegister.setDisplayName(active.getDisplayName());
		userRegister.setAllowEmailLogin(true);
		userRegister.setEmail(active.getEmail());
		userRegister.setMd5(false);
		userRegister.setRandom(true);
		userRegister.setPassword(active.getPassword());
		userRegister.setSex(active.getSex());
		// The returned id links the company to this user and loads the created account below.
		Integer uid = userOperatorService.register(JSONObject.fromObject(userRegister).toString());
		if(active.isCorpUser()){
			// 调用wabserivce 添加公司
			CorpAdd corpAdd = new CorpAdd();
			corpAdd.setCorpName(active.getCorpName());
			corpAdd.setCorpSName(active.getShortName());
			corpAdd.setContact(active.getDisplayName());
			corpAdd.setTel(active.getTel());
			// Industry and level are fixed at 1 for every company created here.
			corpAdd.setIndustry(1);//公司所属行业
			corpAdd.setLevel(1);
			corpAdd.setUid(uid);
			corpAdd.setMainProduct(active.getProduct());
			corpAdd.setEnable(true);
			corpOperatorService.add(JSONObject.fromObject(corpAdd).toString());
		}
		//设置用户已激活状态。
		active.setActived(true);
		// Marked activated only after the remote registrations return, and before the info mail,
		// so a mail failure leaves the account active.
		wytUserActiveBiz.update(active);
	
		WytUser user = wytUserBiz.get(uid);
		// 注册后邮件通知
		Properties p = ConfigUtil.getPropertiesForClassPathOrJarFile("mail.properties");
		MyMail mail = new MyMail();
		// 发件人的email
		mail.setFrom(p.getProperty("mail.smtp.username","product@mail.example"));
		mail.setPassword(p.getProperty("mail.smtp.password","PASSWORD_PLACEHOLDER"));// 您的邮箱密码

		mail.setMailServer(p.getProperty("mail.smtp.host","smtp.163.com")); // 您邮箱的SMTP服务器
		mail.setSubject(p.getProperty("mail.register.info","用户注册信息")); // 邮件标题

		mail.setDisplayName(p.getProperty("mail.register.displayname","示例在线")); // 发件人名
		
		mail.setTo(new String[] { active.getEmail() });// 收件人的Email[可多个]
		JSONObject data = new JSONObject();
		data.put("email", active.getEmail());
		data.put("account", user.getLoginNumber());
		// Only the first three characters of the stored password appear in the mail.
		data.put("password", subStr(user.getPassword()));
		mail.setContent(TemplateUtil.getRegisterInfoMail(data));// 邮件内容[支持HTML代码]
		// 验证发件人邮箱有效性
		boolean isValid = mail.validFromAddress();
		if (isValid) {
			mail.sendMail(false);
		} else {
			//邮件格式不正确
			return sendFailure(); 
		}
		JSONObject r = new JSONObject();
		r.put("email", active.getEmail());
		r.put("password", subStr(active.getPassword()));
		r.put("account", user.getLoginNumber());
		return sendSuccess(r);
	}
	
	// 保留前三位，其余用*遮盖
	public static String subStr(String str){
		// E.g. "secret1" becomes "sec****"; strings of three characters or fewer come back
		// unchanged, and blank or null input gives an empty string.
		String temp="";
		if(StringUtils.isNotBlank(str)){
			for(int i=1;i<str.length()+1;i++){
				if(i<4){
					temp=str.substring(0,i);
				}else{
					temp+="*";
				}
			}
			return temp;
		}
		return temp;
	}
	
	@Override
	public UserRegister getModel() {
		return vo;
	}
	
	@Override
	protected UserRegister getVO() {
		return vo;
	}

}
