/*
 * Business service for user accounts: it creates, registers, edits, locks, restores and deletes
 * users, changes and checks passwords, and runs paged or fuzzy queries that it mostly hands
 * straight to the user DAO. The create and edit paths keep a pool of login numbers in step through
 * the number DAO: a blank number is drawn at random, each number that gets assigned is marked
 * distributed, and a number replaced during an edit is restored to the pool. When the
 * IS_PASSWORD_MD5ENCRYPT setting is on, passwords are MD5-encoded both when stored and when
 * compared. Role grants arrive as "role-level" strings. Edits that change a login identifier or a
 * password end with userLogic.quitUser, which forces the user to log in again.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.commons.plugin.PluginManager;
import cn.com.midelia.commons.plugin.std.IPasswordPlugin;
import cn.com.midelia.commons.plugin.std.IUserGradeConverterPlugin;
import cn.com.midelia.commons.plugin.std.exception.PasswordPluginException;
import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.logic.IUserLogic;
import cn.com.midelia.invoke.error.ValidateUserError;
import cn.com.midelia.util.MD5Encrypt;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.PinYin;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.dto.WytUserPriovingDto;
import cn.com.midelia.wyt.dto.WytUserPrivacyDto;
import cn.com.midelia.wyt.dto.sys.WytUserDto;
import cn.com.midelia.wyt.errors.Global;
import cn.com.midelia.wyt.errors.Login;
import cn.com.midelia.wyt.exceptions.BizException;
import cn.com.midelia.wyt.exceptions.DaoAccessException;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.helper.UserBizHelper;
import cn.com.midelia.wyt.model.number.dao.IWytIMNumberDao;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserCardId;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevelId;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IRoleLevelMngBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserBaseBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserRoleLevelBiz;
import cn.com.midelia.wyt.model.user.dao.IWytUserCardDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserRoleLevelDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserStateDao;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The generic base is bound to WytUser keyed by Integer, and getBaseDao supplies the DAO it works
 * through.
 */
public class WytUserBaseBiz extends
        BaseBiz<cn.com.midelia.wyt.model.po.std.WytUser, Integer> implements
        IWytUserBaseBiz {
    @Resource
    protected IWytUserDao wytUserDao;
    /**
     * This field and wytUserRoleLevelDao share one DAO type. This one serves reads and deletes of
     * role-level rows, while the other serves the inserts in saveUserRegister and register.
     */
    @Resource
    private IWytUserRoleLevelDao userRoleLevelDao;
    @Resource
    private IWytUserRoleLevelBiz wytUserRoleLevelBiz;
    @Resource
    protected IWytUserCardDao wytUserCardDao;
    @Resource
    private IWytUserCardBiz wytUserCardBiz;
    @Resource
    protected IWytCorpUserBiz wytCorpUserBiz;
    @Resource
    protected IWytUserRoleLevelDao wytUserRoleLevelDao;

    @Resource
    private IConfigBiz configBiz;
    
    /**
     * Pool of login numbers. random draws a free number, distribute marks a number as taken,
     * restore gives one back and autoGenerate adds new ones.
     */
    @Resource
    private IWytIMNumberDao wytIMNumberDao;
    /**
     * quitUser on this service forces a user out with a message whenever a login number, login
     * name or password changes, and when an account is locked.
     */
    @Resource
    IUserLogic userLogic;
    
    @Resource
    IWytUserStateDao wytUserStateDao;
    
    @Resource
    IRoleLevelMngBiz roleLevelMngBiz;
    

    @Transactional(readOnly=true)
    public List<WytUser> getUsersFuzzy(String keyWords) {
    	return this.wytUserDao.getUsersFuzzy(keyWords);
    }

    @Transactional(readOnly=true)
    public List<WytUser> getAll() {
    	return this.wytUserDao.select();
    }
    
    /**
     * A positive top returns the first page of that size in ascending id order; zero or a negative
     * value returns all users in that order.
     */
    public List<WytUser> getAll(int top){
    	Finder finder = Finder.create("from WytUser order by id asc");
		// Example: top = 10 fetches page 1 with 10 rows, so only the 10 lowest ids come back.
		if(top>0){
			Pagination page = this.wytUserDao.find(finder, 1, top);
			return page.getList();
		}
		return this.wytUserDao.find(finder);
    }

    @Transactional(readOnly=true)
    public WytUser getByLoginName(String loginName) {
        return this.wytUserDao.login(loginName);
    }

    @Transactional(propagation = Propagation.REQUIRED)
    public void delUserById(Integer... ids) {
        for (Integer userId : ids) {
            this.wytUserDao.delete(userId);
        }
    }

    /* 新增用户，用户 id 取自 wytUserDto */
    @Transactional(propagation = Propagation.REQUIRED)
    public void addWytUser(WytUserDto wytUserDto,String[] roleLevelsStr) {
        WytUser wytUser = new WytUser();
        wytUser.setId(wytUserDto.getId());
        wytUser.setLoginNumber(wytUserDto.getLoginNumber());
        wytUser.setLoginName(wytUserDto.getLoginName());
        wytUser.setDisplayName(wytUserDto.getDisplayName());
        wytUser.setDisplayNamePinYin(wytUserDto.getDisplayNamePinYin());
        wytUser.setDisplayNamePinYinSimple(wytUserDto.getDisplayNamePinYinSimple());
        wytUser.setPassword(wytUserDto.getPassword());
        wytUser.setAllowMobileLogin(wytUserDto.isAllowMobileLogin());
        wytUser.setAllowEmailLogin(wytUserDto.isAllowEmailLogin());
        wytUser.setMobile(wytUserDto.getMobile());
        wytUser.setEmail(wytUserDto.getEmail());
        wytUser.setSex(wytUserDto.getSex());
        wytUser.setCorpUser(wytUserDto.isCorpUser());

        // 生成或者处理自定义别名
        if(StringUtils.isBlank(wytUser.getLoginNumber())){
        	String number = this.wytIMNumberDao.random();
        	wytUser.setLoginNumber(number);
        	this.wytIMNumberDao.distribute(number);
        }
        else
        	this.wytIMNumberDao.distribute(wytUser.getLoginNumber());
        
        // Without a login name the login number doubles as the name. Only an explicit name
        // switches on name login.
        if(StringUtils.isBlank(wytUser.getLoginName()))
        	wytUser.setLoginName(wytUser.getLoginNumber());
        else
        	wytUser.setAllowNameLogin(true);
        
        // MD5 Password
        if(ConfigurationManager.getInstance().is("IS_PASSWORD_MD5ENCRYPT"))
        	wytUser.setPassword(MD5Encrypt.encode(wytUser.getPassword()));
        
        this.wytUserDao.insert(wytUser);
        
        
        // 默认新增名片
        WytUserCard wytUserCard = new WytUserCard(wytUser.getId(),wytUser.getDisplayName(),wytUser.getSex(),new Integer(1));
        if (wytUserDto.isMobileSyncCard()) {
            wytUserCard.setMobile(wytUserDto.getMobile());
        }
        if (wytUserDto.isEmailSyncCard()) {
            wytUserCard.setEmail(wytUserDto.getEmail());
        }
        this.wytUserCardDao.insert(wytUserCard);

        // 给于一级一等的权限
        this.wytUserRoleLevelBiz.saveRoleLevel(wytUser.getId(), 1, 1);

        // 给用户绑定等级
        if (roleLevelsStr != null && !"-".equals(roleLevelsStr[0])) {
            for (String roleLevelStr : roleLevelsStr) {
                Integer roleId = Integer.valueOf(roleLevelStr.substring(0,roleLevelStr.indexOf("-")));
                Integer roleLevelId = Integer.valueOf(roleLevelStr.substring(roleLevelStr.indexOf("-") + 1));
                this.wytUserRoleLevelBiz.saveRoleLevel(wytUser.getId(),roleId, roleLevelId);
            }
        }
        
        // The id read back after the insert is written onto the DTO, so the caller can use it.
        wytUserDto.setId(wytUser.getId());
    }
    
    /**
     * Moves the user to the role level that matches grade within the role named by
     * DEFAULT_LEVELUP_BIND_ROLEID, which defaults to 1. If a grade converter plugin is present, it
     * also rewrites the user's online-time state.
     */
    public void modifyUserGrade(Integer userId,Integer grade)
    {
        // 给用户绑定等级
    	Integer bindRole = ConfigurationManager.getInstance().integer("DEFAULT_LEVELUP_BIND_ROLEID", 1);
        // 将用户升级
    	IUserGradeConverterPlugin userGradeConverterPlugin = PluginManager.getUserGradeConverterPlugin();
        // The user must already hold a role-level row for bindRole, because the loaded row is used
        // directly.
        WytUserRoleLevel userRoleLevel = userRoleLevelDao.selectPk(new WytUserRoleLevelId(userId,bindRole));
        WytRoleLevel roleLevel = this.roleLevelMngBiz.getRoleLeveByRoleAndLevelValue(bindRole,grade);
        userRoleLevel.setLevel(roleLevel);
        // With no plugin, only the level changes. With a plugin, a state row is created if none
        // exists, and the online time is then set to the plugin's milliseconds for that grade.
        if(userGradeConverterPlugin!=null){
        	WytUserState state = this.wytUserStateDao.getUserState(userId);
        	if(state==null){
        		state = WytUserState.init(userId);
        		this.wytUserStateDao.insert(state);
        	}
    		state.setOnlineTimeTicks(userGradeConverterPlugin.gradeMilliSeconds(grade));
    		state.setGrade(grade);
        }
    }

    /*修改*/
    @Transactional(propagation = Propagation.REQUIRED)
    public void updateWytUser(WytUser wytUser, String[] userLevels) {
        WytUser user = wytUserDao.selectPk(wytUser.getId());
        //修改等级，先删除
        List<WytUserRoleLevel> list = this.userRoleLevelDao
                .getUserRoleLevels(user.getId());
        // Rows whose role id is 1 are skipped, so the base grant survives. Every other listed row
        // is deleted through the DAO, and rows of this user are also dropped from the in-memory
        // list.
        for (Iterator<WytUserRoleLevel> it = list.iterator(); it.hasNext();) {
            WytUserRoleLevel uRoleLevel = it.next();
            if (uRoleLevel.getId().getRole().getId()==1) // 一级一等没必要删除
                continue;
            if (uRoleLevel.getId().getUser().getId().intValue() == user.getId().intValue()) {
                it.remove();
            }
            this.userRoleLevelDao.delete(uRoleLevel.getId());
        }
        // 增加修改后的等级
        if (userLevels != null && !"-".equals(userLevels[0])) {
            for (String roleLevelStr : userLevels) {
                Integer roleId = Integer.valueOf(roleLevelStr.substring(0,
                        roleLevelStr.indexOf("-")));
                Integer roleLevelId = Integer.valueOf(roleLevelStr
                        .substring(roleLevelStr.indexOf("-") + 1));
                this.wytUserRoleLevelBiz.saveRoleLevel(user.getId(),
                        roleId, roleLevelId);
            }
        }

        // A non-empty msg at the end triggers the forced logout. A password change overwrites any
        // alias message, because it is assigned last.
        String msg = "";
        // 修改别名
        if(StringUtils.isNotBlank(wytUser.getLoginNumber())) {
              if(!wytUser.getLoginNumber().equals(user.getLoginNumber())){
                  this.wytIMNumberDao.restore(user.getLoginNumber());
                  user.setLoginNumber(wytUser.getLoginNumber());
                  this.wytIMNumberDao.distribute(wytUser.getLoginNumber());
                  msg = "别名被修改,需要重新登录!";
              }
        }
        else {
              // A blank number in the input always draws a fresh number and counts as a change,
              // even if the user already had one.
              user.setLoginNumber(this.wytIMNumberDao.random());
              this.wytIMNumberDao.distribute(user.getLoginNumber());
              msg = "别名被修改,需要重新登录!";
        }
        // A new non-blank name turns name login on. A blank name falls back to the login number
        // and turns name login off, and that only counts as a change when the two differ.
        if(StringUtils.isNotBlank(wytUser.getLoginName())) {
          if(!wytUser.getLoginName().equals(user.getLoginName())){
              user.setLoginName(wytUser.getLoginName());
              user.setAllowNameLogin(true);
              msg = "别名被修改,需要重新登录!";
          }
        }
        else {
            if(!user.getLoginNumber().equals(user.getLoginName())){
                  user.setLoginName(user.getLoginNumber());
                  user.setAllowNameLogin(false);
                  msg = "别名被修改,需要重新登录!";
            }
        }
        
        user.setDisplayName(wytUser.getDisplayName());
        // Both pinyin fields are recomputed from the new display name, a full form and a
        // head-character form, rather than taken from the input.
        user.setDisplayNamePinYin(PinYin.getPinYin(user.getDisplayName()));
        user.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(user.getDisplayName()));
        user.setEnable(wytUser.isEnable());
        user.setSex(wytUser.getSex());
        // A blank password keeps the stored one. Otherwise the input is encoded when MD5 is on and
        // then copied across.
        if (StringUtils.isNotBlank(wytUser.getPassword())) {
        	if(ConfigurationManager.getInstance().is("IS_PASSWORD_MD5ENCRYPT"))
        		wytUser.setPassword(MD5Encrypt.encode(wytUser.getPassword()));
            user.setPassword(wytUser.getPassword());
            msg = "密码被修改,请需要重新登录!";
        }
        wytUserDao.update(user);
        
        if(StringUtils.isNotBlank(msg))
        	this.userLogic.quitUser(user.getId(), msg);
    }

    /**
     * 好友查找，与查找者同机构
     */
    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public void search(Integer searcher,WytUser conidtion, PageResult pageResult) {
        WytCorpUser wytCorpUser = this.wytCorpUserBiz.getByUserId(searcher);
        if(wytCorpUser!=null)
        	this.wytUserDao.search(searcher,wytCorpUser.getWytCorpInfo().getId(),conidtion,pageResult);
        else
        	this.wytUserDao.search(searcher,0,conidtion,pageResult);
    }

    /**
     * 修改密码
     */
    @Transactional(propagation = Propagation.REQUIRED)
    public void changePassword(Integer uid,String oldPassword, String newPassword) {
    	WytUser u = this.wytUserDao.selectPk(uid);
    	if(u==null)
    		throw new BizException(ValidateUserError.User_Not_Exists_Error);
    	if(ConfigurationManager.getInstance().is("IS_PASSWORD_MD5ENCRYPT")){
    		oldPassword = MD5Encrypt.encode(oldPassword);
    		if(!u.getPassword().equalsIgnoreCase(oldPassword))
    			throw new BizException(ValidateUserError.ChangePassword_Old_Password_Error);
    	}
    	else{
    		if(!u.getPassword().equals(oldPassword))
    			throw new BizException(ValidateUserError.ChangePassword_Old_Password_Error);
    	}

    	this.changePassword(u, newPassword);
    }
    
    /**
     * Shared by both public changePassword overloads. It encodes the new password when MD5 is on
     * and sets it on the entity in place; no update call follows here.
     */
    private void changePassword(WytUser u,String newPassword){
    	if(u==null)
    		throw new BizException(ValidateUserError.User_Not_Exists_Error);
    	if(ConfigurationManager.getInstance().is("IS_PASSWORD_MD5ENCRYPT"))
    		newPassword = MD5Encrypt.encode(newPassword);
        u.setPassword(newPassword);
        
        // Each password plugin receives the login name, a null old password and the possibly
        // encoded new password. A plugin failure is printed and skipped, so neither the other
        // plugins nor the local change are affected.
        List<IPasswordPlugin> passwordPlugins = PluginManager.getPasswordPlugins();
        if(passwordPlugins!=null&&passwordPlugins.size()>0)
        {
            for(IPasswordPlugin  passwordPlugin :passwordPlugins )
            {
	        	 try {
	          		passwordPlugin.changePwd(u.getLoginName(), null,newPassword);
				} catch (PasswordPluginException e) {
					e.printStackTrace();
				} 
            }
        }
    }

	/**
	 * 修改密码
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public void changePassword(Integer uid,String newPassword) {
		WytUser u = this.wytUserDao.selectPk(uid);
		this.changePassword(u, newPassword);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytUser login(String loginName,String password){
		try{
			WytUser u = this.wytUserDao.login(loginName);
			if(u==null)
				throw new BizException("cn.com.midelia.wyt.errors.Login.LOGINNAME_ERROR",Login.LOGINNAME_ERROR);
			if(ConfigurationManager.getInstance().is("IS_PASSWORD_MD5ENCRYPT"))
				password = MD5Encrypt.encode(password);
			if(!u.getPassword().equals(password))
				throw new BizException("cn.com.midelia.wyt.errors.Login.PASSWORD_ERROR",Login.PASSWORD_ERROR);
			return u;
		}
		catch(DataAccessException dae){
			throw new DaoAccessException(dae.getMessage(), dae, Global.DATABASE_PROCESS_ERROR);
		}
	}

    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public void FuzzQueryUser(String dname, int flag, PageResult pageResult){
    	this.wytUserDao.FuzzQueryUser(dname, flag, pageResult);
    }

    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public void FuzzQueryUser1(String dname, int flag, PageResult pageResult) {
    	this.wytUserDao.FuzzQueryUser1(dname, flag, pageResult);
    }
    
    @Transactional(propagation = Propagation.REQUIRED)
     public void saveImportData(WytUser user,List<WytUser> users){
       this.wytUserDao.saveImportData(user,users);
    }

    @Transactional(propagation = Propagation.REQUIRED)
    public void saveUserRegister(Integer id,WytUser wytUser,WytCorpUser corpUser){
        // After the DAO stores the registration, enterprise and single-enterprise versions also
        // insert a role 1, level 1 row for the user, whose id must be set by then.
        this.wytUserDao.saveUserRegister(id, wytUser, corpUser);
        if (configBiz.getVersion().isEnterprise() || configBiz.getVersion().isSingleEnterprise()) {
            WytUserRoleLevel wytUserRoleLevel = new WytUserRoleLevel();
            wytUserRoleLevel.setId(new WytUserRoleLevelId(wytUser.getId(),1));
            wytUserRoleLevel.setLevel(1);
            this.wytUserRoleLevelDao.insert(wytUserRoleLevel);
        }
    }

    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public void getList(PageResult pageResult){
        this.wytUserDao.getList(pageResult);
    }

    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public void listPage(WytUser t,PageResult pageResult){
        this.wytUserDao.listPage(t,pageResult);
    }

    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public void listPageBySearch(WytUser t, PageResult pageResult){
        this.wytUserDao.listPageBySearch(t,pageResult);
    }


    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public void listPageForExactValue(WytUser wytUser,PageResult pageResult){
        this.wytUserDao.listPageForExactValue(wytUser,pageResult);
    }

    @Transactional(propagation = Propagation.REQUIRED)
    public void update(WytUser wytUser,WytUserCard wytUserCard){
        this.wytUserDao.update(wytUser,wytUserCard);
    }

    @Transactional(propagation = Propagation.REQUIRED)
    public void updateAddRule(WytUser wytUser){
    	this.wytUserDao.update(wytUser);
    }

    @Transactional(propagation = Propagation.REQUIRED)
    public void updateIdentityID(String identityId,int userId){
        WytUser user = this.wytUserDao.selectPk(Integer.valueOf(userId));
        user.setIdentityID(identityId);
    }

	public IBaseDao<WytUser, Integer> getBaseDao() {
		return this.wytUserDao;
	}

    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public void getNotCorpUsers(String keyStr,PageResult pageResult, boolean isState) {
        this.wytUserDao.getNotCorpUser(keyStr, pageResult, isState);
    }

    /**
     * Derives identityType from the user's first role-level row. It returns 1, 2 or 3 when that
     * role matches the configured corp, customer-service or guide role id, and 0 otherwise. A null
     * user or an id that is null or not positive returns null.
     */
    public WytUser getUserIndenityType(WytUser wytUser) {
        if ((wytUser == null) || (wytUser.getId() == null) || (wytUser.getId() <= 0))
            return null;
        List<WytUserRoleLevel> list = this.userRoleLevelDao.getUserRoleLevels(wytUser.getId());
        if ((list == null) || (list.size() == 0)) {
            wytUser.setIdentityType(0);
            return wytUser;
        }

        // Only the first row returned by the DAO decides the type, so the DAO's ordering matters
        // for users with several roles.
        WytUserRoleLevel userRoleLevel = list.get(0);
        Integer roleId = userRoleLevel.getId().getRole().getId();
        if (roleId == null) {
            wytUser.setIdentityType(0);
            return wytUser;
        }

        // Example: if SYS_CORP_USER_ROLE_ID is 5 and the first row's role is 5, the type is 1. A
        // config value that is null never matches, so the next branch is tried.
        Integer corpId = this.configBiz.number("SYS_CORP_USER_ROLE_ID");
        Integer cuserviceId = this.configBiz.number("SYS_CORP_CUSERVICE_USER_ROLE_ID");
        Integer guideId = this.configBiz.number("SYS_GUID_USER_ROLE_ID");
        if ((corpId != null) && (roleId.intValue() == corpId.intValue()))
            wytUser.setIdentityType(1);
        else if ((cuserviceId != null) && (roleId.intValue() == cuserviceId.intValue()))
            wytUser.setIdentityType(2);
        else if ((guideId != null) && (roleId.intValue() == guideId.intValue()))
            wytUser.setIdentityType(3);
        else
            wytUser.setIdentityType(0);
        return wytUser;
    }

    /**
     * Locking sets enable to false and forces the user out. Unlocking only sets enable to true,
     * with no logout.
     */
    public void changeAccountState(Integer uid,boolean lock) {
        WytUser user = this.wytUserDao.selectPk(uid);
        user.setEnable(!lock);
        if(lock)
            this.userLogic.quitUser(user.getId(), "帐号被锁定!");
    }

    @Transactional(propagation = Propagation.REQUIRED)
    public void register(WytUser wytUser, int roleid, int levelid, int cardType){
        WytUser user = new WytUser();
        // 生成或者处理自定义别名
        if(StringUtils.isBlank(wytUser.getLoginNumber())){
        	String number = this.wytIMNumberDao.random();
        	user.setLoginNumber(number);
        	this.wytIMNumberDao.distribute(number);
        }
        else {
        	user.setLoginNumber(wytUser.getLoginNumber());
        	this.wytIMNumberDao.distribute(wytUser.getLoginNumber());
        }
        
        if(StringUtils.isBlank(wytUser.getLoginName()))
        	user.setLoginName(user.getLoginNumber());
        else {
        	user.setLoginName(wytUser.getLoginName());
        	user.setAllowNameLogin(true);
        }
        
        user.setDisplayName(wytUser.getDisplayName());
        user.setDisplayNamePinYin(PinYin.getPinYin(user.getDisplayName()));
        user.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(user.getDisplayName()));

        // Unlike the other paths, this one reads the MD5 setting through configBiz, and it
        // overwrites the password on the caller's object before copying it.
        if(this.configBiz.is("IS_PASSWORD_MD5ENCRYPT"))
        	wytUser.setPassword(MD5Encrypt.encode(wytUser.getPassword()));
        
        user.setCurrentAddressCountry(wytUser.getCurrentAddressCountry());
        user.setCurrentAddressProvince(wytUser.getCurrentAddressProvince());
        user.setCurrentAddressDistrict(wytUser.getCurrentAddressDistrict());
        user.setCurrentAddressCity(wytUser.getCurrentAddressCity());
        user.setPassword(wytUser.getPassword());
        user.setRegisteredTime(new Timestamp(System.currentTimeMillis()));
        user.setSex(wytUser.getSex());
        
        user.setAge(wytUser.getAge());
        user.setEmail(wytUser.getEmail());
        user.setMobile(wytUser.getMobile());
        user.setGregorianBirth(wytUser.getGregorianBirth());
        user.setEnable(wytUser.isEnable());

        // The insert must come first so that user.getId() is available for the card and role-level
        // keys built below.
        this.wytUserDao.insert(user);
        wytUser.setId(user.getId());
        WytUserRoleLevel wytUserRoleLevel = new WytUserRoleLevel();
        wytUserRoleLevel.setId(new WytUserRoleLevelId(user.getId(),roleid));
        wytUserRoleLevel.setLevel(levelid);

        WytUserCard userCard = new WytUserCard();
        userCard.setTrueName(wytUser.getDisplayName());
        userCard.setSex(wytUser.getSex());
        WytUserCardId userCardId = new WytUserCardId();
        userCardId.setCardType(cardType);
        userCardId.setId(user.getId());
        userCard.setId(userCardId);
        userCard.setEmail(wytUser.getEmail());
        userCard.setWytUser(user);

        // The card is inserted before the role-level row, and both carry the id just assigned.
        this.wytUserCardDao.insert(userCard);
        this.wytUserRoleLevelDao.insert(wytUserRoleLevel);

    }


    @Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
    public void getUsers(String searchContent, PageResult pageResult) {
        this.wytUserDao.getUsers(searchContent, pageResult);
    }
    
    @Transactional(readOnly=true)
	public WytUser getById(Integer uid){
		return this.wytUserDao.selectPk(uid);
	}

	@Transactional(readOnly=true)
	public boolean isMobileExists(String mobile,Integer uid){
		return UserBizHelper.isPropertyExists(this.wytUserDao, "mobile", mobile,uid);
	}
	
	@Transactional(readOnly=true)
	public boolean isEmailExists(String email,Integer uid){
		return UserBizHelper.isPropertyExists(this.wytUserDao, "email", email,uid);
	}
	
	@Transactional(readOnly=true)
	public boolean isLoginNameExists(String loginName,Integer uid){
		return UserBizHelper.isPropertyExists(this.wytUserDao, "loginName", loginName,uid);
	}

	@Transactional(readOnly=true)
	public boolean isUserExists(Integer uid){
	        return UserBizHelper.isPropertyExists(this.wytUserDao, "id", uid,null);
	}
	
	@Transactional(readOnly=true)
	public boolean isLoginNumberExists(String loginNumber,Integer uid){
		return UserBizHelper.isPropertyExists(this.wytUserDao, "loginNumber", loginNumber,uid);
	}

    @Transactional(propagation = Propagation.REQUIRED)
    public void clearUserData(String[] ids) {
        for (String id : ids)
            this.wytUserDao.clearUserData(Integer.valueOf(id.trim()));
    }
    
    @Override
    public void accountRepair(){
        List<WytUser> users = this.wytUserDao.select();
        List<String> exists = this.wytUserDao.getExistsLoginNumber();
        int numberCount = 0;
        // Example: 5000 users and 4200 existing numbers give a shortfall of 800, so 2800 numbers
        // are generated. If numbers outnumber users, only 2000 are generated.
        if(users.size()>exists.size())
        	numberCount = users.size() - exists.size();
        this.wytIMNumberDao.autoGenerate(numberCount+2000);
        
        for (WytUser wytUser : users){
	       	 // A numeric login name becomes the number and name login is turned off, since the
	       	 // name equals the number. Any other name keeps name login on and takes a random
	       	 // number. Users that already have a number are left unchanged.
	       	 if(StringUtils.isBlank(wytUser.getLoginNumber())){
	       		 if(NumberUtils.isNumber(wytUser.getLoginName())){
	       			wytUser.setLoginNumber(wytUser.getLoginName());
	       			wytUser.setAllowNameLogin(false);
	       			this.wytIMNumberDao.distribute(wytUser.getLoginNumber());
	       		 }
	       		 else{
	       			wytUser.setLoginNumber(this.wytIMNumberDao.random());
	       			this.wytIMNumberDao.distribute(wytUser.getLoginNumber());
	       			wytUser.setAllowNameLogin(true);
	       		 }
	       		 
	       		 this.wytUserDao.update(wytUser);
	       	 }
        }
    }

	/**
	 * Clears the deleted flag on each loaded user in place; no update call is made here.
	 */
	public void batchRestore(Integer[] idsInts) {
		for(Integer uid:idsInts)
		{
			WytUser user = this.wytUserDao.selectPk(uid);
			user.setDeleted(false);
		}
	}

	@Override
	public void updatePrivacyInfo(WytUserPrivacyDto userPrivacyDto) {
		WytUser user = getById(userPrivacyDto.getUserId());
		user.setConstellationView(userPrivacyDto.getConstellationView());
		user.setBloodTypeView(userPrivacyDto.getBloodView());
		user.setAgeView(userPrivacyDto.getAgeView());
		user.setBirthDayView(userPrivacyDto.getBirthdayView());
	}

	@Override
	public void updateProving(WytUserPriovingDto userPriovingDto) {
		WytUser user        = getById(userPriovingDto.getUserId());
		user.setAddFriendType(userPriovingDto.getPriovingId());
		if (userPriovingDto.getPriovingId()==3){
			user.setAddFriendQuestionAnswer(userPriovingDto.getAddFriendQuestionAnswer());
			user.setAddFriendQuestion(userPriovingDto.getAddFriendQuestion());
		}
	}

	@Transactional(readOnly=true)
	public WytLevelAuthority getCorpMaxManByLevelID(int id){
		WytLevelAuthority levelauthority = wytUserDao.getCorpMaxMan(id);
		
		return levelauthority;
	}
	
	@Transactional(readOnly=true)
	public WytCorpInfo getCorpNowManByID(int id){
		return wytUserDao.getCorpNowMan(id);
		
	}

    @Transactional(readOnly=true)
	public Integer getIDBySMSExp(String smsExp) {
		// Looks up the id column of the single user whose smsExp equals the given value, cast to
		// Integer.
		return (Integer) this.wytUserDao.getUniqueColumnByProperty("id", "smsExp", smsExp);
	}

	@Override
	public void bindingMobile(Integer uid, String mobile) {
		WytUser user = this.wytUserDao.selectPk(uid);
		if(this.wytUserDao.countByProperty("mobile",mobile)>0)
			throw new RulesException(10);
		user.setMobile(mobile);
		user.setAllowMobileLogin(true);
        user.setSmsExp(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
	}

	@Transactional(readOnly=true)
	public WytUser getWytUserByActiveKey(String activeKey) {
		return this.wytUserDao.getWytUserByActiveKey(activeKey);
	}

	@Override
	@Transactional(readOnly=true)
	public WytUser getByAccount(String account) {
		return this.wytUserDao.getByAccount(account);
	}

	/**
	 * Overload with no uid, which checks the number through the DAO's own isPropertyExists rather
	 * than UserBizHelper.
	 */
	public boolean isLoginNumberExists(String loginNumber) {
		return this.wytUserDao.isPropertyExists("loginNumber", loginNumber);
	}

	// 修改用户，同时同步名片中的手机和邮箱
	public void updateWytUser(WytUserDto wytUserDto, String[] userLevels) {
		 WytUser user = this.wytUserDao.selectPk(wytUserDto.getId());
		//修改等级，先删除
        List<WytUserRoleLevel> list = this.userRoleLevelDao
                .getUserRoleLevels(user.getId());
        for (Iterator<WytUserRoleLevel> it = list.iterator(); it.hasNext();) {
            WytUserRoleLevel uRoleLevel = it.next();
            if (uRoleLevel.getId().getRole().getId()==1) // 一级一等没必要删除
                continue;
            if (uRoleLevel.getId().getUser().getId().intValue() == user.getId().intValue()) {
                it.remove();
            }
            this.userRoleLevelDao.delete(uRoleLevel.getId());
        }
        // 增加修改后的等级
        if (userLevels != null && !"-".equals(userLevels[0])) {
            for (String roleLevelStr : userLevels) {
                Integer roleId = Integer.valueOf(roleLevelStr.substring(0,
                        roleLevelStr.indexOf("-")));
                Integer roleLevelId = Integer.valueOf(roleLevelStr
                        .substring(roleLevelStr.indexOf("-") + 1));
                this.wytUserRoleLevelBiz.saveRoleLevel(user.getId(),
                        roleId, roleLevelId);
            }
        }

        String msg = "";
        // 修改别名
        if(StringUtils.isNotBlank(wytUserDto.getLoginNumber())) {
              if(!wytUserDto.getLoginNumber().equals(user.getLoginNumber())){
                  this.wytIMNumberDao.restore(user.getLoginNumber());
                  user.setLoginNumber(wytUserDto.getLoginNumber());
                  this.wytIMNumberDao.distribute(wytUserDto.getLoginNumber());
                  msg = "别名被修改,需要重新登录!";
              }
        }
        else {
              user.setLoginNumber(this.wytIMNumberDao.random());
              this.wytIMNumberDao.distribute(user.getLoginNumber());
              msg = "别名被修改,需要重新登录!";
        }
        if(StringUtils.isNotBlank(wytUserDto.getLoginName())) {
          if(!wytUserDto.getLoginName().equals(user.getLoginName())){
              user.setLoginName(wytUserDto.getLoginName());
              user.setAllowNameLogin(true);
              msg = "别名被修改,需要重新登录!";
          }
        }
        else {
            if(!user.getLoginNumber().equals(user.getLoginName())){
                  user.setLoginName(user.getLoginNumber());
                  user.setAllowNameLogin(false);
                  msg = "别名被修改,需要重新登录!";
            }
        }
        
        user.setDisplayName(wytUserDto.getDisplayName());
        user.setDisplayNamePinYin(PinYin.getPinYin(user.getDisplayName()));
        user.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(user.getDisplayName()));
        user.setEnable(wytUserDto.isEnable());
        user.setSex(wytUserDto.getSex());
        if (StringUtils.isNotBlank(wytUserDto.getPassword())) {
        	if(ConfigurationManager.getInstance().is("IS_PASSWORD_MD5ENCRYPT"))
        		wytUserDto.setPassword(MD5Encrypt.encode(wytUserDto.getPassword()));
            user.setPassword(wytUserDto.getPassword());
            msg = "密码被修改,请需要重新登录!";
        }
        
        // Mobile, email and their login flags are always overwritten from the DTO, including with
        // blank values.
        user.setMobile(wytUserDto.getMobile());
        user.setEmail(wytUserDto.getEmail());
        user.setAllowMobileLogin(wytUserDto.isAllowMobileLogin());
        user.setAllowEmailLogin(wytUserDto.isAllowEmailLogin());
        this.wytUserDao.update(user);
        // The type 1 card must exist. Mobile and email reach it only when the DTO's sync flags are
        // set, yet the card is saved in either case.
        WytUserCard upcard = this.wytUserCardBiz.findByUserId(user.getId(), 1);
        if (wytUserDto.isMobileSyncCard()) {
        	upcard.setMobile(wytUserDto.getMobile());
        }
        if (wytUserDto.isEmailSyncCard()) {
        	upcard.setEmail(wytUserDto.getEmail());
        }
        this.wytUserCardBiz.update(upcard);
        // The logout comes after both the user and the card are saved, so a failure while saving
        // skips it.
        if(StringUtils.isNotBlank(msg)) {
        	this.userLogic.quitUser(user.getId(), msg);
        }
        
	}

}
