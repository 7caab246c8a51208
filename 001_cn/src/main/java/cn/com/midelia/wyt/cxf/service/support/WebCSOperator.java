/*
 * Exposes customer-service data as a web service that answers with JSON text. getAllPlanByCorpId
 * turns a corporation's plans into an array of id and planName objects. getCustomerSeviceCardInfo
 * returns one of two shapes: card fields from the plan-specific card for corporate records, or
 * display name, email and mobile from the user and user card otherwise. Both methods run read-only
 * and outside any transaction.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.csm.model.dao.ICustomerServiceCardDao;
import cn.com.midelia.csm.model.dao.ICustomerServiceDao;
import cn.com.midelia.csm.model.dao.ICustomerServicePlanDao;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.CustomerServiceCard;
import cn.com.midelia.csm.model.po.CustomerServicePlan;
import cn.com.midelia.wyt.cxf.service.IWebCSOperator;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.util.List;

import javax.annotation.Resource;
import javax.jws.WebService;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@WebService(endpointInterface = "cn.com.midelia.wyt.cxf.service.IWebCSOperator")
public class WebCSOperator extends CorpBaseAction implements IWebCSOperator {

	@Resource
	private ICustomerServicePlanDao customerServicePlan;
	@Resource
	private ICustomerServiceDao customerServiceDao;
	@Resource
	private ICustomerServiceCardDao customerServiceCardDao;
	@Resource
	private IWytUserDao userDao;
	@Resource
	private IWytUserCardBiz wytUserCardBiz;

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	@Override
	public String getAllPlanByCorpId(int corpId) {
		List<CustomerServicePlan> csp=customerServicePlan.getAllPlansByCorpId(corpId);
		JSONArray jr=new JSONArray();
		// The check only skips the loop, so a corporation with no plans still returns "[]".
		if(csp.size()>0){
			for(CustomerServicePlan c:csp){
				JSONObject jo=new JSONObject();
				jo.put("id",c.getId());
				jo.put("planName",c.getName());
				jr.add(jo);
			}
		}
		return jr.toString();
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	@Override
	public String getCustomerSeviceCardInfo(Integer customerId, Integer planId) {
		JSONObject jo=new JSONObject();
		// Both ids are unboxed here and in the comparisons below, so neither may be null. A planId
		// of zero or less skips the customer-service lookup and goes to the personal branch.
		if(planId>0){
			if(customerId>0){
				CustomerService cs=customerServiceDao.selectPk(customerId);
				// A non-positive customerId or a missing record leaves the object empty, returning
				// "{}".
				if(cs!=null){
					// corporate customer service: card comes from the plan
					if(cs.getCorpId()>0){
						jo.put("isCorpCS", true);
						if(planId>0){
							CustomerServiceCard csc=customerServiceCardDao.getCard(customerId,planId );
							// Without a card for this customer and plan, the result holds only
							// isCorpCS.
							if(csc!=null){
								jo.put("displanName", csc.getDisplayName());
								jo.put("content", csc.getContent());
							}
						}
					}else{
						jo.put("isCorpCS", false);
						WytUser u=userDao.selectPk(customerId);
						WytUserCard  wytUserCard=wytUserCardBiz.findByUserId(customerId,1);
						// A missing user or card yields empty strings, so all three personal keys
						// are always present.
						if(u!=null){
							jo.put("displayName", u.getDisplayName());
						}else{
							jo.put("displayName", "");
						}
						if(wytUserCard!=null){
							jo.put("email", wytUserCard.getEmail());
							jo.put("mobile", wytUserCard.getMobile());
						}else{
							jo.put("email", "");
							jo.put("mobile", "");
						}
					}
				}
			}
		}else{
			// Builds the same personal shape as the non-corporate branch above.
			jo.put("isCorpCS", false);
			WytUser u=userDao.selectPk(customerId);
			WytUserCard  wytUserCard=wytUserCardBiz.findByUserId(customerId,1);
			if(u!=null){
				jo.put("displayName", u.getDisplayName());
			}else{
				jo.put("displayName", "");
			}
			if(wytUserCard!=null){
				jo.put("email", wytUserCard.getEmail());
				jo.put("mobile", wytUserCard.getMobile());
			}else{
				jo.put("email", "");
				jo.put("mobile", "");
			}
		}
		
		return jo.toString();
	}

}
