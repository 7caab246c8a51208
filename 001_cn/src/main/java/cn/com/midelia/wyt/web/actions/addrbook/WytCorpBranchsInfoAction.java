/*
 * Prototype-scoped controller for one branch-info record. doModify updates the record bound into
 * wytCorpInfo's wytCorpBranchsInfo field as submitted. showDetails loads the stored record by that
 * object's id and returns it as JSON, leaving out its parent branch association.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsInfoBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsInfo;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import javax.annotation.Resource;

import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class WytCorpBranchsInfoAction extends CorpBaseAction {

	private static final long serialVersionUID = 2844534171112567688L;

	@Resource
	private IWytCorpBranchsInfoBiz wytCorpBranchsInfoBiz;

	private WytCorpBranchsInfo wytCorpBranchsInfo;

	public WytCorpBranchsInfoAction() {
		
	}

	/**
	 * @return the wytCorpBranchsInfo
	 */
	public WytCorpBranchsInfo getWytCorpBranchsInfo() {
		return wytCorpBranchsInfo;
	}

	/**
	 * @param wytCorpBranchsInfo
	 *            the wytCorpBranchsInfo to set
	 */
	public void setWytCorpBranchsInfo(WytCorpBranchsInfo wytCorpBranchsInfo) {
		this.wytCorpBranchsInfo = wytCorpBranchsInfo;
	}

	public String doModify() throws Exception {
		// Passes the bound object straight to the update, so every submitted field replaces the
		// stored one.
		wytCorpBranchsInfoBiz.update(wytCorpBranchsInfo);
		return sendSuccess();
	}

	public String showDetails() throws Exception {
		// Only the id of the bound object is read; all other output comes from the stored record.
		WytCorpBranchsInfo wcbi = wytCorpBranchsInfoBiz.get(getWytCorpBranchsInfo().getId());
		JsonConfig jsonConfig = new JsonConfig();
		jsonConfig.setExcludes(new String[] { "wytCorpBranchs" });
		return sendJson(JSONObject.fromObject(wcbi, jsonConfig).toString());
	}
}
