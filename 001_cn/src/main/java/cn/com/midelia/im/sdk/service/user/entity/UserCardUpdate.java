/*
 * Adds nothing to UserCardAdd; every field and accessor is inherited.
 */
package cn.com.midelia.im.sdk.service.user.entity;

/**
 * 更新名片(字段同添加)
 */
public class UserCardUpdate extends UserCardAdd {


	public UserCardUpdate() {
	}
}
