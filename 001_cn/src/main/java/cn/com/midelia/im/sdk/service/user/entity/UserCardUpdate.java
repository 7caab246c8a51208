package cn.com.midelia.im.sdk.service.user.entity;

public class UserCardUpdate {
}
