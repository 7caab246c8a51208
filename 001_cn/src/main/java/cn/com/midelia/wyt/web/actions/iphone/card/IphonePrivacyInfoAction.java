/*
 * Gives iPhone clients their own method names for saving and reading privacy information and for
 * saving and reading proving data. Every method returns the inherited Android action's result
 * unchanged, so behaviour and result strings stay identical across both platforms.
 */
package cn.com.midelia.wyt.web.actions.iphone.card;

import cn.com.midelia.wyt.web.actions.android.card.AndroidPrivacyInfoAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class IphonePrivacyInfoAction extends AndroidPrivacyInfoAction{

	private static final long serialVersionUID = -3093151653391451003L;
	
	//interface of app
	public String iPhoneSavePrivacyInfo() throws Exception {
		return savePrivacyInfo();
	}
	
	/**
	 * 获取个人名片信息
	 * @return
	 * @throws Exception
	 */
	public String iPhonePrivacyInfo() throws Exception {
		return getPrivacyInfo();
	}
	
	public String iphoneSaveProving(){
		return saveProving();
	}
	
	public String getIphoneProving()throws Exception{
		return getProving();
	}

}
