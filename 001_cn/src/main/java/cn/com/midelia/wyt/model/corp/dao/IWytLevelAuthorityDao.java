/*
 * Level-authority data access keyed by Integer, adding one paged listing that fills the given
 * PageResult.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;

/**
 * 角色权限分配
 */
public interface IWytLevelAuthorityDao extends
		IBaseDao<WytLevelAuthority, Integer> {

	void listPage(PageResult pageResult);

}
