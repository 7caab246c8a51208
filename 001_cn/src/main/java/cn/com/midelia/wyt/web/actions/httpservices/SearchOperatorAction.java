/*
 * Search action that adds callback wrapping to the inherited StandardSearchAction output by
 * overriding setJson, so results come back as callback(json) when a valid name is bound.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.wyt.web.actions.pc.search.StandardSearchAction;

import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class SearchOperatorAction extends StandardSearchAction {

    private static final long serialVersionUID = 3768267232695647259L;

    private static final Pattern CALLBACK_PATTERN =
            Pattern.compile("^[a-zA-Z_$][0-9a-zA-Z_$]*(\\.[a-zA-Z_$][0-9a-zA-Z_$]*)*$");

    private String callback;

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setJson(String json) {
        // Uses the same identifier pattern as HttpBaseAction; a blank or non-matching callback
        // such as "a-b" passes the JSON through unchanged.
        if (StringUtils.isNotBlank(callback) && CALLBACK_PATTERN.matcher(callback).matches()) {
            super.setJson(callback + "(" + json + ")");
        } else {
            super.setJson(json);
        }
    }
}
