package cn.com.midelia.im.client.constant;

/**
 * 参数配置文件常量
 */
public interface Constant {
	/**
	 * 参数配置属性文件key
	 */
	public static final String PROPERTIES_KEY = "im";
}
