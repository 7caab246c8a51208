/*
 * Lists the group levels the current user may use to create groups, for a category chosen by the
 * request. It starts from the user's own role-level relations. For a corp user it merges in the
 * group levels granted to the corp's level. When a level appears in both, the create counts are
 * summed and so are the join counts; corp-only levels are appended. getcate only delegates to the
 * parent's getAll.
 */
package cn.com.midelia.wyt.web.actions.android.group;

import cn.com.midelia.wyt.model.group.biz.IWytGroupCorpLevelRelBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupRoleLevelRelBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupCorpLevelRelation;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelation;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelationId;
import cn.com.midelia.wyt.web.actions.group.GroupRoleLevelRelMngAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.GroupRoleLevelRelJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class AndroidGroupRoleLevelRelMngAction extends GroupRoleLevelRelMngAction{
	private static final long serialVersionUID = 1L;
	@Resource
	private IWytGroupRoleLevelRelBiz groupRoleLevelRelBiz;
	@Resource
	private IWytGroupCorpLevelRelBiz wytGroupCorpLevelRelBiz;

	/**
	 * Category id bound from the request; as a primitive int it is 0 when the request omits it.
	 */
	private int cate;
		
	public int getCate() {
		return cate;
	}

	public void setCate(int cate) {
		this.cate = cate;
	}

	public String getcate() throws Exception {
		return getAll();
	}

	
	public String getGroupLevelByCateId() throws Exception {
		
		Integer cateId = cate;
		Integer userId = getCurrentUser().getId();
		List<WytGroupRoleLevelRelation> list = groupRoleLevelRelBiz.getCreateGroupLevel(userId, cateId);
		
		//corpUser可以使用团队的群等级资源
		if (currentUser().isCorpUser()) {
			Integer corpLevelId = currentUser().getCorpUserInfo().getWytCorpInfo().getLevel().getId();
			List<WytGroupCorpLevelRelation> gclist = wytGroupCorpLevelRelBiz.getGroupCorpLevelByCorpLevel(corpLevelId);
			for (WytGroupCorpLevelRelation gcl : gclist) {
				// Built ahead of the search and appended only when no relation for the same group
				// level is already in the list; the second part of its id is null.
				WytGroupRoleLevelRelation wytGroupRoleLevelRelation = new WytGroupRoleLevelRelation();
				wytGroupRoleLevelRelation.setCcount(gcl.getCcount());
				wytGroupRoleLevelRelation.setJcount(gcl.getJcount());
				wytGroupRoleLevelRelation.setId(new WytGroupRoleLevelRelationId(gcl.getId().getWytGroupsLevel(), null));
				
				//查看list中是否包含
				boolean exists = false ;
				out:for(int i=0;i<list.size();i++){
					WytGroupRoleLevelRelation wgclr = list.get(i);
					// Levels are matched by group level id, so own ccount 2 plus corp ccount 3
					// yields 5 on the existing entry.
					if(wgclr.getId().getWytGroupsLevel().getId().equals(gcl.getId().getWytGroupsLevel().getId())){
						//list中已经存在 , 将creategroupcount和joingroupcount 相加.
						wgclr.setCcount(wgclr.getCcount() + gcl.getCcount());
						wgclr.setJcount(wgclr.getJcount() + gcl.getJcount());
						exists = true ;
						break out ;
					}
				}
				
				if(!exists){
					list.add(wytGroupRoleLevelRelation);
				}
				
			}
			
			
		}

		
		String groupLevel = sendJson(GroupRoleLevelRelJsonFactory.getCreateGroupLevelJson(list));

		return groupLevel;
	}
}
