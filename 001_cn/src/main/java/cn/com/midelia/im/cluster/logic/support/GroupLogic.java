/*
 * Handles group operations on the server: creating groups, changing membership, answering join
 * requests, removing and quitting members, deleting and transferring groups, member cards, and
 * broadcasting group logs. Each method that changes an existing group gets a per-group key from
 * getGroupIdIngeger, locks it in GroupManager and synchronizes on it. It then reads current rows
 * through the injected biz services, writes the changes and reloads the group and its members. The
 * reloaded group goes to sendGroupInfoAndUserListToAllUser, which builds the group-info,
 * member-list, optional log and online-state protocols once. It compresses any of them longer than
 * DataConversion.compressCritical and sends them to online members and, when the group allows
 * anonymous access, to its chat room and anonymous receivers.
 */
package cn.com.midelia.im.cluster.logic.support;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.group.AnonymityReceiveGroupManager;
import cn.com.midelia.im.cluster.cache.group.Group;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.cluster.cache.group.GroupUser;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.chatroom.ChatRoom;
import cn.com.midelia.im.cluster.chatroom.ChatRoomManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.logic.IChatRoomLogic;
import cn.com.midelia.im.cluster.logic.IGroupLogic;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.im.protocol.group.DeleteGroupProtocol;
import cn.com.midelia.im.protocol.group.GetGroupUserListStaterResultProtocol;
import cn.com.midelia.im.protocol.group.GroupInfoProtocol;
import cn.com.midelia.im.protocol.group.GroupLogProtocol;
import cn.com.midelia.im.protocol.group.GroupUserCardProtocol;
import cn.com.midelia.im.protocol.group.GroupUserListProtocol;
import cn.com.midelia.im.protocol.group.GroupUserProtocol;
import cn.com.midelia.im.protocol.group.JoinGroupProtocol;
import cn.com.midelia.im.protocol.group.JoinGroupResultProtocol;
import cn.com.midelia.im.protocol.group.QuitGroupResultProtocol;
import cn.com.midelia.im.protocol.group.RemoveGroupProtocol;
import cn.com.midelia.util.DataConversion;
import cn.com.midelia.util.FastSearch;
import cn.com.midelia.wyt.model.group.biz.IWytGroupValidateMessageBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsLevelBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserCardInfoBiz;
import cn.com.midelia.wyt.model.po.enumtype.GroupType;
import cn.com.midelia.wyt.model.po.std.WytGroupValidateMessage;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 操作群的逻辑
 * 
 * 建立群组，更新和删除群组，用户加群验证，用户名片信息更新
 * 
 * 分为匿名群和非匿名群处理
 */
@Component
public class GroupLogic implements IGroupLogic {

    
    /**
     * 群组
     */
    @Autowired
    private IWytGroupsBiz wytGroupsBiz;
    /**
     * 群成员
     */
    @Autowired
    private IWytGroupsUserBiz wytGroupsUserBiz;
    /**
     * 群等级
     */
    @Autowired
    private IWytGroupsLevelBiz wytGroupsLevelBiz;
    /**
     * 请求加群的验证信息
     */
    @Autowired
    private IWytGroupValidateMessageBiz wytGroupValidateMessageBiz;
    /**
     * 群名片
     */
    @Autowired
    private IWytGroupsUserCardInfoBiz wytGroupsUserCardInfoBiz;
    
    
    /**
     * 获取用户信息管理者
     */
    private UserInfoManager userInfoManager = UserInfoManager.getInstance();
    /**
     * 获取群管理者
     */
    private GroupManager groupManager = GroupManager.getInstance();
    
    
    /**
     * 聊天室逻辑接口
     */
    @Autowired
    private IChatRoomLogic chatRoomLogic;
    /**
     * 聊天室管理者
     */
    private ChatRoomManager chatRoomManager = ChatRoomManager.getInstance();
    
    /**
     * 建立群
     * 
     * 先持久化，再重新获取最新信息，最后把信息发送给群用户
     */
    @Override
    public void createGroup(WytGroups wytGroups) { 
        // The caller's member list is saved only after the group row is inserted. The creator's
        // own row is then forced to level 2, whether or not the creator appears in this list.
        List<WytGroupsUser> wytGroupsUsers = wytGroups.getWytGroupsUsers();
        //数据转换
        List<WytGroupsLevel> wytGroupsLevelList = wytGroupsLevelBiz.getGroupLeveList(2);
        // Fallback level when the lookup returns null or an empty list: a bare level object whose
        // only field is an id copied from the group type's value.
        WytGroupsLevel wytGroupsLevel = new WytGroupsLevel();
        if (wytGroupsLevelList != null && wytGroupsLevelList.size() > 0){
            // When the lookup returns rows, only the first one is used as the new group's level.
            wytGroupsLevel = wytGroupsLevelList.get(0);
        }else{
            wytGroupsLevel.setId(wytGroups.getType().getValue());
        }
        // The level is attached before the insert so the stored group row refers to it.
        wytGroups.setWytGroupsLevel(wytGroupsLevel);
        //保存到数据库
        wytGroupsBiz.insertGroupAndDataVersion(wytGroups);
        // Each member's composite key, group reference and user id are filled in here. This loop
        // must stay after insertGroupAndDataVersion because it reads wytGroups.getId() for the
        // keys.
        for (int i = 0; i < wytGroupsUsers.size(); i++) {
            wytGroupsUsers.get(i).getId().setGroupId(wytGroups.getId());
            wytGroupsUsers.get(i).setWytGroups(wytGroups);
            // The user entity's id is copied from the key's user id, so the key and the user
            // reference name the same user.
            wytGroupsUsers.get(i).getWytUser().setId(wytGroupsUsers.get(i).getId().getUserId());
        }
        //保存到数据库
        wytGroupsUserBiz.saveBatch(wytGroupsUsers);
        //获取指定群用户
        WytGroupsUserId pk = new WytGroupsUserId();
        // Looks up the creator's membership row by the new group id and the creator's user id.
        pk.setGroupId(wytGroups.getId());
        pk.setUserId(wytGroups.getWytUser().getId());
        WytGroupsUser wytGroupsUser = wytGroupsUserBiz.get(pk);
        // The creator was not among the saved members, so a row is built with the same key, group
        // reference and user id as the members above.
        if (wytGroupsUser == null) {    //该群用户不存在
            wytGroupsUser = new WytGroupsUser();
            wytGroupsUser.getId().setGroupId(wytGroups.getId());
            wytGroupsUser.getId().setUserId(wytGroups.getWytUser().getId());
            wytGroupsUser.setWytGroups(wytGroups);
            wytGroupsUser.getWytUser().setId(wytGroups.getWytUser().getId());
        }
        // Level 2 is the owner level. transferGroup gives the same value to a new owner, and the
        // join and removal checks treat levels 2 and 3 as managers.
        wytGroupsUser.setLevel(2);
        wytGroupsUserBiz.saveOrUpdateGroupUsers(wytGroupsUser);     //保存到数据库
        // The group and its members are reloaded from the database, so the broadcast reflects what
        // was stored rather than the caller's object.
        wytGroups = wytGroupsBiz.getByGroupId(wytGroups.getId());   //获取群信息
        wytGroupsUsers = wytGroupsUserBiz.getByGroupId(wytGroups.getId());   //获取群用户
        wytGroups.setWytGroupsUsers(wytGroupsUsers);    //给群列表添加群用户
        // Sends both group info and member list to every member, with no log protocol.
        sendGroupInfoAndUserListToAllUser(wytGroups,true,true,null); //把建立群的信息发送所有群用户
    }
    
    /**
     * 获取群用户名称
     */
    @Override
    public String getGroupUserName(int groupUserID,int groupId) {
        // The name is resolved in three steps: the group card's display name, then the user's
        // display name, then the login name. Each later step applies only when the result so far
        // is null or empty. Example: an empty card name and a display name of "Li" give "Li".
        String userName = "";
        // userInfo is read only if the card gives no name. If the login name is also null, the
        // method returns null.
        UserInfo userInfo = userInfoManager.getUserInfoAndDB(groupUserID);
        WytGroupsUserCardInfo wytGroupsUserCardInfo = wytGroupsUserCardInfoBiz.findGroupUserCardInfo(groupUserID, groupId); //获取群用户的名片
        if(wytGroupsUserCardInfo != null) {
            userName = wytGroupsUserCardInfo.getDisplayName();
        }
        if (userName == null||userName.equals("")) {
            userName = userInfo.getDisplayName();
        }
        if (userName == null||userName.equals("")) {
            userName = userInfo.getLoginName();
        }
        return userName;
    }

    
    
    /**
     * 更新群信息，其中包含群用户
     * 
     * haveChangeUser 是否有改变群用户的改变
     * managerUserID 用户更新群信息的执行者
     */
    @Override
    public void updataGroup(WytGroups wytGroups,boolean haveChangeUser,int managerUserID) {
        //管理群操作提示信息
        String log = "";
        //相应群id的互斥锁
        Integer groupIdInteger = getGroupIdIngeger(wytGroups.getId());
        // The GroupManager lock is taken before the synchronized block. The finally releases it on
        // normal return and on exception. Every method here that changes an existing group uses
        // this same pair on the same key, so they exclude each other per group.
        GroupManager.getInstance().lock(groupIdInteger);
        try{
            //根据群id进行同步作用
            synchronized(groupIdInteger){
                //数据库获取群信息
                WytGroups wytGroups1 = wytGroupsBiz.getByGroupId(wytGroups.getId());
                //用户xx的信息获取
                String managerUserName = getGroupUserName(managerUserID,wytGroups.getId());
                //数据库获取群用户信息
                List<WytGroupsUser> wytGroupsUsers = wytGroupsUserBiz.getByGroupId(wytGroups.getId());
                //删除群协议
                RemoveGroupProtocol removeGroupProtocol = new RemoveGroupProtocol();
                // One remove protocol, with an empty reason, is built and serialized before the
                // loops. The same string is sent to every member who is dropped.
                removeGroupProtocol.setId(wytGroups.getId());
                removeGroupProtocol.setReason("");
                //获取删除群协议二进制
                String protocolRemoveGroup = AbstractClient.staticGetSendProtocol(ConProtocol.conRemoveGroup,removeGroupProtocol);
                //群成员的添加
                List<WytGroupsUser> wytGroupsUsersAdd = new ArrayList<WytGroupsUser>();
                //群成员的修改
                List<WytGroupsUser> wytGroupsUsersUpdate = new ArrayList<WytGroupsUser>();
                //原有群成员数量
                int tempSize = wytGroupsUsers.size();
                //修改后的群成员
                List<WytGroupsUser>wytGroupsUsers2 = wytGroups.getWytGroupsUsers();
                //修改后的群成员数量
                int tempSize2 = wytGroupsUsers2.size();
                //群用户
                WytGroupsUser wytGroupsUser2 = null;
                // First pass: each stored member whose user id is missing from the requested list
                // is removed. The inner scan is linear, so the cost is stored size times requested
                // size.
                for (int i = 0; i < tempSize; i++) {    //当前群成员数量进行遍历
                    boolean havefinded = false;         //标识变量
                    WytGroupsUser wytGroupsUser1 = wytGroupsUsers.get(i);   //缓存群用户
                    for (int j = 0; j < tempSize2; j++) {   //群用户修改数量进行遍历
                        // Members are matched by user id only. Other fields play no part in
                        // deciding removal.
                        if (wytGroupsUser1.getId().getUserId().equals(wytGroupsUsers2.get(j).getId().getUserId())) {   //群用户id
                            havefinded=true;
                            break;
                        } 
                    }
                    if(havefinded==false){ //修改后的群成员中没有该用户
                        // For stored groups of type 2 (discussion group) no removal line is added
                        // to the log. Other types get one line per removed member, followed by a
                        // blank line.
                        if (wytGroups1.getType().intValue()!=2){  //not 讨论组
                             log+=getGroupUserName(wytGroupsUser1.getId().getUserId(),wytGroupsUser1.getId().getGroupId())+"被"+managerUserName+"移出了群\n\n";//xx被xx移出了群
                        }       
                        //通过用户id获取用户信息
                        User user = UserManager.getUser(wytGroupsUser1.getId().getUserId());
                        // Only online users receive the remove protocol. Offline members are
                        // deleted with nothing sent or stored for them.
                        if (user != null){  //如果用户在线，向用户发送用户删除协议
                            AbstractClient.staticSendTransitProtocol(protocolRemoveGroup,user);
                        }
                        //删除群用户
                        wytGroupsUserBiz.delete(wytGroupsUser1.getId());
                    }
                }
                
                
                // Second pass: each requested member gets its key's group id, the freshly loaded
                // group and its user id. It is then matched against the stored rows by user id to
                // decide between insert and update.
                for (int i = 0; i < tempSize2; i++) {       //修改后的群成员进行遍历
                    WytGroupsUser wytGroupsUser1 = wytGroupsUsers2.get(i);  //群成员
                    wytGroupsUser1.getId().setGroupId(wytGroups.getId());   //设置群id
                    // The group loaded from the database is attached, not the caller's object.
                    wytGroupsUser1.setWytGroups(wytGroups1);    //设置群信息
                    wytGroupsUser1.getWytUser().setId(wytGroupsUser1.getId().getUserId());  //设置群成员id
                    boolean havefinded = false;         
                    boolean isEqual=false;
                    for (int j = 0; j < tempSize; j++) {    //群成员进行遍历
                        wytGroupsUser2 = wytGroupsUsers.get(j);
                        if (wytGroupsUser1.getId().getUserId().equals(wytGroupsUser2.getId().getUserId())) {    //id相同
                            havefinded = true;
                            // Entity equals decides whether a matched member changed. Equal
                            // members produce no write, and differing ones go to the update list.
                            if (wytGroupsUser1.equals(wytGroupsUser2)) {
                                isEqual=true;
                            }
                            // After the break, wytGroupsUser2 still holds the matched stored row.
                            // The update branch below reads its message tips type.
                            break;
                        }
                    }
                    if (havefinded == false){   //没有找到,添加群成员
                        wytGroupsUsersAdd.add(wytGroupsUser1);
                        // New members produce an invite line, worded for a discussion group when
                        // the type is 2 and for a group otherwise.
                        if (wytGroups1.getType().intValue()==2){  //讨论组
                             log+=managerUserName+"邀请"+getGroupUserName(wytGroupsUser1.getId().getUserId(),wytGroupsUser1.getId().getGroupId())+"加入讨论组\n\n";
                        }else{
                            log+=managerUserName+"邀请"+getGroupUserName(wytGroupsUser1.getId().getUserId(),wytGroupsUser1.getId().getGroupId())+"加入群\n\n";
                        }
                    }else{  //更新群成员
                        if (!isEqual){
                            // The stored message tips type replaces whatever the caller sent, so a
                            // membership update never changes a member's notification setting.
                            wytGroupsUser1.setMessageTipsType(wytGroupsUser2.getMessageTipsType());//通知类别获取
                            wytGroupsUsersUpdate.add(wytGroupsUser1);   // 插入到更新的群成员信息
                        }
                    }
                }
                
                //添加群成员
                wytGroupsUserBiz.saveBatch(wytGroupsUsersAdd);
                //更新群成员信息
                for (int i = 0; i < wytGroupsUsersUpdate.size(); i++) {
                    // Changed members are written one at a time, after the batch insert of new
                    // members.
                    wytGroupsUserBiz.saveOrUpdateGroupUsers(wytGroupsUsersUpdate.get(i));
                }
                //更新群信息
                wytGroupsBiz.update(wytGroups);
                // The accumulated log text is empty when no member was added or removed. It is
                // wrapped in a single log protocol for the broadcast.
                GroupLogProtocol groupLogProtocol=new GroupLogProtocol();   //群操作提示信息
                groupLogProtocol.setGroupID(wytGroups.getId()); //设置groupID
                groupLogProtocol.setLog(log);// 设置log
                // The broadcast that follows uses the caller's wytGroups, whose member list is the
                // requested list, not a database reload. Member lists go out only when
                // haveChangeUser is true.
                String sendProtocol = AbstractClient.staticGetSendProtocol(ConProtocol.conGroupLog,groupLogProtocol);//群操作提示信息转换二进制
                //发送对应的信息给对应的群用户
                sendGroupInfoAndUserListToAllUser(wytGroups,true,haveChangeUser,sendProtocol);
                // Returning inside the try still runs the finally, so the group lock is released.
                return;
            }
        } finally {
            // Releases the GroupManager lock taken at the start for the same Integer key.
            GroupManager.getInstance().unLock(groupIdInteger);
        }
        
    }
    
    /**
     * 更新群信息，其中包含群用户
     * 
     * haveChangeUser 是否有改变群用户的改变
     */
    @Override
    public void updataGroup(WytGroups wytGroups,boolean haveChangeUser) {
        // Uses the owner id held in the passed group object as the manager for the log wording.
        this.updataGroup(wytGroups,haveChangeUser,wytGroups.getWytUser().getId());
    }
    
    /**
     * 申请加入群
     */
    @Override
    public void applyForJoinGroup(int userID, int groupID,
            String reason) {
        //群 互斥锁
        Integer groupIdInteger = getGroupIdIngeger(groupID);
        // The same per-group lock pair as the other membership methods guards the whole request.
        GroupManager.getInstance().lock(groupIdInteger);
        try {
            //锁安全
            synchronized(groupIdInteger){                
                //获取群信息
                WytGroups wytGroups = wytGroupsBiz.getByGroupId(groupID);
                //获取缓存中的群信息
                Group group = groupManager.getGroup(groupID);
                // An unknown group ends the request with no reply. The four checks below are
                // separate ifs testing modes 0, 1, 2 and 3 (mode 3 split by password). Any other
                // mode value matches none of them and nothing is sent.
                if (wytGroups != null){
                    //设置不需要验证或者只需要密码，并且密码正确，则通过
                    if (wytGroups.getTeamValidate().equals(0)
                            ||(wytGroups.getTeamValidate().equals(3)&&wytGroups.getPassword().equals(reason))){
                        // In mode 3 the reason argument is compared as the password. Arguments go
                        // in group-then-user order, as in the other calls here. An existing
                        // membership means no write and no reply.
                        WytGroupsUser wytGroupsUser = wytGroupsUserBiz.getByUserIdGroupId(groupID,userID);
                        if (wytGroupsUser == null){
                            //创建一个群成员对象
                            wytGroupsUser = new WytGroupsUser();
                            wytGroupsUser.getId().setGroupId(wytGroups.getId());
                            wytGroupsUser.getId().setUserId(userID);
                            wytGroupsUser.setWytGroups(wytGroups);
                            wytGroupsUser.getWytUser().setId(userID);
                            // New members join at level 1, below the manager levels 2 and 3.
                            wytGroupsUser.setLevel(1);
                            //添加群成员
                            wytGroupsUserBiz.saveOrUpdateGroupUsers(wytGroupsUser);
                            //获取用户信息
                            UserInfo joinUserInfo = UserInfoManager.getInstance().getUserInfoAndDB(userID);
                            //创建一个群操作信息
                            GroupLogProtocol groupLogProtocol=new GroupLogProtocol();
                            groupLogProtocol.setGroupID(groupID);
                            // Log text is the joiner's display name followed by the login name in
                            // full-width parentheses, then the joined-group phrase.
                            groupLogProtocol.setLog(joinUserInfo.getDisplayName()+"（"+joinUserInfo.getLoginName()+"）加入了群");
                            String logProtocol = AbstractClient.staticGetSendProtocol(ConProtocol.conGroupLog,groupLogProtocol);
                            //重新获取信息，保证与数据库一致
                            wytGroups = wytGroupsBiz.getByGroupId(wytGroups.getId());
                            List<WytGroupsUser> wytGroupsUsers = wytGroupsUserBiz.getByGroupId(wytGroups.getId());
                            wytGroups.setWytGroupsUsers(wytGroupsUsers);
                            //发送群信息
                            sendGroupInfoAndUserListToAllUser(wytGroups,true,true,logProtocol);
                            //获取群主信息
                            UserInfo userInfo2 = UserInfoManager.getInstance().getUserInfoAndDB(wytGroups.getWytUser().getId());
                            //给申请者发送协议
                            JoinGroupResultProtocol joinGroupResultProtocol=new JoinGroupResultProtocol();
                            joinGroupResultProtocol.setSendUserId(userInfo2.getId());
                            joinGroupResultProtocol.setSendUserName(userInfo2.getDisplayName());
                            joinGroupResultProtocol.setAgree(true);
                            joinGroupResultProtocol.setGroupId(groupID);
                            joinGroupResultProtocol.setGroupNumber(wytGroups.getGroupNumber());
                            joinGroupResultProtocol.setGroupName(wytGroups.getTeamCaption());
                            joinGroupResultProtocol.setReceiveUserId(joinUserInfo.getId());
                            joinGroupResultProtocol.setReceiveUserName(joinUserInfo.getLoginName());
                            joinGroupResultProtocol.setTeamIntro(wytGroups.getTeamIntro());
                            joinGroupResultProtocol.setRefuseReason("您已经成功加入了该群！");
                            // Only an online applicant gets the result. This path, unlike
                            // replyForJoinGroup, stores nothing for an offline applicant.
                            User user = UserManager.getUser(userID);
                            if (user != null){
                                AbstractClient.staticSendTransitProtocol(ConProtocol.conJoinGroupResult,joinGroupResultProtocol,user);
                            }
                        }
                    }
                    //设置需要管理员验证
                    if (wytGroups.getTeamValidate().equals(1)){
                        //获取用户
                        UserInfo userInfo = userInfoManager.getUserInfoAndDB(userID);
                        //添加加群验证协议
                        JoinGroupProtocol joinGroupProtocol = new JoinGroupProtocol();
                        // The request protocol carries the group's id, number and caption plus the
                        // applicant's login and display names. The reason is the applicant's
                        // message.
                        joinGroupProtocol.setGroupID(groupID);
                        joinGroupProtocol.setGroupNumber(wytGroups.getGroupNumber());
                        joinGroupProtocol.setGroupName(wytGroups.getTeamCaption());
                        joinGroupProtocol.setUserID(userID);
                        joinGroupProtocol.setLoginName(userInfo.getLoginName());
                        joinGroupProtocol.setNickName(userInfo.getDisplayName());
                        joinGroupProtocol.setMessage(reason);
                        //获取二进制协议
                        String joinProtocol = AbstractClient.staticGetSendProtocol(ConProtocol.conJoinGroup,joinGroupProtocol);
                        // Recipients come from the cached Group, not the database. group is
                        // dereferenced here, so the cache must hold this group when the mode is 1.
                        List<GroupUser> groupUserList = group.getGroupUserList();
                        //向管理员和群主发送
                        for (int i = 0; i < groupUserList.size(); i++) {
                            GroupUser groupUser = groupUserList.get(i);
                            // Levels 2 and 3 receive the request. A validation row keyed by group,
                            // applicant, protocol id and manager is saved for each of them,
                            // whether online or not. Only online managers get the protocol now.
                            if (groupUser.getLevel().equals(2)||groupUser.getLevel().equals(3)){
                                WytGroupValidateMessage wytGroupValidateMessage = new WytGroupValidateMessage();
                                wytGroupValidateMessage.getId().setGroupId(groupID);
                                wytGroupValidateMessage.getId().setUserId(userID);
                                wytGroupValidateMessage.getId().setProtocolId(ConProtocol.conJoinGroup);
                                wytGroupValidateMessage.getId().setGroupManagerId(groupUser.getUserID());
                                wytGroupValidateMessage.setData(reason);
                                //添加验证信息到数据库
                                wytGroupValidateMessageBiz.saveOrUpdate(wytGroupValidateMessage);
                                //获取管理者信息
                                User user = UserManager.getUser(groupUser.getUserID());
                                if (user != null){
                                    //发送协议
                                    AbstractClient.staticSendTransitProtocol(joinProtocol,user);
                                }
                            }
                        }
                    }
                    //设置不允许加入
                    if (wytGroups.getTeamValidate().equals(2)){
                        //获取用户信息
                        UserInfo joinUserInfo = userInfoManager.getUserInfoAndDB(userID);
                        // The refusal is sent in the owner's name, with a fixed reason saying
                        // joining is not allowed.
                        UserInfo userInfo = userInfoManager.getUserInfoAndDB(wytGroups.getWytUser().getId());
                        //创建加入群结果协议
                        JoinGroupResultProtocol joinGroupResultProtocol=new JoinGroupResultProtocol();
                        joinGroupResultProtocol.setSendUserId(userInfo.getId());
                        joinGroupResultProtocol.setSendUserName(userInfo.getDisplayName());
                        joinGroupResultProtocol.setAgree(false);
                        joinGroupResultProtocol.setGroupId(wytGroups.getId());
                        joinGroupResultProtocol.setGroupNumber(wytGroups.getGroupNumber());
                        joinGroupResultProtocol.setGroupName(wytGroups.getTeamCaption());
                        joinGroupResultProtocol.setReceiveUserId(joinUserInfo.getId());
                        joinGroupResultProtocol.setReceiveUserName(joinUserInfo.getLoginName());
                        joinGroupResultProtocol.setRefuseReason("不允许加入群！");
                        joinGroupResultProtocol.setTeamIntro(wytGroups.getTeamIntro());
                        //通过用户id获取用户信息
                        User user = UserManager.getUser(userID);
                        if (user != null){
                            //发送加入群结果协议
                            AbstractClient.staticSendTransitProtocol(ConProtocol.conJoinGroupResult,joinGroupResultProtocol,user);
                        }
                    }
                    //设置密码验证，密码不正确
                    if (wytGroups.getTeamValidate().equals(3)&&!wytGroups.getPassword().equals(reason)){
                        //获取用户信息
                        UserInfo joinUserInfo = userInfoManager.getUserInfoAndDB(userID);
                        // A wrong password gets a refusal in the owner's name with a
                        // wrong-password reason. Nothing is stored, so retrying calls this method
                        // again.
                        UserInfo userInfo = userInfoManager.getUserInfoAndDB(wytGroups.getWytUser().getId());
                        //创建加入群结果协议
                        JoinGroupResultProtocol joinGroupResultProtocol=new JoinGroupResultProtocol();
                        joinGroupResultProtocol.setSendUserId(userInfo.getId());
                        joinGroupResultProtocol.setSendUserName(userInfo.getDisplayName());
                        joinGroupResultProtocol.setAgree(false);
                        joinGroupResultProtocol.setGroupId(wytGroups.getId());
                        joinGroupResultProtocol.setGroupNumber(wytGroups.getGroupNumber());
                        joinGroupResultProtocol.setGroupName(wytGroups.getTeamCaption());
                        joinGroupResultProtocol.setReceiveUserId(joinUserInfo.getId());
                        joinGroupResultProtocol.setReceiveUserName(joinUserInfo.getLoginName());
                        joinGroupResultProtocol.setRefuseReason("密码错误！");
                        joinGroupResultProtocol.setTeamIntro(wytGroups.getTeamIntro());
                        //通过用户id获取用户信息
                        User user = UserManager.getUser(userID);
                        if (user != null){
                            //发送加入群结果协议
                            AbstractClient.staticSendTransitProtocol(ConProtocol.conJoinGroupResult,joinGroupResultProtocol,user);
                        }
                    }
                }
            }
        } finally {
            // Unlocks in finally so an exception in any branch still frees the group.
            GroupManager.getInstance().unLock(groupIdInteger);
        }        
    }
    
    /**
     * 回复加入群
     */
    @Override
    public void replyForJoinGroup(int userID, int groupID, int managerUserID,
            boolean reply, String reason) {
        //群 互斥锁
        Integer groupIdInteger = getGroupIdIngeger(groupID);
        // Serializes the reply against other changes to the same group.
        GroupManager.getInstance().lock(groupIdInteger);
        try{
            // Pending validation rows for this applicant are deleted first, before any check. They
            // are removed even when the reply is ignored below.
            synchronized(groupIdInteger){  
                //删除验证信息
                wytGroupValidateMessageBiz.deleteJoinGroupMessage(userID, groupID, ConProtocol.conJoinGroup);
                //数据库中获取群信息
                WytGroups wytGroups = wytGroupsBiz.getByGroupId(groupID);
                // The group row comes from the database and the member list from the cache. Both
                // checks below use the cached list.
                Group group = groupManager.getGroup(groupID);
                List<GroupUser> groupUserList = group.getGroupUserList();
                // An applicant already in the cached list ends the reply without sending anything.
                // For example, a second manager answering after the first one approved.
                for (int i = 0; i < groupUserList.size(); i++) {
                    GroupUser groupUser = groupUserList.get(i);
                    //如果已经在用户列表，不进行处理
                    if (groupUser.getUserID().equals(userID)){
                        return;
                    }
                }
                boolean haveManage = false;
                // The replier must be in the cached list with level 2 or 3. Any other level
                // returns at once, and a replier absent from the list leaves haveManage false.
                for (int i = 0; i < groupUserList.size(); i++) {
                    //如果操作者，不是群主和管理员，不进行操作
                    GroupUser groupUser = groupUserList.get(i);
                    if (groupUser.getUserID().equals(managerUserID)){
                        // The non-short-circuit & still gives true only when the level is neither
                        // 2 nor 3.
                        if (!groupUser.getLevel().equals(2)
                                &!groupUser.getLevel().equals(3)){
                            return;
                        }
                        haveManage = true;
                    }
                }
                if (!haveManage){
                    return;
                }
                //获取用户信息
                UserInfo userInfo = userInfoManager.getUserInfoAndDB(userID);
                // The manager's UserInfo supplies the sender id and display name for the result.
                UserInfo managerUserInfo = userInfoManager.getUserInfoAndDB(managerUserID);
                //创建加入群结果对象
                JoinGroupResultProtocol joinGroupResultProtocol=new JoinGroupResultProtocol();
                joinGroupResultProtocol.setSendUserId(managerUserInfo.getId());
                joinGroupResultProtocol.setSendUserName(managerUserInfo.getDisplayName());
                // The agree flag copies the reply, so a refusal uses the same protocol with agree
                // false.
                joinGroupResultProtocol.setAgree(reply);
                joinGroupResultProtocol.setGroupId(groupID);
                joinGroupResultProtocol.setGroupNumber(wytGroups.getGroupNumber());
                joinGroupResultProtocol.setGroupName(wytGroups.getTeamCaption());
                joinGroupResultProtocol.setReceiveUserId(userInfo.getId());
                joinGroupResultProtocol.setReceiveUserName(userInfo.getLoginName());
                
                //同意加入群
                if (reply){
                    //创建群用户信息
                    WytGroupsUser wytGroupsUser = new WytGroupsUser();
                    // Approval creates a level-1 member row for the applicant in this group.
                    wytGroupsUser.getId().setGroupId(groupID);
                    wytGroupsUser.getId().setUserId(userID);
                    wytGroupsUser.setWytGroups(wytGroups);
                    wytGroupsUser.getWytUser().setId(userID);
                    wytGroupsUser.setLevel(1);
                    //保存群成员信息
                    wytGroupsUserBiz.saveOrUpdateGroupUsers(wytGroupsUser);
                    //获取群成员信息
                    List<WytGroupsUser> wytGroupsUsers = wytGroupsUserBiz.getByGroupId(wytGroups.getId());
                    // Only the member list is reloaded. The group row is the one read before the
                    // save.
                    wytGroups.setWytGroupsUsers(wytGroupsUsers);
                    //获取回复者信息
                    UserInfo manageUserInfo = userInfoManager.getUserInfoAndDB(managerUserID);
                    //创建并填写日志信息
                    String displayName = getGroupUserName(managerUserID,groupID);
                    // Builds a log like "managerCard(managerLogin)通过了applicantCard(applicantLogin)
                    // 加入群". getGroupUserName lets a group card name take priority over the profile
                    // name.
                    String sendProtocol =  displayName+ "(" + manageUserInfo.getLoginName()+")";//xxx
                    sendProtocol +="通过了"; //通过了
                    displayName = getGroupUserName(userID,groupID);
                    sendProtocol +=displayName +"("+userInfo.getLoginName()+") 加入群"; //xxx加入了群
                    GroupLogProtocol groupLogProtocol=new GroupLogProtocol();
                    groupLogProtocol.setGroupID(groupID);
                    groupLogProtocol.setLog(sendProtocol);
                    // The sendProtocol variable now holds the serialized log protocol instead of
                    // the plain text.
                    sendProtocol = AbstractClient.staticGetSendProtocol(ConProtocol.conGroupLog,groupLogProtocol);
                    //发送群用户列表和日志给所有群用户
                    sendGroupInfoAndUserListToAllUser(wytGroups,false,true,sendProtocol);
                    //创建加入群结果协议
                    joinGroupResultProtocol.setRefuseReason("管理员"+managerUserInfo.getDisplayName()+"通过了您的验证！");
                }else{
                    //拒绝加入的结果
                    joinGroupResultProtocol.setRefuseReason(reason);
                }
                // The team intro is set after either branch, so both approval and refusal carry
                // it.
                joinGroupResultProtocol.setTeamIntro(wytGroups.getTeamIntro());
                //在线，发送相应协议
                User user = UserManager.getUser(userID);
                // An online applicant gets the result immediately. Otherwise it goes to
                // SaveReadyToSendProtocol.save with the manager as sender and the applicant as
                // receiver; the last argument is passed as 0.
                if (user != null){
                    AbstractClient.staticSendTransitProtocol(ConProtocol.conJoinGroupResult,joinGroupResultProtocol,user);
                }else{
                    //不在线，持久化保存相应协议
                    SaveReadyToSendProtocol.save(managerUserID,userID,ConProtocol.conJoinGroupResult,joinGroupResultProtocol,0);
                }
                // Returning inside the synchronized block still reaches the finally unlock.
                return;
            }
        } finally {
            GroupManager.getInstance().unLock(groupIdInteger);
        }
            
    }
    
    /**
     * 删除群成员
     */
    @Override
    public void deleteGroupUser(int userID, int groupID,
            int manageUserID) {
        //群 互斥锁
        Integer groupIdInteger = getGroupIdIngeger(groupID);
        // Locks the group so the removal cannot interleave with other membership changes.
        GroupManager.getInstance().lock(groupIdInteger);
        try{
            synchronized(groupIdInteger){
                //用户信息和管理者信息
                UserInfo userInfo = userInfoManager.getUserInfoAndDB(userID);
                UserInfo manageUserInfo = userInfoManager.getUserInfoAndDB(manageUserID);
                //创建删除群协议
                RemoveGroupProtocol removeGroupProtocol = new RemoveGroupProtocol();
                // The remove protocol is prepared early but sent to the target only if a deletion
                // actually happens.
                removeGroupProtocol.setId(groupID);
                
                //创建日志辅助信息
                String sendProtocol = null;
                //数据库中获取群信息
                WytGroups wytGroups = wytGroupsBiz.getByGroupId(groupID);
                //群主不能被移除
                if (wytGroups != null && !wytGroups.getWytUser().getId().equals(userID)){
                    //如果不是管理员和群主，不能对群用户操作
                    if (!wytGroups.getWytUser().getId().equals(manageUserID)){
                        // A manager who is not the owner must hold level 2 or 3 in their own row.
                        // Otherwise the method returns without deleting or notifying.
                        WytGroupsUser wytGroupsUser = wytGroupsUserBiz.getByUserIdGroupId(groupID,manageUserID);
                        if (!wytGroupsUser.getLevel().equals(2)&!wytGroupsUser.getLevel().equals(3)){
                            return;
                        }
                    }
                    //创建日志信息
                    String displayName = getGroupUserName(manageUserID,groupID);
                    // The log is assembled back to front, for example "targetCard(targetLogin)被
                    // managerCard(managerLogin) 移出了群".
                    sendProtocol = displayName+"(" + manageUserInfo.getLoginName()+")";
                    sendProtocol ="被 "+sendProtocol+" 移出了群"; //xx 被xx 移出了群
                    displayName = getGroupUserName(userID,groupID);
                    sendProtocol = displayName +"(" + userInfo.getLoginName()+")"+sendProtocol;
                    
                    //删除群成员
                    WytGroupsUser wytGroupsUser = wytGroupsUserBiz.getByUserIdGroupId(groupID,userID);
                    // A target who is not a member returns here. Names have been resolved by now,
                    // but nothing is deleted or broadcast.
                    if (wytGroupsUser == null){
                        return;
                    }
                    WytGroupsUserId id = new WytGroupsUserId();
                    id.setGroupId(groupID);
                    id.setUserId(userID);
                    // Deletes by a freshly built composite key of group id and target user id.
                    wytGroupsUserBiz.delete(id);
                    GroupLogProtocol groupLogProtocol=new GroupLogProtocol();
                    groupLogProtocol.setGroupID(groupID);
                    groupLogProtocol.setLog(sendProtocol);
                    // sendProtocol now holds the serialized log, so it is non-null exactly when
                    // the deletion branch ran.
                    sendProtocol = AbstractClient.staticGetSendProtocol(ConProtocol.conGroupLog,groupLogProtocol);
                }
                // The target gets the remove protocol only if online and only if the deletion
                // branch ran. When the target is the owner, nothing is sent to them.
                String protocol = AbstractClient.staticGetSendProtocol(ConProtocol.conRemoveGroup, removeGroupProtocol);
                User user = UserManager.getUser(userID);
                if (user != null && sendProtocol != null){
                    AbstractClient.staticSendTransitProtocol(protocol,user);
                }
                // The member list is reloaded and broadcast even when nothing was deleted. In that
                // case the log argument is null and no log is sent.
                wytGroups.setWytGroupsUsers(wytGroupsUserBiz.getByGroupId(groupID));
                sendGroupInfoAndUserListToAllUser(wytGroups,false,true,sendProtocol);
            }
        } finally {
            // The unlock in finally also covers the early returns above.
            GroupManager.getInstance().unLock(groupIdInteger);
        }
    }
    
    /**
     * 退出群，群用户主动退出去
     */
    @Override
    public void quitGroup(int userID, int groupID) {
        //群 互斥锁
        Integer groupIdInteger = getGroupIdIngeger(groupID);
        // Quitting takes the same per-group lock as removal by a manager.
        GroupManager.getInstance().lock(groupIdInteger);
        try{
            synchronized(groupIdInteger){
                // The result starts with error id -1 and becomes 0 only after an actual deletion.
                // The explanation text is set either way.
                UserInfo userInfo = userInfoManager.getUserInfoAndDB(userID);
                QuitGroupResultProtocol quitGroupResultProtocol = new QuitGroupResultProtocol();
                quitGroupResultProtocol.setId(groupID);
                quitGroupResultProtocol.getResultProtocol().setErrorID(-1);
                quitGroupResultProtocol.setExplain(userInfo.getDisplayName()+"退出了群");
                
                WytGroups wytGroups = wytGroupsBiz.getByGroupId(groupID);
                //群主不能退出群
                if (wytGroups != null && !wytGroups.getWytUser().getId().equals(userID)){
                    // Owners cannot quit. For them the row lookup is skipped and the error id
                    // stays -1. A non-member also keeps -1.
                    WytGroupsUser wytGroupsUser = wytGroupsUserBiz.getByUserIdGroupId(groupID,userID);
                    if (wytGroupsUser!=null){
                        //删除群用户
                        WytGroupsUserId id = new WytGroupsUserId();
                        id.setGroupId(groupID);
                        id.setUserId(userID);
                        wytGroupsUserBiz.delete(id);
                        // Error id 0 marks a successful quit.
                        quitGroupResultProtocol.getResultProtocol().setErrorID(0);
                    }
                }
                // The result goes to the quitting user if online, whether the quit succeeded or
                // failed.
                String protocol = AbstractClient.staticGetSendProtocol(ConProtocol.conQuitGroupResult, quitGroupResultProtocol);
                User user = UserManager.getUser(userID);
                if (user != null){
                    AbstractClient.staticSendTransitProtocol(protocol,user);
                }
                // Broadcasts only the reloaded member list, without group info or a log protocol.
                wytGroups.setWytGroupsUsers(wytGroupsUserBiz.getByGroupId(groupID));
                sendGroupInfoAndUserListToAllUser(wytGroups, false, true,null);
            }
        } finally {
            GroupManager.getInstance().unLock(groupIdInteger);
        }
    }

    /**
     * 删除群
     */
    @Override
    public void deleteGroup(int managerUserID,int groupID) {
        //群 互斥锁
        Integer groupIdInteger = getGroupIdIngeger(groupID);
        GroupManager.getInstance().lock(groupIdInteger);
        try{
            synchronized(groupIdInteger){
                // Members are read before the group is deleted, so the notice can still be
                // addressed to them afterwards.
                WytGroups wytGroups = wytGroupsBiz.getByGroupId(groupID);
                //群存在
                if (wytGroups != null){
                    //获取群成员
                    List<WytGroupsUser> wytGroupsUsers = wytGroupsUserBiz.getByGroupId(groupID);
                    //只有群主能删除群
                    if (wytGroups.getWytUser().getId().equals(managerUserID)){
                        //群删除
                        wytGroupsBiz.deleteGroup(groupID);
                    }else{
                        // A caller who is not the owner returns here, with nothing deleted and
                        // nothing sent.
                        return;
                    }
                    //删除群协议
                    DeleteGroupProtocol deleteGroupProtocol = new DeleteGroupProtocol();
                    deleteGroupProtocol.setId(groupID);
                    //删除群协议二进制
                    String protocol = AbstractClient.staticGetSendProtocol(ConProtocol.conDeleteGroup,deleteGroupProtocol);
                    // Recipients are the database members captured before deletion, reached by
                    // each member's user entity id, not the cache. Offline members get nothing.
                    int tempSize = wytGroupsUsers.size();
                    for (int i = 0; i < tempSize; i++) {
                        //发送删除群协议给群成员
                        User user = UserManager.getUser(wytGroupsUsers.get(i).getWytUser().getId());
                        if (user != null){
                            AbstractClient.staticSendTransitProtocol(protocol,user);
                        }
                    }
                }
            }
        } finally {
            GroupManager.getInstance().unLock(groupIdInteger);
        }
    }
    
    /**
     * 群转让
     */
    @Override
    public void transferGroup(int owner, int groupID, int toUserID) {
        //群 互斥锁
        Integer groupIdInteger = getGroupIdIngeger(groupID);
        GroupManager.getInstance().lock(groupIdInteger);
        try{
            synchronized(groupIdInteger){
                //获取操作者群信息
                WytGroups wytGroups1 = wytGroupsBiz.get(groupID);
                //验证操作者是否为群主
                if (wytGroups1.getWytUser().getId().equals(owner)){
                    WytGroups wytGroups = new WytGroups();
                    // A new WytGroups is filled from the loaded group through setInfoToOther. Only
                    // its owner id is changed before the update.
                    wytGroups1.setInfoToOther(wytGroups);
                    //设置群主
                    wytGroups.getWytUser().setId(toUserID);
                    //更新群
                    wytGroupsBiz.update(wytGroups);
                    //创建群用户
                    WytGroupsUser wytGroupsUser = new WytGroupsUser();
                    wytGroupsUser.getId().setGroupId(groupID);
                    wytGroupsUser.getId().setUserId(owner);
                    wytGroupsUser.setWytGroups(wytGroups);
                    wytGroupsUser.getWytUser().setId(owner);
                    // The former owner is written back as a level-1 member.
                    wytGroupsUser.setLevel(1);
                    //更新群用户
                    wytGroupsUserBiz.saveOrUpdateGroupUsers(wytGroupsUser);
                    //创建群用户--新群主
                    wytGroupsUser = new WytGroupsUser();
                    wytGroupsUser.getId().setGroupId(groupID);
                    wytGroupsUser.getId().setUserId(toUserID);
                    wytGroupsUser.setWytGroups(wytGroups);
                    wytGroupsUser.getWytUser().setId(toUserID);
                    // The new owner's row is written with level 2, the owner level used
                    // throughout.
                    wytGroupsUser.setLevel(2);
                    //更新群用户--新群主
                    wytGroupsUserBiz.saveOrUpdateGroupUsers(wytGroupsUser);
                    // The member list is reloaded after both writes, and group info plus the list
                    // go to all members.
                    wytGroups.setWytGroupsUsers(wytGroupsUserBiz.getByGroupId(groupID));
                    //发送群信息和用户给所有群用户
                    sendGroupInfoAndUserListToAllUser(wytGroups,true, true,null);
                }
            }
        } finally {
            GroupManager.getInstance().unLock(groupIdInteger);
        }
    }
    
    
    /**
     * 发送群信息或者群用户列表给所有群用户
     */
    @Override
    public void sendGroupInfoAndUserListToAllUser(WytGroups wytGroups,
            boolean sendGroupInfo, boolean sendGroupUserList,
            String sendProtocol) {
        
        //发送的协议数据是否压缩
        boolean sendProtocolZip=false;
        //ZIP压缩数据
        byte[] sendProtocolZipData = null;
        
        //需要发送的协议压缩
        if ((sendProtocol!=null)&& sendProtocol.length()>DataConversion.compressCritical){
            // The extra protocol is compressed only when longer than
            // DataConversion.compressCritical. If compression throws, the flag stays false and the
            // plain string is sent.
            try {
                //协议压缩
                sendProtocolZipData = DataConversion.compress(sendProtocol);
                sendProtocolZip=true;
            } catch (IOException e) {
                sendProtocolZip=false;
                e.printStackTrace();
            }
        }
        
        //获取群信息
        Group group = groupManager.getGroup(wytGroups.getId());
        
        //群用户列表数据
        String protocolUserList = "";
        //协议用户列表是否压缩
        boolean protocolUserListZip=false;
        // Each of the four payloads has a string, a zip flag and zip bytes. Per recipient, the
        // flag picks the zipped or the plain send call.
        byte[] protocolUserListZipData=null;
        
        //群信息协议数据
        String protocol = "";
        //群信息协议是否压缩
        boolean protocolZip=false;
        byte[] protocolZipData=null;
        
        //声明一个聊天室变量
        ChatRoom chatRoom = null;
        
        //需要发送群信息
        if (sendGroupInfo==true){
            // Group info is built only when requested. Its version comes from the cached Group and
            // its capacity from the group's level row.
            GroupInfoProtocol groupInfoProtocol = new GroupInfoProtocol();
            //群bean转换为protocol
            ProtocolConvert.WytGroupsToGroupInfoProtocol(wytGroups,groupInfoProtocol);
            //群信息版本
            groupInfoProtocol.setVersion(group.getGroupInfoVersion());
            //群等级
            WytGroupsLevel wytGroupsLevel = wytGroupsLevelBiz.get(wytGroups.getWytGroupsLevel().getId());
            // The level row is fetched by the level id on wytGroups and dereferenced, so that id
            // must resolve to a stored level.
            groupInfoProtocol.setCapacity(wytGroupsLevel.getCapacity());
            //获取群信息协议二进制
            protocol = AbstractClient.staticGetSendProtocol(ConProtocol.conGroupInfo,groupInfoProtocol);
            // The same threshold rule applies: compress when longer than compressCritical, and
            // fall back to plain on IOException.
            if (protocol.length()>DataConversion.compressCritical){
                try {
                    protocolZipData = DataConversion.compress(protocol);
                    protocolZip=true;
                } catch (IOException e) {
                    protocolZip=false;
                    e.printStackTrace();
                }
            }
        }
        
        //群用户
        List<WytGroupsUser> wytGroupsUsers = wytGroups.getWytGroupsUsers();
        //群用户数量
        int tempSize = wytGroupsUsers.size();
        
        //允许匿名访问时获取对应的聊天室
        int chatRoomID=0;
        // For anonymous-access groups the chat room is looked up under the negated group id; group
        // 15 uses chat room -15. chatRoom may still be null if none is registered.
        if (wytGroups.isAllowAnonymousAccess()){
            //获取聊天室id
            chatRoomID = -wytGroups.getId();
            //获取聊天室
            chatRoom = chatRoomManager.getChatRoom(chatRoomID);
        }
        
        //需要发送群用户列表
        if (sendGroupUserList){
            //创建群用户信息
            GroupUserProtocol[] groupUsersProtocol = new GroupUserProtocol[tempSize];
            //给群用户信息赋值
            for (int i = 0; i < tempSize; i++){
                // One entry per database member, in list order. Group id and level come from the
                // row; id, head file and account come from UserInfo.
                groupUsersProtocol[i] = new GroupUserProtocol();
                groupUsersProtocol[i].setGroupID(wytGroupsUsers.get(i).getId().getGroupId());
                groupUsersProtocol[i].setLevel(wytGroupsUsers.get(i).getLevel());
                //用户信息
                UserInfo userInfo = userInfoManager.getUserInfoAndDB(wytGroupsUsers.get(i).getId().getUserId());
                groupUsersProtocol[i].setUserID(userInfo.getId());
                groupUsersProtocol[i].setHeadFileName(userInfo.getHeadFileName());
                // The login name field is filled from the account value.
                groupUsersProtocol[i].setLoginName(userInfo.getAccount());
                //根据用户id获取群用户名片信息
                GroupUser groupUser = group.getGroupUser(userInfo.getId()) ;
                groupUsersProtocol[i].setDisplayName(groupUser.getDisplayName());
                //如果群昵称为空，设为用户昵称
                if (groupUsersProtocol[i].getDisplayName()==null 
                        || groupUsersProtocol[i].getDisplayName().equals("") ){
                    groupUsersProtocol[i].setDisplayName(userInfo.getDisplayName());
                }                               
                //设置群用户性别
                if (groupUser.getSex()>0){
                    groupUsersProtocol[i].setSex(groupUser.getSex());   //名片性别
                }else{
                    groupUsersProtocol[i].setSex(userInfo.getSex());    //用户性别
                }
            }
            //创建群用户列表，并赋值
            GroupUserListProtocol groupUserListProtocol = new GroupUserListProtocol();
            groupUserListProtocol.setGroupUsersProtocol(groupUsersProtocol);
            //设置群信息
            groupUserListProtocol.setGroupID(group.getId());
            // The list's group id and version come from the cached Group, not the database row.
            groupUserListProtocol.setVersion(group.getGroupUserInfoVersion());
            //转换为二进制对象
            protocolUserList = AbstractClient.staticGetSendProtocol(ConProtocol.conGetGroupUserListResult,groupUserListProtocol);
            // The member list is compressed under the same threshold rule as the other payloads.
            if (protocolUserList.length()>DataConversion.compressCritical){
                try {
                    protocolUserListZipData = DataConversion.compress(protocolUserList);
                    protocolUserListZip=true;
                } catch (IOException e) {
                    protocolUserListZip=false;
                    e.printStackTrace();
                }
            }
        }
        
        if (chatRoom!=null){
            // The chat room's changed flag is cleared before the online-state protocol is built
            // from it.
            chatRoom.setChanged(false);
        }
        
        //群成员在线离线状态
        GetGroupUserListStaterResultProtocol getGroupUserListStaterResultProtocol = UserStateLogic.receGroupUserListState(wytGroups.getId(),chatRoom,group);
        //群成员集合
        List<GroupUser> groupUserList = group.getGroupUserList();
        //群成员数量
        tempSize = groupUserList.size();
        //群成员在线离线信息二进制
        String sendGroupUserListStaterProtocol = AbstractClient.staticGetSendProtocol(ConProtocol.conGetGroupUserStateListResult,getGroupUserListStaterResultProtocol);
        // The online-state protocol is always built and sent, whatever the two boolean flags say.
        boolean sendGroupUserListStaterProtocolZip=false;
        byte[] sendGroupUserListStaterProtocolZipData = null;
        if (sendGroupUserListStaterProtocol.length()>DataConversion.compressCritical){
            try {
                sendGroupUserListStaterProtocolZipData = DataConversion.compress(sendGroupUserListStaterProtocol);
                sendGroupUserListStaterProtocolZip=true;
            } catch (IOException e) {
                sendGroupUserListStaterProtocolZip=false;
                e.printStackTrace();
            }
        }
        // Recipients are the cached Group's members, and only those online. Each online member
        // gets group info, then the member list, then the extra protocol, then the state list if
        // they accept state.
        for (int i = 0; i < tempSize; i++) {
            //群成员
            GroupUser groupUser = groupUserList.get(i);
            //发送群信息和群成员信息给群成员
            User user = UserManager.getUser(groupUser.getUserID());
            if (user != null){
                //需要发送群信息
                if (sendGroupInfo==true){
                    // The zipped send is used when compression succeeded; otherwise the plain
                    // string goes out.
                    if (protocolZip){
                        AbstractClient.staticSendTransitProtocolZip(protocol,protocolZipData,user);
                    }else{
                        //发送二进制协议
                        AbstractClient.staticSendTransitProtocol(protocol,user);
                    }
                }
                //需要发送群用户列表
                if (sendGroupUserList==true){
                    if (protocolUserListZip){
                        //压缩数据
                        AbstractClient.staticSendTransitProtocolZip(protocolUserList,protocolUserListZipData,user);
                    }else{
                        //未压缩数据
                        AbstractClient.staticSendTransitProtocol(protocolUserList,user);
                    }
                }
                //发送协议
                if (sendProtocol!=null && !sendProtocol.equals("")){
                    // An empty or null extra protocol is never sent. Callers pass null when there
                    // is no log.
                    if (sendProtocolZip){
                        AbstractClient.staticSendTransitProtocolZip(sendProtocol,sendProtocolZipData,user);
                    }else{
                        AbstractClient.staticSendTransitProtocol(sendProtocol,user);
                    }
                }
                //也发送群成员在线离线信息
                if (groupUser.isReceState()){
                    // The state list goes only to members whose isReceState is true.
                    if (sendGroupUserListStaterProtocolZip){
                        //压缩数据
                        AbstractClient.staticSendTransitProtocolZip(sendGroupUserListStaterProtocol,sendGroupUserListStaterProtocolZipData,user);
                    }else{
                        //未压缩数据
                        AbstractClient.staticSendTransitProtocol(sendGroupUserListStaterProtocol,user);
                    }
                }
            }
        }
        
        //允许匿名访问并且聊天室存在
        if (wytGroups.isAllowAnonymousAccess() && chatRoom != null) {
            // Visible chat room users get the same payloads as members. The state list is sent to
            // them unconditionally.
            if (sendGroupInfo==true){
                //向聊天室发送群信息
                chatRoomLogic.sendProtocolToVisibleChatRoomUserList(chatRoom, protocol, protocolZip, protocolZipData);
            }
            if (sendGroupUserList==true){
                //向聊天室用户发送群用户信息
                chatRoomLogic.sendProtocolToVisibleChatRoomUserList(chatRoom, protocolUserList, protocolUserListZip, protocolUserListZipData);
            }   
            //向聊天室用户发送群信息协议
            if (sendProtocol!=null && !sendProtocol.equals("")){
                chatRoomLogic.sendProtocolToVisibleChatRoomUserList(chatRoom, sendProtocol, sendProtocolZip, sendProtocolZipData);
            }
            chatRoomLogic.sendProtocolToVisibleChatRoomUserList(chatRoom, sendGroupUserListStaterProtocol, sendGroupUserListStaterProtocolZip, sendGroupUserListStaterProtocolZipData);
        }
        //需要发送给匿名群
        if (wytGroups.isAllowAnonymousAccess()){
            //发送给匿名群
            if (sendGroupInfo==true){
                // Anonymous receivers are addressed by group id and get the same payloads, whether
                // or not a chat room was found.
                AnonymityReceiveGroupManager.sendProtocolToAnonymityReceiveGroupUser(wytGroups.getId(), protocol, protocolZip, protocolZipData);
            }
            if (sendGroupUserList==true){
                AnonymityReceiveGroupManager.sendProtocolToAnonymityReceiveGroupUser(wytGroups.getId(), protocolUserList, protocolUserListZip, protocolUserListZipData);
            }
            if (sendProtocol!=null && !sendProtocol.equals("")){
                AnonymityReceiveGroupManager.sendProtocolToAnonymityReceiveGroupUser(wytGroups.getId(), sendProtocol, sendProtocolZip, sendProtocolZipData);
            }
            // As with the chat room, the state list is always sent to anonymous receivers.
            AnonymityReceiveGroupManager.sendProtocolToAnonymityReceiveGroupUser(wytGroups.getId(), sendGroupUserListStaterProtocol, sendGroupUserListStaterProtocolZip, sendGroupUserListStaterProtocolZipData);
        }
    }

    /**
     * 更改群用户名片
     */
    @Override
    public void changeGroupUserCard(WytGroupsUserCardInfo wytGroupsUserCardInfo) {
        // Acts only when the card's user is online. The card protocol goes back to that user
        // alone, and this method writes nothing to the database.
        User user = UserManager.getUser(wytGroupsUserCardInfo.getId().getUserId());
        if (user != null){
            //仅仅发送给请求的用户
            GroupUserCardProtocol groupUserCardProtocol = new GroupUserCardProtocol();
            ProtocolConvert.WytGroupsUserCardInfoToGroupUserCardProtocol(wytGroupsUserCardInfo, groupUserCardProtocol);
            //发送用户群卡信息协议给请求的用户
            AbstractClient.staticSendTransitProtocol(ConProtocol.conGroupUserCard,groupUserCardProtocol,user);
            // Fresh UserInfo is fetched so sendStateToGroup can pass the user's current state and
            // head to the groups.
            UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(user.getId());
            //发送状态（请求的用户状态和头像状态发送给群用户们！）
            UserStateLogic.sendStateToGroup(user, userInfo);
        }
    }

    /**
     * 添加群用户
     */
    @Override
    public void addGroupUser(int userID, int groupID, int manageUserID) {
        //群 互斥锁
        Integer groupIdInteger = getGroupIdIngeger(groupID);
        // Adding a member takes the same per-group lock as the other membership changes.
        GroupManager.getInstance().lock(groupIdInteger);
        try{
            // Pending validation rows for the added user are deleted before any check, even if the
            // add is then refused.
            synchronized(groupIdInteger){
                //删除验证信息
                wytGroupValidateMessageBiz.deleteJoinGroupMessage(userID, groupID, ConProtocol.conJoinGroup);
                boolean haveManage = false;
                WytGroups wytGroups = wytGroupsBiz.getByGroupId(groupID);
                Group group = groupManager.getGroup(groupID);
                List<GroupUser> groupUserList = group.getGroupUserList();
                // A user already in the cached list ends the call with nothing written.
                for (int i = 0; i < groupUserList.size(); i++){
                    GroupUser groupUser = groupUserList.get(i);
                    if (groupUser.getUserID().equals(userID)){
                        return;
                    }
                }
                // Levels 2 and 3 may add members. Lower levels may add only when the group type
                // equals GroupType.getTempGroup(). An inviter missing from the cached list stops
                // at the haveManage check.
                for (int i = 0; i < groupUserList.size(); i++){
                    GroupUser groupUser = groupUserList.get(i);
                    if (groupUser.getUserID().equals(manageUserID)){
                        if (!groupUser.getLevel().equals(2)
                                &!groupUser.getLevel().equals(3)){
                            //不是讨论组
                            if (wytGroups.getType().intValue() != GroupType.getTempGroup().intValue()) {
                                return;
                            }
                        }
                        haveManage = true;
                    }
                }
                if (!haveManage){
                    return;
                }
                // The invited user joins at level 1.
                WytGroupsUser wytGroupsUser = new WytGroupsUser();
                wytGroupsUser.getId().setGroupId(groupID);
                wytGroupsUser.getId().setUserId(userID);
                wytGroupsUser.setWytGroups(wytGroups);
                wytGroupsUser.getWytUser().setId(userID);
                wytGroupsUser.setLevel(1);
                wytGroupsUserBiz.saveOrUpdateGroupUsers(wytGroupsUser);
                // The member list is reloaded so the broadcast includes the new row.
                List<WytGroupsUser> wytGroupsUsers = wytGroupsUserBiz.getByGroupId(wytGroups.getId());
                wytGroups.setWytGroupsUsers(wytGroupsUsers);
                UserInfo userInfo = userInfoManager.getUserInfoAndDB(userID);
                UserInfo manageUserInfo = userInfoManager.getUserInfoAndDB(manageUserID);
                String displayName = getGroupUserName(manageUserID,groupID);
                // The log reads "inviterCard(inviterLogin)邀请inviteeCard(inviteeLogin)" followed by
                // the discussion-group or group phrase.
                String sendProtocol = displayName + "("+manageUserInfo.getLoginName()+")";
                sendProtocol +="邀请"; //邀请
                displayName = getGroupUserName(userID,groupID);
                
                //判断是不是讨论组
                if (wytGroups.getType().intValue() == GroupType.getTempGroup().intValue()) {
                    sendProtocol+=displayName+"("+userInfo.getLoginName()+") 加入讨论组"; //xxx加入了讨论组
                }else {
                    sendProtocol+=displayName+"("+userInfo.getLoginName()+") 加入群"; //xxx加入了群
                }      
                GroupLogProtocol groupLogProtocol = new GroupLogProtocol();
                groupLogProtocol.setGroupID(groupID);
                groupLogProtocol.setLog(sendProtocol);
                sendProtocol = AbstractClient.staticGetSendProtocol(ConProtocol.conGroupLog,groupLogProtocol);
                // Only the member list and the log are broadcast. Group info itself is unchanged,
                // so it is not sent.
                sendGroupInfoAndUserListToAllUser(wytGroups,false,true,sendProtocol);
            }
        } finally {
            GroupManager.getInstance().unLock(groupIdInteger);
        }

    }
    /**
     * 群id的集合
     */
    private static List<Integer> groupIdList = new ArrayList<Integer>();
    /**
     * 获取int类型相对应的Integer，作为该群的互斥锁对象
     * @param groupId -- 群id
     * @return Integer
     */
    public static Integer getGroupIdIngeger(int groupId) {
        // Class-level synchronization guards the shared static groupIdList while
        // FastSearch.getInteger gives the Integer for the id. Every group lock here uses the
        // returned object both as the GroupManager key and as the monitor, so exclusion depends on
        // one id always yielding the same instance.
        synchronized(GroupLogic.class){
            return FastSearch.getInteger(groupIdList, groupId);
        }
    }

    /**
     * 发送html，格式化字符串 给群用户
     */
    @Override	
    public void sendHtmlLog(int userID, int groupID, String log) {
        //创建群操作协议
        GroupLogProtocol groupLogProtocol=new GroupLogProtocol();
        // userID is not read. The text goes to every online cached member under conGroupHtmlLog.
        groupLogProtocol.setGroupID(groupID);
        groupLogProtocol.setLog(log);
        //转换为二进制协议
        String sendProtocol = AbstractClient.staticGetSendProtocol(ConProtocol.conGroupHtmlLog,groupLogProtocol);
        //协议数据是否压缩
        boolean sendProtocolZip=false;
        byte[] sendProtocolZipData=null;
        // The null check guards the compression; long payloads are zipped as in the broadcast
        // method.
        if ((sendProtocol!=null) && (sendProtocol.length()>DataConversion.compressCritical)){
            try {
                sendProtocolZipData = DataConversion.compress(sendProtocol);
                sendProtocolZip=true;
            } catch (IOException e) {
                sendProtocolZip=false;
                e.printStackTrace();
            }
        }
        //获取群
        Group group = groupManager.getGroup(groupID);
        // Recipients come only from the cached Group. Unlike the full broadcast, no chat room or
        // anonymous receivers are reached.
        List<GroupUser> groupUserList = group.getGroupUserList();

        for (int i = 0; i < groupUserList.size(); i++) {
            GroupUser groupUser = groupUserList.get(i);
            User user = UserManager.getUser(groupUser.getUserID());
            if (user != null) {
                if (sendProtocol!=null && !sendProtocol.equals("")){
                    if (sendProtocolZip){
                        //发送压缩数据
                        AbstractClient.staticSendTransitProtocolZip(sendProtocol,sendProtocolZipData,user);
                    }else{
                        //发送协议
                        AbstractClient.staticSendTransitProtocol(sendProtocol,user);
                    }
                }
            }
        }
    }

    /**
     * 向群用户发送日志
     */
    @Override
    public void sendLog(int userID, int groupID, String log) {
        //创建群操作协议
        GroupLogProtocol groupLogProtocol=new GroupLogProtocol();
        // Same delivery as sendHtmlLog, but under conGroupLog. userID is likewise not read.
        groupLogProtocol.setGroupID(groupID);
        groupLogProtocol.setLog(log);
        
        String sendProtocol = AbstractClient.staticGetSendProtocol(ConProtocol.conGroupLog,groupLogProtocol);
        boolean sendProtocolZip=false;
        byte[] sendProtocolZipData=null;
        if ((sendProtocol!=null)&& sendProtocol.length()>DataConversion.compressCritical){
            try {
                sendProtocolZipData = DataConversion.compress(sendProtocol);
                sendProtocolZip=true;
            } catch (IOException e) {
                sendProtocolZip=false;
                e.printStackTrace();
            }
        }
        
        // Only online members in the cached list receive the log. Nothing is stored for offline
        // members.
        Group group = groupManager.getGroup(groupID);
        List<GroupUser> groupUserList = group.getGroupUserList();

        for (int i = 0; i < groupUserList.size(); i++) {
            GroupUser groupUser = groupUserList.get(i);
            User user = UserManager.getUser(groupUser.getUserID());
            if (user != null) {
                if (sendProtocol!=null && !sendProtocol.equals("")){
                    if (sendProtocolZip){
                        AbstractClient.staticSendTransitProtocolZip(sendProtocol,sendProtocolZipData,user);
                    }else{
                        AbstractClient.staticSendTransitProtocol(sendProtocol,user);
                    }
                }
            }
        }
    }
}
