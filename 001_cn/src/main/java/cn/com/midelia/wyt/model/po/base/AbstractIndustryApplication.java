/*
 * Abstract serializable base holding the settings of an industry application: names and images,
 * URLs, type codes, size and position, certificates and a sort value. Six argument constructors
 * fill overlapping subsets of the fields, and the rest are reached only through setters; no method
 * checks or derives any value. Fields set by no constructor (id, configUrl, searchTips, searchUrl,
 * browserIndependent, appCert, sysCert, postUrl, sort) start null or false.
 */
package cn.com.midelia.wyt.model.po.base;

import cn.com.midelia.wyt.model.po.enumtype.AppsPosition;

import java.io.Serializable;

/**
 * 行业应用基类
 */
public abstract class AbstractIndustryApplication implements Serializable {

	/**
	 * Fixed value; changing it makes previously serialized instances unreadable by Java
	 * serialization.
	 */
	private static final long serialVersionUID = 458982323528200115L;

	private Integer id;
	/**
	 * Starts true; only the two constructors that take enable as first argument can set it false
	 * at construction.
	 */
	private boolean enable = true;
	private String industryName;
	private String menuName;
	private String image;
	private String smallImage;
	private String selected;
	private String unSelected;
	private Integer industryType;
	private String url;
	private String version;
	private Integer softwareType;
	private Integer signmethod;
	private String additional;
	private Integer defaultAuthority;
	private Integer doEvents;
	private String imageName;
	private String description;
	private String identityID;
	private boolean disk;
	/**
	 * width and height are Integer and stay null unless one of the four constructors taking disk,
	 * width and height, or the setters, assign them.
	 */
	private Integer width;
	private Integer height;
	/**
	 * Set by every argument constructor, as the last argument or just before smallImage.
	 */
	private AppsPosition position;
	private String configUrl;
	private String searchTips;
	private String searchUrl;
	private boolean browserIndependent;
	private String appCert;
	private String sysCert;
	private String postUrl;
	private Integer sort;

	/**
	 * Leaves every field at its initial value: enable true, everything else null or false.
	 */
	public AbstractIndustryApplication() {
	}

	/**
	 * Base form with seventeen values; smallImage, disk, width and height are left unset and
	 * enable stays true.
	 */
	public AbstractIndustryApplication(String industryName, String menuName, String image, String selected, String unSelected, Integer industryType, String url, String version, Integer softwareType, Integer signmethod, String additional, Integer defaultAuthority, Integer doEvents, String imageName, String description, String identityID, AppsPosition position) {
		this.industryName = industryName;
		this.menuName = menuName;
		this.image = image;
		this.selected = selected;
		this.unSelected = unSelected;
		this.industryType = industryType;
		this.url = url;
		this.version = version;
		this.softwareType = softwareType;
		this.signmethod = signmethod;
		this.additional = additional;
		this.defaultAuthority = defaultAuthority;
		this.doEvents = doEvents;
		this.imageName = imageName;
		this.description = description;
		this.identityID = identityID;
		this.position = position;
	}

	/**
	 * Same as the seventeen-value form, plus smallImage as the final argument.
	 */
	public AbstractIndustryApplication(String industryName, String menuName, String image, String selected, String unSelected, Integer industryType, String url, String version, Integer softwareType, Integer signmethod, String additional, Integer defaultAuthority, Integer doEvents, String imageName, String description, String identityID, AppsPosition position, String smallImage) {
		this.industryName = industryName;
		this.menuName = menuName;
		this.image = image;
		this.selected = selected;
		this.unSelected = unSelected;
		this.industryType = industryType;
		this.url = url;
		this.version = version;
		this.softwareType = softwareType;
		this.signmethod = signmethod;
		this.additional = additional;
		this.defaultAuthority = defaultAuthority;
		this.doEvents = doEvents;
		this.imageName = imageName;
		this.description = description;
		this.identityID = identityID;
		this.position = position;
		this.smallImage = smallImage;
	}

	/**
	 * Inserts disk, width and height between identityID and position; smallImage stays null.
	 */
	public AbstractIndustryApplication(String industryName, String menuName, String image, String selected, String unSelected, Integer industryType, String url, String version, Integer softwareType, Integer signmethod, String additional, Integer defaultAuthority, Integer doEvents, String imageName, String description, String identityID, boolean disk, Integer width, Integer height, AppsPosition position) {
		this.industryName = industryName;
		this.menuName = menuName;
		this.image = image;
		this.selected = selected;
		this.unSelected = unSelected;
		this.industryType = industryType;
		this.url = url;
		this.version = version;
		this.softwareType = softwareType;
		this.signmethod = signmethod;
		this.additional = additional;
		this.defaultAuthority = defaultAuthority;
		this.doEvents = doEvents;
		this.imageName = imageName;
		this.description = description;
		this.identityID = identityID;
		this.disk = disk;
		this.width = width;
		this.height = height;
		this.position = position;
	}

	/**
	 * The disk, width and height form with smallImage appended.
	 */
	public AbstractIndustryApplication(String industryName, String menuName, String image, String selected, String unSelected, Integer industryType, String url, String version, Integer softwareType, Integer signmethod, String additional, Integer defaultAuthority, Integer doEvents, String imageName, String description, String identityID, boolean disk, Integer width, Integer height, AppsPosition position, String smallImage) {
		this.industryName = industryName;
		this.menuName = menuName;
		this.image = image;
		this.selected = selected;
		this.unSelected = unSelected;
		this.industryType = industryType;
		this.url = url;
		this.version = version;
		this.softwareType = softwareType;
		this.signmethod = signmethod;
		this.additional = additional;
		this.defaultAuthority = defaultAuthority;
		this.doEvents = doEvents;
		this.imageName = imageName;
		this.description = description;
		this.identityID = identityID;
		this.disk = disk;
		this.width = width;
		this.height = height;
		this.position = position;
		this.smallImage = smallImage;
	}

	/**
	 * Only this and the next constructor take enable, as the first argument; smallImage stays null
	 * here.
	 */
	public AbstractIndustryApplication(boolean enable, String industryName, String menuName, String image, String selected, String unSelected, Integer industryType, String url, String version, Integer softwareType, Integer signmethod, String additional, Integer defaultAuthority, Integer doEvents, String imageName, String description, String identityID, boolean disk, Integer width, Integer height, AppsPosition position) {
		this.enable = enable;
		this.industryName = industryName;
		this.menuName = menuName;
		this.image = image;
		this.selected = selected;
		this.unSelected = unSelected;
		this.industryType = industryType;
		this.url = url;
		this.version = version;
		this.softwareType = softwareType;
		this.signmethod = signmethod;
		this.additional = additional;
		this.defaultAuthority = defaultAuthority;
		this.doEvents = doEvents;
		this.imageName = imageName;
		this.description = description;
		this.identityID = identityID;
		this.disk = disk;
		this.width = width;
		this.height = height;
		this.position = position;
	}

	/**
	 * Fullest form: every field that any constructor sets, enable and smallImage included.
	 */
	public AbstractIndustryApplication(boolean enable, String industryName, String menuName, String image, String selected, String unSelected, Integer industryType, String url, String version, Integer softwareType, Integer signmethod, String additional, Integer defaultAuthority, Integer doEvents, String imageName, String description, String identityID, boolean disk, Integer width, Integer height, AppsPosition position, String smallImage) {
		this.enable = enable;
		this.industryName = industryName;
		this.menuName = menuName;
		this.image = image;
		this.selected = selected;
		this.unSelected = unSelected;
		this.industryType = industryType;
		this.url = url;
		this.version = version;
		this.softwareType = softwareType;
		this.signmethod = signmethod;
		this.additional = additional;
		this.defaultAuthority = defaultAuthority;
		this.doEvents = doEvents;
		this.imageName = imageName;
		this.description = description;
		this.identityID = identityID;
		this.disk = disk;
		this.width = width;
		this.height = height;
		this.position = position;
		this.smallImage = smallImage;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * No constructor takes id, and no check is made here; a null or repeated id is stored as
	 * given.
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	public boolean isEnable() {
		return enable;
	}

	/**
	 * Apart from two constructors, this is the only way enable becomes false.
	 */
	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getIndustryName() {
		return industryName;
	}

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getSmallImage() {
		return smallImage;
	}

	/**
	 * smallImage is also filled by the three constructors that end with it.
	 */
	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public String getUnSelected() {
		return unSelected;
	}

	public void setUnSelected(String unSelected) {
		this.unSelected = unSelected;
	}

	public Integer getIndustryType() {
		return industryType;
	}

	public void setIndustryType(Integer industryType) {
		this.industryType = industryType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Integer getSoftwareType() {
		return softwareType;
	}

	public void setSoftwareType(Integer softwareType) {
		this.softwareType = softwareType;
	}

	public Integer getSignmethod() {
		return signmethod;
	}

	public void setSignmethod(Integer signmethod) {
		this.signmethod = signmethod;
	}

	public String getAdditional() {
		return additional;
	}

	public void setAdditional(String additional) {
		this.additional = additional;
	}

	public Integer getDefaultAuthority() {
		return defaultAuthority;
	}

	public void setDefaultAuthority(Integer defaultAuthority) {
		this.defaultAuthority = defaultAuthority;
	}

	public Integer getDoEvents() {
		return doEvents;
	}

	public void setDoEvents(Integer doEvents) {
		this.doEvents = doEvents;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIdentityID() {
		return identityID;
	}

	public void setIdentityID(String identityID) {
		this.identityID = identityID;
	}

	public boolean isDisk() {
		return disk;
	}

	/**
	 * disk, width and height are also filled by the four constructors that list them after
	 * identityID.
	 */
	public void setDisk(boolean disk) {
		this.disk = disk;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public AppsPosition getPosition() {
		return position;
	}

	/**
	 * No null check is made, although every argument constructor passes a position in.
	 */
	public void setPosition(AppsPosition position) {
		this.position = position;
	}

	public String getConfigUrl() {
		return configUrl;
	}

	/**
	 * configUrl, searchTips and searchUrl are set by no constructor and start null.
	 */
	public void setConfigUrl(String configUrl) {
		this.configUrl = configUrl;
	}

	public String getSearchTips() {
		return searchTips;
	}

	public void setSearchTips(String searchTips) {
		this.searchTips = searchTips;
	}

	public String getSearchUrl() {
		return searchUrl;
	}

	public void setSearchUrl(String searchUrl) {
		this.searchUrl = searchUrl;
	}

	public boolean isBrowserIndependent() {
		return browserIndependent;
	}

	/**
	 * browserIndependent is set by no constructor and starts false.
	 */
	public void setBrowserIndependent(boolean browserIndependent) {
		this.browserIndependent = browserIndependent;
	}

	public String getAppCert() {
		return appCert;
	}

	/**
	 * appCert and sysCert are set by no constructor and start null.
	 */
	public void setAppCert(String appCert) {
		this.appCert = appCert;
	}

	public String getSysCert() {
		return sysCert;
	}

	public void setSysCert(String sysCert) {
		this.sysCert = sysCert;
	}

	public String getPostUrl() {
		return postUrl;
	}

	/**
	 * postUrl is set by no constructor and starts null.
	 */
	public void setPostUrl(String postUrl) {
		this.postUrl = postUrl;
	}

	public Integer getSort() {
		return sort;
	}

	/**
	 * sort is set by no constructor and starts null.
	 */
	public void setSort(Integer sort) {
		this.sort = sort;
	}
}
