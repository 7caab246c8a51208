/*
 * Management endpoints for corporate applications: a page view plus list, add, modify, delete and
 * fetch-by-id as JSON. The request fields bind into CorpAppVO. Writes stamp the current user's
 * corporation code onto the VO, so the client cannot choose the owning corporation. The page needs
 * CORP_APP_MNG, while the data calls need CORP_APP.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.im.embedded.service.app.ICorpAppService;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority.ManagerAuthority;
import cn.com.midelia.im.embedded.web.vo.CorpAppVO;
import cn.com.midelia.web.auth.annotation.WebPage;

import com.opensymphony.xwork2.ModelDriven;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpAppManageAction extends ModuleBaseAction implements
		ModelDriven<CorpAppVO> {
	private static final long serialVersionUID = 2896651101403421939L;
	private CorpAppVO vo = new CorpAppVO();

	@Resource
	private ICorpAppService corpApp;

	/**
	 * Lets the whole VO be replaced. Because getModel returns this field, whatever is set here is
	 * what the action methods read.
	 */
	public void setVo(CorpAppVO vo) {
		this.vo = vo;
	}

	@WebPage
	@Security(ManagerAuthority.CORP_APP_MNG)
	public String mng() throws Exception {
		return SUCCESS;
	}

	@Security(ManagerAuthority.CORP_APP)
	public String list() throws Exception {
		// Lists the user's corporation's apps page by page. The page number and size are converted
		// with Integer.valueOf before the service call, and the returned structure is serialised
		// as a JSON object.
		return this.sendJson(JSONObject.fromObject(this.corpApp.getAppList(this
				.getUser().getInCorpCode(), Integer.valueOf(vo.getPageNo()),
				Integer.valueOf(vo.getPageSize()))));
	}

	@Security(ManagerAuthority.CORP_APP)
	public String add() throws Exception {
		// Overwrites any corpCode sent in the request with the logged-in user's corporation before
		// saving. modify does the same.
		vo.setCorpCode(this.getUser().getInCorpCode());
		this.corpApp.add(vo);
		return sendSuccess();
	}

	@Security(ManagerAuthority.CORP_APP)
	public String modify() throws Exception {
		vo.setCorpCode(this.getUser().getInCorpCode());
		this.corpApp.modify(vo);
		return sendSuccess();
	}

	@Security(ManagerAuthority.CORP_APP)
	public String delete() throws Exception {
		corpApp.delete(vo.getId());
		return sendSuccess();
	}

	@Security(ManagerAuthority.CORP_APP)
	public String getAppById() throws Exception {
		return this.sendJson(JSONObject.fromObject(corpApp.getAppById(vo
				.getId())));
	}

	@Override
	public CorpAppVO getModel() {
		return vo;
	}

	/**
	 * Reports CORP_APP_MNG as the module code, even though most methods here are guarded by
	 * CORP_APP.
	 */
	@Override
	public String getCurrentCode() {
		return ManagerAuthority.CORP_APP_MNG.getValue();
	}

}
