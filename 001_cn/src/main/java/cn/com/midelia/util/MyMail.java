package cn.com.midelia.util;

/**
 * 发送HTML邮件(见 cn.com.midelia.commons.util.MyMail), 发件人名称用 setDisplayName 设置
 */
public class MyMail extends cn.com.midelia.commons.util.MyMail {

	public void setDisplayName(String displayName) {
		// Alias of the base class's setFromName under another property name.
		setFromName(displayName);
	}
}
