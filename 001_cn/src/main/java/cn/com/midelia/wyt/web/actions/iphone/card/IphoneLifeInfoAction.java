/*
 * Exposes iPhone-named entry points for saving and reading personal life information, each
 * delegating straight to the inherited Android action method so both clients share one
 * implementation and result.
 */
package cn.com.midelia.wyt.web.actions.iphone.card;

import cn.com.midelia.wyt.web.actions.android.card.AndroidLifeInfoAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class IphoneLifeInfoAction extends AndroidLifeInfoAction{

	private static final long serialVersionUID = -3093151653391451003L;
	
	//interface of app
	public String iPhoneSaveLifeInfo() throws Exception {
		return saveLifeInfo();
	}
	
	/**
	 * 获取个人名片信息
	 * @return
	 * @throws Exception
	 */
	public String iPhoneLifeInfo() throws Exception {
		return getLifeInfo();
	}

}
