/*
 * Service contract for user reports: filing a report, changing its state, paging and counting
 * reports, and reading chat logs, group members and group messages used as evidence.
 */
package cn.com.midelia.wyt.model.report.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytReport;

import java.util.List;

public interface IWytReportBiz extends IBaseBiz<WytReport, Integer> {
    public Integer addReport(WytReport report);
    public List<WytChatLogs> getChatLogEvidence(Integer uid, String otherUserName);
    public void getAll(WytReport report, PageResult pageResult);
    public void changeState(WytReport report);
    public List<WytChatLogs> getCheckLogs(Integer ... id);
    /**
     * In WytReportBiz both times use the pattern yyyy-MM-dd HH:mm:ss, and type is matched as a
     * substring.
     */
    public Long getCount(String startTime,String overTime,String type);
    public List<WytGroupsUser> getGroupUsers(Integer groupId,Integer userId);
    public List<WytGroupMessageLogs> getGroupMessage(String sendUserName,Integer groupId);
}
