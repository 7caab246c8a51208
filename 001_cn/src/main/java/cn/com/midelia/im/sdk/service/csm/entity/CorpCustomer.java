package cn.com.midelia.im.sdk.service.csm.entity;

public class CorpCustomer {
}
