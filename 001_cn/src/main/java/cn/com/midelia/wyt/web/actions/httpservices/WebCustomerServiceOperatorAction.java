/*
 * Web customer-service actions that read typed ids bound from the request rather than a JSON body,
 * pass them to the customer-service operator, and return its result through sendJson.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.wyt.cxf.service.IWebCSOperator;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class WebCustomerServiceOperatorAction extends HttpBaseAction {

    private static final long serialVersionUID = 1048010227505430575L;

    @Resource
    private IWebCSOperator webCSOperator;

    /**
     * All three stay null when not supplied, and null is passed through to the service unchanged.
     */
    private Integer corpId;
    private Integer customerServerId;
    private Integer planId;

    public Integer getCorpId() {
        return corpId;
    }

    public void setCorpId(Integer corpId) {
        this.corpId = corpId;
    }

    public Integer getCustomerServerId() {
        return customerServerId;
    }

    public void setCustomerServerId(Integer customerServerId) {
        this.customerServerId = customerServerId;
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public String getAllPlansByCorpId() {
        return this.sendJson(webCSOperator.getAllPlanByCorpId(getCorpId()));
    }

    public String getCustomerSeviceCardInfo() {
        // Needs both the customer-server id and the plan id; corpId is used only by
        // getAllPlansByCorpId.
        return this.sendJson(webCSOperator.getCustomerSeviceCardInfo(getCustomerServerId(), getPlanId()));
    }

}
