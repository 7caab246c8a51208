/*
 * Builds the JSON profile card shown when the current user opens another user's details, and reads
 * or updates that user's card inside one group. cardInfoResult finds the target user from fid or
 * the login name, which may carry an id after "|". If the viewer may see it, it also loads the
 * work card, type 2. It always loads the personal card, type 1, then fills one result through
 * workInfo, baseInfo, lifeInfo and showGroupInfo. Every entry method assigns friendInfo before the
 * helpers read it. Per-field visibility goes through isCanView, and blank text becomes "-" through
 * replace.
 */
package cn.com.midelia.wyt.web.actions.pc.card;

import cn.com.midelia.commons.plugin.PluginManager;
import cn.com.midelia.commons.plugin.std.IUserGradeConverterPlugin;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.util.img.RemoteImage;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchAuthorityByRoleBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchAuthorityByUserBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserRoleBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserCardInfoBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserId;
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

import java.text.SimpleDateFormat;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Request values arrive through the public setters. friendInfo is shared between an entry method
 * and the helpers it calls, so helpers must only run after it has been assigned.
 */
public class StandardDetailCardAction extends AbstractCardAction {

    private static final long serialVersionUID = 1L;
    @Resource
    IWytUserBiz wytUserBiz;
    @Resource
    IWytUserRemarkBiz wytUserRemarkBiz;

    @Resource
    IWytCorpInfoBiz wytCorpInfoBiz;
    @Resource
    IWytCorpBranchAuthorityByRoleBiz wytCorpBranchAuthorityByRoleBiz;
    @Resource
    IWytCorpBranchAuthorityByUserBiz wytCorpBranchAuthorityByUserBiz;
    @Resource
    IWytCorpUserRoleBiz wytCorpUserRoleBiz;
    @Resource
    IWytCorpUserBiz wytCorpUserBiz;
    @Resource
    IWytGroupsUserCardInfoBiz wytGroupsUserCardInfoBiz;
    @Resource
    IWytUserCardBiz wytUserCardBiz;
    @Resource
    IWytUserRelationsBiz wytUserRelationsBiz;
    @Autowired
    private IWytUserStateBiz wytUserStateBiz;
    /**
     * Login name of the user to show. In cardInfoResult it may also carry the numeric id after a
     * "|".
     */
    private String user_UserName;


    /**
     * Target user of the current call. It is never null-checked inside the helpers, so
     * cardInfoResult returns early when the lookup fails.
     */
    private WytUser friendInfo;
    /**
     * Read by modifyGroupCardInfo as the source of the new group card values and filled through
     * setWuc. cardInfoResult declares a local of the same name, so this field is not touched
     * there.
     */
    private WytUserCard wuc;
    /**
     * Group id. Null or 0 means no group card is added by showGroupInfo.
     */
    private Integer group;//是否从群成员列表中查询用户信息
    /**
     * Placeholder written into the JSON in place of blank text and missing dates.
     */
    protected static final String NONE = "-";
    @Resource
    private IWytGroupsUserBiz wytGroupsUserBiz;

    protected boolean isFriend;

    public WytUser getFriendInfo() {
        return friendInfo;
    }

    public WytUserCard getWuc() {
        return wuc;
    }

    public String getUser_UserName() {
        return user_UserName;
    }

    public void setUser_UserName(String user_UserName) {
        this.user_UserName = user_UserName;
    }

    public Integer getGroup() {
        return group;
    }

    public void setGroup(Integer group) {
        this.group = group;
    }

    @Override
    protected boolean isCanView(int state, boolean isFriend) {
        boolean show = false;
        /**
         * 仅好友可见
         */
        if (state == 0 && isFriend) {
            show = true;
        } else if (state == 0 && !isFriend) {
            show = false;
        }

        /**
         * 所有人可见
         */
        else if (state == 1) {
            show = true;
        }
        /**
         * 仅自己可见
         */
        else if (state == 2) {
            show = false;
        }
        return show;
    }

    /**
     * 0 or null means the target is looked up by login name instead of by id.
     */
    private Integer fid = 0;
    @Resource
    IConfigUrlBiz configUrlBiz;
    @Resource
    IConfigBiz configBiz;
    @Resource
    IWytUserRoleLevelBiz wytUserRoleLevelBiz;
    @Resource
    private IWytGroupsBiz wytGroupsBiz;

    public Integer getFid() {
        return fid;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

    @Override
    public JSONObject cardInfoResult() {
        WytUserCard wuc = null;
        WytUserCard wcc = null;
        //是否显示工作信息
        boolean showWorkInfo = configBiz.is("SHOW_SYS_USER_WORKINFO");

        boolean userCardType = false;//表示当前是显示工作信息
        JSONObject result = new JSONObject();

        WytUser user = getCurrentUser();


        // Only tried when a name is given and no id is set. indexOf > 0 ignores a "|" at the very
        // start. For example, "alice|17" splits into "alice" and "17", so fid becomes 17. If the
        // number fails to parse, fid keeps its old value and the whole string "alice|17" is then
        // used as the login name.
        if (StringUtils.isNotBlank(user_UserName) && (fid == null || fid == 0)) {
            if (user_UserName.indexOf("|") > 0) {
                String[] ddd = user_UserName.split("\\|");
                if (ddd != null && ddd.length > 1) {
                    if (StringUtils.isNotBlank(ddd[1]))
                        try {
                            fid = Integer.parseInt(ddd[1]);
                        } catch (Exception e) {

                        }
                }
            }
        }

        if (fid != null && fid != 0) {
            friendInfo = wytUserBiz.getById(fid);
        } else {
            friendInfo = wytUserBiz.getByLoginName(user_UserName);
        }
        // An unknown user yields an empty object with no "success" key.
        if (friendInfo == null) {
            return new JSONObject();
        }

        // The viewer's private note about the target. Null becomes "", which replace later shows
        // as "-".
        String remarkName = "";
        if (user != null && friendInfo != null) {
            remarkName = wytUserRemarkBiz.getRemarkName(user.getId(), friendInfo.getId());
            if (remarkName == null) {
                remarkName = "";
            }
        }
        // The work card is only considered when the config switch is on and both users are
        // corporate users. userCardType is set true here even if the permission checks below leave
        // wcc empty.
        if (showWorkInfo) {
            if (user.isCorpUser() && friendInfo.isCorpUser()) {
                userCardType = true;
                int mybranchID = wytCorpUserBiz.getBranchIDByUserId(getCurrentUser().getId());
                List<WytCorpUserRole> wytCorpUserRole = wytCorpUserRoleBiz.getByUserId(user.getId());
                List<WytCorpInfo> myCorpInfo = wytCorpInfoBiz.get(user);
                // Each loop keeps the id of the last entry. If either list is empty its id stays
                // 0, so two users without corp info compare as equal.
                int myCorpID = 0;
                int firendCorpID = 0;
                for (WytCorpInfo wytCorpInfo : myCorpInfo) {
                    myCorpID = wytCorpInfo.getId();
                }
                List<WytCorpInfo> firendCorpInfo = wytCorpInfoBiz.get(friendInfo);
                for (WytCorpInfo wytCorpInfo : firendCorpInfo) {
                    firendCorpID = wytCorpInfo.getId();
                }

                // Permission cascade, tried in order: corp admin, branch admin, an explicit grant
                // to this user, then a grant to any of the user's roles. The grants are looked up
                // against the viewer's own branch, mybranchID. If none applies, wcc stays null and
                // an empty work card is shown.
                if (myCorpID == firendCorpID) {
                    if (isCorpAdmin()) {
                        wcc = wytUserCardBiz.findByUserId(friendInfo.getId(), 2);
                    } else if (isBranchAdmin()) {
                        wcc = wytUserCardBiz.findByUserId(friendInfo.getId(), 2);
                    } else {
                        WytCorpBranchAuthorityByUser isCanViewUser = wytCorpBranchAuthorityByUserBiz.isCanView(mybranchID, getCurrentUser().getId());
                        if (isCanViewUser != null && isCanViewUser.isCanView()) {
                            wcc = wytUserCardBiz.findByUserId(friendInfo.getId(), 2);
                        } else {
                            boolean flag = false;
                            WytCorpBranchAuthorityByRole isCanViewRole = null;
                            for (WytCorpUserRole wcur : wytCorpUserRole) {
                                isCanViewRole = wytCorpBranchAuthorityByRoleBiz.isCanView(mybranchID, wcur.getId().getRoleId());
                                if (isCanViewRole != null && isCanViewRole.isCanView()) {
                                    flag = true;
                                    break;
                                }
                            }
                            if (flag) {
                                wcc = wytUserCardBiz.findByUserId(friendInfo.getId(), 2);
                            }
                        }
                    }
                }
            }
        }

        // Type 1 is the personal card. Empty cards stand in for missing ones so the helpers can
        // call getters without null checks, and their blank fields render as "-".
        wuc = wytUserCardBiz.findByUserId(friendInfo.getId(), 1);
        if (wuc == null) {
            wuc = new WytUserCard();
        }
        if (wcc == null)
            wcc = new WytUserCard();
        // Each helper writes its own set of keys into result, so none overwrites another. success
        // is only added after all four have run.
        workInfo(wcc, result, userCardType);
        baseInfo(result, remarkName);
        lifeInfo(result, wuc);
        showGroupInfo(result);
        result.put("success", true);
        return result;
    }

    /**
     * 显示基本信息
     */
    private void baseInfo(JSONObject result,
                          String remarkName) {
        // Name, account, sex and English name are written as stored. Remark and watchword go
        // through replace.
        result.put("displayName", friendInfo.getDisplayName());
        result.put("account", friendInfo.getDisplayAccount());
        result.put("remark", replace(remarkName));
        result.put("watchword", replace(friendInfo.getWatchword()));
        result.put("sex", friendInfo.getSex());
        result.put("englishName", friendInfo.getEnglishName());
    }

    /**
     * Adds the fields that obey the target's privacy settings, then avatar, grade and address
     * data. A relation whose selfGroupId is -2 does not count as a friend. Then friends-only
     * fields show "保密", as if no relation existed.
     */
    public void lifeInfo(JSONObject result, WytUserCard wuc) {
        WytUserRelations relation = wytUserRelationsBiz.getByUserIdOtherId(getCurrentUser().getId(), getFriendInfo().getId());
        boolean isFriend = relation != null && !relation.getSelfGroupId().equals(new Integer(-2));
        //首先判断是自己查看自己的信息
        boolean self = getCurrentUser().getId().equals(getFriendInfo().getId());
        //生日信息
        if (!self && !isCanView(getFriendInfo().getBirthDayView(), isFriend)) {
            result.put("birthday", "保密");
        } else {
            result.put("birthday", getFriendInfo().getGregorianBirth() == null ? NONE : new SimpleDateFormat("MM月dd日").format(getFriendInfo().getGregorianBirth()));
        }
        //年龄
        if (!self && !isCanView(getFriendInfo().getAgeView(), isFriend)) {
            result.put("age", "保密");
        } else {
            result.put("age", getFriendInfo().getAge());
        }
        //血型
        if (!self && !isCanView(getFriendInfo().getBloodTypeView(), isFriend)) {
            result.put("blood", "保密");
        } else {
            result.put("blood", replace(getFriendInfo().getBloodType()));
        }
        //星座
        if (!self && !isCanView(getFriendInfo().getConstellationView(), isFriend)) {
            result.put("constellation", "保密");
        } else {
            result.put("constellation", replace(getFriendInfo().getConstellation()));
        }
        //手机号
        if (!self && !isCanView(wuc.getMobileView(), isFriend)) {
            result.put("mobile", "保密");
        } else {
            result.put("mobile", replace(wuc.getMobile()));
        }
        //邮箱
        if (!self && !isCanView(wuc.getEmailView(), isFriend)) {
            result.put("email", "保密");
        } else {
            result.put("email", replace(wuc.getEmail()));
        }
        //电话
        if (!self && !isCanView(wuc.getTelView(), isFriend)) {
            result.put("tel", "保密");
        } else {
            result.put("tel", replace(wuc.getTel()));
        }
        //专业
        if (!self && !isCanView(wuc.getProfessionalView(), isFriend)) {
            result.put("professional", "保密");
        } else {
            result.put("professional", replace(wuc.getProfessional()));
        }
        //毕业学校
        if (!self && !isCanView(wuc.getGraduateSchoolView(), isFriend)) {
            result.put("graduate", "保密");
        } else {
            result.put("graduate", replace(wuc.getGraduateSchool()));
        }
        //学位
        if (!self && !isCanView(wuc.getEducationView(), isFriend)) {
            result.put("education", "保密");
        } else {
            result.put("education", replace(wuc.getEducation()));
        }
        //个人主页
        if (!self && !isCanView(wuc.getPersonalHomePageView(), isFriend)) {
            result.put("personalHomePage", "保密");
        } else {
            result.put("personalHomePage", replace(wuc.getPersonalHomePage()));
        }
        //头像
        result.put("headFile", getPhoto(friendInfo));

        //真实姓名
        result.put("trueName", replace(wuc.getTrueName()));
        //自我介绍
        result.put("selfIntro", replace(wuc.getSelfIntro()));
        //传真
        result.put("fax", wuc.getFax());
        // Department is only looked up for corporate users. position always comes from the duty on
        // the personal card.
        if (friendInfo.isCorpUser()) {
            result.put("branch", wytCorpUserBiz.getDeptByUserId(getFriendInfo().getId()));
        }
        result.put("position", wuc.getDuty());
        WytUserState wytUserState = wytUserStateBiz.get(getFriendInfo().getId());
        // Role id from cluster configuration, default 1, used to pick which level title applies.
        // The icon is only added when it is non-blank, after being resolved to a URL.
        Integer bindRoleId = ConfigurationManager.getInstance().integer("DEFAULT_LEVELUP_BIND_ROLEID", 1);
        //获取用户的等级称号图标
        WytUserRoleLevel userRoleLevel = wytUserRoleLevelBiz.getUserRoleLevel(getFriendInfo().getId(), bindRoleId);
        if (userRoleLevel != null) {
            String icon = userRoleLevel.getLevel().getRoleLevelIcon();
            if (StringUtils.isNotBlank(icon)) {
                result.put("gradeIcon", resolveUrl(icon));
            }
        }
        // Without a state row the grade and both experience values are 0. With a row but no
        // converter plugin, the grade is real and both experience values are 0. Otherwise exp is
        // online time converted to hours and levelUpExp is what the grade needs for the next
        // level.
        if (wytUserState != null) {
            //等级
            result.put("grade", wytUserState.getGrade());
            //升级经验从插件中获取
            IUserGradeConverterPlugin userGradeConverterPlugin = PluginManager.getUserGradeConverterPlugin();
            if (userGradeConverterPlugin != null) {
                //升级经验  当前小时数
                result.put("exp", userGradeConverterPlugin.onlineTimeToHour(wytUserState.getOnlineTimeTicks()));
                //当前等级到下一等级需要的的经验
                result.put("levelUpExp", userGradeConverterPlugin.levelUPToNext(wytUserState.getGrade()));
            } else {
                result.put("exp", 0);
                result.put("levelUpExp", 0);
            }
        } else {//用户的在线时间的更新表没有数据时直接设置默认值
            result.put("grade", 0);
            result.put("exp", 0);
            result.put("levelUpExp", 0);
        }
        //用户身份
        result.put("identityType", 0);
        // Home and current address parts, each defaulting to "-" when blank.
        result.put("hcountry", replace(getFriendInfo().getHomeCountry()));
        result.put("hprovince", replace(getFriendInfo().getHomeProvince()));
        result.put("hdistrict", replace(getFriendInfo().getHomeDistrict()));
        result.put("hcity", replace(getFriendInfo().getHomeCity()));
        result.put("ccountry", replace(getFriendInfo().getCurrentAddressCountry()));
        result.put("cprovince", replace(getFriendInfo().getCurrentAddressProvince()));
        result.put("cdistrict", replace(getFriendInfo().getCurrentAddressDistrict()));
        result.put("ccity", replace(getFriendInfo().getCurrentAddressCity()));

        // fid echoes the resolved user id, so a client that sent only a name learns the id.
        result.put("isFriend", isFriend);
        result.put("fid", friendInfo.getId());
        result.put("addFriendType", friendInfo.getAddFriendType());
    }

    /**
     * editable is true only when the viewer's membership level in this group is 2 or 3 and the
     * card allows admin changes. Being the card's owner does not make it editable here, unlike in
     * modifyGroupCardInfo. Group card values are written as stored, without replace.
     */
    private void showGroupInfo(JSONObject result) {
        //显示群名片信息
        if (group != null && group != 0) {
            WytGroupsUserCardInfo groupCardInfo = wytGroupsUserCardInfoBiz.getGroupUserCardInfo(getFriendInfo().getId(), getGroup());
            //是否允许修改
            WytGroupsUser guser = wytGroupsUserBiz.getByUserIdGroupId(group, currentUser().getId());
            boolean editable = false;
            if ((guser.getLevel() == 2 || guser.getLevel() == 3) && groupCardInfo.isAllowAdminChange()) {
                editable = true;
            }
            JSONObject gcardJ = new JSONObject();
            gcardJ.put("nickName", groupCardInfo.getDisplayName());
            gcardJ.put("sex", groupCardInfo.getSex());
            gcardJ.put("tel", groupCardInfo.getPhone());
            gcardJ.put("email", groupCardInfo.getEmail());
            gcardJ.put("remark", groupCardInfo.getRemark());
            gcardJ.put("editable", editable);
            result.put("gcard", gcardJ);
        }
    }

    /**
     * Writes the work card fields with a "p_" prefix. When the stored photo cannot be reached,
     * p_photo points to a default image chosen by sex under the UploadPhoto save path. For
     * example, sex 1 gives "<current URL><savePath>/1.jpg".
     */
    private void workInfo(WytUserCard wcc, JSONObject result,
                          boolean userCardType) {
        result.put("p_company", replace(wcc.getCompany()));
        result.put("p_email", replace(wcc.getEmail()));
        result.put("p_branch", replace(wcc.getBranch()));
        result.put("p_duty", replace(wcc.getDuty()));
        result.put("p_address", replace(wcc.getAddress()));
        result.put("p_tel", replace(wcc.getTel()));
        result.put("p_mobile", replace(wcc.getMobile()));
        result.put("p_fax", replace(wcc.getFax()));

        if (!RemoteImage.isImageCanVisit(wcc.getPhoto())) {
            String savePath = configUrlBiz.get("UploadPhoto").getSavePath();
            String photo = getCurrentURL() + savePath + "/" + friendInfo.getSex() + ".jpg";
            result.put("p_photo", photo);
        } else {
            result.put("p_photo", wcc.getPhoto());
        }

        result.put("userCardType", userCardType);
    }

    /**
     * Resolves the target from fid or user_UserName, without the "|" parsing done in
     * cardInfoResult. If no card exists for this user and group, a new one is keyed by both ids.
     * It is only stored when the permission check passes.
     */
    public String modifyGroupCardInfo() throws Exception {
        if (fid != null && fid != 0) {
            friendInfo = wytUserBiz.getById(fid);
        } else {
            friendInfo = wytUserBiz.getByLoginName(user_UserName);
        }

        WytGroupsUserCardInfo groupsUserCardInfo = wytGroupsUserCardInfoBiz.getGroupUserCardInfo(friendInfo.getId(), getGroup());
        if (groupsUserCardInfo == null) {
            groupsUserCardInfo = new WytGroupsUserCardInfo();
            groupsUserCardInfo.setId(new WytGroupsUserId(friendInfo.getId(), group));
        }

        // The owner may always edit. Anyone else needs a membership level of 2 or 3 in the group
        // and a card that allows admin changes. Otherwise the reply is success false and nothing
        // is saved.
        boolean self = currentUser().getId().equals(friendInfo.getId());
        WytGroupsUser guser = wytGroupsUserBiz.getByUserIdGroupId(getGroup(), currentUser().getId());
        if (!self && (guser == null || !(guser.getLevel() == 2 || guser.getLevel() == 3) || !groupsUserCardInfo.isAllowAdminChange())) {
            JSONObject rs = new JSONObject();
            rs.put("success", false);
            return sendJson(rs);
        }

        // Copies fields from the submitted wuc: true name becomes the group display name, tel
        // becomes phone, and self intro becomes remark.
        groupsUserCardInfo.setDisplayName(wuc.getTrueName());
        groupsUserCardInfo.setSex(wuc.getSex());
        groupsUserCardInfo.setPhone(wuc.getTel());
        groupsUserCardInfo.setEmail(wuc.getEmail());
        groupsUserCardInfo.setRemark(wuc.getSelfIntro());
        wytGroupsUserCardInfoBiz.saveUpdate(groupsUserCardInfo);
        return sendSuccess();
    }

    /**
     * With a login name, a missing group card is created empty and saved, so later calls find it.
     * Without a name, an unsaved empty card is returned, so every field is null. The group caption
     * is added as gname, and no value passes through replace.
     */
    public String showGroupCardInfo() throws Exception {
        WytGroupsUserCardInfo groupsUserCardInfo = null;
        if (StringUtils.isNotBlank(user_UserName)) {
            friendInfo = wytUserBiz.getByLoginName(user_UserName);
            groupsUserCardInfo = wytGroupsUserCardInfoBiz.getGroupUserCardInfo(friendInfo.getId(), getGroup());
            if (groupsUserCardInfo == null) {
                groupsUserCardInfo = new WytGroupsUserCardInfo();
                groupsUserCardInfo.setId(new WytGroupsUserId(friendInfo.getId(), group));
                wytGroupsUserCardInfoBiz.saveUpdate(groupsUserCardInfo);
            }
        } else {
            groupsUserCardInfo = new WytGroupsUserCardInfo();
        }
        WytGroups g = wytGroupsBiz.getByGroupId(group);
        JSONObject rs = new JSONObject();
        rs.put("nickName", groupsUserCardInfo.getDisplayName());
        rs.put("sex", groupsUserCardInfo.getSex());
        rs.put("tel", groupsUserCardInfo.getPhone());
        rs.put("email", groupsUserCardInfo.getEmail());
        rs.put("remark", groupsUserCardInfo.getRemark());
        rs.put("gname", g.getTeamCaption());
        return sendJson(rs);
    }

    /**
     * Null, empty or whitespace-only text becomes "-". For example, "  " turns into "-" while "A"
     * stays "A".
     */
    protected String replace(String str) {
        return StringUtils.isBlank(str) ? NONE : str;
    }

    public void setWuc(WytUserCard wuc) {
        this.wuc = wuc;
    }
}
