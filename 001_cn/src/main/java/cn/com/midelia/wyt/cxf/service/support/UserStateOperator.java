/*
 * Web-service endpoint that reports the presence state of one or more users, plus the fixed list
 * of state names. get reads an array of accounts: loginName for flag 0, uid for flag 1,
 * loginNumber for any other flag. Each entry is resolved through UserInfoManager, and online
 * status comes from UserManager. The result is one object per requested entry. STATUS supplies the
 * labels for both methods, indexed by the state number.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.user.UserState;
import cn.com.midelia.im.cluster.user.UserStateEnum;
import cn.com.midelia.wyt.cxf.service.IUserStateOperator;

import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 查询用户状态
 * 
 */
@Transactional
@WebService(endpointInterface="cn.com.midelia.wyt.cxf.service.IUserStateOperator")
public class UserStateOperator extends BaseOperator implements IUserStateOperator {

  /**
   * Labels indexed by state number: 0 offline, 1 online, 2 away, 3 invisible, 4 busy, 5 do not
   * disturb. get and getStateTypes both depend on this order.
   */
  public static final String[] STATUS = { "离线", "在线", "离开", "隐身", "忙碌", "请勿打扰" };

  /**
   * 获得用户状态
   * 
   * @param param json格式
   * @return json数据包
   */
  @Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
  public String get(String param) {
    param = this.decoderParam(param);
    JSONObject json = null;
    try {
      json = JSONObject.fromObject(param);
    } catch (Exception e1) {
      return this.sendError(0);
    }

    // An absent flag means 0, so the loginName array is read.
    int flag = 0;
    try {
      flag = json.getInt("flag");
    } catch (Exception e) {
    }

    UserInfo user = null;
    List<UserInfo> users = new ArrayList<UserInfo>();
    if (flag == 0) {// 默认采用账号
      String loginName = null;
      // getJSONArray is outside the try, so a missing array throws. Inside the loop, any
      // unreadable or blank element ends the whole request with sendError(0), even if earlier
      // elements were valid.
      JSONArray loginNames = json.getJSONArray("loginName");
      for (int i = 0; i < loginNames.size(); i++) {
        try {
          loginName = loginNames.getString(i);
        } catch (Exception e) {
          return this.sendError(0);
        }
        if (StringUtils.isBlank(loginName)) {
          return this.sendError(0);
        }
        user = UserInfoManager.getInstance().getUserInfo(loginName);

        users.add(user);
      }
    } else if (flag == 1) {// 通过focu id
      Integer uid = null;
      JSONArray uids = json.getJSONArray("uid");
      for (int i = 0; i < uids.size(); i++) {
        try {
          uid = uids.getInt(i);
        } catch (Exception e) {
          return this.sendError(0);
        }
        if (uid == null || uid.equals(0)) {
          return this.sendError(0);
        }
        // Numeric ids use getUserInfoAndDB, while both account forms use getUserInfo.
        user = UserInfoManager.getInstance().getUserInfoAndDB(uid);

        users.add(user);
      }
    } else {// 其他采用loginNumber账号
      String loginNumber = null;
      JSONArray loginNumbers = json.getJSONArray("loginNumber");
      for (int i = 0; i < loginNumbers.size(); i++) {
        try {
          loginNumber = loginNumbers.getString(i);
        } catch (Exception e) {
          return this.sendError(0);
        }
        if (StringUtils.isBlank(loginNumber)) {
          return this.sendError(0);
        }
        user = UserInfoManager.getInstance().getUserInfo(loginNumber);

        users.add(user);
      }
    }

    JSONObject rs = null;
    JSONArray data = new JSONArray();

    // Builds one object per requested entry, in request order. For ["a","b"] where b is not known,
    // the second object has state -1.
    for (int i = 0; i < users.size(); i++) {
      rs = new JSONObject();
      user = users.get(i);
      if (user == null) {
        rs.put("state", -1);
        rs.put("descn", "未开通!");
      } else {

        // 在线状态
        if (!UserManager.isOnline(user.getId(), true)) {
          rs.put("state", UserStateEnum.getOffline().intValue());
          rs.put("descn", "离线");
        } else {
          // 在线返回状态
          UserState state = UserManager.getUser(user.getId()).getUserState();
          rs.put("state", state.getUserStateEnum().intValue());
          // descn is added only when the state value is a valid STATUS index (0 to 5). Any other
          // value is reported with state alone.
          if(state.getUserStateEnum().intValue()>=0&&state.getUserStateEnum().intValue()<=5){
            rs.put("descn", STATUS[state.getUserStateEnum().intValue()]);
          }
        }
      }
      data.add(rs);
    }
    return data.toString();
  }

  @Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
  public String getStateTypes() {
    // Writes the JSON by hand from STATUS, so each id is its array index, giving
    // [{"id":0,"name":...},{"id":1,...}...]. A comma follows every item except the last.
    StringBuffer sb = new StringBuffer();
    sb.append("[");

    for (int i = 0; i < STATUS.length; i++) {
      sb.append("{\"");
      sb.append("id");
      sb.append("\":");
      sb.append(i);

      sb.append(",\"");
      sb.append("name");
      sb.append("\":\"");
      sb.append(STATUS[i]);
      sb.append("\"}");

      if (i != (STATUS.length - 1)) {
        sb.append(",");
      }
    }
    sb.append("]");
    return sb.toString();
  }

}
