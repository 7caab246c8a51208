package cn.com.midelia.im.client.service.user.entity;

public class UserInfo {


	public UserInfo() {
	}
}
