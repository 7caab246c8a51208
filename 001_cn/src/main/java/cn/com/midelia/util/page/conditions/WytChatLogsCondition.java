/*
 * Extends the chat log record with two flags, both false by default, that mark whether a query
 * filters by conditions and whether it filters by a date range.
 */
package cn.com.midelia.util.page.conditions;

import cn.com.midelia.wyt.model.po.std.WytChatLogs;

/**
 * 功能描述 : 会话聊天记录 <br>
 */
public class WytChatLogsCondition extends WytChatLogs {

    private static final long serialVersionUID = 1L;

    // 条件查询
    private boolean search = false;

    // 时间段查询
    private boolean dateSearch = false;

    public boolean isSearch() {
        return search;
    }

    public void setSearch(boolean search) {
        this.search = search;
    }

    public boolean isDateSearch() {
        return dateSearch;
    }

    public void setDateSearch(boolean dateSearch) {
        this.dateSearch = dateSearch;
    }

}
