/*
 * Forwards industry-app add, update, delete and query requests, each passing the raw jsonString
 * body to the matching service method and returning its result through sendJson.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.wyt.cxf.service.IIndustryAppsOperator;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("industryAppsOperatorAction")
public class IndustryAppsOperatorAction extends HttpBaseAction {

    private static final long serialVersionUID = 2731483171082993505L;

    @Resource
    IIndustryAppsOperator industryAppsOperatorService;

    public String addIndustryApps() {

        // The body is passed unparsed; if the request sends none, the service receives a null
        // jsonString.
        return sendJson(industryAppsOperatorService.addIndustryApps((this.getJsonString())));
    }

    public String updateIndustryApps() {

        return sendJson(industryAppsOperatorService.updateIndustryApps((this.getJsonString())));
    }

    public String delIndustryApps() {

        return sendJson(industryAppsOperatorService.delIndustryApps((this.getJsonString())));
    }

    public String getIndustryApps() {

        return sendJson(industryAppsOperatorService.getIndustryApps((this.getJsonString())));
    }
}
