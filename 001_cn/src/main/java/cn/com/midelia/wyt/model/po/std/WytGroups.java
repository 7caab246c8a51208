/*
 * Holds one group's profile and related records so they can be serialized and passed around as one
 * object: owner, caption, notice, intro, join-validation setting, type, capacity level, display
 * and chat-log settings, sort keys, and the lists of members, messages, message logs and
 * validation entries. The getters for category type, owner and level create an empty object when
 * the field is null, so callers can chain a setId call without checking first. setInfoToOther
 * copies the scalar settings into another instance, and for type, owner and level it copies only
 * their ids. getPassword turns a missing password into an empty string.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.wyt.model.po.enumtype.GroupType;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class WytGroups implements Serializable {

	private static final long serialVersionUID = -4406072163900671527L;
	
	private Integer id;
	
	private String logo;
	
	/**
	 * Created up front so a fresh group already has a type object whose id can be set.
	 * getWytGroupsType recreates it if a setter later stores null.
	 */
	private WytGroupsType wytGroupsType = new WytGroupsType();
	
	/* 群创建者 */
	private WytUser wytUser;
	
	/* 群标题 */
	private String teamCaption;
	
	/* 群公告*/
	private String teamCallBoard;

	/* 群简介*/
	private String teamIntro; 

	/**  群加入验证类型
				1：验证消息
			(0): 自由群
			(1): 验证群
	 */
	private Integer teamValidate;
	
	/**
	 * 群的类型。<br>
	 * 
	 * @see GroupType
	 */
	private GroupType type = GroupType.getNormalGroup();
	
	/**
	 * 群标识，以英文逗号","分隔
	 */
	private String tags;
	
	/**
	 * 备注
	 */
	private String remark;
	private Integer parentTypeId;
	/**
	 * Starts false and changes only through the setter or when setInfoToOther copies it in.
	 */
	private boolean allowAnonymousAccess = false;

	/**
	 * 群的容量级别。<br>
	 * 对于IM群，它的级别也对应的是群的人数上限。
	 */
	private WytGroupsLevel wytGroupsLevel = new WytGroupsLevel();
	
	/**
	 * 群的成员列表
	 */
	private List<WytGroupsUser> wytGroupsUsers = new ArrayList<WytGroupsUser>();
	
	/**
	 * 群消息（不对应IM群）
	 */
	private List<WytGroupMessages> wytGroupMessages = new ArrayList<WytGroupMessages>();
	
	/**
	 * 群消息日志（不对应IM群）
	 */
	private List<WytGroupMessageLogs> wytGroupMessageLogs = new ArrayList<WytGroupMessageLogs>();
	
	/**
	 * 群验证消息（不对应IM群）
	 */
	private List<WytGroupValidateMessage> wytGroupValidateMessages = new ArrayList<WytGroupValidateMessage>();

	/**
	 * 群验证列表
	 */
	private List<WytGroupsValidate> wytGroupsValidates = new ArrayList<WytGroupsValidate>();
	

	private Boolean groupIsPublic;
	private String groupHeadUrl;
	private String password;
	/**
	 * These flags are boxed, so the setters can store null even though they start as true and
	 * false. setInfoToOther copies whatever is held, null included.
	 */
	private Boolean groupIsPass = true;
	private Boolean isSysCustomer = false;
	/**
	 * The chat-log fields below are primitives, so an unset one reads as false or 0 rather than
	 * null.
	 */
	private boolean chatLogsPublic;
	private int chatLogsPublicLevel;
	private String chatLogsDefaultViewStr;
	private String chatLogsDefaultViewPicMd5Code;
	private int chatLogsViewLevel;
	private String groupNumber;
	/**
	 * The three sort keys start at 0 and are plain ints, so ordering by them never meets null.
	 */
	private int typeSort=0;
	private int marketSort=0;
	private int provinceSort=0;
	private String pinyinName;
	
	/**
	 * Set from the clock when the object is constructed and kept until setRegisteredTime replaces
	 * it. setInfoToOther leaves the target's own value untouched.
	 */
	private Timestamp registeredTime= new Timestamp(System.currentTimeMillis());
	
	public Timestamp getRegisteredTime()
	{
		return this.registeredTime;
	}
	
	public void setRegisteredTime(Timestamp registeredTime)
	{
		this.registeredTime = registeredTime;
	}	
	
	public String getPinyinName()
	{
		return this.pinyinName;
	}
	
	public void setPinyinName(String pinyinName)
	{
		this.pinyinName = pinyinName;
	}	
	
	public int getTypeSort() {
		return typeSort;
	}

	public void setTypeSort(int typeSort) {
		this.typeSort = typeSort;
	}

	public int getMarketSort() {
		return marketSort;
	}

	public void setMarketSort(int marketSort) {
		this.marketSort = marketSort;
	}

	public int getProvinceSort() {
		return provinceSort;
	}

	public void setProvinceSort(int provinceSort) {
		this.provinceSort = provinceSort;
	}

	public String getGroupNumber()
	{
		return this.groupNumber;
	}
	
	public void setGroupNumber(String groupNumber)
	{
		this.groupNumber = groupNumber;
	}
	
	public Boolean getIsSysCustomer() {
		return isSysCustomer;
	}

	public void setIsSysCustomer(Boolean isSysCustomer) {
		this.isSysCustomer = isSysCustomer;
	}
	
	
	public Boolean getGroupIsPass() {
		return groupIsPass;
	}

	
	public void setGroupIsPass(Boolean groupIsPass) {
		this.groupIsPass = groupIsPass;
	}
	

	/**
	 * Other fields keep their initializers: the owner stays null until set, while type, level and
	 * the lists start non-null.
	 */
	public WytGroups() {
		this.teamValidate = 1; // 默认需要验证0(不用验证)
	}

	/**
	 * Takes teamValidate as given with no default, so a null stays null here, unlike in the
	 * no-argument constructor. A null type or owner is tolerated because their getters create
	 * empty ones.
	 */
	public WytGroups(WytGroupsType wytGroupsType, WytUser wytUser, String teamCaption, Integer teamValidate) {
		this.wytGroupsType = wytGroupsType;
		this.wytUser = wytUser;
		this.teamCaption = teamCaption;
		this.teamValidate = teamValidate;
	}

	/**
	 * Stores the member list reference it is given, so later changes the caller makes to that list
	 * show in this group. Passing null leaves the member list null.
	 */
	public WytGroups(Integer id, WytGroupsType wytGroupsType, WytUser wytUser, String teamCaption, String teamCallBoard,
			String teamIntro, Integer teamValidate, String url, List<WytGroupsUser> wytGroupsUsers) {
		this.id = id;
		this.wytGroupsType = wytGroupsType;
		this.wytUser = wytUser;
		this.teamCaption = teamCaption;
		this.teamCallBoard = teamCallBoard;
		this.teamIntro = teamIntro;
		this.teamValidate = teamValidate;
		this.wytGroupsUsers = wytGroupsUsers;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
	public void setParentTypeId(Integer parentTypeId) {
		this.parentTypeId = parentTypeId;
	}

	public Integer getParentTypeId() {
		return this.parentTypeId;
	}
	
	/**
	 * Never returns null: a missing type is replaced by an empty one, which is then kept in the
	 * field.
	 */
	public WytGroupsType getWytGroupsType() {
		if (this.wytGroupsType == null) {
			this.wytGroupsType = new WytGroupsType();
		}
		return this.wytGroupsType;
	}

	public void setWytGroupsType(WytGroupsType wytGroupsType) {
		this.wytGroupsType = wytGroupsType;
	}

	/**
	 * wytUser has no initializer, so on a default-constructed group the first call here creates
	 * and keeps an empty user. Later calls return that same object.
	 */
	public WytUser getWytUser() {
		if (this.wytUser == null) {
			this.wytUser = new WytUser();
		}
		return wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}

	public String getTeamCaption() {
		return teamCaption;
	}

	public void setTeamCaption(String teamCaption) {
		this.teamCaption = teamCaption;
	}

	public String getTeamCallBoard() {
		return teamCallBoard;
	}

	public void setTeamCallBoard(String teamCallBoard) {
		this.teamCallBoard = teamCallBoard;
	}

	public String getTeamIntro() {
		return teamIntro;
	}

	public void setTeamIntro(String teamIntro) {
		this.teamIntro = teamIntro;
	}

	public Integer getTeamValidate() {
		return teamValidate;
	}

	public void setTeamValidate(Integer teamValidate) {
		this.teamValidate = teamValidate;
	}

	/**
	 * Returns the live list, so adding or removing entries changes this group's members directly.
	 */
	public List<WytGroupsUser> getWytGroupsUsers() {
		return wytGroupsUsers;
	}

	public void setWytGroupsUsers(List<WytGroupsUser> wytGroupsUsers) {
		this.wytGroupsUsers = wytGroupsUsers;
	}

	/**
	 * @return the type
	 */
	public GroupType getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(GroupType type) {
		this.type = type;
	}


	public List<WytGroupMessages> getWytGroupMessages() {
		return wytGroupMessages;
	}

	public void setWytGroupMessages(List<WytGroupMessages> wytGroupMessages) {
		this.wytGroupMessages = wytGroupMessages;
	}

	public List<WytGroupMessageLogs> getWytGroupMessageLogs() {
		return wytGroupMessageLogs;
	}

	public void setWytGroupMessageLogs(List<WytGroupMessageLogs> wytGroupMessageLogs) {
		this.wytGroupMessageLogs = wytGroupMessageLogs;
	}

	/**
	 * @return the wytGroupsLevel
	 */
	public WytGroupsLevel getWytGroupsLevel() {
		// Like the type getter, this swaps a null level for a new empty one and keeps it.
		if (this.wytGroupsLevel == null) {
			this.wytGroupsLevel = new WytGroupsLevel();
		}
		return this.wytGroupsLevel;
	}

	/**
	 * @param wytGroupsLevel the wytGroupsLevel to set
	 */
	public void setWytGroupsLevel(WytGroupsLevel wytGroupsLevel) {
		this.wytGroupsLevel = wytGroupsLevel;
	}

	public List<WytGroupsValidate> getWytGroupsValidates() {
		return wytGroupsValidates;
	}

	public void setWytGroupsValidates(List<WytGroupsValidate> wytGroupsValidates) {
		this.wytGroupsValidates = wytGroupsValidates;
	}

	public List<WytGroupValidateMessage> getWytGroupValidateMessages() {
		return wytGroupValidateMessages;
	}

	public void setWytGroupValidateMessages(List<WytGroupValidateMessage> wytGroupValidateMessages) {
		this.wytGroupValidateMessages = wytGroupValidateMessages;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @return tags
	 */
	public String getTags() {
		return this.tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public boolean isAllowAnonymousAccess() {
		return allowAnonymousAccess;
	}

	public void setAllowAnonymousAccess(boolean allowAnonymousAccess) {
		this.allowAnonymousAccess = allowAnonymousAccess;
	}

	public Boolean getGroupIsPublic() {
		return groupIsPublic;
	}

	public void setGroupIsPublic(Boolean groupIsPublic) {
		this.groupIsPublic = groupIsPublic;
	}

	public String getGroupHeadUrl() {
		return groupHeadUrl;
	}

	public void setGroupHeadUrl(String groupHeadUrl) {
		this.groupHeadUrl = groupHeadUrl;
	}
	

	public String getChatLogsDefaultViewStr() {
		return chatLogsDefaultViewStr;
	}
	
	public void setChatLogsDefaultViewStr(String chatLogsDefaultViewStr) {
		this.chatLogsDefaultViewStr = chatLogsDefaultViewStr;
	}
	
	public String getChatLogsDefaultViewPicMd5Code() {
		return chatLogsDefaultViewPicMd5Code;
	}
	
	public void setChatLogsDefaultViewPicMd5Code(
			String chatLogsDefaultViewPicMd5Code) {
		this.chatLogsDefaultViewPicMd5Code = chatLogsDefaultViewPicMd5Code;
	}
	
	public int getChatLogsViewLevel() {
		return chatLogsViewLevel;
	}
	
	public void setChatLogsViewLevel(int chatLogsViewLevel) {
		this.chatLogsViewLevel = chatLogsViewLevel;
	}
	
	/**
	 * Copies this group's settings into the given instance, which must not be null. The member,
	 * message, log and validation lists and registeredTime are not copied, so the target keeps its
	 * own.
	 */
	public void setInfoToOther(WytGroups wytGroups){
		wytGroups.setId(this.id);
		wytGroups.setLogo(this.logo);
		// Level, type and owner ids are read from this object's fields directly, not through the
		// lazy getters, so all three must be non-null here. On the target side the getters supply
		// empty objects when needed, and only the id is written into them.
		wytGroups.getWytGroupsLevel().setId(this.wytGroupsLevel.getId());
		wytGroups.getWytGroupsType().setId(this.wytGroupsType.getId());
		wytGroups.getWytUser().setId(this.wytUser.getId());
		wytGroups.setTeamCaption(this.teamCaption);
		wytGroups.setTeamCallBoard(this.teamCallBoard);
		wytGroups.setTeamIntro(this.teamIntro);
		wytGroups.setTeamValidate(this.teamValidate);
		wytGroups.setType(this.type);
		wytGroups.setTags(this.tags);
		wytGroups.setRemark(this.remark);
		wytGroups.setAllowAnonymousAccess(this.allowAnonymousAccess);
		wytGroups.setGroupIsPublic(this.groupIsPublic);
		wytGroups.setGroupHeadUrl(this.groupHeadUrl);
		wytGroups.setParentTypeId(this.parentTypeId);	
		// Copies the raw field rather than calling getPassword, so a null password stays null in
		// the target instead of becoming an empty string.
		wytGroups.setPassword(this.password);	
		wytGroups.setGroupIsPass(this.groupIsPass);
		wytGroups.setIsSysCustomer(this.isSysCustomer);
		wytGroups.setChatLogsPublic(this.chatLogsPublic);	
		wytGroups.setChatLogsPublicLevel(this.chatLogsPublicLevel);
		wytGroups.setChatLogsDefaultViewStr(this.chatLogsDefaultViewStr);
		wytGroups.setChatLogsDefaultViewPicMd5Code(this.chatLogsDefaultViewPicMd5Code);
		wytGroups.setChatLogsViewLevel(this.chatLogsViewLevel);
		wytGroups.setGroupNumber(this.groupNumber);
		wytGroups.setTypeSort(this.typeSort);
		wytGroups.setMarketSort(this.marketSort);
		wytGroups.setProvinceSort(this.provinceSort);
		wytGroups.setPinyinName(this.pinyinName);
	}

	/**
	 * Callers never see null: an unset password comes back as an empty string.
	 */
	public String getPassword() {
		if(this.password==null)
		    return "";
		else return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isChatLogsPublic() {
		return chatLogsPublic;
	}

	public void setChatLogsPublic(boolean chatLogsPublic) {
		this.chatLogsPublic = chatLogsPublic;
	}

	public int getChatLogsPublicLevel() {
		return chatLogsPublicLevel;
	}

	public void setChatLogsPublicLevel(int chatLogsPublicLevel) {
		this.chatLogsPublicLevel = chatLogsPublicLevel;
	}
}
