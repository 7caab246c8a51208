/*
 * Serves the company configuration as JSON by passing what CorpConfigJsonFactory builds to the
 * inherited sendJson.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.wyt.web.actions.base.AbstractConfigAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.CorpConfigJsonFactory;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpConfigAction extends AbstractConfigAction {

    private static final long serialVersionUID = 1L;

    public String getCorpConfig() throws Exception {
        return sendJson(CorpConfigJsonFactory.getCorpConfig());
    }
}
