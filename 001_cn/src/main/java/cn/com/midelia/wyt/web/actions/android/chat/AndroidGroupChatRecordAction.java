/*
 * Serves one page of a group's chat history as JSON, only to members of that group.
 * searchGroupChatLogs checks membership and asks the chat-log service to fill the shared page
 * object for the requested index. It then turns each entry into a JSON object with buidLog and
 * adds paging metadata that buidPage reads from the same page object. buidPage therefore gives
 * meaningful values only after the search has run.
 */
package cn.com.midelia.wyt.web.actions.android.chat;

import cn.com.midelia.util.FacesConverter;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.chat.biz.IGroupChatLogsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.po.std.ChatLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class AndroidGroupChatRecordAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	@Resource
	private  FacesConverter facesConverter;
	

	private Integer groupId;

	/**
	 * Defaults to 1, so a request that does not set pindex gets page 1.
	 */
	private Integer pindex=1;
	 public final static String PAGE_RESULT = "pageResult";
	 /**
	  * Holds this request's paging state: search writes into it and buidPage reads from it. Each
	  * request gets its own copy because the action is prototype-scoped.
	  */
	 PageResult page = new PageResult();
	 @Resource
		private IGroupChatLogsBiz groupChatLogsBiz;
	 @Resource
		private IWytGroupsUserBiz wytGroupsUserBiz;
	
	public Integer getPindex() {
		return pindex;
	}

	public void setPindex(Integer pindex) {
		this.pindex = pindex;
	}
	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}
	
	public String searchGroupChatLogs() throws Exception{
		// 只有群成员可以查看该群的聊天记录
		if(!wytGroupsUserBiz.isUserInGroup(getGroupId(), currentUser().getId())){
			// The check runs before paging, so a non-member never triggers the search.
			throw new IllegalArgumentException("groupId");
		}
		JSONObject result =new JSONObject();
		result.put("success", true);
		page.setCurrent(getPindex());
		// Fills page in place; the result list and the counts are read back from it below.
		this.groupChatLogsBiz.search(page, getGroupId(), 0, "");
		List<WytGroupMessageLogs> logs=page.getList();
		JSONArray jaLog=new JSONArray();
		// Compiles only because WytGroupMessageLogs is assignable to ChatLogs, the type buidLog
		// accepts.
		for (ChatLogs log : logs) {
			jaLog.add(buidLog(log));
		}
		result.put("logs", jaLog);
		result.put(PAGE_RESULT, buidPage(true));
    return sendJson(result.toString());
	}
	
	
	
	
	
	protected JSONObject buidLog(ChatLogs log){
        JSONObject joLog = new JSONObject();
        joLog.put("id", log.getId());
        
     
        // Falls back to the login name when the display name is null or empty.
        joLog.put("sender",
                (log.getSender().getDisplayName() != null && !log.getSender().getDisplayName().equals(""))
                 ? log.getSender().getDisplayName()
                 : log.getSender().getLoginName());
        joLog.put("uid", log.getSender().getId());
        // Splits the send time's text at its first space: datetime keeps everything up to and
        // including the space, and sendtime keeps the rest. For text of the form 'yyyy-MM-dd
        // HH:mm:ss.S', dateJson gets the 10-character date and sendtime the 8-character HH:mm:ss.
        // With no space, indexOf gives -1, so datetime is empty and substring(0,10) throws.
        String datetime =log.getSendTime().toString().substring(0,log.getSendTime().toString().indexOf(" ")+1);
		String sendtime =log.getSendTime().toString().substring(log.getSendTime().toString().indexOf(" ")+1);
		 joLog.put("dateJson", datetime.substring(0,10));
		 joLog.put("sendtime", sendtime.substring(0,8));
        // The content passes through facesConverter before it is sent.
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
	
	 /**
	  * indexSearch is copied into the output unchanged; all other values come from page as the
	  * last search left it.
	  */
	 protected JSONObject buidPage(boolean indexSearch){
	        JSONObject joPageResult = new JSONObject();
	        joPageResult.put("currentIndex", page.getCurrent());
	        joPageResult.put("pageSize", page.getPageSize());
	        joPageResult.put("totalPage", page.getTotalPage());
	        joPageResult.put("totalRecord", page.getTotalRecord());
	        joPageResult.put("start", page.getStart());
	        joPageResult.put("pre", page.isPre());
	        joPageResult.put("next", page.isNext());
	        joPageResult.put("indexSearch", indexSearch);
	        return joPageResult;
	    }
}
