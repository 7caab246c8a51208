/*
 * Keeps cached department data in step with WytCorpBranchs rows and refreshes the owning corp's
 * structure data after every change. Insert builds a BranchsInfo from the row and adds it, but
 * only when the corp itself is cached. Update copies the row's fields onto a cached BranchsInfo
 * and calls refreshCorpBranchs, and delete removes the cached entry by id. A branch coded DEFAULT
 * is cached or refreshed only when CacheManager's getLoadDefaultBranch flag is on. Each path ends
 * in refreshCorpDataVersion, whether or not the branch cache was touched.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.cache.CacheManager;
import cn.com.midelia.im.cluster.cache.corp.BranchsInfo;
import cn.com.midelia.im.cluster.cache.corp.BranchsInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpInfoManager;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

@Component
public class WytCorpBranchsPostEvent extends
		FocuEntityPostEvent<WytCorpBranchs> {
	private static final long serialVersionUID = -2377236354555341772L;

	@Override
	protected Class<WytCorpBranchs> getClassType() {
		return WytCorpBranchs.class;
	}

	/**
	 * Refreshes through the cached CorpInfo when the cluster holds one; otherwise falls back to
	 * the static refreshStructureUserVersion with only the corp id, so a refresh call is made
	 * either way.
	 */
	private void refreshCorpDataVersion(Integer corpID) {
		CorpInfo corpInfo = CorpInfoManager.getInstance()
				.getCorpInfoOnlyCluster(corpID);
		if (corpInfo != null) {
			corpInfo.refreshStructureUser();
		} else {
			CorpInfo.refreshStructureUserVersion(corpID);
		}
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event,
			WytCorpBranchs t) {
		BranchsInfoManager.getInstance().deleteBranchsInfo(t.getId());
		refreshCorpDataVersion(t.getCorpId());
		if (log.isDebugEnabled()) {
			log.debug("成功删除了一个部门信息");
		}
	}

	@Override
	protected void onPostInsert(PostInsertEvent event,
			WytCorpBranchs t) {
		CorpInfo corpInfo = CorpInfoManager.getInstance()
				.getCorpInfoOnlyCluster(t.getCorpId());
		if (corpInfo != null) {
			// With the flag on, every branch is cached; with it off, a branch whose code is
			// exactly DEFAULT is skipped, e.g. codes DEFAULT and SALES give one cached entry.
			// equals runs on the code, so it must be non-null when the flag is off.
			if (CacheManager.getInstance().getLoadDefaultBranch()) {
				BranchsInfo branchsInfo = new BranchsInfo();
				branchsInfo.setId(t.getId());
				branchsInfo.setParentId(t.getParentId());
				branchsInfo.setBranchsName(t.getBranchName());
				branchsInfo.setCorpId(t.getCorpId());
				branchsInfo.setPos(t.getPosition());
				BranchsInfoManager.getInstance().addBranchsInfo(branchsInfo);
			} else {
				if (!t.getBranchCode().equals("DEFAULT")) {
					BranchsInfo branchsInfo = new BranchsInfo();
					branchsInfo.setId(t.getId());
					branchsInfo.setParentId(t.getParentId());
					branchsInfo.setBranchsName(t.getBranchName());
					branchsInfo.setCorpId(t.getCorpId());
					branchsInfo.setPos(t.getPosition());
					BranchsInfoManager.getInstance().addBranchsInfo(branchsInfo);
				}
			}
		}
		refreshCorpDataVersion(t.getCorpId());
		if (log.isDebugEnabled()) {
			log.debug("成功添加了一个部门信息");
		}
	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event,
			WytCorpBranchs t) {

		if (CacheManager.getInstance().getLoadDefaultBranch()) {
			BranchsInfo branchsInfo = BranchsInfoManager.getInstance()
					.getBranchsInfoOnlyCluster(t.getId());
			// Update never adds a missing entry; a branch absent from the cache stays absent.
			if (branchsInfo != null) {
				branchsInfo.setId(t.getId());
				branchsInfo.setParentId(t.getParentId());
				branchsInfo.setBranchsName(t.getBranchName());
				branchsInfo.setCorpId(t.getCorpId());
				branchsInfo.setPos(t.getPosition());
				branchsInfo.refreshCorpBranchs();
			}
		} else {
			if (!t.getBranchCode().equals("DEFAULT")) {
				BranchsInfo branchsInfo = BranchsInfoManager.getInstance()
						.getBranchsInfoOnlyCluster(t.getId());
				if (branchsInfo != null) {
					branchsInfo.setId(t.getId());
					branchsInfo.setParentId(t.getParentId());
					branchsInfo.setBranchsName(t.getBranchName());
					branchsInfo.setCorpId(t.getCorpId());
					branchsInfo.setPos(t.getPosition());
					branchsInfo.refreshCorpBranchs();
				}
			}
		}

		refreshCorpDataVersion(t.getCorpId());
		if (log.isDebugEnabled()) {
			log.debug("成功更新了一个部门信息");
		}
	}
}
