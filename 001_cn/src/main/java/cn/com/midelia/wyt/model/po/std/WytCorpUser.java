/*
 * Models a user's membership in a corporation branch. It is keyed by a WytCorpUserId built from a
 * branch id and a user id, and carries copies of the user's login name, names and sex. It also
 * holds pinyin forms of the true and display names, computed with PinYin. The branch, corporation
 * and user references start as fresh placeholder objects, so the constructors and clone only need
 * to set their ids. The full-form pinyin setters cap long values, while the head-character setters
 * store input unchanged.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.util.PinYin;

import java.io.Serializable;

/**
 * WytCorpUser entity.
 * 
 */
public class WytCorpUser implements Serializable {

	private static final long serialVersionUID = -3551526128902322942L;

	// Fields

	private WytCorpUserId id;
	/**
	 * Eager placeholders let the constructors call setId on these objects without null checks. The
	 * four-argument constructor replaces all three with the caller's references.
	 */
	private WytCorpBranchs wytCorpBranchs = new WytCorpBranchs();
	private WytCorpInfo wytCorpInfo = new WytCorpInfo();
	private WytUser wytUser = new WytUser();
	private Long position;
	private Integer tuid;
	private String trueName;
	/**
	 * The empty-string defaults mean the pinyin getters return "" rather than null until a
	 * constructor or setter fills them.
	 */
	private String trueNamePinYin = "";
	private String trueNamePinYinSimple = "";
	private String loginName;
	private String displayName;
	private String displayNamePinYin = "";
	private String displayNamePinYinSimple = "";
	private Integer sex;
	private Integer cardSex;
	
	/**
	 * @return the loginName
	 */
	public String getLoginName() {
		return loginName;
	}

	/**
	 * @param loginName the loginName to set
	 */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * @return the trueName
	 */
	public String getTrueName() {
		return trueName;
	}

	/**
	 * @param trueName the trueName to set
	 */
	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @return the sex
	 */
	public Integer getSex() {
		return sex;
	}

	/**
	 * @param sex the sex to set
	 */
	public void setSex(Integer sex) {
		this.sex = sex;
	}

	/**
	 * @return the cardSex
	 */
	public Integer getCardSex() {
		return cardSex;
	}

	/**
	 * @param cardSex the cardSex to set
	 */
	public void setCardSex(Integer cardSex) {
		this.cardSex = cardSex;
	}

	/**
	 * @return the tuid
	 */
	public Integer getTuid() {
		return tuid;
	}

	/**
	 * @param tuid the tuid to set
	 */
	public void setTuid(Integer tuid) {
		this.tuid = tuid;
	}

	// Constructors

	@Override
	public WytCorpUser clone(){
		WytCorpUser corpUser = new WytCorpUser();
		// A new key object is created so the copy and the original never share a mutable key.
		corpUser.setId(new WytCorpUserId(this.id.getBranchId(), this.id.getUserId()));
		// The branch id is taken from the key, not from this.wytCorpBranchs, so the two stay
		// consistent in the copy even if they differ in the original.
		corpUser.getWytCorpBranchs().setId(id.getBranchId());
		corpUser.wytCorpInfo.setId(getWytCorpInfo().getId());
		corpUser.wytUser.setId(getId().getUserId());
		corpUser.position = getPosition();
		corpUser.tuid = getTuid();
		corpUser.trueName = getTrueName();
		corpUser.loginName = getLoginName();
		corpUser.displayName = getDisplayName();
		corpUser.sex = getSex();
		corpUser.cardSex = getCardSex();
		// Pinyin is recomputed from the copied names instead of copied, so values set directly
		// through the pinyin setters are not preserved.
		corpUser.setTrueNamePinYin(PinYin.getPinYin(getTrueName()));
		corpUser.setTrueNamePinYinSimple(PinYin.getPinYinHeadChar(getTrueName()));
		corpUser.setDisplayNamePinYin(PinYin.getPinYin(getDisplayName()));
		corpUser.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(getDisplayName()));
		return corpUser;
	}

	/** default constructor */
	public WytCorpUser() {
	}

	public WytCorpUser(Integer corpId, Integer branchId) {
		// The user id in the key is 0, no WytUser id is set, and the names and pinyin fields stay
		// at their defaults.
		this.id = new WytCorpUserId(branchId, 0);
		wytCorpBranchs.setId(branchId);
		wytCorpInfo.setId(corpId);
	}

	public WytCorpUser(Integer corpId, Integer branchId, WytUser user,
			Long position) {
		// user must be non-null; its id becomes both the key's user id and the WytUser
		// placeholder's id.
		this.id = new WytCorpUserId(branchId, user.getId());
		this.position = position;
		wytCorpBranchs.setId(branchId);
		wytCorpInfo.setId(corpId);
		loginName = user.getDisplayAccount();
		displayName = user.getDisplayName();
		sex = user.getSex();
		wytUser.setId(user.getId());
		cardSex = user.getSex();
		// trueName is filled from the display name and cardSex from sex, so all four start equal
		// to the user's values.
		trueName = user.getDisplayName();
		this.setTrueNamePinYin(PinYin.getPinYin(getTrueName()));
		this.setTrueNamePinYinSimple(PinYin.getPinYinHeadChar(getTrueName()));
		this.setDisplayNamePinYin(PinYin.getPinYin(user.getDisplayName()));
		this.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(user.getDisplayName()));
	}

	public WytCorpUser(WytCorpUserId id, WytCorpBranchs wytCorpBranchs,
			WytCorpInfo wytCorpInfo, WytUser wytUser, Long position) {
		// Stores the given references as is; the names stay null and the pinyin fields stay "".
		this.id = id;
		this.wytCorpBranchs = wytCorpBranchs;
		this.wytCorpInfo = wytCorpInfo;
		this.wytUser = wytUser;
		this.position = position;
	}

	// Property accessors

	public WytCorpUserId getId() {
		return this.id;
	}

	public void setId(WytCorpUserId id) {
		this.id = id;
	}
	
	
	public WytCorpBranchs getWytCorpBranchs() {
		return this.wytCorpBranchs;
	}

	public void setWytCorpBranchs(WytCorpBranchs wytCorpBranchs) {
		this.wytCorpBranchs = wytCorpBranchs;
	}

	
	public WytCorpInfo getWytCorpInfo() {
		return this.wytCorpInfo;
	}

	public void setWytCorpInfo(WytCorpInfo wytCorpInfo) {
		this.wytCorpInfo = wytCorpInfo;
	}

	
	public WytUser getWytUser() {
		return this.wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}

	
	/**
	 * @return the position
	 */
	public Long getPosition() {
		return position;
	}

	/**
	 * @param position the position to set
	 */
	public void setPosition(Long position) {
		this.position = position;
	}

	public String getTrueNamePinYin() {
		return trueNamePinYin;
	}

	public void setTrueNamePinYin(String trueNamePinYin) {
		this.trueNamePinYin = trueNamePinYin;
		// Only values longer than 40 characters are shortened, and then to their first 38. For
		// example, a 45-character value becomes 38 characters, while 39- or 40-character values
		// are kept whole. Null passes through unchanged.
		if(this.trueNamePinYin!=null && this.trueNamePinYin.length()>40)
			this.trueNamePinYin = this.trueNamePinYin.substring(0,38);
	}

	public String getTrueNamePinYinSimple() {
		return trueNamePinYinSimple;
	}

	public void setTrueNamePinYinSimple(String trueNamePinYinSimple) {
		// Unlike the full-form setter, no length cap is applied here.
		this.trueNamePinYinSimple = trueNamePinYinSimple;
	}

	public String getDisplayNamePinYin() {
		return displayNamePinYin;
	}

	public void setDisplayNamePinYin(String displayNamePinYin) {
		this.displayNamePinYin = displayNamePinYin;
		if(this.displayNamePinYin!=null && this.displayNamePinYin.length()>40)
			this.displayNamePinYin = this.displayNamePinYin.substring(0,38);
	}

	public String getDisplayNamePinYinSimple() {
		return displayNamePinYinSimple;
	}

	public void setDisplayNamePinYinSimple(String displayNamePinYinSimple) {
		this.displayNamePinYinSimple = displayNamePinYinSimple;
	}

}
