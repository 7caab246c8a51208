/*
 * Answers a mobile client's request for its group list. doCommand loads the requesting user's
 * info, looks up each of the user's group IDs in the GroupManager singleton, copies id, caption
 * and level into one entry per ID, and sends the array back as a MobileGroupInfoListProtocol.
 * getProtocolObject supplies request objects from the shared pool.
 */
package cn.com.midelia.im.command.group.mobile;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.group.Group;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.group.GetGroupListProtocol;
import cn.com.midelia.im.protocol.group.mobile.MobileGroupInfoListProtocol;
import cn.com.midelia.im.protocol.group.mobile.MobileGroupInfoProtocol;

import org.springframework.stereotype.Component;

@Component public class MobileGetGroupListCommand extends BaseCommand<AbstractClient, GetGroupListProtocol> {

    private GroupManager groupManager = GroupManager.getInstance();
    private UserInfoManager userInfoManager = UserInfoManager.getInstance();

    @Override public void doCommand(AbstractClient client, GetGroupListProtocol protocol) {
        // 取得所有群组ID
        UserInfo userInfo = userInfoManager.getUserInfoAndDB(client.getUserID());

        // One slot per group ID in the user's list, so the reply keeps the same order as that
        // list.
        MobileGroupInfoProtocol[] mobileGroupInfoList = new MobileGroupInfoProtocol[userInfo.getGroupList().size()];

        for (int i=0; i<userInfo.getGroupList().size(); i++) {
            // 取得群组信息
            Group group = groupManager.getGroup(userInfo.getGroupList().get(i));

            // Every slot gets an entry even when the lookup returns null; that entry keeps its
            // default fields, so the reply still has exactly one entry per ID.
            mobileGroupInfoList[i] = new MobileGroupInfoProtocol();
            if (group != null) {
                mobileGroupInfoList[i].setId(group.getId());
                mobileGroupInfoList[i].setCaption(group.getCaption());
                mobileGroupInfoList[i].setGroupLevel(group.getGroupLevel());
            }
        }

        MobileGroupInfoListProtocol mobileGroupInfoListProtocol = new MobileGroupInfoListProtocol();
        mobileGroupInfoListProtocol.setMobileGroupInfoList(mobileGroupInfoList);
        client.sendProtocol(ConProtocol.conMobileGetGroupListResult, mobileGroupInfoListProtocol);
    }

    @Override public int getProtocolID() {
        return ConProtocol.conMobileGetGroupList;
    }
    /**
     * Reuses a pooled request object when one is queued and allocates only when the pool is empty.
     */
    @Override public GetGroupListProtocol getProtocolObject() {
        GetGroupListProtocol protocol = readProtocolQueue.poll();
        if (protocol == null) {
            protocol = new GetGroupListProtocol();
        }
        return protocol;
    }
}
