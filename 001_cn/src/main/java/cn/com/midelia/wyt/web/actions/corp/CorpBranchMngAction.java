/*
 * Serves the branch tree of the logged-in corporation as JSON. Request parameters are bound into
 * wytCorpBranchs, wytCorpBranchsInfo, branchIds and action; one action method then reads them,
 * calls the branch, user and info services, and replies through sendJson or sendSuccess.
 * generateBranchNode builds every branch node, using getBranchName and getNodeIconCls for its
 * tooltip and icon, while getTreeMenusJson builds user nodes inline. The three Toplimit checks
 * compare current branch counts and depth with limits loaded from the corporation's level, and
 * each answers with a status word.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.util.Server;
import cn.com.midelia.util.TreeNode;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsInfoBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.enumtype.BranchType;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.jsonfactory.WytCorpBranchJsonFactory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpBranchMngAction extends CorpBaseAction {

	private static final long serialVersionUID = -3771115006531692643L;

	@Resource
	private IWytCorpBranchsBiz wytCorpBranchsBiz;

	@Resource
	IWytCorpUserBiz wytCorpUserBiz;
	
	// 机构对象
	private WytCorpBranchs wytCorpBranchs;
	
	private WytCorpBranchsInfo wytCorpBranchsInfo;

	@Resource
	IWytCorpBranchsInfoBiz wytCorpBranchsInfoBiz;
	private String branchIds;

	@Resource
	private IWytUserBiz wytUserBiz;

	public String getBranchIds() {
		return branchIds;
	}

	public void setBranchIds(String branchIds) {
		this.branchIds = branchIds;
	}

	String siblingId;

	public String getSiblingId() {
		return siblingId;
	}

	public void setSiblingId(String siblingId) {
		this.siblingId = siblingId;
	}

	/**
	 * Loads the info record by the bound id and writes it as JSON. The wytCorpBranchs property is
	 * excluded, so only the record's own fields are serialised.
	 */
	public String showDetails() throws Exception {
		WytCorpBranchsInfo wcbi = wytCorpBranchsInfoBiz.get(getWytCorpBranchsInfo()
				.getId());

		JsonConfig jsonConfig = new JsonConfig();
		jsonConfig.setExcludes(new String[] { "wytCorpBranchs" });
		return sendJson(JSONObject.fromObject(wcbi, jsonConfig).toString());
	}

	/**
	 * 移动机构到类别的第一个位置
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doArrowTop() throws Exception {
		wytCorpBranchsBiz.saveArrowTop(getWytCorpBranchs().getId());
		return sendSuccess();
	}

	/**
	 * 上调一个位置
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doArrowUp() throws Exception {
		// Both the bound id and tbid go to the service, so the request must post both.
		wytCorpBranchsBiz.saveArrowUp(getWytCorpBranchs().getId(), getWytCorpBranchs()
				.getTbid());
		return sendSuccess();
	}

	/**
	 * 下调一个位置
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doArrowDown() throws Exception {
		// Like doArrowUp, this needs both the bound id and tbid.
		wytCorpBranchsBiz.saveArrowDown(getWytCorpBranchs().getId(),
				getWytCorpBranchs().getTbid());
		return sendSuccess();
	}

	/**
	 * 移动机构到类别的最后一个位置
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doArrowBottom() throws Exception {
		wytCorpBranchsBiz.saveArrowBottom(getWytCorpBranchs().getId());
		return sendSuccess();
	}

	/**
	 * 根据机构ID删除该树节点
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doDelBranchs() throws Exception {
		wytCorpBranchsBiz.deleteBranchs(getWytCorpBranchs().getId());
		return sendSuccess();
	}

	/**
	 * 获取该节点的路径
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getBranchPath() throws Exception {
		// Ancestors are looked up from the parent id, so the bound branch must carry both parentId
		// and id.
		List<WytCorpBranchs> branchs = wytCorpBranchsBiz.getBranchPath(getWytCorpBranchs()
				.getParentId());
		List<TreeNode> nodes = new ArrayList<TreeNode>();
		// A root node with id "0" and the corporation name always heads the path. It is marked
		// leaf only when the service returns null.
		TreeNode treeNode = new TreeNode();
		treeNode.setId("0");
		treeNode.setText(Server.currentLoginUserInCorp().getCorpName());
		treeNode.setIconCls("root-folder");
		treeNode.setLeaf(branchs == null);
		nodes.add(treeNode);
		if (branchs != null) {
			// Ancestors are added in the reverse of the order the service returns them, and the
			// branch itself, reloaded by id, goes last. For example, a returned list [B, A] yields
			// root, A, B, current.
			for (int i = branchs.size() - 1; i >= 0; i--) {
				WytCorpBranchs branch = branchs.get(i);
				nodes.add(generateBranchNode(branch));
			}
		}
		nodes.add(generateBranchNode(wytCorpBranchsBiz.get(getWytCorpBranchs().getId())));

		return sendJson(JSONArray.fromObject(nodes).toString());
	}

	/**
	 * 获取所有机构
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getBranchsByCorpId() throws Exception {
		// The corporation id comes from the logged-in user, not from the request.
		Integer corpId = Server.currentLoginUserInCorp().getId();
		List<WytCorpBranchs> list = wytCorpBranchsBiz.getByCorpId(corpId);
		return this.sendJson(WytCorpBranchJsonFactory.getAllBranchs(list));
	}

	private String action;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getTreeMenusJson() throws Exception {
		WytCorpInfo wytCorpInfo = Server.currentLoginUserInCorp();
		// Loads the direct children of the requested branch within the logged-in corporation.
		List<WytCorpBranchs> branchs = wytCorpBranchsBiz.getByParentId(wytCorpInfo.getId(),
				getWytCorpBranchs().getId());
		List<TreeNode> nodes = new ArrayList<TreeNode>();
		
		// 当不是查找已存在的节点的时候，机构下的用户也要显示
		if (StringUtils.isBlank(action) || !action.equals("exists_branchs")) {
			//取人
			List<WytCorpUser> users = wytCorpUserBiz.getByBranchId(getWytCorpBranchs().getId());
			// User nodes are added before any sub-branch nodes.
			for (WytCorpUser user : users) {
				TreeNode unode = new TreeNode();
				// STRUCTURE:u_机构ID_用户ID
				unode.setId("u_" + getWytCorpBranchs().getId()
						+ "_" + user.getId().getUserId());
				unode.setText(user.getTrueName());
				unode.setLeaf(true);
				unode.setQtip("帐号:" + user.getLoginName());
				// 根据性别显示不同的图标
				if (user.getCardSex() == 1) {
					unode.setIconCls("usermale");
				} else if (user.getCardSex() == 2) {
					unode.setIconCls("userfemale");
				} else {
					unode.setIconCls("unknown");
				}
				nodes.add(unode);
			}
		}

		// With action "exists_branchs", the child whose id equals the bound branch's parentId is
		// skipped and no users are listed. A blank or any other action keeps every child and lists
		// users first.
		for (WytCorpBranchs branch : branchs) {
			// 如果是查看已存在的节点，需要把节点过滤掉
			if (StringUtils.isNotBlank(action) && action.equals("exists_branchs")
					&& wytCorpBranchs.getParentId() != null
					&& branch.getId().intValue() == wytCorpBranchs.getParentId().intValue()) {
				continue;
			}
			nodes.add(generateBranchNode(branch));
		}
		return this.sendJson(JSONArray.fromObject(nodes).toString());
	}

	private TreeNode generateBranchNode(WytCorpBranchs branch) {
		TreeNode treeNode = new TreeNode();
		// Node ids take the form <branchType>b_<parentId>_<id>. For example, parent 5 and id 12
		// give "<type>b_5_12", which stays apart from user ids that begin with "u_".
		treeNode.setId(branch.getBranchType() + "b"
				+ "_" + branch.getParentId() + "_" + branch.getId());
		treeNode.setText(branch.getBranchName());
		treeNode.setNodeType("async");
		// 如果不是目录,要在tip中显示编号
		if (!BranchType.isDirectory(branch.getBranchType())) {
			treeNode.setQtip(getBranchName(branch.getBranchType())
					+ "代码:" + branch.getBranchCode());
		}
		// 根据机构的类型，显示不同的图标
		treeNode.setIconCls(getNodeIconCls(branch.getBranchType()));
		treeNode.setLeaf(branch.isLeaf());
		return treeNode;
	}

	/**
	 * Checks business, administrative and department types in that order. Any other type falls
	 * back to the folder label.
	 */
	private String getBranchName(BranchType branchType) {
		if (BranchType.isBizBranch(branchType)) {
			return "业务机构";
		} else if (BranchType.isOrgBranch(branchType)) {
			return "行政机构";
		} else if (BranchType.isNormalBranch(branchType)) {
			return "部门";
		} else {
			return "文件夹";
		}
	}

	private String getNodeIconCls(BranchType branchType) {
		// The class name is built from the type's string form, so each BranchType value maps to
		// its own folder-<type> class.
		return "folder-" + branchType;
	}

	public WytCorpBranchs getWytCorpBranchs() {
		return wytCorpBranchs;
	}

	public void setWytCorpBranchs(WytCorpBranchs wytCorpBranchs) {
		this.wytCorpBranchs = wytCorpBranchs;
	}

	public WytCorpBranchsInfo getWytCorpBranchsInfo() {
		return wytCorpBranchsInfo;
	}

	public void setWytCorpBranchsInfo(WytCorpBranchsInfo wytCorpBranchsInfo) {
		this.wytCorpBranchsInfo = wytCorpBranchsInfo;
	}
	
	

	/**
	 * Answers "ok" only while the corporation's branch count is strictly below its level's
	 * maxBranch, and "no" otherwise. For example, a limit of 20 with 20 branches gives "no".
	 */
	public String isBranchToplimit(){
		String ok = "";
		WytCorpInfo wytCorpInfo = Server.currentLoginCorpUser().getWytCorpInfo();
		int levelId = wytCorpInfo.getLevel().getId();
		WytLevelAuthority maxBranchToplimit = wytUserBiz.getCorpMaxManByLevelID(levelId);
		int maxBranch = maxBranchToplimit.getMaxBranch();
		
		Long nowBarch = wytCorpBranchsBiz.getNowBranch(Server.currentLoginCorpUser().getWytCorpInfo().getId());
		if(nowBarch < maxBranch){
			ok = "ok";
		}else{
			ok = "no";
		}
		return this.sendJson(ok);
	}
	
	public String isBranchZJToplimit(){
		String ok = "";
		// branchIds must hold one numeric id here; Integer.parseInt throws on null or on any other
		// text.
		int branchId = Integer.parseInt(branchIds);
		WytCorpInfo wytCorpInfo = Server.currentLoginUserInCorp();
		int levelId = wytCorpInfo.getLevel().getId();
		WytLevelAuthority maxBranchToplimit = wytUserBiz.getCorpMaxManByLevelID(levelId);
		int maxBranch = maxBranchToplimit.getMaxBranch();
		int maxPlies = maxBranchToplimit.getMaxPlies();
		
		WytCorpBranchs corpBranch = wytCorpBranchsBiz.getcorpBranchsById(branchId);
		Long lfts = corpBranch.getLft();
		Long rgts = corpBranch.getRgt();
		// Under nested-set numbering, a node with lft 3 and rgt 10 encloses (10 - 3 - 1) / 2 = 3
		// descendants.
		Long descendant  = (rgts - lfts - 1) / 2;//当前级子孙的个数
		// Depth is 1 for a branch whose parentId is 0. Otherwise it is the size of the parent's
		// path plus two.
		int descendants = 1;//当前级的层数
		int parentIds = corpBranch.getParentId();//父机构ID
		if(parentIds != 0){
		    List<WytCorpBranchs> branchsPath = wytCorpBranchsBiz.getBranchPath(parentIds);
		    descendants = branchsPath.size() + 2;
		    
		}
		int parentId = branchId;
		// Counts the existing children of this branch, which would be the parent of the new child.
		Long nowZJBarch = wytCorpBranchsBiz.getNowZJBranch(wytCorpInfo.getId(),parentId);
		// Example: maxBranch 10, maxPlies 3, 4 children and depth 4 fail this test. The child
		// count is under its limit, so the depth case answers "maxPlies" if the branch has no
		// descendants, or "addZJ" if it has some.
		if(nowZJBarch < maxBranch && descendants <= maxPlies){
			ok = "addZJ";
		}else{
			if(nowZJBarch >= maxBranch){//子机构达到最大
				ok = "maxBranch";
			}else if(descendants >= maxPlies){//达到最大层级数量
				if(descendant == 0){//没有子机构
					ok = "maxPlies";
				}else{
					ok = "addZJ";
				}
			}
		}
		return this.sendJson(ok);
	}
	
public String isBranchTJToplimit(){
	String ok = "";
	// Checks room for a sibling: the bound id is parsed, its parent is found, and the parent's
	// child count is compared with maxBranch.
	int branchId = Integer.parseInt(branchIds);
	WytCorpBranchs corpBranchs = wytCorpBranchsBiz.getcorpBranchsById(branchId);
	int parentId = corpBranchs.getParentId();
	WytCorpInfo wytCorpInfo = Server.currentLoginUserInCorp();
	int corpId = wytCorpInfo.getId();
	int levelId = wytCorpInfo.getLevel().getId();
	WytLevelAuthority maxBranchToplimit = wytUserBiz.getCorpMaxManByLevelID(levelId);
	int maxBranch = maxBranchToplimit.getMaxBranch();
	Long nowTJBarch = wytCorpBranchsBiz.getNowZJBranch(corpId,parentId);
	// A count strictly below the limit answers "addTJ"; an equal or higher count answers "no".
	if(nowTJBarch < maxBranch){
		ok = "addTJ";
	}else{
		ok = "no";
	}
	return this.sendJson(ok);
}
	
	
}
