/*
 * Exposes group operations as a SOAP web service. Most public methods take a JSON request string,
 * decode it with the inherited decoderParam, and work through the injected DAOs for groups,
 * members, users, types, levels, categories and group numbers. Each method answers with a JSON
 * string or an integer status code. Listing methods combine stored group rows with live member and
 * online counts from the in-memory GroupManager cache, and build default logo URLs from the
 * current Struts request. create and update both use jsonConverter to copy request fields onto a
 * group entity, and create then pushes the new group and its members to clients through
 * IGroupLogic.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.cluster.cache.CacheManager;
import cn.com.midelia.im.cluster.cache.group.Group;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.logic.IGroupLogic;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.cxf.service.IGroupOperator;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsCategoryDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsLevelDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsTypeDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsUserDao;
import cn.com.midelia.wyt.model.group.dao.IWytSelfGroupDao;
import cn.com.midelia.wyt.model.helper.UserBizHelper;
import cn.com.midelia.wyt.model.number.dao.IWytGroupNumberDao;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsCategory;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserId;
import cn.com.midelia.wyt.model.po.std.WytSelfGroup;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import javax.annotation.Resource;
import javax.jws.WebService;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@WebService(endpointInterface = "cn.com.midelia.wyt.cxf.service.IGroupOperator")
@Transactional
public class GroupOperator extends BaseOperator implements IGroupOperator {
	@Resource
	private IWytGroupsDao wytGroupsDao;
	@Resource
	private IWytGroupsUserDao wytGroupsUserDao;
	@Resource
	private IWytUserDao wytUserDao;
	@Resource
	private IWytGroupsTypeDao wytGroupsTypeDao;
	@Resource
	private IWytGroupsLevelDao wytGroupsLevelDao;
	@Resource
	private IWytGroupsCategoryDao wytGroupsCategoryDao;
	@Resource
	IWytGroupNumberDao wytGroupNumberDao;
	@Resource

	private IWytSelfGroupDao wytSelfGroupDao;
	/**
	 * create uses it to broadcast a new group and its member list, and del hands group deletion to
	 * it.
	 */
	@Resource
	private IGroupLogic groupLogic;

	/**
	 * Looks up one user by login name, login number or uid, then lists every group returned for
	 * that user id. Each group carries its type, level, creator and live member counts. Failures
	 * come back through sendError with a code that identifies the missing or invalid field.
	 */
	public String getGroupByUser(String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			// Text that does not parse as JSON is rejected with -2 before any lookup.
			return this.sendError(-2);
		}
		/**
		 * flag:0按登录名查询;2按登录号查询;其他按uid查询
		 */
		int flag = 0;
		// A missing or non-integer flag is ignored, so the default 0 selects lookup by login name.
		try {
			flag = json.getInt("flag");
		} catch (Exception e) {
		}
		WytUser user = null;
		if (flag == 0) {
			try {
				String loginName = json.getString("loginName");
				if (StringUtils.isBlank(loginName)) {
					// A blank login name returns -3. A missing key makes getString throw
					// JSONException, which the catch below maps to the same code.
					return this.sendError(-3);
				}
				user = wytUserDao.getByLoginName(loginName);
			} catch (JSONException e) {
				return this.sendError(-3);
			}
		} else if (flag == 2) {
			try {
				String loginNumber = json.getString("loginNumber");
				if (StringUtils.isBlank(loginNumber)) {
					// The login-number branch uses -5 for both a blank value and a missing key.
					return this.sendError(-5);
				}
				user = wytUserDao.findUniqueByProperty("loginNumber", loginNumber);
			} catch (JSONException e) {
				return this.sendError(-5);
			}

		} else {
			try {
				Integer uid = json.getInt("uid");
				// Any other flag value means lookup by uid. Zero or negative ids, and a missing
				// uid, both return -4.
				if (uid <= 0) {
					return this.sendError(-4);
				}
				user = wytUserDao.selectPk(uid);
			} catch (JSONException e) {
				return this.sendError(-4);
			}
		}
		// A well-formed key that matches no user falls through to -1.
		if (user == null) {
			return this.sendError(-1);
		}

		List<WytGroups> list = wytGroupsDao.findGroups(user.getId());
		JSONArray data = new JSONArray();
		for (WytGroups group : list) {
			JSONObject g = new JSONObject();
			g.put("id", group.getId());
			g.put("groupNumber", group.getGroupNumber());
			g.put("parentType", group.getWytGroupsType().getParentType());
			g.put("childTypeId", group.getWytGroupsType().getId());
			g.put("childTypeName", group.getWytGroupsType().getTypeName());
			g.put("groupLevel", group.getWytGroupsLevel().getLvName());
			g.put("groupLevelId", group.getWytGroupsLevel().getId());
			g.put("capacity", group.getWytGroupsLevel().getCapacity());
			g.put("createUserId", group.getWytUser().getId());
			g.put("createUser", group.getWytUser().getDisplayAccount());
			g.put("groupCaption", group.getTeamCaption());
			g.put("groupBoard", group.getTeamCallBoard());
			g.put("groupIntro", group.getTeamIntro());
			g.put("groupType", group.getType());

			// The member count and online count come from the GroupManager cache, not the
			// database. For example, 10 cached members with 3 online gives currentSize 10, online
			// 3 and offOnline 7.
			int currentSize = GroupManager.getInstance().getGroup(group.getId()).getGroupUserList().size();
			g.put("currentSize", currentSize);
			int online = GroupManager.getInstance().getGroup(group.getId()).online();
			g.put("online", online);
			int offOnline = currentSize - online;
			g.put("offOnline", offOnline);

			g.put("groupNumber", group.getGroupNumber());

			data.add(g);
		}
		// The reply has the shape {"success":true,"groups":[...]}. An empty list still counts as
		// success.
		JSONObject r = new JSONObject();
		r.put("success", true);
		r.put("groups", data);
		return r.toString();
	}

	/**
	 * Returns one group as a bare JSON object with no success wrapper. Flag 0 looks the group up
	 * by primary id and flag 1 by group number. The unused parameter for the other mode is
	 * ignored.
	 */
	@SuppressWarnings("unchecked")
	public String getGroupById(int groupId, int flag, int groupNumber) {
		JSONObject g = new JSONObject();
		WytGroups group = null;
		/**
		 * 分为群组号和群组的id
		 */
		if (flag == 0) {
			group = wytGroupsDao.getByGroupId(groupId);
		} else if (flag == 1) {
			group = wytGroupsDao.findUniqueByProperty("groupNumber", String.valueOf(groupNumber));
		}
		// An unknown id or number, or any flag other than 0 or 1, leaves group null, and the
		// method returns the empty object "{}".
		if (group == null || group.getId() == null) {
			return g.toString();
		}
		g.put("id", group.getId());
		g.put("groupNumber", group.getGroupNumber());
		g.put("parentType", group.getWytGroupsType().getParentType());
		g.put("childTypeId", group.getWytGroupsType().getId());
		g.put("childTypeName", group.getWytGroupsType().getTypeName());
		g.put("groupLevel", group.getWytGroupsLevel().getLvName());
		g.put("groupLevelId", group.getWytGroupsLevel().getId());
		g.put("capacity", group.getWytGroupsLevel().getCapacity());
		g.put("createUserId", group.getWytUser().getId());
		g.put("createUser", group.getWytUser().getDisplayAccount());
		g.put("groupCaption", group.getTeamCaption());
		g.put("groupBoard", group.getTeamCallBoard());
		g.put("groupIntro", group.getTeamIntro());
		// groupValidate appears only in this single-group view. The list views leave it out.
		g.put("groupValidate", group.getTeamValidate());
		g.put("groupType", group.getType());

		int currentSize = GroupManager.getInstance().getGroup(group.getId()).getGroupUserList().size();
		g.put("currentSize", currentSize);
		int online = GroupManager.getInstance().getGroup(group.getId()).online();
		g.put("online", online);
		int offOnline = currentSize - online;
		g.put("offOnline", offOnline);

		g.put("groupNumber", group.getGroupNumber());
		String path = webRoot();
		path += "res/group/def.jpg";

		String str = group.getGroupHeadUrl();
		// A non-null custom head URL is used as the logo. Otherwise the default image URL is sent.
		if (str != null && str != "") {
			g.put("logo", str);
		} else {
			g.put("logo", path);
		}
		return g.toString();
	}

	// 根据省份查群组
	public String getGroupByProvince(String jsonString) {
		// Parse errors and missing fields are only printed. pageSize, current and provinceId then
		// keep their default of 0 and the query still runs.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		int pageSize = 0;
		int current = 0;
		int provinceId = 0;
		try {
			pageSize = json.getInt("pageSize");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			current = json.getInt("current");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			provinceId = json.getInt("provinceId");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The DAO fills this PageResult with its list and totals. jsonStroe then reads the same
		// object, so the DAO call must come first.
		PageResult page = new PageResult();
		page.setCurrent(current);
		page.setPageSize(pageSize);
		wytGroupsDao.getGroupByProvice(provinceId, page);
		return jsonStroe(page);
	}

	// 根据城市查群组
	public String getGroupByCity(String jsonString) {
		// Reads the request the same way as getGroupByProvince, but keyed by cityId.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		int pageSize = 0;
		int current = 0;
		int cityId = 0;
		try {
			pageSize = json.getInt("pageSize");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			current = json.getInt("current");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			cityId = json.getInt("cityId");
		} catch (Exception e) {
			e.printStackTrace();
		}
		PageResult page = new PageResult();
		page.setCurrent(current);
		page.setPageSize(pageSize);
		wytGroupsDao.getGroupByCity(cityId, page);
		return jsonStroe(page);
	}

	// 根据集市查群组
	public String getGroupByMarket(String jsonString) {
		// Unlike the province and city lookups, malformed JSON here returns null instead of
		// continuing.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return null;
		}
		int pageSize = 0;
		int current = 0;
		// A missing market key leaves the empty string, which is passed to the DAO unchanged.
		String market = "";
		try {
			pageSize = json.getInt("pageSize");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			current = json.getInt("current");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			market = json.getString("market");
		} catch (Exception e) {
			e.printStackTrace();
		}
		PageResult page = new PageResult();
		page.setCurrent(current);
		page.setPageSize(pageSize);
		wytGroupsDao.getGroupByMarket(market, page);
		return jsonStroe(page);
	}

	// 模糊查询
	public String getGroupByKeyWord(String jsonString) {
		// Keyword search. Malformed JSON returns null, and a missing keyWord stays "".
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return null;
		}
		String keyWord = "";
		int pageSize = 0;
		int current = 0;
		try {
			pageSize = json.getInt("pageSize");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			current = json.getInt("current");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			keyWord = json.getString("keyWord");
		} catch (Exception e) {
			e.printStackTrace();
		}
		PageResult page = new PageResult();
		page.setCurrent(current);
		page.setPageSize(pageSize);
		// The String argument selects the keyword overload of listPageGroups. getGroupByType
		// passes an int to the other overload.
		wytGroupsDao.listPageGroups(keyWord, page);
		return jsonStroe(page);
	}

	// 根据群组类型查询
	public String getGroupByType(String jsonString) {
		// Pages through groups of one type. A missing groupTypeId stays 0 and is still passed to
		// the DAO.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return null;
		}
		int pageSize = 0;
		int current = 0;
		int groupTypeId = 0;
		try {
			pageSize = json.getInt("pageSize");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			current = json.getInt("current");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			groupTypeId = json.getInt("groupTypeId");
		} catch (Exception e) {
			e.printStackTrace();
		}
		PageResult page = new PageResult();
		page.setCurrent(current);
		page.setPageSize(pageSize);
		wytGroupsDao.listPageGroups(groupTypeId, page);
		return jsonStroe(page);
	}

	// 写一个json公共方法
	@SuppressWarnings("unchecked")
	public String jsonStroe(PageResult page) {
		JSONObject o = new JSONObject();
		o.put("totalCount", page.getTotalRecord());
		o.put("totalPage", page.getTotalPage());
		o.put("current", page.getCurrent());
		JSONArray data = new JSONArray();
		// Every list element is cast to WytGroups, so the page must have been filled with group
		// entities.
		for (int i = 0; i < page.getList().size(); i++) {
			WytGroups group = (WytGroups) page.getList().get(i);
			JSONObject g = new JSONObject();
			g.put("id", group.getId());
			g.put("groupNumber", group.getGroupNumber());
			g.put("parentType", group.getWytGroupsType().getParentType());
			g.put("childTypeId", group.getWytGroupsType().getId());
			g.put("childTypeName", group.getWytGroupsType().getTypeName());
			g.put("groupLevel", group.getWytGroupsLevel().getLvName());
			g.put("groupLevelId", group.getWytGroupsLevel().getId());
			g.put("capacity", group.getWytGroupsLevel().getCapacity());
			g.put("createUserId", group.getWytUser().getId());
			g.put("createUser", group.getWytUser().getDisplayAccount());
			g.put("groupCaption", group.getTeamCaption());
			g.put("groupBoard", group.getTeamCallBoard());
			g.put("groupIntro", group.getTeamIntro());
			g.put("groupType", group.getType());
			g.put("groupNumber", group.getGroupNumber());
			// webRoot is rebuilt for every row from the current request.
			String path = webRoot();
			path += "res/group/def.jpg";

			String str = group.getGroupHeadUrl();
			if (str != null && str != "") {
				g.put("logo", str);
			} else {
				g.put("logo", path);
			}
			// Counts again come from the GroupManager cache for each listed group id.
			int currentSize = GroupManager.getInstance().getGroup(group.getId()).getGroupUserList().size();
			g.put("currentSize", currentSize);
			int online = GroupManager.getInstance().getGroup(group.getId()).online();
			g.put("online", online);
			int offOnline = currentSize - online;
			g.put("offOnline", offOnline);
			data.add(g);
		}
		o.put("data", data);
		return o.toString();
	}

	public static String webRoot() {
		int port = ServletActionContext.getRequest().getServerPort();
		String path = ServletActionContext.getRequest().getContextPath();
		return ServletActionContext.getRequest().getScheme() + "://"
				+ ServletActionContext.getRequest().getServerName() + (port == 80 ? "" : ":" + port) + path + "/";
	}

	@SuppressWarnings("unchecked")
	public String getGroupList(String name) {
		JSONArray data = new JSONArray();
		try {
			List<WytGroups> list = new ArrayList<WytGroups>();
			for (WytGroups group : list) {
				JSONObject g = new JSONObject();
				g.put("id", group.getId());
				g.put("parentType", group.getWytGroupsType().getParentType());
				g.put("childTypeId", group.getWytGroupsType().getId());
				g.put("childTypeName", group.getWytGroupsType().getTypeName());
				g.put("groupLevel", group.getWytGroupsLevel().getLvName());
				g.put("groupLevelId", group.getWytGroupsLevel().getId());
				g.put("capacity", group.getWytGroupsLevel().getCapacity());
				g.put("createUserId", group.getWytUser().getId());
				g.put("createUser", group.getWytUser().getDisplayAccount());
				g.put("groupCaption", group.getTeamCaption());
				g.put("groupBoard", group.getTeamCallBoard());
				g.put("groupIntro", group.getTeamIntro());
				g.put("groupType", group.getType());
				g.put("groupNumber", group.getGroupNumber());
				data.add(g);
			}
			return data.toString();

		} catch (Exception e) {
			data.clear();
			return data.toString();
		}
	}

	/**
	 * Returns [{id,name}] for group types. A parent of -1 selects all types and adds each type's
	 * parent id. Any other value selects the children of that parent and leaves the parent field
	 * out.
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	@SuppressWarnings("unchecked")
	public String getGroupTypes(int parent) {
		JSONArray jaGroupType = new JSONArray();
		List<WytGroupsType> groupTypes = null;
		if (parent == -1) {
			groupTypes = wytGroupsTypeDao.getAllType();
		} else {
			groupTypes = wytGroupsTypeDao.getGroupTypeByPId(parent);
		}

		for (WytGroupsType groupsType : groupTypes) {
			JSONObject o = new JSONObject();
			o.put("id", groupsType.getId());
			o.put("name", groupsType.getTypeName());
			if (parent == -1) {
				o.put("parent", groupsType.getParentId());
			}
			jaGroupType.add(o);
		}
		return jaGroupType.toString();
	}

	/**
	 * Returns every group category as [{id,name}]. It runs without a transaction.
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	@SuppressWarnings("unchecked")
	public String getGroupCategories(Integer parent) {
		List<WytGroupsCategory> categories = wytGroupsCategoryDao.getAllGroupCategories();
		JSONArray rs = new JSONArray();
		for (WytGroupsCategory cate : categories) {
			JSONObject jcate = new JSONObject();
			jcate.put("id", cate.getId());
			jcate.put("name", cate.getCateName());
			rs.add(jcate);
		}
		return rs.toString();
	}

	/**
	 * Returns the levels of one category as [{id,name}].
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	@SuppressWarnings("unchecked")
	public String getGroupLevelsByCateId(int cateId) {
		List<WytGroupsLevel> groupLevels = wytGroupsLevelDao.getGroupsLevelByCateId(cateId);
		JSONArray rs = new JSONArray();
		for (WytGroupsLevel level : groupLevels) {
			JSONObject jo = new JSONObject();
			jo.put("id", level.getId());
			jo.put("name", level.getLvName());
			rs.add(jo);
		}
		return rs.toString();
	}

	/**
	 * Creates a group from JSON and returns its new id. It returns 0 for malformed JSON, or
	 * jsonConverter's negative code when a field is invalid. After the group is saved, listed
	 * users are added as members, the owner is added to the in-memory member set, and the result
	 * is broadcast.
	 */
	@SuppressWarnings("unchecked")
	@Transactional(propagation = Propagation.REQUIRED)
	public int create(String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return 0;
		}
		WytGroups group = null;
		try {
			group = new WytGroups();
		} catch (Exception e) {
		}
		// On a negative result nothing has been saved yet, so the code is returned as is.
		int rs = jsonConverter(group, json);
		if (rs < 0) {
			return rs;
		}

		// Chat-log visibility and anonymous access are not taken from the request. They always
		// come from the CacheManager defaults.
		group.setChatLogsPublic(CacheManager.getInstance().getGroupChatLogsPublicDefault());
		group.setAllowAnonymousAccess(CacheManager.getInstance().getGroupAllowAnonymousAccessDefault());
		// When no group number is supplied, a random one is drawn from the number DAO. The chosen
		// number, supplied or random, is then passed to distribute before the group is saved.
		if (StringUtils.isBlank(group.getGroupNumber())) {
			String number = wytGroupNumberDao.random();
			group.setGroupNumber(number);
			wytGroupNumberDao.distribute(number);
		} else {
			wytGroupNumberDao.distribute(group.getGroupNumber());
		}
		// The group is saved before member rows are written, so group.getId() is available to
		// saveGroupUsers below.
		wytGroupsDao.save(group);

		// A missing or non-array users field leaves an empty array, so only the owner ends up in
		// the broadcast member set.
		JSONArray users = new JSONArray();
		if (json.has("users")) {
			try {
				users = json.getJSONArray("users");
			} catch (Exception e) {
			}
		}
		// uids keeps one slot per requested user. Slots for users that cannot be resolved stay
		// null and are filtered out below.
		Integer[] uids = new Integer[users.size()];
		Integer flag = 0;
		if (json.has("flag")) {
			flag = json.getInt("flag");
		}
		// Flags 0 and 2 treat users as names resolved through the UserInfoManager cache, and flag
		// 1 treats them as integer ids. For example, ["a","x"] where only "a" is cached gives
		// [idA, null], which becomes [idA]. Any other flag resolves no one.
		if (flag == 0 || flag == 2) {
			if (users != null && users.size() > 0) {
				UserInfo memoU;
				for (int i = 0; i < users.size(); i++) {
					memoU = UserInfoManager.getInstance().getUserInfo(users.getString(i));

					if (memoU != null) {
						uids[i] = memoU.getId();
					}
				}
			}
		} else if (flag == 1) {
			if (users != null && users.size() > 0) {
				for (int i = 0; i < users.size(); i++) {
					uids[i] = users.getInt(i);
				}
			}
		}
		List<Integer> foundUids = new ArrayList<Integer>();
		for (Integer uid : uids) {
			if (uid != null) {
				foundUids.add(uid);
			}
		}
		uids = foundUids.toArray(new Integer[foundUids.size()]);
		// The member rows are flushed before the broadcast, so the database holds them when
		// clients are notified.
		wytGroupsUserDao.saveGroupUsers(group.getId(), uids);
		wytGroupsUserDao.flushAll();

		// The in-memory member set mirrors the saved rows with status 1. The owner is added next
		// with status 2, and this set is what sendGroupInfoAndUserListToAllUser sends.
		for (int i = 0; i < uids.length; i++) {
			group.getWytGroupsUsers().add(
					new WytGroupsUser(new WytGroupsUserId(uids[i], group.getId()), Integer.valueOf(1)));
		}

		// 把群主也加入群用户列表中
		group.getWytGroupsUsers().add(
				new WytGroupsUser(new WytGroupsUserId(group.getWytUser().getId(), group.getId()), Integer.valueOf(2)));

		groupLogic.sendGroupInfoAndUserListToAllUser(group, true, true, null);
		return group.getId();
	}

	/**
	 * Wraps create for callers that want JSON. A positive id is reloaded to report its group
	 * number through sendSuccessUnwrapped, while 0 or a negative code goes straight to sendError.
	 */
	@Override
	public String create1(String jsonString) {
		int gid = this.create(jsonString);
		if (gid > 0) {
			WytGroups group = wytGroupsDao.selectPk(gid);
			JSONObject rg = new JSONObject();
			rg.put("id", gid);
			rg.put("groupNumber", group.getGroupNumber());
			return this.sendSuccessUnwrapped(rg);
		}
		return this.sendError(gid);
	}

	/**
	 * Copies request fields onto the given group and returns 1, or the code of the first field
	 * that fails, in this order: gname -2, glevel -5, gtype -3, owner -7. Fields copied before a
	 * failure stay set on the entity, which is why update marks its transaction rollback-only.
	 * notice, intro and validate are optional and are silently skipped when absent.
	 */
	private int jsonConverter(WytGroups group, JSONObject json) {
		try {
			group.setTeamCaption(json.getString("gname"));
		} catch (Exception e) {
			return -2;
		}

		// 等级
		try {
			// The level is a new object holding only the requested id. Unlike the type, its
			// existence is not checked here.
			WytGroupsLevel level = new WytGroupsLevel();
			level.setId(json.getInt("glevel"));
			group.setWytGroupsLevel(level);
		} catch (Exception e) {
			return -5;
		}

		try {
			WytGroupsType type = new WytGroupsType();
			type.setId(json.getInt("gtype"));
			group.setWytGroupsType(type);
			// The type id must be positive and must exist in the type table, otherwise the result
			// is -3.
			if (type.getId() == null || type.getId() <= 0 || !wytGroupsTypeDao.isPropertyExists("id", type.getId())) {
				return -3;
			}
			WytGroupsType gtype = wytGroupsTypeDao.selectPk(type.getId());

			// The parent type id is copied only when the stored type has a positive parent. For a
			// top-level type the group's existing value is kept.
			if (gtype.getParentId() != null && gtype.getParentId() > 0) {
				group.setParentTypeId(gtype.getParentId());
			}
		} catch (Exception e) {
			return -3;
		}
		Integer flag = 0;
		if (json.has("flag")) {
			flag = json.getInt("flag");
		}
		// flag 0 reads loginName and flag 2 reads loginNumber, and both resolve the owner through
		// getByAccount. flag 1 takes a uid as given. Any other flag leaves the owner unchanged.
		if (flag == 0) {
			try {
				String loginName = json.getString("loginName");
				WytUser u = wytUserDao.getByAccount(loginName);
				if (u == null) {
					return -7;
				}
				group.setWytUser(u);
			} catch (Exception e) {
				return -7;
			}
		} else if (flag == 1) {
			try {
				// The uid owner is a bare entity holding only the id, and it is not checked
				// against the user table.
				WytUser u = new WytUser();
				u.setId(json.getInt("uid"));
				group.setWytUser(u);
			} catch (Exception e) {
				return -7;
			}
		} else if (flag == 2) {
			try {
				String loginName = json.getString("loginNumber");
				WytUser u = wytUserDao.getByAccount(loginName);
				if (u == null) {
					return -7;
				}
				group.setWytUser(u);
			} catch (Exception e) {
				return -7;
			}
		}
		// When these keys are absent the group keeps its current values, which lets update change
		// only some fields.
		try {
			group.setTeamCallBoard(json.getString("notice"));
		} catch (Exception e) {

		}

		try {
			group.setTeamIntro(json.getString("intro"));
		} catch (Exception e) {

		}

		try {
			group.setTeamValidate(json.getInt("validate"));
		} catch (Exception e) {

		}
		return 1;
	}

	/**
	 * ( 0:json格式不正确; -10:群组不存在; -2/-3/-5/-7:字段缺失或无效, 不作修改; 1:成功; )
	 * 
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public int update(String jsonString) {
		// Malformed JSON returns 0. Field results follow the codes documented above.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return 0;
		}

		int gid = 0;
		try {
			// A missing or non-integer gid is reported the same way as an unknown group, -10.
			gid = json.getInt("gid");
		} catch (Exception e) {
			return -10;
		}
		WytGroups group = wytGroupsDao.getByGroupId(gid);
		if (group == null) {
			return -10;
		}

		int rs = this.jsonConverter(group, json);
		if (rs < 0) {
			// jsonConverter may already have changed the loaded group before failing. Marking the
			// transaction rollback-only stops those partial changes from being committed.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return rs;
		}

		// No save call follows. The changes are made only on the group object returned by
		// getByGroupId.
		return 1;
	}

	/**
	 * -1:群组不存在; -2:用户不存在; 1:成功;
	 * 
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public int addUsers(String jsonString) {
		// Adds every listed user to every listed group. Users already in a group are skipped, so
		// repeating a request is harmless. Returns 0 for bad JSON or a missing groups or users
		// array, -1 for an unknown group, -2 for an unknown user, and 1 otherwise.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return 0;
		}

		// flag 1 reads users as login names. Any other value, including the default 0, reads them
		// as integer ids.
		int flag = 0;
		try {
			flag = json.getInt("flag");
		} catch (Exception e) {

		}
		JSONArray groups = null;
		try {
			groups = json.getJSONArray("groups");
		} catch (Exception e) {
			return 0;
		}
		if (groups == null) {
			return 0;
		}

		JSONArray users = null;
		try {
			users = json.getJSONArray("users");
		} catch (Exception e) {
			return 0;
		}
		if (users == null) {
			return 0;
		}

		Hashtable<String, WytUser> userMap = new Hashtable<String, WytUser>();

		// gflag 0 treats group entries as ids and gflag 1 as group numbers. Other values skip the
		// existence check.
		int gflag = 0;
		if (json.has("gflag")) {
			gflag = json.getInt("gflag");
		}
		for (int i = 0; i < groups.size(); i++) {
			int gid = 0;
			try {
				gid = groups.getInt(i);
			} catch (Exception e) {

			}
			// A non-integer group entry leaves gid at 0 and returns -1. These early returns do not
			// mark the transaction rollback-only, so members added for earlier groups stay added.
			if (gid <= 0) {
				return -1;
			}
			if (gflag == 0) {
				if (!wytGroupsDao.isGroupExists(gid)) {
					return -1;
				}
			} else if (gflag == 1) {
				if (!wytGroupsDao.isPropertyExists("groupNumber", String.valueOf(gid))) {
					return -1;
				}
				// A group number is swapped for the group's id, which is what the member rows
				// store.
				WytGroups group = wytGroupsDao.findUniqueByProperty("groupNumber", String.valueOf(gid));
				gid = group.getId();
			}
			for (int j = 0; j < users.size(); j++) {
				WytUser user = null;
				if (flag == 1) {
					// userMap holds users already loaded by login name during this request.
					if (userMap.contains(users.getString(j))) {
						user = userMap.get(users.getString(j));
					} else {
						user = wytUserDao.getByLoginName(users.getString(j));
						if (user == null) {
							return -2;
						} else {
							userMap.put(users.getString(j), user);
						}
					}
				} else {
					// In id mode a bare user holding only the id is built, then checked with
					// UserBizHelper before it is used.
					user = new WytUser();
					user.setId(users.getInt(j));
					if (!UserBizHelper.isPropertyExists(wytUserDao, "id", user.getId(), null)) {
						return -2;
					}
				}

				// Only users who are not yet members get a new row, keyed by user id and group id.
				if (!wytGroupsUserDao.isUserInGroup(gid, user.getId())) {
					WytGroupsUser groupsUser = new WytGroupsUser();
					WytGroupsUserId wytGroupsUserId = new WytGroupsUserId(user.getId(), gid);
					groupsUser.setId(wytGroupsUserId);

					groupsUser.setWytUser(user);

					// The group is referenced through a bare entity holding only its id.
					WytGroups g = new WytGroups();
					g.setId(gid);
					groupsUser.setWytGroups(g);

					wytGroupsUserDao.saveOrUpdateGroupUsers(groupsUser);
				}
			}
		}
		return 1;
	}

	// 获取群用户列表
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	@SuppressWarnings("unchecked")
	public String getUsers(int groupId, int flag, int groupNumber) {

		// flag 0 checks the group id and flag 1 resolves a group number to its id. Both report -1
		// when the group is not found. Other flags use groupId without any check.
		if (flag == 0) {
			if (groupId <= 0 || !wytGroupsDao.isGroupExists(groupId)) {
				return this.sendError(-1);
			}
		} else if (flag == 1) {
			if (groupNumber <= 0 || !wytGroupsDao.isPropertyExists("groupNumber", String.valueOf(groupNumber))) {
				return this.sendError(-1);
			} else {
				groupId = wytGroupsDao.findUniqueByProperty("groupNumber", String.valueOf(groupNumber)).getId();
			}
		}
		// The reply wraps [{uid,loginName,displayName}] with sendSuccess. loginName is filled from
		// the display account.
		List<WytGroupsUser> groupUsers = wytGroupsUserDao.getByGroupId(groupId);
		JSONArray rs = new JSONArray();
		for (int i = 0; i < groupUsers.size(); i++) {
			WytGroupsUser gu = groupUsers.get(i);
			JSONObject jo = new JSONObject();
			jo.put("uid", gu.getWytUser().getId());
			jo.put("loginName", gu.getWytUser().getDisplayAccount());
			jo.put("displayName", gu.getWytUser().getDisplayName());
			rs.add(jo);
		}
		return this.sendSuccess(rs);
	}

	/**
	 * success : 1 没错误,其他与addUsers一样
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public int delUsers(String jsonString) {
		// The counterpart of addUsers with the same codes and group handling. Users who are not
		// members are ignored.
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(decoderParam(jsonString));
		} catch (Exception e) {
			return 0;
		}

		// flag 1 resolves names with getByLoginName and flag 2 with getByAccount. Any other value,
		// including the default 0, reads integer ids.
		int flag = 0;
		try {
			flag = json.getInt("flag");
		} catch (Exception e) {

		}
		JSONArray groups = null;
		try {
			groups = json.getJSONArray("groups");
		} catch (Exception e) {
			return 0;
		}
		if (groups == null) {
			return 0;
		}

		JSONArray users = null;
		try {
			users = json.getJSONArray("users");
		} catch (Exception e) {
			return 0;
		}
		if (users == null) {
			return 0;
		}

		int gflag = 0;
		if (json.has("gflag")) {
			gflag = json.getInt("gflag");
		}

		Hashtable<String, WytUser> userMap = new Hashtable<String, WytUser>();
		for (int i = 0; i < groups.size(); i++) {
			int gid = 0;
			try {
				gid = groups.getInt(i);
			} catch (Exception e) {

			}
			if (gid <= 0) {
				return -1;
			}
			if (gflag == 0) {
				if (!wytGroupsDao.isGroupExists(gid)) {
					return -1;
				}
			} else if (gflag == 1) {
				if (!wytGroupsDao.isPropertyExists("groupNumber", String.valueOf(gid))) {
					return -1;
				}
				WytGroups group = wytGroupsDao.findUniqueByProperty("groupNumber", String.valueOf(gid));
				gid = group.getId();

			}
			for (int j = 0; j < users.size(); j++) {
				WytUser user = null;
				if (flag == 1) {
					if (userMap.contains(users.getString(j))) {
						user = userMap.get(users.getString(j));
					} else {
						user = wytUserDao.getByLoginName(users.getString(j));
						// Hashtable 不接受 null 值
						if (user != null) {
							// Only found users are cached. A name that is not found returns -2
							// right after.
							userMap.put(users.getString(j), user);
						}
					}
					if (user == null) {
						return -2;
					}
				} else if (flag == 2) {
					if (userMap.contains(users.getString(j))) {
						user = userMap.get(users.getString(j));
					} else {
						user = wytUserDao.getByAccount(users.getString(j));
						if (user != null) {
							userMap.put(users.getString(j), user);
						}
					}
					if (user == null) {
						return -2;
					}
				} else {
					user = new WytUser();
					user.setId(users.getInt(j));

					if (!UserBizHelper.isPropertyExists(wytUserDao, "id", user.getId(), null)) {
						return -2;
					}
				}

				// Checking membership first turns removing a non-member into a no-op instead of a
				// delete call.
				if (wytGroupsUserDao.isUserInGroup(gid, user.getId())) {
					wytGroupsUserDao.deleteGroupUser(gid, user.getId());
				}
			}
		}

		return 1;
	}

	@Transactional(propagation = Propagation.REQUIRED)
	public int del(int groupId, int flag, int groupNumber) {
		try {
			WytGroups g = null;
			if (flag == 0) {
				if (!wytGroupsDao.isGroupExists(groupId)) {
					return -2;
				}
				g = wytGroupsDao.selectPk(groupId);
			} else if (flag == 1) {
				if (!wytGroupsDao.isPropertyExists("groupNumber", String.valueOf(groupNumber))) {
					return -2;
				}
				g = wytGroupsDao.findUniqueByProperty("groupNumber", String.valueOf(groupNumber));
			}
			groupLogic.deleteGroup(g.getWytUser().getId(), g.getId());
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Lists a user's groups only from the in-memory caches: the user's group id list from
	 * UserInfoManager and each group's caption and number from GroupManager. Flags 0 and 2 look
	 * the user up through getUserInfo by name or number, and flag 1 by uid through
	 * getUserInfoAndDB.
	 */
	public String getByUser(String jsonString) {
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(decoderParam(jsonString));
		} catch (Exception e) {
			return this.sendError(0, "json数据格式有误!");
		}

		int flag = 0;
		try {
			flag = json.getInt("flag");
		} catch (Exception e) {

		}
		UserInfo uinfo = null;
		if (flag == 0) {
			String loginName = json.getString("loginName");
			uinfo = UserInfoManager.getInstance().getUserInfo(loginName);
		} else if (flag == 1) {
			int uid = json.getInt("uid");
			uinfo = UserInfoManager.getInstance().getUserInfoAndDB(uid);
		} else if (flag == 2) {
			String loginNumber = json.getString("loginNumber");
			uinfo = UserInfoManager.getInstance().getUserInfo(loginNumber);
		}

		if (uinfo == null) {
			return this.sendError(-1, "找不到用户!");
		}
		List<Integer> groups = uinfo.getGroupList();
		Group group = null;
		GroupManager gmanager = GroupManager.getInstance();

		JSONArray array = new JSONArray();
		if (groups != null && groups.size() > 0) {
			for (Integer gid : groups) {
				group = gmanager.getGroup(gid);
				// Group ids that have no entry in the GroupManager cache are left out of the
				// reply.
				if (group != null) {
					JSONObject gobject = new JSONObject();
					gobject.put("id", gid);
					gobject.put("name", group.getCaption());
					gobject.put("groupNumber", group.getGroupNumber());
					array.add(gobject);
				}
			}
		}
		// The reply has the shape {"success":true,"groups":[{id,name,groupNumber}]}.
		JSONObject r = new JSONObject();
		r.put("success", true);
		r.put("groups", array);
		return r.toString();
	}

	/**
	 * Builds the error reply {"success":false,"error":code,"msg":"..."} by string concatenation,
	 * unlike the single-argument sendError.
	 */
	public String sendError(int error, String msg) {
		return "{\"success\":false,\"error\":" + error + ",\"msg\":\"" + msg
				+ "\"}";
	}

	@Override
	public int groupSortByType(String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return 0;
		}
		int mGroupId = 0;
		// mGroupId, yGroupId and orientation are all required. getInt throws when any of them is
		// missing, even when yGroupId is not used.
		mGroupId = json.getInt("mGroupId");
		int yGroupId = 0;
		yGroupId = json.getInt("yGroupId");
		int orientation = 0;// 排序方向 0:置顶，1:移动，-1：置底
		orientation = json.getInt("orientation");
		WytGroups mgroup = wytGroupsDao.findUniqueByProperty("id", mGroupId);
		if (mgroup == null) {
			return -1;
		}
		// The raw list is assumed to hold Integer values, since min and max are cast to Integer.
		List sortList = wytGroupsDao.getAllTypeSort();
		if (orientation == 0) {
			int msort = 0;
			int min = 0;
			try {
				// Collections.min throws on an empty list, which is reported as -1.
				min = (Integer) Collections.min(sortList);
			} catch (Exception e) {
				return -1;
			}
			msort = min - 1;
			mgroup.setTypeSort(msort);
		} else if (orientation == 1) {
			WytGroups ygroup = wytGroupsDao.findUniqueByProperty("id", yGroupId);
			if (ygroup == null) {
				return -1;
			}
			int msort = 0;
			int ysort = 0;
			msort = mgroup.getTypeSort();
			ysort = ygroup.getTypeSort();
			// Swapping exchanges the two values only, so any other groups' sort values are left
			// alone.
			mgroup.setTypeSort(ysort);
			ygroup.setTypeSort(msort);
		} else {
			int msort = 0;
			int max = 0;
			try {
				max = (Integer) Collections.max(sortList);
			} catch (Exception e) {
				return -1;
			}
			msort = max + 1;
			mgroup.setTypeSort(msort);
		}

		return 1;
	}

	@Override
	public int groupSortByMarketOrProvinceSort(String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return 0;
		}
		int mGroupId = 0;
		mGroupId = json.getInt("mGroupId");
		int yGroupId = 0;
		yGroupId = json.getInt("yGroupId");
		int orientation = 0;// 排序方向 0:置顶，1:移动，-1：置底
		orientation = json.getInt("orientation");
		int bz = 0;// 0省排序   1:集市排序
		bz = json.getInt("bz");
		WytGroups mgroup = wytGroupsDao.findUniqueByProperty("id", mGroupId);
		if (mgroup == null) {
			return -1;
		}
		List sortList = null;
		// bz picks both the source list and which sort field is read and written in each branch
		// below.
		if (bz == 1) {
			sortList = wytGroupsDao.getAllMarketSort();
		} else {
			sortList = wytGroupsDao.getAllProvinceSort();
		}
		if (orientation == 0) {
			int msort = 0;
			int min = 0;
			try {
				min = (Integer) Collections.min(sortList);
			} catch (Exception e) {
				return -1;
			}
			msort = min - 1;
			if (bz == 1) {
				mgroup.setMarketSort(msort);
			} else {
				mgroup.setProvinceSort(msort);
			}

		} else if (orientation == 1) {
			WytGroups ygroup = wytGroupsDao.findUniqueByProperty("id", yGroupId);
			if (ygroup == null) {
				return -1;
			}
			int msort = 0;
			int ysort = 0;
			if (bz == 1) {
				msort = mgroup.getMarketSort();
				ysort = ygroup.getMarketSort();
				mgroup.setMarketSort(ysort);
				ygroup.setMarketSort(msort);
			} else {
				msort = mgroup.getProvinceSort();
				ysort = ygroup.getProvinceSort();
				mgroup.setProvinceSort(ysort);
				ygroup.setProvinceSort(msort);
			}
		} else {
			int msort = 0;
			int max = 0;
			try {
				max = (Integer) Collections.max(sortList);
			} catch (Exception e) {
				return -1;
			}
			msort = max + 1;
			if (bz == 1) {
				mgroup.setMarketSort(msort);
			} else {
				mgroup.setProvinceSort(msort);
			}

		}

		return 1;
	}

	@SuppressWarnings("unchecked")
	@Override
	public String getGroupByParentTypes(String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return null;
		}

		int parentId = 0;
		parentId = json.getInt("parentId");
		int pageNo = 0;
		pageNo = json.getInt("pageNo");
		int pageSize = 0;
		pageSize = json.getInt("pageSize");
		Pagination page = wytGroupsDao.getGroupByParentTypes(pageNo, pageSize, parentId);
		JSONObject obj = new JSONObject();
		obj.put("pageNo", page.getPageNo());
		obj.put("pageSize", page.getPageSize());
		obj.put("totalCount", page.getTotalCount());
		obj.put("totalPage", page.getTotalPage());
		JSONArray data = new JSONArray();
		for (int i = 0; i < page.getList().size(); i++) {
			WytGroups group = (WytGroups) page.getList().get(i);
			JSONObject g = new JSONObject();
			g.put("id", group.getId());
			g.put("parentType", group.getGroupNumber());
			g.put("parentType", group.getWytGroupsType().getParentType());
			g.put("childTypeId", group.getWytGroupsType().getId());
			g.put("childTypeName", group.getWytGroupsType().getTypeName());
			g.put("groupLevel", group.getWytGroupsLevel().getLvName());
			g.put("groupLevelId", group.getWytGroupsLevel().getId());
			g.put("capacity", group.getWytGroupsLevel().getCapacity());
			g.put("createUserId", group.getWytUser().getId());
			g.put("createUser", group.getWytUser().getDisplayAccount());
			g.put("groupCaption", group.getTeamCaption());
			g.put("groupBoard", group.getTeamCallBoard());
			g.put("groupIntro", group.getTeamIntro());
			g.put("groupType", group.getType());
			String path = webRoot();
			path += "res/group/def.jpg";

			String str = group.getGroupHeadUrl();
			if (str != null && str != "") {
				g.put("logo", str);
			} else {
				g.put("logo", path);
			}
			int currentSize = GroupManager.getInstance().getGroup(group.getId()).getGroupUserList().size();
			g.put("currentSize", currentSize);
			int online = GroupManager.getInstance().getGroup(group.getId()).online();
			g.put("online", online);
			int offOnline = currentSize - online;
			g.put("offOnline", offOnline);
			g.put("groupNumber", group.getGroupNumber());
			data.add(g);
		}
		obj.put("data", data);
		return obj.toString();
	}

	// 获取自定义群组
	@Override
	public String getSelfGroupByPid(String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return null;
		}
		int parentid = 0;
		parentid = json.getInt("parentid");
		int uid = 0;
		uid = json.getInt("uid");
		String loginName = "";
		loginName = json.getString("loginName");
		if(uid==0){
			WytUser user=wytUserDao.findUniqueByProperty("loginName", loginName);
			uid=user.getId();
		}
		JSONArray list = new JSONArray();
		JSONObject obj = new JSONObject();
		// Lookup needs both the resolved uid and the parent id.
		List<WytSelfGroup> selfGroupList = wytSelfGroupDao.getSelfGroupByPid(uid, parentid);
		for (WytSelfGroup wytSelfGroup : selfGroupList) {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("id", wytSelfGroup.getId());
			jsonObj.put("groupName", wytSelfGroup.getGroupName());
			list.add(jsonObj);
		}
		obj.put("list", list);
		return obj.toString();
	}
}
