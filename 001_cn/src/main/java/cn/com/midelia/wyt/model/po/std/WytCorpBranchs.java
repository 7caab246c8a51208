/*
 * Holds one branch record of an enterprise: its ids, corp link, parent link, names and codes, the
 * lft/rgt pair, contact details, and lists of role authorities, user authorities and users. A
 * WytCorpBranchsInfo detail object is created with each instance, and setId writes the branch id
 * into it so both carry the same key. setWytCorpInfo copies the corp's id into corpId in the same
 * way. A shared Properties table is loaded once when the class initialises and supplies the text
 * getBranchSName returns when no short name is set.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.commons.ssh.utility.ConfigUtil;
import cn.com.midelia.util.LRValue;
import cn.com.midelia.wyt.model.po.enumtype.BranchType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class WytCorpBranchs implements Serializable {
	private static final long serialVersionUID = 3405781726086579317L;

	// Fields
	private Integer id;
	private Integer corpId;
	private String corpName;//企业名称
	/**
	 * Starts as an empty BranchType rather than null; the seven-argument constructor and
	 * setBranchType replace it with whatever is passed, null included.
	 */
	private BranchType branchType = new BranchType();// 部门类型
	private WytCorpInfo wytCorpInfo;
	private String branchName;
	private Long position;
	/**
	 * Defaults to 0 only for the no-argument constructor; every other constructor overwrites it
	 * with its parentId argument, which may be null.
	 */
	private Integer parentId = 0;
	private Integer tbid;
	private String parentBranchName;
	private Integer orginalParentId;
	private String branchCode;
	private String branchSName;

	private Integer orginalParentBizId;

	/**
	 * Defaults to true; only the seven-argument constructor sets it to false, and setLeaf can
	 * change it afterwards.
	 */
	private boolean isLeaf = true;
	private String telPhone;
	private String address;

	/**
	 * Created eagerly because setId writes into it without a null check, so it must be non-null
	 * whenever setId is called.
	 */
	private WytCorpBranchsInfo wytCorpBranchsInfo = new WytCorpBranchsInfo();

	/**
	 * lft and rgt start at 0 and are normally written together through one of the setLRValue
	 * overloads.
	 */
	private Long lft = 0L;
	private Long rgt = 0L;

	/**
	 * Each list starts empty so the getters return a usable list by default; the full constructor
	 * and the setters store the given list reference itself, so later changes by the caller show
	 * through here.
	 */
	private List<WytCorpBranchAuthorityByRole> wytCorpBranchAuthorityByRoles = new ArrayList<WytCorpBranchAuthorityByRole>();
	private List<WytCorpBranchAuthorityByUser> wytCorpBranchAuthorityByUsers = new ArrayList<WytCorpBranchAuthorityByUser>();
	private List<WytCorpUser> wytCorpUsers = new ArrayList<WytCorpUser>();
	private static Properties p = null;
	static {
		// Loaded once at class initialisation from a classpath or jar resource; if the load
		// succeeds but the file lacks the po.WytCorpBranchs.NO key, getProperty returns null and
		// so does getBranchSName for a blank name.
		try {
			p = ConfigUtil.getPropertiesForClassPathOrJarFile("cn/com/midelia/wyt/model/po/std/Constant.properties");
		} catch (Exception e) {
			// Any exception, not only a missing file, lands here; the replacement table holds just
			// the one key that getBranchSName reads.
			p = new Properties();
			p.put("po.WytCorpBranchs.NO", "无");
		}
	}

	// Constructors

	public WytCorpBranchs(Integer corpId, BranchType branchType, String branchName, Long position, Integer parentId,
			String branchCode, String branchSName) {
		// Takes a raw corpId rather than a WytCorpInfo, so wytCorpInfo stays null; unlike the
		// other constructors it also marks the branch as not a leaf.
		this.corpId = corpId;
		this.branchType = branchType;
		this.branchName = branchName;
		this.position = position;
		this.parentId = parentId;
		this.branchCode = branchCode;
		this.branchSName = branchSName;
		isLeaf = false;
	}

	/** default constructor */
	public WytCorpBranchs() {
	}

	/** persistent constructor */
	public WytCorpBranchs(WytCorpInfo wytCorpInfo, String branchName, Long position, Integer parentId) {
		// Assigns wytCorpInfo directly, so corpId is not derived from it as setWytCorpInfo would
		// do; corpId stays null here.
		this.wytCorpInfo = wytCorpInfo;
		this.branchName = branchName;
		this.position = position;
		this.parentId = parentId;
	}

	/** full constructor */
	public WytCorpBranchs(WytCorpInfo wytCorpInfo, String branchName, Long position, Integer parentId,
			List<WytCorpBranchAuthorityByRole> wytCorpBranchAuthorityByRoles,
			List<WytCorpBranchAuthorityByUser> wytCorpBranchAuthorityByUsers, List<WytCorpUser> wytCorpUsers) {
		this.wytCorpInfo = wytCorpInfo;
		this.branchName = branchName;
		this.position = position;
		this.parentId = parentId;
		this.wytCorpBranchAuthorityByRoles = wytCorpBranchAuthorityByRoles;
		this.wytCorpBranchAuthorityByUsers = wytCorpBranchAuthorityByUsers;
		this.wytCorpUsers = wytCorpUsers;
	}

	// Property accessors

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
		// Mirrors the id into the detail object; for example setId(12) leaves both getId() and
		// getWytCorpBranchsInfo().getId() at 12.
		wytCorpBranchsInfo.setId(id);
	}

	public WytCorpInfo getWytCorpInfo() {
		return this.wytCorpInfo;
	}

	public void setWytCorpInfo(WytCorpInfo wytCorpInfo) {
		// corpId is updated only for a non-null corp; passing null clears the association but
		// leaves the previous corpId in place.
		if (wytCorpInfo != null)
			setCorpId(wytCorpInfo.getId());
		this.wytCorpInfo = wytCorpInfo;
	}

	public String getBranchName() {
		return this.branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public Long getPosition() {
		return this.position;
	}

	public void setPosition(Long position) {
		this.position = position;
	}

	public Integer getParentId() {
		return this.parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public List<WytCorpBranchAuthorityByRole> getWytCorpBranchAuthorityByRoles() {
		return this.wytCorpBranchAuthorityByRoles;
	}

	public void setWytCorpBranchAuthorityByRoles(List<WytCorpBranchAuthorityByRole> wytCorpBranchAuthorityByRoles) {
		this.wytCorpBranchAuthorityByRoles = wytCorpBranchAuthorityByRoles;
	}

	public List<WytCorpBranchAuthorityByUser> getWytCorpBranchAuthorityByUsers() {
		return this.wytCorpBranchAuthorityByUsers;
	}

	public void setWytCorpBranchAuthorityByUsers(List<WytCorpBranchAuthorityByUser> wytCorpBranchAuthorityByUsers) {
		this.wytCorpBranchAuthorityByUsers = wytCorpBranchAuthorityByUsers;
	}

	public List<WytCorpUser> getWytCorpUsers() {
		return this.wytCorpUsers;
	}

	public void setWytCorpUsers(List<WytCorpUser> wytCorpUsers) {
		this.wytCorpUsers = wytCorpUsers;
	}

	public Integer getCorpId() {
		return corpId;
	}

	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
	}

	public BranchType getBranchType() {
		return branchType;
	}

	public void setBranchType(BranchType branchType) {
		this.branchType = branchType;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getParentBranchName() {
		return parentBranchName;
	}

	public void setParentBranchName(String parentBranchName) {
		this.parentBranchName = parentBranchName;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getBranchSName() {
		// isBlank treats null, the empty string and whitespace-only strings alike, so a short name
		// of "  " also yields the configured fallback text instead of the spaces.
		if (StringUtils.isBlank(branchSName))
			return p.getProperty("po.WytCorpBranchs.NO");
		return branchSName;
	}

	public void setBranchSName(String branchSName) {
		this.branchSName = branchSName;
	}

	public Integer getOrginalParentId() {
		return orginalParentId;
	}

	public void setOrginalParentId(Integer orginalParentId) {
		this.orginalParentId = orginalParentId;
	}

	public Integer getOrginalParentBizId() {
		return orginalParentBizId;
	}

	public void setOrginalParentBizId(Integer orginalParentBizId) {
		this.orginalParentBizId = orginalParentBizId;
	}

	public Integer getTbid() {
		return tbid;
	}

	public void setTbid(Integer tbid) {
		this.tbid = tbid;
	}

	public boolean isLeaf() {
		return isLeaf;
	}

	public void setLeaf(boolean isLeaf) {
		this.isLeaf = isLeaf;
	}

	public Long getLft() {
		return lft;
	}

	public void setLft(Long lft) {
		this.lft = lft;
	}

	public Long getRgt() {
		return rgt;
	}

	public void setRgt(Long rgt) {
		this.rgt = rgt;
	}

	public void setLRValue(LRValue value) {
		// Copies both bounds from the given LRValue, which must not be null.
		lft = value.getLft();
		rgt = value.getRgt();
	}

	public void setLRValue(Long lft, Long rgt) {
		this.lft = lft;
		this.rgt = rgt;
	}

	public WytCorpBranchsInfo getWytCorpBranchsInfo() {
		return wytCorpBranchsInfo;
	}

	public void setWytCorpBranchsInfo(WytCorpBranchsInfo wytCorpBranchsInfo) {
		this.wytCorpBranchsInfo = wytCorpBranchsInfo;
	}

	public String getTelPhone() {
		return telPhone;
	}

	public void setTelPhone(String telPhone) {
		this.telPhone = telPhone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
