/*
 * Wraps four inherited group-management calls under iPhone names, covering group members by group
 * id, user info, group user info and friend-request messages. Each wrapper returns the parent's
 * result string; getIphoneUserInfo declares only JSONException, so its parent call throws no
 * broader checked exception.
 */
package cn.com.midelia.wyt.web.actions.iphone.group;

import cn.com.midelia.wyt.web.actions.android.group.AndroidGroupMngAction;

import org.json.JSONException;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class IphoneGroupMngAction extends AndroidGroupMngAction {

	private static final long serialVersionUID = 1L;
	//获取群信息
	public String getIphoneGroupUserByGid() throws Exception {		
		return getGroupUserByGid();
	}
	//获取用户信息
	public String getIphoneUserInfo() throws JSONException {		
		return getUserInfo();
	}
	//获取群用户信息
	public String getIphoneGroupUserInfo() throws Exception{
		return getGroupUserInfo();
	}
	//用户加好友发送信息手机端
	public String iphoneAddFriendConfirmInfo(){
		return addFriendConfirmInfo();
	}
}
