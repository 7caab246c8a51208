package cn.com.midelia.csm.model.biz;

import cn.com.midelia.csm.dto.CustomerServiceGroupDto;
import cn.com.midelia.csm.exception.group.CreateGroupException;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.CustomerServiceGroup;

import java.util.List;

public interface ICustomerServiceGroupBiz
{

	/**
	 * 新建组
	 * 
	 * @param customerServiceGroupDto
	 * @throws CreateGroupException
	 */
	abstract public void createGroup(CustomerServiceGroupDto customerServiceGroupDto) throws CreateGroupException;

	/**
	 * 组名是否存在
	 * 
	 * @param customerServiceGroupDto
	 * @return
	 */
	abstract public boolean isGroupNameExists(CustomerServiceGroupDto customerServiceGroupDto);

	/**
	 * 根据方案ID查询信息
	 * 
	 * @param customerServiceGroupDto
	 * @return
	 */
	abstract public List<CustomerServiceGroup> getGroupsByPlan(CustomerServiceGroupDto customerServiceGroupDto);

	/**
	 * 修改组的名称
	 * 
	 * @param customerServiceGroupDto
	 */
	abstract public void changeGroupName(CustomerServiceGroupDto customerServiceGroupDto);

	/**
	 * 删除组
	 * 
	 * @param group
	 *          - 组ID的参数列表
	 */
	abstract public void deleteGroups(Integer... group);

	/**
	 * 根据组ID列出组中所有的业务
	 * 
	 * @param groupID
	 *          - 组的ID
	 * @return
	 */
	abstract public List<CustomerService> getServicesInGroup(Integer groupID);

	/**
	 * 将客服从组中移除
	 * 
	 * @param groupID
	 * @param group
	 */
	abstract public void deleteCustomerServiceFromGroup(Integer groupID, Integer _roleID, Integer... group);

	/**
	 * 将未分配的客服分配到组里面
	 * 
	 * @param groupID
	 * @param group
	 */
	abstract public void distributeToGroup(Integer groupID, Integer... group);

}
