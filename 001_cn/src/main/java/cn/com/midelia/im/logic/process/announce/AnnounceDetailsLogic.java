/*
 * Handles announce-details: fetches one announcement by integer id and stores it as the reply,
 * serialized through the addResult overload matching the returned type.
 */
package cn.com.midelia.im.logic.process.announce;

import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.announce.IAnnounceService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class AnnounceDetailsLogic extends BaseLogic<Integer> {

	@Resource
	IAnnounceService announceService;

	@Override
	public void process(ProcessContext context, Integer id) throws Exception {
		context.addResult(announceService.detail(id));
	}
}
