/*
 * Base for the HTTP actions: jsonString holds the request body and json the response text.
 * sendJson stores a result and then returns SUCCESS, wrapping the result in a validated callback
 * when one is bound.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.wyt.web.actions.fileoperator.FileDownloadBaseAction;

import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class HttpBaseAction extends FileDownloadBaseAction {

    private static final long serialVersionUID = 6455945025614680569L;

    /**
     * Accepts only dotted identifier chains such as cb or app.handle; a name that starts with a
     * digit, like 1cb, fails and leaves the output unwrapped.
     */
    private static final Pattern CALLBACK_PATTERN =
            Pattern.compile("^[a-zA-Z_$][0-9a-zA-Z_$]*(\\.[a-zA-Z_$][0-9a-zA-Z_$]*)*$");

    private String jsonString;

    private String json;

    private String callback;

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        // Reads callback at call time, so it must already be bound; with callback "cb" and json
        // {"a":1}, the stored value becomes cb({"a":1}).
        if (StringUtils.isNotBlank(callback) && CALLBACK_PATTERN.matcher(callback).matches()) {
            this.json = callback + "(" + json + ")";
        } else {
            this.json = json;
        }
    }

    public String sendJson(String json) {
        this.setJson(json);
        return SUCCESS;
    }

    public String sendJson(Long json) {
        // A null Long becomes the text "null" through string concatenation rather than throwing.
        return this.sendJson(json + "");
    }

    public String sendJson(Integer json) {
        return this.sendJson(json + "");
    }
}
