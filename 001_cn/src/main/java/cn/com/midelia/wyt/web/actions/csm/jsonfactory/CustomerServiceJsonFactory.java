/*
 * Converts customer service agents, corporate users and platform users into JSON strings for the
 * customer service web pages. Most methods take a list or a page, write a totalCount, and fill a
 * data array with one object per element. The names in each object come from the UserInfoManager
 * or CorpUserInfoManager lookups by id. One getServicesInPlan overload also asks the customer
 * service card business bean, kept in a static field, for a per-plan display name. converterToJson
 * is the UserInfo-to-JSON step shared by the two paged corporate service listings.
 */
package cn.com.midelia.wyt.web.actions.csm.jsonfactory;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.csm.model.biz.ICustomerServiceCardBiz;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.CustomerServiceCard;
import cn.com.midelia.csm.model.po.CustomerServicePlan;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class CustomerServiceJsonFactory {

	/**
	 * The two-argument getServicesInPlan looks this up from the Spring context when it is null,
	 * then keeps it here for every later call.
	 */
	private static ICustomerServiceCardBiz customerServiceCardBiz = null;
	
	/**
	 * Both id and userid carry the same customer service id, and no other field is written.
	 */
	public static String getCustomerServiceJson(CustomerService cs) {
		JSONObject object = new JSONObject();
		object.put("id", cs.getId());
		object.put("userid", cs.getId());
		
		return object.toString();
	}

	public static String getCustomerServiceList(List<CustomerService> cs) {
		JSONArray data = new JSONArray();
		JSONObject o = new JSONObject();
		for (CustomerService customerService : cs) {
			JSONObject item = new JSONObject();
			item.put("Id", customerService.getId());
			// Each entry needs a UserInfoManager lookup by the service id. The array goes under
			// customerServiceList, and this method writes no totalCount.
			item.put("name", UserInfoManager.getInstance().getUserInfoAndDB(customerService.getId()).getLoginName());
			data.add(item);
		}
		
		o.put("customerServiceList", data);
		return o.toString();
	}
	public static String getServicesInPlan(List<CustomerService> services){
		JSONObject o = new JSONObject();
		o.put("totalCount", services.size());
		JSONArray data = new JSONArray();
		CorpUserInfoManager corpUserInfoManager = CorpUserInfoManager.getInstance();
		for(CustomerService service:services){
			JSONObject c = new JSONObject();
			c.put("id", service.getId());
			// name and trueName come from the corporate user record, so trueName can differ from
			// the UserInfo display name that converterToJson uses.
			CorpUserInfo corpUserInfo = corpUserInfoManager.getCorpUserAndDB(service.getId());
			c.put("name", corpUserInfo.getLoginName());
			c.put("trueName", corpUserInfo.getTrueName());
			data.add(c);
		}
		o.put("data", data);
		return o.toString();
	}
	/*客服坐席显示排序显示名称，如果名片在当前显示计划中，则显示名片名称*/
	public static String getServicesInPlan(List<CustomerService> services,Integer playId){
		if(customerServiceCardBiz == null){
			customerServiceCardBiz = SpringContext.getInstance().getBean(ICustomerServiceCardBiz.class);
		}
		CustomerServiceCard card = null;
		
		JSONObject o = new JSONObject();
		o.put("totalCount", services.size());
		JSONArray data = new JSONArray();
		CorpUserInfoManager corpUserInfoManager = CorpUserInfoManager.getInstance();
		
		for(CustomerService service:services){
			JSONObject c = new JSONObject();
			c.put("id", service.getId());
			CorpUserInfo corpUserInfo = corpUserInfoManager.getCorpUserAndDB(service.getId());
			c.put("name", corpUserInfo.getLoginName());
			c.put("trueName", corpUserInfo.getTrueName());
			
			//坐席显示排序名称
			try{
				// Choosing carName: if the card check returns false, the user's display name is
				// used. If it returns true, the card's display name in this plan is used, unless
				// it is blank, in which case the user's display name is used instead. Example: a
				// card in the plan with a blank display name gives carName from UserInfo.
				Boolean none = customerServiceCardBiz.checkCardisInPaly(service.getId(), playId);
				if(!none){
					UserInfo ui = UserInfoManager.getInstance().getUserInfoAndDB(service.getId());
					c.put("carName", ui.getDisplayName());
				}else{
					card = customerServiceCardBiz.getCardInPlan(service.getId(), playId);
					if(StringUtils.isBlank(card.getDisplayName())){
						UserInfo ui = UserInfoManager.getInstance().getUserInfoAndDB(service.getId());
						c.put("carName", ui.getDisplayName());
					}else{
						c.put("carName", card.getDisplayName());
					}
				}
			}catch(Exception e){
			}
			
			data.add(c);
		}
		o.put("data", data);
		return o.toString();
	}
	public static String corpServices(Pagination page){
		JSONObject o = new JSONObject();
		// totalCount is the pagination total, while data holds only the objects in this page's
		// list.
		o.put("totalCount", page.getTotalCount());
		JSONArray data = new JSONArray();
		for(Object obj:page.getList()){
			CustomerService service = (CustomerService)obj;
			// Here trueName is the UserInfo display name, through converterToJson.
			JSONObject c = converterToJson(UserInfoManager.getInstance().getUserInfoAndDB(service.getId()));
			User u = UserManager.getUser(service.getId());
			// state is 0 when UserManager returns no User for the id. Otherwise it is the integer
			// value of the user's state enum.
			c.put("state", u==null?0:u.getUserState().getUserStateEnum().intValue());
			List<CustomerServicePlan> managed = service.getManagedPlans();
			StringBuffer sb = new StringBuffer();
			// Plan names are put in brackets and joined by commas, with no comma after the last
			// one. Plans A and B give [A],[B], and no plans give an empty string.
			for(int i=0;i<managed.size();i++){
				CustomerServicePlan plan = managed.get(i);
				sb.append("["+plan.getName()+"]");
				if(i!=managed.size()-1){
					sb.append(",");
				}
			}
			c.put("managed", sb.toString());
			List<CustomerServicePlan> joined = service.getJoinedPlans();
			sb = new StringBuffer();
			for(int i=0;i<joined.size();i++){
				CustomerServicePlan plan = joined.get(i);
				sb.append("["+plan.getName()+"]");
				if(i!=joined.size()-1){
					sb.append(",");
				}
			}
			c.put("joined", sb.toString());
			data.add(c);
		}
		o.put("data", data);
		return o.toString();
	}
	public static String allCorpServices(Pagination page){
		JSONObject o = new JSONObject();
		o.put("totalCount", page.getTotalCount());
		JSONArray data = new JSONArray();
		for(Object obj:page.getList()){
			WytCorpUser service = (WytCorpUser)obj;
			// WytCorpUser ids are composite, and only their user id part is used for the lookup.
			data.add(converterToJson(UserInfoManager.getInstance().getUserInfoAndDB(service.getId().getUserId())));
		}
		o.put("data", data);
		return o.toString();
	}
	private static JSONObject converterToJson(UserInfo userInfo){
		JSONObject c = new JSONObject();
		c.put("id",userInfo.getId());
		c.put("name",userInfo.getLoginName());
		c.put("trueName",userInfo.getDisplayName());
		return c;
	}


	/**
	 * The names come straight from the WytCorpUser row, with no cache lookup.
	 */
	public static String getCorpUser(Pagination page) {
		JSONObject o = new JSONObject();
		o.put("totalCount", page.getTotalCount());
		JSONArray data = new JSONArray();
		for(Object obj:page.getList()){
			WytCorpUser corpUser = (WytCorpUser)obj;
			JSONObject c = new JSONObject();
			c.put("id", corpUser.getId().getUserId());
			c.put("realName", corpUser.getTrueName());
			c.put("loginName", corpUser.getLoginName());
			data.add(c);
		}
		o.put("data", data);
		return o.toString();
	}

	/**
	 * totalCount is the page result's total record count, not the size of the list written here.
	 * Each entry adds displayName and sex from the cached UserInfo.
	 */
	public static String getAllCSNotCropToString(PageResult page) {
		JSONObject jo = new JSONObject();
		jo.put("totalCount", page.getTotalRecord());
		List<CustomerService> customerServices = page.getList();
		JSONArray ja = new JSONArray();
		for(CustomerService o : customerServices){
			JSONObject j= new JSONObject();
			UserInfo userInfo= UserInfoManager.getInstance().getUserInfoAndDB(o.getId());
			j.put("id", userInfo.getId()); 
			j.put("name", userInfo.getLoginName()); 
			j.put("displayName", userInfo.getDisplayName());  
			j.put("sex", userInfo.getSex()); 
			ja.add(j);
		}
		jo.put("data", ja);
		return jo.toString();
	}

	/**
	 * Gives the same output shape as getAllCSNotCropToString, but reads the fields straight from
	 * the WytUser rows with no cache lookup.
	 */
	public static String getAllUserNotCropToString(PageResult page) {
		JSONObject jo = new JSONObject();
		jo.put("totalCount", page.getTotalRecord());
		List<WytUser> wytUsers = page.getList();
		JSONArray ja = new JSONArray();
		for(WytUser o  :wytUsers){
			JSONObject j= new JSONObject();
			j.put("id", o.getId());
			j.put("name", o.getLoginName());
			j.put("displayName", o.getDisplayName());
			j.put("sex", o.getSex());
			ja.add(j);
		}
		jo.put("data", ja);
		return jo.toString();
	}

}
