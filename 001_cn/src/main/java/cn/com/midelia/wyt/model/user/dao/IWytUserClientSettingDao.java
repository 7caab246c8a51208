/*
 * Data access for WytUserClientSetting records with Integer keys, adding a per-user data version
 * read that callers compare to decide whether to sync.
 */
package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserClientSetting;

public interface IWytUserClientSettingDao extends IBaseDao<WytUserClientSetting, Integer> {


	/**
	 * 获得用户数据的版本控制号，同步数据时可以依照版本来判断，本地数据是否是最新的。
	 * 当版本小于现在的，即需要去同步数据，如果版本一致，不需要同步任何数据
	 * @param userId
	 */
	public int getVerson(int userId);
}
