/*
 * Serves meeting requests for the current user. It reads the configured meeting server address,
 * lists meetings a page at a time as JSON (all meetings, or only those filtered by the current
 * user's id), and adds, modifies or deletes meetings through the meeting business service. Form
 * data arrives through the wytMeeting property, so setWytMeeting must run before doAdd or
 * doModify. Delete and modify first check ownership and throw IllegalArgumentException when the
 * check fails.
 */
package cn.com.midelia.wyt.web.actions.meeting;

import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.meeting.biz.IWytMeetingBiz;
import cn.com.midelia.wyt.model.meeting.dao.IWytMeetingDao;
import cn.com.midelia.wyt.model.po.std.WytMeeting;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.WytMeetingJsonFactory;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class WytMeetingAction extends CorpBaseAction{
	private static final long serialVersionUID = -2760827802760735289L;
	@Resource
	private IWytMeetingBiz wytMeetingBiz;
	@Resource
	private IWytMeetingDao wytMeetingDao;
	@Resource
	private IWytCorpUserBiz wytCorpUserBiz;
	@Resource
	private IConfigBiz configBiz;
	private WytMeeting wytMeeting;
	/**
	 * 获取会议服务器地址
	 * @return
	 * @throws Exception
	 */
	public String getMeetingServer() throws Exception{
		String address = configBiz.get("meetingServerAddress");
		// The address is wrapped in double quotes so sendSuccess gets a JSON string literal.
		return sendSuccess("\""+address+"\"");
	}
	/**
	 * 分页显示列表
	 * @return
	 * @throws Exception
	 */
	public String listPage() throws Exception{
		// start and limit set the current page and page size, which wytMeetingBiz.listPage reads
		// and fills.
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize(this.getLimit());
		wytMeetingBiz.listPage(this.getPageResult());
		WytUser user = this.getCurrentUser();
		return this.sendJson(WytMeetingJsonFactory.getAllJSonString(getPageResult(),user));
	}
	/**
	 * 分页显示所属员工列表
	 * @return
	 * @throws Exception
	 */
	public String listPageById() throws Exception{
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize(this.getLimit());
		WytUser user  = this.getCurrentUser();
		// Unlike listPage, this filters by the current user's id.
		wytMeetingBiz.listPage(this.getPageResult(),user.getId());
		return this.sendJson(WytMeetingJsonFactory.getAllJSonString(getPageResult(),user));
	}
	/**
	 * 删除
	 * @return
	 * @throws Exception
	 */
	public String doDel() throws Exception{
		// The request json must be a bare integer, or Integer.valueOf throws
		// NumberFormatException.
		Integer meetingId = Integer.valueOf(this.getJson());
		// 只有会议创建者或其所在企业的管理员可以删除会议
		Integer creatorId = wytMeetingDao.selectPk(meetingId).getWytUser().getId();
		// Deleting is allowed when the caller created the meeting, or when the caller is a corp
		// admin whose login corp id equals the creator's corp id.
		if(!creatorId.equals(this.getCurrentUser().getId()) && !(this.isCorpAdmin()
				&& Server.currentLoginUserInCorp().getId().equals(wytCorpUserBiz.getByUserId(creatorId).getWytCorpInfo().getId()))){
			throw new IllegalArgumentException("json");
		}
		wytMeetingBiz.delMeeting(meetingId);
		return this.sendSuccess();
	}
	/**
	 * 添加
	 * @return
	 * @throws Exception
	 */
	public String doAdd() throws Exception{
		wytMeeting.setWytUser(this.getCurrentUser());
		wytMeeting.setMaster(this.getCurrentUser());
		wytMeetingBiz.addMeeting(wytMeeting);
		return this.sendSuccess();
	}
	public String doModify() throws Exception{
		// 只有会议创建者可以修改会议
		Map<String, Object> own = new HashMap<String, Object>();
		own.put("cfId", wytMeeting.getCfId());
		own.put("wytUser.id", this.getCurrentUser().getId());
		// cfId and wytUser.id must match together, so an unknown meeting or another user's meeting
		// is refused.
		if(!wytMeetingDao.isPropertiesExists(own)){
			throw new IllegalArgumentException("wytMeeting.cfId");
		}
		// The creator and master are set from the session, so they do not come from the submitted
		// form.
		wytMeeting.setWytUser(this.getCurrentUser());
		wytMeeting.setMaster(this.getCurrentUser());
		wytMeetingBiz.updateMeeting(wytMeeting);
		return this.sendSuccess();
	}
	public WytMeeting getWytMeeting() {
		return wytMeeting;
	}
	public void setWytMeeting(WytMeeting wytMeeting) {
		this.wytMeeting = wytMeeting;
	}
}
