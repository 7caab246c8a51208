/*
 * Looks up profile data for one user or a batch of users and sends it to the requesting client. A
 * positive single id fills one pooled FriendUserProtocol from the user record, the optional state
 * record, the caller's relation to that user, the cached UserInfo and the user's card, and sends
 * it as conFriendUserInfo. A non-empty ids array is handled separately in the same call: it builds
 * a fresh FriendUserProtocol per id and sends them all in one FriendUsersResultProtocol with the
 * request's logined flag. A request carrying both produces two messages.
 */
package cn.com.midelia.im.command.friend;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.CacheManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.im.protocol.friend.FriendUserProtocol;
import cn.com.midelia.im.protocol.friend.FriendUsersResultProtocol;
import cn.com.midelia.im.protocol.friend.GetFriendUserInfoProtocol;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.po.std.WytUserRelationsId;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 获取好友信息
 */
@Component
public class GetFriendUserInfoCommand extends BaseCommand<AbstractClient, GetFriendUserInfoProtocol> {
    /**
     * Spring-injected business services for user records, relations, states and cards. All are
     * queried by id on every request.
     */
    @Autowired
    private IWytUserBiz wytUserBiz;
    @Autowired
    private IWytUserRelationsBiz wytUserRelationsBiz;
    @Autowired
    private IWytUserStateBiz wytUserStateBiz;
    @Autowired
    private IWytUserCardBiz wytUserCardBiz;

    /**
     * Pool for the single-user reply only. Batch entries are neither drawn from it nor returned to
     * it.
     */
    protected Queue<FriendUserProtocol> friendUserProtocolQueue = new LinkedBlockingQueue<FriendUserProtocol>();

    @Override
    public void doCommand(AbstractClient client, GetFriendUserInfoProtocol protocol) {
        // Polled even when only the batch path runs, and offered back in the finally either way.
        FriendUserProtocol friendUserProtocol = friendUserProtocolQueue.poll();
        if (friendUserProtocol == null)
            friendUserProtocol = new FriendUserProtocol();
        try {
            // A zero or negative id skips the single lookup; the same request can still carry a
            // batch in ids.
            if (protocol.getId() > 0) {
                WytUser wytUser = wytUserBiz.getById(protocol.getId());
                ProtocolConvert.WytUserToUserProtocol(wytUser, friendUserProtocol);
                // The state is applied on top of the converted user record only when a state row
                // exists.
                WytUserState wytUserState = wytUserStateBiz.get(protocol.getId());
                if (wytUserState != null) {
                    ProtocolConvert.WytUserStateToUserProtocol(wytUserState, friendUserProtocol);
                }
                // The relation key is (caller, target), so the group id sent back is the group the
                // caller filed this user under.
                WytUserRelationsId wytUserRelationsId = new WytUserRelationsId();
                wytUserRelationsId.setUserId(client.getUserID());
                wytUserRelationsId.setOtherId(protocol.getId());
                WytUserRelations wytUserRelations = wytUserRelationsBiz.get(wytUserRelationsId);
                //接收方为非好友的时候，好友分组根据发出方的id(client.getUserID())，从数据库得到发出方的好友分组，但其实接收方根本不为发送方的
                //好友所以得不到好友分组
                if (wytUserRelations != null) {
                    friendUserProtocol.setSelfGroupID(wytUserRelations.getSelfGroupId());
                } else {
                    friendUserProtocol.setSelfGroupID(-999);
                }
                
                // The target's version is the sum of its two counters: for example, info version 3
                // and level version 2 give 5.
                UserInfo userInfoFriend = CacheManager.getInstance().getUserInfoManager().getUserInfoAndDB(protocol.getId());
                //用户密切度版本
                friendUserProtocol.setVersion(userInfoFriend.getUserInfoVersion() + userInfoFriend.getUserlevelVersion());
                //用户密切度
                friendUserProtocol.setUserTypeLevel(userInfoFriend.getLevel());
                WytUserCard wytUserCard = wytUserCardBiz.findByUserId(userInfoFriend.getId(), 1);
                if (wytUserCard != null) {
                    // On this path the card overwrites email, mobile and tel unconditionally. The
                    // batch path below only fills fields that are blank.
                    friendUserProtocol.setEmail(wytUserCard.getEmail());
                    friendUserProtocol.setMobile(wytUserCard.getMobile());
                    friendUserProtocol.setTel(wytUserCard.getTel());
                }
                client.sendProtocol(ConProtocol.conFriendUserInfo, friendUserProtocol);
            }
            int[] ids = protocol.getIds();
            if (ids != null && ids.length > 0) {

                // The batch reply and its entries are allocated fresh on each call, not pooled.
                FriendUsersResultProtocol friendUsersResultProtocol = new FriendUsersResultProtocol();

                FriendUserProtocol[] friendUsers = new FriendUserProtocol[ids.length];
                // Entries keep the order of ids. A duplicate id produces a duplicate entry and
                // repeats every lookup.
                for (int i = 0; i < ids.length; i++) {
                    WytUser wytUser = wytUserBiz.getById(ids[i]);

                    friendUsers[i] = new FriendUserProtocol();
                    ProtocolConvert.WytUserToUserProtocol(wytUser, friendUsers[i]);
                    WytUserState wytUserState = wytUserStateBiz.get(ids[i]);
                    if (wytUserState != null) {
                        ProtocolConvert.WytUserStateToUserProtocol(wytUserState, friendUsers[i]);
                    }
                    WytUserRelationsId wytUserRelationsId = new WytUserRelationsId();
                    wytUserRelationsId.setUserId(client.getUserID());
                    // Unlike the single path, the relation and cache lookups use the converted
                    // entry's user id rather than ids[i] directly.
                    wytUserRelationsId.setOtherId(friendUsers[i].getUserID());
                    WytUserRelations wytUserRelations = wytUserRelationsBiz.get(wytUserRelationsId);
                    //接收方为非好友的时候，好友分组根据发出方的id(client.getUserID())，从数据库得到发出方的好友分组，但其实接收方根本不为发送方的
                    //好友所以得不到好友分组
                    if (wytUserRelations != null) {
                        friendUsers[i].setSelfGroupID(wytUserRelations.getSelfGroupId());
                    } else {
                        friendUsers[i].setSelfGroupID(-999);
                    }
                    
                    UserInfo userInfoFriend = CacheManager.getInstance().getUserInfoManager().getUserInfoAndDB(friendUsers[i].getUserID());
                    //用户密切度版本
                    friendUsers[i].setVersion(userInfoFriend.getUserInfoVersion() + userInfoFriend.getUserlevelVersion());
                    //用户密切度
                    friendUsers[i].setUserTypeLevel(userInfoFriend.getLevel());
                    //（原有的手机号、邮箱）
                    WytUserCard wytUserCard = wytUserCardBiz.findByUserId(userInfoFriend.getId(), 1);
                    if (wytUserCard != null) {
                    	// A card value is used only where the user record left the field blank by
                    	// StringUtils.isBlank, meaning null, empty or whitespace. A non-blank
                    	// email from the user record is kept.
                    	if(StringUtils.isBlank(friendUsers[i].getEmail())){
                    		friendUsers[i].setEmail(wytUserCard.getEmail());
                    	}
                        
                        if(StringUtils.isBlank(friendUsers[i].getMobile())){
                        	friendUsers[i].setMobile(wytUserCard.getMobile());
                        }
                        
                        if(StringUtils.isBlank(friendUsers[i].getTel())){
                        	friendUsers[i].setTel(wytUserCard.getTel());
                        }
                    }
                }
                friendUsersResultProtocol.setFriendUsers(friendUsers);
                // The request's logined flag is echoed back unchanged in the batch reply.
                friendUsersResultProtocol.setLogined(protocol.isLogined());
                client.sendProtocol(ConProtocol.conFriendUserInfos, friendUsersResultProtocol);
            }
        } finally {
            // Both the request and the single-user entry go back to their pools whether or not a
            // lookup or send throws.
            readProtocolQueue.offer(protocol);
            friendUserProtocolQueue.offer(friendUserProtocol);
        }
    }

    @Override
    public GetFriendUserInfoProtocol getProtocolObject() {
        // Same poll-or-allocate reuse as the single-user entry pool.
        GetFriendUserInfoProtocol protocol = readProtocolQueue.poll();
        if (protocol == null) {
            protocol = new GetFriendUserInfoProtocol();
        }
        return protocol;
    }

    @Override
    public int getProtocolID() {
        return ConProtocol.conGetFriendUserInfo;
    }

}
