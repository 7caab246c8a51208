package cn.com.midelia.wyt.cxf.service;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * Every method exchanges JSON text, and the constants below are its key names. Changing a
 * constant's value changes what every client must send and read.
 */
@WebService
public interface IUserCardOperator {
	/**
	 * These keys are shared by add, update and get. getCardTypes reuses tid for the type id and
	 * trueName for the type's name.
	 */
	public final static String USER_CARD_TYPE_ID = "tid";

	public final static String USER_CARD_COMPANY = "company";

	public final static String USER_CARD_TRUE_NAME = "trueName";

	public final static String USER_CARD_BRANCH = "branch";

	public final static String USER_CARD_DUTY = "duty";

	public final static String USER_CARD_INDUSTRY = "industry";

	public final static String USER_CARD_COUNTRY = "country";

	public final static String USER_CARD_PROVINCE = "province";

	public final static String USER_CARD_CITY = "city";

	public final static String USER_CARD_TEL = "tel";

	public final static String USER_CARD_MOBILE = "mobile";

	public final static String USER_CARD_EMAIL = "email";

	public final static String USER_CARD_POST = "post";

	public final static String USER_CARD_FAX = "fax";

	public final static String USER_CARD_ADDRESS = "address";

	public final static String USER_CARD_BIRTHDAY = "birthday";

	public final static String USER_CARD_SELF_WEB = "selfWeb";

	public final static String USER_CARD_SELF_INTRO = "selfIntro";

	public final static String USER_CARD_BLOOD = "blood";

	public final static String USER_CARD_EDUCATION = "education";

	/**
	 * @return [{@link #USER_CARD_TYPE_ID}:int,
	 *         {@link #USER_CARD_TRUE_NAME}:string]
	 */
	public String getCardTypes();

	/**
	 * @param jsonString [{@link #USER_CARD_TYPE_ID}:int ,{@link #USER_CARD_COMPANY}:int
	 *        ,{@link #USER_CARD_TRUE_NAME}:string ,{@link #USER_CARD_BRANCH}:string
	 *        ,{@link #USER_CARD_DUTY}:string ,{@link #USER_CARD_INDUSTRY}:int
	 *        ,{@link #USER_CARD_COUNTRY}:int ,{@link #USER_CARD_PROVINCE}:int
	 *        ,{@link #USER_CARD_CITY}:int ,{@link #USER_CARD_TEL}:string
	 *        ,{@link #USER_CARD_MOBILE}:string ,{@link #USER_CARD_EMAIL}:string
	 *        ,{@link #USER_CARD_POST}:string ,{@link #USER_CARD_FAX}:string
	 *        ,{@link #USER_CARD_ADDRESS}:string ,{@link #USER_CARD_BIRTHDAY}:string ,{@link #USER_CARD_SELF_WEB}:string
	 *        ,{@link #USER_CARD_SELF_INTRO}:string ,{@link #USER_CARD_BLOOD}:int
	 *        ,{@link #USER_CARD_EDUCATION}:int ]
	 */
	public int add(@WebParam(name = "jsonString") String jsonString);

	/**
	 * @param jsonString [{@link #USER_CARD_TYPE_ID}:int ,{@link #USER_CARD_COMPANY}:int
	 *        ,{@link #USER_CARD_TRUE_NAME}:string ,{@link #USER_CARD_BRANCH}:string
	 *        ,{@link #USER_CARD_DUTY}:string ,{@link #USER_CARD_INDUSTRY}:int
	 *        ,{@link #USER_CARD_COUNTRY}:int ,{@link #USER_CARD_PROVINCE}:int
	 *        ,{@link #USER_CARD_CITY}:int ,{@link #USER_CARD_TEL}:string
	 *        ,{@link #USER_CARD_MOBILE}:string ,{@link #USER_CARD_EMAIL}:string
	 *        ,{@link #USER_CARD_POST}:string ,{@link #USER_CARD_FAX}:string
	 *        ,{@link #USER_CARD_ADDRESS}:string ,{@link #USER_CARD_BIRTHDAY}:string ,{@link #USER_CARD_SELF_WEB}:string
	 *        ,{@link #USER_CARD_SELF_INTRO}:string ,{@link #USER_CARD_BLOOD}:int
	 *        ,{@link #USER_CARD_EDUCATION}:int ]
	 */
	public int update(@WebParam(name = "jsonString") String jsonString);

	/**
	 * @return {@link #USER_CARD_TYPE_ID}:int ,{@link #USER_CARD_COMPANY}:int
	 *         ,{@link #USER_CARD_TRUE_NAME}:string ,{@link #USER_CARD_BRANCH}:string
	 *         ,{@link #USER_CARD_DUTY}:string ,{@link #USER_CARD_INDUSTRY}:int
	 *         ,{@link #USER_CARD_COUNTRY}:int ,{@link #USER_CARD_PROVINCE}:int
	 *         ,{@link #USER_CARD_CITY}:int ,{@link #USER_CARD_TEL}:string
	 *         ,{@link #USER_CARD_MOBILE}:string ,{@link #USER_CARD_EMAIL}:string
	 *         ,{@link #USER_CARD_POST}:string ,{@link #USER_CARD_FAX}:string
	 *         ,{@link #USER_CARD_ADDRESS}:string ,{@link #USER_CARD_BIRTHDAY}:string ,{@link #USER_CARD_SELF_WEB}:string
	 *         ,{@link #USER_CARD_SELF_INTRO}:string ,{@link #USER_CARD_BLOOD}:int
	 *         ,{@link #USER_CARD_EDUCATION}:int
	 */
	public String get(@WebParam(name = "jsonString") String jsonString);

	/**
	 * Like add and update, this reads its input from one JSON string and answers with an int.
	 */
	public int delete(@WebParam(name = "jsonString") String jsonString);

}
