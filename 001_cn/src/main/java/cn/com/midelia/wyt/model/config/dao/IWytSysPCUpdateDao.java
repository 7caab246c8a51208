/*
 * Declares queries over update-release rows: the highest version number, and the latest release
 * for a version type, platform and force-update flag.
 */
package cn.com.midelia.wyt.model.config.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.enumtype.Platform;
import cn.com.midelia.wyt.model.po.enumtype.VersionType;
import cn.com.midelia.wyt.model.po.std.WytSysPcupdate;

public interface IWytSysPCUpdateDao extends IBaseDao<WytSysPcupdate, Integer> {

	int getMaxVersion();

	WytSysPcupdate getLastPCUpdate(VersionType vtype,
			Platform platform, boolean forceUpdate);
}
