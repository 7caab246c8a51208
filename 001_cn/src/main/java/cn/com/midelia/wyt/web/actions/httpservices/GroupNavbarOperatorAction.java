/*
 * Manages virtual group navbars and their contents over HTTP through IGroupNavbarOperator. It
 * covers creating, renaming, deleting and sorting navbars; adding, removing and sorting their
 * groups and hot creators; auto-filling them; paged listing; member counts; and users' group
 * favourites. Most handlers forward the raw JSON body from getJsonString and return sendJson's
 * result for the service's reply. addHotGroupToNavbar and autoAddHotTalkGroup read the navbarId
 * field instead. autoAddHotGroupCreator and getAutoHotGroupCreator pass nothing, so those two act
 * without any request input.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.wyt.cxf.service.IGroupNavbarOperator;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class GroupNavbarOperatorAction extends HttpBaseAction {
	
	private static final long serialVersionUID = -5830893075794127803L;
	@Resource
	private IGroupNavbarOperator groupNavbarOperatorService;
	private Integer parent;
	/**
	 * navbarId is the only request value read outside the JSON body, by addHotGroupToNavbar and
	 * autoAddHotTalkGroup; it stays null if it is not bound.
	 */
	private Integer navbarId;
	
	public Integer getNavbarId() {
		return navbarId;
	}
	public void setNavbarId(Integer navbarId) {
		this.navbarId = navbarId;
	}

	public Integer getParent() {
		return parent;
	}
	public void setParent(Integer parent) {
		this.parent = parent;
	}

	/**
	 * 添加一个Navbar
	 */
	public String addGroupNavbar(){
		return sendJson(groupNavbarOperatorService.addGroupNavbar(getJsonString()));
	}
	/**
	 * 删除一个Navbar
	 */
	public String delGroupNavbar(){
		return sendJson(groupNavbarOperatorService.delGroupNavbar(getJsonString()));
	}
	
	/**
	 * 虚拟群组排序操作
	 */
	public String groupNavbarSort(){
		return sendJson(groupNavbarOperatorService.groupNavbarSort(getJsonString()));
	}
	
	
	/**
	 * 得到所有虚拟群组,分页返回
	 */
	public String getGroupNavbarReturnPage(){
		// Paging for this list travels in the JSON body; the action has no page fields.
		return sendJson(groupNavbarOperatorService.getGroupNavbarReturnPage(getJsonString()));
	}
	
	/**
	 * 添加一个群到虚拟群组
	 */
	public String addGroupToNavbar(){
		return sendJson(groupNavbarOperatorService.addGroupToNavbar(getJsonString()));
	}
	
	/**
	 * 删除一个群从栏目中
	 */
	public String delGroupNavbarRelations(){
		return sendJson(groupNavbarOperatorService.delGroupNavbarRelations(getJsonString()));
	}
	
	/**
	 * 虚拟群组关系排序操作
	 */
	public String GroupNavbarRelationsSort(){
		return sendJson(groupNavbarOperatorService.GroupNavbarRelationsSort(getJsonString()));
	}

	/**
	 * 得到所有虚拟群组关系,分页返回
	 */
	public String getGroupNavbarRelationsReturnPage(){
		return sendJson(groupNavbarOperatorService.getGroupNavbarRelationsReturnPage(getJsonString()));
	}

	/**
	 * 更新用户栏目群组的当前人数
	 */
	public String updateGroupCurrentSize(){
		return sendJson(groupNavbarOperatorService.updateGroupCurrentSize(getJsonString()));
	}
	
	/**
	 * 从群组中添加热门群
	 */
	public String addHotGroupToNavbar(){
		
		// The navbar id comes from the bound field, so navbarId must be set; the JSON body is not
		// read here.
		return sendJson(groupNavbarOperatorService.addHotGroupToNavbar(navbarId));
	}
	
	/**
	 * 得到虚拟群组创建者
	 */
	public String getGroupCreator(){
		return sendJson(groupNavbarOperatorService.getGroupCreator(getJsonString()));
	}
	
	/**
	 * 得到虚拟群组热门群创建者
	 */
	public String getHotGroupCreator(){
		return sendJson(groupNavbarOperatorService.getHotGroupCreator(getJsonString()));
	}

	/**
	 * 添加一个热门用户到群组中
	 */
	public String addGroupHotCreator(){
		return sendJson(groupNavbarOperatorService.addGroupHotCreator(getJsonString()));
	}
	
	/**
	 * 删除热门用户从栏目中
	 */
	public String delGroupHotCreator(){
		return sendJson(groupNavbarOperatorService.delGroupHotCreator(getJsonString()));
	}
	
	/**
	 * 热门创建者排序操作
	 */
	public String groupHotCreatorSort(){
		return sendJson(groupNavbarOperatorService.groupHotCreatorSort(getJsonString()));
	}
	
	/**
	 * 修改虚拟群组名字
	 */
	public String modifNavbarName(){
		return sendJson(groupNavbarOperatorService.modifNavbarName(getJsonString()));
	}
	
	/**
	 * 自动添加群创建者
	 */
	public String autoAddHotGroupCreator(){
		// This takes no argument, so which creators get added is left entirely to the service.
		return sendJson(groupNavbarOperatorService.autoAddHotGroupCreator());
	}
	
	/**
	 * 自动添加热门群
	 */
	public String autoAddHotTalkGroup(){
		// Same input as addHotGroupToNavbar: only navbarId reaches the service, not the JSON body.
		return sendJson(groupNavbarOperatorService.autoAddHotTalkGroup(navbarId));
	}

	/**
	 * 根据虚拟群ID得到虚拟群
	 */
	public String getGroupNavbarById(){
		return sendJson(groupNavbarOperatorService.getGroupNavbarById(getJsonString()));
	}
    
	/**
	 * 更新栏目的当前人数
	 */
	public String updateNavbarCurrentSize(){
		return sendJson(groupNavbarOperatorService.updateNavbarCurrentSize(getJsonString()));
	}
	
	/**
	 * 得到群当前人数总和
	 */
	public String getGroupCurrentSizeSum(){
		return sendJson(groupNavbarOperatorService.getGroupCurrentSizeSum(getJsonString()));
	}
	
	/**
	 * 应该被自动添加的群
	 */
	public String getAutoGroup(){
		return sendJson(groupNavbarOperatorService.getAutoGroup(getJsonString()));
	}
	
	/**
	 * 得到应该被自动添加的热门群创建者
	 */
	public String getAutoHotGroupCreator(){
		// Like autoAddHotGroupCreator, no request value reaches the service.
		return sendJson(groupNavbarOperatorService.getAutoHotGroupCreator());
	}
	
	/**
	 * 得到应该被自动添加的热门群
	 */
	public String getAutoHotTalkGroup(){
		return sendJson(groupNavbarOperatorService.getAutoHotTalkGroup(getJsonString()));
	}

	/**
	 * 用户收藏群组列表
	 */
	public String groupCollectList(){
		return sendJson(groupNavbarOperatorService.groupCollectList(getJsonString()));
	}

	
	/**
	 * 收藏群组
	 */
	public String collectGroup(){
		return sendJson(groupNavbarOperatorService.collectGroup(getJsonString()));
	}
	
	/**
	 * 取消收藏群组
	 */
	public String cancelCollectGroup(){
		return sendJson(groupNavbarOperatorService.cancelCollectGroup(getJsonString()));
	}
}
