/*
 * Backs the corporate upgrade page: mng only renders it, advance hands the submitted upgrade value
 * to the upgrade service, and getAuthInfo returns the service's authorization info as a JSON
 * object. The upgrade string is bound as a plain action property, not through the CorpUpgradeVO
 * model, and all three actions require CORP_UPGRADE_MNG.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.im.embedded.service.corp.ICorpUpgradeService;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority;
import cn.com.midelia.im.embedded.web.vo.CorpUpgradeVO;
import cn.com.midelia.web.auth.annotation.WebPage;

import com.opensymphony.xwork2.ModelDriven;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class CorpUpgradeAction extends ModuleBaseAction implements ModelDriven<CorpUpgradeVO> {

    private CorpUpgradeVO vo = new CorpUpgradeVO();
    private static final long serialVersionUID = -5578018272663001478L;

    @Resource
    private ICorpUpgradeService corpUpgrade;

    /**
     * This is set from the request parameter of the same name. It stays null when the request does
     * not send that parameter and is passed unchanged to advance.
     */
    private String upgrade;


    @Override
    public CorpUpgradeVO getModel() {
        return vo;
    }


    public String getUpgrade() {
        return upgrade;
    }


    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }


    @WebPage
    @Security(SecurityAuthority.ManagerAuthority.CORP_UPGRADE_MNG)
    public String mng() throws Exception {
        return SUCCESS;
    }


    @WebPage
    @Security(SecurityAuthority.ManagerAuthority.CORP_UPGRADE_MNG)
    public String advance() throws Exception {
        corpUpgrade.advance(upgrade);
        return sendSuccess();
    }

    @WebPage
    @Security(SecurityAuthority.ManagerAuthority.CORP_UPGRADE_MNG)
    public String getAuthInfo() throws Exception {
        // The service result is serialized as one JSON object and passed to sendSuccess rather
        // than sent through sendJson.
        return sendSuccess(JSONObject.fromObject(corpUpgrade.getCorpAuthInfo()));
    }


    @Override
    public String getCurrentCode() {
        return SecurityAuthority.ManagerAuthority.CORP_UPGRADE_MNG.getValue();
    }
}
