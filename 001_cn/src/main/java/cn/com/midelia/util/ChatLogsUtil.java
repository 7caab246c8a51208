/*
 * Builds the JSON tree for a user's chat-log view. The first root holds every self-defined group,
 * plus built-in stranger and blacklist groups, and each group lists the friends whose relation
 * points to it. A second root lists the groups that wytGroupsBiz returns for the user. Friend ids
 * are prefixed u_ and group ids q_, so the two kinds stay distinct. The three biz services are
 * injected, so the class has to be used as a managed bean.
 */
package cn.com.midelia.util;

import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytSelfGroupBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytSelfGroup;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.web.actions.jsonfactory.SelfGroupJsonFactory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSON;
import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;

public class ChatLogsUtil {

	@Resource
	private IWytUserRelationsBiz wytUserRelationsBiz;
	@Resource
	private IWytSelfGroupBiz wytSelfGroupBiz;
	@Resource
	private IWytGroupsBiz wytGroupsBiz;
	/**
	 * Icon class shared by the folder nodes: the first root, each self group, and the group root.
	 */
	private static final String FOLDER_CLS = "folder-5";

	/**
	 * 获得好友树 json
	 * @param userId
	 * @return
	 */
	public JSON getTreeMenuJson( int userId) {

		List<ChatLogsTreeNode> nodeAll = new ArrayList<ChatLogsTreeNode>();
		ChatLogsTreeNode selfGroupNode = new ChatLogsTreeNode();

		selfGroupNode.setText("所有分组");
		selfGroupNode.setIconCls(FOLDER_CLS);
		
		nodeAll.add(selfGroupNode);
		
		//好友列表
		List<WytUserRelations> relations = wytUserRelationsBiz.getByUserIdAndOtherBaseUserInfo(userId);
		//自定义组
		List<WytSelfGroup> selfGroups = SelfGroupJsonFactory.getSelfGroups(userId);
		// Groups from SelfGroupJsonFactory come first and the stored groups follow, and the tree
		// keeps this list order.
		selfGroups.addAll(wytSelfGroupBiz.getByUserId(userId));
		
		//增加特殊分组
		selfGroups.add(new WytSelfGroup(
				-2,new WytUser(userId),"陌生人",1000000));
		selfGroups.add(new WytSelfGroup(
					-1,new WytUser(userId),"黑名单",1000010));
		List<ChatLogsTreeNode> selfGroupNodes = new ArrayList<ChatLogsTreeNode>();
		selfGroupNode.setChildren(selfGroupNodes);
		// Every relation is scanned once for each group; a relation whose self-group id matches no
		// group appears nowhere in the tree.
		for (int i = 0; i < selfGroups.size(); i++) {
			ChatLogsTreeNode selfGroupCNode = new ChatLogsTreeNode();
			selfGroupCNode.setIconCls(FOLDER_CLS);
			
			selfGroupNodes.add(selfGroupCNode);
			List<ChatLogsTreeNode> selfGroupUserNodes = new ArrayList<ChatLogsTreeNode>();
			selfGroupCNode.setChildren(selfGroupUserNodes);
			for (int j = 0; j < relations.size(); j++) {
				WytUserRelations relation = relations.get(j);
				WytSelfGroup selfGroup = selfGroups.get(i);
				// equals is called on the relation's id, so a null self-group id throws
				// NullPointerException.
				if(relation.getSelfGroupId().equals(selfGroup.getId())){
					ChatLogsTreeNode selfGroupUserNode = new ChatLogsTreeNode();

					selfGroupUserNode.setId("u_"+relation.getWytUserByOtherId().getId());
					selfGroupUserNode.setText(relation.getWytUserByOtherId().getDisplayName()+"("+ relation.getWytUserByOtherId().getDisplayAccount() +")");

					// 是否有头像
					String headFileName = relation.getWytUserByOtherId().getHeadFileName();
					if(StringUtils.isNotBlank(headFileName)){
						// For a head file "img/a/p.jpg", urlPath is "img/a/" and the icon becomes
						// "img/a/s_p.jpg". A name without '/' gives lastIndex -1, so the result is
						// "s_" plus the name.
						int lastIndex = headFileName.lastIndexOf("/");
						String fileName = headFileName.substring(lastIndex + 1, headFileName.length());
						String urlPath = headFileName.substring(0,lastIndex + 1);
						//剪切出来的 头像路径
						selfGroupUserNode.setIco(urlPath + "s_" + fileName);
					}else{
						// Without an avatar the icon class comes from sex: 1 gives usermale, 2
						// gives userfemale, and any other value gives unknown.
						selfGroupUserNode.setIconCls(getSex(relation.getWytUserByOtherId().getSex()));
					}
					
					selfGroupUserNode.setQtip(relation.getWytUserByOtherId().getDisplayAccount());
					
					selfGroupUserNodes.add(selfGroupUserNode);
				}
			}
			// The label shows the number of matched friends, e.g. a group with three friends reads
			// "name(3)".
			selfGroupCNode.setText(selfGroups.get(i).getGroupName()+"("+selfGroupCNode.getChildren().size()+")");

		}
		
		//增加群组节点
		ChatLogsTreeNode groupNode = new ChatLogsTreeNode();
		groupNode.setIconCls(FOLDER_CLS);
		
		List<WytGroups> wytGroups = wytGroupsBiz.findByUserID(userId);
	
		List<ChatLogsTreeNode> groupChildNodes = new ArrayList<ChatLogsTreeNode>();
		for (WytGroups wytGroup : wytGroups) {
			ChatLogsTreeNode node = new ChatLogsTreeNode();
			node.setId("q_"+wytGroup.getId().toString());
			node.setText(wytGroup.getTeamCaption());
			node.setIconCls("group_ico");
			// True only when the group's owner id equals userId.
			node.setMng(wytGroup.getWytUser().getId().equals(userId));
			groupChildNodes.add(node);
		}
		// The count is the number of groups returned, even when it is zero.
		groupNode.setText("群(" + wytGroups.size() + ")");
		groupNode.setChildren(groupChildNodes);
		nodeAll.add(groupNode);

		
		return JSONArray.fromObject(nodeAll);
	}
	
	private String getSex(int num){
		if(num == 1){
			return "usermale";
		}else if(num == 2){
			return "userfemale";
		}
		return "unknown";
	}
}
