/*
 * Supplies the sysconfig keys, mostly advertising slots, that the self-test skips; each call
 * builds a new array.
 */
package cn.com.midelia.wyt.version;

/**
 * 自检时不检测的 sysconfig 配置项
 */
public class ExcludeSelfTest {

	public static String[] getExcludeConfigUrl() {
		return new String[]{"chatadvertisingLeftBelow",
				"chatadvertisingRightBelow",
				"mainAdvertisingUrl",//主窗口默认广告
				"loginadvertising",
				"searchadvertising",
				"audioAdvertising",
				"videoAdvertising"
		};
	}


}
