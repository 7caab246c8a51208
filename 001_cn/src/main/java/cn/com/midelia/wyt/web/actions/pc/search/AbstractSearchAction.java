/*
 * Gives search actions a fixed request flow. toSearchView runs a hook and then returns its view
 * name. Each doSearch method takes the JSON from an abstract builder and hands it to sendJson as
 * text.
 */
package cn.com.midelia.wyt.web.actions.pc.search;

import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import net.sf.json.JSON;

public abstract class AbstractSearchAction extends BaseAction {

	private static final long serialVersionUID = 2266774319024575517L;
	public static final String TO_SEARCH_VIEW = "toSearchView";

	public Integer getOnline(){
		return UserManager.online();
	}
	public final String toSearchView() throws Exception {
		before_toSearchView();
		return TO_SEARCH_VIEW;
	}

	/**
	 * Does nothing here. An override runs before toSearchView returns TO_SEARCH_VIEW, and any
	 * exception it throws stops that return.
	 */
	public void before_toSearchView() throws Exception {
	}

	public final String doSearchUser() throws Exception {
		return sendJson(searchUserResult().toString());
	}

	protected abstract JSON searchUserResult();
	
	public final String doSearchGroup() throws Exception {
		return sendJson(searchGroupResult().toString());
	}

	protected abstract JSON searchGroupResult();
	
	public final String doSearchCorp() throws Exception {
		return sendJson(searchCorpResult().toString());
	}

	protected abstract JSON searchCorpResult();

	
}
