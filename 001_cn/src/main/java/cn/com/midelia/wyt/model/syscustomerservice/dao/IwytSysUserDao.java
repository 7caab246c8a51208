package cn.com.midelia.wyt.model.syscustomerservice.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceUser;

import java.util.List;

/**
 * DAO for customer service users, with an Integer key, plus searches over WytUser.
 */
public interface IwytSysUserDao extends IBaseDao<SysCustomerServiceUser,Integer>{
	/**
	 * 根据父节点查询用户信息
	 * @param id
	 * @return
	 */
	public List<SysCustomerServiceUser> getSysUserByPid(Integer id);
	/**
	 * 分页查询可成为客服用的用户。
	 * @param wytUser
	 * @param pageResult
	 */
	public void listPage(WytUser wytUser,PageResult pageResult);
	/**
	 * 根据组id查询其下的用户数量
	 * @param pid
	 * @return
	 */
	public Long getSysUserNumByPid(Integer pid);
	/**
	 * 根据关键字(登录名或显示名)分页查询可成为客服的用户
	 * @param keyStr
	 * @param pageResult
	 */
	public void getUser(String keyStr,PageResult pageResult);
}
