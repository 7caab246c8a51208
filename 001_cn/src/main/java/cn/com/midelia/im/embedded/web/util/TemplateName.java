/*
 * Holds the template file name for account info, used with TemplateUtil.
 */
package cn.com.midelia.im.embedded.web.util;

public class TemplateName {
	public static final String USER_ACCOUNT_INFO = "user_account_info.ftl";
}
