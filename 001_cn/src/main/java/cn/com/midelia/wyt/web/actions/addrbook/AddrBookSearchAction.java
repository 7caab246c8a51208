/*
 * Runs a paged address-book search within the logged-in user's corporation and returns the hits as
 * a string with totalCount and a data array. The search type decides whether the page holds
 * branches or corp users. Each row is written with a composed client id plus escaped display
 * fields.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.corp.biz.IAddressBookBiz;
import cn.com.midelia.wyt.model.po.enumtype.AddrBookSearchType;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class AddrBookSearchAction extends CorpBaseAction {
	private static final long serialVersionUID = 662693754526019157L;
	@Resource IAddressBookBiz addressBookBiz;

	private AddrBookSearchType searchType;
	private String keywords;
	
	
	/**
	 * @return the searchType
	 */
	public AddrBookSearchType getSearchType() {
		return searchType;
	}

	/**
	 * @param searchType the searchType to set
	 */
	public void setSearchType(AddrBookSearchType searchType) {
		this.searchType = searchType;
	}

	/**
	 * @return the keywords
	 */
	public String getKeywords() {
		return keywords;
	}

	/**
	 * @param keywords the keywords to set
	 */
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	@SuppressWarnings("unchecked")
	@Override
	public String execute() throws Exception {
		String strJson = "";
		WytCorpInfo wytCorpInfo = Server.currentLoginUserInCorp();
		// Paging comes from the request's start and limit. listPageWithSearch fills this same page
		// result object, which is then read for the list and the total.
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		addressBookBiz.listPageWithSearch(wytCorpInfo.getId(), keywords, searchType, getPageResult());

		if(AddrBookSearchType.isForBranchs(searchType))
		{
			// The unchecked cast relies on the search type: a branch search must fill the page
			// with WytCorpBranchs and any other type with WytCorpUser.
			List<WytCorpBranchs> branchs = (List<WytCorpBranchs>)getPageResult().getList();
			StringBuffer jsonStr = new StringBuffer(
				"{totalCount:"
				+ getPageResult().getTotalRecord()
				+ ",data:[");
			for(int i=0;i<branchs.size();i++)
			{
				WytCorpBranchs branch = branchs.get(i);
				// Branch ids use the same type + "b_" + parent + "_" + id pattern as the
				// current-branch id in AddrBookAuthority, e.g. "<type>b_3_7" for branch 7 under
				// parent 3.
				jsonStr.append(
						(i==0?"":",")
						+ "{id:"
						+ "\"" + branch.getBranchType()
						+ "b_"
						+ branch.getParentId() + "_" + branch.getId()
						+ "\","
						+ "branchName:\""
						+ escapeJsonText(branch.getBranchName())
						+ "\","
						+ "branchCode:\""
						+ escapeJsonText(branch.getBranchCode()) + "\"}");
			}
			jsonStr.append("]}");
			strJson = jsonStr.toString();
		}
		else
		{
			List<WytCorpUser> users = (List<WytCorpUser>)getPageResult().getList();
			StringBuffer jsonStr = new StringBuffer(
				"{totalCount:"
				+ getPageResult().getTotalRecord()
				+ ",data:[");
			for(int i=0;i<users.size();i++)
			{
				WytCorpUser user = users.get(i);
				// User ids are "u_" + branch id + "_" + user id, e.g. "u_3_12" for user 12 in
				// branch 3, so the same person in two branches gets two distinct ids.
				jsonStr.append(
						(i==0?"":",")
						+ "{id:"
						+ "\"" + "u_"
						+ user.getId().getBranchId()
						+ "_"
						+ user.getId().getUserId()
						+ "\","
						+ "trueName:\""
						+ escapeJsonText(user.getTrueName())
						+ "\","
						+ "loginName:\""
						+ escapeJsonText(user.getLoginName()) + "\"}");
			}
			jsonStr.append("]}");
			strJson = jsonStr.toString();
		}
		return sendJson(strJson);
	}

	private static String escapeJsonText(String s) {
		if (s == null) return null;
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\' || c == '\'' || c == '<' || c == '>' || c == '&'
					|| c < 0x20 || c == 0x2028 || c == 0x2029) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
