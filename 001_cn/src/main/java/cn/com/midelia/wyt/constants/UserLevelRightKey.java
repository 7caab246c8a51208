/*
 * Interface holding only the member identity tips key constant.
 */
package cn.com.midelia.wyt.constants;

public interface UserLevelRightKey {
	
	//对于非系统用户提示消息 key
	public static final String MEMBER_IDENTITY_TIPS = "MEMBER_IDENTITY_TIPS";


}
