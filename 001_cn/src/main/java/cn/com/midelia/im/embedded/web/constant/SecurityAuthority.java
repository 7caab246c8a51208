/*
 * Defines the manager authorities that action methods can require through @Security. Each constant
 * carries a lowercase code that WebUtils.isAuthorized looks up among the keys of the user's rights
 * map.
 */
package cn.com.midelia.im.embedded.web.constant;

public class SecurityAuthority {

	public static interface Authority {
		public String getValue();
	}

	public static enum ManagerAuthority implements Authority {
		CORP_SETTINGS("corp_settings"), CORP_LOGO("corp_logo"), CORP_INFO("corp_info"), STRUCTURE_ORG(
				"structure_org"), STRUCTURE_CIRCLE("structure_circle"), CORP_ROLE_RIGHT("corp_role_right"), CORP_ANNOUNCE(
				"corp_announce"), CORP_APP("corp_app"), CORP_APP_MNG("corp_app_mng"), CORP_UPGRADE("corp_upgrade"), CORP_UPGRADE_MNG(
				"corp_upgrade_mng"), INNER_OUTER_CONNECT("inner_outer_connect"), CORP_FEEDBACK_MNG("corp_feedback_mng");

		/**
		 * Matching against Right codes uses exact string equality on this value.
		 */
		private String value;

		private ManagerAuthority(String value) {
			this.value = value;
		}

		@Override
		public String getValue() {
			return this.value;
		}

	}

}
