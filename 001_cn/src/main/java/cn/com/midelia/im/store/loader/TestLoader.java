/*
 * Logs in through SSOAuthorityManager with fixed arguments, exchanges the result for a service
 * ticket and prints the ticket.
 */
package cn.com.midelia.im.store.loader;

import cn.com.midelia.im.cluster.auth.SSOAuthorityManager;
import cn.com.midelia.im.store.BaseLoader;
import cn.com.midelia.im.store.Loader;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;

@Loader
public class TestLoader extends BaseLoader {

	IWytGroupsBiz  wytGroupsBiz= SpringContext.getInstance().getBean(IWytGroupsBiz.class);
	
	@Override
	public void load() throws Exception {
		String s = SSOAuthorityManager.getInstance().login(false, "simple-disk", "admin");
		// s is overwritten with the ticket, so only the ticket is printed and not the login
		// result.
		s = SSOAuthorityManager.getInstance().getServiceTicket(s);
		System.out.println(s);
	}
	
}
