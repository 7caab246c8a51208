/*
 * Handles app-add: the ApplicationInfo from the client goes as received to the applications
 * service's add, and the handler records no result in the context.
 */
package cn.com.midelia.im.logic.process.app;

import cn.com.midelia.im.client.service.app.entity.ApplicationInfo;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.app.ICorpIndustryApplicationsService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class AppAddLogic extends BaseLogic<ApplicationInfo> {

	@Resource
	ICorpIndustryApplicationsService appService;

	@Override
	public void process(ProcessContext context, ApplicationInfo app)
			throws Exception {
		appService.add(app);
	}
}
