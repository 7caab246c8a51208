/*
 * Collects corporation settings such as contact, search, display-name, structure display and
 * user-sort switches, plus icon, mini page, account prefix and join character. Each boolean setter
 * takes a String and stores true only when it equals "on"; getters return the parsed boolean.
 */
package cn.com.midelia.wyt.dto.corp;

public class CorpInfoDto {
	private Integer corpId;
	private boolean allowContact;
	private boolean allowSearch;
	private boolean allowChangeDisplayName;
	private String miniPage;
	public Integer getCorpId() {
		return corpId;
	}
	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
	}
	/**
	 * Set to false explicitly; the other boolean switches are also false until their setter runs.
	 */
	private boolean allowDisplayStructure = false;
	private String icon;
	private String accountPrefix;
	private String joinChar;
	private boolean corpUserSort;
	
	public boolean isCorpUserSort() {
		return corpUserSort;
	}
	public void setCorpUserSort(String corpUserSort) {
		// Any value other than exactly "on", such as "ON" or "true", becomes false; a null
		// argument throws NullPointerException because equals is called on it.
		this.corpUserSort = corpUserSort.equals("on");
	}
	public String getMiniPage() {
		return miniPage;
	}
	public void setMiniPage(String miniPage) {
		this.miniPage = miniPage;
	}
	public boolean isAllowDisplayStructure() {
		return allowDisplayStructure;
	}
	public void setAllowDisplayStructure(String allowDisplayStructure) {
		// Same rule as the other switches: only "on" gives true, and null throws.
		this.allowDisplayStructure = allowDisplayStructure.equals("on");
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public boolean isAllowContact() {
		return allowContact;
	}
	public void setAllowContact(String allowContact) {
		this.allowContact = allowContact.equals("on");
	}
	public boolean isAllowSearch() {
		return allowSearch;
	}
	public void setAllowSearch(String allowSearch) {
		this.allowSearch = allowSearch.equals("on");
	}
	public boolean isAllowChangeDisplayName() {
		return allowChangeDisplayName;
	}
	public void setAllowChangeDisplayName(String allowChangeDisplayName) {
		this.allowChangeDisplayName = allowChangeDisplayName.equals("on");
	}
	public String getAccountPrefix() {
		return accountPrefix;
	}
	public void setAccountPrefix(String accountPrefix) {
		this.accountPrefix = accountPrefix;
	}
	public String getJoinChar() {
		return joinChar;
	}
	public void setJoinChar(String joinChar) {
		this.joinChar = joinChar;
	}
}
