/*
 * Mirrors StructureCircle changes into the cluster circle cache. Deletes drop the cached circle by
 * id. Inserts create an entry with the circle id, owning corp id, cached version and an empty user
 * list. Updates copy the new cached version onto an existing entry and write it back.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.cache.circle.CircleInfo;
import cn.com.midelia.im.cluster.cache.circle.CircleInfoManager;
import cn.com.midelia.wyt.model.po.std.circle.StructureCircle;

import net.sf.json.JSONArray;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

@Component
public class StructureCirclePostEvent extends
		FocuEntityPostEvent<StructureCircle> {

	private static final long serialVersionUID = -3487619362840865368L;

	@Override
	protected Class<StructureCircle> getClassType() {
		return StructureCircle.class;
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event,
			StructureCircle t) {
		CircleInfoManager.getInstance().deleteCircleInfo(t.getId());
	}

	@Override
	protected void onPostInsert(PostInsertEvent event,
			StructureCircle t) {
		// If the corp has no circle data cached, the new circle is left out of the cache entirely.
		if (CircleInfoManager.getInstance().isCorpCircleInfoExists(
				t.getOwnerCorp().getId())) {
			CircleInfo circleInfo = new CircleInfo();
			circleInfo.setId(t.getId());
			circleInfo.setCorpId(t.getOwnerCorp().getId());
			circleInfo.setVersion(t.getCachedVersion());
			// Starts from empty JSON array text, which member inserts later append ids to.
			circleInfo.setUserList(new JSONArray().toString());
			CircleInfoManager.getInstance().addCircleInfo(circleInfo);
		}
	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event,
			StructureCircle t) {
		CircleInfo circleInfo = CircleInfoManager.getInstance()
				.getCircleInfoOnlyCluster(t.getId());
		if (circleInfo != null) {
			circleInfo.setVersion(t.getCachedVersion());
			CircleInfoManager.getInstance().addCircleInfo(circleInfo);
		}
	}
}
