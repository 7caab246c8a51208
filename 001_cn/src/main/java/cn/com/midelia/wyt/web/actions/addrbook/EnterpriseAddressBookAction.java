/*
 * Serves the enterprise address book to the web client: show prepares the page by filling the
 * corporation name and the current user's authority JSON, getBranchsById returns one level of the
 * organisation tree, and getBranchInfoById and getUserInfoById return details for a single branch
 * or person. The tree and detail responses are written as hand-built JSON strings, and text values
 * pass through escapeText first. The two info methods call loadAuthority on every request and then
 * read view and talk rights from that JSON. Their results depend on whether the caller is a corp
 * admin, a branch admin, a friend of the target, or covered by branchAuth or userAuth entries.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.invoke.error.SysProcessError;
import cn.com.midelia.util.HTMLUtil;
import cn.com.midelia.util.RegexPattern;
import cn.com.midelia.util.Server;
import cn.com.midelia.util.TreeNode;
import cn.com.midelia.util.img.RemoteImage;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsInfoBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.enumtype.BranchType;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 企业通讯录
 */
@Scope("prototype")
@Controller
public class EnterpriseAddressBookAction extends CorpBaseAction {
	private static final long serialVersionUID = 553350067307317860L;
	private Log log = LogFactory.getLog(EnterpriseAddressBookAction.class);
	// 企业名称
	private String corpName;

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	// 部门或用户ID
	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Parses the authority string again on each call, so it must hold a JSON object; both info
	 * methods check it is not blank before calling this.
	 */
	public JSONObject getAuthority() throws Exception {
		return JSONObject.fromObject(authority);
	}

	public void setAuthority(String authority) {
		this.authority = authority;
	}

	@Resource
	private IWytCorpBranchsBiz wytCorpBranchsBiz;

	@Resource
	private IWytCorpUserBiz wytCorpUserBiz;

	@Resource
	private IWytCorpBranchsInfoBiz wytCorpBranchsInfoBiz;

	@Resource
	private IWytUserRelationsBiz wytUserRelationsBiz;

	@Resource
	private IWytUserCardBiz wytUserCardBiz;

	@Resource
	IConfigUrlBiz configUrlBiz;

	/**
	 * Authority JSON built by AddrBookAuthority for the current user; loadAuthority sets it to
	 * null for users who are not corp users.
	 */
	private String authority;

	@Resource
	private IWytUserStateBiz wytUserStateBiz;
	@Resource
	AddrBookAuthority addrBookAuthority;

	/**
	 * Only corp users get corpName and authority filled; other users still get SUCCESS with both
	 * fields unset.
	 */
	public String show() throws Exception {
		WytUser user = getCurrentUser();
		if (user.isCorpUser()) {
			corpName = user.getCorpUserInfo().getWytCorpInfo().getCorpName();
			authority = addrBookAuthority.loadAddrBookAuthority(getCurrentUser(), isBranchAdmin(), isCorpAdmin());
		}
		return SUCCESS;
	}

	/*
	 * 加载子节点
	 */
	public String getBranchsById() throws Exception {
		long b = System.currentTimeMillis();
		log.debug("Branchs load begin:" + b);

		// Users of the branch are added first and its child branches after them, so members are
		// listed above sub-branches.
		List<TreeNode> layers = new ArrayList<TreeNode>();
		WytCorpInfo wytCorpInfo = Server.currentLoginUserInCorp();
		// Child branches are limited to the logged-in user's corporation, while the users below
		// are fetched by branch id alone.
		List<WytCorpBranchs> branchs = wytCorpBranchsBiz.getByParentId(wytCorpInfo.getId(), getId());

		List<WytCorpUser> users = wytCorpUserBiz.getByBranchId(getId());
		for (WytCorpUser user : users) {
			TreeNode unode = new TreeNode();
			// User node ids have the form u_<branch>_<user>, for example u_12_345, so a user
			// listed under two branches gets a different id in each.
			unode.setId("u_" + getId() + "_" + user.getId().getUserId());
			unode.setText(user.getTrueName());
			unode.setLeaf(true);
			unode.setQtip("帐号:" + user.getLoginName());

			WytUserState state = wytUserStateBiz.getUserState(user.getId().getUserId());
			// A user with no stored state is shown with state 0.
			unode.setState(state == null ? 0 : state.getState());

			// Sex code 1 gets the male icon and 2 the female icon; any other value gets the
			// unknown icon.
			if (user.getCardSex() == 1)
				unode.setIconCls("usermale");
			else if (user.getCardSex() == 2)
				unode.setIconCls("userfemale");
			else
				unode.setIconCls("unknown");
			layers.add(unode);
		}

		for (WytCorpBranchs branch : branchs) {
			layers.add(generateBranchNode(branch));
		}

		long e = System.currentTimeMillis();
		log.debug("branchs load end:" + e);
		log.debug("load branchs:" + (e - b));
		return sendJson(generatorTreeJSON(layers));
	}

	// 压缩JSON数据
	private String generatorTreeJSON(List<TreeNode> nodes) {
		// Writes each node by hand with unquoted keys and only id, text, iconCls, leaf and state;
		// the qtip and nodeType set on the nodes are not sent, and only text is escaped.
		StringBuffer sb = new StringBuffer("[");
		TreeNode node;
		for (int i = 0; i < nodes.size(); i++) {
			node = nodes.get(i);
			sb.append((i == 0 ? "" : ",") + "{id:" + "\"" + node.getId() + "\",text:" + "\"" + escapeText(node.getText())
					+ "\",iconCls:" + "\"" + node.getIconCls() + "\"" + ",leaf:" + node.isLeaf() + ",state:"
					+ node.getState() + "}");
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Tests the business type first, then organisational, then normal; any other type, directories
	 * included, is labelled as a folder.
	 */
	private String getBranchName(BranchType branchType) {
		if (BranchType.isBizBranch(branchType))
			return "业务机构";
		else if (BranchType.isOrgBranch(branchType))
			return "行政机构";
		else if (BranchType.isNormalBranch(branchType))
			return "部门";
		else
			return "文件夹";
	}

	/**
	 * Recomputes authority for this request; for users who are not corp users it becomes null,
	 * which makes the info methods return the authority error.
	 */
	private void loadAuthority() throws Exception {
		WytUser user = getCurrentUser();
		authority = user.isCorpUser()
				? addrBookAuthority.loadAddrBookAuthority(user, isBranchAdmin(), isCorpAdmin()) : null;
	}

	private String getNodeIconCls(BranchType branchType) {
		return "folder-" + branchType;
	}

	private TreeNode generateBranchNode(WytCorpBranchs branch) {
		TreeNode treeNode = new TreeNode();
		// Branch ids are the type, then b_, then parent id and branch id, so a branch with parent
		// 3 and id 7 gets an id ending in b_3_7.
		treeNode.setId(branch.getBranchType() + "b" + "_" + branch.getParentId() + "_" + branch.getId());
		treeNode.setText(branch.getBranchName());
		treeNode.setNodeType("async");
		// 设置提示信息
		if (!BranchType.isDirectory(branch.getBranchType()))
			treeNode.setQtip(getBranchName(branch.getBranchType()) + "代码:" + branch.getBranchCode());
		treeNode.setIconCls(getNodeIconCls(branch.getBranchType()));
		treeNode.setLeaf(branch.isLeaf());
		return treeNode;
	}

	/**
	 * Returns canView and canTalk for the branch id together with its code and short name; office
	 * phone and fax are added only when viewing is allowed and the branch is not a directory.
	 */
	public String getBranchInfoById() throws Exception {
		loadAuthority();
		if (StringUtils.isNotBlank(authority)) {
			StringBuffer sb = new StringBuffer("{");
			JSONObject auth = getAuthority();
			JSONArray branchAuth = auth.getJSONArray("branchAuth");
			boolean canView = false;
			boolean canTalk = false;
			WytCorpBranchs branch = null;
			// Corp admins get both rights on every branch, and a branch admin gets both on the
			// branch that getONBranch returns for them. Everyone else takes the first branchAuth
			// entry whose branchId matches, and with no match both rights stay false.
			if (!isCorpAdmin()) {

				if (isBranchAdmin()
						&& wytCorpBranchsBiz.getONBranch(getCurrentUser().getId()).getId().equals(id)) {
					canView = true;
					canTalk = true;
				} else {
					for (int i = 0; i < branchAuth.size(); i++) {
						JSONObject bauth = branchAuth.getJSONObject(i);
						if (bauth.getInt("branchId") == id.intValue()) {
							canView = bauth.getBoolean("canView");
							canTalk = bauth.getBoolean("canTalk");
							break;
						}
					}
				}
			} else {
				canView = true;
				canTalk = true;
			}

			sb.append("canView:" + canView);
			sb.append(",canTalk:" + canTalk);
			sb.append(",branchInfo:{");
			branch = wytCorpBranchsBiz.get(id);
			sb.append("code:\"" + escapeText(branch.getBranchCode()) + "\"");
			sb.append(",sname:\"" + escapeText(branch.getBranchSName()) + "\"");
			if (canView && !BranchType.isDirectory(branch.getBranchType())) {
				WytCorpBranchsInfo branchInfo = wytCorpBranchsInfoBiz.get(id);
				// A blank phone or fax is replaced by the not-filled placeholder before it is
				// escaped.
				sb.append(",tel:\"" + escapeText(defaultIsBlank(branchInfo.getOfficeTel(), "未填写")) + "\"");
				sb.append(",fax:\"" + escapeText(defaultIsBlank(branchInfo.getOfficeFax(), "未填写")) + "\"");
			}
			sb.append("}");
			sb.append("}");
			return sendSuccess(sb.toString());
		}
		return sendErrorJson(SysProcessError.Sys_Authority_NotExists_Error);
	}

	/**
	 * Strings made only of whitespace also count as blank, so " " returns the default.
	 */
	private String defaultIsBlank(String str, String defaultString) {
		if (StringUtils.isNotBlank(str))
			return str;
		return defaultString;
	}

	/**
	 * HTML-encodes the value first and then escapes it for a JavaScript string literal, so it fits
	 * inside the double quotes of the hand-built JSON; null is returned unchanged.
	 */
	private String escapeText(String str) {
		if (str == null)
			return null;
		return StringEscapeUtils.escapeJavaScript(HTMLUtil.encode(str));
	}

	public String getUserInfoById() throws Exception {
		loadAuthority();
		if (StringUtils.isNotBlank(authority)) {
			StringBuffer sb = new StringBuffer("{");
			JSONObject auth = getAuthority();
			JSONArray branchAuth = auth.getJSONArray("branchAuth");
			boolean canView = false;
			boolean canTalk = false;
			boolean isFriend = false;

			// When users view their own entry, isFriend and canView are true and canTalk is false.
			if (!id.equals(getCurrentUser().getId())) {
				isFriend = wytUserRelationsBiz.isMyFriend(getCurrentUser().getId(), id);
				if (!isCorpAdmin()) {
					WytCorpBranchs branch = wytCorpBranchsBiz.getONBranch(id);
					// A branch admin whose own branch matches the target user's branch gets both
					// rights. Their own branch is taken from the third underscore-separated field
					// of the id in currentUB. Anyone else falls through to the branchAuth and
					// userAuth lists.
					if (!isBranchAdmin()
							|| branch.getId().intValue() != Integer.parseInt(auth.getJSONObject("currentUB")
									.getString("id").split("_")[2])) {
						// A matching entry with canView sets canView; the loop stops at the first
						// matching entry that has canTalk, so later entries for the same branch
						// are not read.
						for (int i = 0; i < branchAuth.size(); i++) {
							JSONObject bauth = branchAuth.getJSONObject(i);
							if (bauth.getInt("branchId") == branch.getId().intValue() && bauth.getBoolean("canView"))
								canView = true;
							if (bauth.getInt("branchId") == branch.getId().intValue() && bauth.getBoolean("canTalk")) {
								canTalk = true;
								break;
							}
						}

						// A userAuth entry for this user replaces both values taken from the
						// branch, and can set them back to false.
						JSONArray userAuth = auth.getJSONArray("userAuth");
						for (int i = 0; i < userAuth.size(); i++) {
							JSONObject uauth = userAuth.getJSONObject(i);
							if (uauth.getInt("userId") == id.intValue()) {
								canView = uauth.getBoolean("canView");
								canTalk = uauth.getBoolean("canTalk");
								break;
							}
						}
					} else {
						canView = true;
						canTalk = true;
					}
				} else {
					canView = true;
					canTalk = true;
				}
				// A friend can always talk, whatever the branch and user rules gave.
				canTalk = isFriend ? true : canTalk;
			} else {
				isFriend = true;
				canView = true;
				canTalk = false;
			}

			sb.append("canView:" + canView);
			sb.append(",canTalk:" + canTalk);
			sb.append(",friend:" + isFriend);

			// A missing card is replaced by an empty one, so the name, sex and photo fields are
			// still written.
			WytUserCard userDetails = wytUserCardBiz.findByUserId(id, 1);
			if (userDetails == null)
				userDetails = new WytUserCard();
			sb.append(",userInfo:{");
			sb.append("trueName:\"" + escapeText(userDetails.getTrueName()) + "\"");
			sb.append(",sex:\"" + userDetails.getSex() + "\"");
			String url = userDetails.getPhoto();
			// Falls back to a default image named after the sex value under the UploadPhoto save
			// path when the stored url is blank, not a url, or cannot be reached; sex 2 gives a
			// file named 2.jpg.
			if (StringUtils.isBlank(url) || !RegexPattern.isUrl(url) || !RemoteImage.isImageCanVisit(url)) {
				url = getCurrentURL() + configUrlBiz.get("UploadPhoto").getSavePath() + "/" + userDetails.getSex()
						+ ".jpg";
			}
			sb.append(",photo:\"" + escapeText(url) + "\"");
			// Contact fields are sent only with view rights; name, sex and photo are always sent.
			if (canView) {
				sb.append(",htel:\"" + escapeText(defaultIsBlank(userDetails.getTel(), "未填写")) + "\"");
				sb.append(",otel:\"" + escapeText(defaultIsBlank(userDetails.getOfficeTel(), "未填写")) + "\"");
				sb.append(",mtel:\"" + escapeText(defaultIsBlank(userDetails.getMobile(), "未填写")) + "\"");
				sb.append(",fax:\"" + escapeText(defaultIsBlank(userDetails.getFax(), "未填写")) + "\"");
				sb.append(",mail:\"" + escapeText(defaultIsBlank(userDetails.getEmail(), "未填写")) + "\"");
				sb.append(",duty:\"" + escapeText(defaultIsBlank(userDetails.getDuty(), "未填写")) + "\"");
			}
			sb.append("}");
			sb.append("}");
			return sendSuccess(sb.toString());
		}

		return sendErrorJson(SysProcessError.Sys_Authority_NotExists_Error);
	}

	/**
	 * Always answers success and sends no data.
	 */
	public String getCorpInfoById() throws Exception {
		return sendSuccess();
	}
}
