/*
 * Exposes user account operations (lookup, existence checks, profile update, password change,
 * delete, restore, registration and login checks) that each take one JSON text parameter and
 * answer with integer status codes, or a JSON string for get. Every public method first passes the
 * parameter through decoderParam and parses it with JSONObject. Where a single user is targeted,
 * an integer "flag" chooses the identifier key: 0 or absent means loginName, 2 means loginNumber,
 * and other values mean uid (get also accepts 3 for email and 4 for mobile; restore treats absent
 * as uid). Registration writes the user row, then the state row, role level rows and a user card,
 * in that order. Subclasses extend delete and register through three protected hook methods.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.commons.plugin.PluginManager;
import cn.com.midelia.commons.plugin.std.IUserGradeConverterPlugin;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.util.MD5Encrypt;
import cn.com.midelia.util.PinYin;
import cn.com.midelia.util.RegexPattern;
import cn.com.midelia.wyt.cxf.service.IAbstractUserOperator;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.helper.UserBizHelper;
import cn.com.midelia.wyt.model.number.dao.IWytIMNumberDao;
import cn.com.midelia.wyt.model.po.base.User;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserCardId;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;
import cn.com.midelia.wyt.model.user.dao.ISysUserDao;
import cn.com.midelia.wyt.model.user.dao.IWytRoleDao;
import cn.com.midelia.wyt.model.user.dao.IWytRoleLevelDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserCardDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserRoleLevelDao;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户操作基类，用于完成一些对用户基础操作，如注册，修改密码，登录认证等，可能有许多客户端，切勿在本类中耦合客户端特殊代码
 */
public abstract class AbstractUserOperator extends BaseOperator implements IAbstractUserOperator {

    /*用户相关*/
    @Resource
    protected IWytUserDao wytUserDao;
    /**
     * Used only by register, which inserts one card per new user.
     */
    @Resource
    private IWytUserCardDao wytUserCardDao;
    /**
     * Holds each user's grade and online-time data; onlineTime and get read it, while update and
     * register create the state row when it is absent.
     */
    @Autowired
    private IWytUserStateBiz wytUserStateBiz;
    /**
     * A separate user store, read only by administratorLogin.
     */
    @Resource
    private ISysUserDao sysUserDao;

    /**
     * Returned only by onlineTime when the parameter is not valid JSON; the other methods report a
     * parse failure as 0 or through sendError(0).
     */
    public static final int JSON_FORMAT_ERROR = -2;

    /**
     * Used by update to copy a changed display name onto the user's corporate record.
     */
    @Resource
    private IWytCorpUserDao wytCorpUserDao;

    /**
     * Stores the user-to-role-level rows that update replaces and register creates.
     */
    @Resource
    IWytUserRoleLevelDao wytUserRoleLevelDao;
    @Resource
    IWytRoleDao wytRoleDao;
    /**
     * Supplies random login numbers and marks numbers as taken through distribute; used by
     * register and update.
     */
    @Resource
    IWytIMNumberDao wytIMNumberDao;
    /**
     * Resolves role level rows by id or by role and level value, and gives the top level value
     * used to cap grades.
     */
    @Resource
    IWytRoleLevelDao wytRoleLevelDao;

    /**
     * Returns the stored online time, or 0 when the user has no state row. Negative values are
     * errors: -2 for unparsable JSON, -3, -5 or -4 when the identifier for flag 0, 2 or other is
     * missing or blank, and -1 when no user matches.
     */
    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public long onlineTime(String jsonString) {
        jsonString = decoderParam(jsonString);
        JSONObject json = null;
        int flag = 0;
        try {
            json = JSONObject.fromObject(jsonString);
        } catch (Exception e) {
            return JSON_FORMAT_ERROR;
        }
        // A missing or non-integer flag is swallowed and leaves flag at 0, so such requests are
        // looked up by loginName.
        try {
            flag = json.getInt("flag");
        } catch (Exception e) {
        }
        WytUser user = null;

        if (flag == 0) {
            // 用账号登录
            try {
                String loginName = json.getString("loginName");
                if (StringUtils.isBlank(loginName)) {
                    return -3;
                }
                user = wytUserDao.getByLoginName(loginName);
            } catch (JSONException e) {
                return -3;
            }
        } else if (flag == 2) {
            try {
                String loginNumber = json.getString("loginNumber");
                if (StringUtils.isBlank(loginNumber)) {
                    return -5;
                }
                user = wytUserDao.findUniqueByProperty("loginNumber", loginNumber);
            } catch (JSONException e) {
                return -5;
            }
        } else {
            // 用id登录
            try {
                // getInt throws JSONException when uid is absent, which also maps to -4; ids of 0
                // or below are rejected without a database call.
                Integer uid = json.getInt("uid");
                if (uid <= 0) {
                    return -4;
                }
                user = wytUserDao.selectPk(uid);
            } catch (JSONException e) {
                return -4;
            }
        }

        if (user == null) {
            return -1;
        }

        // A state row that does not exist and a stored time of 0 both produce 0, so callers cannot
        // tell these cases apart.
        WytUserState wytUserState = wytUserStateBiz.get(user.getId());

        int onlineTime = 0;
        if (wytUserState != null) {
            onlineTime = wytUserState.getOnlineTime();
        }

        return onlineTime;
    }

    /**
     * Locates the user as described at the top, then applies each optional field from the JSON in
     * its own try block, so a field that is absent or malformed is skipped without an error.
     * Returns 1 on success, 0 for unparsable JSON, -1 when no user matches, -3, -4 or -5 for a bad
     * identifier, -6 for a malformed email, -7 for a taken email, -8 for a taken loginNumber, and
     * -9 for a taken mobile or loginName.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public int update(String jsonString) {
        jsonString = decoderParam(jsonString);
        JSONObject json = null;
        int flag = 0;
        try {
            json = JSONObject.fromObject(jsonString);
        } catch (Exception e) {
            return 0;
        }
        try {
            flag = json.getInt("flag");
        } catch (Exception e) {
        }
        WytUser user = null;

        if (flag == 0) {
            // 用登录名登录
            try {
                String loginName = json.getString("loginName");
                if (StringUtils.isBlank(loginName)) {
                    return -3;
                }
                user = wytUserDao.getByLoginName(loginName);
            } catch (JSONException e) {
                return -3;
            }
        } else if (flag == 2) {
            try {
                String loginNumber = json.getString("loginNumber");
                if (StringUtils.isBlank(loginNumber)) {
                    return -5;
                }
                user = wytUserDao.findUniqueByProperty("loginNumber", loginNumber);
            } catch (JSONException e) {
                return -5;
            }
        } else {
            // 用id登录
            try {
                Integer uid = json.getInt("uid");
                if (uid <= 0) {
                    return -4;
                }
                user = wytUserDao.selectPk(uid);
            } catch (JSONException e) {
                return -4;
            }
        }

        if (user == null) {
            return -1;
        }
        try {
            // A non-blank email must pass RegexPattern.isEmail and must not be reported by
            // isAccountPropertyExists, which is given this user's id; register calls the same
            // helper with null.
            String email = json.getString("email");
            if (StringUtils.isNotBlank(email) && !RegexPattern.isEmail(email)) {
                return -6;
            }
            if (StringUtils.isNotBlank(email)) {
                boolean exists = UserBizHelper.isAccountPropertyExists(wytUserDao, email, user.getId());
                if (exists) {
                    return -7;
                }
                // allowEmailLogin is a constant true, so every accepted email is stored and email
                // login is switched on.
                boolean allowEmailLogin = true;
                if (allowEmailLogin) {
                    user.setEmail(email);
                    user.setAllowEmailLogin(allowEmailLogin);
                }
            }
        } catch (Exception e) {

        }
        try {
            // Unlike email, the mobile value gets no format check before the existence check; a
            // conflict returns -9, the same code used for a loginName conflict.
            String mobile = json.getString("mobile");
            if (StringUtils.isNotBlank(mobile)) {
                boolean allowMobileLogin = true;
                try {
                    boolean exists = UserBizHelper.isAccountPropertyExists(wytUserDao, mobile, user.getId());
                    if (exists) {
                        return -9;
                    }
                } catch (JSONException e) {
                }
                if (allowMobileLogin) {
                    user.setMobile(mobile);
                    user.setAllowMobileLogin(allowMobileLogin);
                }
            }
        } catch (Exception e) {
        }
        // The loginNumber can only be changed when it was not the identifier (flag 2). A value of
        // "0" or a blank value leaves the number unchanged; a new number is marked through
        // distribute before it is set on the user.
        String loginNumber = null;
        if (flag != 2) {
            try {
                try {
                    loginNumber = json.getString("loginNumber");
                } catch (JSONException e) {
                }

                if (StringUtils.isNotBlank(loginNumber) && loginNumber.equals("0") == false) {
                    if (UserBizHelper.isPropertyExists(wytUserDao, "loginNumber", loginNumber, user.getId())) {
                        return -8;
                    }

                    wytIMNumberDao.distribute(loginNumber);
                    user.setLoginNumber(loginNumber);
                }
            } catch (Exception e) {
            }
        }
        // The loginName can only be changed when it was not the identifier (flag 0). A new value
        // also enables name login.
        String loginName = null;
        if (flag != 0) {
            try {
                try {
                    loginName = json.getString("loginName");
                } catch (JSONException e) {

                }

                if (StringUtils.isNotBlank(loginName)) {
                    if (UserBizHelper.isPropertyExists(wytUserDao, "loginName", loginName, user.getId())) {
                        return -9;
                    }
                    user.setLoginName(loginName);
                    user.setAllowNameLogin(true);
                }
            } catch (Exception e) {
            }
        }
        // The birthday must be yyyy-MM-dd; for example "1990-05-01" is stored as that date, while
        // any other shape is silently ignored. Unlike register, the value is not trimmed.
        try {
            user.setLunarBirth(new Date(new SimpleDateFormat("yyyy-MM-dd").parse(json.getString("birthday"))
                    .getTime()));
        } catch (Exception e) {
        }
        try {
            user.setSex(json.getInt("sex"));
        } catch (Exception e) {
        }
        try {
            user.setAge(json.getInt("age"));
        } catch (Exception e) {
        }

        // The watchword is only touched when the key is present, so an update without it keeps the
        // old value.
        if (json.has("watchword")) {
            try {
                user.setWatchword(json.getString("watchword"));
            } catch (Exception e) {
            }
        }
        // A missing displayName key throws at once, so the flushAll and the corporate-record sync
        // below run only when displayName is supplied. Pinyin full and initial-letter forms are
        // recomputed from the new name.
        try {
            user.setDisplayName(json.getString("displayName"));
            if (user.getDisplayName() != null) {
                user.setDisplayNamePinYin(PinYin.getPinYin(user.getDisplayName()));
                user.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(user.getDisplayName()));
            }
            wytUserDao.flushAll();
            // For corporate users, both the display name and the true name on the corporate record
            // are set from the user's display name, each with its pinyin forms.
            if (user.isCorpUser()) {
                WytCorpUser corpUser = wytCorpUserDao.findUniqueByProperty("wytUser.id", user.getId());
                corpUser.setDisplayName(user.getDisplayName());
                if (corpUser.getDisplayName() != null) {
                    corpUser.setDisplayNamePinYin(PinYin.getPinYin(corpUser.getDisplayName()));
                    corpUser.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(corpUser.getDisplayName()));
                }

                corpUser.setTrueName(user.getDisplayName());
                if (corpUser.getTrueName() != null) {
                    corpUser.setTrueNamePinYin(PinYin.getPinYin(corpUser.getTrueName()));
                    corpUser.setTrueNamePinYinSimple(PinYin.getPinYinHeadChar(corpUser.getTrueName()));
                }
                wytCorpUserDao.flushAll();
            }
        } catch (Exception e) {
        }

        // -1 marks "grade not supplied"; only a grade of 0 or more changes the state and role
        // level.
        Integer grade = -1;
        try {
            grade = json.getInt("grade");
        } catch (Exception e) {
        }
        if (grade >= 0) {
            WytUserState state = wytUserStateBiz.get(user.getId());

            // The state row is created and saved first, so the grade and ticks can be set on it.
            if (state == null) {
                state = WytUserState.init(user.getId());
                wytUserStateBiz.save(state);
            }
            state.setGrade(grade);
            // Always true inside this block. When a grade converter plugin is registered, it turns
            // the grade into milliseconds of online time; without a plugin the ticks stay as they
            // were.
            if (grade >= 0) {
                IUserGradeConverterPlugin userGradeConverterPlugin = PluginManager.getUserGradeConverterPlugin();
                if (userGradeConverterPlugin != null) {
                    state.setOnlineTimeTicks(userGradeConverterPlugin.gradeMilliSeconds(grade));
                }
            }

            wytUserStateBiz.update(state);

            // 调整身份等级为新的等级
            Integer bindRole = ConfigurationManager.getInstance().integer("DEFAULT_LEVELUP_BIND_ROLEID", Integer.valueOf(1));
            Integer topGrade = wytRoleLevelDao.getTopLevelValue(bindRole);
            if (grade > topGrade) {
                grade = topGrade;
            }
            // Any existing level row for the bound role is deleted and flushed before the new row
            // is inserted, so the delete reaches the store ahead of the insert.
            WytUserRoleLevel userRoleLevel = wytUserRoleLevelDao.getUserRoleLevel(user.getId(), bindRole);
            if (userRoleLevel != null) {
                wytUserRoleLevelDao.delete(userRoleLevel.getId());
                wytUserRoleLevelDao.flushAll();
            }
            WytRoleLevel roleLevel = wytRoleLevelDao.getWytRoleLevelByIdAndLeveValue(bindRole, grade);
            // If no level matches the capped grade, the user is left with no level row for the
            // bound role, whereas register falls back to level id 1.
            if (roleLevel != null) {
                wytUserRoleLevelDao.insert(new WytUserRoleLevel(user.getId(), bindRole, roleLevel.getId()));
            }
        }

        return 1;
    }

    /**
     * Returns 1 when the login name is found, -1 when it is not, -2 when a positive uid names no
     * user, and 0 for unparsable JSON, a missing or blank name, or a helper failure. A uid of 0 or
     * below, or one that is absent, is passed to the helper as null.
     */
    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public int isLoginNameExists(String jsonString) {
        jsonString = decoderParam(jsonString);
        JSONObject json = null;
        try {
            json = JSONObject.fromObject(jsonString);
        } catch (Exception e) {
            return 0;
        }
        String loginName = null;
        try {
            loginName = json.getString("loginName");
        } catch (Exception e) {
            return 0;
        }
        Integer uid = null;
        try {
            uid = json.getInt("uid");
            if (uid <= 0) {
                uid = null;
            } else {
                WytUser user = wytUserDao.selectPk(uid);
                if (user == null) {
                    return -2;
                }
            }
        } catch (Exception e) {
        }
        // The blank check runs after the uid check, so an unknown uid yields -2 even when the name
        // is blank.
        if (StringUtils.isBlank(loginName)) {
            return 0;
        }
        try {
            if (!UserBizHelper.isPropertyExists(wytUserDao, "loginName", loginName, uid)) {
                return -1;
            }
            // 存在
            return 1;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Returns 1 when the email is found, -3 when it is not, -1 for a missing or blank email, -2
     * for a positive uid with no user, -4 when the helper throws, and 0 for unparsable JSON. No
     * format check is applied here.
     */
    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public int isEmailExists(String jsonString) {
        jsonString = decoderParam(jsonString);
        JSONObject json = null;
        try {
            json = JSONObject.fromObject(jsonString);
        } catch (Exception e) {
            return 0;
        }
        String email = null;
        try {
            email = json.getString("email");
        } catch (Exception e) {
            return -1;
        }
        Integer uid = null;
        try {
            uid = json.getInt("uid");
            if (uid <= 0) {
                uid = null;
            } else {
                WytUser user = wytUserDao.selectPk(uid);
                if (user == null) {
                    return -2;
                }
            }
        } catch (Exception e) {
        }
        if (StringUtils.isBlank(email)) {
            return -1;
        }

        try {
            if (!UserBizHelper.isPropertyExists(wytUserDao, "email", email, uid)) {
                return -3;
            }
            // 存在
            return 1;
        } catch (Exception e) {
        }
        return -4;
    }

    /**
     * Uses the same result codes as isEmailExists, checking the "mobile" property instead.
     */
    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public int isMobileExists(String jsonString) {
        jsonString = decoderParam(jsonString);
        JSONObject json = null;
        try {
            json = JSONObject.fromObject(jsonString);
        } catch (Exception e) {
            return 0;
        }
        String mobile = null;
        try {
            mobile = json.getString("mobile");
        } catch (Exception e) {
            return -1;
        }
        Integer uid = null;
        try {
            uid = json.getInt("uid");
            if (uid <= 0) {
                uid = null;
            } else {
                WytUser user = wytUserDao.selectPk(uid);
                if (user == null) {
                    return -2;
                }
            }
        } catch (Exception e) {
        }
        if (StringUtils.isBlank(mobile)) {
            return -1;
        }

        try {
            if (!UserBizHelper.isPropertyExists(wytUserDao, "mobile", mobile, uid)) {
                return -3;
            }
            // 存在
            return 1;
        } catch (Exception e) {
        }
        return -4;
    }

    /**
     * When the login number is found, returns the user id taken from the UserInfoManager cache,
     * not from the database. Returns -1 when the number is not found, -2 for a positive uid with
     * no user, and 0 for unparsable JSON, a missing or blank number, or any exception, including
     * one raised while reading the cached entry.
     */
    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public int isLoginNumberExists(String jsonString) {
        jsonString = decoderParam(jsonString);
        JSONObject json = null;
        try {
            json = JSONObject.fromObject(jsonString);
        } catch (Exception e) {
            return 0;
        }
        String loginNumber = null;
        try {
            loginNumber = json.getString("loginNumber");
        } catch (Exception e) {
            return 0;
        }
        Integer uid = null;
        try {
            uid = json.getInt("uid");
            if (uid <= 0) {
                uid = null;
            } else {
                WytUser user = wytUserDao.selectPk(uid);
                if (user == null) {
                    return -2;
                }
            }
        } catch (Exception e) {
        }
        if (StringUtils.isBlank(loginNumber)) {
            return 0;
        }

        try {
            if (!UserBizHelper.isPropertyExists(wytUserDao, "loginNumber", loginNumber, uid)) {
                return -1;
            }
            // 存在
            return UserInfoManager.getInstance().getUserInfo(loginNumber).getId();
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Returns a JSON string: sendError(0) for unparsable JSON, sendError(20) when no user is
     * found, otherwise sendSuccess with the profile. Lookup exceptions, such as a missing
     * identifier key, are swallowed and end in the sendError(20) case.
     */
    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public String get(String jsonString) {
        jsonString = decoderParam(jsonString);
        JSONObject json = null;
        int flag = 0;
        try {
            json = JSONObject.fromObject(jsonString);
        } catch (Exception e) {
            return sendError(0);
        }
        try {
            flag = json.getInt("flag");
        } catch (Exception e) {

        }
        WytUser user = null;
        if (flag == 0) {
            try {
                user = wytUserDao.getByLoginName(json.getString("loginName"));
            } catch (Exception e) {
            }
        } else if (flag == 2) {
            try {
                user = wytUserDao.findUniqueByProperty("loginNumber", json.getString("loginNumber"));
            } catch (Exception e) {
            }
        } else if (flag == 3) {
            try {
                user = wytUserDao.findUniqueByProperty("email", json.getString("email"));
            } catch (Exception e) {
            }
        } else if (flag == 4) {
            try {
                user = wytUserDao.findUniqueByProperty("mobile", json.getString("mobile"));
            } catch (Exception e) {
            }
        } else {
            try {
                user = wytUserDao.selectPk(json.getInt("uid"));
            } catch (Exception e) {
            }
        }

        if (user == null) {
            return sendError(20);
        }
        // The request object is replaced by a new response object. Grade is reported as 0 when
        // there is no state row, and birthday is included only when one is set.
        json = new JSONObject();
        json.put("uid", user.getId());

        // 基本信息
        json.put("age", user.getAge());
        json.put("sex", user.getSex());

        json.put("loginName", user.getLoginName());
        json.put("loginNumber", user.getLoginNumber());
        json.put("email", user.getEmail());
        json.put("mobile", user.getMobile());
        json.put("watchword", user.getWatchword());
        WytUserState wytUserState = wytUserStateBiz.get(user.getId());
        if (wytUserState != null) {
            json.put("grade", wytUserState.getGrade());
        } else {
            json.put("grade", 0);
        }
        json.put("displayName", user.getDisplayName());
        if (user.getLunarBirth() != null)
            json.put("birthday", new SimpleDateFormat("yyyy-MM-dd").format(user.getLunarBirth()));

        return sendSuccess(json);
    }

    /**
     * Returns 1 on success, 0 for unparsable JSON or a missing identifier or password, -3 for a
     * blank password, -1 when the lookup throws, and -2 when no user matches. The password is
     * validated before the user is looked up.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public int passwd(String jsonString) {
        jsonString = decoderParam(jsonString);
        JSONObject json = null;
        int flag = 0;
        try {
            json = JSONObject.fromObject(jsonString);
        } catch (Exception e) {
            return 0;
        }

        try {
            flag = json.getInt("flag");
        } catch (Exception e) {
        }

        // With md5 true the password is hashed through MD5Encrypt before it is stored; otherwise
        // it is stored as given.
        boolean md5Encrypt = false;
        try {
            md5Encrypt = json.getBoolean("md5");
        } catch (Exception e) {
        }
        String password = null;
        try {
            password = json.getString("password");
        } catch (Exception e) {
            return 0;
        }
        if (StringUtils.isBlank(password)) {
            return -3;
        }
        WytUser user = null;
        if (flag == 0) {
            // 用登录名登录
            String loginName = null;
            try {
                loginName = json.getString("loginName");
                if (StringUtils.isBlank(loginName)) {
                    return 0;
                }
            } catch (Exception e) {
                return 0;
            }
            try {
                user = wytUserDao.getByLoginName(loginName);
            } catch (Exception e) {
                return -1;
            }
        } else if (flag == 2) {
            String loginNumber = null;
            try {
                loginNumber = json.getString("loginNumber");
                if (StringUtils.isBlank(loginNumber)) {
                    return 0;
                }
            } catch (Exception e) {
                return 0;
            }
            try {
                user = wytUserDao.findUniqueByProperty("loginNumber", loginNumber);
            } catch (Exception e) {
                return -1;
            }
        } else {
            // 用id登录
            Integer uid = null;

            try {
                uid = json.getInt("uid");
                if (uid <= 0) {
                    return 0;
                }
            } catch (Exception e) {
                return 0;
            }
            try {
                user = wytUserDao.selectPk(uid);
            } catch (Exception e) {
                return -1;
            }
        }

        if (user == null) {
            return -2;
        }
        if (md5Encrypt) {
            password = MD5Encrypt.encode(password);
        }
        // The password is set on the object returned by the DAO inside a REQUIRED transaction, and
        // no explicit save call follows.
        user.setPassword(password);
        return 1;
    }

    /**
     * Deletes every user named in a JSON array under the key selected by flag, and returns -1 if
     * that key is missing or not an array. Returns 1 once the loop ends, even when some entries
     * were skipped, and also for an empty array.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public int delete(String jsonString) {
        jsonString = decoderParam(jsonString);
        JSONObject json = null;
        int flag = 0;
        try {
            json = JSONObject.fromObject(jsonString);
        } catch (Exception e) {
            return 0;
        }

        try {
            flag = json.getInt("flag");
        } catch (Exception e) {
        }

        JSONArray array = null;

        try {
            if (flag == 0) {
                array = json.getJSONArray("loginName");
            } else if (flag == 2) {
                array = json.getJSONArray("loginNumber");
            } else {
                // 用id登录
                array = json.getJSONArray("uid");
            }
        } catch (Exception e) {
            return -1;
        }

        // For name and number entries, a lookup that throws, or a null user failing at getId, is
        // printed and skipped. Uid entries are not looked up and are passed on as given.
        for (int i = 0; i < array.size(); i++) {
            Integer userId = 0;

            if (flag == 0) {
                try {
                    WytUser user = wytUserDao.getByLoginName(array.getString(i));
                    userId = user.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
            } else if (flag == 2) {
                try {
                    WytUser user = wytUserDao.findUniqueByProperty("loginNumber", array.getString(i));
                    userId = user.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
            } else {
                userId = array.getInt(i);
            }
            // The subclass hook runs before the user row is deleted, so its cleanup can still see
            // the user.
            deleteOtherOperator(userId);
            wytUserDao.delete(userId);
        }
        return 1;
    }

    /**
     * Hook for subclasses to remove their own data for a user during delete; it does nothing by
     * default.
     */
    protected void deleteOtherOperator(Integer userId) {

    }

    /**
     * Builds a new WytUser from the JSON and checks it, inserts it, then creates its state, role
     * level rows and card. Returns the new user id, or an error: 0 for bad JSON or a failed
     * insert, -1 for a missing or blank password, -3 for a taken loginName, -4 for a malformed
     * email, -6 for a taken email, -7 for a taken loginNumber, -8 when a loginNumber is required
     * but missing, -9 for a taken mobile, -10 or -11 for an invalid loginNumber, -12 for a failed
     * number allocation, and -13 to -16 for role errors.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public int register(String jsonString) {
        jsonString = decoderParam(jsonString);
        JSONObject json = null;
        try {
            json = JSONObject.fromObject(jsonString);
        } catch (Exception e) {
            return 0;
        }

        WytUser user = new WytUser();
        // random defaults to true; when false, the caller must supply a loginNumber or gets -8.
        boolean random = true;
        try {
            random = json.getBoolean("random");
        } catch (JSONException e) {

        }
        boolean md5Encrypt = false;
        String password = null;
        try {
            password = json.getString("password");

        } catch (Exception e) {
            return -1;
        }
        try {
            md5Encrypt = json.getBoolean("md5");
        } catch (Exception e) {
        }
        // Hashing happens before the blank check, so the check applies to the value actually
        // stored.
        if (md5Encrypt) {
            password = MD5Encrypt.encode(password);
        }
        user.setPassword(password);
        if (StringUtils.isBlank(user.getPassword())) {
            return -1;
        }
        try {
            // registeredTime is read as epoch milliseconds; when absent it is left unset.
            user.setRegisteredTime(new Timestamp(json.getLong("registeredTime")));
        } catch (Exception e) {
        }
        try {
            user.setLunarBirth(new Date(new SimpleDateFormat("yyyy-MM-dd").parse(json.getString("birthday").trim())
                    .getTime()));
        } catch (Exception e) {
        }
        try {
            user.setSex(json.getInt("sex"));
        } catch (Exception e) {
        }
        try {
            user.setAge(json.getInt("age"));
        } catch (Exception e) {
        }
        try {
            if (json.has("watchword"))
                user.setWatchword(json.getString("watchword"));
        } catch (Exception e) {
        }
        try {
            user.setCurrentAddressCity(json.getString("city"));
        } catch (Exception e) {
        }
        try {
            user.setCurrentAddressDistrict(json.getString("district"));
        } catch (Exception e) {
        }
        try {
            user.setCurrentAddressProvince(json.getString("province"));
        } catch (Exception e) {
        }
        try {
            user.setCurrentAddressCountry(json.getString("country"));
        } catch (Exception e) {
        }

        // 默认显示名
        user.setDisplayName(user.getLoginName());
        // loginName has not been set yet, so the default on the line above sets null; an explicit
        // displayName replaces it, and an empty name is filled in after the login number is
        // allocated.
        try {
            user.setDisplayName(json.getString("displayName"));
        } catch (Exception e) {
        }
        if (user.getDisplayName() != null) {
            user.setDisplayNamePinYin(PinYin.getPinYin(user.getDisplayName()));
            user.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(user.getDisplayName()));
        }

        // role and level are only validated when both are above 0. Role id 1 is refused with -15,
        // an unknown role gives -13, an unknown level gives -14, and a level that belongs to
        // another role gives -16.
        Integer role = 0;
        try {
            role = json.getInt("role");
        } catch (Exception e) {

        }
        Integer level = 0;
        try {
            level = json.getInt("level");
        } catch (Exception e) {

        }

        WytRole r = null;
        WytRoleLevel rl = null;
        if (role > 0 && level > 0) {
            if (role == 1) {
                return -15;
            }
            r = wytRoleDao.getWytRoleById(role);
            if (r == null) {
                return -13;
            }
            rl = wytRoleLevelDao.getWytRoleLevelById(level);
            if (rl == null) {
                return -14;
            }
            if (rl.getRole().getId() != r.getId()) {
                return -16;
            }
        }
        // The subclass hook runs after role validation and before the account checks, so values it
        // sets, such as loginName, are checked below. A loginName key in the JSON overrides the
        // hook's value; if the key is absent, the hook's value is kept.
        registerFetchUserInfo(user, json);

        // A supplied loginNumber must be numeric (else -10), at least 10000 and not shaped like a
        // mobile number (else -11), and unused (else -7). For example, "9999" gives -11 and "abc"
        // gives -10. A missing key gives -8 only when random is false.
        String loginNumber = null;
        try {
            loginNumber = json.getString("loginNumber");
            if (StringUtils.isBlank(loginNumber) && random == false) {
                return -8;
            }
            if (StringUtils.isNotBlank(loginNumber)) {
                try {
                    long d = Long.parseLong(loginNumber);
                    if (d < 10000 || RegexPattern.isMobile(loginNumber)) {
                        return -11;
                    }
                } catch (Exception e) {
                    return -10;
                }

                if (wytUserDao.countByProperty("loginNumber", loginNumber) > 0) {
                    return -7;
                }
            }

        } catch (Exception e) {
            if (random == false)
                return -8;
        }

        try {
            user.setLoginName(json.getString("loginName"));

        } catch (Exception e) {
        }
        // The login name is checked against all account properties with no user id to exclude, and
        // then name login is enabled.
        if (StringUtils.isNotBlank(user.getLoginName())) {
            if (UserBizHelper.isAccountPropertyExists(wytUserDao, user.getLoginName(), null)) {
                return -3;
            }
            user.setAllowNameLogin(true);
        }

        // allowEmailLogin is a constant true, so any existing email match returns -6.
        boolean allowEmailLogin = true;
        try {
            String email = json.getString("email");
            if (StringUtils.isNotBlank(email) && !RegexPattern.isEmail(email)) {
                return -4;
            }

            if (StringUtils.isNotBlank(email)) {
                boolean exists = UserBizHelper.isAccountPropertyExists(wytUserDao, email, null);
                if (exists && allowEmailLogin) {
                    return -6;
                }
                user.setEmail(email);
                user.setAllowEmailLogin(allowEmailLogin);
            }
        } catch (Exception e) {

        }

        boolean allowMobileLogin = true;
        try {
            String mobile = json.getString("mobile");
            if (StringUtils.isNotBlank(mobile)) {
                boolean exists = UserBizHelper.isAccountPropertyExists(wytUserDao, mobile, null);
                if (exists && allowMobileLogin) {
                    return -9;
                }
                user.setMobile(mobile);
                user.setAllowMobileLogin(allowMobileLogin);
            }
        } catch (Exception e) {
        }

        // When no number was supplied, random numbers are drawn until an unused one appears; each
        // taken draw is marked through distribute so it is not drawn again. The final number is
        // also marked, and any exception returns -12.
        try {
            if (StringUtils.isBlank(loginNumber)) {
                loginNumber = wytIMNumberDao.random();
                while (wytUserDao.countByProperty("loginNumber", loginNumber) > 0) {
                    wytIMNumberDao.distribute(loginNumber);
                    loginNumber = wytIMNumberDao.random();
                }
            }
            wytIMNumberDao.distribute(loginNumber);
        } catch (Exception e) {
            return -12;
        }
        user.setLoginNumber(loginNumber);

        // With no login name, the login number is used; for example, allocated number 123456 makes
        // loginName 123456, and displayName then falls back to it. The pinyin fields computed
        // earlier are not recomputed for this fallback.
        if (StringUtils.isBlank(user.getLoginName())) {
            user.setLoginName(loginNumber);
        }
        if (StringUtils.isBlank(user.getDisplayName())) {
            user.setDisplayName(user.getLoginName());
        }

        try {
            wytUserDao.insert(user);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        // An absent grade means 0 here, whereas update skips grade handling entirely when it is
        // absent.
        Integer grade = 0;
        try {
            grade = json.getInt("grade");
        } catch (Exception e) {
        }

        // The state row is created when absent; the plugin, if present, converts the grade into
        // online-time milliseconds exactly as in update.
        WytUserState state = wytUserStateBiz.get(user.getId());
        if (state == null) {
            state = WytUserState.init(user.getId());
            wytUserStateBiz.save(state);
        }
        state.setGrade(grade);
        if (grade >= 0) {
            IUserGradeConverterPlugin userGradeConverterPlugin = PluginManager.getUserGradeConverterPlugin();
            if (userGradeConverterPlugin != null) {
                state.setOnlineTimeTicks(userGradeConverterPlugin.gradeMilliSeconds(grade));
            }
        }

        // 绑定默认身份的等级
        Integer bindRole = ConfigurationManager.getInstance().integer("DEFAULT_LEVELUP_BIND_ROLEID", Integer.valueOf(1));
        // The grade is capped at the bound role's top level value (grade 15 with top 10 becomes
        // 10). If no level matches, level id 1 is used, so every new user gets a level row for the
        // bound role.
        Integer topGrade = wytRoleLevelDao.getTopLevelValue(bindRole);
        if (grade > topGrade) {
            grade = topGrade;
        }
        WytRoleLevel roleLevel = wytRoleLevelDao.getWytRoleLevelByIdAndLeveValue(bindRole, grade);
        // 找不到时使用等级1
        Integer levelId = 1;
        if (roleLevel != null) {
            levelId = roleLevel.getId();
        }
        wytUserRoleLevelDao.insert(new WytUserRoleLevel(user.getId(), bindRole, levelId));

        // A second level row for the requested role is added only when both role and level passed
        // validation.
        if (r != null && rl != null) {
            // 建立指定的身份等级
            wytUserRoleLevelDao.insert(new WytUserRoleLevel(user.getId(), role, level));
        }

        // The card uses a composite id of card type 1 and the user id, so it depends on insert
        // having set the user's id. The email is copied in, and the hook may add fields before the
        // insert.
        WytUserCard userCard = new WytUserCard();
        WytUserCardId userCardId = new WytUserCardId();
        userCardId.setCardType(1);
        userCardId.setId(user.getId());
        userCard.setWytUser(user);
        userCard.setId(userCardId);

        try {
            userCard.setEmail(user.getEmail());
        } catch (Exception e) {
        }
        registerFetchUserCardInfo(userCard, json);
        wytUserCardDao.insert(userCard);

        // The id of the user inserted above is returned as the success value.
        return user.getId();
    }

    /**
     * Hook for subclasses to fill extra card fields from the registration JSON before the card is
     * inserted; it does nothing by default.
     */
    protected void registerFetchUserCardInfo(WytUserCard userCard, JSONObject json) {

    }

    /**
     * Hook for subclasses to fill extra user fields from the registration JSON before the account
     * checks run; it does nothing by default.
     */
    protected void registerFetchUserInfo(WytUser user, JSONObject json) {

    }

    /**
     * Looks up the login name in the UserInfoManager cache, not the database, and compares
     * passwords ignoring case, so hexadecimal digests in upper or lower case match. Returns the
     * user id, 0 for bad JSON, -1 for an unknown name (lookup exceptions are printed), and -2 for
     * a password mismatch.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public int authentication(String jsonString) {
        jsonString = decoderParam(jsonString);
        JSONObject json = null;
        try {
            json = JSONObject.fromObject(jsonString);
        } catch (Exception e) {
            return 0;
        }
        UserInfo uinfo = null;
        try {
            uinfo = UserInfoManager.getInstance().getUserInfo(json.getString("loginName"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uinfo == null) {
            return -1;
        }
        // 密码
        String password = "";
        // An absent password is compared as the empty string, and it is hashed first when md5 is
        // true.
        if (json.has("password")) {
            password = json.getString("password");
        }
        boolean md5Encrypt = false;
        if (json.has("md5")) {
            md5Encrypt = json.getBoolean("md5");
        }
        if (md5Encrypt) {
            password = MD5Encrypt.encode(password);
        }

        if (uinfo.getPassword().equalsIgnoreCase(password) == false) {
            return -2;
        }

        return uinfo.getId();
    }

    /**
     * Clears the deleted mark on a user. Here an absent flag means uid (flag 1); any other flag
     * looks up loginNumber through getByAccount. Returns 1, 0 for bad JSON or a missing key, and
     * -1 when no user is found. No explicit save call follows.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public int restore(String jsonString) {
        jsonString = decoderParam(jsonString);
        JSONObject json = null;
        int flag = 1;
        try {
            json = JSONObject.fromObject(jsonString);
        } catch (Exception e) {
            return 0;
        }
        try {
            flag = json.getInt("flag");
        } catch (Exception e) {
        }

        WytUser u = null;
        try {
            if (flag == 1) {
                Integer uid = json.getInt("uid");
                u = wytUserDao.selectPk(uid);
            } else {
                String loginNumber = json.getString("loginNumber");
                u = wytUserDao.getByAccount(loginNumber);
            }
        } catch (JSONException e) {
            return 0;
        }
        if (u == null) {
            return -1;
        }
        u.setDeleted(false);
        return 1;
    }

    /**
     * 管理员登录
     */
    @Override
    public int administratorLogin(String jsonString) {
        // Checks a login against the system user store with a case-sensitive equals on the
        // password and no md5 option; absent fields are compared as empty strings. Returns the id,
        // 0 for bad JSON, -1 for an unknown name, and -2 for a mismatch. This method carries no
        // @Transactional annotation.
        jsonString = decoderParam(jsonString);
        JSONObject json = null;

        try {
            json = JSONObject.fromObject(jsonString);
        } catch (Exception e) {
            return 0;
        }

        String password = "";
        if (json.has("password")) {
            password = json.getString("password");
        }
        String loginName = "";
        if (json.has("loginName")) {
            loginName = json.getString("loginName");
        }

        User user = sysUserDao.getByLoginName(loginName);

        if (user == null) {
            return -1;
        }

        if (!user.getPassword().equals(password)) {
            return -2;
        }

        return user.getId();
    }

}
