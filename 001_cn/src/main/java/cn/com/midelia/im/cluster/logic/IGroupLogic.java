package cn.com.midelia.im.cluster.logic;

import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;

/**
 * Group operations: creating, updating, joining, quitting, deleting and transferring groups, and
 * sending group info to members. Every method takes plain IDs or records, so the caller must
 * supply the acting user's ID for permission checks. deleteGroupUser, for example, distinguishes
 * group master, administrator and ordinary member by that ID.
 */
public interface IGroupLogic {

	/**
	 * 创建群
	 * 
	 * @param wytGroup
	 *            群
	 */
	public void createGroup(WytGroups wytGroup);

	/**
	 * 修改群信息
	 * 
	 * @param updatedGroup
	 *            群
	 * @param toAll
	 *            是否通知整个群修改消息
	 */
	public void updataGroup(WytGroups updatedGroup, boolean toAll);

	/**
	 * 修改群信息<br/>
	 * 这个函数用于换群主使用。因为群主不在了，如果还将更新信息发给原群主，那么这个时候的更新毫无意义。
	 * 
	 * @param updatedGroup
	 *            群
	 * @param toAll
	 *            是否通知整个群修改消息
	 * @param exceptUserID
	 *            排除用户ID
	 */
	public void updataGroup(WytGroups updatedGroup, boolean toAll,
			int exceptUserID);

	/**
	 * 申请加群
	 * 
	 * @param userID
	 *            用户ID
	 * @param groupID
	 *            群ID
	 * @param comments
	 *            申请加群的理由
	 */
	public void applyForJoinGroup(int userID, int groupID, String comments);

	/**
	 * 回复用户是否同意加群
	 * 
	 * @param masterID
	 *            群管理员ID
	 * @param groupID
	 *            群ID
	 * @param userID
	 *            申请加群者ID
	 * @param beAccept
	 *            是否同意
	 * @param reason
	 *            拒绝原因
	 */
	public void replyForJoinGroup(int masterID, int groupID, int userID,
			boolean beAccept,String reason);

	/**
	 * 退群<br/>
	 * 注意，本函数不检测群主是否在线
	 * 
	 * @param userID
	 *            用户ID
	 * @param groupID
	 *            群ID
	 */
	public void quitGroup(int userID, int groupID);

	/**
	 * 群主删除群
	 * 
	 * @param userID
	 *            用户ID
	 * @param groupID
	 *            群ID
	 */
	public void deleteGroup(int userID, int groupID);

	/**
	 * 将群主权限转移给别人
	 * 
	 * @param oldMasterID
	 *            原群主ID
	 * @param newMasterID
	 *            新群主ID
	 * @param groupID
	 *            群ID
	 */
	public void transferGroup(int oldMasterID, int newMasterID, int groupID);

	/**
	 * 把群信息发送给群所有用户<br/>
	 * 内部自己判断是否在线<br/>
	 * 
	 * @param wytGroup
	 *            群数据库数据
	 * @param sendGroupInfo
	 *            是否发送群信息
	 * @param sendUserList
	 *            是否发送群用户列表
	 * @param sendLogMsg
	 *            用来说明发送的是什么信息
	 */
	public void sendGroupInfoAndUserListToAllUser(WytGroups wytGroup,
			boolean sendGroupInfo, boolean sendUserList, String sendLogMsg);

	/**
	 * * 把群用户删除<br/>
	 * * *有权限群主和管理员能踢群其它人员出群<br/>
	 * del wyt_groups_user where groups_id={0} and user_id={1}<br/>
	 * *管理员不能踢群主和其它管理员<br/>
	 * *群主能踢任何人<br/>
	 * 
	 * @param groupsId
	 *            群ID
	 * @param delUserid
	 *            被删除用户ID
	 * @param userID
	 *            删除用户的用户ID
	 */
	public void deleteGroupUser(int groupsId, int delUserid, int userID);

	/**
	 * 修改群成员名片<br/>
	 * 
	 */
	public void changeGroupUserCard(WytGroupsUserCardInfo groupsUserCardInfo);

	/**
	 * 添加群成员
	 * */
	public void addGroupUser(int userId, int beUserId, int groupsId);

	/**
	 * Takes a message type, the sender's ID and a name.
	 */
	public void sendLog(int msgType, int senderID, String name);

	/**
	 * Looks up a member's name by room ID and sender ID.
	 */
	public String getGroupUserName(int RoomID, int senderID);

	/**
	 * Takes the sender's ID, a friend team ID and the message text.
	 */
	public void sendHtmlLog(int senderID, int friendTeamID, String message);

}
