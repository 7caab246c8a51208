/*
 * Registration form extending UserRegister with six corporation strings: corpName, corpSName,
 * product, linkman, areaCode and tel. The added fields start null and their setters store values
 * unchecked.
 */
package cn.com.midelia.wyt.web.actions.pc.register.vo;

import cn.com.midelia.im.sdk.service.user.entity.UserRegister;

/**
 * Corporation registration form: the user fields plus the corporation's.
 */
public class UserRegisterVO extends UserRegister {

	private String corpName;
	private String corpSName;
	private String product;
	private String linkman;
	/**
	 * areaCode and tel are kept apart; nothing here joins them into one number.
	 */
	private String areaCode;
	private String tel;

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getCorpSName() {
		return corpSName;
	}

	public void setCorpSName(String corpSName) {
		this.corpSName = corpSName;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
