/*
 * Maps the iPhone card-detail request onto the inherited androidShowCardInfo and returns its
 * result string unchanged, so both clients get the same card output.
 */
package cn.com.midelia.wyt.web.actions.iphone.card;

import cn.com.midelia.wyt.web.actions.android.card.AndroidStandardDetailCardAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class IphoneStandardDetailCardAction extends AndroidStandardDetailCardAction {

	private static final long serialVersionUID = 1L;
	
	public String iPhoneCardInfo() throws Exception{
		return androidShowCardInfo();
	}

}
