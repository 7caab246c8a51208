/*
 * Handles the platform administrator's management of the authority records attached to merchant
 * levels. It offers a paged list, batch delete, add and modify. On add and modify, the authority
 * is saved first and the level's rights are then written from the raw json parameter.
 * getAllCorpMenu returns every right together with those the chosen level already holds, for the
 * client to compare. Paging uses the PageResult supplied by SysBaseAction.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.wyt.model.corp.biz.IWytCorpLevelBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpRightBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytLevelAuthorityBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpLevel;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.web.actions.jsonfactory.CorpLevelAuthJsonFactory;
import cn.com.midelia.wyt.web.actions.sys.SysBaseAction;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpLevelAuthMngAction extends SysBaseAction {

	/**
	 * <p>平台管理员后台某商家等级权限角色管理Action</p>
	 */
	private static final long serialVersionUID = 7218959913488935238L;

	@Resource
	private IWytLevelAuthorityBiz wytLevelAuthorityBiz;

	@Resource
	private IWytCorpLevelBiz wytCorpLevelBiz;

	@Resource
	private IWytCorpRightBiz wytCorpRightBiz;

	private WytLevelAuthority levelAuthority;
	private WytCorpLevel corpLevel;
	
	/**
	 * 带分页查询所有某商家等级权限
	 * @return
	 * @throws Exception
	 */
	public String listPage() throws  Exception {
		// Paging values go on the inherited PageResult before listPage fills it. The JSON factory
		// then reads that same object.
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize(this.getLimit());
		wytLevelAuthorityBiz.listPage(this.getPageResult());
		return this.sendJson(CorpLevelAuthJsonFactory.getListPageJson(this.getPageResult()));		
	}

	/**
	 * 删除(批量)某商家等级权限
	 * @return
	 * @throws Exception
	 */
	public String doDel() throws Exception {
		// Ids are passed on as strings. Nothing here parses or checks them, and the business layer
		// receives them as split.
		String[] ids = this.getJson().split(",");
		wytLevelAuthorityBiz.delLevelAuth(ids);
		return this.sendSuccess();
	}

	/**
	 * 修改某商家等级权限
	 * @return
	 * @throws Exception
	 */
	public String doModify() throws Exception {
		// The authority is saved before its rights. The rights are keyed by the levelId of the
		// bound authority and read from the raw json string, so levelAuthority must be bound.
		this.wytLevelAuthorityBiz.modifyLevelAuth(levelAuthority);
		this.wytLevelAuthorityBiz.modifyCorpLevelRight(this.getLevelAuthority()
				.getLevelId(), this.getJson());
		return this.sendSuccess();
	}

	/**
	 * 添加某商家等级权限
	 * @return
	 * @throws Exception
	 */
	public String doAdd() throws Exception {
		this.wytLevelAuthorityBiz.addLevelAuth(levelAuthority);
		// An empty json string means no rights were chosen, and the rights step is skipped. Only
		// the authority is saved.
		if(!"".equals(this.getJson()))
			this.wytLevelAuthorityBiz.addCorpLevelRight(this
					.getLevelAuthority().getLevelId(), this.getJson());
		return this.sendSuccess();
	}
	/**
	 * 获取所有权限集合及该等级已有的权限
	 * @return
	 * @throws Exception
	 */
	public String getAllCorpMenu() throws Exception {
		List<WytCorpRight> corpRightList = wytCorpRightBiz.getAllRights();
		// This local variable shadows the field. getCorpLevel() must be bound with an id, or this
		// line throws.
		WytCorpLevel corpLevel=wytCorpLevelBiz.get(this.getCorpLevel().getId());
		List<WytCorpRight> corpLevelRights = new ArrayList<WytCorpRight>();
		// When no level is found, the factory gets an empty list instead of null, together with
		// all rights.
		if(corpLevel!=null)
			corpLevelRights=corpLevel.getCorpRightList();
		return this.sendJson(CorpLevelAuthJsonFactory.getAllCorpMenu(corpRightList,corpLevelRights));
	}

	public WytLevelAuthority getLevelAuthority() {
		return levelAuthority;
	}

	public void setLevelAuthority(WytLevelAuthority levelAuthority) {
		this.levelAuthority = levelAuthority;
	}

	public WytCorpLevel getCorpLevel() {
		return corpLevel;
	}

	public void setCorpLevel(WytCorpLevel corpLevel) {
		this.corpLevel = corpLevel;
	}
}
