package cn.com.midelia.im.client.constant;

/**
 * 用户权限 类型
 */
public interface UserLevelRightType {
	/**
	 * 网盘空间
	 */
	public static final String NETWORK_DISK_SIZE = "NETWORK_DISK_SIZE";
}
