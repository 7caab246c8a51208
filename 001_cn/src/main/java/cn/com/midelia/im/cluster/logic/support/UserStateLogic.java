/*
 * Works out what presence state other users see for a user and pushes it to that user's friends,
 * groups, company colleagues, chat rooms and the system customer-service cache, and answers
 * clients that ask for the state lists of friends, groups or a company. Everything is static, and
 * the builders near the top turn a User into a state protocol. A stealth state shows as online, as
 * offline or as itself depending on the builder. The changeState entry points run the fan-out
 * senders in a fixed order: friends, groups, company, chat rooms, then customer service for the
 * client variant. Shared static fields hold a lazily fetched chat-room logic bean and a throttled
 * configuration flag. Several methods also reset per-member flags that decide who keeps receiving
 * group or company states.
 */
package cn.com.midelia.im.cluster.logic.support;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.core.server.IClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.CacheManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.corp.structure.BranchsInfoIndex;
import cn.com.midelia.im.cluster.cache.corp.structure.CorpInfoIndex;
import cn.com.midelia.im.cluster.cache.corp.structure.CorpStructureManager;
import cn.com.midelia.im.cluster.cache.corp.structure.CorpUserInfoIndex;
import cn.com.midelia.im.cluster.cache.group.AnonymityReceiveGroupManager;
import cn.com.midelia.im.cluster.cache.group.Group;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.cluster.cache.group.GroupUser;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserRelation;
import cn.com.midelia.im.cluster.chatroom.ChatRoom;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.logic.IChatRoomLogic;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.cluster.user.UserStateEnum;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.corp.CorpUserStateListProtocol;
import cn.com.midelia.im.protocol.corp.CorpUserStateProtocol;
import cn.com.midelia.im.protocol.friend.FriendListUserStateProtocol;
import cn.com.midelia.im.protocol.group.GetGroupUserListStaterResultProtocol;
import cn.com.midelia.im.protocol.group.GroupUserStateProtocol;
import cn.com.midelia.im.protocol.user.UserStateProtocol;
import cn.com.midelia.im.syscustomerservice.SysCustomerServiceManageCache;
import cn.com.midelia.util.DataConversion;
import cn.com.midelia.wyt.db.SpringContext;

import java.io.IOException;
import java.util.List;

/**
 * Stateless apart from its static fields, so every caller in the process shares the cached
 * chat-room bean, the customer-service flag and its refresh time.
 */
public class UserStateLogic {
    /**
     * Cached copy of the SysCustomerService configuration switch. It is refreshed only through
     * checkSysCustomerService, so it may lag a configuration change by up to a minute.
     */
    public static boolean sysCustomerService;
    /**
     * Millisecond timestamp of the last configuration read. Starting at 0 makes the first check
     * always read the configuration.
     */
    public static long lastCheckSysCustomerService = 0;
    /**
     * Fetched from the Spring context on first use by whichever method needs it first, then reused
     * by all later calls.
     */
    public static IChatRoomLogic chatRoomLogic;
    /**
     * Read once when the class initialises, so it holds the manager that the CacheManager
     * singleton returns at that moment.
     */
    public static UserInfoManager userInfoManager = CacheManager.getInstance().getUserInfoManager();
    
    /**
     * Throttles the configuration lookup to at most once per 60,000 ms. For example, a check at
     * t=0 reads the flag, checks at t=30,000 keep the cached value, and a check at t=61,000 reads
     * it again.
     */
    public static void checkSysCustomerService(){
        if(System.currentTimeMillis() - lastCheckSysCustomerService >1000 * 60){
            sysCustomerService = ConfigurationManager.getInstance().is("SysCustomerService");
            lastCheckSysCustomerService = System.currentTimeMillis();
        }
    }

    /**
     * 获得在线用户状态，隐身状态显示为在线
     * 
     * @param user
     * @return
     */
    public static UserStateProtocol getUserStateProtocolOnline(User user) {
        // Copies camera, client software, IP, port and remark straight from the user's live state.
        // Only the state code differs from the other builders: stealth is reported as online, so a
        // recipient cannot tell the two apart.
        UserStateProtocol userStateProtocol = new UserStateProtocol();
        userStateProtocol.setId(user.getId());
        userStateProtocol.setCamera(user.getUserState().isCamera());
        userStateProtocol.getClientSoftInfo().setClientSoftMajorType(
                user.getUserState().getCurrentClientSoftVersion().getClientSoftMajorType().intValue());
        userStateProtocol.getClientSoftInfo().setClientSoftNetworkType(
                user.getUserState().getCurrentClientSoftVersion().getClientSoftNetworkType().intValue());
        userStateProtocol.getClientSoftInfo().setClientVersion(
                user.getUserState().getCurrentClientSoftVersion().getClientVersion());
        userStateProtocol.setIp(user.getUserState().getIp());
        userStateProtocol.setPort(user.getUserState().getPort());
        // Compares the integer codes rather than the enum objects, so a stealth state matches
        // whichever instance it is stored in.
        if (user.getUserState().getUserStateEnum().intValue() == UserStateEnum.getStealth().intValue()) {
            userStateProtocol.setUserState(UserStateEnum.getOnline().intValue());
        } else {
            userStateProtocol.setUserState(user.getUserState().getUserStateEnum().intValue());
        }
        userStateProtocol.setStateCaption(user.getUserState().getRemark());
        // getUserInfoAndDB may load from storage when the cache misses, so building a state can
        // cost a database read.
        UserInfo userInfo = CacheManager.getInstance().getUserInfoManager().getUserInfoAndDB(user.getId());
        // The version is a plain sum of the profile and level versions. For example, info version
        // 5 and level version 2 give 7, and a client can compare it with its cached value to
        // decide whether to refetch the profile.
        userStateProtocol.setVersion(userInfo.getUserInfoVersion() + userInfo.getUserlevelVersion());
        return userStateProtocol;
    }

    /**
     * 获得用户真实状态
     * 
     * @param user 指定用户
     * @return UserStateProtocol
     */
    public static UserStateProtocol getUserStateProtocolReal(User user) {
        // Same field copy as the other builders, but the state code is passed through unchanged,
        // so stealth stays visible as stealth. Use it only where the recipient may see the true
        // state.
        UserStateProtocol userStateProtocol = new UserStateProtocol();
        userStateProtocol.setId(user.getId());
        userStateProtocol.setCamera(user.getUserState().isCamera());
        userStateProtocol.getClientSoftInfo().setClientSoftMajorType(
                user.getUserState().getCurrentClientSoftVersion().getClientSoftMajorType().intValue());
        userStateProtocol.getClientSoftInfo().setClientSoftNetworkType(
                user.getUserState().getCurrentClientSoftVersion().getClientSoftNetworkType().intValue());
        userStateProtocol.getClientSoftInfo().setClientVersion(
                user.getUserState().getCurrentClientSoftVersion().getClientVersion());
        userStateProtocol.setIp(user.getUserState().getIp());
        userStateProtocol.setPort(user.getUserState().getPort());
        userStateProtocol.setUserState(user.getUserState().getUserStateEnum().intValue());
        userStateProtocol.setStateCaption(user.getUserState().getRemark());
        UserInfo userInfo = CacheManager.getInstance().getUserInfoManager().getUserInfoAndDB(user.getId());
        userStateProtocol.setVersion(userInfo.getUserInfoVersion() + userInfo.getUserlevelVersion());
        return userStateProtocol;
    }

    /**
     * 获得正常用户状态，隐身状态显示为离线
     * 
     * @param user
     * @return
     */
    public static UserStateProtocol getUserStateProtocolNormal(User user) {
        // The builder used for friends and for any recipient without a blacklist relation. A
        // stealth user is reported as offline, but IP, port and client details are still filled
        // from the live state.
        UserStateProtocol userStateProtocol = new UserStateProtocol();
        userStateProtocol.setId(user.getId());
        userStateProtocol.setCamera(user.getUserState().isCamera());
        userStateProtocol.getClientSoftInfo().setClientSoftMajorType(
                user.getUserState().getCurrentClientSoftVersion().getClientSoftMajorType().intValue());
        userStateProtocol.getClientSoftInfo().setClientSoftNetworkType(
                user.getUserState().getCurrentClientSoftVersion().getClientSoftNetworkType().intValue());
        userStateProtocol.getClientSoftInfo().setClientVersion(
                user.getUserState().getCurrentClientSoftVersion().getClientVersion());
        userStateProtocol.setIp(user.getUserState().getIp());
        userStateProtocol.setPort(user.getUserState().getPort());
        // Compares enum objects with equals, unlike the intValue comparison in the online builder.
        if (user.getUserState().getUserStateEnum().equals(UserStateEnum.getStealth())) {
            userStateProtocol.setUserState(UserStateEnum.getOffline().intValue());
        } else {
            userStateProtocol.setUserState(user.getUserState().getUserStateEnum().intValue());
        }
        userStateProtocol.setStateCaption(user.getUserState().getRemark());
        UserInfo userInfo = CacheManager.getInstance().getUserInfoManager().getUserInfoAndDB(user.getId());
        userStateProtocol.setVersion(userInfo.getUserInfoVersion() + userInfo.getUserlevelVersion());
        return userStateProtocol;
    }

    /**
     * 获得用户于某一聊天群组的用户状态
     * 
     * @param groupID 聊天组ID
     * @param user 指定用户
     * @return
     */
    public static GroupUserStateProtocol getGroupUserStateProtocol(Integer groupID, User user) {
        // Same as the normal builder, plus the group ID and a version that also counts the user's
        // card in this group, so a card edit in one group changes only that group's version.
        GroupUserStateProtocol groupUserStateProtocol = new GroupUserStateProtocol();
        groupUserStateProtocol.setGroupID(groupID);
        groupUserStateProtocol.setId(user.getId());
        groupUserStateProtocol.setCamera(user.getUserState().isCamera());
        groupUserStateProtocol.getClientSoftInfo().setClientSoftMajorType(
                user.getUserState().getCurrentClientSoftVersion().getClientSoftMajorType().intValue());
        groupUserStateProtocol.getClientSoftInfo().setClientSoftNetworkType(
                user.getUserState().getCurrentClientSoftVersion().getClientSoftNetworkType().intValue());
        groupUserStateProtocol.getClientSoftInfo().setClientVersion(
                user.getUserState().getCurrentClientSoftVersion().getClientVersion());
        groupUserStateProtocol.setIp(user.getUserState().getIp());
        groupUserStateProtocol.setPort(user.getUserState().getPort());
        if (user.getUserState().getUserStateEnum().equals(UserStateEnum.getStealth())) {
            groupUserStateProtocol.setUserState(UserStateEnum.getOffline().intValue());
        } else {
            groupUserStateProtocol.setUserState(user.getUserState().getUserStateEnum().intValue());
        }
        groupUserStateProtocol.setStateCaption(user.getUserState().getRemark());
        UserInfo userInfo = CacheManager.getInstance().getUserInfoManager().getUserInfoAndDB(user.getId());
        // getGroupUser returns null when the user is not a member, and the card version then
        // counts as 0. For example, info 5, card 3 and level 2 give 10, while a non-member gives
        // 7.
        GroupUser groupUser = CacheManager.getInstance().getGroupManager().getGroup(groupID).getGroupUser(user.getId());
        int groupCardInfoVersion = 0;
        if (groupUser != null) {
            groupCardInfoVersion = groupUser.getGroupCardInfoVersion();
        }
        groupUserStateProtocol.setVersion(userInfo.getUserInfoVersion() + groupCardInfoVersion + userInfo.getUserlevelVersion());
        return groupUserStateProtocol;
    }

    /**
     * 获得离线用户与某一聊天群组的用户状态
     * 
     * @param groupID 聊天组ID
     * @param userID 指定用户
     * @return
     */
    public static GroupUserStateProtocol getGroupUserStateProtocol(Integer groupID, int userID) {
        // Used when the user has no live User object. Every live-state field is filled with an
        // empty value (false, 0 or an empty string) and the state is offline, so only the ID and
        // version carry real data.
        GroupUserStateProtocol groupUserStateProtocol = new GroupUserStateProtocol();
        groupUserStateProtocol.setGroupID(groupID);
        groupUserStateProtocol.setId(userID);
        groupUserStateProtocol.setCamera(false);
        groupUserStateProtocol.getClientSoftInfo().setClientSoftMajorType(0);
        groupUserStateProtocol.getClientSoftInfo().setClientSoftNetworkType(0);
        groupUserStateProtocol.getClientSoftInfo().setClientVersion("");
        groupUserStateProtocol.setIp("");
        groupUserStateProtocol.setPort(0);
        groupUserStateProtocol.setUserState(UserStateEnum.getOffline().intValue());
        groupUserStateProtocol.setStateCaption("");
        // The version is summed the same way as in the live-user overload, so clients see the same
        // version whether the user is online or not.
        UserInfo userInfo = CacheManager.getInstance().getUserInfoManager().getUserInfoAndDB(userID);
        GroupUser groupUser = CacheManager.getInstance().getGroupManager().getGroup(groupID).getGroupUser(userID);
        int groupCardInfoVersion = 0;
        if (groupUser != null) {
            groupCardInfoVersion = groupUser.getGroupCardInfoVersion();
        }
        groupUserStateProtocol.setVersion(userInfo.getUserInfoVersion() + groupCardInfoVersion + userInfo.getUserlevelVersion());
        return groupUserStateProtocol;
    }

    /**
     * 获得用户离线（黑名单）状态，只带用户ID和版本
     * 
     * @param userID
     * @return
     */
    public static UserStateProtocol getUserStateProtocolOffLine(int userID) {
        // Sets only the ID and version and leaves every other field at the protocol's defaults.
        // Blacklisted recipients get this, so they learn of profile changes but see no live state.
        UserStateProtocol userStateProtocol = new UserStateProtocol();
        userStateProtocol.setId(userID);
        UserInfo userInfo = CacheManager.getInstance().getUserInfoManager().getUserInfoAndDB(userID);
        userStateProtocol.setVersion(userInfo.getUserInfoVersion() + userInfo.getUserlevelVersion());
        return userStateProtocol;
    }

    /**
     * 用户状态变化时，通过指定客户端发送状态给好友、组、企业、聊天组和系统客服
     */
    public static void changeState(IClient client, User user, UserInfo userInfo) {
        // A null user returns before any work. A null userInfo is loaded here, so callers may pass
        // null when they have none at hand.
        if (user == null) {
            return;
        }
        // 如果直接离线，则不能接受信息
        if (user.getUserState().getUserStateEnum().equals(UserStateEnum.getOffline())) {
            // Done before any broadcast so the flag is already cleared while recipients react to
            // the offline state.
            user.setCanReceMessage(false);
        }
        if (userInfo == null) {
            userInfo = userInfoManager.getUserInfoAndDB(user.getId());
        }
        // 发送状态给好友
        sendStateToFriendPassive(client, user, userInfo);
        // 发送状态给组
        sendStateToGroup(client, user, userInfo);
        // The company step is chosen by the connection's company ID, and 0 counts as a company.
        // For example, -1 skips the company send and 0 sends it.
        if(client.getCorpID()>=0){
            //发送状态给企业
            sendUserStateToCorp(client,user);
        }
        //发送状态给聊天组
        if(user.getChatRoomList().size()>0){
            // Lazy lookup shared with the other senders. Without it the first chat-room send would
            // dereference a null field.
            if(chatRoomLogic==null){
                chatRoomLogic = SpringContext.getInstance().getBean(IChatRoomLogic.class);
            }
            chatRoomLogic.sendStateToChatRoom(user);
        }
        //发送状态给系统客服
        checkSysCustomerService();
        // checkSysCustomerService runs on every state change, but it reads configuration at most
        // once a minute, so this branch follows the cached flag.
        if(sysCustomerService){
            SysCustomerServiceManageCache.getInstance().sysCustomerServiceChangeState(user);
        }
    }

    /**
     * 用户状态变化时，发送状态给好友、组、企业和聊天组
     */
    public static void changeState(User user) {
        // 如果直接离线，则不能接受信息
        if (user.getUserState().getUserStateEnum().equals(UserStateEnum.getOffline())) {
            // Same flow as the client overload, but without a client: serialisation and sending go
            // through AbstractClient's static methods, and no customer-service notice is sent. The
            // user must not be null, because there is no guard.
            user.setCanReceMessage(false);
        }
        // Always reloads the user info, unlike the client overload, which accepts a caller's copy.
        UserInfo userInfo = userInfoManager.getUserInfoAndDB(user.getId());
        // 发送状态给被动方
        sendStateToFriendPassive(user, userInfo);
        // 发送状态给组
        sendStateToGroup(user, userInfo);
        // The corp check uses the user's own corp ID. The no-client corp send it calls resolves
        // the corp from that same ID and uses the static senders.
        if(user.getCorpID()>=0){
            //发送状态给企业
            sendUserStateToCorp(user);
        }
        //发送状态给聊天组
        if(user.getChatRoomList().size()>0){
            if(chatRoomLogic==null){
                chatRoomLogic = SpringContext.getInstance().getBean(IChatRoomLogic.class);
            }
            chatRoomLogic.sendStateToChatRoom(user);
        }
    }

    /**
     * 发送用户状态给被动方好友，黑名单中的只发离线状态
     * 
     * @param client
     * @param user
     * @param userInfo
     */
    public static void sendStateToFriendPassive(IClient client, User user, UserInfo userInfo) {
        // Sends the user's state to each online user that has this user in its friend list (the
        // passive relations). Both payloads are serialised at most once, on first need, and reused
        // for every later recipient. If no related user is online, nothing is serialised.
        String userStateProtocolNormalStr = null;
        String userStateProtocolBlackStr = null;
        List<UserRelation> userRelationList = userInfo.getUserRelationListPassive();
        int tempSize = userRelationList.size();
        for (int i = 0; i < tempSize; i++) {
            UserRelation tempUserRelation = userRelationList.get(i);
            // The relation's user ID is the friend who holds the relation. Friends that are not
            // online are skipped, and no message is queued for them.
            User tempUser = UserManager.getUser(tempUserRelation.getUserID());
            if (tempUser != null) {
                // A self-group of -1 on the friend's side marks the blacklist branch. Those
                // friends get the ID-and-version-only payload instead of the live state.
                if (tempUserRelation.getOtherSelfGroup().intValue() != -1) {
                    // 如果普通组
                    if (userStateProtocolNormalStr == null) {
                        UserStateProtocol userStateProtocolNormal = getUserStateProtocolNormal(user);
                        userStateProtocolNormalStr = client.getSendProtocol(ConProtocol.conFriendUserState, userStateProtocolNormal);
                    }
                    // The same pre-serialised string is sent to each recipient, so all normal
                    // friends get an identical message.
                    client.sendTransitProtocol(userStateProtocolNormalStr, tempUser);
                } else {
                    // 黑名单状态
                    if (userStateProtocolBlackStr == null) {
                        UserStateProtocol userStateProtocolBlack = getUserStateProtocolOffLine(user.getId());
                        userStateProtocolBlackStr = client.getSendProtocol(ConProtocol.conFriendUserState, userStateProtocolBlack);
                    }
                    client.sendTransitProtocol(userStateProtocolBlackStr, tempUser);
                }
            }
        }
    }

    /**
     * 发送用户状态给被动方好友，黑名单中的只发离线状态
     * 
     * @param user
     * @param userInfo
     */
    public static void sendStateToFriendPassive(User user, UserInfo userInfo) {
        // Static-sender twin of the client overload above, with the same lazy, one-time
        // serialisation of the normal and blacklist payloads.
        String userStateProtocolNormalStr = null;
        String userStateProtocolBlackStr = null;
        List<UserRelation> userRelationList = userInfo.getUserRelationListPassive();
        int tempSize = userRelationList.size();
        for (int i = 0; i < tempSize; i++) {
            UserRelation tempUserRelation = userRelationList.get(i);
            User tempUser = UserManager.getUser(tempUserRelation.getUserID());
            if (tempUser != null) {
                if (tempUserRelation.getOtherSelfGroup().intValue() != -1) {
                    // 如果普通组
                    if (userStateProtocolNormalStr == null) {
                        UserStateProtocol userStateProtocolNormal = getUserStateProtocolNormal(user);
                        userStateProtocolNormalStr = AbstractClient.staticGetSendProtocol(ConProtocol.conFriendUserState, userStateProtocolNormal);
                    }
                    AbstractClient.staticSendTransitProtocol(userStateProtocolNormalStr, tempUser);
                } else {
                    // 黑名单状态
                    if (userStateProtocolBlackStr == null) {
                        UserStateProtocol userStateProtocolBlack = getUserStateProtocolOffLine(user.getId());
                        userStateProtocolBlackStr = AbstractClient.staticGetSendProtocol(ConProtocol.conFriendUserState, userStateProtocolBlack);
                    }
                    AbstractClient.staticSendTransitProtocol(userStateProtocolBlackStr, tempUser);
                }
            }
        }
    }

    /**
     * 发送用户状态给所有的组
     * 
     * @param client
     * @param user
     * @param userInfo
     */
    public static void sendStateToGroup(IClient client, User user, UserInfo userInfo) {
        // For each group the user belongs to, it takes the group manager's lock and then a monitor
        // on the object returned by GroupLogic.getGroupIdIngeger. It sends one group-state message
        // to members who accept states, then to the group's anonymous chat room and
        // anonymity-receive users. The lock is released in finally, so an exception in one group
        // does not leave it locked.
        GroupManager groupManager = CacheManager.getInstance().getGroupManager();
        List<Integer> groupList = userInfo.getGroupList();
        int tempSize = groupList.size();
        for (int i = 0; i < tempSize; i++) {

            groupManager.lock(groupList.get(i));
            try {
                // The monitor object comes from GroupLogic.getGroupIdIngeger rather than the list
                // element, so every caller that asks it for the same ID synchronises on whatever
                // object it returns.
                Integer groupIdInteger = GroupLogic.getGroupIdIngeger(groupList.get(i));
                synchronized (groupIdInteger) {
                    // A group ID can remain in the user's list after the group is gone from the
                    // cache, and such IDs are skipped.
                    Group group = groupManager.getGroup(groupList.get(i));
                    if (group != null) {
                        // One protocol and one string are built per group, because the version
                        // includes this group's card version.
                        GroupUserStateProtocol groupUserStateProtocol = getGroupUserStateProtocol(group.getId(), user);
                        String groupUserStateProtocolStr = client.getSendProtocol(ConProtocol.conGroupUserState, groupUserStateProtocol);
                        // 是否经过压缩处理
                        boolean groupUserStateProtocolStrZip = false;
                        byte[] groupUserStateProtocolStrZipData = null;
                        // Compression is attempted only above DataConversion.compressCritical
                        // characters. If compress throws IOException, the flag stays false and the
                        // plain string is sent instead.
                        if (groupUserStateProtocolStr.length() > DataConversion.compressCritical) {
                            try {
                                groupUserStateProtocolStrZipData = DataConversion.compress(groupUserStateProtocolStr);
                                groupUserStateProtocolStrZip = true;
                            } catch (IOException e) {
                                groupUserStateProtocolStrZip = false;
                                e.printStackTrace();
                            }
                        }
                        // Iterates the group's member list by index while holding both locks.
                        List<GroupUser> groupUserList = group.getGroupUserList();
                        int tempSize2 = groupUserList.size();
                        for (int j = 0; j < tempSize2; j++) {
                            GroupUser groupUser = groupUserList.get(j);
                            // 如果接收此组用户的状态
                            if (groupUser.isReceState()) {
                                // Only members that accept states and are online are sent to. The
                                // zip path passes the recipient's ID, server client ID and server
                                // ID explicitly, while the plain path sends through the calling
                                // client.
                                User tempUser = UserManager.getUser(groupUser.getUserID());
                                if (tempUser != null) {
                                    if (groupUserStateProtocolStrZip) {
                                        AbstractClient.staticSendTransitProtocolZip(groupUserStateProtocolStr,
                                                groupUserStateProtocolStrZipData, tempUser.getId(), 0, tempUser.getServerClientID(),
                                                tempUser.getServerID(), false);
                                    } else {
                                        client.sendTransitProtocol(groupUserStateProtocolStr, tempUser);
                                    }
                                }
                            }
                            // This check runs after the send for the same member, so an offline
                            // user's own entry may still be sent this message before its receive
                            // flag is cleared.
                            if (groupUser.getUserID().equals(user.getId())
                                    && user.getUserState().getUserStateEnum().equals(UserStateEnum.getOffline())) {
                                // 本人如果离线，就不再接受用户状态
                                groupUser.setReceState(false);
                                // Stores the group back into the manager so the cleared receive
                                // flag is kept. Without it the flag might change only on this
                                // copy.
                                groupManager.addGroup(group);
                            }
                        }
                        // An anonymous-access group has a chat room whose ID is the negated group
                        // ID. For example, group 37 maps to chat room -37. The compressed or plain
                        // payload is passed on so that room's visible users get the same message.
                        if (group.getAllowAnonymousAccess()) {
                            // 匿名访问组
                            int chatRoomID = -group.getId();
                            if (chatRoomLogic == null) {
                                chatRoomLogic = SpringContext.getInstance().getBean(IChatRoomLogic.class);
                            }
                            // When no chat room exists for the group, for example one nobody has
                            // opened, the room send is skipped.
                            ChatRoom chatRoom = chatRoomLogic.getChatRoom(chatRoomID);
                            if (chatRoom != null) {
                                chatRoomLogic.sendProtocolToVisibleChatRoomUserList(chatRoom, groupUserStateProtocolStr, groupUserStateProtocolStrZip,
                                        groupUserStateProtocolStrZipData);
                            }
                        }
                        // This variant also forwards the message to the anonymity-receive users of
                        // the group, using the same compression choice.
                        if (group.getAllowAnonymousAccess()) {
                            // 发送给匿名接收组的用户
                            AnonymityReceiveGroupManager
                                    .sendProtocolToAnonymityReceiveGroupUser(group.getId(), groupUserStateProtocolStr, groupUserStateProtocolStrZip,
                                            groupUserStateProtocolStrZipData);
                        }
                    }
                }
            } finally {
                // Unlocks the same list element that was locked, so every lock is paired with an
                // unlock on both normal and exception paths.
                groupManager.unLock(groupList.get(i));
            }
        }
    }

    /**
     * 发送用户状态给指定的组
     * 
     * @param userID
     * @param groupID
     */
    public static void sendStateToGroup(int userID, int groupID) {
        // Sends one user's state to a single group without taking the group lock or monitor. When
        // the user is not online, the offline overload builds the state from the ID alone. Unlike
        // the all-groups senders, it leaves every member's receive flag unchanged.
        User user1 = UserManager.getUser(userID);
        GroupManager groupManager = CacheManager.getInstance().getGroupManager();
        {
            // A missing group ends the method silently.
            Group group = groupManager.getGroup(groupID);
            if (group != null) {
                GroupUserStateProtocol groupUserStateProtocol;
                if(user1!=null){
                    groupUserStateProtocol = getGroupUserStateProtocol(group.getId(), user1);
                }else{
                    groupUserStateProtocol = getGroupUserStateProtocol(group.getId(), userID);
                }
                
                String groupUserStateProtocolStr = AbstractClient.staticGetSendProtocol(ConProtocol.conGroupUserState, groupUserStateProtocol);
                // 是否经过压缩处理
                boolean groupUserStateProtocolStrZip = false;
                byte[] groupUserStateProtocolStrZipData = null;
                // Same compression threshold and IOException fallback as the all-groups senders.
                if (groupUserStateProtocolStr.length() > DataConversion.compressCritical) {
                    try {
                        groupUserStateProtocolStrZipData = DataConversion.compress(groupUserStateProtocolStr);
                        groupUserStateProtocolStrZip = true;
                    } catch (IOException e) {
                        groupUserStateProtocolStrZip = false;
                        e.printStackTrace();
                    }
                }
                List<GroupUser> groupUserList = group.getGroupUserList();
                int tempSize2 = groupUserList.size();
                for (int j = 0; j < tempSize2; j++) {
                    GroupUser groupUser = groupUserList.get(j);
                    // 如果接收此组用户的状态
                    if (groupUser.isReceState()) {
                        // Recipients are limited to members flagged to receive states who are
                        // online.
                        User tempUser = UserManager.getUser(groupUser.getUserID());
                        if (tempUser != null) {
                            if (groupUserStateProtocolStrZip) {
                                AbstractClient.staticSendTransitProtocolZip(groupUserStateProtocolStr, groupUserStateProtocolStrZipData, tempUser);
                            } else {
                                AbstractClient.staticSendTransitProtocol(groupUserStateProtocolStr, tempUser);
                            }
                        }
                    }
                }
                // Only the anonymous chat room is reached here. The anonymity-receive users are
                // not sent this state.
                if (group.getAllowAnonymousAccess()) {
                    // 匿名访问组
                    int chatRoomID = -group.getId();
                    if (chatRoomLogic == null) {
                        chatRoomLogic = SpringContext.getInstance().getBean(IChatRoomLogic.class);
                    }
                    ChatRoom chatRoom = chatRoomLogic.getChatRoom(chatRoomID);
                    if (chatRoom != null) {
                        chatRoomLogic.sendProtocolToVisibleChatRoomUserList(chatRoom, groupUserStateProtocolStr, groupUserStateProtocolStrZip,
                                groupUserStateProtocolStrZipData);
                    }
                }
            }
        }
    }

    /**
     * 发送用户状态给所有的组
     * 
     * @param user
     * @param userInfo
     */
    public static void sendStateToGroup(User user, UserInfo userInfo) {
        // Static-sender twin of the client overload. It takes the same lock and monitor, then does
        // the same compression, member send and offline flag clearing, and the anonymous chat-room
        // forward. It does not call the anonymity-receive manager.
        GroupManager groupManager = CacheManager.getInstance().getGroupManager();
        List<Integer> groupList = userInfo.getGroupList();
        int tempSize = groupList.size();
        // Each iteration locks and unlocks one group, so no two group locks are held at the same
        // time.
        for (int i = 0; i < tempSize; i++) {
            groupManager.lock(groupList.get(i));
            try {
                Integer groupIdInteger = GroupLogic.getGroupIdIngeger(groupList.get(i));
                synchronized (groupIdInteger) {
                    Group group = groupManager.getGroup(groupList.get(i));
                    if (group != null) {
                        GroupUserStateProtocol groupUserStateProtocol = getGroupUserStateProtocol(group.getId(), user);
                        String groupUserStateProtocolStr = AbstractClient.staticGetSendProtocol(ConProtocol.conGroupUserState, groupUserStateProtocol);
                        // 是否经过压缩处理
                        boolean groupUserStateProtocolStrZip = false;
                        byte[] groupUserStateProtocolStrZipData = null;
                        // Compression uses the same threshold and falls back to the plain string
                        // on IOException.
                        if (groupUserStateProtocolStr.length() > DataConversion.compressCritical) {
                            try {
                                groupUserStateProtocolStrZipData = DataConversion.compress(groupUserStateProtocolStr);
                                groupUserStateProtocolStrZip = true;
                            } catch (IOException e) {
                                groupUserStateProtocolStrZip = false;
                                e.printStackTrace();
                            }
                        }
                        List<GroupUser> groupUserList = group.getGroupUserList();
                        int tempSize2 = groupUserList.size();
                        for (int j = 0; j < tempSize2; j++) {
                            GroupUser groupUser = groupUserList.get(j);
                            // 如果接收此组用户的状态
                            if (groupUser.isReceState()) {
                                User tempUser = UserManager.getUser(groupUser.getUserID());
                                if (tempUser != null) {
                                    if (groupUserStateProtocolStrZip) {
                                        AbstractClient.staticSendTransitProtocolZip(groupUserStateProtocolStr, groupUserStateProtocolStrZipData,
                                                tempUser);
                                    } else {
                                        AbstractClient.staticSendTransitProtocol(groupUserStateProtocolStr, tempUser);
                                    }
                                }
                            }
                            // Unlike the client overload, this compares integer codes. The outcome
                            // is the same: the member's receive flag is cleared only when the
                            // member is the user and the user is offline.
                            if (groupUser.getUserID().equals(user.getId())
                                    && user.getUserState().getUserStateEnum().intValue() == UserStateEnum.getOffline().intValue()) {
                                // 本人如果离线，就不再接受用户状态
                                groupUser.setReceState(false);
                                groupManager.addGroup(group);
                            }
                        }
                        if (group.getAllowAnonymousAccess()) {
                            // 匿名访问组
                            int chatRoomID = -group.getId();
                            if (chatRoomLogic == null) {
                                chatRoomLogic = SpringContext.getInstance().getBean(IChatRoomLogic.class);
                            }
                            ChatRoom chatRoom = chatRoomLogic.getChatRoom(chatRoomID);
                            if (chatRoom != null) {
                                chatRoomLogic.sendProtocolToVisibleChatRoomUserList(chatRoom, groupUserStateProtocolStr, groupUserStateProtocolStrZip,
                                        groupUserStateProtocolStrZipData);
                            }
                        }
                    }
                }
            } finally {
                groupManager.unLock(groupList.get(i));
            }
        }
    }

    /**
     * 查询主动方好友的状态并发送给客户端，可能会有磁盘操作
     * 
     * @param client
     * @param userID
     */
    public static void receFriendUserState(AbstractClient client, int userID) {
        // Builds the list of online friends from the requester's own relations (the active side)
        // and replies on the given client. Offline friends are left out entirely rather than
        // reported as offline.
        UserInfo userInfo = userInfoManager.getUserInfoAndDB(userID);
        // The array is sized for every relation, and entries for offline friends are dropped as
        // the loop fills it.
        List<UserRelation> userRelationList = userInfo.getUserRelationListActive();
        UserStateProtocol[] userStatesProtocol = new UserStateProtocol[userRelationList.size()];
        int tempSize = userRelationList.size();
        int tempLen = 0;
        for (int i = 0; i < tempSize; i++) {
            UserRelation userRelation = userRelationList.get(i);
            User tempUser = UserManager.getUser(userRelation.getOtherID());
            if (tempUser != null) {
                // A -1 self-group on the other side puts the friend in the blacklist case, so the
                // requester gets only the friend's ID and version.
                if (userRelation.getOtherSelfGroup().equals(-1)) {
                    userStatesProtocol[tempLen] = getUserStateProtocolOffLine(userRelation.getOtherID());
                } else {
                    userStatesProtocol[tempLen] = getUserStateProtocolNormal(tempUser);
                }
                tempLen++;
            }
        }
        // Trims to the filled length. For example, five relations with three online friends give
        // an array of length 3 with no null slots.
        UserStateProtocol[] userStatesProtocol1 = new UserStateProtocol[tempLen];
        System.arraycopy(userStatesProtocol, 0, userStatesProtocol1, 0, tempLen);
        userStatesProtocol = new UserStateProtocol[tempLen];
        // The trimmed array, not the full-length one, is what goes into the reply.
        FriendListUserStateProtocol friendListUserStateProtocol = new FriendListUserStateProtocol();
        friendListUserStateProtocol.setUserStatesProtocol(userStatesProtocol1);
        client.sendProtocol(ConProtocol.congetFriendUserListStateResult, friendListUserStateProtocol);
    }

    /**
     * 返回组用户的状态
     * 
     * @param groupID
     * @param chatRoom
     * @param group
     */
    public static GetGroupUserListStaterResultProtocol receGroupUserListState(Integer groupID, ChatRoom chatRoom, Group group) {
        // Builds but does not send the state list of online group members. It takes no lock, so
        // the caller decides the locking, and a null group yields null.
        if (group != null) {
            List<GroupUser> groupUserList = group.getGroupUserList();
            int tempSize = groupUserList.size();
            GroupUserStateProtocol[] userStateList = new GroupUserStateProtocol[tempSize];
            int tempLen = 0;
            // Offline members are skipped, and tempLen counts only the online entries written so
            // far.
            for (int i = 0; i < tempSize; i++) {
                GroupUser groupUser = groupUserList.get(i);
                User tempUser = UserManager.getUser(groupUser.getUserID());
                if (tempUser != null) {
                    userStateList[tempLen] = getGroupUserStateProtocol(groupID, tempUser);
                    tempLen++;
                }
            }
            // Trims the array so the list holds no null slots. For example, 20 members with 4
            // online give 4 entries.
            GroupUserStateProtocol[] userStateList2 = new GroupUserStateProtocol[tempLen];
            System.arraycopy(userStateList, 0, userStateList2, 0, tempLen);
            GetGroupUserListStaterResultProtocol getGroupUserListStaterResultProtocol = new GetGroupUserListStaterResultProtocol();
            getGroupUserListStaterResultProtocol.setGroupUserStateList(userStateList2);
            getGroupUserListStaterResultProtocol.setGroupID(groupID);
            return getGroupUserListStaterResultProtocol;
        }
        return null;
    }

    /**
     * 返回用户组的状态,可能会有磁盘操作
     * 
     * @param groupID
     * @param client
     * @param user
     */
    public static void receGroupUserListState(Integer groupID, AbstractClient client, User user) {
        // Builds and sends the online member list for a group the requester asked about, and sets
        // the requester's own receive flag to true, so later state changes reach them. The group
        // lock is held until after the reply is sent.
        GroupManager groupManager = CacheManager.getInstance().getGroupManager();
        try {
            // The lock is taken inside try, so the unlock in finally runs on every exit after this
            // line, including when the group lookup fails.
            groupManager.lock(groupID);
            Integer groupIdInteger = GroupLogic.getGroupIdIngeger(groupID);
            int tempLen = 0;
            GroupUserStateProtocol[] userStateList;
            // The member loop runs under the monitor, but the trim and send below run after
            // leaving it, with only the manager lock still held.
            synchronized (groupIdInteger) {
                Group group = groupManager.getGroup(groupID);
                List<GroupUser> groupUserList = group.getGroupUserList();
                int tempSize = groupUserList.size();
                userStateList = new GroupUserStateProtocol[tempSize];
                for (int i = 0; i < tempSize; i++) {
                    GroupUser groupUser = groupUserList.get(i);
                    User tempUser = UserManager.getUser(groupUser.getUserID());
                    if (tempUser != null) {
                        userStateList[tempLen] = getGroupUserStateProtocol(groupID, tempUser);
                        tempLen++;
                    }
                    // A null user skips re-enabling, so the reply can go out without changing any
                    // flag.
                    if (user != null && groupUser.getUserID().equals(user.getId())) {
                        // 本人发出的请求，则更新是否接受状态为true
                        groupUser.setReceState(true);
                        groupManager.addGroup(group);
                    }
                }
            }

            // Same trim as the other list builders. Only online members appear in the reply.
            GroupUserStateProtocol[] userStateList2 = new GroupUserStateProtocol[tempLen];
            System.arraycopy(userStateList, 0, userStateList2, 0, tempLen);
            GetGroupUserListStaterResultProtocol getGroupUserListStaterResultProtocol = new GetGroupUserListStaterResultProtocol();
            getGroupUserListStaterResultProtocol.setGroupUserStateList(userStateList2);
            getGroupUserListStaterResultProtocol.setGroupID(groupID);
            client.sendProtocol(ConProtocol.conGetGroupUserStateListResult, getGroupUserListStaterResultProtocol);
        } finally {
            // Pairs with the lock above for both normal and exception exits.
            groupManager.unLock(groupID);
        }
    }

    /**
     * 发送用户状态给单方
     * 
     * @param user1 状态变化方
     * @param user2 状态接收方
     */
    public static void sendUserStateToUser(User user1, User user2) {
        // Sends user1's state to a single recipient and picks the payload from user1's own view of
        // user2. Either user being null returns without sending.
        if (user1 == null) {
            return;
        }
        if (user2 == null) {
            return;
        }
        // Reads user1's active relations, the ones user1 holds, so it is user1's blacklist that
        // counts. This differs from the passive fan-out, which checks the friend's side.
        UserInfo userInfo = userInfoManager.getUserInfoAndDB(user1.getId());
        // 查找接收用户，如果user2在user1的黑名单组，那么只发离线状态
        List<UserRelation> userRelationList = userInfo.getUserRelationListActive();
        int tempSize = userRelationList.size();
        for (int i = 0; i < tempSize; i++) {
            UserRelation tempUserRelation = userRelationList.get(i);
            if (tempUserRelation.getOtherID().equals(user2.getId())) {
                // A self-group other than -1 sends the normal state. A value of -1 means user2 is
                // in user1's blacklist, so only the ID and version are sent.
                if (tempUserRelation.getUserSelfGroup().intValue() != -1) {
                    AbstractClient.staticSendTransitProtocol(ConProtocol.conFriendUserState, getUserStateProtocolNormal(user1), user2);
                } else {
                    AbstractClient.staticSendTransitProtocol(ConProtocol.conFriendUserState, getUserStateProtocolOffLine(user1.getId()), user2);
                }
                // Returns after the first matching relation, so only one message is sent even if
                // more relations match.
                return;
            }
        }
        // 如果user1的好友关系里没有user2，那么发普通状态
        AbstractClient.staticSendTransitProtocol(ConProtocol.conFriendUserState, getUserStateProtocolNormal(user1), user2);
    }

    /**
     * 获得用户状态给单方,黑名单中的只取离线状态
     * 
     * @param user1 状态变化方
     * @param user2 状态接收方
     */
    public static UserStateProtocol getUserStateToUser(User user1, User user2) {
        // Returns the same payload that sendUserStateToUser would send, instead of sending it.
        // Returns null when either user is null and the normal state when no relation to user2
        // exists.
        if (user1 == null) {
            return null;
        }
        if (user2 == null) {
            return null;
        }
        // Reads the same active relations and applies the same -1 test as the sending variant, so
        // both stay consistent.
        UserInfo userInfo = userInfoManager.getUserInfoAndDB(user1.getId());
        // 查找接收用户，如果user2在user1的黑名单组，那么只取离线状态
        List<UserRelation> userRelationList = userInfo.getUserRelationListActive();
        int tempSize = userRelationList.size();
        for (int i = 0; i < tempSize; i++) {
            UserRelation tempUserRelation = userRelationList.get(i);
            if (tempUserRelation.getOtherID().equals(user2.getId())) {
                if (tempUserRelation.getUserSelfGroup().intValue() != -1) {
                    return getUserStateProtocolNormal(user1);
                } else {
                    return getUserStateProtocolOffLine(user1.getId());
                }
            }
        }
        // 如果user1的好友关系里没有user2，那么取普通状态
        return getUserStateProtocolNormal(user1);
    }

    /**
     * 获得用户于企业的用户状态
     * 
     * @param user 指定用户
     * @return
     */
    public static CorpUserStateProtocol getCorpUserStateProtocol(User user) {
        // Same field mapping as the normal builder, with stealth shown as offline and version as
        // info plus level, but returned as the company protocol type.
        CorpUserStateProtocol corpUserStateProtocol = new CorpUserStateProtocol();

        corpUserStateProtocol.setId(user.getId());
        corpUserStateProtocol.setCamera(user.getUserState().isCamera());
        corpUserStateProtocol.getClientSoftInfo().setClientSoftMajorType(
                user.getUserState().getCurrentClientSoftVersion().getClientSoftMajorType().intValue());
        corpUserStateProtocol.getClientSoftInfo().setClientSoftNetworkType(
                user.getUserState().getCurrentClientSoftVersion().getClientSoftNetworkType().intValue());
        corpUserStateProtocol.getClientSoftInfo().setClientVersion(
                user.getUserState().getCurrentClientSoftVersion().getClientVersion());
        corpUserStateProtocol.setIp(user.getUserState().getIp());
        corpUserStateProtocol.setPort(user.getUserState().getPort());
        if (user.getUserState().getUserStateEnum().equals(UserStateEnum.getStealth())) {
            corpUserStateProtocol.setUserState(UserStateEnum.getOffline().intValue());
        } else {
            corpUserStateProtocol.setUserState(user.getUserState().getUserStateEnum().intValue());
        }
        corpUserStateProtocol.setStateCaption(user.getUserState().getRemark());
        UserInfo userInfo = CacheManager.getInstance().getUserInfoManager().getUserInfoAndDB(user.getId());
        corpUserStateProtocol.setVersion(userInfo.getUserInfoVersion() + userInfo.getUserlevelVersion());
        return corpUserStateProtocol;
    }

    /**
     * 发送用户状态给企业的所有用户
     * 
     * @param client
     * @param user
     */
    public static void sendUserStateToCorp(IClient client, User user) {
        // The company is resolved from the client connection's company ID, not the user's. One
        // string is serialised and shared by the company's direct user list and every branch, so
        // each recipient gets the same message.
        CorpUserStateProtocol corpUserStateProtocol = getCorpUserStateProtocol(user);
        CorpInfoIndex corpInfoIndex = CorpStructureManager.getInstance().getCorpInfoIndex(client.getCorpID());
        String sendProtocol = client.getSendProtocol(ConProtocol.conCorpUserState, corpUserStateProtocol);
        // Sends to users listed directly on the company first, then walks the branch tree.
        sendUserStateToCorp(client, user, corpInfoIndex.getCorpUserInfoIndexList(), sendProtocol);
        sendUserStateToCorpBranch(client, user, corpInfoIndex.getBranchsInfoIndexList(), sendProtocol);
    }

    /**
     * Sends to each user in the list that accepts company states. When the changing user appears
     * in the list and is offline, it first clears that user's receive flag in both the stored
     * company user and the index entry. A null client falls back to the static sender.
     */
    public static void sendUserStateToCorp(IClient client, User user, List<CorpUserInfoIndex> corpUserInfoIndexList,
            String sendProtocol) {
        for (int i = 0; i < corpUserInfoIndexList.size(); i++) {
            CorpUserInfoIndex corpUserInfoIndex = corpUserInfoIndexList.get(i);
            // The offline reset happens before the receive check in the same iteration, so an
            // offline user's own entry is not sent its own state.
            if (corpUserInfoIndex.getId().equals(user.getId())
                    && user.getUserState().getUserStateEnum().intValue() == UserStateEnum.getOffline().intValue()) {
                // 本人如果离线，就不再接受用户状态
                CorpUserInfo corpUserInfo = CorpUserInfoManager.getInstance().getCorpUserAndDB(corpUserInfoIndex.getId());
                // If the stored company user cannot be loaded, neither flag is changed, and the
                // index entry keeps receiving states.
                if (corpUserInfo != null) {
                    corpUserInfo.setReceCorpState(false);
                    corpUserInfoIndex.setReceCorpState(false);
                    // Writes the updated company user back so the cleared flag lasts beyond the
                    // index entry.
                    CorpUserInfoManager.getInstance().addCorpUserInfo(corpUserInfo);
                }
            }
            if (corpUserInfoIndex.isReceCorpState()) {
                // 如果接收企业用户的状态
                User tempUser = UserManager.getUser(corpUserInfoIndex.getId());
                if (tempUser != null) {
                    // A client is given when the call comes from the connection-based company
                    // send. A null client means the no-client overload is calling.
                    if (client != null) {
                        client.sendTransitProtocol(sendProtocol, tempUser);
                    } else {
                        AbstractClient.staticSendTransitProtocol(sendProtocol, tempUser);
                    }
                }
            }
        }
    }
    /**
     * Walks the branch tree depth first, sending to each branch's child branches before its own
     * users. The recursion ends at branches whose child list is empty, and one message goes to
     * each listed user at every level.
     */
    public static void sendUserStateToCorpBranch(IClient client, User user, List<BranchsInfoIndex>branchsInfoIndexList, String sendProtocol) {
        for (int i = 0; i < branchsInfoIndexList.size(); i++) {
            BranchsInfoIndex branchsInfoIndex = branchsInfoIndexList.get(i);
            sendUserStateToCorpBranch(client,user,branchsInfoIndex.getChildBranchsInfoIndexList(),sendProtocol);
            sendUserStateToCorp(client,user,branchsInfoIndex.getCorpUserInfoIndexList(),sendProtocol);
        }
    }
    /**
     * 发送用户状态
     * 
     * @param user
     */
    public static void sendUserStateToCorp(User user) {
        // The corp is resolved from the user's own corp ID, and the per-list helpers fall back
        // to the static sender because no client is passed.
        CorpInfoIndex corpInfoIndex = CorpStructureManager.getInstance().getCorpInfoIndex(user.getCorpID());
        // The payload is serialised once and shared by the direct list and all branches.
        String sendProtocol = AbstractClient.staticGetSendProtocol(ConProtocol.conCorpUserState, getCorpUserStateProtocol(user));
        // Passing null as the client makes the per-list helpers use the static sender for every
        // recipient.
        sendUserStateToCorp(null, user, corpInfoIndex.getCorpUserInfoIndexList(), sendProtocol);
        sendUserStateToCorpBranch(null, user, corpInfoIndex.getBranchsInfoIndexList(), sendProtocol);
    }

    /**
     * 返回企业用户的状态
     * 
     * @param corpID
     * @param client
     */
    public static void receCorpUserStates(Integer corpID, AbstractClient client) {
        // Collects the state of every online user in the company and sends it to the requesting
        // client. It also sets the requester's own receive flag to true in both the index and the
        // stored company user, so later company state changes reach them.
        CorpUserInfoManager corpUserInfoManager = CorpUserInfoManager.getInstance();
        CorpInfoIndex corpInfoIndex = CorpStructureManager.getInstance().getCorpInfoIndex(corpID);
        // getAllCorpUserInfoIndex is used here instead of the direct list plus the branch walk
        // used by the senders.
        List<CorpUserInfoIndex> corpUserInfoIndexList = corpInfoIndex.getAllCorpUserInfoIndex();
        // Starts with room for 2 entries and adds 100 each time it fills.
        int maxLen = 2;
        CorpUserStateProtocol[] corpUserStateProtocolList = new CorpUserStateProtocol[maxLen];
        User tempUser =null;
        int index = 0;
        for (int i = 0; i < corpUserInfoIndexList.size(); i++) {
            CorpUserInfoIndex corpUserInfoIndex = corpUserInfoIndexList.get(i);
            // The requester is found by the client's user ID. If the stored company user cannot be
            // loaded, only the index flag is set.
            if (corpUserInfoIndex.getId().equals(client.getUserID())) {
                corpUserInfoIndex.setReceCorpState(true);
                CorpUserInfo corpUserInfo = corpUserInfoManager.getCorpUserAndDB(corpUserInfoIndex.getId());
                if(corpUserInfo!=null){
                    corpUserInfo.setReceCorpState(true);
                    corpUserInfoManager.addCorpUserInfo(corpUserInfo);
                }
            }
            // Company users who are not online are left out of the reply.
            tempUser = UserManager.getUser(corpUserInfoIndex.getId());
            if(tempUser!=null){
                corpUserStateProtocolList[index] = getCorpUserStateProtocol(tempUser);
                index++;
                // Grows as soon as the array is full, so the next write always has room. For
                // example, when the second online user makes index 2, capacity becomes 102 and
                // both entries are copied over.
                if(index>=maxLen){
                    maxLen+=100;
                    CorpUserStateProtocol [] corpUserStateProtocolListTemp = corpUserStateProtocolList;
                    corpUserStateProtocolList = new CorpUserStateProtocol[maxLen];
                    System.arraycopy(corpUserStateProtocolListTemp, 0, corpUserStateProtocolList, 0, index);
                }
            }
        }
        // Trims to the number of online users found, so the reply has no null slots. An empty or
        // all-offline company sends an empty array.
        CorpUserStateProtocol [] corpUserStateProtocolListTemp = corpUserStateProtocolList;
        corpUserStateProtocolList = new CorpUserStateProtocol[index];
        System.arraycopy(corpUserStateProtocolListTemp, 0, corpUserStateProtocolList, 0, index);

        CorpUserStateListProtocol corpUserStateListProtocol = new CorpUserStateListProtocol();
        corpUserStateListProtocol.setCorpUserStateProtocolList(corpUserStateProtocolList);
        // Sent on the requesting client even when the array is empty, so the client always gets a
        // reply.
        client.sendProtocol(ConProtocol.conCorpUserStateList, corpUserStateListProtocol);

    }

}
