/*
 * Serves a client's request for one-to-one chat history between the current user and a friend as
 * JSON. The request fills friend, pindex and optional start/end dates. searchSingleChatLogs turns
 * them into a paging condition and asks singleChatLogsBiz to fill the shared PageResult. It then
 * keeps only records whose content format is 0. Each kept record is converted by buidLog, plus
 * split date and time strings, and the result is wrapped with paging data.
 */
package cn.com.midelia.wyt.web.actions.android.chat;

import cn.com.midelia.util.FacesConverter;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.chat.biz.ISingleChatLogsBiz;
import cn.com.midelia.wyt.model.po.std.ChatLogs;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.web.actions.chat.SingleChatLogsMngAction;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class AndroidChatRecordAction extends SingleChatLogsMngAction {

	private static final long serialVersionUID = 1L;
	@Resource
	private ISingleChatLogsBiz singleChatLogsBiz;
	
	@Resource
	IWytUserRelationsBiz wytUserRelationsBiz;
	
	@Resource
	private  FacesConverter facesConverter;
	
	/**
	 * Friend's user id; it is passed to the search as the other party of the conversation.
	 */
	private Integer friend;
	
	/**
	 * Page number requested by the client; copied into the PageResult as its current page before
	 * searching.
	 */
	private Integer pindex;
	
	public Integer getPindex() {
		return pindex;
	}
	public void setPindex(Integer pindex) {
		this.pindex = pindex;
	}
	@Override
	public Integer getFriend() {
		return friend;
	}
	@Override
	public void setFriend(Integer friend) {
		this.friend = friend;
	}

	/**
	 * Starts as a fresh PageResult, so the search has an object to fill even when the request
	 * binds no page.
	 */
	private PageResult page = new PageResult();

	@Override
	public PageResult getPage() {
		return page;
	}
	@Override
	public void setPage(PageResult page) {
		this.page = page;
	}
	
	
	@Override
	public String searchSingleChatLogs() throws Exception {
		JSONObject result =new JSONObject();
		result.put("success", true);
		PageResult rs = getPage();
		// Built as "start", "start:end", ":end" or "" depending on which dates are non-blank, e.g.
		// only an end date "E" gives ":E".
		String condition = "";

		if (StringUtils.isNotBlank(getStartDate())) {
			condition += getStartDate();
		}
		if (StringUtils.isNotBlank(getEndDate())) {
			condition += ":" + getEndDate();
		}
		rs.setCondition(condition);
        rs.setCurrent(getPindex());
		//搜索聊天记录
		singleChatLogsBiz.search(rs,getCurrentUser().getId(),getFriend(),"");
		// The search fills the same PageResult object it was given, so its list and total page
		// count are read back from rs.
		List<WytChatLogs> logs= rs.getList();
		JSONArray jaLog=new JSONArray();
		for (ChatLogs log : logs) {
			// 只返回content format为0的记录
			if(log.getContentFormat()==0){
			JSONObject Json=buidLog(log);
			// The cut point is just past the first space in the first record's send-time string
			// and is applied to every record; dateJson keeps the first 10 characters before it and
			// sendtime the first 8 after it.
			String datetime =log.getSendTime().toString().substring(0,logs.get(0).getSendTime().toString().indexOf(" ")+1);
			String sendtime =log.getSendTime().toString().substring(logs.get(0).getSendTime().toString().indexOf(" ")+1);
			 Json.put("dateJson", datetime.substring(0,10));
			 Json.put("sendtime", sendtime.substring(0,8));
			  jaLog.add(Json);
			}
		}
		result.put("logs", jaLog);
		// tPage repeats the total page count next to the parent's page summary from
		// buidPage(true).
		result.put("pageResult", buidPage(true));
		
		result.put("tPage", rs.getTotalPage());
		
        return sendJson(result.toString());
	}
	
	@Override
	protected JSONObject buidLog(ChatLogs log){
        JSONObject joLog = new JSONObject();
        joLog.put("id", log.getId());
        
     
        joLog.put("sender",
                (log.getSender().getDisplayName() != null && !log.getSender().getDisplayName().equals(""))
                 ? log.getSender().getDisplayName()
                 : log.getSender().getLoginName());
        joLog.put("uid", log.getSender().getId());
        joLog.put("chatTime", log.getSendTime());
        joLog.put("chatContent", facesConverter.converter(log.getContent()));
        
        joLog.put("issystem",log.getIsSystem());
        
        joLog.put("contentformat", log.getContentFormat());
        
        
		JSONObject logStyle = new JSONObject();
		logStyle.put("bold",log.isBold());
		logStyle.put("color", log.getColor());
		logStyle.put("fontName", log.getFontName());
		logStyle.put("fontSize", log.getSize());
		logStyle.put("italic", log.isItalic());
		logStyle.put("underline", log.isUnderline());
		joLog.put("style", logStyle);
        return joLog;
    }

}
