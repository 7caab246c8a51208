/*
 * Produces JSON for corporate level authorities in two forms. One is a paged table of each level's
 * limits. The other is a checkbox tree of corporate rights, built by walking the rights
 * recursively, keeping only nodes that pass the product authority filter and ticking those the
 * level already holds.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.im.cluster.auth.ProductAuthorityManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.TreeNodeChecked;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * @description 企业级别权限json转换工厂
 */
public class CorpLevelAuthJsonFactory {

	/**
	 * 分页list方法异步json转换工厂
	 * @param pageResult
	 * @return
	 */
	public static String getListPageJson(PageResult pageResult) {
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		List<WytLevelAuthority> list = pageResult
				.getList();
		JSONArray data = new JSONArray();
		for (WytLevelAuthority levelAuthority : list) {
			JSONObject l = new JSONObject();
			// The category and level names come through the linked level, which must be present
			// together with its category.
			l.put("corpLevelId", levelAuthority.getLevelId());
			l.put("corpCate", levelAuthority.getWytCorpLevel()
					.getWytCorpCategory().getCategoryName());
			l.put("corpLevelName", levelAuthority.getWytCorpLevel()
					.getLevelName());
			l.put("maxDiskSize", levelAuthority.getMaxDiskSize());
			l.put("canCreateProject", levelAuthority.isCanCreateProject());
			l.put("maxSharingDiskSize", levelAuthority.getMaxSharingDiskSize());
			l.put("maxcorpHead", levelAuthority.getMaxcorpHead());
			l.put("maxBranch", levelAuthority.getMaxBranch());
			l.put("maxPlies", levelAuthority.getMaxPlies());
			l.put("distributeRoleLevel", levelAuthority.getDistributeRoleLevel());
			data.add(l);
		}
		o.put("data", data);
		return o.toString();
	}

	/**
	 * 将资源权限封装成json
	 * @param  corpRights    用户的权限过滤
	 * @param  corpLevelRights 用户级别的权限回显
	 */
	public static String getAllCorpMenu(List<WytCorpRight> corpRights,List<WytCorpRight> corpLevelRights) {
		TreeNodeChecked root = new TreeNodeChecked();
		 /*组装当前用户的权限*/
		List<String> corpRightAuthList = ProductAuthorityManager.getInstance().get().getCrights();
		boolean callow=ProductAuthorityManager.getInstance().get().isCallow();
		generate(corpRights,corpLevelRights, root,corpRightAuthList,callow);
		// Only the children are serialised, so the client receives an array of top-level nodes
		// with no wrapping root.
		String menuJsonString = JSONArray.fromObject(root.getChildren()).toString();
		return menuJsonString;
	}

	private static void generate(List<WytCorpRight> corpRights,List<WytCorpRight> corpLevelRights, TreeNodeChecked root,List<String> corpRightAuthList,boolean callow) {
		for (final WytCorpRight corpRight : corpRights) {
			boolean isChecked = false;
			/*回显，带入企业级别已有的权限*/
			if (corpLevelRights != null && corpLevelRights.size() > 0) {
				for (final WytCorpRight corpLevelRight : corpLevelRights) {
					if (corpLevelRight.getId().intValue() == corpRight.getId().intValue()) {
						isChecked = true;
						break;
					}
				}
			}
			boolean falg=false;
			/*过滤不必要的权限*/
			//判断corpRight的子节点的数量 如果大于0
			if (corpRight.getCorpRight().size() > 0) {
				//遍历子节点 判断子节点是否存在于当前用户拥有的权限集合中
				for (WytCorpRight c: corpRight.getCorpRight()) {
					if(corpRightAuthList!=null && corpRightAuthList.size()>0){
						//判断当前用户拥有权限类型：callow=true的时候则是拥有authList中所有权限，等于false的时候authlist中的权限无法访问
					    //如果callow为true并且包含当前权限 则当前节点显示，否则不显示
						if(callow==true && corpRightAuthList.contains(c.getCommandKey())){
							falg=true;
							break;
						}
						//如果callow为false并且包含当前权限 则当前节点隐藏，否则显示
						if(callow==false && !corpRightAuthList.contains(c.getCommandKey())){
							falg=true;
							break;
						}
					}
				}
			}else{
				  // A null or empty authority list lets nothing pass, so in that case the whole
				  // tree comes back empty.
				  if(corpRightAuthList!=null && corpRightAuthList.size()>0){
					  if(callow==true && corpRightAuthList.contains(corpRight.getCommandKey())){
							falg=true;
						}else if(callow==false && !corpRightAuthList.contains(corpRight.getCommandKey())){
							falg=true;
						}
				  }
			}
	       if(falg==true){
			TreeNodeChecked node = new TreeNodeChecked();
			node.setId(corpRight.getId()+"");
			node.setText(corpRight.getRname());
			node.setQtip(corpRight.getTooltip());
			node.setChecked(isChecked);
			node.setLeaf(corpRight.getCorpRight().size() > 0 ? false : true);// 判断corpRight下的子corpRight数量
			node.setCls(corpRight.getCorpRight().size() > 0 ? "folder" : "file");
			node.setIconCls(corpRight.getCorpRight().size() > 0 ? "" : "menuicon");
			root.getChildren().add(node);				
			// Children are visited only for folders that were kept, so a hidden folder drops its
			// whole subtree.
			if (!node.isLeaf()) {
				generate(corpRight.getCorpRight(),corpLevelRights, node,corpRightAuthList,callow);
			   }
			}
		}
	}
}
