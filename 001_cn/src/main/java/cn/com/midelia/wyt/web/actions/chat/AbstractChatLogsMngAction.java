/*
 * Base Struts action for chat log pages. It binds request parameters (ids, keywords, dates,
 * paging) and lets subclasses build the search and chat-date JSON through two abstract hooks,
 * which it then sends with sendJson. Subclasses put a condition on the shared PageResult and run a
 * biz search on it. They then turn each ChatLogs row into JSON with buidLog and the paging state
 * with buidPage. Deletion parses a comma-separated id list and passes it to the subclass's
 * deleteLogs. The page-number lookups call the single and group biz services directly.
 */
package cn.com.midelia.wyt.web.actions.chat;

import cn.com.midelia.util.FacesConverter;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.chat.biz.IGroupChatLogsBiz;
import cn.com.midelia.wyt.model.chat.biz.ISingleChatLogsBiz;
import cn.com.midelia.wyt.model.po.std.ChatLogs;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

public abstract class AbstractChatLogsMngAction<T> extends BaseAction {
    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 8108165267739365197L;
    
    /**
     * All instances share one formatter, and SimpleDateFormat is not thread-safe, so every use
     * locks on it.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    
    /**
     * The Constant CHAT_DATES.
     */
    public static final String CHAT_DATES = "chatDates";
    
    public static final String PAGE_RESULT = "pageResult";
    
    private String keywords;
    
    private String id;
    
    private String uid;
    
    private String fid;
    
    private String gid;
    
    /**
     * @return the gid
     */
    public String getGid() {
        return gid;
    }
    
    /**
     * @param gid
     *            the gid to set
     */
    public void setGid(String gid) {
        this.gid = gid;
    }
    
    /**
     * @return the uid
     */
    public String getUid() {
        return uid;
    }
    
    /**
     * @param uid
     *            the uid to set
     */
    public void setUid(String uid) {
        this.uid = uid;
    }
    
    /**
     * @return the fid
     */
    public String getFid() {
        return fid;
    }
    
    /**
     * @param fid
     *            the fid to set
     */
    public void setFid(String fid) {
        this.fid = fid;
    }
    
    /**
     * @return the id
     */
    public String getId() {
        return id;
    }
    
    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
        this.id = id;
    }
    
    /**
     * Set to today's date as yyyy-MM-dd text when the action is created. A request may overwrite
     * it or blank it, and subclasses strip the hyphens to get a yyyyMMdd number.
     */
    private String chatDate;
    { synchronized (sdf) { chatDate = sdf.format(new Date()); } }
    
    /**
     * Carries the search condition in and the result list and counters out; buidPage reads this
     * same object after a subclass search.
     */
    private PageResult page = new PageResult();
    
    @Resource
    private FacesConverter facesConverter;
    
    public PageResult getPage() {
        return page;
    }
    
    /**
     * @param page
     *            the page to set
     */
    public void setPage(PageResult page) {
        this.page = page;
    }
    
    public String getChatDate() {
        return chatDate;
    }
    
    /**
     * @param chatDate
     *            the chatDate to set
     */
    public void setChatDate(String chatDate) {
        this.chatDate = chatDate;
    }
    
    /**
     * Only the page-number lookups below use these private references; subclasses inject their
     * own.
     */
    @Resource
    private ISingleChatLogsBiz singleChatLogsBiz;
    
    @Resource
    private IGroupChatLogsBiz groupChatLogsBiz;
    
    /**
     * Template method: the subclass builds the JSON, and this method only serializes and sends it.
     */
    public String doSearch() throws Exception {
        return sendJson(searchResult().toString());
    }
    
    public String getChatDates() throws Exception {
        return sendJson(chatDatesResult().toString());
    }
    
    protected abstract JSONObject chatDatesResult();
    
    protected abstract JSONObject searchResult();
    
    public String show() throws Exception {
        return SUCCESS;
    }
    
    /**
     * Defaults to 0 and is passed to subclass search conditions as their size.
     */
    private Integer dateRange = 0;
    
    /**
     * @return the dateRange
     */
    public Integer getDateRange() {
        return dateRange;
    }
    
    /**
     * @param dateRange
     *            the dateRange to set
     */
    public void setDateRange(Integer dateRange) {
        this.dateRange = dateRange;
    }
    
    /**
     * Turns one log row into the JSON the client reads. The sender name falls back to the login
     * name when the display name is null or empty, the content goes through facesConverter, and
     * the font settings are nested under style.
     */
    @SuppressWarnings("unchecked")
    protected JSONObject buidLog(ChatLogs log) {
        JSONObject joLog = new JSONObject();
        joLog.put("id", log.getId());
        joLog.put("sender",
                (log.getSender().getDisplayName() != null && !log.getSender().getDisplayName().equals("")) ? log
                        .getSender().getDisplayName() : log.getSender().getLoginName());
        joLog.put("uid", log.getSender().getId());
        joLog.put("chatTime", log.getSendTime());
        joLog.put("chatContent", facesConverter.converter(log.getContent()));
        joLog.put("issystem", log.getIsSystem());
        joLog.put("contentformat", log.getContentFormat());
        @SuppressWarnings("rawtypes")
		JSONObject logStyle = new JSONObject();
        logStyle.put("bold", log.isBold());
        logStyle.put("color", log.getColor());
        logStyle.put("fontName", log.getFontName());
        logStyle.put("fontSize", log.getSize());
        logStyle.put("italic", log.isItalic());
        logStyle.put("underline", log.isUnderline());
        
        joLog.put("style", logStyle);
        return joLog;
    }
    
    /**
     * Copies the page counters, so it must run after the biz search has filled the page.
     * Subclasses pass indexSearch false when a chat date filtered the search, and chatDate echoes
     * the date that was used.
     */
    @SuppressWarnings("unchecked")
    protected JSONObject buidPage(boolean indexSearch) {
        JSONObject joPageResult = new JSONObject();
        joPageResult.put("currentIndex", page.getCurrent());
        joPageResult.put("pageSize", page.getPageSize());
        joPageResult.put("totalPage", page.getTotalPage());
        joPageResult.put("totalRecord", page.getTotalRecord());
        joPageResult.put("start", page.getStart());
        joPageResult.put("pre", page.isPre());
        joPageResult.put("next", page.isNext());
        joPageResult.put("chatDate", getChatDate());
        joPageResult.put("indexSearch", indexSearch);
        return joPageResult;
    }
    
    /**
     * @return the keywords
     */
    public String getKeywords() {
        return keywords;
    }
    
    /**
     * @param keywords
     *            the keywords to set
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
    
    /**
     * Reads the request's JSON text as comma-separated ids; for example, "12, 7" becomes [12, 7]
     * after trimming. An empty or non-numeric entry throws NumberFormatException before anything
     * is deleted.
     */
    public String doDel() throws Exception {
        String chatLogs = getJson();
        String[] chatLogsId = chatLogs.split(",");
        Long[] chatLogIds = new Long[chatLogsId.length];
        for (int i = 0; i < chatLogIds.length; i++) {
            chatLogIds[i] = Long.parseLong(chatLogsId[i].trim());
        }
        return deleteLogs(chatLogIds);
    }
    
    /**
     * 获取聊天记录所在页码
     * 
     * @return
     * @throws Exception
     */
    public String getPageNumber() throws Exception {
        int logId = Integer.valueOf(id);
        int userId = Integer.valueOf(uid);
        int friendId = Integer.valueOf(fid);
        
        int pageNumber = singleChatLogsBiz.getPageNumber(userId, friendId, logId);
        int friend = singleChatLogsBiz.getFriendId(userId, friendId, logId);
        
        // The reply is built by hand; for example, pageNumber 3 and friend 42 give
        // {"pageNumber":3,"friend":42}.
        return sendJson("{\"pageNumber\":" + pageNumber + ",\"friend\":" + friend + "}");
    }
    
    /**
     * 获取群组聊天记录所在页码
     * 
     * @return
     * @throws Exception
     */
    public String getGroupLogsPageNumber() throws Exception {
    	// Same shape as getPageNumber but keyed by group; id and gid must both be numeric.
    	int logId = Integer.valueOf(id);
    	int groupId = Integer.valueOf(gid);
    	int pageNumber = groupChatLogsBiz.getGroupLogsPageNumber(groupId, logId);
    	int group = groupChatLogsBiz.getGroupId(groupId, logId);
        return sendJson("{\"pageNumber\":" + pageNumber + ",\"group\":" + group + "}");
    }
    
    /**
     * Subclasses join the start and end dates into a "start:end" condition string for their range
     * searches.
     */
    private String startDate;
    
    private String endDate;
    
    /**
     * @return the startDate
     */
    public String getStartDate() {
        return startDate;
    }
    
    /**
     * @param startDate
     *            the startDate to set
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
    
    /**
     * @return the endDate
     */
    public String getEndDate() {
        return endDate;
    }
    
    /**
     * @param endDate
     *            the endDate to set
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
    
    /**
     * Implementations delete the given ids for the current user and return the action result.
     */
    protected abstract String deleteLogs(Long... chatLogIds) throws Exception;
}
