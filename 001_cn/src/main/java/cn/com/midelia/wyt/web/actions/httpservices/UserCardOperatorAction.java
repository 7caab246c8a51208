/*
 * User-card actions: getCardTypes needs no input, while get, delete, add and update forward the
 * jsonString body to the card service and return its result through sendJson.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.wyt.cxf.service.IUserCardOperator;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class UserCardOperatorAction extends HttpBaseAction {
    private static final long serialVersionUID = -7118723016416868649L;
    @Resource
    IUserCardOperator userCardOperatorService;

    public String getCardTypes() {
        // Ignores any request body; the result comes only from the service.
        return sendJson(userCardOperatorService.getCardTypes());
    }

    public String get() {
        return sendJson(userCardOperatorService.get(getJsonString()));
    }

    public String delete() {
        return sendJson(userCardOperatorService.delete(getJsonString()));
    }

    public String add() {
        return sendJson(userCardOperatorService.add(getJsonString()));
    }

    public String update() {
        return sendJson(userCardOperatorService.update(getJsonString()));
    }
}
