/*
 * Serves Android registration in two steps, plus province, city and district lookups that feed the
 * sign-up form. register() checks the session captcha and whether the company name or email is
 * taken, stores a pending WytUserActive under a random key, and mails a link carrying that key.
 * confirm() loads the pending record by that key, registers the user with UserOperator, creates a
 * company for company users and mails the account details. Both mail bodies are templates read
 * from the "MailInfo" configuration JSON through getValue, then filled by replaceStr.
 */
package cn.com.midelia.wyt.web.actions.android.register;

import cn.com.midelia.im.sdk.service.corp.CorpOperator;
import cn.com.midelia.im.sdk.service.corp.entity.CorpAdd;
import cn.com.midelia.im.sdk.service.user.UserOperator;
import cn.com.midelia.im.sdk.service.user.entity.UserRegister;
import cn.com.midelia.util.MyMail;
import cn.com.midelia.wyt.model.config.biz.IWytSysConfigurationBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.dic.biz.ICityMngBiz;
import cn.com.midelia.wyt.model.dic.biz.IDistrictMngBiz;
import cn.com.midelia.wyt.model.dic.biz.IProvinceMngBiz;
import cn.com.midelia.wyt.model.number.dao.IWytIMNumberDao;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;
import cn.com.midelia.wyt.model.po.std.WytBaseDistrict;
import cn.com.midelia.wyt.model.po.std.WytBaseProvince;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserActive;
import cn.com.midelia.wyt.model.user.biz.IWytUserActiveBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 注册用户操作
 */
@Controller
@Scope("prototype")
public class AndroidRegisterUserAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	@Resource
	ICityMngBiz cityMngBiz;
	@Resource
	IProvinceMngBiz provinceMngBiz;
	@Resource
	IDistrictMngBiz districtMngBiz;
	@Resource
	IWytUserBiz wytUserBiz;
	@Resource
	IWytIMNumberDao wytIMNumberDao;
	@Resource
	IWytUserActiveBiz wytUserActiveBiz;
	@Resource
	IWytCorpInfoBiz wytCorpInfoBiz;
	@Resource
	IWytSysConfigurationBiz wytSysConfigurationBiz;

	/**
	 * Filled from request parameters in register(); confirm() replaces it with the stored pending
	 * record.
	 */
	WytUserActive wytUserActive;

	private String loginName;
	private String password;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Per-instance cache of the "MailInfo" configuration value; a blank value means not loaded
	 * yet.
	 */
	private String mailInfo = "";

	private WytCorpInfo corpInfo;
	private Integer cityId;

	public WytUserActive getWytUserActive() {
		return wytUserActive;
	}

	public void setWytUserActive(WytUserActive wytUserActive) {
		this.wytUserActive = wytUserActive;
	}

	public WytCorpInfo getCorpInfo() {
		return corpInfo;
	}

	public void setCorpInfo(WytCorpInfo corpInfo) {
		this.corpInfo = corpInfo;
	}

	private String bir;

	public String getBir() {
		return bir;
	}

	public void setBir(String bir) {
		this.bir = bir;
	}

	public Integer getCityId() {
		return cityId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public String getProvince() {
		// Each entry is added as a JSON string, not a nested object, so the client must parse
		// every element a second time.
		JSONArray jsonArray = new JSONArray();

		List<WytBaseProvince> list = provinceMngBiz.getAllProvince(1);
		for (int i = 0; i < list.size(); i++) {

			JSONObject json = new JSONObject();
			json.put("id", list.get(i).getId());
			json.put("value", list.get(i).getProvinceName());
			jsonArray.add(json.toString());
		}
		return sendSuccess(jsonArray.toString());
	}

	public String getArea() {
		JSONArray jsonArray = new JSONArray();
		// Passes the cityId request parameter to getCityByDid; entries have the same id/value
		// shape as getProvince.
		List<WytBaseCity> list = cityMngBiz.getCityByDid(getCityId());
		for (int i = 0; i < list.size(); i++) {

			JSONObject json = new JSONObject();
			json.put("id", list.get(i).getId());
			json.put("value", list.get(i).getCityName());
			jsonArray.add(json.toString());
		}
		return sendSuccess(jsonArray.toString());
	}

	public String getDistricts() {
		JSONArray jsonArray = new JSONArray();
		// Also keyed by cityId, passed to getDistrictByPId, with the same id/value entry shape.
		List<WytBaseDistrict> list = districtMngBiz.getDistrictByPId(getCityId());
		for (int i = 0; i < list.size(); i++) {

			JSONObject json = new JSONObject();
			json.put("id", list.get(i).getId());
			json.put("value", list.get(i).getDistrictName());
			jsonArray.add(json.toString());
		}
		return sendSuccess(jsonArray.toString());
	}

	boolean eexists = false;

	/**
	 * Error codes: 1 means the company name is taken, 2 the email is taken, 3 a missing or wrong
	 * captcha, and 2000210010 that the activation mail was not sent.
	 */
	public String register() throws Exception {
		Object valCode = ServletActionContext.getRequest().getSession().getAttribute(getVertifyKey());
		// Removing the code before comparing makes every captcha single-use, so a wrong guess also
		// needs a fresh code.
		ServletActionContext.getRequest().getSession().removeAttribute(getVertifyKey());
		// Comparison ignores case; an expired or never-issued code (null) goes to error 3.
		if (valCode != null && valCode.toString().equalsIgnoreCase(getVertifyCode())) {
			// The company-name check runs only when a name was entered.
			if (StringUtils.isNotBlank(wytUserActive.getCorpName())) {
				boolean isCorp = CorpOperator.getInstance().isCorpExists(wytUserActive.getCorpName());
				if (isCorp) {
					return sendErrorJson(1);
				}
			}
			eexists = wytUserBiz.isEmailExists(wytUserActive.getEmail(), null);
			if (eexists) {
				return sendErrorJson(2);
			}
			// The pending record is saved with its key before mailing, so a failed mail still
			// leaves it stored.
			String activeKey = UUID.randomUUID().toString();
			wytUserActive.setActiveKey(activeKey);
			wytUserActiveBiz.save(wytUserActive);
			// confirm() reads the key from this vertifyKey parameter through getVertifyKey().
			String href = getCurrentURL() + "register/info/user-confirm.action?vertifyKey="
					+ activeKey;
			String content = getValue("regActiveUrl");
			Map<String, String> params = new HashMap<String, String>();
			params.put("<%active_url%>", href);
			params.put("<%active_email%>", wytUserActive.getEmail());
			// If the template lookup returns null, replaceStr hands back null unchanged.
			content = replaceStr(content, params);
			String subject = getValue("regActiveTitle");
			boolean mexists = sendMail(wytUserActive.getEmail(), subject, content);
			if (!mexists) {
				return sendErrorJson(2000210010);
			}
			JSONObject json = new JSONObject();
			json.put("email", wytUserActive.getEmail());
			return sendSuccess(json.toString());
		} else {
			return sendErrorJson(3);
		}
	}

	/**
	 * Writes "1" for success, "2" if the email is already registered, "3" if no pending record
	 * matches the key, and "4" on any exception. It returns "confirm" except when the notification
	 * mail fails.
	 */
	public String confirm() {

		WytUserActive wytUserActive = wytUserActiveBiz.getByActiveKey(getVertifyKey());
		try {
			if (wytUserActive != null) {
				this.setWytUserActive(wytUserActive);
				// 验证是否有相同的email
				if (!wytUserBiz.isEmailExists(wytUserActive.getEmail(), null)) {
					// Builds the IM registration request from the pending record's email, birth
					// date, address and password.
					UserRegister userRegister = new UserRegister();
					userRegister.setEmail(wytUserActive.getEmail());

					if (wytUserActive.getGregorianBirth() != null) {
						userRegister.setBirthday(wytUserActive.getGregorianBirth().toString());
					}

					userRegister.setRandom(true);// 随机id
					userRegister.setMd5(false);
					userRegister.setAllowEmailLogin(true);
					userRegister.setProvince(wytUserActive.getCurrentAddressProvince());
					userRegister.setDistrict(wytUserActive.getCurrentAddressDistrict());
					userRegister.setCity(wytUserActive.getCurrentAddressCity());
					userRegister.setPassword(wytUserActive.getPassword());

					// The new id is used to read back the local user; the notification below needs
					// that user to be non-null.
					int uId = UserOperator.getInstance().register(userRegister);
					WytUser user = wytUserBiz.getById(uId);

					// Company users also get a company with fixed level 1, industry 1 and a fixed
					// close date; the returned company id is only printed.
					if (wytUserActive.isCorpUser()) {
						CorpAdd ca = new CorpAdd();
						ca.setUid(uId);
						ca.setCorpName(wytUserActive.getCorpName());
						ca.setCorpSName(wytUserActive.getShortName());
						ca.setTel(wytUserActive.getTel());
						ca.setEmail(wytUserActive.getEmail());
						ca.setLevel(1);
						ca.setIndustry(1);
						ca.setCloseTime("2021-01-01");
						ca
								.setProvince(wytUserActive
										.getCurrentAddressProvince());
						ca
								.setDistrict(wytUserActive
										.getCurrentAddressDistrict());
						ca.setCity(wytUserActive.getCurrentAddressCity());
						int corp = CorpOperator.getInstance().add(ca);
						System.err.println(corp);
					}
					// 通知邮件

					String content = getValue("uInfoUrl");
					Map<String, String> params = new HashMap<String, String>();
					params.put("<%user_loginName%>", user.getLoginName());
					params.put("<%user_email%>", user.getEmail());
					params.put("<%user_password%>", subStr(user.getPassword()));
					content = replaceStr(content, params);
					System.err.println(content);
					String subject = getValue("uInfoTitle");
					boolean mexists = sendMail(wytUserActive.getEmail(),
							subject, content);
					if (!mexists) {
						return sendErrorJson(2000210010);
					}

					// Exposed through getters so the "confirm" view can show the login details.
					this.setLoginName(user.getLoginName());
					this.setPassword(user.getPassword());
					this.setJson("1");
				} else {
					this.setJson("2");
				}
			} else {
				this.setJson("3");
			}
		} catch (Exception e) {
			this.setJson("4");
			e.printStackTrace();
		}

		return "confirm";
	}

	/**
	 * Returns false only when the sender address fails validation; otherwise it returns true after
	 * sending, so a send exception reaches the caller.
	 */
	public boolean sendMail(String toEmail, String subject, String content) {

		MyMail myMail = new MyMail();
		myMail.setMailServer(wytSysConfigurationBiz.getMailHost());
		myMail.setFrom(wytSysConfigurationBiz.getMailTestUName());
		myMail.setPassword(wytSysConfigurationBiz.getMailTestPwd());
		myMail.setSubject(subject);
		myMail.setTo(new String[] { toEmail });
		if (!myMail.validFromAddress()) {
			return false;
		}
		myMail.setContent(content);
		myMail.sendMail(false);
		return true;
	}

	/**
	 * Parses the cached config as a JSON array of objects and returns the value from the first
	 * object that has the key. getString throws when the key is missing, so that object is
	 * skipped. Example: [{"a":"x"},{"regActiveUrl":"t"}] gives "t" for regActiveUrl. The result is
	 * null when the config is blank, cannot be parsed, or no object has the key.
	 */
	public String getValue(String param) {
		String value = getSimpleFlag();
		String paramvalue = "";
		if (StringUtils.isNotBlank(value)) {
			try {
				JSONArray jsonArray = JSONArray.fromObject(value);
				for (int i = 0; i < jsonArray.size(); i++) {
					JSONObject o = jsonArray.getJSONObject(i);
					try {
						paramvalue = o.getString(param);
						return paramvalue;
					} catch (Exception e) {
						continue;
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return null;
		} else {
			return null;
		}

	}

	/**
	 * 获取配置信息
	 * 
	 * @return
	 */
	synchronized private String getSimpleFlag() {
		// Loads once per instance; if the stored value is itself blank, every call queries the
		// configuration again.
		if (StringUtils.isBlank(mailInfo)) {
			mailInfo = wytSysConfigurationBiz.get("MailInfo").getValue();
		}
		return mailInfo;
	}

	/**
	 * Replaces every occurrence of each key present in the text; a blank or null input is returned
	 * as is. HashMap order is unspecified, which matters only if one value contains another key.
	 */
	public String replaceStr(String str, Map<String, String> param) {
		String value = str;
		if (StringUtils.isNotBlank(value)) {
			Set<String> keys = param.keySet();
			for (String key : keys) {
				if (value.indexOf(key) != -1) {
					String val = param.get(key);
					// A null value in the map makes String.replace throw, for example a user
					// without a login name.
					value = value.replace(key, val);
				}
			}
			return value;
		} else {
			return value;
		}
	}

	/**
	 * Keeps the first three characters and appends four asterisks: "abcdef" becomes "abc****".
	 * Blank values and values of three characters or fewer give "".
	 */
	public String subStr(String str) {
		if (StringUtils.isNotBlank(str) && str.length() > 3) {
			return str.substring(0, 3)
					+ "****";
		}
		return "";
	}

}
