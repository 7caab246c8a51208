/*
 * Web-service endpoint that adds, deletes and lists friend relations between stored users. Each
 * call decodes its JSON through decoderParam from BaseOperator and parses it with json-lib. flag 1
 * names users by numeric id; any other flag, or none, names them by login name. add and delete
 * check isMyFriend before changing anything and return int codes. get returns a JSON array: either
 * a flat list of friends in one self-group, or every self-group with its friends.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.wyt.cxf.service.IUserFriendOperator;
import cn.com.midelia.wyt.model.group.dao.IWytSelfGroupDao;
import cn.com.midelia.wyt.model.helper.UserBizHelper;
import cn.com.midelia.wyt.model.po.std.WytSelfGroup;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.po.std.WytUserRelationsId;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserRelationsDao;
import cn.com.midelia.wyt.web.actions.jsonfactory.SelfGroupJsonFactory;

import java.util.List;

import javax.annotation.Resource;
import javax.jws.WebService;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * <pre>
 * 好友管理
 * </pre>
 *
 */
@Transactional
@WebService(endpointInterface="cn.com.midelia.wyt.cxf.service.IUserFriendOperator")
public class UserFriendOperator extends BaseOperator implements IUserFriendOperator {

  @Resource
  private IWytUserRelationsDao wytUserRelationsDao;

  @Resource
  private IWytUserDao wytUserDao;
  @Resource
  private IWytSelfGroupDao wytSelfGroupDao;

  /**
   * 添加好友
   * 
   * @param jsonString json格式
   * @return 1成功,0参数无效,-1已是好友,-2参数无法解析
   */
  @Transactional(propagation=Propagation.REQUIRED)
  public int add(String jsonString) {
    // Unparseable input returns -2. Each identifier read falls back to 0 or null instead of
    // throwing, so a missing or blank one returns 0.
    jsonString = this.decoderParam(jsonString);
    JSONObject json = null;
    try {
      json = JSONObject.fromObject(jsonString);
    } catch (Exception e1) {
      return -2;
    }

    // flag 1 uses uid and fid. Every other value, including an absent flag, uses loginName and
    // fname.
    int flag = 0;
    try {
      flag = json.getInt("flag");
    } catch (Exception e) {
    }

    WytUser u = null;// 用户
    WytUser f = null;// 好友
    if (flag == 1) {// 使用focu id
      int uid = 0;
      try {
        uid = json.getInt("uid");
      } catch (Exception e) {
      }
      if (uid == 0)
        return 0;
      int fid = 0;
      try {
        fid = json.getInt("fid");
      } catch (Exception e) {
      }
      if (fid == 0)
        return 0;

      // 已是好友关系
      if (wytUserRelationsDao.isMyFriend(uid, fid)) {
        return -1;
      }
      // Both ids must match stored users, otherwise 0 is returned. This check runs after the
      // friendship check, so an existing relation is reported as -1 first.
      u = wytUserDao.selectPk(uid);
      f = wytUserDao.selectPk(fid);
      if (u == null || f == null)
        return 0;
    } else {// 默认使用账号名称
      String loginName = null;
      try {
        loginName = json.getString("loginName");
      } catch (Exception e) {
      }
      if (StringUtils.isBlank(loginName))
        return 0;

      // Both names pass isPropertyExists before getByLoginName, so u and f are expected to be
      // non-null when they are used below.
      if (!UserBizHelper.isPropertyExists(wytUserDao, "loginName", loginName, null))
        return 0;

      String fname = null;
      try {
        fname = json.getString("fname");
      } catch (Exception e) {
      }
      if (StringUtils.isBlank(fname))
        return 0;
      if (!UserBizHelper.isPropertyExists(wytUserDao, "loginName", fname, null))
        return 0;

      u = wytUserDao.getByLoginName(loginName);
      f = wytUserDao.getByLoginName(fname);

      // 已是好友关系
      if (wytUserRelationsDao.isMyFriend(u.getId(), f.getId())) {
        return -1;
      }
    }

    // The relation is keyed (user, friend), and only that one direction is inserted here.
    WytUserRelations userRelations = new WytUserRelations();
    userRelations.setId(new WytUserRelationsId(u.getId(), f.getId()));
    // 默认关系为0
    Integer r = 0;
    try {
      r = json.getInt("r");
    } catch (Exception e) {
    }
    userRelations.setRelations(r);

    // The self-group defaults to the id of the first group SelfGroupJsonFactory returns for the
    // user. A sgid in the JSON replaces it, just as r replaces its default of 0.
    Integer sgid = SelfGroupJsonFactory.getSelfGroups(u.getId()).get(0).getId();
    try {
      sgid = json.getInt("sgid");
    } catch (Exception e) {
    }

    userRelations.setSelfGroupId(sgid);

    this.wytUserRelationsDao.insert(userRelations);

    return 1;
  }

  /**
   * 删除好友
   * 
   * @param jsonString json格式
   * @return 1成功,0参数无效或删除失败,-1非好友,-2参数无法解析
   */
  @Transactional(propagation=Propagation.REQUIRED)
  public int delete(String jsonString) {
    // Uses the same codes as add: -2 for unparseable input, 0 for a missing or unknown user, -1
    // when the pair are not friends, and 0 also when deleteFriend throws.
    jsonString = this.decoderParam(jsonString);
    JSONObject json = null;
    try {
      json = JSONObject.fromObject(jsonString);
    } catch (Exception e1) {
      return -2;
    }

    int flag = 0;
    try {
      flag = json.getInt("flag");
    } catch (Exception e) {
    }

    if (flag == 1) {// 使用focu id
      int uid = 0;
      try {
        uid = json.getInt("uid");
      } catch (Exception e) {
      }
      if (uid == 0)
        return 0;
      int fid = 0;
      try {
        fid = json.getInt("fid");
      } catch (Exception e) {
      }
      if (fid == 0)
        return 0;

      // 非好友关系
      if (!wytUserRelationsDao.isMyFriend(uid, fid)) {
        return -1;
      }
      try {
        wytUserRelationsDao.deleteFriend(uid, fid);
      } catch (Exception e) {
        return 0;
      }
      return 1;
    } else {// 默认使用账号名称
      String loginName = null;
      try {
        loginName = json.getString("loginName");
      } catch (Exception e) {
      }
      if (StringUtils.isBlank(loginName))
        return 0;

      if (!UserBizHelper.isPropertyExists(wytUserDao, "loginName", loginName, null))
        return 0;

      String fname = null;
      try {
        fname = json.getString("fname");
      } catch (Exception e) {
      }
      if (StringUtils.isBlank(fname))
        return 0;
      if (!UserBizHelper.isPropertyExists(wytUserDao, "loginName", fname, null))
        return 0;

      WytUser u = wytUserDao.getByLoginName(loginName);
      WytUser f = wytUserDao.getByLoginName(fname);

      // 非好友关系
      if (!wytUserRelationsDao.isMyFriend(u.getId(), f.getId())) {
        return -1;
      }
      try {
        wytUserRelationsDao.deleteFriend(u.getId(), f.getId());
      } catch (Exception e) {
        return 0;
      }
      return 1;
    }

  }

  /**
   * 查询好友
   * 
   * @param jsonString json格式
   * @return json数据包
   */
  @Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
  public String get(String jsonString) {

    // Blank input is rejected before parsing.
    jsonString = this.decoderParam(jsonString);
    if (StringUtils.isBlank(jsonString)) {
      return this.sendError(0);
    }

    JSONObject json = null;
    try {
      json = JSONObject.fromObject(jsonString);
    } catch (Exception e1) {
      return this.sendError(0);
    }
    int flag = 0;
    try {
      flag = json.getInt("flag");
    } catch (Exception e) {
    }

    // flag 0 (the default) looks the user up by loginName, and any other value by uid. These reads
    // are outside a try, so an absent key throws out of the method instead of returning an error
    // packet.
    WytUser user = null;
    if (flag == 0) {
      user = this.wytUserDao.getByLoginName(json.getString("loginName"));
    } else {
      user = wytUserDao.selectPk(json.getInt("uid"));
    }

    // -123 marks that no sgid was given. With a sgid, only friends in that self-group are listed
    // as a flat array. Without one, the result has one object per group holding its friends.
    Integer selfGroup = -123;
    try {
      selfGroup = json.getInt("sgid");
    } catch (Exception e) {
    }

    if (user == null) {
      return this.sendError(0);
    }

    JSONArray array = new JSONArray();
    if (!selfGroup.equals(-123)) {
      // Each friend entry carries the display name, and the display account under the key
      // loginName.
      List<WytUserRelations> userRelations = this.wytUserRelationsDao.getGroupsAndUser(user.getId(),
          selfGroup);
      for (WytUserRelations relation : userRelations) {
        JSONObject friend = new JSONObject();
        friend.put("displayName",
            relation.getWytUserByOtherId().getDisplayName());
        friend.put("loginName", relation.getWytUserByOtherId()
            .getDisplayAccount());
        array.add(friend);
      }
    } else {
      // 按照分组显示好友
      List<WytUserRelations> relations = this.wytUserRelationsDao.getByUserId(user.getId());
      // Stored groups come first, followed by the groups from SelfGroupJsonFactory, and this sets
      // the group order of the output.
      List<WytSelfGroup> selfGroups = this.wytSelfGroupDao.getByUserId(user.getId());
      selfGroups.addAll(SelfGroupJsonFactory.getSelfGroups(user.getId()));

      // For each group, every relation is scanned and kept when its selfGroupId equals the group
      // id; 3 groups and 10 relations take 30 comparisons. A relation whose selfGroupId matches no
      // group does not appear.
      for (int j = 0; j < selfGroups.size(); j++) {
        WytSelfGroup group = selfGroups.get(j);
        JSONObject groupJson = new JSONObject();
        groupJson.put("group", group.getGroupName());
        JSONArray friendsJson = new JSONArray();
        for (int i = 0; i < relations.size(); i++) {
          WytUserRelations userRelations = relations.get(i);
          // 显示组好友
          if (group.getId().equals(userRelations.getSelfGroupId())) {
            JSONObject friend = new JSONObject();
            friend.put("displayName",
                relations.get(i).getWytUserByOtherId().getDisplayName());
            friend.put("loginName", relations.get(i).getWytUserByOtherId()
                .getDisplayAccount());
            friendsJson.add(friend);
          }
        }
        groupJson.put("friends", friendsJson);

        array.add(groupJson);
      }
    }

    return array.toString();
  }
}
