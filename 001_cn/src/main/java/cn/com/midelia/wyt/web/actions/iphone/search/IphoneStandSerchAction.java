/*
 * Maps the iPhone user-search result request onto the inherited androidSearchUserResult and
 * returns its result string as is, so both clients share one search.
 */
package cn.com.midelia.wyt.web.actions.iphone.search;

import cn.com.midelia.wyt.web.actions.android.search.AndroidStandSerchAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class IphoneStandSerchAction extends AndroidStandSerchAction {

	private static final long serialVersionUID = 1L;
	
	public String iphoneSearchUserResult() {
		return androidSearchUserResult();
	}
}
