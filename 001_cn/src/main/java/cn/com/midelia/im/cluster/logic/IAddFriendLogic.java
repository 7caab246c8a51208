package cn.com.midelia.im.cluster.logic;

import cn.com.midelia.im.cluster.cache.user.UserInfo;

/**
 * 加好友
 * 
 */
public interface IAddFriendLogic {

	/**
	 * 申请加好友请求<br/>
	 * 本函数分4种类型处理：<br/>
	 * 1-无需验证直接加<br/>
	 * 2-回答加<br/>
	 * 3-需要目标确认<br/>
	 * 4-根本就不允许加<br/>
	 * 
	 * @param userID
	 *            用户id
	 * @param friendID
	 *            好友ID
	 * @param reason
	 *            验证信息或问题答案
	 * @param selfGroupID
	 *            添加到好友组
	 * @param remark
	 *            添加备注
	 */
	public void applyForAddFriend(int userID, int friendID, String reason,
			int selfGroupID, String remark);

	/**
	 * 回复同意不同意加好友
	 * 
	 * @param userID
	 *            用户id
	 * @param friendID
	 *            好友ID
	 * @param selfGroupID
	 *            添加到好友组
	 * @param reply
	 *            是否同意
	 * @param reason
	 *            原因
	 * @param remark
	 *            添加备注
	 */
	public void replyAddFriend(int userID, int friendID, int selfGroupID,
			boolean reply, String reason, String remark);

	/**
	 * 加好友
	 * 
	 * @param userID
	 *            用户ID
	 * @param friendID
	 *            好友ID
	 * @param selfGroupID
	 *            好友所在的群组ID
	 * @param remark
	 *            备注
	 */
	public UserInfo addFriend(int userID, int friendID, int selfGroupID,
			String remark);

	/**
	 * 加好友
	 * 
	 * @param userID
	 *            用户ID
	 * @param friendID
	 *            好友ID
	 * @param selfGroupID
	 *            好友所在的群组ID
	 * @param remark
	 *            备注
	 * @param sendBeAddFriendFeedback
	 *            发送被加好友反馈
	 * @param sendAddFriendUserResult
	 *            发送加好友结果
	 */
	void addFriendEx(int userID, int friendID, int selfGroupID, String remark,
			boolean sendBeAddFriendFeedback, boolean sendAddFriendUserResult);

	/**
	 * 发送删除好友协议
	 * 
	 * @param uid
	 *            用户ID
	 * @param fid
	 *            删除好友ID
	 */
	public void sendDeleteFriendResultProtocol(int uid, int fid);
}
