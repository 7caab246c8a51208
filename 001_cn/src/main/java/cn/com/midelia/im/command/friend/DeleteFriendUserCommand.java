/*
 * Handles a request to remove a friend: it deletes the relation on the requester's side, replies
 * with an error code, and when mutual removal is asked for, also deletes the reverse relation and
 * forwards a result to the other user if they are online. Request and result objects are pooled in
 * queues and returned for reuse in the finally block.
 */
package cn.com.midelia.im.command.friend;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.friend.DeleteFriendResultProtocol;
import cn.com.midelia.im.protocol.friend.DeleteFriendUserProtocol;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 删除好友
 */
@Component
public class DeleteFriendUserCommand extends BaseCommand<AbstractClient, DeleteFriendUserProtocol> {
    @Autowired
    private IWytUserRelationsBiz wytUserRelationsBiz;

    /**
     * Pool of result objects shared across calls, so every field must be set anew on each use.
     */
    protected Queue<DeleteFriendResultProtocol> deleteFriendResultProtocolQueue = new LinkedBlockingQueue<DeleteFriendResultProtocol>();

    @Override
    public void doCommand(AbstractClient client, DeleteFriendUserProtocol protocol) {
        DeleteFriendResultProtocol deleteFriendResultProtocol = deleteFriendResultProtocolQueue.poll();
        if (deleteFriendResultProtocol == null) {
            deleteFriendResultProtocol = new DeleteFriendResultProtocol();
        }
        try {
            // Needed on every call because a pooled object may still hold the requester's id
            // written at the forwarding step.
            deleteFriendResultProtocol.setOtherID(protocol.getOtherID());
            try {
                //删除自己方的好友
                wytUserRelationsBiz.deleteFriend(client.getUserID(), protocol.getOtherID());
                // 0 means success and -1 any failure; both branches set it, so a reused object
                // never keeps an old code.
                deleteFriendResultProtocol.getResultProtocol().setErrorID(0);
            } catch (Exception e) {
                e.printStackTrace();
                deleteFriendResultProtocol.getResultProtocol().setErrorID(-1);
            }
            client.sendProtocol(ConProtocol.conDeleteFriendUserResult, deleteFriendResultProtocol);
            //  对方也要删除自己
            if (protocol.isOtherRemoveYourself()) {
                // Outside the inner try, so a failure here skips the forward but still reaches
                // finally.
                wytUserRelationsBiz.deleteFriend(protocol.getOtherID(), client.getUserID());
                //  双方都在线的情况，同步删除
                User user = UserManager.getUser(protocol.getOtherID());
                if (user != null) {
                    // Swapped to the requester's id so the receiving user learns who removed them.
                    deleteFriendResultProtocol.setOtherID(client.getUserID());
                    client.sendTransitProtocol(ConProtocol.conDeleteFriendUserResult, deleteFriendResultProtocol, user);
                }
            }
        } finally {
            // Runs even when an exception escapes, so neither object is lost from its pool.
            deleteFriendResultProtocolQueue.offer(deleteFriendResultProtocol);
            readProtocolQueue.offer(protocol);
        }
    }

    @Override
    public DeleteFriendUserProtocol getProtocolObject() {
        // Reuses a request object returned by doCommand, creating one only when the pool is empty.
        DeleteFriendUserProtocol protocol = readProtocolQueue.poll();
        if (protocol == null) {
            protocol = new DeleteFriendUserProtocol();
        }
        return protocol;
    }

    @Override
    public int getProtocolID() {
        return ConProtocol.conDeleteFriendUser;
    }

}
