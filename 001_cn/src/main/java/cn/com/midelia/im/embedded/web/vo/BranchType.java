package cn.com.midelia.im.embedded.web.vo;

/**
 * Target type of BranchTypeConverter. Only the request value "branchs" maps to BRANCH; every other
 * value maps to USER.
 */
public enum BranchType
{
	/** 根节点 */
	BRANCH,
	/** 用户节点 */
	USER
}
