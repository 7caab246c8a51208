package cn.com.midelia.im.sdk.service.corp.entity;

public class CorpAdd {
}
