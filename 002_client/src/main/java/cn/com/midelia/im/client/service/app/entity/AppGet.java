/*
 * Query object for application lookups. Each static builder fills a different subset of fields and
 * leaves the rest at their defaults: roleMaintenanceStatus and limit start at -1, category at 0
 * and paginable at false. Only the two constructors and buildForAppRoleMaintenance set corpId and
 * userId, while the other builders identify the caller by account instead.
 */
package cn.com.midelia.im.client.service.app.entity;

public class AppGet {

	private Integer corpId;
	
	private Integer userId;
	
	private String account;
	
	private Integer platform;
	
	private Integer architecture;
	
	/**
	 * Stays -1 unless buildForAppRoleMaintenance sets 1 or the setter is used.
	 */
	private Integer roleMaintenanceStatus=-1;
	
	/**
	 * Stays -1 unless buildForRecommend, buildToptenzGetList or setLimit supply a value; passing
	 * null there replaces -1 with null.
	 */
	private Integer limit=-1;
	
	private Integer appType;
	
	/**
	 * Becomes true only through the eight-argument buildForViewCategory or the setter; the
	 * seven-argument constructor sets pageNo and pageSize yet leaves this false.
	 */
	private boolean paginable=false;
	
	private Integer pageNo;
	
	private Integer pageSize;
	
	private String keywords;
	
	private Integer category=0;
	
	/**
	 * Set by no constructor or builder; only setSubscribeId fills it.
	 */
	private Integer subscribeId;
	
	public AppGet() { }
	
	/**
	 * Field initializers run regardless, so account, appType, keywords and subscribeId stay null
	 * and the -1/0/false defaults hold.
	 */
	public AppGet(Integer corpId, Integer userId, Integer platform, Integer architecture) {
		this();
		this.corpId = corpId;
		this.userId = userId;
		this.platform = platform;
		this.architecture = architecture;
	}
	
	public AppGet(Integer corpId, Integer userId, Integer platform, Integer architecture, String keywords, Integer pageNo, Integer pageSize) {
		this(corpId, userId, platform, architecture);
		this.keywords = keywords;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}
	
	/**
	 * Sets paginable false explicitly and leaves corpId, userId and keywords null.
	 */
	public static AppGet buildForRecommend(String account, Integer appType, Integer platform, Integer architecture, Integer category, Integer limit) {
		AppGet get = new AppGet();
		get.appType = appType;
		get.platform = platform;
		get.architecture = architecture;
		get.category = category;
		get.paginable = false;
		get.limit = limit;
		get.account = account;
		return get;
	}
	
	public static AppGet buildForViewCategory(String account, Integer appType, Integer platform, Integer architecture, Integer category, String keywords) {
		AppGet get = new AppGet();
		get.appType = appType;
		get.platform = platform;
		get.architecture = architecture;
		get.category = category;
		get.paginable = false;
		get.keywords = keywords;
		get.account = account;
		return get;
	}
	
	/**
	 * Reuses the six-argument builder, then switches paging on, so both overloads fill the same
	 * base fields.
	 */
	public static AppGet buildForViewCategory(String account, Integer appType, Integer platform, Integer architecture, Integer category, String keywords, Integer pageNo, Integer pageSize) {
		AppGet get = buildForViewCategory(account, appType, platform, architecture, category, keywords);
		get.paginable = true;
		get.pageNo = pageNo;
		get.pageSize = pageSize;
		return get;
	}
	
	/**
	 * Starts from the four-argument constructor and marks roleMaintenanceStatus as 1, the only
	 * code path that does.
	 */
	public static AppGet buildForAppRoleMaintenance(Integer corpId, Integer userId, Integer platform, Integer architecture){
		AppGet get=new AppGet(corpId,userId,platform,architecture);
		get.roleMaintenanceStatus=1;
		return get;
	}

	/**
	 * No account or keywords; category keeps its default 0.
	 */
	public static AppGet buildToptenzGetList(Integer appType, Integer platform, Integer architecture, Integer limit) {
		AppGet appGet = new AppGet();
		appGet.appType=appType;
		appGet.platform=platform;
		appGet.architecture=architecture;
		appGet.limit=limit;
		return appGet;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public Integer getCorpId() {
		return corpId;
	}

	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getPlatform() {
		return platform;
	}

	public void setPlatform(Integer platform) {
		this.platform = platform;
	}

	public Integer getArchitecture() {
		return architecture;
	}

	public void setArchitecture(Integer architecture) {
		this.architecture = architecture;
	}

	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public boolean isPaginable() {
		return paginable;
	}

	public void setPaginable(boolean paginable) {
		this.paginable = paginable;
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getAppType() {
		return appType;
	}

	public void setAppType(Integer appType) {
		this.appType = appType;
	}

	public Integer getRoleMaintenanceStatus() {
		return roleMaintenanceStatus;
	}

	public void setRoleMaintenanceStatus(Integer roleMaintenanceStatus) {
		this.roleMaintenanceStatus = roleMaintenanceStatus;
	}

	public Integer getCategory() {
		return category;
	}

	public void setCategory(Integer category) {
		this.category = category;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public Integer getSubscribeId() {
		return subscribeId;
	}

	public void setSubscribeId(Integer subscribeId) {
		this.subscribeId = subscribeId;
	}
}
