/*
 * Subclasses the group message log record and declares only a serialVersionUID.
 */
package cn.com.midelia.util.page.conditions;

import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;

public class WytGroupMessageLogsCondition extends WytGroupMessageLogs {

    private static final long serialVersionUID = 1L;
}
