/*
 * Builds the JSON tree for the current user's chat-log view and serves two paged user searches.
 * getTreeMenusJson assembles the top-level folders: the user's friend groups, an optional company
 * branch tree, normal groups, discussion groups, and system and company message types. The
 * recursive builders iteraterSelfGroups and iteraterBranchs nest folders and user leaves.
 * iteraterSetGroupUserCount then rewrites each folder's "(n)" suffix with its number of user
 * leaves. Node id prefixes ("selftG_", "branch_", "u_", "ub_", "q_") are how the builders find
 * parent folders and how the counter recognises users.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.im.cluster.cache.CacheManager;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.util.ChatLogsTreeNode;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.group.biz.IWytSelfGroupBiz;
import cn.com.midelia.wyt.model.po.enumtype.AnnouncementType;
import cn.com.midelia.wyt.model.po.enumtype.GroupType;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytSelfGroup;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.web.actions.jsonfactory.SelfGroupJsonFactory;
import cn.com.midelia.wyt.web.actions.jsonfactory.UserJsonFactory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Prototype scope gives each lookup its own instance, so the per-request fields below are not
 * shared between requests.
 */
@Scope("prototype")
@Controller
public class CorpChatLogsAction extends CorpBaseAction {

	private static final long serialVersionUID = 2969857805398239245L;

	@Resource
	IWytUserRelationsBiz wytUserRelationsBiz;

	@Resource
	IWytSelfGroupBiz wytSelfGroupBiz;

	@Resource
	IWytGroupsBiz wytGroupsBiz;

	@Resource
	IWytGroupsUserBiz wytGroupsUserBiz;

	@Resource
	IWytUserBiz wytUserBiz;

	/**
	 * Icon class for every folder node; RADIO_CLS marks the announcement-type leaves.
	 */
	private static final String FOLDER_CLS = "folder-5";
	private static final String RADIO_CLS = "radio";

	/**
	 * Request values filled through the setters; getTreeMenusJson replaces userId with the
	 * logged-in user's id, while getFriendsByUserId uses it as given.
	 */
	private int otherId;
	private int userId;
	private String content;
	private String searchContent;

	@Resource
	private IWytCorpBranchsBiz wytCorpBranchsBiz;
	@Resource
	private IWytCorpUserBiz wytCorpUserBiz;
	
	private String chatStartDate;
	private String chatEndDate;
	private Integer friendId;
	 // 群组ID
    private Integer groupsId;
    public String getSearchContent() {
		return searchContent;
	}

	public void setSearchContent(String searchContent) {
		this.searchContent = searchContent;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Places each self group whose parent id equals parentId under parentSelfGroupNode, with its
	 * contacts as children. A group whose parent id differs is handed to a recursive call, but
	 * only if its parent's folder is already a direct child of parentSelfGroupNode. Nesting
	 * therefore depends on list order. For example, a group with parent 3 is nested only if folder
	 * "selftG_3" exists when that group is reached; the recursive call then rescans the whole list
	 * with parentId 3.
	 */
	private void iteraterSelfGroups(List<WytSelfGroup> selfGroups, Integer parentId, List<WytUserRelations> relations,
			ChatLogsTreeNode parentSelfGroupNode) {
		WytSelfGroup selfGroup;
		for (int i = 0; i < selfGroups.size(); i++) {
			selfGroup = selfGroups.get(i);
			// Compares int values so two Integer objects with the same value match, which == on
			// the boxed values would not guarantee.
			if (selfGroup.getParentid().intValue() == parentId.intValue()) {
				ChatLogsTreeNode selfGroupCNode = new ChatLogsTreeNode();
				selfGroupCNode.setId("selftG_" + selfGroup.getId());
				selfGroupCNode.setIconCls(FOLDER_CLS);
				List<ChatLogsTreeNode> selfGroupUserNodes = new ArrayList<ChatLogsTreeNode>();
				selfGroupCNode.setChildren(selfGroupUserNodes);
				for (int j = 0; j < relations.size(); j++) {
					WytUserRelations relation = relations.get(j);
					if (relation.getSelfGroupId().equals(selfGroup.getId())) {
						selfGroupUserNodes.add(buidASelfGroupUserNode(relation));
					}
				}
				// Recursion rescans the full list, so the same group can be reached more than
				// once; the id check keeps it from being attached twice.
				boolean exists = false;
				List<ChatLogsTreeNode> nodes = parentSelfGroupNode.getChildren();
				for (int j = 0; j < nodes.size(); j++) {
					ChatLogsTreeNode node = nodes.get(j);
					if (node.getId().equals(selfGroupCNode.getId())) {
						exists = true;
						break;
					}
				}
				if (!exists) {
					parentSelfGroupNode.getChildren().add(selfGroupCNode);
					// This count covers only the direct contacts; iteraterSetGroupUserCount later
					// replaces it with the full count.
					selfGroupCNode.setText(selfGroup.getGroupName() + "(" + selfGroupCNode.getChildren().size() + ")");
				}
			} else {
				// 找到父
				List<ChatLogsTreeNode> childs = parentSelfGroupNode.getChildren();
				// Searches only the direct children of the current node for the parent folder; if
				// it is not there yet, this group is skipped on this pass.
				for (int j = 0; j < childs.size(); j++) {
					ChatLogsTreeNode selfGroupNode = childs.get(j);
					if (selfGroupNode.getId().equals("selftG_" + selfGroup.getParentid())) {
						iteraterSelfGroups(selfGroups, selfGroup.getParentid(), relations, selfGroupNode);
					}
				}
			}
		}
	}
	
	/**
	 * Builds the company branch tree. Unlike iteraterSelfGroups, it recurses right after attaching
	 * a new branch, so sub-branches are nested depth-first whatever the list order. Each branch
	 * lists its corp users whose user is not flagged deleted. The first call uses parentId 0.
	 */
	private void iteraterBranchs(List<WytCorpBranchs> branchs, Integer parentId, 
			List<WytCorpUser> corpUsers,ChatLogsTreeNode parentBranchNode) {
	    WytCorpBranchs branch;
	    for (int i = 0; i < branchs.size(); i++) {
	        branch = branchs.get(i);
	        //不显示默认机构
	        if (!CacheManager.getInstance().getLoadDefaultBranch() && branch.getBranchCode().equals("DEFAULT")) {
	            continue;
	        }
	        
	        if (branch.getParentId().intValue() == parentId.intValue()) {
	            ChatLogsTreeNode branchCNode = new ChatLogsTreeNode();
	            branchCNode.setId("branch_" + branch.getId());
	            branchCNode.setIconCls(FOLDER_CLS);
	            List<ChatLogsTreeNode> corpUsersNode = new ArrayList<ChatLogsTreeNode>();
	            branchCNode.setChildren(corpUsersNode);
	            for (int j = 0; j < corpUsers.size(); j++) {
	                WytCorpUser corpUser = corpUsers.get(j);
	                if (corpUser.getWytCorpBranchs().getId().equals(branch.getId())) {
	                    if (!corpUser.getWytUser().isDeleted()) {
	                        corpUsersNode.add(buidACorpUserNode(corpUser));
	                    }
	                }
	            }
	            boolean exists = false;
	            List<ChatLogsTreeNode> nodes = parentBranchNode.getChildren();
	            for (int j = 0; j < nodes.size(); j++) {
	                ChatLogsTreeNode node = nodes.get(j);
	                if (node.getId().equals(branchCNode.getId())) {
	                    exists = true;
	                    break;
	                }
	            }
	            if (!exists) {
	                parentBranchNode.getChildren().add(branchCNode);
	                branchCNode.setText(branch.getBranchName() + "(" + branchCNode.getChildren().size() + ")");
	                // Descends at once with this branch's id, attaching its sub-branches under the
	                // node just created.
	                iteraterBranchs(branchs, branch.getId(), corpUsers, branchCNode);
	            }
	        } else {
	            // 找到父
	            List<ChatLogsTreeNode> childs = parentBranchNode.getChildren();
	            for (int j = 0; j < childs.size(); j++) {
	                ChatLogsTreeNode branchNode = childs.get(j);
	                if (branchNode.getId().equals("branch_" + branch.getParentId())) {
	                    iteraterBranchs(branchs, branch.getParentId(), corpUsers, branchNode);
	                }
	            }
	        }
	    }
	}
	
	/**
	 * Counts descendants whose id starts with "u", which matches both "u_" and "ub_" user leaves,
	 * while "selftG_" and "branch_" folders are descended into. The count is passed down and
	 * returned back up. For example, a folder with 2 users and a sub-folder of 3 users yields 5.
	 */
	private Integer iteraterChildUser(ChatLogsTreeNode node, Integer count) {
		for (ChatLogsTreeNode cnode : node.getChildren()) {
			if (cnode.getId().startsWith("u")) {
				count++;
				continue;
			}
			count = iteraterChildUser(cnode, count);
		}
		return count;
	}

	/**
	 * Replaces everything from the last "(" with the recursive user count, then repeats for every
	 * non-leaf child. For example, "Sales(2)" above a sub-branch of 3 users becomes "Sales(5)"; a
	 * text with no "(" such as "我的企业" just gets "(n)" appended.
	 */
	private void iteraterSetGroupUserCount(ChatLogsTreeNode node) {
		String text = node.getText();
		text = (text.lastIndexOf("(") != -1 ? text.substring(0, text.lastIndexOf("(")) : text)
				+ "(" + iteraterChildUser(node, 0) + ")";
		node.setText(text);
		for (int i = 0; i < node.getChildren().size(); i++) {
			ChatLogsTreeNode cnode = node.getChildren().get(i);
			if (!cnode.isLeaf())
				iteraterSetGroupUserCount(cnode);
		}
	}

	public String getTreeMenusJson() throws Exception {

		// Always uses the logged-in user, so any userId sent with the request is ignored here.
		setUserId(getCurrentUser().getId());
		List<ChatLogsTreeNode> nodeAll = new ArrayList<ChatLogsTreeNode>();

		// 所有分组

		ChatLogsTreeNode selfGroupNode = new ChatLogsTreeNode();
		selfGroupNode.setText("所有分组");
		selfGroupNode.setId("all_selft_groups");
		selfGroupNode.setIconCls(FOLDER_CLS);
		nodeAll.add(selfGroupNode);

		// Contacts and groups are combined in memory: the factory's groups, the user's stored
		// groups, and two built-in groups created for this user rather than loaded.
		List<WytUserRelations> relations = wytUserRelationsBiz.getByUserIdAndOtherBaseUserInfo(userId);
		List<WytSelfGroup> selfGroups = SelfGroupJsonFactory.getSelfGroups(userId);
		selfGroups.addAll(wytSelfGroupBiz.getByUserId(userId));
		selfGroups.add(new WytSelfGroup(-2, new WytUser(userId), "陌生人", 1000000));
		selfGroups.add(new WytSelfGroup(-1, new WytUser(userId), "黑名单", 1000010));

		// Integer.MIN_VALUE acts as the root parent id: only groups whose parent id equals it
		// become top-level folders.
		iteraterSelfGroups(selfGroups, Integer.MIN_VALUE, relations, selfGroupNode);

		for (ChatLogsTreeNode cnode : selfGroupNode.getChildren()) {
			iteraterSetGroupUserCount(cnode);
		}
		// The root shows the number of top-level groups, not users, and is set after the
		// per-folder counts so it is not overwritten.
		selfGroupNode.setText("所有分组(" + selfGroupNode.getChildren().size() + ")");

		// 如果是企业用户
		if (this.currentUser().isCorpUser()) {
		    boolean display = false;
		    // The company tree is shown when the "CSCorpUser" setting is on (default false) or
		    // when the company settings allow displaying the structure.
		    if (ConfigurationManager.getInstance().is("CSCorpUser", false)) {
		        display = true;
		    } else {
		        if (Server.currentLoginUserInCorpSettings().isAllowDisplayStructure()) {
	                display = true;
	            }
		    }
		    if (display) {
	            //我的企业
	            ChatLogsTreeNode myCorpUserNode = new ChatLogsTreeNode();
	            myCorpUserNode.setText("我的企业");
	            myCorpUserNode.setId("all_corporation_user");
	            myCorpUserNode.setIconCls(FOLDER_CLS);
	            
	            nodeAll.add(myCorpUserNode);
	            
	    		List<WytCorpBranchs> branchs = wytCorpBranchsBiz.getByCorpId(Server.currentLoginUserInCorp().getId());
	    		List<WytCorpUser> corpUsers = wytCorpUserBiz.getByCorpId(Server.currentLoginUserInCorp().getId());
	            
	            // Branches start from parent id 0; the count pass then runs over the whole company
	            // node, root included.
	            iteraterBranchs(branchs, 0, corpUsers, myCorpUserNode);
	            iteraterSetGroupUserCount(myCorpUserNode);
		    }
		}
		
		// 群组
		ChatLogsTreeNode groupNode = new ChatLogsTreeNode();
		groupNode.setIconCls(FOLDER_CLS);
		groupNode.setId("all_groups");
		// Normal groups are listed flat; the folder count is the number of groups, not members.
		List<WytGroups> wytGroups = this.wytGroupsBiz.findByUserID(this.userId, GroupType.getNormalGroup());
		List<ChatLogsTreeNode> treeNode = new ArrayList<ChatLogsTreeNode>();
		for (WytGroups wytGroup : wytGroups) {
			treeNode.add(buildAGroupNode(wytGroup));
		}
		groupNode.setText("群组(" + wytGroups.size() + ")");
		groupNode.setChildren(treeNode);
		nodeAll.add(groupNode);

		// 临时组
		ChatLogsTreeNode groupTempNode = new ChatLogsTreeNode();
		groupTempNode.setIconCls(FOLDER_CLS);
		groupTempNode.setId("temp_groups");
		wytGroups = this.wytGroupsBiz.findByUserID(this.userId, GroupType.getTempGroup());
		treeNode = new ArrayList<ChatLogsTreeNode>();
		for (WytGroups wytGroup : wytGroups) {
			treeNode.add(buildAGroupNode(wytGroup));
		}
		groupTempNode.setText("讨论组(" + wytGroups.size() + ")");
		groupTempNode.setChildren(treeNode);
		nodeAll.add(groupTempNode);

		// 系统消息

		ChatLogsTreeNode sysMsgNode = new ChatLogsTreeNode();
		sysMsgNode.setIconCls(FOLDER_CLS);
		sysMsgNode.setId("sysMsg");
		String tt = "系统";
		sysMsgNode.setText(tt + "消息");

		nodeAll.add(sysMsgNode);
		// Each message folder gets one leaf per announcement type; the "sys_" or "corp_" prefix
		// keeps ids of the same type distinct between the two folders.
		generateAnnounceType(sysMsgNode, "sys_", tt);

		// 企业消息

		if (getCurrentUser().isCorpUser()) {
			ChatLogsTreeNode corpMsgNode = new ChatLogsTreeNode();

			corpMsgNode.setIconCls(FOLDER_CLS);
			corpMsgNode.setId("corpMsg");

			tt = "企业";

			corpMsgNode.setText(tt + "消息");
			nodeAll.add(corpMsgNode);
			generateAnnounceType(corpMsgNode, "corp_", tt);

		}

		// The whole list of top-level nodes, with their children, is serialised as one JSON array.
		return sendJson(JSONArray.fromObject(nodeAll).toString());
	}

	/**
	 * Builds one radio leaf per announcement type, with id = prefix + type value and text = label
	 * + type name, and sets them as msgNode's children.
	 */
	private void generateAnnounceType(ChatLogsTreeNode msgNode, String t, String tt) {
		List<AnnouncementType> announceTypes = AnnouncementType.getAnnouncements();
		List<ChatLogsTreeNode> announceTypeNodes = new ArrayList<ChatLogsTreeNode>();

		for (AnnouncementType announcementType : announceTypes) {
			ChatLogsTreeNode chatLogsTreeNode = new ChatLogsTreeNode();

			chatLogsTreeNode.setText(tt + AnnouncementType.getTypeName(announcementType));
			chatLogsTreeNode.setId(t + announcementType.intValue());
			chatLogsTreeNode.setIconCls(RADIO_CLS);

			announceTypeNodes.add(chatLogsTreeNode);
		}

		msgNode.setChildren(announceTypeNodes);
	}

	/**
	 * The "q_" prefix keeps group ids apart from user and folder ids; mng is true only when the
	 * group's user is the current user.
	 */
	private ChatLogsTreeNode buildAGroupNode(WytGroups wytGroups2) {
		ChatLogsTreeNode node = new ChatLogsTreeNode();
		node.setId("q_" + wytGroups2.getId().toString());
		node.setText(wytGroups2.getTeamCaption());
		node.setIconCls("group_ico");
		node.setMng(wytGroups2.getWytUser().getId().equals(this.currentUser().getId()));
		return node;
	}

	/**
	 * Avatar paths get "s_" inserted before the file name, e.g. "head/ab.png" becomes
	 * "head/s_ab.png". With no "/", lastIndex is -1, so the result is "s_ab.png". Without an
	 * avatar, the icon class comes from getSex.
	 */
	private ChatLogsTreeNode buidASelfGroupUserNode(WytUserRelations relation) {
		ChatLogsTreeNode selfGroupUserNode = new ChatLogsTreeNode();
		selfGroupUserNode.setId("u_" + relation.getWytUserByOtherId().getId());
		selfGroupUserNode.setText(relation.getWytUserByOtherId().getDisplayName() + "("
				+ relation.getWytUserByOtherId().getDisplayAccount() + ")");
		String headFileName = relation.getWytUserByOtherId().getHeadFileName();
		if (StringUtils.isNotBlank(headFileName)) {
			int lastIndex = headFileName.lastIndexOf("/");
			String fileName = headFileName.substring(lastIndex + 1, headFileName.length());
			String urlPath = headFileName.substring(0, lastIndex + 1);
			selfGroupUserNode.setIco(urlPath + "s_" + fileName);
		} else {
			selfGroupUserNode.setIconCls(getSex(relation.getWytUserByOtherId().getSex()));
		}
		selfGroupUserNode.setQtip(relation.getWytUserByOtherId().getDisplayAccount());
		return selfGroupUserNode;
	}
	
	/**
	 * Same layout as buidASelfGroupUserNode, but the id is "ub_" plus the user id from the corp
	 * user's key; it still starts with "u", so iteraterChildUser counts it.
	 */
	private ChatLogsTreeNode buidACorpUserNode(WytCorpUser relation) {
		ChatLogsTreeNode selfGroupUserNode = new ChatLogsTreeNode();
		selfGroupUserNode.setId("ub_" + relation.getId().getUserId());
		
		selfGroupUserNode.setText(relation.getWytUser().getDisplayName() + "("
				+ relation.getWytUser().getDisplayAccount() + ")");
		String headFileName = relation.getWytUser().getHeadFileName();
		if (StringUtils.isNotBlank(headFileName)) {
			int lastIndex = headFileName.lastIndexOf("/");
			String fileName = headFileName.substring(lastIndex + 1, headFileName.length());
			String urlPath = headFileName.substring(0, lastIndex + 1);
			selfGroupUserNode.setIco(urlPath + "s_" + fileName);
		} else {
			selfGroupUserNode.setIconCls(getSex(relation.getWytUser().getSex()));
		}
		selfGroupUserNode.setQtip(relation.getWytUser().getDisplayAccount());
		return selfGroupUserNode;
	}
	
	/**
	 * Maps 1 and 2 to the male and female icon classes; any other value, including 0, gives
	 * "unknown".
	 */
	public String getSex(int num) {
		if (num == 1) {
			return "usermale";
		} else if (num == 2) {
			return "userfemale";
		} else {
			return "unknown";
		}
	}

	/**
	 * Returns the success response with no list data.
	 */
	public String getFriendList() {

		return sendSuccess();
	}

	public String getChatStartDate() {
		return chatStartDate;
	}

	public void setChatStartDate(String chatStartDate) {
		this.chatStartDate = chatStartDate;
	}

	public String getChatEndDate() {
		return chatEndDate;
	}

	public void setChatEndDate(String chatEndDate) {
		this.chatEndDate = chatEndDate;
	}

	public Integer getFriendId() {
		return friendId;
	}

	public void setFriendId(Integer friendId) {
		this.friendId = friendId;
	}

	public void setGroupsId(Integer groupsId) {
		this.groupsId = groupsId;
	}

	public Integer getGroupsId() {
		return groupsId;
	}

	public int getOtherId() {
		return otherId;
	}

	public void setOtherId(int otherId) {
		this.otherId = otherId;
	}
	/**
	 * 按搜索内容分页获取用户
	 * @return
	 * @throws Exception
	 */
	public String  getUsers() throws Exception{
	    // The paging window comes from the inherited start and limit; the biz call fills the
	    // shared page result, which the factory then turns into JSON.
	    this.getPageResult().setCurrent(this.getStart());
        this.getPageResult().setPageSize(this.getLimit());
        wytUserBiz.getUsers(this.searchContent, this.getPageResult());
        return sendJson(UserJsonFactory.getUsers(this.getPageResult()));
	}
	/**
	 * 根据userId获取该用户的好友列表
	 * @return
	 * @throws Exception
	 */
	public  String  getFriendsByUserId() throws Exception{
	    // Uses the userId and searchContent set on this request to page through that user's
	    // friends.
	    this.getPageResult().setCurrent(this.getStart());
        this.getPageResult().setPageSize(this.getLimit());
        wytUserRelationsBiz.listPageByUserId(this.getUserId(), this.getSearchContent(), this.getPageResult());
        return sendJson(UserJsonFactory.getFriends(this.getPageResult()));
	}
}
