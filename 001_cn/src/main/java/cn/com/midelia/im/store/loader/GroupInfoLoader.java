/*
 * Rebuilds the group cache from the database. For every group it creates a Group with its basic
 * attributes and attaches the group's two data versions. It also attaches a GroupUser for each
 * member, enriched from that member's group card when one exists. The complete list is then passed
 * to GroupManager.init.
 */
package cn.com.midelia.im.store.loader;

import cn.com.midelia.im.cluster.cache.group.Group;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.cluster.cache.group.GroupUser;
import cn.com.midelia.im.store.BaseLoader;
import cn.com.midelia.im.store.Loader;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsDataVersionBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserCardInfoBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsDataVersion;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;

import java.util.ArrayList;
import java.util.List;

@Loader
public class GroupInfoLoader extends BaseLoader {

    private IWytGroupsBiz wytGroupsBiz = SpringContext.getInstance().getBean(IWytGroupsBiz.class);
    private IWytGroupsUserBiz wytGroupsUserBiz = SpringContext.getInstance().getBean(IWytGroupsUserBiz.class);
    private IWytGroupsUserCardInfoBiz wytGroupsUserCardInfoBiz = SpringContext.getInstance().getBean(IWytGroupsUserCardInfoBiz.class);
    
    private IWytGroupsDataVersionBiz wytGroupsDataVersionBiz = SpringContext.getInstance().getBean(IWytGroupsDataVersionBiz.class);
    
    @Override
    public void load() throws Exception {
        List<WytGroups> allGroups = wytGroupsBiz.getAll();
        List<Group> cacheAllGroups = new ArrayList<Group>();
        for(WytGroups group:allGroups) {
            
            // The stored type is shifted down by one before caching, so type 1 becomes 0 and 2
            // becomes 1.
            Group g = new Group(group.getId(),group.getTeamCaption(),group.getTeamCallBoard(),
                    group.isAllowAnonymousAccess() ,group.getIsSysCustomer(),group.getType().intValue() - 1,group.isChatLogsPublic(),group.getGroupNumber());
            
            // One version lookup per group supplies both the group-info and the member-info
            // versions.
            WytGroupsDataVersion gversion = wytGroupsDataVersionBiz.getGroupsDataVersion(group.getId());
            g.setGroupInfoVersion(gversion.getGroupInfoDataVersion());
            g.setGroupUserInfoVersion(gversion.getGroupUserDataVersion());
            
            // One member query per group. Each member then costs a further card query, so a group
            // of 50 members issues 51 queries here.
            List<WytGroupsUser> groupUsrs = wytGroupsUserBiz.getByGroupId(group.getId());
            List<GroupUser> groupUserList = new ArrayList<GroupUser>();
            for(WytGroupsUser wytGroupsUser : groupUsrs) {
                 GroupUser guser = new GroupUser(wytGroupsUser.getId().getUserId(), wytGroupsUser.getLevel());
                 // The card is looked up by user id and group id. When no card exists, the
                 // GroupUser keeps only the id and level given to its constructor.
                 WytGroupsUserCardInfo card = wytGroupsUserCardInfoBiz.getGroupUserCardInfo(wytGroupsUser.getId().getUserId(), wytGroupsUser.getId().getGroupId());
                 if (card != null) {
                     guser.setGroupCardInfoVersion(card.getDataVersion());
                     guser.setDisplayName(card.getDisplayName());
                     guser.setSex(card.getSex());
                 }
                 groupUserList.add(guser);
            }
            g.setGroupUserList(groupUserList);
            cacheAllGroups.add(g);
        }
        // The full list is handed over once, after every group has been built.
        GroupManager.getInstance().init(cacheAllGroups);
    }

}
