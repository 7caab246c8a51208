/*
 * Stores corporate announcements with their receivers and, for real-time ones, works out receiver
 * user ids and publishes the announcement to the cluster. Receivers arrive as strings such as
 * "U-5", "B-3" or "R-7". send and modifyAnnounce insert or update the record. saveReceivers then
 * attaches the matching user, branch and role entities, while getUserArr expands the same strings
 * into distinct user ids for publishing. getLoginReceives and getValid read announcements back,
 * matching a user by receive type, branch, role or direct listing.
 */
package cn.com.midelia.wyt.model.announce.biz.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.msg.AnnouncementInfo;
import cn.com.midelia.im.cluster.cache.msg.AnnouncementInfoManage;
import cn.com.midelia.im.cluster.dto.msg.AnnouncementDto;
import cn.com.midelia.im.cluster.topic.GlobalTopicManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.wyt.model.announce.biz.IWytCorpAnnounceBiz;
import cn.com.midelia.wyt.model.announce.dao.IAnnounceDao;
import cn.com.midelia.wyt.model.announce.dao.IWytCorpAnnounceDao;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserRoleBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRoleDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserRoleDao;
import cn.com.midelia.wyt.model.po.enumtype.AnnounceReceiveType;
import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncement;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytCorpAnnounceBiz extends AnnounceBiz<WytCorpAnnouncement, Integer> implements IWytCorpAnnounceBiz {


    @Resource
    private IWytCorpAnnounceDao wytCorpAnnounceDao;

    @Resource
    private IWytCorpRoleDao wytCorpRoleDao;

    @Resource
    private IWytCorpBranchsDao wytCorpBranchsDao;

    @Resource
    private IWytCorpUserRoleDao wytCorpUserRoleDao;

    @Resource
    IWytCorpUserDao wytCorpUserDao;
    
    @Resource
    private IWytUserDao wytUserDao;

    @Resource
    IWytCorpUserBiz wytCorpUserBiz;
    
    @Resource
    IWytCorpUserRoleBiz wytCorpUseRoleBiz;



    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void send(WytCorpAnnouncement corpAnnounce, String[] receivers) {
        // Inserted before saveReceivers, which adds receiver entities to this same object and then
        // calls update on it.
        wytCorpAnnounceDao.insert(corpAnnounce);
        saveReceivers(corpAnnounce, receivers);
        if (corpAnnounce.isRealTime()) {
            int corpId = corpAnnounce.getCorpInfo().getId();
            AnnouncementDto announce = corpAnnounce.getAnnouncementDto();
            // Receive type 0 targets only online users of the corporation, 1 every user of the
            // corporation, and 2 the users expanded from the receivers array; any other value
            // leaves the DTO's receiver list as getAnnouncementDto built it.
            switch (corpAnnounce.getReceiveType()) {
                case 0:
                    announce.setRecesID(getOnlineCorpUserByCorpID(corpId, true));
                    break;
                case 1:
                    announce.setRecesID(getOnlineCorpUserByCorpID(corpId, false));
                    break;
                case 2:
                    // Ids are appended to the DTO's existing list rather than replacing it;
                    // getUserArr removes duplicates across U, B and R entries but not ids already
                    // in that list.
                    for (int uid : getUserArr(receivers)) {
                        announce.getRecesID().add(uid);
                    }
                    break;
            }

            // Publishing runs inside the same REQUIRED transaction, after the insert and the
            // receiver links.
            GlobalTopicManager.publish(announce);
        }
    }

    /**
     * Hands the corporate announcement DAO to the AnnounceBiz base class.
     */
    @Override
    protected IAnnounceDao<WytCorpAnnouncement, Integer> getAnnounceDao() {
        return wytCorpAnnounceDao;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void modifyAnnounce(WytCorpAnnouncement corpAnnounce, String[] receivers) {
        // A real-time edit is stored as a new announcement: clearing the id before insert keeps
        // the old record and saves this one separately, then the DTO is published as in send.
        if (corpAnnounce.isRealTime()) {
            corpAnnounce.setId(null);
            wytCorpAnnounceDao.insert(corpAnnounce);
            int corpId = corpAnnounce.getCorpInfo().getId();
            AnnouncementDto announce = corpAnnounce.getAnnouncementDto();
            switch (corpAnnounce.getReceiveType()) {
                case 0:
                    announce.setRecesID(getOnlineCorpUserByCorpID(corpId, true));
                    break;
                case 1:
                    // Here type 1 also collects only online users, the same as type 0.
                    announce.setRecesID(getOnlineCorpUserByCorpID(corpId, true));
                    break;
                case 2:
                    for (int uid : getUserArr(receivers)) {
                        announce.getRecesID().add(uid);
                    }
                    break;
            }

            GlobalTopicManager.publish(announce);
            // Unlike send, receivers are linked after publishing rather than before.
            saveReceivers(corpAnnounce, receivers);
        } else {
            // A non-real-time edit updates the existing record in place and publishes nothing.
            wytCorpAnnounceDao.update(corpAnnounce);
            // For type 2 the old user, branch and role links are emptied so saveReceivers rebuilds
            // them from the new array; for other types the old links stay and new ones are added.
            if (corpAnnounce.getReceiveType() == 2) {
                corpAnnounce.getUsers().clear();
                corpAnnounce.getBranchs().clear();
                corpAnnounce.getRoles().clear();
            }

            saveReceivers(corpAnnounce, receivers);
        }
    }

    // Receivers are encoded as "<label>-<id>": U for a user, B for a branch (including its child branches), R for a role.
    private int[] getUserArr(String[] receivers) {
        // Map keys remove duplicates: receivers {"U-5", "R-2"} where role 2 includes user 5 yield
        // a single 5.
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
        for (String receiver : receivers) {
            // Blank entries are skipped here, while saveReceivers has no such check.
            if (StringUtils.isBlank(receiver)) {
                continue;
            }
            // For "B-12" the label is "B" and tempId 12; an entry without '-' makes indexOf return
            // -1 and substring throw, and a non-numeric id makes Integer.valueOf throw
            // NumberFormatException.
            String label = receiver.substring(0, receiver.indexOf("-"));
            int tempId = Integer.valueOf(receiver.substring(receiver.indexOf("-") + 1));
            if ("U".equals(label)) {
                map.put(tempId, tempId);
            } else if ("B".equals(label)) {
                // Each returned branch id is loaded separately with selectPk, one query per
                // branch.
                List<Integer> ids = wytCorpBranchsDao.getChildBranchs(tempId);
                WytCorpBranchs branch;
                for (Integer integer : ids) {
                    branch = wytCorpBranchsDao.selectPk(integer);
                    List<WytCorpUser> userListBybID = branch.getWytCorpUsers();
                    for (WytCorpUser corpUser : userListBybID) {
                        if (!map.containsKey(corpUser.getId().getUserId())) {
                            map.put(corpUser.getId().getUserId(), corpUser.getId().getUserId());
                        }
                    }
                }
            } else if ("R".equals(label)) {
                List<WytCorpUserRole> userListByrID = wytCorpUserRoleDao.getUsersByRoleId(tempId);
                for (WytCorpUserRole userRole : userListByrID) {
                    map.put(userRole.getWytUser().getId(), userRole.getWytUser().getId());
                }
            }
        }
        // The array order follows HashMap iteration, not the order of the receivers.
        Iterator<Integer> iter = map.keySet().iterator();
        int[] userIds = new int[map.size()];
        int i = 0;
        while (iter.hasNext()) {
            Integer key = iter.next();
            userIds[i] = map.get(key);
            i++;
        }
        return userIds;
    }

    @Transactional(propagation = Propagation.REQUIRED)
    private void saveReceivers(WytCorpAnnouncement wytCorpAnnouncement, String[] receivers) {
    	// Collects distinct receiver user ids for the cache entry below; List.contains makes each
    	// check a linear scan.
    	List<Integer> userIds = new ArrayList<Integer>();
        // With null or empty receivers nothing is linked or updated, and any cache entry created
        // below gets an empty receiver list.
        if (receivers != null && receivers.length > 0) {

            for (String receiver : receivers) {
                String label = receiver.substring(0, receiver.indexOf("-"));
                int tempId = Integer.valueOf(receiver.substring(receiver.indexOf("-") + 1));
                if ("U".equals(label)) {
                    WytUser user = wytUserDao.selectPk(tempId);
                    wytCorpAnnouncement.getUsers().add(user);
                    // A user listed twice is added twice to the announcement's user list but only
                    // once to userIds.
                    if(!userIds.contains(user.getId())) userIds.add(user.getId());
                } else if ("B".equals(label)) {
                    WytCorpBranchs branchs = wytCorpBranchsDao.selectPk(tempId);
                    wytCorpAnnouncement.getBranchs().add(branchs);
                    // Branch members here come from wytCorpUserBiz.getByBranchId on the named
                    // branch, not from getChildBranchs as in getUserArr.
                    List<WytCorpUser> branchsUsers = wytCorpUserBiz.getByBranchId(branchs.getId());
                    for (WytCorpUser corpUser : branchsUsers) {
                        if(!userIds.contains(corpUser.getId().getUserId())){
                        	userIds.add(corpUser.getId().getUserId());
                        }
                    }
                } else if ("R".equals(label)) {

                    WytCorpRole role = wytCorpRoleDao.getCorpRole(tempId);
                    wytCorpAnnouncement.getRoles().add(role);
                    List<WytCorpUserRole> corpUserRoleList = wytCorpUseRoleBiz.getByRoleID(role.getId());
                    for (WytCorpUserRole corpUserRole : corpUserRoleList) {
                        if (!userIds.contains(corpUserRole.getId().getUserId())) {
                        	userIds.add(corpUserRole.getId().getUserId());
                        }
                    }
                }
            }
            // One update persists all links added in the loop.
            wytCorpAnnounceDao.update(wytCorpAnnouncement);
        }
        // equals is called on getAnnReceiveType(), so a null type throws NullPointerException
        // here.
        if(wytCorpAnnouncement.getAnnReceiveType().equals(AnnounceReceiveType.getSettings())){
        	AnnouncementInfo announcementInfo = new AnnouncementInfo(wytCorpAnnouncement.getAnnouncementDto());
        	announcementInfo.setRecesID(userIds);
        	AnnouncementInfoManage.getInstance().addCorpAnn(announcementInfo);
        }
    }


    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public List<WytCorpAnnouncement> getAll() {
        return wytCorpAnnounceDao.select();
    }

    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public List<WytCorpAnnouncement> getLoginReceives(Integer uid) {
        // Users that are not corporate users get an empty list.
        WytUser user = wytUserDao.selectPk(uid);
    	List<WytCorpAnnouncement> announceList = new ArrayList<WytCorpAnnouncement>();
        if(user.isCorpUser()) {
            WytCorpUser corpUser = wytCorpUserDao.getByUserId(uid);
            List<WytCorpRole> roles = wytCorpRoleDao.getUserRolesByUserId(uid);
            // Each stored announcement is checked in turn against type 1, the user's branch, any
            // of the user's roles, then the user listed directly.
            List<WytCorpAnnouncement> announces = getAll();
            for(WytCorpAnnouncement announce : announces){
                if(announceList.contains(announce)) continue;    
                
                if(announce.getReceiveType().equals(1)){
                    announceList.add(announce);
                    continue;
                }
                List<WytCorpBranchs> branchs = announce.getBranchs();
                if(branchs.contains(corpUser.getWytCorpBranchs())){
                    announceList.add(announce);
                    continue;
                }
                
                List<WytCorpRole> aroles = announce.getRoles();
                for(WytCorpRole role : roles){
                    if(aroles.contains(role)){
                        announceList.add(announce);
                        break;
                    }
                }
                
                // The direct user check is skipped when a role already matched.
                if(!announceList.contains(announce)){
                    List<WytUser> users = announce.getUsers();
                    if(users.contains(user)){
                        announceList.add(announce);
                    }
                }
            }
            return announceList;
        } 
    	return announceList;
    }
    
    @Override
    public int sendMobileAnnounce(WytCorpAnnouncement announce, String[] receivers) {
        return 0;
    }

    /**
     * With isOnline true a user counts only if UserManager knows it and its state value is above
     * zero; with false every corporate user id is returned. Example: three users, one with state 0
     * and one unknown to UserManager, give one id for true and three for false.
     */
    public List<Integer> getOnlineCorpUserByCorpID(Integer corpID, boolean isOnline) {
        List<WytCorpUser> corpUserList = wytCorpUserDao.getByCorpId(corpID);
        List<Integer> userIds = new ArrayList<Integer>();
        for (WytCorpUser corpUser : corpUserList) {
            if (isOnline) {
                User user = UserManager.getUser(corpUser.getId().getUserId());
                if (user != null && user.getUserState().getUserStateEnum().intValue() > 0) {
                    userIds.add(corpUser.getId().getUserId());
                }
            } else {
                userIds.add(corpUser.getId().getUserId());
            }

        }
        return userIds;
    }
    
    @Override
    @Transactional(readOnly = true)
    public List<WytCorpAnnouncement> getValid() {
        // Valid means not deleted, enabled, receive type equal to getSettings(), effectiveDate at
        // or before now and expiredDate at or after now; both bounds use the same Date instance.
        Finder finder = Finder.create("from WytCorpAnnouncement announce where announce.deleted=false and announce.enable=true and (announce.annReceiveType=:annReceiveType and announce.effectiveDate<=:currentDate) and announce.expiredDate>=:currentDate")
                .setParam("annReceiveType", AnnounceReceiveType.getSettings()).setParam("currentDate", new Date());
        
        List<WytCorpAnnouncement> announces = wytCorpAnnounceDao.findByFinder(finder);
        // Users, roles and branches are initialized while the session is open so callers can read
        // them after this method returns.
        for(WytCorpAnnouncement annnounce : announces){
            Hibernate.initialize(annnounce.getUsers());
            Hibernate.initialize(annnounce.getRoles());
            Hibernate.initialize(annnounce.getBranchs());
        }
        return announces;
    }
    
    @Override
    public Pagination getPage(int pageNo, int pageSize, AnnounceReceiveType annReceiveType, Integer userID, Integer corpId) {
        // Passes paging and filter arguments straight to the DAO.
        return wytCorpAnnounceDao.getPage(pageNo, pageSize, annReceiveType, userID, corpId);
    }
}
