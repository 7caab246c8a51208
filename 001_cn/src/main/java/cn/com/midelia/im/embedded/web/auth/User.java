/*
 * Holds the logged-in account with its enterprise's code, name, logo, admin account, temporary
 * ticket and list of rights. WebUtils stores it in the HTTP session under an identity key. The
 * constructor sets every value, and only the logo can be replaced later, through changeLogo. The
 * two deprecated getters return the same values as getInCorpName and getInCorpCode.
 */
package cn.com.midelia.im.embedded.web.auth;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class User implements Serializable {
	private static final long serialVersionUID = 6728451305931182667L;

	// 企业代码
	private String inCorpCode;

	// 企业名称
	private String inCorpName;

	// 企业logo
	private String inCorpLogo;

	// 当前登录人的账号
	private String account;

	// 临时凭证
	private String mainTicket;

	// 企业管理员账户
	private String inCorpAdmin;

	// 企业权限
	private List<Right> rights;

	public User(String inCorpCode, String inCorpName, String inCorpLogo, String account, List<Right> rights,
			String mainTicket, String inCorpAdmin) {
		this.inCorpCode = inCorpCode;
		this.inCorpName = inCorpName;
		this.inCorpLogo = inCorpLogo;
		this.account = account;
		this.rights = rights;
		this.mainTicket = mainTicket;
		this.inCorpAdmin = inCorpAdmin;
	}

	/**
	 * Returns the account unchanged, the same value as getAccount.
	 */
	public String getDisplayAccount() {
		return this.account;
	}

	public String getAccount() {
		return account;
	}

	public List<Right> getRights() {
		return rights;
	}

	public String getInCorpCode() {
		return inCorpCode;
	}

	public String getInCorpName() {
		return inCorpName;
	}

	@Deprecated
	public String getCorpName() {
		return inCorpName;
	}

	@Deprecated
	public String getCode() {
		return inCorpCode;
	}

	public String getInCorpLogo() {
		return inCorpLogo;
	}

	public void changeLogo(String logo) {
		this.inCorpLogo = logo;
	}

	public String getMainTicket() {
		return this.mainTicket;
	}

	public String getInCorpAdmin() {
		return inCorpAdmin;
	}

	/**
	 * Compares the given account with the admin account by case-sensitive equals. A null, empty or
	 * whitespace-only account gives false.
	 */
	public boolean isCorpAdmin(String account) {
		if (StringUtils.isBlank(account)) {
			return false;
		}
		return account.equals(this.inCorpAdmin);
	}
}
