/*
 * Returns all corporate industry entries by adding the industry service's getAll result to the
 * context unchanged; the request argument is not used.
 */
package cn.com.midelia.im.logic.process.dic;

import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.dic.ICorpIndustryService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class DicIndustriesLogic extends BaseLogic<Object> {

	@Resource
	private ICorpIndustryService corpIndustryService;
	
	@Override
	public void process(ProcessContext context, Object t) throws Exception {
		context.addResult(corpIndustryService.getAll());
	}

}
