/*
 * Applies a group edit, with rules that depend on the sender. The stored group is loaded and a
 * fresh WytGroups is filled from it; that fresh object gets the edits and goes to updataGroup. The
 * group's user may change group info, members and admins. A level-3 member may change info and
 * members but keeps the stored managers. Any other member may only add members, and only in a
 * type-2 group.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.logic.IGroupLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.im.protocol.group.UpdateGroupProtocol;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UpdateGroupInfoCommand extends BaseCommand<AbstractClient, UpdateGroupProtocol> {

	@Autowired
	private IWytGroupsBiz wytGroupsBiz;
	
	@Autowired
	private IWytGroupsUserBiz wytGroupsUserBiz;
	
	@Autowired
	private IGroupLogic groupLogic;

	@Override
	public void doCommand(AbstractClient client, UpdateGroupProtocol protocol) {
		try {
			boolean haveChangeUser = false;
			WytGroups wytGroups1 = wytGroupsBiz.getByGroupId(protocol.getId());
			// The fresh object carries all later edits, while wytGroups1 is still read below for
			// the stored type and fields.
			WytGroups wytGroups = new WytGroups();
			wytGroups1.setInfoToOther(wytGroups);
			WytGroupsUser wytGroupsUser = wytGroupsUserBiz.getByUserIdGroupId(protocol.getId(), client.getUserID());
			// The sender is the group's WytUser: it gets type, parent type, protocol fields, head
			// URL and password, then the member rebuild below.
			if (wytGroups.getWytUser().getId().equals(client.getUserID())) {
				wytGroups.getWytGroupsType().setId(protocol.getGroupType());
				wytGroups.setParentTypeId(protocol.getParentGroupType());
				ProtocolConvert.GroupInfoProtocolToWytGroups(protocol,
						wytGroups);
				// The relative head path is preferred; the full URL is used only when that path is
				// null, empty or whitespace.
				if (StringUtils.isBlank(protocol.getGroupHeadUrlRelpath())) {
					wytGroups.setGroupHeadUrl(protocol.getGroupHeadUrl());
				} else {
					wytGroups.setGroupHeadUrl(protocol.getGroupHeadUrlRelpath());
				}
				wytGroups.setPassword(protocol.getValidatePassword());
			} else {
				if (!wytGroupsUser.getLevel().equals(3)) {
					if (wytGroups1.getType().intValue() == 2) {
						wytGroups.setTeamCaption(protocol.getTeamCaption());
						boolean haveFind = false;
						// Merges into the stored member list, so these senders can add people but
						// never remove or re-level existing ones.
						List<WytGroupsUser> wytGroupsUsers = wytGroupsUserBiz
								.getByGroupId(wytGroups1.getId());
						int userList[] = protocol.getUserList();
						for (int i = 0; i < userList.length; i++) {
							haveFind = false;
							for (int j = 0; j < wytGroupsUsers.size(); j++) {
								WytGroupsUser tempWytGroupsUser = wytGroupsUsers
										.get(j);
								if (tempWytGroupsUser.getId().getUserId()
										.equals(userList[i])) {
									haveFind = true;
									break;
								}
							}
							// A requested user not yet in the group is appended: level 2 if it is
							// the group's user, -1 if marked black, else 1.
							if (haveFind == false) {
								wytGroupsUser = new WytGroupsUser();
								wytGroupsUser.getId().setUserId(userList[i]);
								if (wytGroupsUser.getId().getUserId()
										.equals(wytGroups.getWytUser().getId())) {
									wytGroupsUser.setLevel(2);
								} else if (protocol
										.isBlack(wytGroupsUser.getId()
												.getUserId())) {
									wytGroupsUser.setLevel(-1);
								} else {
									wytGroupsUser.setLevel(1);
								}
								wytGroupsUsers.add(wytGroupsUser);
								haveChangeUser = true;
							}
						}
						wytGroups.setWytGroupsUsers(wytGroupsUsers);
						// Apart from the caption and the members, every field is reset to its
						// stored value, so the rest of the protocol is ignored for these senders.
						wytGroups.setTeamCallBoard(wytGroups1
								.getTeamCallBoard());
						wytGroups.setTeamIntro(wytGroups1.getTeamIntro());
						wytGroups.setTeamValidate(wytGroups1.getTeamValidate());
						wytGroups.setRemark(wytGroups1.getRemark());
						wytGroups.setTags(wytGroups1.getTags());
						wytGroups.setLogo(wytGroups1.getLogo());
						wytGroups.setAllowAnonymousAccess(wytGroups1
								.isAllowAnonymousAccess());
						wytGroups.setType(wytGroups1.getType());
						wytGroups.setGroupHeadUrl(wytGroups1.getGroupHeadUrl());
						wytGroups.setGroupIsPublic(wytGroups1
								.getGroupIsPublic());

						groupLogic.updataGroup(wytGroups, haveChangeUser,
								client.getUserID());
						return;
					} else {
						// In groups other than type 2, this sender's edit is dropped: nothing is
						// saved.
						return;
					}
				} else {
					// A level-3 sender updates the same info as the group's user, except the head
					// URL.
					wytGroups.getWytGroupsType().setId(protocol.getGroupType());
					wytGroups.setParentTypeId(protocol.getParentGroupType());
					ProtocolConvert.GroupInfoProtocolToWytGroups(protocol,
							wytGroups);
					wytGroups.setPassword(protocol.getValidatePassword());
				}
			}
			List<WytGroupsUser> wytGroupsUsers = null;
			// Rebuilt purely from userList, so stored members missing from it drop out. Example:
			// userList [5, 7, 9], with 5 as the group's user and 9 black, gives levels 2, 1 and
			// -1.
			wytGroupsUsers = new ArrayList<WytGroupsUser>();
			int userList[] = protocol.getUserList();
			for (int i = 0; i < userList.length; i++) {
				wytGroupsUser = new WytGroupsUser();
				wytGroupsUser.getId().setUserId(userList[i]);

				if (wytGroupsUser.getId().getUserId()
						.equals(wytGroups.getWytUser().getId())) {
					wytGroupsUser.setLevel(2);
				} else if (protocol.isBlack(wytGroupsUser.getId().getUserId())) {
					wytGroupsUser.setLevel(-1);
				} else {
					wytGroupsUser.setLevel(1);
				}
				wytGroupsUsers.add(wytGroupsUser);
			}
			if (wytGroups.getWytUser().getId().equals(client.getUserID())) {
				int adminList[] = protocol.getAdminList();
				for (int i = 0; i < adminList.length; i++) {
					wytGroupsUser = null;
					for (int j = 0; j < wytGroupsUsers.size(); j++) {
						if (wytGroupsUsers.get(j).getId().getUserId()
								.equals(adminList[i])) {
							wytGroupsUser = wytGroupsUsers.get(j);
							break;
						}
					}
					// Only level-1 entries are promoted. In the example, adminList [7, 9] raises 7
					// to 3 and leaves 9 at -1.
					if (wytGroupsUser != null && wytGroupsUser.getLevel().equals(1)) {
						wytGroupsUser.setLevel(3);
					}
				}
			} else {
				// Each stored manager keeps its stored level if listed, and is added back if the
				// sender omitted it.
				List<WytGroupsUser> wytGroupsAdminUsers = wytGroupsUserBiz
						.getGroupManager(protocol.getId());
				for (int i = 0; i < wytGroupsAdminUsers.size(); i++) {
					wytGroupsUser = null;
					WytGroupsUser wytGroupsUser2 = wytGroupsAdminUsers.get(i);
					for (int j = 0; j < wytGroupsUsers.size(); j++) {
						if (wytGroupsUsers.get(j).getId().getUserId()
								.equals(wytGroupsUser2.getId().getUserId())) {
							wytGroupsUser = wytGroupsUsers.get(j);
							break;
						}
					}
					if (wytGroupsUser != null) {
						wytGroupsUser.setLevel(wytGroupsUser2.getLevel());
					}
					if(wytGroupsUser==null){
						wytGroupsUsers.add(wytGroupsUser2);
					}
				}
			}
			wytGroups.setWytGroupsUsers(wytGroupsUsers);
			// true because this path always replaces the member list.
			groupLogic.updataGroup(wytGroups, true, client.getUserID());
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public UpdateGroupProtocol getProtocolObject() {
		UpdateGroupProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new UpdateGroupProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conUpdateGroupInfo;
	}

}
