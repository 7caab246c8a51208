/*
 * Hands the company data from the request to the company info service to change its logo; no
 * result is added to the context.
 */
package cn.com.midelia.im.logic.process.corp;

import cn.com.midelia.im.client.service.corp.entity.Corporation;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpInfoService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 更换logo
 *
 */
@Component
public class CorpChangeLogoLogic extends BaseLogic<Corporation> {
	
	@Resource
	private ICorpInfoService corpInfoService;

	@Override
	public void process(ProcessContext context, Corporation input)
			throws Exception {
		corpInfoService.changeLogo(input);
	}

}
