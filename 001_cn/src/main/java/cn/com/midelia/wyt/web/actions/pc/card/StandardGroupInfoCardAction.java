/*
 * Builds a JSON card describing one group, looked up by the groupId that must be set before
 * cardInfoResult is called. It reads the group record, its parent category through the type
 * service, and the creator's details from the user info manager, and merges them into one object.
 * An unknown id yields an empty object.
 */
package cn.com.midelia.wyt.web.actions.pc.card;

import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsTypeBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class StandardGroupInfoCardAction extends AbstractCardAction {

    private static final long serialVersionUID = 3877585541880194297L;
    @Resource
    private IWytGroupsBiz wytGroupsBiz;
    @Resource
    private IWytGroupsTypeBiz wytGroupsTypeBiz;

    private Integer groupId;

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    @Override
    public JSONObject cardInfoResult() {
        JSONObject o = new JSONObject();
        WytGroups group = wytGroupsBiz.get(groupId);
        if (group == null)
            return o;
        o.put("gid", group.getId());
        o.put("groupNumber", group.getGroupNumber());
        o.put("glogo", group.getGroupHeadUrl());
        o.put("gname", group.getTeamCaption());
        o.put("gdesc", group.getTeamIntro());
        o.put("gvalidate", group.getTeamValidate());
        o.put("gremark", group.getRemark());
        o.put("tags", group.getTags());
        // Only the group's owner sees the real password; anyone else sees six asterisks when a
        // non-empty password is set, or an empty string otherwise.
        o.put("passWord", group.getWytUser().getId().equals(currentUser().getId()) ? group.getPassword()
                : (group.getPassword() != null && group.getPassword().length() > 0) ? "******" : "");
        o.put("grouplevel", group.getType());
        o.put("teamCallBoard", group.getTeamCallBoard());
        WytGroupsType gtype = wytGroupsTypeBiz.get(group.getParentTypeId());
        // Joins the parent type name and the group's own type name with " - "; a missing parent
        // type leaves the left side empty, for example " - Sports".
        o.put("gcategroy", (gtype != null ? gtype.getTypeName() : "") + " - " + group.getWytGroupsType().getTypeName());
        UserInfo uinfo = UserInfoManager.getInstance().getUserInfoAndDB(group.getWytUser().getId());
        // Creator account and display name are left out of the card when no user info is found.
        if (uinfo != null) {
            o.put("gcreater", uinfo.getAccount());
            o.put("displayName", uinfo.getDisplayName());
        }

        return o;
    }
}
