/*
 * Saves edited corporation details by passing the incoming Corporation straight to the info
 * service's modify call; nothing is added to the context.
 */
package cn.com.midelia.im.logic.process.corp;

import cn.com.midelia.im.client.service.corp.entity.Corporation;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpInfoService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class CorpUpdateInfoLogic extends BaseLogic<Corporation> {

	@Resource
	private ICorpInfoService corpInfoService;

	@Override
	public void process(ProcessContext context, Corporation t)
			throws Exception {
		corpInfoService.modify(t);
	}

}
