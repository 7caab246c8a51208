/*
 * Builds JSON strings for customer service plans and their agents. Both getCorpPlansJson overloads
 * write the same per-plan shape: id, name, a manager object, and the group and service counts. The
 * paged overload also writes tel and takes totalCount from the page result. getCurentPlanJson
 * nests a single plan's groups and services. convertToJson backs both getCustomerServices and
 * getPlansManagers, and the only difference is an optional leading "all" entry.
 */
package cn.com.midelia.wyt.web.actions.csm.jsonfactory;

import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.CustomerServiceGroup;
import cn.com.midelia.csm.model.po.CustomerServicePlan;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.util.PageResult;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class CustomerServicePlansJsonFactory {

	public static String getCorpPlansJson(List<CustomerServicePlan> plans){
		JSONObject o = new JSONObject();
		o.put("totalCount", plans.size());
		JSONArray data = new JSONArray();
		for(CustomerServicePlan plan:plans){
			JSONObject c = new JSONObject();
			c.put("id", plan.getId());
			c.put("name", plan.getName());
			// The manager is the plan's own service, looked up in UserInfoManager by its id. Its
			// account is written, not its login name.
			UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(plan.getService().getId());
			JSONObject manager = new JSONObject();
			manager.put("id", userInfo.getId());
			manager.put("account", userInfo.getAccount());
			c.put("manager", manager);
			// gcount and scount are the sizes of the plan's group and service lists, so both
			// collections are loaded for every plan.
			c.put("gcount", plan.getGroups().size());
			c.put("scount", plan.getServices().size());
			data.add(c);
		}
		o.put("data", data);
		return o.toString();
	}
	
	/**
	 * totalCount is the page result's total record count, while data covers only the plans in this
	 * page's list.
	 */
	public static String getCorpPlansJson(PageResult pr){
		JSONObject o = new JSONObject();
		o.put("totalCount", pr.getTotalRecord());
		List<CustomerServicePlan> plans = pr.getList();
		JSONArray data = new JSONArray();
		for(CustomerServicePlan plan:plans){
			JSONObject c = new JSONObject();
			c.put("id", plan.getId());
			c.put("name", plan.getName());
			c.put("tel", plan.getTel());
			UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(plan.getService().getId());
			JSONObject manager = new JSONObject();
			manager.put("id", userInfo.getId());
			manager.put("account", userInfo.getAccount());
			c.put("manager", manager);
			c.put("gcount", plan.getGroups().size());
			c.put("scount", plan.getServices().size());
			data.add(c);
		}
		o.put("data", data);
		return o.toString();
	}
	
	/**
	 * Only corpId and planName describe the plan itself, and each group and service is reduced to
	 * its id and name, or its id alone.
	 */
	public static String getCurentPlanJson(CustomerServicePlan csp){
		JSONObject object = new JSONObject();
		object.put("corpId", csp.getCorpId());
		object.put("planName", csp.getName());
		
		JSONArray groupinfo = new JSONArray();
		List<CustomerServiceGroup> groups = csp.getGroups();
		for (CustomerServiceGroup customerServiceGroup : groups) {
			JSONObject group = new JSONObject();
			group.put("id", customerServiceGroup.getId());
			group.put("groupName", customerServiceGroup.getName());
			groupinfo.add(group);
		}
					
		JSONArray serviceinfo =  new JSONArray();
		List<CustomerService> services = csp.getServices();
		for (CustomerService customerService : services) {
			JSONObject service = new JSONObject();
			service.put("id", customerService.getId());
			// servieUserid repeats the same id as the id key.
			service.put("servieUserid", customerService.getId());
			serviceinfo.add(service);
		}
		object.put("groupinfo", groupinfo);
		object.put("serviceinfo", serviceinfo);
		
		return object.toString();
	}

	public static String getCustomerServices(List<CustomerService> customers) {
		return convertToJson(customers,false);
	}
	
	private static String convertToJson(List<CustomerService> customers,boolean all){
		JSONObject jo = new JSONObject();
		JSONArray data = new JSONArray();
		jo.put("totalCount", customers.size());
		// When all is true, an entry with id 0, uid 0 and the label 所有 is placed first, so data
		// holds one more element than totalCount. For example, two customers give totalCount 2 and
		// three data entries.
		if(all){
			JSONObject hh = new JSONObject();
			hh.put("id", 0);
			hh.put("uid", 0);
			hh.put("uloginname", "所有");
			data.add(hh);
		}
		for(int i=0;i<customers.size();i++){ 
			JSONObject hh = new JSONObject(); 
			// id is the customer service id, while uid and uloginname come from the UserInfo found
			// for that id.
			UserInfo userInfo= UserInfoManager.getInstance().getUserInfoAndDB(customers.get(i).getId());
			hh.put("id", customers.get(i).getId()); 
			hh.put("uid", userInfo.getId()); 
			hh.put("uloginname", userInfo.getAccount()); 
			data.add(hh);
		}
		jo.put("data", data);
		return jo.toString();
	}
	
	public static String getPlansManagers(List<CustomerService> customers) {
		return convertToJson(customers,true);
	}

}
