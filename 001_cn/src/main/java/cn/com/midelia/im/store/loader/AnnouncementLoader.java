/*
 * Builds the in-memory announcement cache from the database in two passes. The first pass covers
 * valid platform announcements and the second covers valid corporate ones. Each announcement
 * becomes an AnnouncementInfo whose getRecesID list collects recipient user ids. Those ids come
 * from the users named directly plus everyone reached through the listed roles and levels
 * (platform) or corporate roles and branches (corporate). The platform list goes to
 * AnnouncementInfoManage.initSysAnn before the corporate list is built and passed to initCorpAnn.
 */
package cn.com.midelia.im.store.loader;

import cn.com.midelia.im.cluster.cache.msg.AnnouncementInfo;
import cn.com.midelia.im.cluster.cache.msg.AnnouncementInfoManage;
import cn.com.midelia.im.store.BaseLoader;
import cn.com.midelia.im.store.Loader;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.announce.biz.IWytAnnounceBiz;
import cn.com.midelia.wyt.model.announce.biz.IWytCorpAnnounceBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserRoleBiz;
import cn.com.midelia.wyt.model.po.std.WytAnnouncement;
import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncement;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.user.biz.IWytUserRoleLevelBiz;

import java.util.ArrayList;
import java.util.List;

@Loader
public class AnnouncementLoader extends BaseLoader {

    /**
     * These beans are looked up from SpringContext in field initializers, so the Spring context
     * must already be running when this loader is constructed.
     */
    IWytAnnounceBiz wytAnnounceBiz = SpringContext.getInstance().getBean(IWytAnnounceBiz.class);
    IWytCorpAnnounceBiz wytCorpAnnounceBiz = SpringContext.getInstance().getBean(IWytCorpAnnounceBiz.class);
    IWytCorpUserRoleBiz wytCorpUseRoleBiz = SpringContext.getInstance().getBean(IWytCorpUserRoleBiz.class);
    IWytCorpUserBiz wytCorpUserBiz = SpringContext.getInstance().getBean(IWytCorpUserBiz.class);
    IWytUserRoleLevelBiz wytUserRoleLevelBiz = SpringContext.getInstance().getBean(IWytUserRoleLevelBiz.class);

    @Override
    public void load() throws Exception {
    	//平台
        List<WytAnnouncement> announces = wytAnnounceBiz.getValid();
        // One AnnouncementInfo per valid platform announcement, in the order getValid returns
        // them.
        List<AnnouncementInfo> announcementInfos = new ArrayList<AnnouncementInfo>();
        for (int i = 0; i < announces.size(); i++) {
            WytAnnouncement announce = announces.get(i);
            AnnouncementInfo dto = new AnnouncementInfo(announce.getAnnouncementDto());
            
            List<WytUser> users = announce.getUsers();
            // Directly named users are appended with no presence check, while the role and level
            // passes below add an id only when it is not yet in the list.
            for (WytUser u : users) {
                dto.getRecesID().add(u.getId());
            }
            
            List<WytRole> roles = announce.getRoles();
            for (WytRole r : roles) {
                // One query per role. The user id sits inside the composite key
                // (url.getId().getUser().getId()). Because contains scans a list, each check walks
                // every id gathered so far.
                List<WytUserRoleLevel> wytUserRoleLevels = wytUserRoleLevelBiz.getUserIdsByRoleId(r.getId());
                for(WytUserRoleLevel url : wytUserRoleLevels) {
                    if (!dto.getRecesID().contains(url.getId().getUser().getId())) {
                        dto.getRecesID().add(url.getId().getUser().getId());
                    }
                }
            }
            
            List<WytRoleLevel> roleLevels = announce.getLevels();
            for (WytRoleLevel rl : roleLevels) {
                // Same as the role pass but by level. For example, a level with users 5 and 7,
                // where 5 already came from a role, adds only 7.
                List<WytUserRoleLevel> wytUserRoleLevels = wytUserRoleLevelBiz.getUserIdsByLevelId(rl.getId());
                for(WytUserRoleLevel url : wytUserRoleLevels) {
                    if (!dto.getRecesID().contains(url.getId().getUser().getId())) {
                        dto.getRecesID().add(url.getId().getUser().getId());
                    }
                }
            }
            announcementInfos.add(dto);
        }
        // The platform list is handed over complete before any corporate announcement is read.
        AnnouncementInfoManage.getInstance().initSysAnn(announcementInfos);
        //企业
        List<WytCorpAnnouncement> corpAnnouncementList = wytCorpAnnounceBiz.getValid();
        List<AnnouncementInfo> corpAnnouncementInfos = new ArrayList<AnnouncementInfo>();
        // Corporate announcements follow the same pattern. Direct users come first, then members
        // of each corporate role, then members of each branch. Here the ids are read from the
        // composite key's getUserId.
        for(WytCorpAnnouncement corpAnnouncement : corpAnnouncementList){
        	AnnouncementInfo annInfo = new AnnouncementInfo(corpAnnouncement.getAnnouncementDto());
            
            List<WytUser> users = corpAnnouncement.getUsers();
            for (WytUser user : users) {
            	annInfo.getRecesID().add(user.getId());
            }
            
            List<WytCorpRole> corpRoles = corpAnnouncement.getRoles();
            for(WytCorpRole corpRole : corpRoles){
            	List<WytCorpUserRole> corpUserRoleList = wytCorpUseRoleBiz.getByRoleID(corpRole.getId());
            	for(WytCorpUserRole corpUserRole : corpUserRoleList){
            		if(!annInfo.getRecesID().contains(corpUserRole.getId().getUserId())){
            			annInfo.getRecesID().add(corpUserRole.getId().getUserId());
            		}
            	}
            }
            
            List<WytCorpBranchs> branchsList = corpAnnouncement.getBranchs();
            for(WytCorpBranchs branchs : branchsList){
            	// Every user of each listed branch becomes a recipient unless already present. For
            	// example, a branch of three users, two of them already added, contributes one id.
            	List<WytCorpUser> branchsUsers = wytCorpUserBiz.getByBranchId(branchs.getId());
            	for(WytCorpUser corpUser: branchsUsers){
            		if(!annInfo.getRecesID().contains(corpUser.getId().getUserId())){
            			annInfo.getRecesID().add(corpUser.getId().getUserId());
            		}
            	}
            }
            corpAnnouncementInfos.add(annInfo);
            
        }
        AnnouncementInfoManage.getInstance().initCorpAnn(corpAnnouncementInfos);
    }

    @Override
    public Class[] dependents() {

        // An empty array rather than null: this loader reports no dependent classes.
        return new Class[0];
    }
}
