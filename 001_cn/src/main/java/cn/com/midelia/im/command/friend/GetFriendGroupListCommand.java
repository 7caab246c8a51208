/*
 * Answers a friend group list request. It loads the caller's UserInfo through the cache manager,
 * falling back to the database, and copies each UserGroup's id, name, position and parent id into
 * a FriendBranchProtocol. The branches go out as one result message together with the user's group
 * list version. The request, the result and every branch object are taken from per-command queues
 * and offered back to them, so instances are recycled across calls. Nested finally blocks return
 * the branch objects first and then the request and result.
 */
package cn.com.midelia.im.command.friend;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.user.UserGroup;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.friend.FriendBranchProtocol;
import cn.com.midelia.im.protocol.friend.GetFriendGroupListProtocol;
import cn.com.midelia.im.protocol.friend.GetFriendGroupListResultProtocol;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.stereotype.Component;

/**
 * 获取好友分组列表
 *
 */
@Component
public class GetFriendGroupListCommand extends BaseCommand<AbstractClient, GetFriendGroupListProtocol> {

    /**
     * Pool of result messages. doCommand polls it at the start and offers back to it in its outer
     * finally; a LinkedBlockingQueue can be shared by concurrent calls.
     */
    protected Queue<GetFriendGroupListResultProtocol> getFriendGroupListResultProtocolQueue = new LinkedBlockingQueue<GetFriendGroupListResultProtocol>();

    /**
     * Pool of per-group branch entries, refilled after each send.
     */
    protected Queue<FriendBranchProtocol> friendBranchProtocolQueue = new LinkedBlockingQueue<FriendBranchProtocol>();

    @Override
    public void doCommand(AbstractClient client, GetFriendGroupListProtocol protocol) {
        GetFriendGroupListResultProtocol getFriendGroupListResultProtocol = getFriendGroupListResultProtocolQueue.poll();
        if (getFriendGroupListResultProtocol == null) {
            getFriendGroupListResultProtocol = new GetFriendGroupListResultProtocol();
        }
        try {
            UserInfo userInfo = cacheManager.getUserInfoManager().getUserInfoAndDB(client.getUserID());
            List<UserGroup> userGroupList = userInfo.getUserGroupList();
            // The array has exactly one slot per group, in the cached list's order. An empty group
            // list gives a zero-length array, and a reply is still sent.
            int tempSize = userGroupList.size();

            FriendBranchProtocol[] friendBranchsProtocol = new FriendBranchProtocol[tempSize];
            for (int i = 0; i < tempSize; i++) {
                friendBranchsProtocol[i] = friendBranchProtocolQueue.poll();
                if (friendBranchsProtocol[i] == null) {
                    friendBranchsProtocol[i] = new FriendBranchProtocol();
                }
                friendBranchsProtocol[i].setId(userGroupList.get(i).getGroupID());
                friendBranchsProtocol[i].setGroupName(userGroupList.get(i).getGroupName());
                friendBranchsProtocol[i].setPosition(userGroupList.get(i).getGroupPos());
                friendBranchsProtocol[i].setParentid(userGroupList.get(i).getParentid());
            }
            try {
                getFriendGroupListResultProtocol.setFriendBranchsProtocol(friendBranchsProtocol);
                // The version is read from the same UserInfo as the groups, so it matches the list
                // being sent.
                getFriendGroupListResultProtocol.setVersion(userInfo.getUserSelfGroupListVersion());
                client.sendProtocol(ConProtocol.conGetFriendGroupListResult, getFriendGroupListResultProtocol);
            } finally {
                // Reached only after the fill loop has completed, so every slot holds a branch
                // object. They return to the pool whether or not the send succeeded.
                for (int i = 0; i < tempSize; i++) {
                    if (friendBranchsProtocol[i] != null) {
                        friendBranchProtocolQueue.offer(friendBranchsProtocol[i]);
                    }
                }
            }
        } finally {
            // The result is offered back even if sending failed. Its branches and version are set
            // again on each use.
            readProtocolQueue.offer(protocol);
            getFriendGroupListResultProtocolQueue.offer(getFriendGroupListResultProtocol);
        }
    }


    @Override
    public GetFriendGroupListProtocol getProtocolObject() {
        // Same poll-or-allocate reuse as the result and branch pools.
        GetFriendGroupListProtocol protocol = readProtocolQueue.poll();
        if (protocol == null) {
            protocol = new GetFriendGroupListProtocol();
        }
        return protocol;
    }

    @Override
    public int getProtocolID() {
        return ConProtocol.conGetFriendGroupList;
    }

}
