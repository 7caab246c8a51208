/*
 * Registers users in two steps with email activation. register checks the session captcha, the
 * corporation name and the email. It then saves a WytUserActive under a random activation key and
 * mails a link carrying that key. confirm looks the record up by that key, creates the account
 * through the IM SDK, and adds a corporation if requested. It mails the account details with a
 * masked password and returns the confirm view with a status code from 1 to 4. Mail templates come
 * from the MailInfo configuration, a JSON array cached per action instance. Three more actions
 * load provinces, districts and cities for the form.
 */
package cn.com.midelia.wyt.web.actions.front;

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

@Scope("prototype")
@Controller
public class RegisterUserAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	private WytUserActive wytUserActive;
	private List<WytBaseDistrict> baseDistricts;
	private List<WytBaseCity> baseCities;
	private List<WytBaseProvince> baseProvinces;
	@Resource
	IWytUserBiz wytUserBiz;
	@Resource
	IWytUserActiveBiz wytUserActiveBiz;

	@Resource
	IWytIMNumberDao wytIMNumberDao;

	@Resource
	IWytSysConfigurationBiz wytSysConfigurationBiz;

	@Resource
	IWytCorpInfoBiz wytCorpInfoBiz;

	@Resource
	ICityMngBiz cityMngBiz;

	@Resource
	IDistrictMngBiz districtMngBiz;

	@Resource
	IProvinceMngBiz provinceMngBiz;

	/**
	 * Starts empty so that the first getSimpleFlag call loads the configuration value.
	 */
	private String mailInfo = "";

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
	public WytUserActive getWytUserActive() {
		return wytUserActive;
	}

	public void setWytUserActive(WytUserActive wytUserActive) {
		this.wytUserActive = wytUserActive;
	}

	public List<WytBaseDistrict> getBaseDistricts() {
		return baseDistricts;
	}

	public void setBaseDistricts(List<WytBaseDistrict> baseDistricts) {
		this.baseDistricts = baseDistricts;
	}

	public List<WytBaseCity> getBaseCities() {
		return baseCities;
	}

	public void setBaseCities(List<WytBaseCity> baseCities) {
		this.baseCities = baseCities;
	}

	public List<WytBaseProvince> getBaseProvinces() {
		return baseProvinces;
	}

	public void setBaseProvinces(List<WytBaseProvince> baseProvinces) {
		this.baseProvinces = baseProvinces;
	}

	/**
	 * Returns true when the email is already registered, so callers go on only on false.
	 */
	public boolean doValiEmail(String emial) {
		boolean exists = wytUserBiz.isEmailExists(emial, null);
		if (exists) {
			return true;
		} else {
			return false;
		}
	}

	public String register() throws Exception {
		Object valCode = ServletActionContext.getRequest().getSession()
				.getAttribute(getVertifyKey());

		// The captcha is removed only when it matches. A missing or wrong code answers error 3 and
		// leaves the session value in place.
		if (valCode != null
				&& valCode.toString().equalsIgnoreCase(getVertifyCode())) {
			ServletActionContext.getRequest().getSession()
					.removeAttribute(getVertifyKey());
			// 判断是否/注册企业

			try {
				if (StringUtils.isNotBlank(wytUserActive.getCorpName())) {
					boolean isCorp = CorpOperator.getInstance().isCorpExists(
							wytUserActive.getCorpName());

					if (isCorp) {
						return sendErrorJson(1);// 该公司已注册
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			boolean eexists = wytUserBiz.isEmailExists(
					wytUserActive.getEmail(), null);

			if (eexists) {
				return sendErrorJson(2);// 邮箱已注册
			}
			// The random key is stored with the pending record and embedded in the activation
			// link. confirm reads it back through getVertifyKey to find that record.
			String activeKey = UUID.randomUUID().toString();
			wytUserActive.setActiveKey(activeKey);
			wytUserActiveBiz.save(wytUserActive);
			String href = getCurrentURL()
					+ "reguser/execute_confirm.action?vertifyKey=" + activeKey;
			String content = getValue("regActiveUrl");
			Map<String, String> params = new HashMap<String, String>();
			params.put("<%active_url%>", href);
			params.put("<%active_email%>", wytUserActive.getEmail());
			content = replaceStr(content, params);
			String subject = getValue("regActiveTitle");

			// Error 2000210010 is returned when sendMail reports false. The pending record has
			// already been saved by then.
			boolean mexists = sendMail(wytUserActive.getEmail(), subject,
					content);
			if (!mexists) {
				return sendErrorJson(2000210010);
			} else {
				JSONObject json = new JSONObject();
				json.put("email", wytUserActive.getEmail());
				return sendSuccess(json.toString());
			}

		} else {
			return sendErrorJson(3);
		}
	}

	// 确认注册
	// type 1 注册成功 2 邮箱已被注册 3 无效链接
	public String confirm() {
		// A null result means the key matches no pending record, which produces status 3.
		WytUserActive wytUserActive = wytUserActiveBiz.getByActiveKey(
				getVertifyKey());
		try {

			if (wytUserActive != null) {
				// 判断是否已被注册
				setWytUserActive(wytUserActive);
				// Creates the account only if the email is still unregistered. This covers another
				// activation of the same email finishing in between.
				if (!doValiEmail(wytUserActive.getEmail())) {
					UserRegister userRegister = new UserRegister();
					userRegister.setEmail(wytUserActive.getEmail());
					if (wytUserActive.getGregorianBirth()!=null) {
						userRegister.setBirthday(wytUserActive.getGregorianBirth().toString());
					}
					userRegister.setRandom(true);
					userRegister.setMd5(false);
					userRegister.setAllowEmailLogin(true);
					userRegister.setProvince(wytUserActive
							.getCurrentAddressProvince());
					userRegister
							.setDistrict(wytUserActive.getCurrentAddressDistrict());
					userRegister.setCity(wytUserActive.getCurrentAddressCity());
					userRegister.setPassword(wytUserActive.getPassword());

					// The id returned by the IM SDK is used to load the local user, whose login
					// name, email and password fill the mail and the view.
					int uId = UserOperator.getInstance().register(userRegister);
					WytUser user = wytUserBiz.getById(uId);

					// 是否注册企业用户
					if (wytUserActive.isCorpUser()) {
						// The corporation is created with fixed level and industry values of 1, a
						// fixed closing time, and the region fields copied from the pending
						// record.
						CorpAdd ca = new CorpAdd();
						ca.setUid(uId);
						ca.setCorpName(wytUserActive.getCorpName());
						ca.setCorpSName(wytUserActive.getShortName());
						ca.setTel(wytUserActive.getTel());
						ca.setEmail(wytUserActive.getEmail());
						ca.setLevel(1);
						ca.setIndustry(1);
						ca.setCloseTime("2021-01-01");
						ca.setProvince(wytUserActive.getCurrentAddressProvince());
						ca.setDistrict(wytUserActive.getCurrentAddressDistrict());
						ca.setCity(wytUserActive.getCurrentAddressCity());
						ca.setMainProduct(wytUserActive.getProduct());
						
						int corp = CorpOperator.getInstance().add(ca);
						System.err.println(corp);
					}
					String content = getValue("uInfoUrl");

					Map<String, String> params = new HashMap<String, String>();
					params.put("<%user_loginName%>", user.getLoginName());
					params.put("<%user_email%>", user.getEmail());
					params.put("<%user_password%>", subStr(user.getPassword()));
					content = replaceStr(content, params);

					String subject = getValue("uInfoTitle");

					boolean mexists = sendMail(wytUserActive.getEmail(),
							subject, content);
					// If this mail fails, an error JSON is returned instead of the confirm view,
					// although the account and any corporation already exist.
					if (!mexists) {
						return sendErrorJson(2000210010);
					}
					setLoginName(user.getLoginName());
					// The view receives only the masked password produced by subStr.
					setPassword(subStr(user.getPassword()));
					setJson("1");// 注册成功

				} else {
					setJson("2");// 邮箱已被注册
				}
			} else {
				setJson("3");// 无效链接
			}
		} catch (Exception e) {
			setJson("4");// 未知错误
			e.printStackTrace();
		}

		return "confirm";
	}

	// 根据省的id获取市
	public String searchBaseDistricts() {
		JSONArray jsonArray = new JSONArray();
		// The parent id is parsed from the json field, so a non-numeric value throws
		// NumberFormatException. Each entry is added as its serialized string, so the array holds
		// JSON strings of id and value.
		setBaseDistricts(districtMngBiz.getDistrictByPId(Integer
				.parseInt(getJson())));
		for (int i = 0; i < getBaseDistricts().size(); i++) {
			JSONObject json = new JSONObject();
			json.put("id", getBaseDistricts().get(i).getId());
			json.put("value", getBaseDistricts().get(i).getDistrictName());
			jsonArray.add(json.toString());
		}
		return sendSuccess(jsonArray.toString());
	}

	// 根据地区的id获取城市
	public String searchCitys() {
		JSONArray jsonArray = new JSONArray();
		setBaseCities(cityMngBiz.getCityByDid(Integer.parseInt(getJson())));
		for (int i = 0; i < getBaseCities().size(); i++) {
			JSONObject json = new JSONObject();
			json.put("id", getBaseCities().get(i).getId());
			json.put("value", getBaseCities().get(i).getCityName());
			jsonArray.add(json.toString());
		}
		return sendSuccess(jsonArray.toString());
	}

	public String toIndex() {

		// Preloads the form lists: all provinces, the districts of the first province and the
		// cities of the first district. A step is skipped when the list before it is null or
		// empty.
		setBaseProvinces(provinceMngBiz.getAllProvince());

		if (getBaseProvinces() != null && getBaseProvinces().size() != 0) {
			setBaseDistricts(districtMngBiz.getDistrictByPId(getBaseProvinces()
					.get(0).getId()));
		}
		if (getBaseDistricts() != null && getBaseDistricts().size() != 0) {

			setBaseCities(cityMngBiz.getCityByDid(getBaseDistricts().get(0)
					.getId()));
		}
		return "toIndex";
	}

	public String toSuccess() {
		return "success";
	}

	/**
	 * Keeps the first three characters and replaces each later one with an asterisk. For example,
	 * abcdef becomes abc*** and ab stays ab. Blank input returns an empty string.
	 */
	public static String subStr(String str) {
		String temp="";

		if (StringUtils.isNotBlank(str)) {
			
			for (int i = 1; i < str.length() + 1; i++) {
				
				if (i<4) {
					temp=str.substring(0, i);
				}else {
					temp=temp+"*";
				}
				
			}
			
			return temp;

		} else {
			return temp;
		}
	}

	/**
	 * Returns false only when the configured sender address fails validation. Otherwise it returns
	 * true once sendMail has been called without throwing.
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
	 * MailInfo is a JSON array of objects. The value of the first object holding the key is
	 * returned, for example the second entry of [{"a":"x"},{"regActiveUrl":"y"}]. getString throws
	 * for a missing key, which moves the search on. The result is null for blank configuration,
	 * unparsable JSON, or a key that no entry holds.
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
						// key not in this entry, try the next one
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * Replaces every occurrence of each placeholder key that appears in the text. A blank
	 * template, including null from getValue, is returned unchanged.
	 */
	public String replaceStr(String str, Map<String, String> param) {
		String value = str;
		if (StringUtils.isNotBlank(value)) {
			Set<String> keys = param.keySet();
			for (String key : keys) {
				if (value.indexOf(key) != -1) {
					String val = param.get(key);
					value = value.replace(key, val);
				}
			}
			return value;
		}
		return value;
	}

	/**
	 * Synchronized lazy load. The value is cached only once it is non-blank, so a blank
	 * configuration is fetched again on every call.
	 */
	private synchronized String getSimpleFlag() {
		if (StringUtils.isBlank(mailInfo)) {
			mailInfo = wytSysConfigurationBiz.get("MailInfo").getValue();
		}
		return mailInfo;
	}
}
