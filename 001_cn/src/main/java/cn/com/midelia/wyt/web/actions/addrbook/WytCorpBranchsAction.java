/*
 * Serves the address-book branch (department) screens of the logged-in user's corporation,
 * answering each request with JSON through sendJson or sendSuccess. Request values are bound into
 * wytCorpBranchs, siblingId, action, bid and pid before an action method runs. Each method reads
 * those fields and hands storage, ordering and checks to IWytCorpBranchsBiz, then shapes the
 * result into TreeNode lists or hand-built JSON strings for a tree client. The corp id always
 * comes from Server.currentLoginUserInCorp(), not from the request. generateBranchNode is shared
 * by the add, tree-expand and path methods, so branch nodes from each carry the same id format and
 * icons.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.logic.ICorpLogic;
import cn.com.midelia.util.Server;
import cn.com.midelia.util.TreeNode;
import cn.com.midelia.wyt.cxf.service.IAddrBookOperator;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.enumtype.BranchType;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Prototype scope gives a fresh instance each time the container hands one out, so the
 * request-bound fields below are not shared between callers.
 */
@Scope("prototype")
@Controller
public class WytCorpBranchsAction extends CorpBaseAction {
	private static final long serialVersionUID = 2686613372106228267L;

	private Log log = LogFactory.getLog(WytCorpBranchsAction.class);

	/**
	 * Bound from the request; nearly every action reads its id, parentId, name or code, so a
	 * request without it fails with a NullPointerException.
	 */
	private WytCorpBranchs wytCorpBranchs;

	@Resource
	private IWytCorpBranchsBiz wytCorpBranchsBiz;

	/**
	 * Only doAddSibling reads this; it goes to the biz layer with the new branch.
	 */
	private Integer siblingId;

	@Resource
	private IWytCorpInfoBiz wytCorpInfoBiz;

	/**
	 * Mode switch read as a literal: getTreeMenusJson checks "exists_branchs", while getTreeNodes
	 * checks "exists_branch" and "exists_user".
	 */
	private String action;

	@Resource
	private IWytCorpUserBiz wytCorpUserBiz;
	@Resource
	IAddrBookOperator addrBookOperatorService;

	/**
	 * bid and pid are read only by changeBranch; a pid of 0 there means no parent branch.
	 */
	private Integer bid;
	private Integer pid;

	public WytCorpBranchs getWytCorpBranchs() {
		return wytCorpBranchs;
	}

	public void setWytCorpBranchs(WytCorpBranchs wytCorpBranchs) {
		this.wytCorpBranchs = wytCorpBranchs;
	}

	public String doAdd() throws Exception {
		log.debug("正在保存部门数据....");
		// Pairs with useTick below, whose value the log reports as milliseconds spent saving.
		remindTick();
		WytCorpInfo wytCorpInfo = Server.currentLoginUserInCorp();
		// The corp id is set here, before saving, so the client cannot choose which corporation
		// the branch joins.
		getWytCorpBranchs().setCorpId(wytCorpInfo.getId());
		wytCorpBranchsBiz.save(getWytCorpBranchs());
		log.debug("保存Branchs信息耗时:" + useTick() + "毫秒!");
		log.debug("保存部门成功....");
		// The node is built after save, so its id string uses whatever id the save left on the
		// bound object.
		String branch = JSONObject.fromObject(
				generateBranchNode(getWytCorpBranchs())).toString();
		return sendJson("{success:true,branch:" + branch + "}");
	}

	public Integer getSiblingId() {
		return siblingId;
	}

	public void setSiblingId(Integer siblingId) {
		this.siblingId = siblingId;
	}

	public String doAddSibling() throws Exception {
		log.debug("正在保存同级部门数据....");
		WytCorpInfo wytCorpInfo = Server.currentLoginUserInCorp();
		getWytCorpBranchs().setCorpId(wytCorpInfo.getId());
		// Unlike doAdd, the ordering against the sibling given by siblingId is left entirely to
		// saveSiblingBranchs.
		wytCorpBranchsBiz.saveSiblingBranchs(getWytCorpBranchs(), getSiblingId());
		log.debug("保存同级部门成功....");
		String branch = JSONObject.fromObject(
				generateBranchNode(getWytCorpBranchs())).toString();
		return sendJson("{success:true,branch:" + branch + "}");
	}

	public String doArrowDown() throws Exception {
		log.debug("正在向下移动部门节点....");
		// Passes the branch id and its bound tbid value; doArrowUp does the same, while top and
		// bottom need only the id.
		wytCorpBranchsBiz.saveArrowDown(getWytCorpBranchs().getId(),
				getWytCorpBranchs().getTbid());
		log.debug("向下移动部门节点成功....");
		return this.sendSuccess();
	}

	public String doArrowUp() throws Exception {
		log.debug("正在向上移动部门节点....");
		wytCorpBranchsBiz.saveArrowUp(getWytCorpBranchs().getId(),
				getWytCorpBranchs().getTbid());
		log.debug("向上移动部门节点成功....");
		return this.sendSuccess();
	}

	public String doArrowTop() throws Exception {
		log.debug("正在将部门节点移至最顶....");
		wytCorpBranchsBiz.saveArrowTop(getWytCorpBranchs().getId());
		log.debug("部门节点移至最顶成功....");
		return this.sendSuccess();
	}

	public String doArrowBottom() throws Exception {
		log.debug("正在将部门节点移至最底....");
		wytCorpBranchsBiz.saveArrowBottom(getWytCorpBranchs().getId());
		log.debug("部门节点移至最底成功....");
		return this.sendSuccess();
	}

	private TreeNode generateBranchNode(WytCorpBranchs branch) {
		// The node id joins the type's string form, "b_", the parent id and the branch id; with
		// parent 3 and id 17 it ends in "b_3_17", so the client can read the parent back out of
		// it.
		TreeNode treeNode = new TreeNode();
		treeNode.setId(branch.getBranchType() + "b_" + branch.getParentId()
				+ "_" + branch.getId());
		treeNode.setText(branch.getBranchName());
		// Marked "async" so the tree can fetch the node's children when it is expanded, rather
		// than receiving them here.
		treeNode.setNodeType("async");
		if (!BranchType.isDirectory(branch.getBranchType())) { // 非文件夹，则设置提示
			treeNode.setQtip(getBranchName(branch.getBranchType()) + "代码:"
					+ branch.getBranchCode());
		}
		treeNode.setIconCls(getNodeIconCls(branch.getBranchType()));
		treeNode.setLeaf(branch.isLeaf());
		return treeNode;
	}

	/**
	 * The icon class follows the type's string form, so each BranchType needs a matching "folder-"
	 * CSS class on the client.
	 */
	private String getNodeIconCls(BranchType branchType) {
		return "folder-" + branchType;
	}

	private String getBranchName(BranchType branchType) {
		// Checked in this order; any type that is not business, organisational or normal falls
		// through to the folder label.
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

	public String doDelCascade() throws Exception {
		log.debug("正在删除部门数据....");
		wytCorpBranchsBiz.delete(getWytCorpBranchs().getId());
		log.debug("删除部门成功....");
		return this.sendSuccess();
	}

	public String doModify() throws Exception {
		log.debug("正在修改部门数据....");
		WytCorpInfo corpInfo = Server.currentLoginUserInCorp();
		wytCorpBranchs.setCorpId(corpInfo.getId());
		// The position is copied from the logged-in corp user, overwriting any value bound from
		// the request.
		wytCorpBranchs.setPosition(Server.currentLoginCorpUser().getPosition());
		wytCorpBranchsBiz.modifyCorpBranch(getWytCorpBranchs());
		log.debug("修改部门成功....");
		return this.sendSuccess();
	}

	public String toList() throws Exception {
		// The client's limit and start become the page size and current position; listPage gets a
		// null filter.
		getPageResult().setPageSize(getLimit());
		getPageResult().setCurrent(getStart());
		wytCorpBranchsBiz.listPage(null, getPageResult());
		for (Object object : getPageResult().getList()) {
			WytCorpBranchs corpBranchs = (WytCorpBranchs) object;
			// Each row costs extra lookups, one for the corp name and one for the parent name, so
			// a page of n rows makes up to 2n more calls.
			corpBranchs.setCorpName(wytCorpInfoBiz.getById(
					corpBranchs.getCorpId()).getCorpName());
			// A parentId of 0 marks a top-level branch and shows "无"; a null parentId would throw
			// here.
			corpBranchs.setParentBranchName(corpBranchs.getParentId().equals(
					new Integer(0)) ? "无" : wytCorpBranchsBiz.get(
					corpBranchs.getParentId()).getBranchName());
		}
		JsonConfig jsonConfig = new JsonConfig();
		// Keeps the related collections and the corp object out of the serialized rows, so only
		// the branch's own fields and the two names set above are sent.
		jsonConfig.setExcludes(new String[] { "wytCorpBranchAuthorityByRoles",
				"wytCorpBranchAuthorityByUsers", "wytCorpUsers",
				"wytCorpBranchses", "wytCorpInfo" });
		return sendJson("{totalCount:" + getPageResult().getTotalRecord()
				+ ",data:"
				+ JSONArray.fromObject(getPageResult().getList(), jsonConfig)
						.toString() + "}");
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getAll() throws Exception {
		List<WytCorpBranchs> wtyCorpBranchses = wytCorpBranchsBiz
				.get(currentUser());
		String jsonStr = "";
		// The "暂无" placeholder with id 0 always heads the list but is not counted in totalCount.
		jsonStr = "{totalCount:" + wtyCorpBranchses.size()
				+ ",data:[{id:0,branchName:\"暂无\"},";
		for (WytCorpBranchs wytCorpBranchs : wtyCorpBranchses) {
			jsonStr += "{id:" + wytCorpBranchs.getId() + ",branchName:\""
					+ StringEscapeUtils.escapeJavaScript(wytCorpBranchs.getBranchName()) + "["
					+ StringEscapeUtils.escapeJavaScript(wytCorpBranchs.getBranchCode()) + "]\"},";
		}
		// Drops the trailing comma; the placeholder guarantees one is there, so an empty list
		// yields {totalCount:0,data:[{id:0,branchName:"暂无"}]}.
		jsonStr = jsonStr.substring(0, jsonStr.length() - 1);
		jsonStr += "]}";
		return sendJson(jsonStr);
	}

	/**
	 * 获取树目录菜单的JSON数据
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getTreeMenusJson() throws Exception {
		WytCorpInfo wytCorpInfo = Server.currentLoginUserInCorp();
		// Loads the direct children of the requested branch within the current corp; users are
		// added to the result before these branches.
		List<WytCorpBranchs> branchs = wytCorpBranchsBiz.getByParentId(wytCorpInfo.getId(), getWytCorpBranchs().getId());
		List<TreeNode> nodes = new ArrayList<TreeNode>();
		// Users are listed unless action is exactly "exists_branchs".
		if (StringUtils.isBlank(action) || !action.equals("exists_branchs")) {
			List<WytCorpUser> users = wytCorpUserBiz.getByBranchId(getWytCorpBranchs().getId());
			for (WytCorpUser user : users) {
				// Account data and the deleted flag come from the UserInfoManager singleton, not
				// from the WytCorpUser row.
				UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(user.getId().getUserId());

				TreeNode unode = new TreeNode();
				// User node ids are "u_<branchId>_<userId>", so they cannot clash with branch ids
				// from generateBranchNode.
				unode.setId("u_" + getWytCorpBranchs().getId() + "_" + user.getId().getUserId());
				if (userInfo.isDeleted()) {
					// Reclaimed accounts stay in the tree, but struck through in gray, with the
					// account in the hover title.
					unode.setText("<font title=\"帐号:"+StringEscapeUtils.escapeHtml(userInfo.getAccount())+",已回收!\" style='text-decoration:line-through;' color=gray>"+StringEscapeUtils.escapeHtml(user.getTrueName())+"</font>");
				}else{
					unode.setText(StringEscapeUtils.escapeHtml(user.getTrueName()));
				}
				unode.setLeaf(true);
				unode.setQtip("帐号:" + StringEscapeUtils.escapeHtml(userInfo.getAccount()));
				// cardSex 1 gets the male icon, 2 the female icon, and any other value "unknown".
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
		for (WytCorpBranchs branch : branchs) {
			// In "exists_branchs" mode the child whose id equals the bound branch's parentId is
			// left out; in every other mode all children are added.
			if (!(StringUtils.isNotBlank(action)
					&& action.equals("exists_branchs")
					&& wytCorpBranchs.getParentId() != null && branch.getId()
					.intValue() == wytCorpBranchs.getParentId().intValue())) {
				nodes.add(generateBranchNode(branch));
			}
		}
		return sendJson(JSONArray.fromObject(nodes).toString());
	}

	public String isBranchCodeExists() throws Exception {
		WytCorpInfo wytCorpInfo = Server.currentLoginUserInCorp();
		// The branch's own id goes along with the code to the existence check; the result comes
		// back as {success:true,result:true|false}.
		boolean flag = wytCorpBranchsBiz.isBranchCodeExists(wytCorpInfo.getId(), getWytCorpBranchs().getBranchCode(), getWytCorpBranchs().getId());
		return sendJson("{success:true,result:" + flag + "}");
	}

	/**
	 * 判断同级节点是否存在同名节点
	 * @return
	 * @throws Exception
	 */
	public String isBranchNameExists() throws Exception {
		WytCorpInfo wytCorpInfo = Server.currentLoginUserInCorp();
		// Besides the name, the check gets the parent id, since the question is about nodes under
		// the same parent, and the branch's own id.
		boolean flag = wytCorpBranchsBiz.isBranchNameExists(wytCorpInfo.getId(), getWytCorpBranchs().getBranchName(), getWytCorpBranchs().getParentId(), getWytCorpBranchs().getId());
		return sendJson("{success:true,result:" + flag + "}");
	}

	/**
	 * 获取指定机构的授权公司
	 * 
	 * @param parentId
	 * @param wytCorpBranchses
	 * @return
	 */
	private int getBranchsCorpId(Integer parentId,
			List<WytCorpBranchs> wytCorpBranchses) {
		// A linear scan of the given list; when no branch has the id, 0 is returned. A null corpId
		// on the match would fail when unboxed to int.
		for (WytCorpBranchs wytCorpBranchs : wytCorpBranchses) {
			if (wytCorpBranchs.getId().equals(parentId)) {
				return wytCorpBranchs.getCorpId();
			}
		}
		return 0;
	}

	/**
	 * 转化部门对象为树型结构对象
	 * 
	 * @param parentId
	 * @param wytCorpBranchses
	 * @param treeNodes
	 */
	private void getTreeNodes(Integer parentId,
			List<WytCorpBranchs> wytCorpBranchses, List<TreeNode> treeNodes) {
		// Recursive: each call adds the branches whose parentId equals the given one, then
		// descends into each added node's children list.
		for (WytCorpBranchs wytCorpBranchs : wytCorpBranchses) {
			if (wytCorpBranchs.getParentId().equals(parentId)) {
				// Below the top level, the first child whose corp differs from its parent's corp
				// ends the scan of this whole level, so its later siblings are not added either.
				if (parentId != 0
						&& wytCorpBranchs.getCorpId() != getBranchsCorpId(
								wytCorpBranchs.getParentId(), wytCorpBranchses)) {
					break;
				}
				// In "exists_branch" mode the bound branch is skipped, and with it the whole
				// subtree under it.
				if (!(this.action != null && this.action.equals("exists_branch") && wytCorpBranchs
						.getId().equals(this.getWytCorpBranchs().getId()))) {
					TreeNode node = new TreeNode();
					node.setId(wytCorpBranchs.getId().toString());
					node.setQtip("机构:" + wytCorpBranchs.getBranchName() + ","
							+ "机构代码:" + wytCorpBranchs.getBranchCode());
					node.setText(wytCorpBranchs.getBranchName() + "["
							+ wytCorpBranchs.getBranchCode() + "]");
					node.setLeaf(isLeafBranchs(wytCorpBranchs.getId(),
							wytCorpBranchses));
					if (node.isLeaf()) {
						node.setCls("folder");
					} else {
						node.setCls("folder");
					}
					// Users are attached only when action is non-null and neither "exists_user"
					// nor "exists_branch".
					if (this.action == null || this.action.equals("exists_user")
							|| this.action.equals("exists_branch")) {

					} else {
						List<WytCorpUser> wytCorpUsers = wytCorpUserBiz
								.getByBranchId(wytCorpBranchs.getId());
						for (WytCorpUser corpUser : wytCorpUsers) {
							TreeNode unode = new TreeNode();
							// The id uses the branch node's id and the linked WytUser's id, and
							// the sex test reads WytUser rather than cardSex as getTreeMenusJson
							// does.
							unode.setId("u_" + node.getId() + "_"
									+ corpUser.getWytUser().getId());
							unode.setQtip("姓名:"
									+ corpUser.getWytUser().getDisplayName()
									+ ",帐号:"
									+ corpUser.getWytUser().getDisplayAccount());
							unode.setText(corpUser.getWytUser()
									.getDisplayName()
									+ "["
									+ corpUser.getWytUser()
											.getDisplayAccount() + "]");
							unode.setLeaf(true);
							if (corpUser.getWytUser().getSex() == 1) {
								unode.setIconCls("usermale");
							} else if (corpUser.getWytUser().getSex() == 2) {
								unode.setIconCls("userfemale");
							} else {
								unode.setIconCls("unknown");
							}
							node.getChildren().add(unode);
						}
					}
					// Both arms set the same values, so every node ends up non-leaf and the
					// recursion below always runs for it, even with no children.
					if (node.isLeaf() && node.getChildren().size() <= 0) {
						node.setIconCls("tree_folder");
						node.setLeaf(false);
					} else {
						node.setIconCls("tree_folder");
						node.setLeaf(false);
					}
					treeNodes.add(node);
					if (!node.isLeaf()) {
						getTreeNodes(wytCorpBranchs.getId(), wytCorpBranchses,
								node.getChildren());
					}
				}
			}
		}
	}

	/**
	 * 判断节点下是否存在子节点，不存在则为叶子节点
	 * 
	 * @param parentId
	 * @param wytCorpBranchses
	 * @return
	 */
	private boolean isLeafBranchs(Integer parentId,
			List<WytCorpBranchs> wytCorpBranchses) {
		// True only when no branch in the list names parentId as its parent; this is a linear
		// pass, so calling it per node costs time in proportion to the square of the list length.
		for (WytCorpBranchs wytCorpBranchs : wytCorpBranchses) {
			if (wytCorpBranchs.getParentId().equals(parentId)) {
				return false;
			}
		}
		return true;
	}

	public String showDetails() throws Exception {
		// The parent label is the corp name when parentId is 0, otherwise the parent branch's
		// name; a null short name or code becomes an empty string.
		WytCorpBranchs WCB = wytCorpBranchsBiz.get(getWytCorpBranchs().getId());

		String jsonStr = "{id:" + WCB.getId() + "," + "branchName:\""
				+ WCB.getBranchName() + "\"," + "branchSName:\""
				+ (WCB.getBranchSName() == null ? "" : WCB.getBranchSName())
				+ "\"," + "branchCode:\""
				+ (WCB.getBranchCode() == null ? "" : WCB.getBranchCode())
				+ "\"," + "parentBranch:{id:" + WCB.getParentId() + ","
				+ "branchName:\""
				+ (WCB.getParentId() == 0 ? wytCorpInfoBiz.getById(
						WCB.getCorpId()).getCorpName() : wytCorpBranchsBiz.get(
						WCB.getParentId()).getBranchName()) + "\"" + "}}";
		return sendJson(jsonStr);
	}

	/**
	 * 同时删除该节点下面的子节点部门
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doDelBranchs() throws Exception {
		log.debug("正在删除部门数据....");
		wytCorpBranchsBiz.deleteBranchs(getWytCorpBranchs().getId());
		log.debug("删除部门成功....");
		return this.sendSuccess();
	}

	public String changeParentBranch() throws Exception {
		log.debug("正在更改上级部门....");
		wytCorpBranchsBiz.saveChangeParentBranch(getWytCorpBranchs());
		log.debug("上级部门更改成功....");
		return this.sendSuccess();
	}

	/**
	 * 获取部门的路径
	 * 
	 * @return
	 */
	public String getBranchPath() throws Exception {
		// Ancestors are fetched starting from the bound branch's parentId.
		List<WytCorpBranchs> branchs = wytCorpBranchsBiz
				.getBranchPath(getWytCorpBranchs().getParentId());
		List<TreeNode> nodes = new ArrayList<TreeNode>();
		TreeNode treeNode = new TreeNode();
		treeNode.setId("0");
		treeNode.setText(Server.currentLoginUserInCorp().getCorpName());
		treeNode.setIconCls("root-folder");
		// The corp root node, with id "0", is a leaf only when no ancestor list comes back.
		treeNode.setLeaf(branchs == null);
		nodes.add(treeNode);
		if (branchs != null) {
			// Walks the list from its last element to its first, so its final element is emitted
			// right after the root.
			for (int i = branchs.size() - 1; i >= 0; i--) {
				WytCorpBranchs branch = branchs.get(i);
				nodes.add(generateBranchNode(branch));
			}
		}
		// The branch itself is appended last, giving root, then ancestors, then the branch.
		WytCorpBranchs branch = wytCorpBranchsBiz.get(getWytCorpBranchs()
				.getId());
		nodes.add(generateBranchNode(branch));
		return sendJson(JSONArray.fromObject(nodes).toString());
	}

	public Integer getBid() {
		return bid;
	}

	public void setBid(Integer bid) {
		this.bid = bid;
	}

	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	public String changeBranch() throws Exception {
		JSONObject json = new JSONObject();
		json.put("corpId", Server.currentLoginUserInCorp().getId());
		// Branch codes, not ids, are sent: bcode comes from bid and pcode from pid, with pid 0
		// giving an empty pcode. A null pid or bid fails when unboxed.
		json.put("bcode", wytCorpBranchsBiz.getcorpBranchsById(bid)
				.getBranchCode());
		json.put("pcode", pid == 0 ? "" : wytCorpBranchsBiz
				.getcorpBranchsById(pid.intValue()).getBranchCode());
		// The JSON has corpId, bcode and pcode and goes to regulationBranchs as a string.
		addrBookOperatorService.regulationBranchs(json.toString());
		return this.sendSuccess();
	}
	
	/**
	 * 同步通讯录至客户端
	 */
	@Resource
	ICorpLogic corpLogic;
	public String syncStructure() throws Exception{
		// Passes only the current corp's id, so the push covers the whole corporation and not a
		// single branch.
		corpLogic.updateBranchAndUserToClient(Server.currentLoginUserInCorp().getId());
		return this.sendSuccess();
	}
	
	/**
	 * 重新建立机构索引
	 */
	public String rebuildIndex() throws Exception {
		// Like syncStructure, this acts on the whole current corporation and needs no bound
		// branch.
		wytCorpBranchsBiz.rebuildIndex(Server.currentLoginUserInCorp().getId());
	    return this.sendSuccess();
	}
}
