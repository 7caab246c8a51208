/*
 * Forwards friend add, delete and get requests, each passing the raw jsonString body to the friend
 * service and returning its answer via sendJson, wrapped when a callback is bound.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.wyt.cxf.service.IUserFriendOperator;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class UserFriendOperatorAction extends HttpBaseAction {

    private static final long serialVersionUID = -7023770733216719490L;

    @Resource
    private IUserFriendOperator userFriendOperatorService;

    public String add() {
        // This action does no parsing of the body itself; the string goes to the service as
        // received.
        return sendJson(userFriendOperatorService.add(this.getJsonString()));
    }

    public String delete() {
        return sendJson(userFriendOperatorService.delete(this.getJsonString()));
    }

    public String get() {
        return sendJson(userFriendOperatorService.get(this.getJsonString()));
    }

}
