/*
 * Keeps system and corporate announcements in two cluster-wide Hazelcast maps keyed by
 * announcement ID, behind a lazily created singleton. The init methods replace a map's whole
 * content, the add and change methods overwrite single entries, and the delete methods drop them.
 * getByReceiver reads both maps to build the announcements one user should see. It asks the user
 * and corporate-user managers whether corporate entries apply.
 */
package cn.com.midelia.im.cluster.cache.msg;

import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;

import com.hazelcast.core.IMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnnouncementInfoManage {
    private static AnnouncementInfoManage announcementInfoManage;
    private IMap<Integer, AnnouncementInfo> sysAnnouncementMap = null;// 系统公告
    private IMap<Integer, AnnouncementInfo> corpAnnouncementMap = null;// 企业公告


    private AnnouncementInfoManage() {
        // Both maps are fetched by name from the shared Hazelcast instance, so every node that
        // uses these names sees the same entries.
        sysAnnouncementMap = HazelcastObject.getHazelcastInstance().getMap("SysAnnouncementInfoCache_Cluster");
        corpAnnouncementMap = HazelcastObject.getHazelcastInstance().getMap("CorpAnnouncementInfoCache_Cluster");

    }

    public static AnnouncementInfoManage getInstance() {
        if (announcementInfoManage == null) {
            // The second null test stops two threads that both passed the first test from each
            // building an instance. The lock taken is the DataInfoManager class object.
            synchronized (DataInfoManager.class) {
                if (announcementInfoManage == null) {
                    announcementInfoManage = new AnnouncementInfoManage();
                }
            }
        }

        return announcementInfoManage;
    }

    /**
     * 初始化系统公告
     */
    public void initSysAnn(List<AnnouncementInfo> announces) {
        // A null list leaves the current cache untouched, while an empty list clears it.
        if (announces == null) {
            return;
        }
        sysAnnouncementMap.clear();
        for (AnnouncementInfo announce : announces) {
            sysAnnouncementMap.put(announce.getId(), announce);
        }

    }


    public void addSysAnn(AnnouncementInfo announcementInfo) {
        sysAnnouncementMap.put(announcementInfo.getId(), announcementInfo);
    }


    /**
     * 初始化公司公告
     */
    public void initCorpAnn(List<AnnouncementInfo> announces) {
        if (announces == null) {
            return;
        }
        corpAnnouncementMap.clear();
        for (AnnouncementInfo announce : announces) {
            corpAnnouncementMap.put(announce.getId(), announce);
        }
    }


    public void addCorpAnn(AnnouncementInfo announcementInfo) {
        corpAnnouncementMap.put(announcementInfo.getId(), announcementInfo);
    }





    /**
     * 更改系统公告
     */
    public void changeSysDataInfo(AnnouncementInfo announce) {
        if (announce == null) {
            return;
        }
        sysAnnouncementMap.put(announce.getId(), announce);
    }


    /**
     * 更改企业公告
     */
    public void changeCorpDataInfo(AnnouncementInfo announce) {
        if (announce == null) {
            return;
        }
        corpAnnouncementMap.put(announce.getId(), announce);
    }


    /**
     * 获取系统公告
     */
    public AnnouncementInfo getSysDataInfo(Integer id) {
        return sysAnnouncementMap.get(id);
    }


    /**
     * 获取企业公告
     */
    public AnnouncementInfo getCorpDataInfo(Integer id) {
        return corpAnnouncementMap.get(id);
    }


    /**
     * 删除系统公告
     */
    public void deleteSysDataInfo(Integer id) {
        sysAnnouncementMap.remove(id);
    }

    /**
     * 删除企业公告
     */
    public void deleteCorpDataInfo(Integer id) {
        corpAnnouncementMap.remove(id);
    }


    /**
     * 通过接收方获公告
     */
    public List<AnnouncementInfo> getByReceiver(Integer userID) {
        // System announcements come first in the result, followed by matching corporate ones. No
        // order is imposed within each group.
        List<AnnouncementInfo> announcementInfoList = new ArrayList<AnnouncementInfo>();
        Iterator<Integer> announces = sysAnnouncementMap.keySet().iterator();
        while (announces.hasNext()) {
            Integer id = announces.next();
            AnnouncementInfo announcementInfo = sysAnnouncementMap.get(id);
            // Receive type 2 limits the entry to the listed recipient IDs, and any other type
            // delivers it to everyone. For user 7, a type-2 entry listing 7 and 9 is kept, while
            // one listing only 8 is skipped.
            if (announcementInfo.getReceiveType() == 2) { //指定
                if (announcementInfo.getRecesID().contains(userID)) {
                    announcementInfoList.add(announcementInfo);
                }
            } else {  //全员
                announcementInfoList.add(announcementInfo);
            }
        }

        UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(userID);
        // Corporate announcements are considered only for a corporate user. For anyone else,
        // including a user not found, the list holds system entries only.
        if (userInfo != null && userInfo.isCorpUser()) {

            CorpUserInfo corpUser = CorpUserInfoManager.getInstance().getCorpUserAndDB(userID);

            announces = corpAnnouncementMap.keySet().iterator();
            while (announces.hasNext()) {
                Integer id = announces.next();
                AnnouncementInfo announcementInfo = corpAnnouncementMap.get(id);
                // Only announcements whose corpId equals the user's corporation pass, and the
                // type-2 recipient rule then applies. A corp 3 user sees type-1 entries of corp 3
                // and none of corp 4.
                if (announcementInfo.getCorpId().equals(corpUser.getCorpId())) {
                    if (announcementInfo.getReceiveType() == 2) { //指定
                        if (announcementInfo.getRecesID().contains(userID)) {
                            announcementInfoList.add(announcementInfo);
                        }
                    } else {  //全员
                        announcementInfoList.add(announcementInfo);
                    }
                }
            }

            return announcementInfoList;
        }


        return announcementInfoList;
    }


}
