/*
 * Keeps the cluster circle cache's member list in step with StructureCircleMember rows. On insert
 * and delete it fetches the owning circle's CircleInfo and edits its user list, a JSON array
 * string of member ids. It then writes the entry back with addCircleInfo. Updates change nothing,
 * and when the circle is not cached nothing is done.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.cache.circle.CircleInfo;
import cn.com.midelia.im.cluster.cache.circle.CircleInfoManager;
import cn.com.midelia.wyt.model.po.std.circle.StructureCircleMember;

import net.sf.json.JSONArray;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

@Component
public class StructureCircleMemberPostEvent extends
		FocuEntityPostEvent<StructureCircleMember> {
	private static final long serialVersionUID = -4772373380814334306L;

	@Override
	protected Class<StructureCircleMember> getClassType() {
		return StructureCircleMember.class;
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event,
			StructureCircleMember t) {
		CircleInfo circleInfo = CircleInfoManager.getInstance()
				.getCircleInfoOnlyCluster(t.getOwnerCircle().getId());
		if (circleInfo != null) {
			JSONArray array = JSONArray.fromObject(circleInfo.getUserList());
			// Removes only the first matching id: with ids [5,7,5] and member 5, the list becomes
			// [7,5].
			for (int i = 0; i < array.size(); i++) {
				int mid = array.getInt(i);
				if (mid == t.getMember().getId()) {
					array.remove(i);
					break;
				}
			}
			circleInfo.setUserList(array.toString());
			CircleInfoManager.getInstance().addCircleInfo(circleInfo);
		}
	}

	@Override
	protected void onPostInsert(PostInsertEvent event,
			StructureCircleMember t) {
		CircleInfo circleInfo = CircleInfoManager.getInstance()
				.getCircleInfoOnlyCluster(t.getOwnerCircle().getId());
		if (circleInfo != null) {
			JSONArray array = JSONArray.fromObject(circleInfo.getUserList());
			// Appends without a duplicate check, so a second insert event for the same member adds
			// the id again.
			array.add(t.getMember().getId());
			circleInfo.setUserList(array.toString());
			CircleInfoManager.getInstance().addCircleInfo(circleInfo);
		}
	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event,
			StructureCircleMember t) {

	}

}
