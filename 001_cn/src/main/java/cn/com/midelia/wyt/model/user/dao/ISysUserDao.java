package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.base.User;
import cn.com.midelia.wyt.model.po.sys.SysUser;

/**
 * 【模型】-【后台用户】-【DAO接口】
 */
public interface ISysUserDao extends IBaseDao<SysUser, Integer> {

	/**
	 * 产生后台用户的列表
	 * @param pageInfo 页面查询信息
	 * @param SysUser 用户
	 */
	public void listPage( SysUser SysUser, PageResult pageInfo );

	/**
	 * 通过 登录名 获得用户对象
	 * @param loginName
	 */
	public User getByLoginName( String loginName );
}
