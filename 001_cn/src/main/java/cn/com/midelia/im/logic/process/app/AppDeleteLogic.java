/*
 * Handles app-delete by passing the integer application id to the service's delete; no result is
 * added to the context.
 */
package cn.com.midelia.im.logic.process.app;

import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.app.ICorpIndustryApplicationsService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class AppDeleteLogic extends BaseLogic<Integer> {

	@Resource
	ICorpIndustryApplicationsService appService;

	@Override
	public void process(ProcessContext context, Integer id) throws Exception {
		appService.delete(id);
	}
}
