/*
 * Handles corporate users in the address book: create, delete, update, paged listings and search,
 * branch changes, and reordering of users. Each operation reads the bound wytCorpUser or
 * wytCorpBranchs object, delegates to the corp-user business object and answers with either a
 * success response or a totalCount/data string. The reordering operations send the user id, and
 * for single steps the current order value tuid, so the ordering logic itself sits in the business
 * layer.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.CorpUserJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JsonConfig;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class WytCorpUserAction extends CorpBaseAction {

	private static final long serialVersionUID = -6585129163469933964L;

	@Resource
	private IWytCorpUserBiz wytCorpUserBiz;

	private WytCorpUser wytCorpUser;

	private WytCorpBranchs wytCorpBranchs;

	/**
	 * Search text for searchCorpUser; the getter turns null into an empty string.
	 */
	private String keyWords;

	public WytCorpUserAction() {
		
	}

	/**
	 * @return the wytCorpBranchs
	 */
	public WytCorpBranchs getWytCorpBranchs() {
		return wytCorpBranchs;
	}

	/**
	 * @param wytCorpBranchs
	 *            the wytCorpBranchs to set
	 */
	public void setWytCorpBranchs(WytCorpBranchs wytCorpBranchs) {
		this.wytCorpBranchs = wytCorpBranchs;
	}

	/**
	 * @return the wytCorpUser
	 */
	public WytCorpUser getWytCorpUser() {
		return wytCorpUser;
	}

	/**
	 * @param wytCorpUser
	 *            the wytCorpUser to set
	 */
	public void setWytCorpUser(WytCorpUser wytCorpUser) {
		this.wytCorpUser = wytCorpUser;
	}

	/**
	 * 添加
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doAdd() throws Exception {
		wytCorpUserBiz.save(getWytCorpUser());
		return sendSuccess();
	}

	public String doDel() throws Exception {
		// Comma-separated user ids. Parsing stops at the first non-numeric entry, after the
		// earlier ids have already been deleted.
		String[] idsStr = getJson().split(",");
		for (String ids : idsStr) {
			wytCorpUserBiz.delete(WytCorpUser.class, Integer.parseInt(ids));
		}
		return sendSuccess();
	}

	public String doModify() throws Exception {
		wytCorpUserBiz.update(getWytCorpUser());
		return sendSuccess();
	}

	public String toList() throws Exception {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());

		wytCorpUserBiz.listPage(getPageResult());

		JsonConfig jsonConfig = new JsonConfig();
		// An empty exclusion list serializes every property of each listed user, associations
		// included.
		jsonConfig.setExcludes(new String[] {});

		return sendJson("{totalCount:"
				+ getPageResult().getTotalRecord() + ",data:"
				+ JSONArray.fromObject(getPageResult().getList(),jsonConfig).toString() + "}");
	}

	public String searchCorpUser() throws Exception {
		// The search is always limited to the logged-in user's corporation, with the keyword
		// applied inside it.
		WytCorpInfo wytCorpInfo = Server.currentLoginUserInCorp();
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytCorpUserBiz.listPageByCorpId(wytCorpInfo.getId(), getKeyWords(),
				getPageResult());

		return sendJson(CorpUserJsonFactory
				.getCorpUserJson(getPageResult()));
	}
	
	/**
	 * 改变用户的部门
	 * 
	 * @return
	 * @throws Exception
	 */
	public String changeBranch() throws Exception {
		// Reads the user id from the nested user and the target branch id from the nested branch,
		// so both must be present in the bound object.
		wytCorpUserBiz.saveChangeBranch(getWytCorpUser().getWytUser().getId(),
				getWytCorpUser().getWytCorpBranchs().getId());
		return sendSuccess();
	}
	
	/**
	 * 操作顺序 上箭头 
	 * tuid当前员工的顺序
	 * id = userId
	 * @return
	 * @throws Exception
	 */
	public String doArrowUp() throws Exception {
		// Single-step moves send the current order value along with the user id; moving to the top
		// or bottom sends only the user id.
		wytCorpUserBiz.saveArrowUp(getWytCorpUser().getId().getUserId(),getWytCorpUser().getTuid());
		return sendSuccess();
	}
	
	/**
	 * 操作顺序 下箭头 
	 * tuid当前员工的顺序
	 * id = userId
	 * @return
	 * @throws Exception
	 */
	public String doArrowDown() throws Exception {
		wytCorpUserBiz.saveArrowDown(getWytCorpUser().getId().getUserId(),getWytCorpUser().getTuid());
		return sendSuccess();
	}
	/**
	 * 操作顺序 顶部 
	 * id = userId
	 * @return
	 * @throws Exception
	 */
	public String doArrowTop() throws Exception {
		wytCorpUserBiz.saveArrowTop(getWytCorpUser().getId().getUserId());
		return sendSuccess();
	}
	
	/**
	 * 操作顺序 底部 
	 * id = userId
	 * @return
	 * @throws Exception
	 */
	public String doArrowBottom() throws Exception {
		wytCorpUserBiz.saveArrowBottom(getWytCorpUser().getId().getUserId());
		return sendSuccess();
	}
	
	/**
	 * 根据部门id搜索用户
	 * @return
	 * @throws Exception
	 */
	public String toListByBranchId() throws Exception {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());

		wytCorpUserBiz.listPageByBranchId(getWytCorpBranchs().getId(),
				getPageResult());

		// Writes each row by hand with just the user id and display account. For example, two
		// users give [{id:3,loginName:"a"},{id:8,loginName:"b"}].
		List<WytCorpUser> corpUsers = getPageResult().getList();
		String jsonStr = "[";
		for(int i = 0; i < corpUsers.size(); i++) {
			jsonStr += (i == 0 ? "" : ",") + "{id:" + corpUsers.get(i).getWytUser().getId() + ",loginName:\""+corpUsers.get(i).getWytUser().getDisplayAccount()+"\"}";
		}
		jsonStr += "]";
		
		return sendJson("{totalCount:"
				+ getPageResult().getTotalRecord() + ",data:"
				+ jsonStr + "}");
	}

	/**
	 * @return the keyWords
	 */
	public String getKeyWords() {
		// Returning "" instead of null means the search call always receives a non-null keyword.
		if (keyWords == null)
			return "";
		return keyWords;
	}

	/**
	 * @param keyWords
	 *            the keyWords to set
	 */
	public void setKeyWords(String keyWords) {
		if (keyWords == null)
			this.keyWords = "";
		this.keyWords = keyWords;
	}
}
