/*
 * Passes the time since a user's current login to the state service's online-time update, fetching
 * the service lazily from the Spring context.
 */
package cn.com.midelia.im.cluster.database;

import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;

public class Statistics {

	public static IWytUserStateBiz wytUserStateBiz = null;

	public static void statisticsUserOnLine(User user) {
		if (wytUserStateBiz == null) {
			wytUserStateBiz = SpringContext.getInstance().getBean(IWytUserStateBiz.class);
		}
		// For example, a login time of 1000 and a clock of 61000 give 60000.
		long timer = System.currentTimeMillis() - user.getUserState().getCurrentLoginTime();
		wytUserStateBiz.updateOnLineTime(user.getId(), timer);

	}
}
