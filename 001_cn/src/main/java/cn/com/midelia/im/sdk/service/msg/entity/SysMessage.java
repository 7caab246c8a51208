package cn.com.midelia.im.sdk.service.msg.entity;

public class SysMessage {
}
