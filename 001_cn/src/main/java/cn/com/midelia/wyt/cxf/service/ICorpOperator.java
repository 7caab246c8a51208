/*
 * Published web-service contract for corporate accounts. Most operations take a jsonString
 * parameter, a few take typed ids or codes, and the trailing constants name the corporate fields.
 */
package cn.com.midelia.wyt.cxf.service;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface ICorpOperator {

	int add(@WebParam(name = "jsonString") String jsonString);

	int update(@WebParam(name = "jsonString") String jsonString);

	/**
	 * Takes two typed ints named corpId and state rather than a JSON string.
	 */
	int changeState(@WebParam(name = "corpId") int corpId, @WebParam(name = "state") int state);

	int del(@WebParam(name = "jsonString") String jsonString);

	String getIndustries();

	String getCorpCategiries();

	String getCorpLevelsByCateId(int cateId);

	Integer isCorpExists(String corpCode);

	Integer changeSet(@WebParam(name = "jsonString") String jsonString);

	String getSet(@WebParam(name = "jsonString") String jsonString);

	int corpLiang(@WebParam(name = "jsonString") String jsonString);

	int corpLiangBecome(@WebParam(name = "jsonString") String jsonString);

	/**
	 * code is a plain string parameter, not JSON.
	 */
	int guideComplete(@WebParam(name = "code") String code);

	/**
	 * Implicitly public static final. Note that CORP_END_TIME maps to "closeTime".
	 */
	static final String CORP_ID = "corpId";
	static final String CORP_NAME = "corpName";
	static final String CORP_S_NAME = "corpSName";
	static final String CORP_CODE = "corpCode";
	static final String CORP_ACCOUNT = "account";
	static final String CORP_LOGO = "logo";
	/**
	 * Several values here (level, country, province, district, city, email) equal the values of
	 * the user key constants, so the string alone does not say which entity a key belongs to.
	 */
	static final String CORP_LEVEL = "level";
	static final String CORP_INDUSTRY = "industry";
	static final String CORP_CREATER_FLAG = "cflag";
	static final String CORP_COUNTRY = "country";
	static final String CORP_PROVINCE = "province";
	static final String CORP_DISTRICT = "district";
	static final String CORP_CITY = "city";
	static final String CORP_ADDRESS = "address";
	static final String CORP_MAIN_PRODUCT = "mainProduct";
	static final String CORP_POSTCODE = "postcode";
	static final String CORP_ENABLE = "enable";
	static final String CORP_OPEN_TIME = "openTime";
	static final String CORP_END_TIME = "closeTime";
	static final String CORP_LEGAL = "legal";
	static final String CORP_CONTACT = "contact";
	static final String CORP_TEL = "tel";
	static final String CORP_FAX = "fax";
	static final String CORP_EMAIL = "email";
	static final String CORP_INTRO = "intro";
	static final String CORP_URL = "url";
	static final String CORP_SHOP_URL = "shopUrl";
}
