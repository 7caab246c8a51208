/*
 * Tracks each user's online state row, keyed by user id. A login saves the whole row, a state
 * change edits the loaded row, and iniWytUserState resets every row at once.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.dao.IWytUserStateDao;

import org.springframework.stereotype.Repository;

@Repository
public class WytUserStateDao extends BaseDao<WytUserState, Integer> implements IWytUserStateDao {

	public void updateStateOnLogin(WytUserState t) {
		saveOrUpdate(t);
	}

	public void updateStateOnChange(WytUserState t) {
		// The stored row is loaded and edited so that fields not passed in t keep their values.
		WytUserState wytUserState =getCommonDao().load(WytUserState.class, t.getId());
		wytUserState.setState(t.getState());
		// Going to state 0 stamps the exit time and keeps the old remark; any other state replaces
		// the remark and keeps the old exit time.
		if(t.getState()==0){//离开
			wytUserState.setExitTime(System.currentTimeMillis());
		}else
			wytUserState.setStateRemark(t.getStateRemark());
		getCommonDao().update(wytUserState);
	}

	public WytUserState getUserState(int userID) {
		String hql = "from WytUserState wus where wus.id=?";
		return (WytUserState)getCommonDao().uniqueResult(hql,userID);
	}

	@Override
	protected Class<WytUserState> getEntityClass() {
		return WytUserState.class;
	}

	@Override
	public void iniWytUserState() {
		// A bulk update on every row sets state 0 and an empty remark, but leaves exitTime
		// unchanged.
		getCommonDao().executeUpdate("update WytUserState set state=0,stateRemark=''");
	}

}
