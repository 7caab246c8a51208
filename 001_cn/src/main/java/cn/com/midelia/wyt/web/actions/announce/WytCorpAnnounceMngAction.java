/*
 * Handles corporate announcement requests: listing, sending, modifying, deleting and reading
 * receivers for the logged-in corporate user. Handlers take the announcement from the bound DTO
 * and ids or receivers from the JSON string. Where the service needs it, they attach the current
 * corporation obtained from Server, then reply through sendJson or sendSuccess. The flow mirrors
 * the system-level announcement action and differs mainly in how the user and the corporation are
 * resolved.
 */
package cn.com.midelia.wyt.web.actions.announce;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.announce.biz.IAnnounceBiz;
import cn.com.midelia.wyt.model.announce.biz.IWytCorpAnnounceBiz;
import cn.com.midelia.wyt.model.po.base.Announcement;
import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncement;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.web.actions.dto.WytCorpAnnounceDTO;
import cn.com.midelia.wyt.web.actions.jsonfactory.WytCorpAnnounceJsonFactory;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 公告管理
 */
@Scope("prototype")
@Controller
public class WytCorpAnnounceMngAction extends AbstractAnnounceAction {
	private static final long serialVersionUID = -739559114613803036L;
	
	@Resource
	private IWytCorpAnnounceBiz wytCorpAnnounceBiz;
	private WytCorpAnnounceDTO dto = new WytCorpAnnounceDTO();
	
	private PageResult listResult = new PageResult();
	
	WytCorpAnnounceJsonFactory wytCorpAnnounceJsonFactory = new WytCorpAnnounceJsonFactory();

	public WytCorpAnnounceDTO getDto() {
		return dto;
	}

	public void setDto(WytCorpAnnounceDTO dto) {
		this.dto = dto;
	}

	@Override
	public Announcement currentAnnounce() {
		return dto.getWytAnnouncement();
	}

	@Override
	protected IAnnounceBiz getAnnounceBiz() {
		return wytCorpAnnounceBiz;
	}

	@Override
	public String doSend() throws Exception {
		
		String[] receivers = new String[0];
		// An empty JSON string means no receivers; otherwise "12,15" gives two receiver strings,
		// which are passed on unparsed.
		if (!"".equals(this.getJson())) {
			receivers = this.getJson().split(",");
		}
		// The corporation comes from the server-side login, not from the request, and overwrites
		// any corporation already on the announcement.
		WytCorpInfo corpInfo = Server.currentLoginUserInCorp();
		dto.getWytAnnouncement().setCorpInfo(corpInfo);
		// Wraps the body in a complete UTF-8 HTML page carrying the title and the scrollbar
		// styling; the wrapped page replaces the content before it is sent.
		String content = "<html xmlns='http://www.w3.org/1999/xhtml'><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8' /><title>"
				+ dto.getWytAnnouncement().getTitle() + "</title></head>";
		content += "<body style='OVERFLOW-X: hidden; OVERFLOW-Y: auto;scrollbar-face-color: #cde7ff;";
		content += "scrollbar-shadow-color: #FFFFFF;";
		content += "scrollbar-highlight-color: #FFFFFF;";
		content += "scrollbar-3dlight-color: #cae5ff;";
		content += "scrollbar-darkshadow-color: #cae5ff;";
		content += "scrollbar-track-color: #FFFFFF;";
		content += "scrollbar-arrow-color: #FFFFFF;'>";
		content += dto.getWytAnnouncement().getContent();
		content += "</body></html>";
		dto.getWytAnnouncement().setContent(content);
		// The sender id is read from the composite id of the logged-in corporate user.
		dto.getWytAnnouncement().setSender(Server.currentLoginCorpUser().getId().getUserId());
		this.wytCorpAnnounceBiz.send(dto.getWytAnnouncement(), receivers);
		return this.sendSuccess();
	}

	public String getAllCorpAnn() throws Exception {
		// Corporate admins pass 0 as the user id and other users pass their own id; the current
		// corporation's id is passed in every case.
		Integer userID = isCorpAdmin() ? 0: Server.currentLoginCorpUser().getId().getUserId();
		Pagination pagination = this.wytCorpAnnounceBiz.getPage(
				this.getStart(), this.getLimit(), dto.getWytAnnouncement().getAnnReceiveType(), userID ,Server.currentLoginUserInCorp().getId());
		return sendJson(wytCorpAnnounceJsonFactory.getAnnouceList(pagination));
	}

	public String doDel() throws Exception {
		// A blank or non-numeric piece makes Integer.valueOf throw, so nothing is deleted.
		String[] idStrings = this.getJson().split(",");
		Integer[] idsIntegers = new Integer[idStrings.length];
		for (int i = 0; i < idStrings.length; i++) {
			idsIntegers[i] = Integer.valueOf(idStrings[i]);
		}
		this.wytCorpAnnounceBiz.delete(idsIntegers);
		return this.sendSuccess();
	}
	
	public String getReceiversById() throws Exception {
		// Here the JSON string carries a single announcement id, not a list.
		Integer corpAnnId = Integer.valueOf(this.getJson());
		WytCorpAnnouncement corpAnnouncement = this.wytCorpAnnounceBiz.getReceiversByAnnID(corpAnnId);
		return sendJson(wytCorpAnnounceJsonFactory.getReList(corpAnnouncement));
	}
	
	public String doModify() throws Exception {
		String[] re = new String [0];
		
		if(!"".equals(this.getJson())){
		
			re = this.getJson().split(",");

		}
		// The corporation is reassigned from the login before modifying, just as doSend does
		// before sending.
		WytCorpInfo corpInfo = Server.currentLoginUserInCorp();
		dto.getWytAnnouncement().setCorpInfo(corpInfo);
		this.wytCorpAnnounceBiz.modifyAnnounce(dto.getWytAnnouncement(), re);
		return this.sendSuccess();
	}
	public String doSendMobileAnn() throws Exception {
		return this.sendSuccess();
	}

	public PageResult getListResult() {
		return listResult;
	}

	public void setListResult(PageResult listResult) {
		this.listResult = listResult;
	}
}
