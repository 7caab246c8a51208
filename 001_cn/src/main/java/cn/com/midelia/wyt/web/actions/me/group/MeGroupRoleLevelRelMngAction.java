/*
 * Builds choice lists for group creation: the distinct categories found in all role-level
 * relations, and the group levels the current user may create in one category. getAll reads the
 * "childId" request parameter and fills listcat. getCreateGroupLevelByCateId takes the category
 * bound in wytGroupsCategory, gets the user's role-based relations, merges in corporate-level
 * relations for corporate users, and fills listlevel. Both lists start empty per action instance
 * and are only appended to.
 */
package cn.com.midelia.wyt.web.actions.me.group;

import cn.com.midelia.wyt.model.group.biz.IWytGroupCorpLevelRelBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupRoleLevelRelBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupCorpLevelRelation;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelation;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelationId;
import cn.com.midelia.wyt.model.po.std.WytGroupsCategory;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class MeGroupRoleLevelRelMngAction extends CorpBaseAction {

	private static final long serialVersionUID = 1L;
	@Resource
	private IWytGroupRoleLevelRelBiz groupRoleLevelRelBiz;

	@Resource
	private IWytGroupCorpLevelRelBiz wytGroupCorpLevelRelBiz;

	private WytGroupsCategory wytGroupsCategory;

	private WytGroupsLevel wytGroupsLevel;

	public WytGroupsLevel getWytGroupsLevel() {
		return wytGroupsLevel;
	}

	public void setWytGroupsLevel(WytGroupsLevel wytGroupsLevel) {
		this.wytGroupsLevel = wytGroupsLevel;
	}

	List<WytGroupsLevel> listlevel = new ArrayList<WytGroupsLevel>();

	public List<WytGroupsLevel> getListlevel() {
		return listlevel;
	}

	public void setListlevel(List<WytGroupsLevel> listlevel) {
		this.listlevel = listlevel;
	}

	List<WytGroupsCategory> listcat = new ArrayList<WytGroupsCategory>();
	/**
	 * getAll overwrites this from the raw "childId" request parameter, whatever was bound before.
	 */
	private String childTypeId;

	/**
	 * @return the listcat
	 */
	public List<WytGroupsCategory> getListcat() {
		return listcat;
	}

	/**
	 * @param listcat
	 *            the listcat to set
	 */
	public void setListcat(List<WytGroupsCategory> listcat) {
		this.listcat = listcat;
	}

	public WytGroupsCategory getWytGroupsCategory() {
		return wytGroupsCategory;
	}

	public void setWytGroupsCategory(WytGroupsCategory wytGroupsCategory) {
		this.wytGroupsCategory = wytGroupsCategory;
	}

	/**
	 * @return the childTypeId
	 */
	public String getChildTypeId() {
		return childTypeId;
	}

	/**
	 * @param childTypeId
	 *            the childTypeId to set
	 */
	public void setChildTypeId(String childTypeId) {
		this.childTypeId = childTypeId;
	}

	public String getAll() throws Exception {
		HttpServletRequest request = ServletActionContext.getRequest();
		childTypeId = request.getParameter("childId");
		// Without the parameter nothing is loaded and the "prompt" view is shown.
		if (childTypeId == null) {
			return "prompt";
		}
		List<WytGroupRoleLevelRelation> list = this.groupRoleLevelRelBiz
				.getAllList();
		for (int i = 0; i < list.size(); i++) {

			// Shadows the bound field; only listcat receives this category.
			WytGroupsCategory wytGroupsCategory = list.get(i).getId()
					.getWytGroupsLevel().getWytGroupsCategory();
			// collect each category only once, by name
			if (i != 0) {
				boolean cate = false;
				// Compares against every earlier relation, not just the collected ones; for
				// category names A, B, A the list becomes A, B.
				for (int j = 0; j < i; j++) {
					if (wytGroupsCategory.getCateName().equals(
							list.get(j).getId().getWytGroupsLevel()
									.getWytGroupsCategory().getCateName())) {
						cate = true;
						break;
					}
				}
				if (!cate) {
					listcat.add(wytGroupsCategory);
				}
			} else {

				listcat.add(wytGroupsCategory);

			}
		}
		return "grouplevel";
	}

	/**
	 * 根据大分类的id查询下级分类
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getCreateGroupLevelByCateId() throws Exception {
		// Any exception, including a NullPointerException when no category was bound, yields
		// "prompt" instead of a partial list.
		try {
			Integer cateId = this.wytGroupsCategory.getId();
			Integer userId = this.getCurrentUser().getId();
			List<WytGroupRoleLevelRelation> list = this.groupRoleLevelRelBiz
					.getCreateGroupLevel(userId, cateId);
			// Corporate users also get the levels granted to their company's level, merged into
			// the role-based list.
			if (this.currentUser().isCorpUser()) {
				Integer corpLevelId = this.currentUser().getCorpUserInfo().getWytCorpInfo().getLevel().getId();
				List<WytGroupCorpLevelRelation> gclist=wytGroupCorpLevelRelBiz.getGroupCorpLevelByCorpLevel(corpLevelId);
				// A corporate relation whose level id is already in list adds its counts to that
				// entry; otherwise it is appended as a new relation whose second id part is null.
				// For an entry with Ccount 2 and Jcount 1 and a matching corporate relation with 3
				// and 0, the entry becomes 5 and 1.
				for(WytGroupCorpLevelRelation gcl:gclist){
					WytGroupRoleLevelRelation wytGroupRoleLevelRelation = new WytGroupRoleLevelRelation();
					wytGroupRoleLevelRelation.setCcount(gcl.getCcount());
					wytGroupRoleLevelRelation.setJcount(gcl.getJcount());
					wytGroupRoleLevelRelation.setId(new WytGroupRoleLevelRelationId(gcl.getId().getWytGroupsLevel(),null));
					boolean exists=false;
					for(int i=0;i<list.size();i++){
						WytGroupRoleLevelRelation wgclr=list.get(i);
						if(wgclr.getId().getWytGroupsLevel().getId().equals(gcl.getId().getWytGroupsLevel().getId())){
							wgclr.setCcount(wgclr.getCcount()+gcl.getCcount());
							wgclr.setJcount(wgclr.getJcount()+gcl.getJcount());
							exists=true;
							break;
						}
					}
					if(!exists){
						list.add(wytGroupRoleLevelRelation);
					}
				}
			}


			// listlevel takes each relation's level in list order, role-based entries first, then
			// appended corporate ones.
			for (int i = 0; i < list.size(); i++) {
				WytGroupsLevel wytGroupsLevel2 = list.get(i).getId()
						.getWytGroupsLevel();
				listlevel.add(wytGroupsLevel2);
			}
			return "groupchildlevel";

		} catch (Exception e) {
			return "prompt";
		}
	}

	public String groupInfo() {
		return "groupinfo";
	}

}
