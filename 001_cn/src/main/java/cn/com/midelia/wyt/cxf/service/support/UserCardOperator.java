/*
 * Web-service endpoint that adds, modifies, reads and deletes a user's business card, keyed by
 * user id, card type (tid) and, for group cards (tid 3), a group id (gid). Every entry point
 * passes its JSON string through decoderParam from BaseOperator and then parses it with json-lib.
 * add and delete return int status codes, while get returns either the card as JSON or the result
 * of sendError. The user is given directly as uid, or, in add only, found by loginName (flag 0) or
 * loginNumber (flag 2) in the UserInfoManager cache. update delegates to add, so both share one
 * insert-or-modify path and the same codes.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.wyt.cxf.service.IUserCardOperator;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsDao;
import cn.com.midelia.wyt.model.helper.UserBizHelper;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserCardId;
import cn.com.midelia.wyt.model.user.dao.IWytUserCardDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import javax.annotation.Resource;
import javax.jws.WebService;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * <pre>
 * 用户名片操作,如果flag=1表示通过focu id操作，=0表示使用登录账号,=2表示使用loginNumber账号
 * </pre>
 * 
 */
@Transactional
@WebService(endpointInterface="cn.com.midelia.wyt.cxf.service.IUserCardOperator")
public class UserCardOperator extends BaseOperator implements IUserCardOperator {

  @Resource
  private IWytUserCardDao wytUserCardDao;

  @Resource
  private IWytUserDao wytUserDao;

  @Resource
  private IWytGroupsDao wytGroupsDao;
  
  /**
   * 获得名片类型
   */
  @Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
  public String getCardTypes() {
    // Returns a fixed list of three card types. Id 3 is the group card, which is why add, delete
    // and get ask for a gid only when tid is 3.
    JSONArray array = new JSONArray();
    JSONObject obj = new JSONObject();
    obj.put("id", new Integer(1));
    obj.put("name", "个人名片");
    array.add(obj);

    obj = new JSONObject();
    obj.put("id", new Integer(2));
    obj.put("name", "企业名片");
    array.add(obj);

    obj = new JSONObject();
    obj.put("id", new Integer(3));
    obj.put("name", "群名片");
    array.add(obj);
    return array.toString();
  }

  /**
   * Copies each card field from the JSON separately. json-lib's getString throws when a key is
   * absent, so that setter is skipped and the card keeps its current value. A partial JSON
   * therefore changes only the fields it names.
   */
  private void converter(WytUserCard userCard, JSONObject json) {
    // 缺少的字段跳过
    try{userCard.setTrueName(json.getString("trueName"));}catch(Exception e){}
    try{userCard.setCompany(json.getString("company"));}catch(Exception e){}
    try{userCard.setBranch(json.getString("branch"));}catch(Exception e){}
    try{userCard.setDuty(json.getString("duty"));}catch(Exception e){}
    try{userCard.setIndustry(json.getString("industry"));}catch(Exception e){}
    try{userCard.setCountry(json.getString("country"));}catch(Exception e){}
    try{userCard.setProvince(json.getString("province"));}catch(Exception e){}
    try{userCard.setCity(json.getString("city"));}catch(Exception e){}
    try{userCard.setTel(json.getString("tel"));}catch(Exception e){}
    try{userCard.setMobile(json.getString("mobile"));}catch(Exception e){}
    try{userCard.setEmail(json.getString("email"));}catch(Exception e){}
    try{userCard.setPost(json.getString("post"));}catch(Exception e){}
    try{userCard.setFax(json.getString("fax"));}catch(Exception e){}
    try{userCard.setAddress(json.getString("address"));}catch(Exception e){}
    try{userCard.setBirthday(json.getString("birthday"));}catch(Exception e){}
    try{userCard.setSelfWeb(json.getString("selfWeb"));}catch(Exception e){}
    try{userCard.setSelfIntro(json.getString("selfIntro"));}catch(Exception e){}
    try{userCard.setBlood(json.getString("blood"));}catch(Exception e){}
    try{userCard.setEducation(json.getString("education"));}catch(Exception e){}
  }

  /**
   * 添加或更新用户名片信息
   * 
   * @param jsonString json格式
   * @return 1成功,0参数无法解析,-1参数无效
   */
  @Transactional(propagation=Propagation.REQUIRED)
  public int add(String jsonString) {
    // Parsing is split into steps so that an unparseable body returns 0, while a missing or
    // non-integer tid returns -1.
    jsonString = this.decoderParam(jsonString);
    int tid;
    JSONObject json = null;
    try {
      json = JSONObject.fromObject(jsonString);
    } catch (Exception e) {
      return 0;
    }
    try {
      tid = json.getInt("tid");
    } catch (Exception e) {
      return -1;
    }

    // flag defaults to 0 (loginName) when absent. Any flag other than 0, 1 or 2 leaves uid at 0
    // and is rejected as -1 further down.
    int uid = 0;
    int flag = 0;
    try {
      flag = json.getInt("flag");
    } catch (Exception e1) {
    }
    if (flag == 0 || flag == 2) {// 通过账号
      String account = null;
      if (flag == 0) {// 0:loginName
        try {
          account = json.getString("loginName");// 账号
        } catch (Exception e) {
        }
      } else if (flag == 2) {// 2:loginNumber
        try {
          account = json.getString("loginNumber");// 账号
        } catch (Exception e) {
        }
      }
      // 通过账号查询focu id
      UserInfo uinfo = UserInfoManager.getInstance().getUserInfo(account);
      // If the account key is missing, account stays null and is still passed to the lookup. A
      // null UserInfo means the account is not known and returns -1.
      if (uinfo == null){
        return -1;
      }else{
        // 取得focu id
        uid = uinfo.getId();
      }
    } else if (flag == 1) {
      try {
        uid = json.getInt("uid");// focu id
      } catch (Exception e) {
        return -1;
      }
    }


    // 只有群名片要参数gid
    int gid = 0;
    // For tid 3 the gid is required. A positive gid must name an existing group. A gid of 0 or
    // below skips that check and, since it is not above 0, later uses the two-part key.
    if (tid == 3) {
      try {
        gid = json.getInt("gid");
      } catch (Exception e) {
        return -1;
      }
      if (gid > 0 && !this.wytGroupsDao.isGroupExists(gid)) {
        return -1;
      }
    }

    // Rejects a tid of 0 even though it parsed. uid 0 covers both an unresolved account and an
    // unknown flag.
    if (uid == 0 || tid == 0) {
      return -1;
    }

    // 判断用户是否开通
    if (!UserBizHelper.isPropertyExists(wytUserDao, "id", uid, null)) {
      return -1;
    }

    // The lookup and any new key use the three-part form only for a positive gid. For example, uid
    // 7 with tid 1 looks up (7,1), while uid 7 with tid 3 and gid 12 looks up (7,3,12).
    WytUserCard userCard = null;
    if (gid > 0) {
      userCard = wytUserCardDao.findByUserId(uid, tid, gid);
    } else {
      userCard = wytUserCardDao.findByUserId(uid, tid);
    }

    boolean exists = true;

    // A new card gets its composite key and owning user before insert is called. For a card that
    // already exists, converter changes the loaded object and no DAO call follows in this method.
    if (userCard == null) {
      userCard = new WytUserCard();
      // 给复合主键赋值
      userCard.setId(gid > 0 ? new WytUserCardId(uid, tid, gid) : new WytUserCardId(uid, tid));
      userCard.setWytUser(new WytUser(uid));
      exists = false;
    }
    this.converter(userCard, json);
    if (!exists)
      wytUserCardDao.insert(userCard);
    // Returns 1 both when a card was inserted and when an existing one was modified.
    return 1;
  }

  /**
   * 删除用户名片信息
   * 
   * @param jsonString json格式
   * @return 1成功,0参数无效,-1异常
   */
  @Transactional(propagation=Propagation.REQUIRED)
  public int delete(String jsonString) {
    // Unlike add, any parse failure, a missing tid or uid, or a bad gid returns 0 here. -1 is kept
    // for an exception from the DAO calls.
    jsonString = this.decoderParam(jsonString);
    int tid;
    JSONObject json = null;
    try {
      json = JSONObject.fromObject(jsonString);
      tid = json.getInt("tid");
    } catch (Exception e) {
      return 0;
    }

    int uid;
    try {
      uid = json.getInt("uid");// focu id
    } catch (Exception e) {
      return 0;
    }

    // 只有群名片要参数gid
    int gid = 0;
    if (tid == 3) {
      try {
        gid = json.getInt("gid");
      } catch (Exception e) {
        return 0;
      }
      if (gid > 0 && !this.wytGroupsDao.isGroupExists(gid)) {
        return 0;
      }
    }
    try {
      // The key is always three-part here, with gid left at 0 for types other than 3; uid 7 with
      // tid 1 becomes (7,1,0). Because the delete runs only after isCardExists, a missing card
      // also returns 1.
      if (wytUserCardDao.isCardExists(new WytUserCardId(uid, tid, gid))) {
        wytUserCardDao.delete(new WytUserCardId(uid, tid, gid));
      }
    } catch (Exception e) {
      return -1;
    }
    return 1;
  }

  /**
   * 查询用户名片信息
   * 
   * @param jsonString json格式
   * @return json数据包
   */
  @Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
  public String get(String jsonString) {
    // sendError(0) covers unparseable input, a missing tid or uid, and a bad gid. sendError(-1)
    // means no card matched.
    jsonString = this.decoderParam(jsonString);
    int tid;
    JSONObject json = null;
    try {
      json = JSONObject.fromObject(jsonString);
      tid = json.getInt("tid");
    } catch (Exception e) {
      return this.sendError(0);
    }

    int uid;
    try {
      uid = json.getInt("uid");// focu id
    } catch (Exception e) {
      return this.sendError(0);
    }

    // 群名片要参数gid
    int gid = 0;
    if (tid == 3) {
      try {
        gid = json.getInt("gid");
      } catch (Exception e) {
        return this.sendError(0);
      }
      if (gid > 0 && !this.wytGroupsDao.isGroupExists(gid)) {
        return this.sendError(0);
      }
    }
    // Always queries with three parts, with gid 0 for non-group types.
    WytUserCard userCard = wytUserCardDao.findByUserId(uid, tid, gid);
    if (userCard == null) {
      return this.sendError(-1);
    }
    // Reuses the json variable for the reply. It writes the same field names that converter reads,
    // so a get result can be sent back to add once tid and a user id are added.
    json = new JSONObject();
    json.put("trueName", userCard.getTrueName());
    json.put("company", userCard.getCompany());
    json.put("branch", userCard.getBranch());
    json.put("duty", userCard.getDuty());
    json.put("industry", userCard.getIndustry());

    json.put("country", userCard.getCountry());
    json.put("province", userCard.getProvince());
    json.put("city", userCard.getCity());

    json.put("tel", userCard.getTel());
    json.put("address", userCard.getAddress());
    json.put("mobile", userCard.getMobile());
    json.put("email", userCard.getEmail());
    json.put("post", userCard.getPost());
    json.put("fax", userCard.getFax());
    json.put("birthday", userCard.getBirthday());
    json.put("selfIntro", userCard.getSelfIntro());
    json.put("selfWeb", userCard.getSelfWeb());
    json.put("blood", userCard.getBlood());
    json.put("education", userCard.getEducation());
    return json.toString();
  }

  /**
   * 更新用户名片信息
   * 
   * @param param json格式
   * @return 同add
   */
  @Transactional(propagation=Propagation.REQUIRED)
  public int update(String param) {
    // Because it calls add, update also creates the card when none exists.
    return this.add(param);
  }
}
