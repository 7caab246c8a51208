/*
 * HQL access to SysUser: it pages through all system users and finds one by login name, returning
 * it as the base User type.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.base.User;
import cn.com.midelia.wyt.model.po.sys.SysUser;
import cn.com.midelia.wyt.model.user.dao.ISysUserDao;

import org.springframework.stereotype.Repository;

@Repository
public class SysUserDao extends BaseDao<SysUser, Integer> implements ISysUserDao {

	@Override
	public void listPage(SysUser user, PageResult pageResult) {
		this.getCommonDao().listPage("from SysUser", pageResult);
	}

	@Override
	public User getByLoginName(String loginName) {
		// Login names are taken as unique because uniqueResult is used; the result is cast to User
		// for the interface's return type.
		return (User) this.getCommonDao().uniqueResult("from SysUser where loginName=?", loginName);
	}

	@Override
	protected Class<SysUser> getEntityClass() {
		return SysUser.class;
	}
}
