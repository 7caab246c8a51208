/*
 * Pages through announcements received by the current user, filtered by message type, and returns
 * them as JSON. listPage also filters by the bound ann object's type and content and leaves the
 * formatting to AnnouncementHistoryJsonFactory. searchResult is reached through the base doSearch;
 * it filters by keywords and returns only each entry's id and content.
 */
package cn.com.midelia.wyt.web.actions.chat;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.announce.biz.IAnnouncementHistoryBiz;
import cn.com.midelia.wyt.model.po.base.Announcement;
import cn.com.midelia.wyt.model.po.base.AnnouncementHistory;
import cn.com.midelia.wyt.model.po.std.WytAnnouncement;
import cn.com.midelia.wyt.web.actions.jsonfactory.AnnouncementHistoryJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@SuppressWarnings("unchecked")
@Scope("prototype")
@Controller
public class AnnouncementHistoryLogsAction extends AbstractChatLogsMngAction<Announcement> {
    
    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = -1789492286882070529L;
    
    /** The ann. */
    private WytAnnouncement ann;
    
    /** The msg type. */
    private Integer msgType = 0;
    
    /** The history biz. */
    @Resource
    private IAnnouncementHistoryBiz historyBiz;
    
    /**
     * @return the msgType
     */
    public Integer getMsgType() {
        return msgType;
    }
    
    /**
     * @param msgType
     *            the msgType to set
     */
    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * cn.com.midelia.wyt.web.actions.chat.AbstractChatLogsMngAction#chatDatesResult
     * ()
     */
    @Override
    protected JSONObject chatDatesResult() {
        return null;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * cn.com.midelia.wyt.web.actions.chat.AbstractChatLogsMngAction#deleteLogs(java
     * .lang.Long[])
     */
    @Override
    protected String deleteLogs(Long... chatLogIds) throws Exception {
        return null;
    }
    
    /**
     * 分页获取当前用户收到的公告.
     * 
     * @return the string
     * @throws Exception
     *             the exception
     */
    public String listPage() throws Exception {
        // ann is read without a null check, so the request must bind at least one ann field or
        // this throws NullPointerException. getStart and getLimit supply the paging window.
        Pagination page = historyBiz.getUserReceived(getCurrentUser().getId(), msgType, ann.getAnnounceType(),
                ann.getContent(), getStart(), getLimit());
        return sendJson(AnnouncementHistoryJsonFactory.getAnnHistoryJson(page));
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
        // The announcement type filter is null here, and the keywords serve as the content filter.
        Pagination page = historyBiz.getUserReceived(getCurrentUser().getId(), msgType, null, getKeywords(), getStart(),
                getLimit());
        List<AnnouncementHistory> list = page.getList();
        JSONArray jaLog = new JSONArray();
        for (AnnouncementHistory his : list) {
            JSONObject c = new JSONObject();
            c.put("id", his.getId());
            // An entry whose announcement is missing is still listed, with only its id.
            if (his.getAnnouncement() != null)
                c.put("content", his.getAnnouncement().getContent());
            jaLog.add(c);
        }
        // The client reads the entries from data, next to success true.
        result.put("data", jaLog);
        
        return result;
    }
    
    /**
     * @return the ann
     */
    public WytAnnouncement getAnn() {
        return ann;
    }
    
    /**
     * @param ann
     *            the ann to set
     */
    public void setAnn(WytAnnouncement ann) {
        this.ann = ann;
    }
    
}
