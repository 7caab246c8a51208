/*
 * Each iPhone method here calls the matching Android group-info method and passes its result
 * through unchanged, so reading card data and reading or saving the verification setting behave
 * identically on both clients.
 */
package cn.com.midelia.wyt.web.actions.iphone.group;

import cn.com.midelia.wyt.web.actions.android.group.AndroidGroupInfoAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class IphoneGroupInfoAction extends AndroidGroupInfoAction {

	private static final long serialVersionUID = 1L;

	// 手机端获取群名片logo和背景以及二维码
	public String getIphoneGroupCardInfo() {
		return getGroupCardInfo();
	}

	// 手机端获取群验证方式
	public String getIphoneGroupChecking() {
		return getGroupChecking();
	}
	
	// 手机端保存群验证方式
	public String saveIphoneGroupChecking() {
		return saveGroupChecking();
	}

}
