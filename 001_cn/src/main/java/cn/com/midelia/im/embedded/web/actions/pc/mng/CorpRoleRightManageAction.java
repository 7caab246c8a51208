/*
 * Serves the corporate role-rights management page and its JSON calls: mng prepares the page with
 * the logged-in user's accounts, and the other actions read or change a role's rights and its
 * member users. Request parameters reach the services through the RoleRightsVO returned by
 * getModel, which Struts fills before the action method runs. Every action method carries the same
 * CORP_ROLE_RIGHT security annotation, matching the code returned by getCurrentCode.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.im.embedded.service.corp.ICorpRightService;
import cn.com.midelia.im.embedded.service.corp.ICorpRoleRightService;
import cn.com.midelia.im.embedded.service.corp.ICorpRoleUserService;
import cn.com.midelia.im.embedded.web.auth.User;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority;
import cn.com.midelia.im.embedded.web.vo.RoleRightsVO;
import cn.com.midelia.web.auth.annotation.WebPage;

import com.opensymphony.xwork2.ModelDriven;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 角色权限
 */
@Scope(value = "prototype")
@Controller
public class CorpRoleRightManageAction extends ModuleBaseAction implements ModelDriven<RoleRightsVO> {


    private static final long serialVersionUID = -2713873783921497577L;

    @Resource(name = "embeddedCorpRoleRightService")
    private ICorpRoleRightService corpRoleRightService;
    /**
     * This private field has the same name as the protected one in ModuleBaseAction, so it hides
     * that field here: all() uses this one, while getSysRights and parentCode in the base class
     * use the inherited one.
     */
    @Resource
    private ICorpRightService corpRightService;
    @Resource(name = "embeddedCorpRoleUserService")
    private ICorpRoleUserService corpRoleUserService;
    /**
     * With prototype scope each action object gets its own model instance, which the request
     * values are bound into.
     */
    private RoleRightsVO vo = new RoleRightsVO();
    private String corpManagerAccount;
    private String currentUserAccount;


    @Override
    public RoleRightsVO getModel() {
        return vo;
    }


    public String getCorpManagerAccount() {
        return corpManagerAccount;
    }


    public void setCorpManagerAccount(String corpManagerAccount) {
        this.corpManagerAccount = corpManagerAccount;
    }


    public String getCurrentUserAccount() {
        return currentUserAccount;
    }


    public void setCurrentUserAccount(String currentUserAccount) {
        this.currentUserAccount = currentUserAccount;
    }


    @WebPage
    @Security(SecurityAuthority.ManagerAuthority.CORP_ROLE_RIGHT)
    public String mng() throws Exception {

        // Both accounts are copied into fields so the page can read them through the getters, and
        // getInCorpAdmin's value becomes corpManagerAccount.
        User user = webUtils.getLogined();
        this.corpManagerAccount = user.getInCorpAdmin();
        this.currentUserAccount = user.getAccount();
        return SUCCESS;
    }


    /**
     * 根据角色编号，获取其下的权限细节
     *
     * @return
     * @throws Exception
     */
    @Security(SecurityAuthority.ManagerAuthority.CORP_ROLE_RIGHT)
    public String roleRights() throws Exception {
        // JSONArray.fromObject accepts a collection, array or JSON text, and the role to look up
        // is taken from values bound into vo.
        return sendJson(JSONArray.fromObject(corpRoleRightService.getRoleRights(vo)));
    }

    /**
     * 获取系统权限
     *
     * @return
     * @throws Exception
     */
    @Security(SecurityAuthority.ManagerAuthority.CORP_ROLE_RIGHT)
    public String all() throws Exception {
        return sendJson(JSONArray.fromObject(corpRightService.allRights()));
    }


    @Security(SecurityAuthority.ManagerAuthority.CORP_ROLE_RIGHT)
    public String saveRoleRights() throws Exception {
        // The role and the rights to store come only from vo, and the response carries no data
        // beyond the success result.
        corpRoleRightService.saveRoleRights(vo);
        return sendSuccess();
    }

    @Security(SecurityAuthority.ManagerAuthority.CORP_ROLE_RIGHT)
    public String users() throws Exception {
        // Unlike roleRights, the service result is serialized as a single JSON object rather than
        // an array.
        return sendJson(JSONObject.fromObject(corpRoleUserService.getRoleUsers(vo)));
    }

    @Security(SecurityAuthority.ManagerAuthority.CORP_ROLE_RIGHT)
    public String addRoleUsers() throws Exception {
        corpRoleUserService.addRoleUsers(vo);
        return sendSuccess();
    }

    @Security(SecurityAuthority.ManagerAuthority.CORP_ROLE_RIGHT)
    public String removeRoleUsers() throws Exception {
        corpRoleUserService.removeRoleUsers(vo);
        return sendSuccess();
    }


    @Override
    public String getCurrentCode() {
        // ModuleBaseAction.getParentCode passes this code to parentCode to find the top-level
        // right that lists it as a child.
        return SecurityAuthority.ManagerAuthority.CORP_ROLE_RIGHT.getValue();
    }
}
