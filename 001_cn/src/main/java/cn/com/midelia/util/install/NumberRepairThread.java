/*
 * Background job that takes beans from the given Spring context to repair missing employee and
 * group numbers when their config flags are set, generating 2000 group numbers between the two
 * repairs. Each flag is reset to "false" only after its repair succeeds.
 */
package cn.com.midelia.util.install;

import cn.com.midelia.config.Configuration;
import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.number.biz.IWytGroupNumberBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

import org.springframework.web.context.WebApplicationContext;

public class NumberRepairThread extends Thread {
	
	private WebApplicationContext ctx;

	public NumberRepairThread(WebApplicationContext ctx) {
		this.ctx=ctx;
	}

	@Override
	public void run() {
		
		//account_repair：员工号码缺失
		//groupNumber_repair：群组号码缺失
		if(ConfigProperties.is("account_repair", false)){  //是否需要修复员工号码缺失问题
			IWytUserBiz wytUserBiz = ctx.getBean(IWytUserBiz.class);
			try {
				wytUserBiz.accountRepair();
				// Skipped when accountRepair throws, so the flag stays set.
				Configuration.getInstance().setConfiguration("account_repair", "false");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		//号码生成器自动生成2000个群号码
		IWytGroupNumberBiz wytGroupNumberBiz = ctx.getBean(IWytGroupNumberBiz.class);
		// This call is outside any try, so an exception here ends run before the group repair.
		wytGroupNumberBiz.autoGenerate(2000);
		
		if(ConfigProperties.is("groupNumber_repair", false)){  //群组缺失号码的问题
			IWytGroupsBiz wytGroupsBiz = ctx.getBean(IWytGroupsBiz.class);
			try {
				wytGroupsBiz.groupNumberRepair();
				Configuration.getInstance().setConfiguration("groupNumber_repair", "false");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
