/*
 * Repository for WytCorpSetting rows keyed by an Integer id. All data access is inherited from
 * BaseDao, which takes the mapped type from getEntityClass.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.wyt.model.corp.dao.IWytCorpSettingDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpSetting;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpSettingDao extends BaseDao<WytCorpSetting, Integer>
		implements IWytCorpSettingDao {

	@Override
	protected Class<WytCorpSetting> getEntityClass() {
		return WytCorpSetting.class;
	}

}
