/*
 * Adds user operations to the generic base service for SysCustomerServiceUser keyed by Integer.
 * WytSysUserBiz implements it.
 */
package cn.com.midelia.wyt.model.syscustomerservice.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceUser;

import java.util.List;

public interface IwytSysUserBiz extends IBaseBiz<SysCustomerServiceUser,Integer>{

	List<SysCustomerServiceUser> getSysUserByPid(Integer id);

	void saveUserArrowUp(Integer id, Integer tbid);

	void saveUserArrowDown(Integer id, Integer tbid);

	/**
	 * Returns nothing, so any page data reaches the caller only through pageResult.
	 */
	void listPage(WytUser wytUser, PageResult pageResult);

	Long getSysUserNumByPid(Integer id);

	void modifySysUser(SysCustomerServiceUser sysCustomerServiceUser);

	void getUsers(String name, PageResult pageResult);

}
