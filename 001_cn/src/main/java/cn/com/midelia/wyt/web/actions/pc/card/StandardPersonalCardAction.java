/*
 * Builds the JSON that shows another user's standard card to the viewer. cardInfoResult loads the
 * user and their type-1 card, and saves an empty card first if none exists. It takes the display
 * name from the viewer's remark and merges profile, card contact fields and grade and experience
 * figures into a "userInfo" object beside a success flag. The injected biz services do all data
 * access, and the loaded user is also kept in cfriend.
 */
package cn.com.midelia.wyt.web.actions.pc.card;

import cn.com.midelia.commons.plugin.PluginManager;
import cn.com.midelia.commons.plugin.std.IUserGradeConverterPlugin;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserCardId;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRemarkBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRoleLevelBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * 展现名片信息的入口
 */
public class StandardPersonalCardAction extends AbstractCardAction {
    private static final long serialVersionUID = -8393576277685217317L;

    /**
     * 基本信息
     */
    public static final String USER_INFO = "userInfo";
    /**
     * 名片头像
     */
    public static final String USER_INFO_PHOTO = "photo";
    /**
     * 显示名称
     */
    public static final String USER_INFO_DISPLAYNAME = "displayName";
    /**
     * 用户名
     */
    public static final String USER_INFO_UNAME = "userName";
    @Resource
    IWytUserRemarkBiz userRemarkBiz;

    @Resource
    IWytUserCardBiz wytUserCardBiz;

    @Resource
    IWytUserBiz wytUserBiz;

    @Resource
    IConfigUrlBiz configUrlBiz;

    /**
     * Assigned by cardInfoResult to the loaded user, so after a call it holds the user whose card
     * was last built.
     */
    protected WytUser cfriend;
    @Resource
    IWytUserStateBiz wytUserStateBiz;
    @Resource
    IWytUserRoleLevelBiz wytUserRoleLevelBiz;

    /**
     * card info可能会根据业务不一样进行不同的定制
     */
    @Override
    public JSONObject cardInfoResult() {
        JSONObject result = new JSONObject();
        result.put("success", true);
        // The friend id may arrive negative; abs maps it to the user id, e.g. -42 becomes 42.
        int userId = Math.abs(getFriend());
        //先获取用户信息
        cfriend = wytUserBiz.getById(userId);
        //查找出用户的名片信息
        Integer cardType = 1;//默认为标准名片
        WytUserCard friendCard = wytUserCardBiz.findByUserId(userId, cardType);

        // A missing card is saved as an empty card keyed (userId, 1), so later lookups find it and
        // the contact fields below read from a real object instead of null.
        if (friendCard == null) {
            //如果名片为空的，应该创建一张名片出来，用于合并名片信息
            friendCard = new WytUserCard();
            friendCard.setId(new WytUserCardId(userId, cardType));
            wytUserCardBiz.save(friendCard);
        }

        //查找出好友的好友备注
        String remarkName = userRemarkBiz.getRemarkName(currentUser().getId(), userId);
        // A null, empty or whitespace-only remark falls back to the user's own display name.
        if (StringUtils.isBlank(remarkName)) {
            remarkName = cfriend.getDisplayName();//如果备注为空，则展现给前台的名称为用户的显示名称
        }
        //根据三张表的数据合并以下信息
        //用户账号（userName），显示名称(displayName),头像地址(head)，用户寄语(watchword),性别(sex),电话(tel),手机(mobile),邮箱(email),传真(fax),职位(post)
        JSONObject uInfo = new JSONObject();
        // userName carries the display account, while displayName carries the remark or fallback
        // chosen above.
        uInfo.put(USER_INFO_UNAME, cfriend.getDisplayAccount());
		uInfo.put("id", cfriend.getId());
        uInfo.put(USER_INFO_DISPLAYNAME, remarkName);
        uInfo.put("head", getPhoto(cfriend));
        uInfo.put("watchword", cfriend.getWatchword());
        uInfo.put("sex", cfriend.getSex());
        uInfo.put("tel", friendCard.getTel());
        uInfo.put("mobile", friendCard.getMobile());
        uInfo.put("email", friendCard.getEmail());
        uInfo.put("fax", friendCard.getFax());
        uInfo.put("post", friendCard.getDuty());


        /**
         * 增加用户的等级信息
         */
        //用户等级
        //1.获取用户等级
        WytUserState wytUserState = wytUserStateBiz.get(cfriend.getId());
        //2.如果等级信息存在 获取等级图标和名称
        Integer bindRoleId = ConfigurationManager.getInstance().integer("DEFAULT_LEVELUP_BIND_ROLEID", Integer.valueOf(1));
        WytUserRoleLevel userRoleLevel = wytUserRoleLevelBiz.getUserRoleLevel(cfriend.getId(), bindRoleId);//获取用户等级的角色信息
        // gradeIcon is added only when a level record exists and its icon is non-blank; otherwise
        // the key is left out.
        if (userRoleLevel != null) {
            String icon = userRoleLevel.getLevel().getRoleLevelIcon();
            if (StringUtils.isNotBlank(icon)) {
                uInfo.put("gradeIcon", resolveUrl(icon));
            }
        }
        // With a state record, only grade is certain; the four experience keys are added only when
        // a grade converter plugin is registered.
        if (wytUserState != null) {
            uInfo.put("grade", wytUserState.getGrade());
            IUserGradeConverterPlugin userGradeConverterPlugin = PluginManager.getUserGradeConverterPlugin();
            if (userGradeConverterPlugin != null) {
                // For grade 3, levelUPTotalExp is gradeHour(4) and currentLevelExp is
                // gradeHour(3), both plugin-computed hour totals.
                uInfo.put("levelUPTotalExp", userGradeConverterPlugin.gradeHour(wytUserState.getGrade() + 1));//下一等级所需要的总经验值
                uInfo.put("currentLevelExp", userGradeConverterPlugin.gradeHour(wytUserState.getGrade()));//当前等级所需要的经验值
                /**
                 * 该等级升级到下一等级所需要的升级经验值
                 */
                uInfo.put("levelExp", userGradeConverterPlugin.levelUPToNext(wytUserState.getGrade()));
                //在线时长换算的小时数减去当前等级所需经验值，即当前等级内已获得的经验值
                double thours = userGradeConverterPlugin.onlineTimeToHour(wytUserState.getOnlineTimeTicks());
                // Example: online time converting to 12.5 hours at a grade whose gradeHour is 10
                // gives currentExp 2.5.
                uInfo.put("currentExp", thours - userGradeConverterPlugin.gradeHour(wytUserState.getGrade()));
            }
        } else {
            // Without a state record, all five grade keys are sent as zero, so the client still
            // receives them.
            uInfo.put("grade", 0);
            uInfo.put("levelUPTotalExp", 0);
            int currentLevelExp = 0;
            uInfo.put("currentLevelExp", currentLevelExp);
            uInfo.put("levelExp", 0);
            uInfo.put("currentExp", 0);
        }

        uInfo.put("intro", friendCard.getSelfIntro());
        result.put(USER_INFO, uInfo);
        return result;
    }
}
