package cn.com.midelia.im.sdk.service.group.entity;

public class GroupHotCreator {
}
