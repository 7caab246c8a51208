/*
 * Handles binding a mobile number to the logged-in user. It can report the bound number in masked
 * form, check a submitted number against the stored one, or issue a confirmation code once the
 * session captcha matches. It also chooses which page to show. Most methods reload the user
 * through wytUserBiz by the current user's id, and a number only counts as bound when mobile login
 * is allowed for that user.
 */
package cn.com.midelia.wyt.web.actions.sms;

import cn.com.midelia.im.cluster.sms.BindingMobileManager;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.sms.biz.IUserSMSBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class SmsAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	@Resource
	IWytUserBiz wytUserBiz;
	@Resource
	IUserSMSBiz userSmsBiz;
	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String isBindingMobile() throws Exception {
		WytUser user = wytUserBiz.get(this.getCurrentUser().getId());
		if (user != null) {
			if (StringUtils.isNotBlank(user.getMobile())
					&& user.isAllowMobileLogin()) {
				// 隐藏手机号中间部分,只保留前三位和最后一位
				String tmp = user.getMobile();
				// The whole middle is replaced by exactly six asterisks whatever its length, so
				// 13812345678 gives 138******8.
				tmp = tmp.substring(3,tmp.length()-1);
				tmp = tmp.replace(tmp, "******");
				String str = user.getMobile();
				String mobileStr = str.substring(0,3)+tmp+str.substring(str.length()-1,str.length());
				JSONObject json = new JSONObject();
				json.put("mobile", mobileStr);
				return this.sendSuccess(json.toString());
			} else {
				return this.sendFailure();
			}
		} else {
			return this.sendFailure();
		}

	}

	public String smsResult() throws Exception {
		WytUser user = wytUserBiz.get(this.getCurrentUser().getId());
		// Succeeds only when the submitted mobile equals the stored one exactly and mobile login
		// is allowed.
		if (user != null && mobile.equals(user.getMobile())
				&& user.isAllowMobileLogin()) {
			return this.sendSuccess();
		} else {
			return this.sendFailure();
		}
	}

	public String smsVerify() throws Exception {

		Object valCode = ServletActionContext.getRequest().getSession()
				.getAttribute(this.getVertifyKey());
		// A mobile already bound to a different user is rejected with code 2 once the captcha matches;
		// with a wrong captcha the lookup does not run.
		if (valCode != null && valCode.toString().equalsIgnoreCase(getVertifyCode())
				&& wytUserBiz.isMobileExists(mobile, currentUser().getId())) {
			return sendErrorJson(2);
		}
		// The captcha is compared case-insensitively with the session value under getVertifyKey().
		// A missing value or a mismatch gives code 1. On a match, BindingMobileManager makes a
		// code for this mobile and user, and it is returned with the mobile.
		if (valCode != null
				&& valCode.toString().equalsIgnoreCase(getVertifyCode())) {
			String confirmCode = BindingMobileManager.getInstance().generateCode(mobile,
					currentUser().getId());
			JSONObject r = new JSONObject();
			r.put("mobile", mobile);
			r.put("confirmCode", confirmCode);
			return sendSuccess(r.toString());
		} else {
			return sendErrorJson(1);
		}
	}

	public String toIndex() {
		WytUser user = wytUserBiz.get(this.getCurrentUser().getId());
		// Struts result name smsdata when mobile login is allowed, toIndex otherwise.
		if (user.isAllowMobileLogin()) {
			return "smsdata";
		} else {
			return "toIndex";
		}
	}

}
