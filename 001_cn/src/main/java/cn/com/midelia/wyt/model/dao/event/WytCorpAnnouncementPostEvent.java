/*
 * Evicts WytCorpAnnouncement entries from the corporate side of the cluster announcement cache via
 * deleteCorpDataInfo. A delete removes the entry by id and logs at debug. An update does the same
 * only for an announcement whose receive type equals AnnounceReceiveType.getSettings() and which
 * is flagged deleted. Inserts do nothing.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.cache.msg.AnnouncementInfoManage;
import cn.com.midelia.wyt.model.po.enumtype.AnnounceReceiveType;
import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncement;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

@Component
public class WytCorpAnnouncementPostEvent extends
		FocuEntityPostEvent<WytCorpAnnouncement> {

	private static final long serialVersionUID = -7215949759597009186L;

	@Override
	protected Class<WytCorpAnnouncement> getClassType() {
		return WytCorpAnnouncement.class;
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event,
			WytCorpAnnouncement t) {
		AnnouncementInfoManage.getInstance().deleteCorpDataInfo(t.getId());
		if (log.isDebugEnabled()) {
			log.debug("删除了一条企业公告.......");
		}
	}

	@Override
	protected void onPostInsert(PostInsertEvent event,
			WytCorpAnnouncement t) {

	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event,
			WytCorpAnnouncement t) {
		// Both conditions must hold; for example, a soft-deleted announcement of another receive
		// type stays in the cache.
		if (t.getAnnReceiveType().equals(AnnounceReceiveType.getSettings())
				&& t.isDeleted()) {
			AnnouncementInfoManage.getInstance().deleteCorpDataInfo(t.getId());
			if (log.isDebugEnabled()) {
				log.debug("删除了一条企业公告.......");
			}
		}
	}

}
