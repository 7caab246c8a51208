/*
 * Adds group operations to the generic base service for SysCustomerServiceGroup keyed by Integer.
 * WytSysGroupBiz implements it, and every write declared here also publishes a change notice.
 */
package cn.com.midelia.wyt.model.syscustomerservice.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroup;

import java.util.List;

public interface IWytSysGroupBiz extends IBaseBiz<SysCustomerServiceGroup, Integer>{

	List<SysCustomerServiceGroup> getSysGroupByPid(Integer pid);

	/**
	 * Up and down take the same pair of ids, and both swap the two groups' positions.
	 */
	void saveArrowUp(Integer id, Integer tbid);

	void saveArrowDown(Integer id, Integer tbid);

	void modifySysGroup(SysCustomerServiceGroup sysCustomerServiceGroup);

	List<WytRole> getAllRoleName();

	void listPage(PageResult pageResult, Integer sgroupId);

}
