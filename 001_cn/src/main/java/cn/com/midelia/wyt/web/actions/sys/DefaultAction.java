/*
 * Builds the system-admin menu tree for the logged-in user and stores it in the session. The
 * user's role rights are walked recursively into TreeNode children and filtered by the product
 * authority list. That list acts as an allow list when sallow is set and as a deny list otherwise.
 * Each shown right's comma-separated resource keys are gathered into a map, and both the map and
 * the menu JSON are saved to the session after the whole tree is built. A call returns sysMenus()
 * directly whenever it is not blank.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.im.cluster.auth.ProductAuthorityManager;
import cn.com.midelia.util.TreeNode;
import cn.com.midelia.wyt.model.po.sys.SysRight;
import cn.com.midelia.wyt.model.po.sys.SysUser;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("cn.com.midelia.wyt.web.action.sys.DefaultAction")
public class DefaultAction extends SysBaseAction {

	private static final long serialVersionUID = -1943507798369675882L;

	public String toIndex() {
		return "success";
	}

	@SuppressWarnings("unchecked")
	public String doGetSysMenus() throws Exception {
		// This short-circuits: when sysMenus() has content, no tree is built and the session is
		// not written.
		if (StringUtils.isNotBlank(sysMenus()))
			return this.sendJson(sysMenus());
		SysUser user = (SysUser) currentUser();
		TreeNode node = new TreeNode();
		Map<String,Boolean> rights = new Hashtable<String,Boolean>();
		List<String> rightList = null;
		// When no product authority is set, rightList stays null and sallow is false.
		if(ProductAuthorityManager.getInstance().get()!=null){
			rightList=ProductAuthorityManager.getInstance().get().getSrights();
		}
		boolean sallow = ProductAuthorityManager.getInstance().get() != null
				&& ProductAuthorityManager.getInstance().get().isSallow();
		generateTree(user.getRole().getRights(), node, rights,rightList,sallow);
		String menus = JSONArray.fromObject(node.getChildren()).toString();
		// Both attributes are written only after generateTree finishes, so the stored rights cover
		// every shown node.
		ServletActionContext.getRequest().getSession().setAttribute("current_sys_user_rights", rights);
		ServletActionContext.getRequest().getSession().setAttribute("current_sys_menus", menus);
		return this.sendJson(menus);
	}
	
	/**
	 * A right with children is shown if at least one child passes the filter; a right without
	 * children is shown if it passes itself. A null or empty rightList lets nothing pass, so the
	 * menu is "[]". For example, with sallow true, list ["a"] and a parent with children a and b,
	 * the parent is shown and the recursion then shows only a.
	 */
	private void generateTree(List<SysRight> rights, TreeNode node, Map<String,Boolean> rgts, List<String> rightList, boolean sallow) {
		for(SysRight right : rights) {
			boolean falg = false;
			if(right.getRights().size() > 0){
				for(SysRight childSysRight : right.getRights()){
					if(rightList!=null && rightList.size()>0){
						if(sallow && rightList.contains(childSysRight.getCommandKey())){
							falg=true;
							break;
						}else if(!sallow && !rightList.contains(childSysRight.getCommandKey())){
							falg=true;
							break;
						}
					}
				}
			}else{
				if(rightList!=null && rightList.size()>0){
					if(sallow && rightList.contains(right.getCommandKey())){
						falg=true;
					}else if(!sallow && !rightList.contains(right.getCommandKey())){
						falg=true;
					}
				}
			}
			if(!falg)
				continue;
			TreeNode cnode = new TreeNode();
			cnode.setId(right.getCommandKey());
			cnode.setText(right.getRname());
			cnode.setJsPath(right.getJsPath());
			// A node is a leaf when its right has no children; only non-leaf nodes are recursed
			// into.
			cnode.setLeaf(right.getRights().size() <= 0);
			cnode.setQtip(right.getTooltip());
			if (StringUtils.isNotBlank(right.getRes())) {
				for(String rs : right.getRes().split(",")){
					// Keys come from splitting the resource string, so "r1,r2" adds r1 and r2.
					// Every value is true, and a key that is already present is left as it is.
					if(!rgts.containsKey(rs)){
						rgts.put(rs,true);
					}
				}
			}
			
			// The child is attached before the recursion, which then fills cnode's own children in
			// place.
			node.getChildren().add(cnode);
			
			if (!cnode.isLeaf()) {
				generateTree(right.getRights(), cnode, rgts,rightList,sallow);
			}
		}
	}
}
