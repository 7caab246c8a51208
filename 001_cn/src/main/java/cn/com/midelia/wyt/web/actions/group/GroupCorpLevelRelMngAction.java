/*
 * Manages relations between group levels and corp levels through JSON endpoints for listing,
 * paging, adding, modifying and deleting, all delegated to the injected relation service. Add and
 * modify use the groupCorpLevelRelation property bound from the request, and delete takes ids from
 * the JSON body. Each list endpoint sends its result through the same JSON factory.
 */
package cn.com.midelia.wyt.web.actions.group;

import cn.com.midelia.wyt.model.group.biz.IWytGroupCorpLevelRelBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupCorpLevelRelation;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.GroupCorpLevelRelJsonFactory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class GroupCorpLevelRelMngAction extends CorpBaseAction {

	private static final long  serialVersionUID  = 5899739064635182449L;
	@Resource
	private IWytGroupCorpLevelRelBiz	wytGroupCorpLevelRelBiz;
	private WytGroupCorpLevelRelation	groupCorpLevelRelation;

	public String getAll() throws Exception {
		List<WytGroupCorpLevelRelation> list = wytGroupCorpLevelRelBiz.getAll();
		return this.sendJson(GroupCorpLevelRelJsonFactory.getrelJsonString(list));
	}
	

	public String getGroupCorpLevelByCorpLevelId() throws Exception {
		WytUser user = this.getCurrentUser();
		List<WytGroupCorpLevelRelation> list  =new ArrayList<WytGroupCorpLevelRelation>();
		// Non-corp users get the empty list, which still goes through the factory, so they receive
		// an empty result rather than an error. Corp users are resolved through corp user info,
		// corp info and level to a level id.
		if(user.isCorpUser()){
		Integer corpLevelId = user.getCorpUserInfo().getWytCorpInfo().getLevel().getId();
		list = wytGroupCorpLevelRelBiz.getGroupCorpLevelByCorpLevel(corpLevelId);
		}
		return this.sendJson(GroupCorpLevelRelJsonFactory.getrelJsonString(list));
	}

	public String listPage() throws Exception {
		// The page object inherited from the base class is filled with the request's start and
		// limit first, so the service knows which slice to load into it.
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize(this.getLimit());

		wytGroupCorpLevelRelBiz.listPage(this.getPageResult());
		return sendJson(GroupCorpLevelRelJsonFactory.getrelJsonString(this.getPageResult()));
	}

	public String doDel() throws Exception {
		// Ids come as one comma-separated string, for example "3,7" becomes ["3","7"], and are
		// passed to the service unparsed.
		String[] ids = this.getJson().split(",");
		wytGroupCorpLevelRelBiz.delCorpCreateQual(ids);
		return sendSuccess();
	}

	public String doAdd() throws Exception {
		wytGroupCorpLevelRelBiz.addCorpCreateQual(groupCorpLevelRelation);
		return sendSuccess();
	}

	public String doModify() throws Exception {
		wytGroupCorpLevelRelBiz.modifyCorpCreateQual(groupCorpLevelRelation);
		return sendSuccess();
	}

	public WytGroupCorpLevelRelation getGroupCorpLevelRelation() {
		return groupCorpLevelRelation;
	}

	public void setGroupCorpLevelRelation(WytGroupCorpLevelRelation groupCorpLevelRelation) {
		this.groupCorpLevelRelation = groupCorpLevelRelation;
	}

}
