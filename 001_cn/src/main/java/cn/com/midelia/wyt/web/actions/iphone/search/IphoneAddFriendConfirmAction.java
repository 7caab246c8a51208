/*
 * Exposes the Android friend-confirmation flow under iPhone names: iphoneAddFriendConfirm calls
 * addFriendConfirm and iphoneAddFriendConfirmInfo calls addFriendConfirmInfo, each returning the
 * parent's result unchanged.
 */
package cn.com.midelia.wyt.web.actions.iphone.search;

import cn.com.midelia.wyt.web.actions.android.search.AndroidAddFriendConfirmAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class  IphoneAddFriendConfirmAction extends AndroidAddFriendConfirmAction{
	private static final long serialVersionUID = 1L;

	public String iphoneAddFriendConfirm() throws Exception{
		return addFriendConfirm();
	}
	//用户加好友回执信息手机端
	public String iphoneAddFriendConfirmInfo(){
	    return addFriendConfirmInfo();
    }
}
