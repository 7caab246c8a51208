/*
 * Queries update-release rows through BaseDao. It reports the highest version number. It also
 * picks the newest non-deleted release for a platform, meaning the one with the highest id, and
 * narrows by version type and force flag only for stable releases.
 */
package cn.com.midelia.wyt.model.config.dao.support;

import cn.com.midelia.wyt.model.config.dao.IWytSysPCUpdateDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.enumtype.Platform;
import cn.com.midelia.wyt.model.po.enumtype.VersionType;
import cn.com.midelia.wyt.model.po.std.WytSysPcupdate;

import org.springframework.stereotype.Repository;

@Repository
public class WytSysPCUpdateDao extends BaseDao<WytSysPcupdate, Integer> implements IWytSysPCUpdateDao {

	@Override
	protected Class<WytSysPcupdate> getEntityClass() {
		return WytSysPcupdate.class;
	}

	@Override
	public int getMaxVersion() {
		Object o=findUnique("select max(version) from WytSysPcupdate");
		// With no rows, max returns null, which is reported as 0.
		return o!=null?(Integer)o:0;
	}

	@Override
	public WytSysPcupdate getLastPCUpdate(VersionType vtype, Platform platform, boolean forceUpdate) {
		Object o;
		// Stable releases are filtered by version type; any other type takes the newest
		// non-deleted row for the platform, whatever its version type.
		if(vtype.getValue()==VersionType.getStable().getValue()){//稳定版
			// When true, the flag is bound to the type column; when false, type is not filtered,
			// so forced releases also qualify.
			if(forceUpdate){
				o=getCommonDao().uniqueResult("from WytSysPcupdate where id=(select max(id) from WytSysPcupdate where deleted=false and vtype=? and platform=? and type=? )", vtype,platform,forceUpdate);
			}else{
				o=getCommonDao().uniqueResult("from WytSysPcupdate where id=(select max(id) from WytSysPcupdate where deleted=false and vtype=? and platform=? )", vtype,platform);
			}
		}else{//测试版
			o=getCommonDao().uniqueResult("from WytSysPcupdate where id=(select max(id) from WytSysPcupdate where deleted=false and platform=? )",platform);	
		}
		return (WytSysPcupdate)o;
	}

}
