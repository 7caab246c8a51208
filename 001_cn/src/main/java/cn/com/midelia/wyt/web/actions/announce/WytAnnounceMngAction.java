/*
 * Handles system-level announcement requests: listing by receive type, deleting, modifying,
 * sending, mobile sending and reading receivers. Each handler takes the announcement from the
 * bound DTO and, where needed, an id or comma-separated list from the JSON request string. It
 * passes them to the announcement service and replies through sendJson, sendSuccess or
 * sendFailure. The class is prototype-scoped, so the DTO belongs to one request, and doSend
 * rewrites that announcement's content in place before sending it.
 */
package cn.com.midelia.wyt.web.actions.announce;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.announce.biz.IAnnounceBiz;
import cn.com.midelia.wyt.model.announce.biz.IWytAnnounceBiz;
import cn.com.midelia.wyt.model.po.base.Announcement;
import cn.com.midelia.wyt.model.po.std.WytAnnouncement;
import cn.com.midelia.wyt.model.po.sys.SysUser;
import cn.com.midelia.wyt.web.actions.dto.WytAnnounceDTO;
import cn.com.midelia.wyt.web.actions.jsonfactory.WytAnnounceJsonFactory;
import cn.com.midelia.wyt.web.actions.sys.SysBaseAction;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 公告管理
 */
@Scope("prototype")
@Controller
public class WytAnnounceMngAction extends AbstractAnnounceAction {
	private static final long serialVersionUID = -4124017591324625297L;

	@Resource
	private IWytAnnounceBiz wytAnnounceBiz;
	/**
	 * Holds the announcement bound from the request; every handler reads it, and doSend changes
	 * its content and sender.
	 */
	private WytAnnounceDTO dto = new WytAnnounceDTO();
	private PageResult listResult = new PageResult();
	
	WytAnnounceJsonFactory wytAnnouceJsonFactory = new WytAnnounceJsonFactory();

	@Override
	public Announcement currentAnnounce() {
		return dto.getWytAnnouncement();
	}

	public String doGetAll() throws Exception {

		// A user whose role rank is 0 passes 0 to the service in place of an id; any other rank
		// passes the logged-in user's own id.
		Integer userID = getSysUser().getRole().getRank() == 0 ? 0: getSysUser().getId();

		Pagination pagination = this.wytAnnounceBiz.getPage(this.getStart(), this.getLimit(), dto.getWytAnnouncement().getAnnReceiveType(), userID);

		return sendJson(wytAnnouceJsonFactory.getAnnouceList(pagination));

	}
	
	public String doDel() throws Exception {

		// Ids arrive as a comma-separated string such as "4,7,9", giving [4, 7, 9]; a blank or
		// non-numeric piece makes Integer.valueOf throw before anything is deleted.
		String[] idStrings = this.getJson().split(",");

		Integer[] idsIntegers = new Integer[idStrings.length];

		for (int i = 0; i < idStrings.length; i++) {

			idsIntegers[i] = Integer.valueOf(idStrings[i]);

		}
		this.wytAnnounceBiz.delete(idsIntegers);
		
		return this.sendSuccess();
	}
	
	public String doModify() throws Exception {
		// An empty JSON string yields no receivers, where split would otherwise give one empty
		// receiver.
		String[] re = new String [0];
		if(!"".equals(this.getJson())){
		
			re = this.getJson().split(",");

		}
		this.wytAnnounceBiz.modifyAnnounce(dto.getWytAnnouncement(), re);
		return this.sendSuccess();
	}
	
	
public String getReceiversById() throws Exception {
		
		Integer announceId = Integer.valueOf(this.getJson());
		
		WytAnnouncement  announcement = this.wytAnnounceBiz.getReceiversByAnnID(announceId);
		
		return sendJson(wytAnnouceJsonFactory.getReList(announcement));
		
	}
	
	public PageResult getListResult() {
		return listResult;
	}


	public void setListResult(PageResult listResult) {
		this.listResult = listResult;
	}


	@Override
	protected IAnnounceBiz getAnnounceBiz() {
		return wytAnnounceBiz;
	}


	public WytAnnounceDTO getDto() {
		return dto;
	}


	public void setDto(WytAnnounceDTO dto) {
		this.dto = dto;
	}

	@Override
	public String doSend() throws Exception {
		String[] re = new String [0];
		
		if(!"".equals(this.getJson())){
		
			re = this.getJson().split(",");

		}

		// Wraps the submitted body in a full UTF-8 HTML page titled with the announcement title
		// and with a styled scrollbar, and stores it back as the content, so the service receives
		// the wrapped page rather than the raw text.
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
		// The sender is set from the current user, replacing any sender bound from the request.
		dto.getWytAnnouncement().setSender(this.getSysUser().getId());
		this.wytAnnounceBiz.send(dto.getWytAnnouncement(), re);
		
		return this.sendSuccess();
	}
	public String sendMobileAnn()throws Exception {
		String[] re = new String [0];
		
		if(!"".equals(this.getJson())){
		
			re = this.getJson().split(",");

		}		
		// The service returns an int status; only 0 is reported as success, and any other value as
		// failure.
		int result = this.wytAnnounceBiz.sendMobileAnnounce(dto.getWytAnnouncement(), re);
		if(result==0){
			return this.sendSuccess();
		}else{
			return this.sendFailure();
		}
	}
		
		/**
		 * Looks up the current user through a newly created SysBaseAction and casts the result to
		 * SysUser; doGetAll and doSend depend on it.
		 */
		private SysUser getSysUser() {
	        SysBaseAction sysBaseAction = new SysBaseAction();
	        return (SysUser) sysBaseAction.currentUser();
	    } 

}
