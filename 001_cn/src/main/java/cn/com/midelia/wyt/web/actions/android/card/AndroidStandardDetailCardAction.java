/*
 * Builds the JSON business card of another user, found by login name, for mobile clients. It has
 * two variants: a short card that takes company data for corporate users, and a longer personal
 * profile with home address, education and background fields. Each public entry point calls its
 * builder, adds the viewer's own id as myid and sends the JSON. The builders store the looked-up
 * user in the friendInfo field first, and the shared helpers baseInfo and showGroupInfo read that
 * field, so they work only after it is set. Request input arrives through the user_UserName and
 * group setters, and the Spring prototype scope gives each lookup of this controller its own copy
 * of that state.
 */
package cn.com.midelia.wyt.web.actions.android.card;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.util.img.RemoteImage;
import cn.com.midelia.wyt.exceptions.BizException;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserCardInfoBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRemarkBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRoleLevelBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;
import cn.com.midelia.wyt.web.actions.pc.card.StandardDetailCardAction;

import java.text.SimpleDateFormat;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Prototype scope matters because user_UserName, group and friendInfo hold per-request state that
 * a single shared instance would carry from one request into the next.
 */
@Scope("prototype")
@Controller
public class AndroidStandardDetailCardAction extends StandardDetailCardAction {
	private static final long serialVersionUID = 1L;

	@Resource
	IWytUserBiz wytUserBiz;

	@Resource
	private IWytUserRelationsBiz wytUserRelationsBiz;

	@Resource
	IWytUserCardBiz wytUserCardBiz;
	
	@Resource
	IWytUserRemarkBiz wytUserRemarkBiz;
	
	@Autowired
	private IWytUserStateBiz wytUserStateBiz;
	
	@Resource
	IWytUserRoleLevelBiz wytUserRoleLevelBiz;
	
	@Resource
	IConfigUrlBiz configUrlBiz;

	@Resource
	IWytGroupsUserCardInfoBiz wytGroupsUserCardInfoBiz;
	@Resource
	IWytCorpUserBiz corpUserBiz;

	
	/**
	 * Login name of the user whose card is shown; both builders look the user up by it.
	 */
	private String user_UserName;
	
	/**
	 * Set by each builder from user_UserName before any helper runs; baseInfo and showGroupInfo
	 * read it.
	 */
	private WytUser friendInfo;
	/**
	 * showGroupInfo adds group card data only when this is non-null and not 0.
	 */
	private Integer group; //当前分组

	@Override
	public WytUser getFriendInfo() {
		return this.friendInfo;
	}

	@Override
	public String getUser_UserName() {
		return user_UserName;
	}

	@Override
	public void setUser_UserName(String user_UserName) {
		this.user_UserName = user_UserName;
	}
	
	@Override
	public Integer getGroup() {
		return group;
	}
	
	@Override
	public void setGroup(Integer group) {
		this.group = group;
	}
	/**
	 * 安卓展示名片
	 * @return
	 * @throws Exception
	 */
	public String androidShowCardInfo() throws Exception {
		// A BizException thrown by the builder propagates out of this method, so no JSON is sent
		// in that case.
		JSONObject c = this.cardInfoResult();
		// myid is the viewer's own id, added after the builder so it sits next to fid, the id of
		// the user being shown.
		c.put("myid",getCurrentUser().getId());
		return sendJson(c.toString());
	}
	
	/**
	 * Fills the short card in order: relation flags, company or card fields, location and contact
	 * data, birthday, grade, avatar, then base and group info, and finally success.
	 */
	@Override
	public JSONObject cardInfoResult() {
		WytUserCard wuc = null,wcc = null;
		JSONObject result = new JSONObject();
		WytUser user = this.getCurrentUser();
		// Must run first, because every later step and both helpers read friendInfo.
		this.friendInfo = wytUserBiz.getByLoginName(user_UserName);
		
		// An unknown login name aborts with this error code instead of returning a partial card.
		if(this.friendInfo == null){
			throw new BizException(2000300008);
		}
		
		// 我和他的关系
		WytUserRelations relation = wytUserRelationsBiz.getByUserIdOtherId(this.getCurrentUser()
				.getId(), this.getFriendInfo().getId());
		
		// A relation row alone is not enough: a self group id of -2 counts as not a friend. A row
		// with -2 gives isFriend false, and any other id gives true.
		boolean isFriend = (relation != null && !relation.getSelfGroupId().equals(new Integer(-2)));
		
		result.put("addFriendType", this.friendInfo.getAddFriendType());
		result.put("isFriend", isFriend);
		result.put("fid", this.friendInfo.getId());
		
		// Fetches card type 1; a missing card becomes an empty object so that the getter calls
		// below have something to run on.
		WytUserCard ucard = this.wytUserCardBiz.findByUserId(
				this.friendInfo.getId(), 1);
		if (ucard == null)
			ucard = new WytUserCard();
		// For corporate users the six company-facing keys come from the corporation record,
		// otherwise from the personal card, so clients read the same keys either way.
		boolean iscorp = this.corpUserBiz.isCorpUser(this.friendInfo.getId());
		if (iscorp) {
			WytCorpUser users = this.corpUserBiz.getCorpUserByUserId(this.friendInfo.getId());
			WytCorpInfo corpInfo = users.getWytCorpInfo();
			result.put("URL", replace(corpInfo.getURL()));
			result.put("mainProduct", replace(corpInfo.getMainProduct()));
			result.put("introduce", replace(corpInfo.getIntroduce()));
			result.put("address", replace(corpInfo.getAdddress()));
			result.put("corpName", replace(corpInfo.getCorpName()));
			result.put("postcode", replace(corpInfo.getPostcode()));
		} else {
			result.put("URL", replace(ucard.getPersonalHomePage()));
			result.put("mainProduct", replace(ucard.getMainProduct()));
			result.put("introduce", replace(ucard.getIndroduce()));
			result.put("address", replace(ucard.getAddress()));
			result.put("corpName", replace(ucard.getCompany()));
			result.put("postcode", replace(ucard.getPost()));
		}
		
		result.put("emails", replace(ucard.getEmail()));
		
		// 主要经营
		result.put("mainManagement", replace(ucard.getMainProduct()));
		
		// 工作地址
		result.put("district", replace(this.friendInfo.getCurrentAddressDistrict()));
		result.put("city", replace(this.friendInfo.getCurrentAddressCity()));
		result.put("province", replace(this.friendInfo.getCurrentAddressProvince()));
		
		// 真实姓名
		result.put("trueName", replace(ucard.getTrueName()));
		
		// 职位:普通员工，经理，部门经理等
		result.put("duty", replace(ucard.getDuty()));
		
		result.put("branchName", replace(ucard.getBranch()));
		
		// 英文名
		result.put("EnglishName", replace(this.friendInfo.getEnglishName()));
		
		// 手机
		result.put("mobiles", replace(ucard.getMobile()));
		
		// 电话
		result.put("tels", replace(ucard.getTel()));
		
		// 传真
		result.put("faxs", replace(ucard.getFax()));
		
		// 生日
		result.put("birthday", this.getFriendInfo().getGregorianBirth() == null ? "-" : new SimpleDateFormat(
				"yyyy-MM-dd").format(this.getFriendInfo().getGregorianBirth()));
		

		// Stays empty when there is no viewer or the remark lookup returns null, so baseInfo never
		// receives null.
		String remarkName="";
		if(user != null && friendInfo!=null ){
			remarkName = this.wytUserRemarkBiz.getRemarkName(user.getId(), friendInfo.getId());
			if(remarkName==null)
				remarkName="";
		}
			
		WytUserState wytUserState = wytUserStateBiz.get(this.getFriendInfo().getId());
		
		// The role id for the level lookup comes from configuration and falls back to 1 when the
		// key is unset.
		Integer bindRoleId = ConfigurationManager.getInstance().integer("DEFAULT_LEVELUP_BIND_ROLEID", 1);
		WytUserRoleLevel userRoleLevel = wytUserRoleLevelBiz.getUserRoleLevel(this.getFriendInfo().getId(), bindRoleId);
		// gradeIcon is added only when a level with a non-blank icon exists, as Domain plus icon;
		// for example, Domain D and icon /i.png give D/i.png. Otherwise the key is absent.
		if(userRoleLevel!=null){
			String icon = userRoleLevel.getLevel().getRoleLevelIcon();
			if(StringUtils.isNotBlank(icon)){
				String url = ConfigurationManager.getInstance().getString("Domain");
				//用户等级
				result.put("gradeIcon", url+icon);
			}
		}
		
		// Users with no state record get grade 0 and online time 0 rather than missing keys.
		if(wytUserState != null ) {
			result.put("grade", wytUserState.getGrade());
			result.put("onlineTime", wytUserState.getOnlineTime());
		} else {
			result.put("onlineTime", 0);
			result.put("grade", 0);
		}
		
		//如果用户的头像图片不可以访问的话采用默认的
		if(!RemoteImage.isImageCanVisit(this.friendInfo.getHeadFileName())){
			String savePath = configUrlBiz.get("UploadHead").getSavePath();
			String photo = getCurrentURL() + savePath + "/" + this.friendInfo.getSex() + ".jpg";
			result.put("headFile", photo);
		}else{
			result.put("headFile", this.friendInfo.getHeadFileName());
		}
		
		wuc = wytUserCardBiz.findByUserId(friendInfo.getId(),
				1);
		if (wuc == null)
			wuc = new WytUserCard();
		if (wcc == null)
			wcc = new WytUserCard();
		// baseInfo runs after the fields above, so its keys replace any earlier ones with the same
		// name. Group info is added last.
		baseInfo(result, remarkName);
		this.showGroupInfo(result);
		
		// success is reached only when nothing above threw.
		result.put("success",  true);
		return result;
	}

	/**
	 * 安卓展示名片
	 * @return
	 * @throws Exception
	 */
	public String eeCardInfo() throws Exception {
		// Same flow as androidShowCardInfo, but it sends the longer profile built by
		// cardInfoResultEe.
		JSONObject c = this.cardInfoResultEe();
		c.put("myid",getCurrentUser().getId());
		return sendJson(c.toString());
	}
	/**
	 * Builds the longer card. Unlike cardInfoResult it never reads corporation data and always
	 * uses the personal card. It adds home address, login name, age, constellation, blood type,
	 * education and similar fields.
	 */
	public JSONObject cardInfoResultEe() {
		WytUserCard wuc=null,wcc=null;
		JSONObject result = new JSONObject();
		WytUser user = this.getCurrentUser();
		// As in the short card, friendInfo is set first because the helpers at the end depend on
		// it.
		this.friendInfo = wytUserBiz.getByLoginName(user_UserName);
		
		if(this.friendInfo == null){
			throw new BizException(2000300008);
		}
		
		//我和他的关系
		WytUserRelations relation = wytUserRelationsBiz.getByUserIdOtherId(this.getCurrentUser()
				.getId(), this.getFriendInfo().getId());
		
		boolean isFriend = (relation!=null && !relation.getSelfGroupId().equals(new Integer(-2)));

		result.put("addFriendType", this.friendInfo.getAddFriendType());
		result.put("isFriend", isFriend);
		result.put("fid", this.friendInfo.getId());
		
		// Same card type 1 lookup and empty-card fallback as the short card.
		WytUserCard ucard = wytUserCardBiz.findByUserId(this.friendInfo.getId(),1);
		if (ucard == null)
			ucard = new WytUserCard();
		// 邮箱
			result.put("emails", replace(ucard.getEmail()));
		// 工作地址
		result.put("district", replace(this.friendInfo.getCurrentAddressDistrict()));
		result.put("city", replace(this.friendInfo.getCurrentAddressCity()));
		result.put("province", replace(this.friendInfo.getCurrentAddressProvince()));
		// 家庭住址
		result.put("homeProvince", replace(this.friendInfo.getHomeProvince()));
		result.put("homeDistrict", replace(this.friendInfo.getHomeDistrict()));
		result.put("homeCity", replace(this.friendInfo.getHomeCity()));
		// 真实姓名
		result.put("trueName", replace(ucard.getTrueName()));
		// loginNumber is the stored login name of the user matched through user_UserName.
		result.put("loginNumber", replace(this.friendInfo.getLoginName()));
		result.put("age", this.friendInfo.getAge());
		// sex is written here and again by baseInfo with the same value.
		result.put("sex", this.friendInfo.getSex());
		result.put("constellation", replace(this.friendInfo.getConstellation()));
		result.put("bloodType", replace(this.friendInfo.getBloodType()));
		result.put("branchName", replace(ucard.getBranch()));
		result.put("duty", replace(ucard.getDuty()));
		// 英文名
		result.put("EnglishName", replace(this.friendInfo.getEnglishName()));
		// 专业背景
		result.put("professional", replace(ucard.getProfessional()));
		// 学历:(小学，初中，高中，中专，大专，本科，硕士，博士)
		result.put("education", replace(ucard.getEducation()));
		// 个人主页
		result.put("personalHomePage", replace(ucard.getPersonalHomePage()));
		// 电话
		result.put("tel", replace(ucard.getTel()));
		// 毕业院校
		result.put("graduateSchool", replace(ucard.getGraduateSchool()));
		// 所在省份
		result.put("provice", replace(ucard.getProvince()));
		// 自我介绍
		result.put("selfdomName", replace(ucard.getSelfIntro()));
		// 手机
		result.put("mobile", replace(ucard.getMobile()));
		// 邮箱
		result.put("email", replace(ucard.getEmail()));
		// 生日
		result.put("birthday", this.getFriendInfo().getGregorianBirth() == null ? "-" : new SimpleDateFormat(
				"yyyy-MM-dd").format(this.getFriendInfo().getGregorianBirth()));
		
		
		
		
		// Same null-to-empty rule as the short card, so baseInfo always gets a string.
		String remarkName="";
		if(user != null && friendInfo!=null ){
			remarkName = this.wytUserRemarkBiz.getRemarkName(user.getId(), friendInfo.getId());
			if(remarkName==null)
				remarkName="";
		}
		
		WytUserState wytUserState = wytUserStateBiz.get(this.getFriendInfo().getId());

		// Same configured role id with a default of 1 as in the short card.
		Integer bindRoleId = ConfigurationManager.getInstance().integer("DEFAULT_LEVELUP_BIND_ROLEID", 1);
		WytUserRoleLevel userRoleLevel = wytUserRoleLevelBiz.getUserRoleLevel(this.getFriendInfo().getId(), bindRoleId);
		if(userRoleLevel!=null){
			String icon = userRoleLevel.getLevel().getRoleLevelIcon();
			if(StringUtils.isNotBlank(icon)){
				String url = ConfigurationManager.getInstance().getString("Domain");
				//用户等级
				result.put("gradeIcon", url+icon);
			}
		}
		
		// Missing state again yields grade 0 and online time 0.
		if(wytUserState != null) {
			result.put("grade", wytUserState.getGrade());
			result.put("onlineTime", wytUserState.getOnlineTime());
		} else {
			result.put("onlineTime", 0);
			result.put("grade", 0);
		}
		//如果用户的头像图片不可以访问的话采用默认的
		if(!RemoteImage.isImageCanVisit(this.friendInfo.getHeadFileName())){
			// Same default avatar path rule as the short card: save path, slash, sex and .jpg
			// after the current URL.
			String savePath = configUrlBiz.get("UploadHead").getSavePath();
			String photo = getCurrentURL() + savePath + "/" + this.friendInfo.getSex() + ".jpg";
			result.put("headFile", photo);
		}else{
			result.put("headFile", this.friendInfo.getHeadFileName());
		}
		
		wuc = wytUserCardBiz.findByUserId(friendInfo.getId(),
				1);
		if (wuc == null)
			wuc = new WytUserCard();
		if (wcc == null)
			wcc = new WytUserCard();
		// The helpers run last, so base and group keys are added after all profile fields.
		baseInfo(result, remarkName);
		this.showGroupInfo(result);
		
		result.put("success",  true);
		return result;
	}

	/**
	 * Adds a nested gcard object holding the shown user's card inside the current group. A group
	 * of null or 0 means there is no group context and leaves result untouched.
	 */
	private void showGroupInfo(JSONObject result) {
		//群分组信息
		if (group != null && group !=0) {
			// Looks up by the shown user's id and the group id, so friendInfo must already be set.
			WytGroupsUserCardInfo groupCardInfo = wytGroupsUserCardInfoBiz
					.getGroupUserCardInfo(getFriendInfo().getId(), getGroup());
			
			boolean editable = false;
			if(groupCardInfo.isAllowAdminChange())
				editable = true;
			
			JSONObject gcardJ = new JSONObject();
			gcardJ.put("nickName", groupCardInfo.getDisplayName());
			gcardJ.put("sex", groupCardInfo.getSex());
			gcardJ.put("tel", groupCardInfo.getPhone());
			gcardJ.put("email", groupCardInfo.getEmail());
			gcardJ.put("remark", groupCardInfo.getRemark());
			// editable mirrors whether the group card allows an admin to change it.
			gcardJ.put("editable",editable);
			result.put("gcard", gcardJ);
		}
	}

	/**
	 * Writes the keys common to both card variants from friendInfo; the remark passes through
	 * replace like the other text fields.
	 */
	private void baseInfo(JSONObject result, String remarkName) {
		result.put("displayName", this.friendInfo.getDisplayName());
		result.put("remark", replace(remarkName));
		result.put("watchword", replace(this.friendInfo.getWatchword()));
		result.put("sex", this.friendInfo.getSex());
	}
}
