/*
 * Group chat log actions. chatDatesResult returns the group's chat dates and each member with the
 * name the current user should see. searchResult runs a paged search by one date or keyword,
 * searchGroupChatLogs runs a date-range search, and deleteLogs removes logs for the current user.
 * checkMember guards the two hooks by rejecting a non-zero group the current user does not belong
 * to. Each search puts a condition on the shared PageResult, calls groupChatLogsBiz.search, then
 * reads page.getList and the page counters.
 */
package cn.com.midelia.wyt.web.actions.chat;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.page.conditions.WytGroupMessageLogsCondition;
import cn.com.midelia.wyt.model.chat.biz.IGroupChatLogsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserCardInfoBiz;
import cn.com.midelia.wyt.model.po.std.ChatLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRemarkBiz;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class GroupChatLogsMngAction extends AbstractChatLogsMngAction<WytGroupMessageLogs> {
    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = -8975850672476117755L;
    
    /** The group chat logs biz. */
    @Resource
    private IGroupChatLogsBiz groupChatLogsBiz;
    
    @Resource
    private IWytGroupsUserBiz wytGroupsUserBiz;
    
    @Resource
    private IWytUserRelationsBiz wytUserRelationsBiz;
    
    @Resource
    private IWytUserRemarkBiz wytUserRemarkBiz;
    
    private Integer group;
    
    private Integer userId;
    
    /**
     * @return the userId
     */
    public Integer getUserId() {
        // Whatever was bound, the result is always the logged-in user's id; for example, a bound 5
        // with current user 7 yields 7.
        if (userId == null || !userId.equals(currentUser().getId())) {
            return currentUser().getId();
        } else {
            return userId;
        }
    }
    
    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
    
    @Resource
    private IWytUserBiz wytUserBiz;
    
    @Resource
    private IWytGroupsUserCardInfoBiz wytGroupsUserCardInfoBiz;
    
    /**
     * @return the group
     */
    public Integer getGroup() {
        return group;
    }
    
    /**
     * @param group
     *            the group to set
     */
    public void setGroup(Integer group) {
        this.group = group;
    }
    
    /**
     * 只有群成员可以查看该群的聊天记录
     */
    private void checkMember() {
        // A null or zero group skips the check. Otherwise a non-member gets an
        // IllegalArgumentException, which stops the hook before any data is read.
        if (group != null && group != 0 && !wytGroupsUserBiz.isUserInGroup(group, currentUser().getId())) {
            throw new IllegalArgumentException("group");
        }
    }
    
    @Override
    protected JSONObject chatDatesResult() {
    	checkMember();
    	Integer uid = getUserId();
    	
    	JSONObject result = new JSONObject();
        result.put("success", true);
        List<Long> dates = groupChatLogsBiz.getChatDates(this.group);
        result.put(CHAT_DATES, JSONArray.fromObject(dates));
        List<WytGroupsUser> gusers = wytGroupsUserBiz.getByGroupId(group);
        JSONArray others = new JSONArray();
        for (WytGroupsUser gUser : gusers) {
        	String remarkName = null;
        	
        	// For a real group the name is the member's group card name, else the current user's
        	// remark for that member when they are friends, else the member's display name. Group
        	// 0 uses the display name directly.
        	Integer guid = gUser.getWytUser().getId();
        	if(group != 0){
	        	WytGroupsUserCardInfo card = wytGroupsUserCardInfoBiz.getGroupUserCardInfo(guid, group);
	        	if(StringUtils.isBlank(card.getDisplayName())) { // 群名片
		    		if (wytUserRelationsBiz.isMyFriend(uid, guid)) { // 我个人的个人好友名片
	        			remarkName = wytUserRemarkBiz.getRemarkName(uid, guid);
	        		}
		        	if(StringUtils.isBlank(remarkName)) {
			        	remarkName = gUser.getWytUser().getDisplayName();
				        }
	        	}else{remarkName = card.getDisplayName();}
        	}
        	else{
        		remarkName = gUser.getWytUser().getDisplayName();
        	}
        	
	        // Each member is sent as a two-element array of user id and name.
	        JSONArray o11 = new JSONArray();
	        o11.add(guid);
	        o11.add(remarkName);
	        others.add(o11);
        }
        result.put("other", others);
        result.put("uid", uid);
    	
        return result;
    }
    
    @Override
    protected JSONObject searchResult() {
        checkMember();
        JSONObject result = new JSONObject();
        result.put("success", true);
        PageResult page = getPage();
        boolean indexSearch = true;
        WytGroupMessageLogs condition = null;
        // A condition bound from the request is reused and extended; otherwise a new condition is
        // created.
        if (page.getCondition() == null) {
        	 condition = new WytGroupMessageLogsCondition();
        } else {
        	condition = (WytGroupMessageLogs)page.getCondition();
        }
        if (StringUtils.isNotBlank(getKeywords())) {
            condition.setContent(getKeywords());
        }
        if (StringUtils.isNotBlank(getChatDate())) {
            // yyyy-MM-dd text becomes the number yyyyMMdd. Because the base class defaults
            // chatDate to today, a request must send a blank date to search without a date filter,
            // which also keeps indexSearch true.
            condition.setSendTimeLong(Long.parseLong(getChatDate().replaceAll("-", "")));
            indexSearch = false;
        }

        // Only the id is set on this group object, which serves as a filter value.
        WytGroups agroup = new WytGroups();
        agroup.setId(group);
        condition.setSize(getDateRange());
        // The sender filter is the full user loaded for getUserId, that is, the current user.
        condition.setSender(wytUserBiz.getById(getUserId()));
        condition.setGroup(agroup);
        page.setCondition(condition);
        // Fills the page's list and counters in place; the loop and buidPage below read them.
        groupChatLogsBiz.search(page);
        List<WytGroupMessageLogs> logs = page.getList();
        JSONArray jaLog = new JSONArray();
        for (ChatLogs log : logs) {
            jaLog.add(buidLog(log));
        }
        result.put("logs", jaLog);
        result.put(PAGE_RESULT, buidPage(indexSearch));
        return result;
    }
    
    /**
     * 根据开始日期,结束日期及包含单词查询群组聊天记录
     * 
     * @return
     * @throws Exception
     */
    public String searchGroupChatLogs() throws Exception {
        JSONObject result = new JSONObject();
        result.put("success", true);
        PageResult page = getPage();
        
        // Builds the range text: start and end give start:end, only an end gives :end, only a
        // start gives the start alone, and neither gives an empty string.
        String dateArea = "";
        if (StringUtils.isNotBlank(getStartDate())) {
            dateArea += getStartDate();
        }
        if (StringUtils.isNotBlank(getEndDate())) {
            dateArea += ":" + getEndDate();
        }
        page.setCondition(dateArea);
        groupChatLogsBiz.search(page, getGroup(), getUserId(), getKeywords());
        
        List<WytGroupMessageLogs> logs = page.getList();
        JSONArray jaLog = new JSONArray();
        for (ChatLogs log : logs) {
            jaLog.add(buidLog(log));
        }
        result.put("logs", jaLog);
        result.put(PAGE_RESULT, buidPage(true));
        return sendJson(result.toString());
    }

    @Override
    public String deleteLogs(Long... chatLogIds) throws Exception {
        // Passes the current user's id and the bound group with the ids to the biz delete, then
        // replies with a plain success.
        groupChatLogsBiz.deleteChatLogs(currentUser().getId(), getGroup(), chatLogIds);
        return sendSuccess();
    }
}
