/*
 * Contract with one operation that takes a user ID and a reason string.
 */
package cn.com.midelia.im.cluster.logic;

public interface IUserLogic {
	/**
	 * 退出用户
	 * 
	 */
	public void quitUser(int userID, String reason);

}
