/*
 * Answers a friend list request. When the SysCustomerService configuration flag is on, it first
 * sends the customer service list and its online state for the caller's role level, passing -1
 * when the caller has no role level row. It then builds one pooled FriendUserTidyProtocol per
 * active relation, holding id, account, group, remark and summed version. These go out as one
 * result carrying the relation list version, after which UserStateLogic sends the friends' states.
 * The flag is re-read from configuration at most once a minute and cached in fields shared by all
 * calls on this bean.
 */
package cn.com.midelia.im.command.friend;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserRelation;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.friend.FriendUserTidyProtocol;
import cn.com.midelia.im.protocol.friend.GetFriendUserListProtocol;
import cn.com.midelia.im.protocol.friend.GetFriendUserListResultProtocol;
import cn.com.midelia.im.syscustomerservice.SysCustomerServiceManageCache;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.user.biz.IWytUserRoleLevelBiz;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 获取好友列表
 *
 */
@Component
public class GetFriendUserListCommand extends BaseCommand<AbstractClient, GetFriendUserListProtocol> {

    /**
     * Pool of result messages, polled after the customer service step and offered back in the
     * outer finally.
     */
    protected Queue<GetFriendUserListResultProtocol> getFriendUserListResultProtocolQueue = new LinkedBlockingQueue<GetFriendUserListResultProtocol>();

    /**
     * Pool of per-friend entries, refilled after each reply.
     */
    protected Queue<FriendUserTidyProtocol> friendUserTidyProtocolQueue = new LinkedBlockingQueue<FriendUserTidyProtocol>();

    @Autowired
    protected IWytUserRoleLevelBiz wytUserRoleLevelBiz;

    /**
     * Last value read for the SysCustomerService flag; it is used between refreshes.
     */
    protected boolean sysCustomerService;

    /**
     * Time of the last flag read in milliseconds. Starting at 0 forces a read on the first call.
     */
    protected long lastCheckSysCustomerService = 0;

    @Override
    public void doCommand(AbstractClient client, GetFriendUserListProtocol protocol) {
        // Refreshes at most once per 60,000 ms. For example, with the last check at t=10,000, the
        // next read happens on the first call after t=70,000.
        if (System.currentTimeMillis() - lastCheckSysCustomerService > 60 * 1000) {
            sysCustomerService = ConfigurationManager.getInstance().is("SysCustomerService");
            lastCheckSysCustomerService = System.currentTimeMillis();
        }
        if (sysCustomerService) {
            // The role id read from configuration picks which of the caller's role levels decides
            // the customer service list.
            Integer bindRoleId = ConfigurationManager.getInstance().integer("DEFAULT_LEVELUP_BIND_ROLEID", 1);
            WytUserRoleLevel userRoleLevel = wytUserRoleLevelBiz.getUserRoleLevel(Integer.valueOf(client.getUserID()), bindRoleId);
            if (userRoleLevel != null) {
                String sendProtocol = SysCustomerServiceManageCache.getInstance().receSysCustomerServiceList(userRoleLevel.getLevel().getId());
                //发送客服列表
                if (sendProtocol != null) {
                    client.sendProtocol(sendProtocol);
                    //获取客服在线列表并发送
                    sendProtocol = SysCustomerServiceManageCache.getInstance().receSysCustomerServiceState(userRoleLevel.getLevel().getId());
                    client.sendProtocol(sendProtocol);
                }
            } else {
                // Without a role level row, -1 is passed in place of a level id.
                String sendProtocol = SysCustomerServiceManageCache.getInstance().receSysCustomerServiceList(-1);
                //发送客服列表
                if (sendProtocol != null) {
                    client.sendProtocol(sendProtocol);
                    //获取客服在线列表并发送
                    sendProtocol = SysCustomerServiceManageCache.getInstance().receSysCustomerServiceState(-1);
                    client.sendProtocol(sendProtocol);
                }
            }
        }
        GetFriendUserListResultProtocol getFriendUserListResultProtocol = getFriendUserListResultProtocolQueue.poll();
        if (getFriendUserListResultProtocol == null) {
            getFriendUserListResultProtocol = new GetFriendUserListResultProtocol();
        }
        try {
            UserInfo userInfo = cacheManager.getUserInfoManager().getUserInfoAndDB(client.getUserID());

            // The size is read once, and the loop indexes the same active relation list, so
            // entries follow its order.
            int tempSize = userInfo.getUserRelationListActive().size();
            FriendUserTidyProtocol[] friendUsersProtocol = new FriendUserTidyProtocol[tempSize];
            for (int i = 0; i < tempSize; i++) {
                UserRelation userRelation = userInfo.getUserRelationListActive().get(i);
                // Each friend costs one cache lookup, which falls back to the database, to get the
                // account and version counters.
                UserInfo tempUserInfo = cacheManager.getUserInfoManager().getUserInfoAndDB(userRelation.getOtherID());
                friendUsersProtocol[i] = friendUserTidyProtocolQueue.poll();
                if (friendUsersProtocol[i] == null) {
                    friendUsersProtocol[i] = new FriendUserTidyProtocol();
                }
                friendUsersProtocol[i].setId(userRelation.getOtherID());
                //  此package下不封装Userobj，另条消息加载用户资料
                friendUsersProtocol[i].setLoginName(tempUserInfo.getAccount());
                friendUsersProtocol[i].setBranchID(userRelation.getUserSelfGroup());
                friendUsersProtocol[i].setRemark(userRelation.getRemark());
                //  用户版本
                friendUsersProtocol[i].setVersion(tempUserInfo.getUserInfoVersion() + tempUserInfo.getUserlevelVersion());
            }
            try {
                getFriendUserListResultProtocol.setFriendUsersProtocol(friendUsersProtocol);
                getFriendUserListResultProtocol.setFriendVersion(userInfo.getUserRelationListActiveVersion());
                // Error id 0 is set on every reply, so a reused result never carries an earlier
                // error id.
                getFriendUserListResultProtocol.getResultProtocol().setErrorID(0);
                client.sendProtocol(ConProtocol.conGetFriendUserListResult, getFriendUserListResultProtocol);

                // Runs inside the inner try, so the entries are pooled again even if sending the
                // states throws.
                UserStateLogic.receFriendUserState(client, client.getUserID());

            } finally {
                // Reached only after the fill loop has completed, so every slot holds an entry to
                // return.
                for (int i = 0; i < tempSize; i++) {
                    if (friendUsersProtocol[i] != null) {
                        friendUserTidyProtocolQueue.offer(friendUsersProtocol[i]);
                    }
                }
            }
        } finally {
            // The request and result are recycled whether or not loading or sending failed.
            readProtocolQueue.offer(protocol);
            getFriendUserListResultProtocolQueue.offer(getFriendUserListResultProtocol);
        }
    }


    @Override
    public GetFriendUserListProtocol getProtocolObject() {
        GetFriendUserListProtocol protocol = readProtocolQueue.poll();
        if (protocol == null) {
            protocol = new GetFriendUserListProtocol();
        }
        return protocol;
    }

    @Override
    public int getProtocolID() {
        return ConProtocol.conGetFriendUserList;
    }


}
