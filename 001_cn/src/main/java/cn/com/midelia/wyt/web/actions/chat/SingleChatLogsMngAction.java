/*
 * One-to-one chat log actions for the current user and a friend. chatDatesResult returns the dates
 * they chatted plus the friend's id and display name, or every friend when friend is 0.
 * searchResult runs a paged search by one date or keyword, searchSingleChatLogs runs a date-range
 * search, and deleteLogs removes logs for the current user. Each search puts a sender/receiver
 * condition on the shared PageResult, calls singleChatLogsBiz.search, then reads the list and
 * counters back from the page.
 */
package cn.com.midelia.wyt.web.actions.chat;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.page.conditions.WytChatLogsCondition;
import cn.com.midelia.wyt.model.chat.biz.ISingleChatLogsBiz;
import cn.com.midelia.wyt.model.po.std.ChatLogs;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class SingleChatLogsMngAction extends AbstractChatLogsMngAction<WytChatLogs> {
    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = -3829402823065677746L;
    
    /** The single chat logs biz. */
    @Resource
    private ISingleChatLogsBiz singleChatLogsBiz;
    
    @Resource
    IWytUserRelationsBiz wytUserRelationsBiz;

    private Integer friend;
    
    @Resource
    private IWytUserBiz wytUserBiz;
        
    private Integer userId;
    /**
     * @return the userId
     */
    public Integer getUserId() {
        // Always resolves to the logged-in user's id, whatever the request bound; for example, a
        // bound 5 with current user 7 yields 7.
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

    /**
     * @return the friend
     */
    public Integer getFriend() {
        return friend;
    }
    
    /**
     * @param friend
     *            the friend to set
     */
    public void setFriend(Integer friend) {
        this.friend = friend;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * cn.com.midelia.wyt.web.actions.chat.AbstractChatLogsMngAction#chatDatesResult
     * () 获取当前用户与指定用户的聊天记录(有聊天内容)日期
     */
    @Override
    protected JSONObject chatDatesResult() {
        JSONObject result = new JSONObject();
        result.put("success", true);
        Integer uid = getUserId();
        // friend is passed unchanged, including 0 when all friends are selected.
        List<Long> dates = singleChatLogsBiz.getChatDates(uid , this.friend); 
        result.put(CHAT_DATES, JSONArray.fromObject(dates));
        
        String remarkName = "";
        JSONArray others = new JSONArray();
        
        if (StringUtils.isBlank(remarkName)) {
            // friend is unboxed here, so it must be bound; 0 lists every friend instead of one
            // person.
            if (this.friend == 0){
            	// 选择所有好友
                List<WytUserRelations> friendList = wytUserRelationsBiz.getFriendsByUserId1(uid);
                for(WytUserRelations userRelations : friendList){
                	JSONArray array = new JSONArray();
                	// Each relation is read from its other side, giving pairs of friend id and
                	// display name in the same shape as the single-friend case.
                	array.add(userRelations.getWytUserByOtherId().getId());
                	array.add(userRelations.getWytUserByOtherId().getDisplayName());
                	others.add(array);
                }
            } else {
                // The friend is loaded by id only to get the display name shown next to that id.
                remarkName = wytUserBiz.getById(this.friend).getDisplayName();
                JSONArray o11 = new JSONArray();
                o11.add(this.friend);
                o11.add(remarkName);
                others.add(o11);
            }
        }
        result.put("other", others);
        result.put("uid", uid);
        return result;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * cn.com.midelia.wyt.web.actions.chat.AbstractChatLogsMngAction#searchResult()
     */
    @Override
    protected JSONObject searchResult() {
        JSONObject result = new JSONObject();
        result.put("success", true);
        PageResult page = getPage();
        boolean indexSearch = true;
        WytChatLogs condition = null;
        // A condition bound from the request is reused; otherwise a new WytChatLogsCondition is
        // created.
        if (page.getCondition() == null) {
        	 condition = new WytChatLogsCondition();
        } else {
        	condition = (WytChatLogs)page.getCondition();
        }
        if (StringUtils.isNotBlank(getKeywords())) {
            condition.setContent(getKeywords());
        }
        if (StringUtils.isNotBlank(getChatDate())) {
            // yyyy-MM-dd text becomes the number yyyyMMdd and turns indexSearch off. Since
            // chatDate defaults to today, only a blank date gives an undated search.
            condition.setSendTimeLong(Long.parseLong(getChatDate().replaceAll("-", "")));
            indexSearch = false;
        }
        // Sender and receiver are id-only objects used as filter values: the current user and the
        // bound friend.
        WytUser sender = new WytUser();
        sender.setId(getUserId());
        WytUser receiver = new WytUser();
        receiver.setId(friend);
        condition.setSender(sender);
        condition.setReceiver(receiver);
        // The base dateRange, 0 by default, is passed as the condition size.
        condition.setSize(getDateRange());
        page.setCondition(condition);
        // Fills the page's list and counters; the loop and buidPage read them afterwards.
        singleChatLogsBiz.search(page);
        List<WytChatLogs> logs = page.getList();
        JSONArray jaLog = new JSONArray();
        for (ChatLogs log : logs) {
            jaLog.add(buidLog(log));
        }
        result.put("logs", jaLog);
        result.put(PAGE_RESULT, buidPage(indexSearch));
        return result;
    }
    
    /**
     * 根据使用者,好友id和包含的单词查询聊天记录
     * 
     * @return
     * @throws Exception
     */
    public String searchSingleChatLogs() throws Exception {
        JSONObject result = new JSONObject();
        result.put("success", true);
        PageResult page = getPage();
        
        // Same range text as the group action: start:end, the start alone, :end, or an empty
        // string.
        String dateArea = "";
        if (StringUtils.isNotBlank(getStartDate())) {
            dateArea += getStartDate();
        }
        if (StringUtils.isNotBlank(getEndDate())) {
            dateArea += ":" + getEndDate();
        }
        page.setCondition(dateArea);
        // The range string travels in the page condition, while the user, friend and keywords are
        // passed as separate arguments.
        singleChatLogsBiz.search(page, getUserId(), getFriend(), getKeywords());
        
        List<WytChatLogs> logs = page.getList();
        JSONArray jaLog = new JSONArray();
        for (ChatLogs log : logs) {
            jaLog.add(buidLog(log));
        }
        result.put("logs", jaLog);
        result.put(PAGE_RESULT, buidPage(true));
        return sendJson(result.toString());
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * cn.com.midelia.wyt.web.actions.chat.AbstractChatLogsMngAction#deleteLogs(java
     * .lang.Long[])
     */
    @Override
    public String deleteLogs(Long... chatLogIds) throws Exception {
        // Only the current user's id goes with the ids; no friend is passed to the delete.
        singleChatLogsBiz.userDelete(getCurrentUser().getId(), chatLogIds);
        return sendSuccess();
    }
}
