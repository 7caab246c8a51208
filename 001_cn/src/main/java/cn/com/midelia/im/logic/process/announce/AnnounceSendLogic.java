/*
 * Handles announce-send by handing the received Announce to the service's sendMessage; no reply is
 * added, so an error reaches the caller as an exception from process.
 */
package cn.com.midelia.im.logic.process.announce;

import cn.com.midelia.im.client.service.announce.entity.Announce;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.announce.IAnnounceService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class AnnounceSendLogic extends BaseLogic<Announce> {

	@Resource
	IAnnounceService announceService;

	@Override
	public void process(ProcessContext context, Announce announce)
			throws Exception {
		announceService.sendMessage(announce);
	}

}
