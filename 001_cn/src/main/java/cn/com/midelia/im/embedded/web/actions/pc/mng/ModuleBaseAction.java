/*
 * Supplies getters shared by the module management pages: menu visibility, the system rights as
 * JSON, a mail configuration flag, and the parent code of the current page. Subclasses provide
 * getCurrentCode, and getParentCode feeds that code to parentCode, which searches the rights tree
 * returned by corpRightService.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.embedded.config.MailConfig;
import cn.com.midelia.im.embedded.service.corp.ICorpRightService;
import cn.com.midelia.im.embedded.web.auth.Right;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JsonConfig;

import org.apache.commons.lang.StringUtils;

public abstract class ModuleBaseAction extends ManageBaseAction {


    private static final long serialVersionUID = -1276309669477500882L;
    @Resource
    protected ICorpRightService corpRightService;
    /**
     * When a subclass sets this to false, getMenuVisible returns false without asking webUtils.
     */
    protected boolean checkMenuVisible = true;


    public Boolean getMenuVisible() {
        if (checkMenuVisible) {
            return webUtils.isMenuVisible();
        }
        return checkMenuVisible;
    }


    public String getSysRights() throws ServiceException {

        JsonConfig config = new JsonConfig();
        // Each right's "id" property is left out of the JSON.
        config.setExcludes(new String[]{"id"});
        return JSONArray.fromObject(corpRightService.allRights(), config).toString();
    }


    /**
     * Searches one level only: the top-level rights and their direct children. It returns the code
     * of the top-level right that owns the given code, or null when that code is itself top-level
     * or is not found.
     */
    protected String parentCode(String code) throws ServiceException {
        List<Right> rights = corpRightService.allRights();
        for (Right right : rights) {
            for (Right child : right.getChildren()) {
                if (child.getCode().equals(code)) {
                    return right.getCode();
                }
            }
        }
        return null;
    }


    public String getParentCode() throws ServiceException {

        return parentCode(getCurrentCode());
    }


    public abstract String getCurrentCode();


    public Boolean getMailOk() {

        // This is true only when a non-blank mail user name is configured.
        return StringUtils.isNotBlank(MailConfig.getInstance().getUserName());
    }


}
