/*
 * Corporate announcement management. It serves the page with or without the module menu, lists
 * announcements as a paginated JSON object, and sends, shows and deletes announcements. Every
 * method requires the CORP_ANNOUNCE authority, and getCurrentCode reports the same code. The
 * request data arrives in CorpAnnounceVO through ModelDriven, so the list filters, send fields,
 * single id and id array all come from one object.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.embedded.service.corp.ICorpAnnounceService;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority;
import cn.com.midelia.im.embedded.web.vo.CorpAnnounceVO;
import cn.com.midelia.web.auth.annotation.WebPage;

import com.opensymphony.xwork2.ModelDriven;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpAnnounceManageAction extends ModuleBaseAction implements
		ModelDriven<CorpAnnounceVO> {
	private static final long serialVersionUID = 812600899773816932L;
	@Resource
	private ICorpAnnounceService corpAnnounceService;
	private CorpAnnounceVO vo = new CorpAnnounceVO();

	@Override
	public CorpAnnounceVO getModel() {
		return vo;
	}

	@WebPage
	@Security(SecurityAuthority.ManagerAuthority.CORP_ANNOUNCE)
	public String mng() throws Exception {
		// Sets the inherited flag that tells the base action to check whether the menu is visible.
		// mngWithoutMenu renders the same result with the flag off.
		checkMenuVisible = true;
		return SUCCESS;
	}

	@Security(SecurityAuthority.ManagerAuthority.CORP_ANNOUNCE)
	@WebPage
	public String mngWithoutMenu() throws Exception {
		checkMenuVisible = false;
		return SUCCESS;
	}

	@WebPage
	@Security(SecurityAuthority.ManagerAuthority.CORP_ANNOUNCE)
	public String lists() throws Exception {
		// The VO carries both the paging parameters and any filters. The service returns a
		// Pagination that is serialised whole into the JSON reply.
		Pagination page = corpAnnounceService.listAnnouncesReturnPage(vo);
		return sendJson(JSONObject.fromObject(page));
	}

	@WebPage
	@Security(SecurityAuthority.ManagerAuthority.CORP_ANNOUNCE)
	public String sendAnnounce() throws Exception {
		corpAnnounceService.send(vo);
		return sendSuccess();
	}
	
	@WebPage
	@Security(SecurityAuthority.ManagerAuthority.CORP_ANNOUNCE)
	public String detail() throws Exception {
		return sendSuccess(JSONObject.fromObject(corpAnnounceService.getCorpAnnounceInfo(vo.getId())));
	}
	
	@WebPage
	@Security(SecurityAuthority.ManagerAuthority.CORP_ANNOUNCE)
	public String delete() throws Exception {
		// Deletes in bulk using vo.getIdArray(). detail, by contrast, uses the single vo.getId().
		corpAnnounceService.delete(vo.getIdArray());
		return sendSuccess();
	}
	
	/**
	 * Module code used by the base action; it matches the authority on every method here.
	 */
	@Override
	public String getCurrentCode() {
		return SecurityAuthority.ManagerAuthority.CORP_ANNOUNCE.getValue();
	}

}
