package cn.com.midelia.im.sdk.service.disk.entity;

public class NDiskEntity {
}
