package cn.com.midelia.wyt.model.po.std;

import java.util.Date;

/**
 * 企业具体信息
 */
public class WytCorpInfo extends WytCorpInfoBase{

	private static final long serialVersionUID = 4737903896161168674L;

	/**
	 * @param wytCorpLevel
	 * @param industry
	 * @param creator
	 * @param corpName
	 * @param shortName
	 * @param adddress
	 * @param country
	 * @param province
	 * @param city
	 * @param legal
	 * @param contact
	 * @param tel
	 * @param fax
	 * @param email
	 * @param postcode
	 * @param introduce
	 */
	public WytCorpInfo(WytCorpLevel wytCorpLevel,
			Integer industry, WytUser creator, String corpName, String shortName,
			String adddress, String country, String province, String city,
			String legal, String contact, String tel, String fax, String email,
			String postcode, String introduce) {
		super(wytCorpLevel, industry, creator, corpName, shortName, adddress,
				country, province, city, legal, contact, tel, fax, email, postcode,
				introduce);
	}

	/**
	 * WytCorpInfo
	 */
	public WytCorpInfo() {
		super();
	}

	/**构造函数 2
	 * @param wytCorpLevel
	 * @param wytBaseIndustry
	 * @param wytUser
	 * @param corpName
	 * @param shortName
	 * @param registeredTime
	 * @param enabled
	 */
	public WytCorpInfo(WytCorpLevel wytCorpLevel, WytBaseIndustry wytBaseIndustry,
			WytUser wytUser,  String corpName, String shortName,  Date registeredTime, boolean enabled) {
		super(wytCorpLevel, wytBaseIndustry, wytUser,  corpName, shortName,
				registeredTime, enabled);
		
	}
	
	/**
	 * 构造函数3
	 * WytCorpInfoBase
	 * @param wytCorpLevel
	 * @param wytBaseIndustry
	 * @param wytUser
	 * @param corpName
	 * @param shortName
	 * @param adddress
	 * @param country
	 * @param province
	 * @param city
	 * @param legal
	 * @param contact
	 * @param tel
	 * @param fax
	 * @param email
	 * @param postcode
	 */
	public WytCorpInfo(WytCorpLevel wytCorpLevel, WytBaseIndustry wytBaseIndustry,
			WytUser wytUser, String corpName, String shortName, String adddress,
			String country, String province, String city, String legal,
			String contact, String tel, String fax, String email, String postcode) {
		super(wytCorpLevel, wytBaseIndustry, wytUser, corpName, shortName, adddress,
				country, province, city, legal, contact, tel, fax, email, postcode);
	}
	
	/**构造函数 4
	 * WytCorpInfo
	 * @param wytCorpLevel
	 * @param wytBaseIndustry
	 * @param wytUser
	 * @param corpName
	 * @param shortName
	 * @param adddress
	 * @param country
	 * @param province
	 * @param city
	 * @param legal
	 * @param contact
	 * @param tel
	 * @param fax
	 * @param email
	 * @param postcode
	 * @param introduce
	 * @param URL
	 */
	public WytCorpInfo(WytCorpLevel wytCorpLevel, WytBaseIndustry wytBaseIndustry,
			WytUser wytUser, String corpName, String shortName, String adddress,
			String country, String province, String city, String legal,
			String contact, String tel, String fax, String email, String postcode,
			String introduce, String URL) {
		super(wytCorpLevel, wytBaseIndustry, wytUser, corpName, shortName, adddress,
				country, province, city, legal, contact, tel, fax, email, postcode,
				introduce, URL);
	}

}
