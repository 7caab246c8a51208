/*
 * Builds JSON for group member cards. The list method resolves each user id on a page to that
 * user's card in the group and takes the display name and head image from the user info when the
 * card lacks them. It also adds the caller's level in the group. The single-card method renders
 * one card the caller has already loaded. Both read user info through UserInfoManager and the
 * default image base from the Domain setting.
 */
package cn.com.midelia.wyt.web.actions.jsonmyfactory;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserCardInfoBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * 处理群组用户名片的工具
 */
public class GroupUserCardJsonFactory {

	/**
	 * Looked up from the Spring context on the first list call, then kept for every later call.
	 */
	public static IWytGroupsUserCardInfoBiz ucb=null;
	/**
	 * 将群成员信息转变为json数组
	 * 
	 * @param pa
	 *            list中存放对应的用户
	 * @param groupid
	 *            群组号
	 */
	public static String takeGroupUserCardToJson(Pagination pa, Integer groupid,Integer currentUserId) {
		
		if(ucb==null){
			ucb=SpringContext.getInstance().getBean(IWytGroupsUserCardInfoBiz.class);
		}
		JSONObject jo = new JSONObject();
		jo.put("totalCount", pa.getTotalCount());
		//获取当前用户的角色
		int level=GroupManager.getInstance().getGroup(groupid).getGroupUser(currentUserId).getLevel();
		jo.put("userLevel", level);
		jo.put("currentUserId", currentUserId);
		JSONArray jn = new JSONArray();
		
		for (Object obj : pa.getList()) {
			// Page entries must be Integer user ids; any other type fails this cast.
			Integer enityUserId = (Integer)obj;
			WytGroupsUserCardInfo uc = ucb.getGroupUserCardInfo(enityUserId, groupid);
			// Ids without a card in this group are skipped, so data can be shorter than the page.
			if(uc!=null){
				JSONObject j = new JSONObject();
				j.put("userid", uc.getId().getUserId());
				j.put("groupId",uc.getId().getGroupId());
				
				String displayname=null;
				UserInfo userinfo=UserInfoManager.getInstance().getUserInfoAndDB(uc.getId().getUserId());
				if(StringUtils.isBlank(uc.getDisplayName())){
					displayname = userinfo.getDisplayName();
				}else{
					displayname=uc.getDisplayName();
				}
				String headFileName=null;
				if(StringUtils.isBlank(userinfo.getHeadFileName())){
					String domain = ConfigurationManager.getInstance().getString("Domain");//默认头像
					// Domain is joined directly, so it has to end with a slash; with sex 1 the
					// path ends in "res/heads/1.jpg".
					headFileName=domain+"res/heads/"+uc.getSex()+".jpg";
				}else{
					headFileName=userinfo.getHeadFileName();
				}
				j.put("heaqdUrl", headFileName);	//给予默认的头像
				j.put("loginName", userinfo.getAccount());
				boolean isAllowAdminChange = uc.isAllowAdminChange();
				j.put("isAllowAdminChange", isAllowAdminChange);
				
				j.put("displayName",displayname);
				j.put("sex", uc.getSex());
				j.put("email", uc.getEmail());
				j.put("phone", uc.getPhone());
				j.put("remark", uc.getRemark());
				
				jn.add(j);
				
			}
		}
		jo.put("data", jn);
		return jo.toString();
	}
	public static String takeCurCardInfoToJson(WytGroupsUserCardInfo cgu){
		JSONObject j = new JSONObject();
		// Unlike the list method, the card's display name is used as is, with no fallback to the
		// user info name. Several keys also differ from that method (displayname, headUrl, tel).
		j.put("displayname",cgu.getDisplayName());
		j.put("userid", cgu.getId().getUserId());
		j.put("groupid", cgu.getId().getGroupId());
		//默认头像
		UserInfo userinfo=UserInfoManager.getInstance().getUserInfoAndDB(cgu.getId().getUserId());
		String headFileName=userinfo.getHeadFileName();
		if(StringUtils.isBlank(headFileName)){
			String domain = ConfigurationManager.getInstance().getString("Domain");
			headFileName=domain+"res/heads/"+cgu.getSex()+".jpg";
		}
		j.put("loginName", userinfo.getAccount());
		j.put("headUrl", headFileName);
		
		boolean isAllowAdminChange = cgu.isAllowAdminChange();
		j.put("isAllowAdminChange", isAllowAdminChange);
		
		j.put("email",cgu.getEmail());
		j.put("tel", cgu.getPhone());
		j.put("remark",cgu.getRemark());
		j.put("sex", cgu.getSex());
		return j.toString();
	}
}
