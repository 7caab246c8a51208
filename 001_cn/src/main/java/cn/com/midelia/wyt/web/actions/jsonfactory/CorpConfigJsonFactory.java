/*
 * Builds the configuration JSON for the logged-in user's corporate admin console. It merges server
 * config and version, the current user's corporate settings, the user's grade from the user-state
 * service, and the request locale, server URL and context path into one object marked success.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.po.std.WytCorpSetting;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;

public class CorpConfigJsonFactory {

    /**
     * Filled from the Spring context on the first call and reused after that; because the field is
     * public, it can be set beforehand, and then the lookup is skipped.
     */
    public static IWytUserStateBiz wytUserStateBiz = null;

    /**
     * 企管后台，获取企业的配置Json
     *
     * @return
     */
    public static String getCorpConfig() {
        JSONObject o = new JSONObject();
        o.put("success", true);
        o.put("corpMngName", Server.getConfig("CorpMngName"));
        o.put("version", Server.getVersion());
        JSONObject corpInfoJson = new JSONObject();
        // The current login user must belong to a corporation that has settings, since every
        // corpInfo field is read from this object without a check.
        WytCorpSetting wytCorpSetting = Server.currentLoginUserInCorpSettings();
        corpInfoJson.put("id", wytCorpSetting.getId());
        corpInfoJson.put("allowContact", wytCorpSetting.isAllowContact());
        corpInfoJson.put("allowSearch", wytCorpSetting.isAllowSearch());
        corpInfoJson.put("allowChangeDisplayName", wytCorpSetting.isAllowChangeDisplayName());
        corpInfoJson.put("allowDisplayStructure", wytCorpSetting.isAllowDisplayStructure());
        corpInfoJson.put("icon", wytCorpSetting.getIcon());
        corpInfoJson.put("miniPage", wytCorpSetting.getMiniPage());
        corpInfoJson.put("accountPrefix", wytCorpSetting.getAccountPrefix());
        corpInfoJson.put("joinChar", wytCorpSetting.getJoinChar());
        corpInfoJson.put("corpUserSort", wytCorpSetting.getCorpUserSort());
        o.put("corpInfo", corpInfoJson);
        // The value is the configured string when it is not blank, and Boolean false otherwise, so
        // the JSON type of openBranchsApp differs between the two cases.
        o.put("openBranchsApp", StringUtils.isNotBlank(Server.getConfig("OPEN_BRANCHS_APPS")) ? Server.getConfig("OPEN_BRANCHS_APPS") : Boolean.valueOf(false));
        o.put("loginName", Server.getCurrentUser().getDisplayAccount());
        if (wytUserStateBiz == null) {
            wytUserStateBiz = SpringContext.getInstance().getBean(IWytUserStateBiz.class);
        }
        WytUserState wytUserState = wytUserStateBiz.get(Server.getCurrentUser().getId());
        if (wytUserState != null) {
            o.put("userGrade", wytUserState.getGrade());
        } else {
            // A user with no state record is reported as grade 0.
            o.put("userGrade", 0);
        }
        o.put("userId", Server.getCurrentUser().getId());
        // Must run while a Struts request is being handled; the locale prints in Java's form, such
        // as zh_CN.
        o.put("language", ServletActionContext.getRequest().getLocale().toString());
        o.put("domain", Server.getServerURL());
        o.put("contextPath", Server.getContextPath());
        return o.toString();
    }
}
