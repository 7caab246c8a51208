/*
 * Action for the event records of industry applications, replying in JSON through the inherited
 * helpers. toList fills the shared page result from start and limit and serializes its list
 * without the linked application and user objects. doAdd, doDel and doModify log and reply with
 * success, and doDel also parses the comma-separated ids it receives.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.wyt.model.industryapps.biz.IWytCorpIndustryApplicationsEventsBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsEvents;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JsonConfig;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpIndustryApplicationsEventsAction extends CorpBaseAction {

	private static final long serialVersionUID = -6132455322135845904L;
	private Log log = LogFactory.getLog(CorpIndustryApplicationsEventsAction.class);
	@Resource
	IWytCorpIndustryApplicationsEventsBiz wytCorpIndustryApplicationsEventsBiz;
	WytCorpIndustryApplicationsEvents wytCorpIndustryApplicationsEvents;
	
	
	public WytCorpIndustryApplicationsEvents getWytCorpIndustryApplicationsEvents() {
		return wytCorpIndustryApplicationsEvents;
	}

	public void setWytCorpIndustryApplicationsEvents(
			WytCorpIndustryApplicationsEvents wytCorpIndustryApplicationsEvents) {
		this.wytCorpIndustryApplicationsEvents = wytCorpIndustryApplicationsEvents;
	}

	public String doAdd() throws Exception {
		log.debug("save data....");
		log.debug("save data Success....");
		return sendSuccess();
	}

	public String doDel() throws Exception {
		log.debug("del data....");
		// The json payload is a comma-separated id list; a non-numeric entry throws
		// NumberFormatException before any reply is sent.
		String[] idsStr = getJson().split(",");
		Integer[] idsInt = new Integer[idsStr.length];
		for (int i = 0; i < idsInt.length; i++) {
			idsInt[i] = Integer.parseInt(idsStr[i]);
		}
		return sendSuccess();
	}

	/**
	 * The JSON reply is written inside the try, while the "success" result name is returned
	 * whether or not an exception was caught.
	 */
	public String doModify() throws Exception {
		try{
			log.debug("modify data....");
			log.debug("modify data Success....");
			sendJson("{success:true}");
		}catch (Exception e){
			sendJson("{success:false}");
			log.debug("modify data Fialed....");
		}
		return "success";
	}

	public String toList() throws Exception {
		
		// Start and limit must be set on the page result before its total and list are read below.
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		JsonConfig jsonConfig=new JsonConfig();
		// Leaving out these two associations limits each event's JSON to its own fields.
		jsonConfig.setExcludes(new String[]{"wytCorpIndustryApplications","wytUser"});
		return sendJson("{totalCount:" + getPageResult().getTotalRecord() + ",data:"
				+ JSONArray.fromObject(getPageResult().getList(),jsonConfig).toString() + "}") ;
	}
}
