package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.wyt.model.po.base.Base;

import java.util.Date;
import java.util.UUID;

/**
 * WytCorpSetting entity.
 * 
 */
public class WytCorpSetting extends Base {

	/**
	 * Changing this value makes previously serialized settings fail to deserialize.
	 */
	private static final long serialVersionUID = -6658074683809819966L;

	// Fields
	private boolean allowChangeDisplayName = true;
	/**
	 * The three visibility flags default to permissive (true). allowDisplayStructure defaults to
	 * false.
	 */
	private boolean allowSearch = true;
	private boolean allowContact = true;
	private boolean allowDisplayStructure = false;
	/**
	 * This defaults to an empty JSON-style object string, not null, so a reader gets "{}" until
	 * the value is set.
	 */
	private String miniPage = "{}";
	/**
	 * icon, accountPrefix and joinChar have no default and start as null.
	 */
	private String icon;
	private String accountPrefix;
	private String joinChar;
	private Integer corpUserSort = 0;
	
	/**
	 * @return the corpUserSort
	 */
	public Integer getCorpUserSort() {
		// The getter replaces null with 0 and stores it. Reading the value therefore changes the
		// field, and null is never returned.
		if(corpUserSort==null)
			corpUserSort = 0;
		return corpUserSort;
	}

	/**
	 * @param corpUserSort the corpUserSort to set
	 */
	public void setCorpUserSort(Integer corpUserSort) {
		// Null is accepted here. It is turned into 0 the next time the getter is called.
		this.corpUserSort = corpUserSort;
	}

	// Constructors

	/** default constructor */
	public WytCorpSetting() {
	}
	

	/**
	 * Every constructor below only forwards to Base. The corp-specific fields keep their declared
	 * defaults.
	 */
	public WytCorpSetting(boolean enable) {
		super(enable);
	}

	public WytCorpSetting(int zorder) {
		super(zorder);
	}

	public WytCorpSetting(Integer id, boolean enable) {
		super(id, enable);
	}

	public WytCorpSetting(Integer id, Date createTime, Date lastModify,
			boolean enable) {
		super(id, createTime, lastModify, enable);
	}

	public WytCorpSetting(Integer id, Date createTime, Date lastModify) {
		super(id, createTime, lastModify);
	}

	/**
	 * @param id
	 * @param uuid
	 * @param createTime
	 * @param lastModify
	 * @param enable
	 * @param descn
	 */
	public WytCorpSetting(Integer id, UUID uuid, Date createTime,
			Date lastModify, boolean enable, String descn) {
		super(id, uuid, createTime, lastModify, enable, descn);
	}

	/**
	 * @param id
	 */
	public WytCorpSetting(Integer id) {
		super(id);
	}

	
	
	/**
	 * @return the allowDisplayStructure
	 */
	public boolean isAllowDisplayStructure() {
		return allowDisplayStructure;
	}


	/**
	 * @param allowDisplayStructure the allowDisplayStructure to set
	 */
	public void setAllowDisplayStructure(boolean allowDisplayStructure) {
		this.allowDisplayStructure = allowDisplayStructure;
	}


	/**
	 * @return the miniPage
	 */
	public String getMiniPage() {
		return miniPage;
	}


	/**
	 * @param miniPage the miniPage to set
	 */
	public void setMiniPage(String miniPage) {
		// The string is stored without any check, so a value that is not "{}"-shaped is kept as
		// is.
		this.miniPage = miniPage;
	}


	/**
	 * @return the icon
	 */
	public String getIcon() {
		return icon;
	}


	/**
	 * @param icon the icon to set
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}


	/**
	 * @return the allowSearch
	 */
	public boolean isAllowSearch() {
		return allowSearch;
	}

	/**
	 * @param allowSearch the allowSearch to set
	 */
	public void setAllowSearch(boolean allowSearch) {
		this.allowSearch = allowSearch;
	}

	/**
	 * @return the allowContact
	 */
	public boolean isAllowContact() {
		return allowContact;
	}

	/**
	 * @param allowContact the allowContact to set
	 */
	public void setAllowContact(boolean allowContact) {
		this.allowContact = allowContact;
	}

	/**
	 * @return the allowChangeDisplayName
	 */
	public boolean isAllowChangeDisplayName() {
		return allowChangeDisplayName;
	}

	/**
	 * @param allowChangeDisplayName the allowChangeDisplayName to set
	 */
	public void setAllowChangeDisplayName(boolean allowChangeDisplayName) {
		this.allowChangeDisplayName = allowChangeDisplayName;
	}

	/**
	 * @return the accountPrefix
	 */
	public String getAccountPrefix() {
		return accountPrefix;
	}

	/**
	 * @param accountPrefix the accountPrefix to set
	 */
	public void setAccountPrefix(String accountPrefix) {
		this.accountPrefix = accountPrefix;
	}

	/**
	 * @return the joinChar
	 */
	public String getJoinChar() {
		return joinChar;
	}

	/**
	 * @param joinChar the joinChar to set
	 */
	public void setJoinChar(String joinChar) {
		this.joinChar = joinChar;
	}
	
	

}
