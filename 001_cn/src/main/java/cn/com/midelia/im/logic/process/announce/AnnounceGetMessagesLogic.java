/*
 * Handles announce-get-messages: the AnnouncePage request carries the paging criteria, the service
 * returns a Pagination, and that page becomes the request's reply in the shared result map.
 */
package cn.com.midelia.im.logic.process.announce;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.client.service.announce.entity.AnnouncePage;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.announce.IAnnounceService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class AnnounceGetMessagesLogic extends BaseLogic<AnnouncePage> {

	@Resource
	IAnnounceService announceService;

	@Override
	public void process(ProcessContext context, AnnouncePage announcePage)
			throws Exception {
		Pagination page = announceService.getPage(announcePage);
		context.addResult(page);
	}

}
