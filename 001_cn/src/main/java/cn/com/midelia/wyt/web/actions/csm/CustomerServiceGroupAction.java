/*
 * Manages the groups inside a customer service plan through ICustomerServiceGroupBiz: creating and
 * renaming groups, checking names, listing groups and their members, deleting groups or members,
 * and assigning customer services to groups. Request values arrive in groupDto and
 * customerServicePlanDto. Id lists come from getJson(), either as comma-separated text or, for
 * distributeServicesToGroup, as a JSON array. Each method sends a plain success reply or JSON
 * built by CustomerServiceGroupsJsonFactory or CustomerServiceJsonFactory.
 */
package cn.com.midelia.wyt.web.actions.csm;

import cn.com.midelia.csm.dto.CustomerServiceGroupDto;
import cn.com.midelia.csm.dto.CustomerServicePlanDto;
import cn.com.midelia.csm.model.biz.ICustomerServiceGroupBiz;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.CustomerServiceGroup;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;
import cn.com.midelia.wyt.web.actions.csm.jsonfactory.CustomerServiceGroupsJsonFactory;
import cn.com.midelia.wyt.web.actions.csm.jsonfactory.CustomerServiceJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 计划分组Action
 */
@Scope("prototype")
@Controller
public class CustomerServiceGroupAction extends CorpBaseAction {

	private static final long serialVersionUID = -2712439941084640799L;
	
	@Resource
	private ICustomerServiceGroupBiz customerServiceGroupBiz;
	
	private CustomerServicePlanDto customerServicePlanDto;
	
	private CustomerServiceGroupDto groupDto;

	/**
	 * 获取 计划参数对象
	 * @return the customerServicePlanDto
	 */
	public CustomerServicePlanDto getCustomerServicePlanDto() {
		return customerServicePlanDto;
	}

	/**
	 * 设置 计划参数对象
	 * @param customerServicePlanDto the customerServicePlanDto to set
	 */
	public void setCustomerServicePlanDto(
			CustomerServicePlanDto customerServicePlanDto) {
		this.customerServicePlanDto = customerServicePlanDto;
	}

	/**
	 * 获取 组参数对象
	 * @return the groupDto
	 */
	public CustomerServiceGroupDto getGroupDto() {
		return groupDto;
	}

	/**
	 * 设置 组参数对象
	 * @param groupDto the groupDto to set
	 */
	public void setGroupDto(CustomerServiceGroupDto groupDto) {
		this.groupDto = groupDto;
	}
	
	/**
	 * 创建组
	 * @return
	 * @throws Exception
	 */
	public String createGroup() throws Exception{
		customerServiceGroupBiz.createGroup(groupDto);
		return sendSuccess();
	}
	
	/**
	 * 修改组的名字
	 * @return
	 * @throws Exception
	 */
	public String changeGroupName() throws Exception{
		customerServiceGroupBiz.changeGroupName(groupDto);
		return sendSuccess();
	}
	
	/**
	 * 组名称重复性检查：若该计划中组名称已存在，则会返回true；若不存在，则返回false
	 * @return
	 * @throws Exception
	 */
	public String isGroupNameExists() throws Exception{
		boolean isExists = customerServiceGroupBiz.isGroupNameExists(groupDto);
		
		// The flag is boxed and returned in the success reply, true when the name already exists
		// in the plan.
		return sendSuccess(Boolean.valueOf(isExists));
	}
	
	/**
	 * 获取计划中的组
	 * @return
	 * @throws Exception
	 */
	public String getGroupsByPlan() throws Exception{
		List<CustomerServiceGroup> groups = customerServiceGroupBiz.getGroupsByPlan(groupDto);
		
		return sendJson(CustomerServiceGroupsJsonFactory.getGroupsByPlan(groups));
	}
	
	/**
	 * 从组删除客服
	 * @return
	 * @throws Exception
	 */
	public String deleteCustomerServiceFromGroup() throws Exception{
		String ids=getJson();
		// The body is a comma-separated id list such as "4,x,9", which becomes [4, null, 9]: an
		// entry that does not parse is passed over by the empty catch, and its slot stays null. An
		// empty body gives one null slot.
		String[] idstr=ids.split(",");
		Integer [] id=new Integer[idstr.length];
		for(int i=0;i<idstr.length;i++){
			try {
				id[i]=Integer.parseInt(idstr[i]);
			} catch (NumberFormatException e) {
			}
		}
		try {
			// Removes the parsed services from group groupDto.getId() within plan
			// groupDto.getPlanId(); the array may hold null slots.
			customerServiceGroupBiz.deleteCustomerServiceFromGroup(groupDto.getId(), groupDto.getPlanId() , id);
		} catch (Exception e) {
			throw e;
		}
		return sendSuccess();
	}
	
	/**
	 * 删除组
	 * @return
	 * @throws Exception
	 */
	public String deleteGroups() throws Exception{
		String ids=getJson();
		
		// Parsed the same way as in deleteCustomerServiceFromGroup, so text that is not a number
		// leaves a null slot in the array given to deleteGroups.
		String[] idstr=ids.split(",");
		Integer [] id=new Integer[idstr.length];
		for(int i=0;i<idstr.length;i++){
			try {
				id[i]=Integer.parseInt(idstr[i]);
			} catch (NumberFormatException e) {
			}
		}
		customerServiceGroupBiz.deleteGroups(id);
		return sendSuccess();
	}
	
	/**
	 * 获取组内的客服
	 * @return
	 * @throws Exception
	 */
	public String getServicesInGroup() throws Exception{
		List<CustomerService> customerServices = customerServiceGroupBiz.getServicesInGroup(groupDto.getId());
		
		// Unlike getGroupsByPlan, this reply goes out through sendSuccess and is built by the
		// plan-level formatter getServicesInPlan.
		return sendSuccess(CustomerServiceJsonFactory.getServicesInPlan(customerServices));
	}
	
	/**
	 * 分配客服给组
	 * @return
	 * @throws Exception
	 */
	public String distributeServicesToGroup() throws Exception{
		// Expects an array of group objects, each with a group id under "g" and an array of
		// customer service ids under "s", e.g. [{"g":3,"s":[7,8]},{"g":5,"s":[]}].
		JSONArray jsonArray =JSONArray.fromObject(getJson());
		
		int planId = customerServicePlanDto.getId();
		
		for(int i = 0; i < jsonArray.size(); ++i){
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			
			Integer gid = jsonObject.getInt("g");//组ID
			
			JSONArray array = jsonObject.getJSONArray("s");
			
			Integer[] sids = new Integer[array.size()];
			
			for(int j = 0; j < array.size(); ++j){
				Integer cid = array.getInt(j); //客服ID
				
				sids[j] = cid;
			}
			
			// One call per group object, so the example gives distributeToGroup(3, [7, 8]) and
			// then distributeToGroup(5, []). A missing key makes getInt or getJSONArray throw,
			// which stops the loop after the earlier groups are already assigned.
			customerServiceGroupBiz.distributeToGroup(gid, sids);
		}
		
		return sendSuccess();
	}
}
