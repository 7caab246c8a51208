/*
 * Builds JSON for the system role screens. getAllSysRoles lists a page of roles with formatted
 * creation times, validate always reports failure, and getSysMenus turns the current user's role
 * rights into a checked tree. generateTree walks that hierarchy recursively. It keeps a right only
 * when its own command key, or one of its children's keys, passes the product authority filter. It
 * ticks nodes whose id appears in the given role's rights.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.im.cluster.auth.ProductAuthorityManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.TreeNodeChecked;
import cn.com.midelia.wyt.model.po.sys.SysRight;
import cn.com.midelia.wyt.model.po.sys.SysRole;
import cn.com.midelia.wyt.model.po.sys.SysUser;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SysRoleJsonFactory {
	public static String getAllSysRoles(PageResult pageResult) {
		@SuppressWarnings("unchecked")
		List<SysRole> list = (List<SysRole>) pageResult.getList();
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		JSONArray data = new JSONArray();
		// SimpleDateFormat keeps mutable state, so one is created per call outside the loop rather
		// than shared.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (SysRole role : list) {
			JSONObject u = new JSONObject();
			u.put("ID", role.getId());
			u.put("roleName", role.getName());
			u.put("rank", role.getRank());
			u.put("createTime", sdf.format(role.getCreateTime()));
			u.put("isEnable", role.isEnable());
			u.put("descn", role.getDescn());
			data.add(u);
		}
		o.put("data", data);
		return o.toString();
	}

	public static String validate() {
		JSONObject o = new JSONObject();
		o.put("success", false);
		return o.toString();
	}

	public static String getSysMenus(SysUser user, List<SysRight> roleRight) {
		TreeNodeChecked node = new TreeNodeChecked();
		List<String> rightList=ProductAuthorityManager.getInstance().get().getSrights();
		boolean sallow=ProductAuthorityManager.getInstance().get().isSallow();
		generateTree(user.getRole().getRights(),roleRight,node,rightList,sallow);
		// Only the root's children are serialized, so the root node itself never reaches the
		// client.
		String menus = JSONArray.fromObject(node.getChildren()).toString();
		return menus;

	}

	/**
	 * When sallow is true, rightList holds keys to allow; when false, it holds keys to deny. When
	 * rightList is null or empty no right passes, so the tree comes out empty.
	 */
	private static void generateTree(List<SysRight> userRight, List<SysRight> roleRight, TreeNodeChecked node, List<String> rightList,boolean sallow) {
		for (SysRight right : userRight) {
			boolean isChecked = false;
			// A null or empty roleRight leaves every node unchecked.
			if (roleRight != null && roleRight.size() > 0) {
				for (SysRight rr : roleRight) {
					if (right.getId().equals(rr.getId())) {
						isChecked = true;
					}
				}
			}
			boolean falg=false;
			// A parent is kept when any child passes. With sallow true and rightList ["a"], a
			// parent with children "a" and "b" is kept, and the recursion then keeps only child
			// "a". The parent's own command key is not tested.
			if (right.getRights().size() > 0) {
				for (SysRight childSysRight : right.getRights()) {
					if(rightList!=null&& rightList.size()>0){
						if(sallow&& rightList.contains(childSysRight.getCommandKey())){
							falg=true;
							break;
						}else if(!sallow && !rightList.contains(childSysRight.getCommandKey())){
							falg=true;
							break;
						}
					}
				}
			} else {
				if(rightList!=null&& rightList.size()>0){
					if(sallow && rightList.contains(right.getCommandKey())){
						falg=true;
					}else if(!sallow  && !rightList.contains(right.getCommandKey())){
						falg=true;
					}
				}
			}
			if (falg) {
				TreeNodeChecked cnode = new TreeNodeChecked();
				cnode.setId(right.getId().toString());
				cnode.setText(right.getRname());
				cnode.setChecked(isChecked);
				// A node is a leaf exactly when its right has no children; only non-leaves recurse
				// below.
				cnode.setLeaf(right.getRights().size() > 0 ? false : true);
				cnode.setQtip(right.getTooltip());
				node.getChildren().add(cnode);
				if (!cnode.isLeaf()) {
					generateTree(right.getRights(), roleRight, cnode,rightList,sallow);
				}
			}
		}
	}
}
