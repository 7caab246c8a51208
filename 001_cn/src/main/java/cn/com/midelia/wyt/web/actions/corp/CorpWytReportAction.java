/*
 * Lists user reports page by page and lets a report's state be changed. getAll unpacks each
 * report's evidence string into chat log entries and runs each non-null message content through
 * the injected converter. It then stores the result back on the report as a JSON object with a
 * data array, before a JSON factory renders the page.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.util.FacesConverter;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;
import cn.com.midelia.wyt.model.po.std.WytReport;
import cn.com.midelia.wyt.model.report.biz.IWytReportBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.WytReportJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class CorpWytReportAction extends BaseAction {
	private static final long serialVersionUID = -777392042509297580L;
	@Resource
	private IWytReportBiz reportBiz;
	@Resource
	private FacesConverter convert;
	/**
	 * Initialised so getAll and changeState have a report object to pass even when no values were
	 * bound.
	 */
	private WytReport report = new WytReport();

	public WytReport getReport() {
		return report;
	}

	public void setReport(WytReport report) {
		this.report = report;
	}

	public String getAll() throws Exception {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		reportBiz.getAll(getReport(), getPageResult());
		List<WytReport> list = getPageResult().getList();
		// 获取聊天内容
		JsonConfig config = new JsonConfig();
		// sendTime is excluded when the evidence is parsed, so that field is not carried into the
		// WytChatLogs beans.
		config.setExcludes(new String[] { "sendTime" });
		JSONObject o = new JSONObject();
		String ev = null;
		JSONArray jsonarray = null;
		List<WytChatLogs> chatList;
		for (WytReport report : list) {
			// Drops the first eight characters and the last one of the stored evidence, leaving
			// text that is parsed as a JSON array. Evidence shorter than nine characters throws
			// StringIndexOutOfBoundsException.
			ev = report.getEvidence().substring(8,
					report.getEvidence().length() - 1);
			jsonarray = JSONArray.fromObject(ev, config);
			chatList = (List<WytChatLogs>) JSONArray.toCollection(jsonarray,
					WytChatLogs.class);
			for (WytChatLogs chatLog : chatList) {
				if (chatLog.getContent() != null) {
					chatLog.setContent(convert.converter(chatLog.getContent()));
				}
			}
			// One JSONObject is reused. put replaces its data entry on each pass and toString is
			// taken at once, so each report keeps only its own chat list.
			o.put("data", JSONArray.fromObject(chatList));
			report.setEvidence(o.toString());
		}

		return sendJson(WytReportJsonFactory.getAll(getPageResult()));
	}

	public String changeState() throws Exception {
		// The bound report is passed unchanged; the biz layer decides which of its fields identify
		// the report and give the new state.
		reportBiz.changeState(report);
		return sendSuccess();
	}
}
