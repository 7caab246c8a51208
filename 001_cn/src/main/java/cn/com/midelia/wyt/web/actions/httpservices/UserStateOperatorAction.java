/*
 * Returns user state data as JSON: get forwards the jsonString body to the state service, while
 * getStateTypes takes no input.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.wyt.cxf.service.IUserStateOperator;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class UserStateOperatorAction extends HttpBaseAction {

    private static final long serialVersionUID = 824085916430954717L;

    @Resource
    private IUserStateOperator userStateOperatorService;

    public String get() {
        return sendJson(userStateOperatorService.get(this.getJsonString()));
    }
    
    public String getStateTypes() {
    	// The result depends only on the service, so the bound body is ignored here.
    	return sendJson(userStateOperatorService.getStateTypes());
    }
    
    
}
