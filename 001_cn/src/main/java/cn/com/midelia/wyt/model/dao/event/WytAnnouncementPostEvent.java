/*
 * Evicts WytAnnouncement entries from the cluster announcement cache through deleteSysDataInfo. A
 * physical delete removes the cached entry by id. An update removes it only when the receive type
 * equals AnnounceReceiveType.getSettings() and the row is flagged deleted. Inserts leave the cache
 * untouched.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.cache.msg.AnnouncementInfoManage;
import cn.com.midelia.wyt.model.po.enumtype.AnnounceReceiveType;
import cn.com.midelia.wyt.model.po.std.WytAnnouncement;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

@Component
public class WytAnnouncementPostEvent extends
		FocuEntityPostEvent<WytAnnouncement> {
	private static final long serialVersionUID = -5972414774406956597L;

	@Override
	protected Class<WytAnnouncement> getClassType() {
		return WytAnnouncement.class;
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event,
			WytAnnouncement t) {
		AnnouncementInfoManage.getInstance().deleteSysDataInfo(t.getId());
		if (log.isDebugEnabled()) {
			log.debug("删除了一条系统公告......");
		}
	}

	@Override
	protected void onPostInsert(PostInsertEvent event,
			WytAnnouncement t) {
	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event,
			WytAnnouncement t) {
		// The receive-type test runs first; a soft-deleted announcement of any other type keeps
		// its cache entry.
		if (t.getAnnReceiveType().equals(AnnounceReceiveType.getSettings())
				&& t.isDeleted()) {
			AnnouncementInfoManage.getInstance().deleteSysDataInfo(t.getId());
		}
	}
}
