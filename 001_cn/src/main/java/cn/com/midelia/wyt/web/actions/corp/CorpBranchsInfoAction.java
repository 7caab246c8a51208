/*
 * Edits and shows the extra info record of a corporation branch. doModify passes the bound
 * wytCorpBranchsInfo to the info service for update and replies with sendSuccess, while
 * showDetails loads the record by id.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsInfoBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsInfo;

import javax.annotation.Resource;

import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpBranchsInfoAction extends CorpBaseAction {

	private static final long serialVersionUID = 2844534171112567688L;

	private WytCorpBranchsInfo wytCorpBranchsInfo;

	@Resource
	IWytCorpBranchsInfoBiz wytCorpBranchsInfoBiz;

	public String doAdd() throws Exception {
		return null;
	}

	public String doDel() throws Exception {
		return null;
	}

	public String doModify() throws Exception {
		wytCorpBranchsInfoBiz.update(getWytCorpBranchsInfo());
		return sendSuccess();
	}

	public String getAll() throws Exception {
		return null;
	}

	/**
	 * Unlike sendJson replies, the serialised record is stored with setJson and the "success"
	 * result name is returned, leaving the output to whatever result is mapped to that name. The
	 * linked wytCorpBranchs property is excluded.
	 */
	public String showDetails() throws Exception {
		WytCorpBranchsInfo wcbi = wytCorpBranchsInfoBiz.get(getWytCorpBranchsInfo()
				.getId());
		JsonConfig jsonConfig = new JsonConfig();
		jsonConfig.setExcludes(new String[] { "wytCorpBranchs" });
		setJson(JSONObject.fromObject(wcbi, jsonConfig).toString());
		return "success";
	}

	public String toList() throws Exception {
		return null;
	}

	public WytCorpBranchsInfo getWytCorpBranchsInfo() {
		return wytCorpBranchsInfo;
	}

	public void setWytCorpBranchsInfo(WytCorpBranchsInfo wytCorpBranchsInfo) {
		this.wytCorpBranchsInfo = wytCorpBranchsInfo;
	}


}
