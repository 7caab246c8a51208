/*
 * Pending-app actions that turn the service's integer result into a response. A positive value
 * means success, and any other value is passed to sendErrorJson as the error code.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.wyt.cxf.service.IPendingAppOperator;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("pendingAppOperatorAction")
public class PendingAppOperatorAction extends HttpBaseAction {

    private static final long serialVersionUID = 5648783171085841505L;

    @Resource
    IPendingAppOperator pendingAppOperatorService;

    public String add() {
        int resultInt = pendingAppOperatorService.add(this.getJsonString());
        if(resultInt>0) {
        	// The positive value doubles as the new record's id, so a result of 42 yields
        	// {"success":true,"pendingId":42}.
        	return sendJson("{\"success\":true,"+"\"pendingId\":"+resultInt+"}");
        }else{
        	return sendErrorJson(resultInt);
        }
    }

    public String delete() {
    	int resultInt = pendingAppOperatorService.delete(this.getJsonString());
        if(resultInt>0) {
        	// For delete and addState only the sign matters, so the value itself is dropped.
        	return sendSuccess();
        }else{
        	return sendErrorJson(resultInt);
        }
    }
    
    public String addState() {
    	int resultInt = pendingAppOperatorService.addState(this.getJsonString());
        if(resultInt>0) {
        	return sendSuccess();
        }else{
        	return sendErrorJson(resultInt);
        }
    }
}
