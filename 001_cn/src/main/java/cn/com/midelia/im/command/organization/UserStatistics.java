/*
 * Counter pair that doUserStatistics increments with branch member and online totals.
 */
package cn.com.midelia.im.command.organization;

class UserStatistics {
	protected int allUser;
	protected int onlineUser;
}
