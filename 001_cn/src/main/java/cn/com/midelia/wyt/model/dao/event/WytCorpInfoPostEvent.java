/*
 * Mirrors WytCorpInfo rows into the cluster corp cache. Insert adds a new CorpInfo built from the
 * row, including the owning user's id and the structure version. Delete removes the cached entry
 * by id. Update copies code, logo, short name, name and material-perfect degree onto the cached
 * CorpInfo, if present, and calls refreshCorpInfo.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.cache.corp.CorpInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpInfoManager;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

@Component
public class WytCorpInfoPostEvent extends FocuEntityPostEvent<WytCorpInfo> {
	private static final long serialVersionUID = -3448223537770304971L;

	@Override
	protected Class<WytCorpInfo> getClassType() {
		return WytCorpInfo.class;
	}

	@Override
	protected void onPostInsert(PostInsertEvent event,
			WytCorpInfo t) {
		// Needs getWytUser() non-null, since its id is read here and its display account in the
		// debug log.
		CorpInfoManager.getInstance().addCorpInfo(
				new CorpInfo(t.getId(), t.getWytUser().getId(), t
						.getStructureVersion(), t.getCorpCode(), t
						.getCorpName(), t.getShortName(), t.getLogo(), t
						.getAccount(), t.getMaterialPerfectDegree()));
		if (log.isDebugEnabled()) {
			log.debug("用户："
					+ t.getWytUser().getDisplayAccount()
					+ ",成功创建了一个企业");
		}
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event,
			WytCorpInfo t) {
		CorpInfoManager.getInstance().deleteCorpInfo(t.getId());
		if (log.isDebugEnabled()) {
			log.debug("成功删除了一条企业信息：" + t.getId());
		}
	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event,
			WytCorpInfo t) {
		CorpInfo corpInfo = CorpInfoManager.getInstance()
				.getCorpInfoOnlyCluster(t.getId());
		// Update leaves the cached structure version, owner and account as they were, and adds
		// nothing when the corp is not cached.
		if (corpInfo != null) {
			corpInfo.setCorpCode(t.getCorpCode());
			corpInfo.setLogo(t.getLogo());
			corpInfo.setShortName(t.getShortName());
			corpInfo.setCorpName(t.getCorpName());
			corpInfo.setMaterialPerfectDegree(t.getMaterialPerfectDegree());
			corpInfo.refreshCorpInfo();
		}
		if (log.isDebugEnabled()) {
			log.debug("成功修改了一条企业信息");
		}

	}
}
