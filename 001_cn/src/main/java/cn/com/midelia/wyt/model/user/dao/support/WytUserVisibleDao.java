/*
 * Keeps visibility rows, each tied to an owner, an other user and a state value, with a visible
 * flag. The DAO checks whether a row exists for a given triple, updates the flag in place by that
 * triple, lists rows by either side, and clears every row touching a user.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserVisible;
import cn.com.midelia.wyt.model.po.std.WytUserVisibleId;
import cn.com.midelia.wyt.model.user.dao.IWytUserVisibleDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytUserVisibleDao extends BaseDao<WytUserVisible, WytUserVisibleId> implements IWytUserVisibleDao {

	public boolean isExit(Integer userId, Integer otherId,
			Integer state) {
		// Counts rows matching all three of owner, other and state; the count is read as text and
		// then parsed to an Integer.
		Integer count = Integer
				.parseInt(getCommonDao()
						.uniqueResult(
								"select count(*) from WytUserVisible wuv where wuv.wytUserByUserId.id=? and wuv.wytUserByOtherId.id=? and wuv.state=?",
								new Object[] { userId, otherId, state })
						.toString());
		return count>0;
	}

	public void updateVisible(WytUserVisible visible) {
		// A bulk update changes only the visible flag on rows matching the same triple that isExit
		// checks; if none match, nothing is inserted.
		getCommonDao().executeUpdate("update WytUserVisible wuv set visible=? where wuv.wytUserByUserId.id=? and wuv.wytUserByOtherId.id=? and wuv.state=?",
				visible.getVisible(),visible.getWytUserByUserId().getId(),visible.getWytUserByOtherId().getId(),visible.getState());
	}

	public List<WytUserVisible> findByUserID(int userId) {
		return getCommonDao().find("from WytUserVisible wur where wur.wytUserByUserId.id=?", userId);
	}

	public List<WytUserVisible> findByOtherId(int otherId) {
		return getCommonDao().find("from WytUserVisible wur where wur.wytUserByOtherId.id=?", otherId);
	}
	
	/**
	 * 删除用户，包括和用户相关的所有可见数据
	 */
	public boolean deleteUser(Integer userId) {
		try {
			// Matching either side removes rows the user owns and rows that refer to them; any
			// exception gives false.
			getCommonDao().executeUpdate("delete from WytUserVisible wur where wur.wytUserByUserId.id=? or wur.wytUserByOtherId.id=?",
					userId, userId);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected Class<WytUserVisible> getEntityClass() {
		return WytUserVisible.class;
	}
}
