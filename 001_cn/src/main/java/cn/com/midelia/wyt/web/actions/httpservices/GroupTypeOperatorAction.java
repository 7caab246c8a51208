/*
 * Returns all group types as JSON by forwarding a parameterless service call through the inherited
 * sendJson, which may wrap the result in a callback.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.wyt.cxf.service.IGroupTypeOperator;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class GroupTypeOperatorAction extends HttpBaseAction {

    private static final long serialVersionUID = 6305405699839322834L;

    @Resource
    private IGroupTypeOperator groupTypeOperatorService;

    /**
     * Takes no request input, so the result depends only on the service.
     */
    public String getAllGroupTypes() {
        return sendJson(groupTypeOperatorService.getAllGroupTypes());
    }
}
