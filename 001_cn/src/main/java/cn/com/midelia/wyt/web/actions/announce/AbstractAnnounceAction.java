/*
 * Defines the contract shared by announcement controllers: each subclass supplies the announcement
 * being edited, the business service behind it, and its own send operation.
 */
package cn.com.midelia.wyt.web.actions.announce;

import cn.com.midelia.wyt.model.announce.biz.IAnnounceBiz;
import cn.com.midelia.wyt.model.po.base.Announcement;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

/**
 * 公告管理
 * <p>Title: AbstractAnnounceAction.java</p>
 */
public abstract class AbstractAnnounceAction extends CorpBaseAction {

	public abstract Announcement currentAnnounce();

	protected abstract IAnnounceBiz getAnnounceBiz();

	public abstract String doSend() throws Exception;
	

}
