/*
 * Declares a class with no fields and only a public no-argument constructor, so an instance
 * carries no data.
 */
package cn.com.midelia.im.client.service.user.entity;

public class UserDetailInfo {


	public UserDetailInfo() {
	}
}
