/*
 * Corp-setting data access keyed by Integer, using only the inherited base operations.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpSetting;

public interface IWytCorpSettingDao extends
		IBaseDao<WytCorpSetting, Integer> {

}
