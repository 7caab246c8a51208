/*
 * Handles the customer service plans of the logged-in user's corporation. This covers paged plan
 * lists, plan managers, creating, editing and deleting plans, name checks, the services in a plan
 * or one of its groups, the plan-building script path and a plan's display settings. Plan data
 * goes through ICustomerServicePlanBiz and group lookups through ICustomerServiceGroupBiz. Request
 * values arrive in the plan, group and card DTOs, and each method answers with a success reply or
 * with JSON from the plans or customer service JSON factories.
 */
package cn.com.midelia.wyt.web.actions.csm;

import cn.com.midelia.csm.dto.CustomerServiceCardDto;
import cn.com.midelia.csm.dto.CustomerServiceGroupDto;
import cn.com.midelia.csm.dto.CustomerServicePlanDto;
import cn.com.midelia.csm.model.biz.ICustomerServiceGroupBiz;
import cn.com.midelia.csm.model.biz.ICustomerServicePlanBiz;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.CustomerServicePlan;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;
import cn.com.midelia.wyt.web.actions.csm.jsonfactory.CustomerServiceJsonFactory;
import cn.com.midelia.wyt.web.actions.csm.jsonfactory.CustomerServicePlansJsonFactory;

import java.util.List;

import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CustomerServicePlansAction extends CorpBaseAction {
	private static final long serialVersionUID = -3851268438597033501L;
	private CustomerServicePlanDto customerServicePlanDto;
	
	private CustomerServiceGroupDto groupDto;
	
	private CustomerServiceCardDto cardDto;
	
	@Autowired
	ICustomerServicePlanBiz customerServicePlanBiz;
	
	@Autowired
	ICustomerServiceGroupBiz customerServiceGroupBiz;

	/**
	 * 计划参数对象
	 * @return the customerServicePlanDto
	 */
	public CustomerServicePlanDto getCustomerServicePlanDto() {
		return customerServicePlanDto;
	}

	/**
	 * 计划参数对象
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
	 * 获取 客户卡片的参数
	 * @return the cardDto
	 */
	public CustomerServiceCardDto getCardDto() {
		return cardDto;
	}

	/**
	 * 设置 客户卡片的参数
	 * @param cardDto the cardDto to set
	 */
	public void setCardDto(CustomerServiceCardDto cardDto) {
		this.cardDto = cardDto;
	}
	
	/**
	 * 获取当前企业的计划列表
	 * @return
	 * @throws Exception
	 */
	public String getCorpPlans() throws Exception{
		Integer cropid=Server.currentLoginUserInCorp().getId();
		// The shared page result needs its position and page size before the biz call fills it
		// with this corporation's plans; the JSON factory then reads that same object.
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		customerServicePlanBiz.getCurentCustomerServicePlann(customerServicePlanDto, cropid, getPageResult());
		return sendJson(CustomerServicePlansJsonFactory.getCorpPlansJson(getPageResult()));
	}
	
	/**
	 * 获取当前企业可管理本企业的客服
	 * @return
	 * @throws Exception
	 */
	public String getPlansManagers() throws Exception{
		// Corporation admins keep the id 0, while any other caller passes their own user id, taken
		// from the corporation user's key.
		Integer uid=0;
		if(!isCorpAdmin())
			uid=Server.currentLoginCorpUser().getId().getUserId();
		List<CustomerService> customerServices=customerServicePlanBiz.getPlansManager(Server.currentLoginUserInCorp().getId(),uid);
		return sendJson(CustomerServicePlansJsonFactory.getPlansManagers(customerServices));
	}
	
	/**
	 * 创建计划
	 * @return
	 * @throws Exception
	 */
	public String createPlan() throws Exception{
		customerServicePlanBiz.createCustomerServicePlans(customerServicePlanDto);
		return sendSuccess();
	}
	
	/**
	 * 删除计划
	 * @return
	 * @throws Exception
	 */
	public String deletePlan()throws Exception{	
		// Unlike the group deletions, an id that is not a number throws NumberFormatException
		// here. For example, "3,a" never reaches deletePlan, so nothing is deleted, and an empty
		// body fails the same way.
		String idS[] = getJson().split(",");
		Integer idsInteger[] = new Integer[idS.length];	
		for(int i = 0; i < idS.length; ++i){
			idsInteger[i] = Integer.parseInt(idS[i]);
		}
		
		customerServicePlanBiz.deletePlan(idsInteger);
		
		return sendSuccess();
	} 
	
	/**
	 * 方案命名重复性检查
	 * @return
	 */
	public String IsExitPlanName() throws Exception{
		// Passes the plan's own id along with its name and the corporation id, and returns the
		// flag in the success reply.
		Boolean flag=customerServicePlanBiz.isPlanNameExists(customerServicePlanDto.getName(), customerServicePlanDto.getId(), Server.currentLoginUserInCorp().getId());
		
		return sendSuccess(flag);
					
	}
	
	/**
	 * 获取计区内的客服(包括未被使用的)
	 * @return
	 * @throws Exception
	 */
	public String getServicesInPlan() throws Exception{
		// Stays 0 when groupDto is null, because the exception from getId() is swallowed; getId()
		// may also return null, which the check below allows for.
		Integer groupid=0;
		try {
			groupid=groupDto.getId();
		} catch (Exception e) {
		}
		
		List<CustomerService> customerServices = null;
		
		// A positive group id lists that group's services; otherwise, e.g. for 0 or null, the
		// whole plan's services are listed. The plan id goes to the formatter in both cases.
		if(groupid != null && groupid>0)
			customerServices = customerServiceGroupBiz.getServicesInGroup(groupid);
		else
		    customerServices = customerServicePlanBiz.getServicesInPlan(customerServicePlanDto.getId());
		
		return sendJson(CustomerServiceJsonFactory.getServicesInPlan(customerServices, customerServicePlanDto.getId()));
	}
	
	/**
	 * 编辑方案
	 * @return
	 * @throws Exception
	 */
	public String editPlan() throws Exception{
		customerServicePlanBiz.editPlan(customerServicePlanDto);
		return sendSuccess();
	}
	
	/**
	 * 获取构建订制路径js
	 * @return
	 * @throws Exception
	 */
	public String getCreatePlanPath() throws Exception{
		String path = ConfigurationManager.getInstance().getString("CustomerService_CreatePlanJs");		
		Integer cropid=Server.currentLoginUserInCorp().getId();
		
		// Appends the corporation id as a query parameter to the configured path, e.g. "plan.js"
		// and corporation 12 give "plan.js?corpId=12".
		return sendJson((path + "?corpId=" + cropid));
	}
	
	/**
	 * 获取获取计划的显示内容
	 * @return
	 * @throws Exception
	 */
	public String config() throws Exception{
		CustomerServicePlan customerServicePlan = customerServicePlanBiz.getPlanInfo(customerServicePlanDto.getId());
		
		JsonConfig jsonConfig = new JsonConfig();
		// These bean properties are left out of the JSON, so the reply carries only the plan's
		// other fields.
		jsonConfig.setExcludes(new String[]{"id", "service", "groups", "services", "corpId", "tel"});
		
		return sendSuccess(JSONObject.fromObject(customerServicePlan, jsonConfig));
	}
}
