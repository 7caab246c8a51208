/*
 * Returns a page of system log entries as JSON, filtered by the bound WytLogDTO and its begin and
 * end times. doList copies the paging values into the page result, asks the log biz to fill it,
 * and passes it to a JSON factory.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.wyt.model.log.biz.IWytLogBiz;
import cn.com.midelia.wyt.model.po.std.WytLog;
import cn.com.midelia.wyt.web.actions.base.AbstractWytLogAction;
import cn.com.midelia.wyt.web.actions.dto.WytLogDTO;
import cn.com.midelia.wyt.web.actions.jsonfactory.CorpWytLogJsonFactory;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpWytLogAction extends AbstractWytLogAction {

	private static final long serialVersionUID = 1L;

	private Log log = LogFactory.getLog(CorpWytLogAction.class);

	/**
	 * Starts as an empty DTO, so doList can read its times and pass it as the filter even when no
	 * request values were bound.
	 */
	private WytLogDTO wytLog = new WytLogDTO();

	@Resource(name = "wytLogBiz")
	private IWytLogBiz wytLogBiz;

	public String doList() {
		log.debug("CorpWytLogAction doList...");
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytLogBiz.listPage(wytLog.getBeginTime(), wytLog.getEndTime(), wytLog,
				getPageResult());
		return super.sendJson(CorpWytLogJsonFactory.doList(getPageResult()));
	}

	public void setWytLog(WytLogDTO wytLog) {
		this.wytLog = wytLog;
	}

	/**
	 * Returns the DTO as its WytLog supertype.
	 */
	public WytLog getWytLog() {
		return wytLog;
	}

}
