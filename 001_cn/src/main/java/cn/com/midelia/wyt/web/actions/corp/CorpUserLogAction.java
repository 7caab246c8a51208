/*
 * Lists user login log entries page by page, optionally bounded by a start and an end time. doList
 * turns the two request strings into epoch milliseconds on a WytUserLog that serves as the query
 * filter, creating that filter only when a bound is given. The biz layer then fills the page
 * result, and a JSON factory renders it.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.wyt.model.po.std.WytUserLog;
import cn.com.midelia.wyt.model.user.biz.IWytUserLogBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.CorpUserLogJsonFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpUserLogAction extends BaseAction {
	private static final long serialVersionUID = -8151636091849383382L;
	private WytUserLog userLog;
	@Resource
	private IWytUserLogBiz userLogBiz;
	
	private String startDate;
	private String endDate;
	public WytUserLog getUserLog() {
		return userLog;
	}
	public void setUserLog(WytUserLog userLog) {
		this.userLog = userLog;
	}
	public String getStartDate(){
		return this.startDate;
	}
	public void setStartDate(String startDate){
		this.startDate = startDate;
	}
	public String getEndDate(){
		return this.endDate;
	}
	public void setEndDate(String endDate){
		this.endDate = endDate;
	}
	public String doList() throws Exception {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		// A value is parsed only if it contains a T after its first character; the T is replaced
		// by a space to fit the yyyy-MM-dd HH:mm:ss pattern. A blank value leaves the lower bound
		// unset.
		if(!StringUtils.isBlank(getStartDate()) && getStartDate().indexOf("T")>0 ){
			Date startDate = sdf.parse(getStartDate().replace("T", " "));
			// The cast selects the Integer constructor overload. The object is created lazily, so
			// a request with neither bound leaves userLog null.
			if(userLog == null) userLog = new WytUserLog((Integer) null);
			// The start bound is carried in the loginTime field, as milliseconds.
			userLog.setLoginTime(startDate.getTime());
		}
		if(!StringUtils.isBlank(getEndDate()) && getEndDate().indexOf("T")>0 ){
			// A midnight end value of the form yyyy-MM-ddT00:00:00 becomes 23:59:59 of the same
			// day, so the whole end day is included.
			Date endDate = sdf.parse(getEndDate().replace("T00:00:00", " 23:59:59"));
			if(userLog == null) userLog = new WytUserLog((Integer) null);
			// The end bound is carried in exitTime.
			userLog.setExitTime(endDate.getTime());
		}
				
		userLogBiz.doList(userLog, getPageResult());
		return sendJson(CorpUserLogJsonFactory.doList(getPageResult()));
	}
}
