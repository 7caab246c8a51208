/*
 * Offers a static check hook over pojo paths and system initialization settings.
 */
package cn.com.midelia.wyt.version;

import cn.com.midelia.wyt.version.init.SystemInitialize;

public class CustomizeCheck {

	public static void check(String[] pojos, SystemInitialize systemInitialize) {

	}
}
