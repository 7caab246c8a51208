package cn.com.midelia.im.sdk.service.addrbook.entity;

public class RegulationCorpUserFromBranch {
}
