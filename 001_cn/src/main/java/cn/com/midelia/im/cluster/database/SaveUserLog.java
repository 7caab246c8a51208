/*
 * Records login, logout and status changes of a user. Login queues a new log row and an updated
 * per-user state, exit queues a SQL update of that log row plus the state, and a status change
 * queues only the state. All writes go through the normal database queue, and state rows are first
 * read through a service fetched lazily from the Spring context.
 */
package cn.com.midelia.im.cluster.database;

import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.po.std.WytUserLog;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;

public class SaveUserLog {
	/**
	 * Filled on first use by whichever method needs it first, then shared by all three.
	 */
	public static IWytUserStateBiz wytUserStateBiz = null;

	/**
	 * With no user state only the user ID is set; otherwise exit time is set equal to login time,
	 * and userExit later overwrites it.
	 */
	public static WytUserLog getWytUserLog(User user) {
		WytUserLog wytUserLog = new WytUserLog(user.getId());
		if (user.getUserState() != null) {
			wytUserLog.setClientSoftMajorType(user.getUserState().getCurrentClientSoftVersion().getClientSoftMajorType()
					.intValue());
			wytUserLog.setClientSoftNetworkType(user.getUserState().getCurrentClientSoftVersion()
					.getClientSoftNetworkType().intValue());
			wytUserLog.setClientVersion(user.getUserState().getCurrentClientSoftVersion().getClientVersion());
			wytUserLog.setExitTime(user.getUserState().getCurrentLoginTime());
			wytUserLog.setLoginTime(user.getUserState().getCurrentLoginTime());
			wytUserLog.setIp(user.getUserState().getIp());
			wytUserLog.setPort(user.getUserState().getPort());
			wytUserLog.setOs(user.getUserState().getCurrentClientSoftVersion().getOs());
			wytUserLog.setMac(user.getUserState().getCurrentClientSoftVersion().getMac());
		}
		return wytUserLog;
	}

	/**
	 * The update finds the log row by user ID and the current login time, the same value userLogin
	 * stored as that row's login time, so the login time must not change between the two calls.
	 */
	public static void userExit(User user) {
		// 修改日志中的退出时间
		SqlDataBase sqlDataBase = new SqlDataBase(
				"update WytUserLog set exitTime=? where wytUser.id=? and loginTime=?", System.currentTimeMillis(),
				user.getId(), user.getUserState().getCurrentLoginTime());
		DatabaseManager.getInstance().updateData(sqlDataBase);
		// 更改用户状态
		if (wytUserStateBiz == null) {
			wytUserStateBiz = SpringContext.getInstance().getBean(IWytUserStateBiz.class);
		}
		WytUserState wytUserState = wytUserStateBiz.get(user.getId());
		// A user with no stored state gets a freshly initialised one instead.
		if (wytUserState == null) {
			wytUserState = WytUserState.init(user.getId());
		}
		wytUserState.setExitTime(System.currentTimeMillis());
		// Exit writes state 0 with an empty remark, whereas login and status changes take the
		// state from the user's status enum.
		wytUserState.setState(0);
		wytUserState.setStateRemark("");
		DatabaseManager.getInstance().addData(wytUserState);
	}

	public static void changeUserState(User user) {
		if (wytUserStateBiz == null) {
			wytUserStateBiz = SpringContext.getInstance().getBean(IWytUserStateBiz.class);
		}
		WytUserState wytUserState = wytUserStateBiz.get(user.getId());
		if (wytUserState == null) {
			wytUserState = WytUserState.init(user.getId());
		}
		wytUserState.setState(user.getUserState().getUserStateEnum().intValue());
		wytUserState.setStateRemark(user.getUserState().getRemark());
		wytUserState.setUserIp(user.getUserState().getIp());
		wytUserState.setCamera(user.getUserState().isCamera());
		DatabaseManager.getInstance().addData(wytUserState);
	}

	public static void userLogin(User user, String environment,String progresslist) {
		WytUserLog wytUserLog = getWytUserLog(user);
		wytUserLog.setEnvironment(environment);
		wytUserLog.setProgresslist(progresslist);
		DatabaseManager.getInstance().addData(wytUserLog);
		// 更改用户状态
		if (wytUserStateBiz == null) {
			wytUserStateBiz = SpringContext.getInstance().getBean(IWytUserStateBiz.class);
		}
		WytUserState wytUserState = wytUserStateBiz.get(user.getId());
		if (wytUserState == null) {
			wytUserState = WytUserState.init(user.getId());
		}
		// Each login adds one to the stored count, for example 4 becomes 5.
		wytUserState.setLoginFrequency(wytUserState.getLoginFrequency() + 1);
		wytUserState.setLoginTime(wytUserLog.getLoginTime());
		wytUserState.setExitTime(wytUserLog.getLoginTime());
		wytUserState.setState(user.getUserState().getUserStateEnum().intValue());
		wytUserState.setStateRemark(user.getUserState().getRemark());
		wytUserState.setUserIp(user.getUserState().getIp());
		wytUserState.setCamera(user.getUserState().isCamera());
		wytUserState.setSoftVersion(user.getUserState().getCurrentClientSoftVersion().getClientVersion());
		DatabaseManager.getInstance().addData(wytUserState);
	}
}
