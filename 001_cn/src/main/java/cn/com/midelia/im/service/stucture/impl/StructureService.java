/*
 * Keeps a company's organisation tree of branches and users in step with requests from the
 * structure client: it creates, edits, moves, reorders and deletes branches and users, and answers
 * detail, existence, search and paging queries. Every entry point first turns the corp code into
 * the numeric corp id, then branch codes into branch ids or accounts into user ids through the
 * user cache. Creating a user touches several stores in order: the user row, its online state, its
 * role levels, two user cards and finally the corp-user row placed inside a branch. Branch leaf
 * flags and user positions are kept up to date by hand whenever users or branches are added or
 * moved. The import methods reuse the single-item methods and flush every ten new records.
 */
package cn.com.midelia.im.service.stucture.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.plugin.PluginManager;
import cn.com.midelia.commons.plugin.std.IUserGradeConverterPlugin;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.service.structure.entity.StructureBranch;
import cn.com.midelia.im.client.service.structure.entity.StructureOrg;
import cn.com.midelia.im.client.service.structure.entity.StructureUser;
import cn.com.midelia.im.cluster.cache.corp.BranchsInfo;
import cn.com.midelia.im.cluster.cache.corp.BranchsInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.logic.ICorpLogic;
import cn.com.midelia.im.dao.corp.ICorpBranchsDao;
import cn.com.midelia.im.dao.corp.ICorpInfoDao;
import cn.com.midelia.im.dao.corp.ICorpUserDao;
import cn.com.midelia.im.service.corp.ICorpBranchsService;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.im.service.stucture.IStructureService;
import cn.com.midelia.util.MD5Encrypt;
import cn.com.midelia.util.PinYin;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoDao;
import cn.com.midelia.wyt.model.number.dao.IWytIMNumberDao;
import cn.com.midelia.wyt.model.po.enumtype.BranchType;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserId;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserCardId;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;
import cn.com.midelia.wyt.model.user.dao.IWytRoleDao;
import cn.com.midelia.wyt.model.user.dao.IWytRoleLevelDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserCardDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserRoleLevelDao;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a transaction, so entities loaded here and changed through setters
 * stay in that transaction even where no update call follows.
 */
@Transactional
@Service
public class StructureService
  implements IStructureService
{

  @Resource
  private ICorpInfoDao corpInfoDao;
  @Resource
  private IWytCorpBranchsDao wytCorpBranchsDao;
  @Resource
  private IWytRoleDao wytRoleDao;
  @Resource
  private IWytRoleLevelDao wytRoleLevelDao;
  @Resource
  private IWytIMNumberDao wytIMNumberDao;                           
  @Resource    
  private IWytUserDao wytUserDao;                                    
  @Resource    
  private IWytUserStateBiz wytUserStateBiz; //用户在线状态的数据库存取服务。
  @Resource    
  private IWytUserRoleLevelDao wytUserRoleLevelDao; //用户角色存储服务。
  @Resource    
  private IWytUserCardDao wytUserCardDao;
  @Resource
  private IWytCorpBranchsBiz wytCorpBranchsBiz;
  @Resource
  private IWytCorpUserBiz wytCorpUserBiz;
  @Resource
  private ICorpBranchsService corpBranchsService;
  @Resource
  private ICorpBranchsDao corpBranchsDao;
  @Resource
  private ICorpInfoService corpInfoService;
  @Resource
  private IWytCorpInfoDao wytCorpInfoDao;
  @Resource
  private ICorpLogic corpLogic;
  @Resource
  private ICorpUserDao corpUserDao;
  
  /**
   * Looks up the corp by code and the parent branch id by parent code within that corp, then saves
   * a normal-type branch; the returned object is the caller's own, with its code filled in.
   */
  @Override
  public StructureBranch addBranchs(StructureBranch branch)throws ServiceException {
	 String corpCode = branch.getCorpCode();
	 WytCorpInfo corpInfo = null;
	 corpInfo = corpInfoDao.findUniqueByProperty("corpCode", corpCode);
	 Integer corpId = corpInfo.getId();
	 String pcode = branch.getParentCode();
	 Integer pid = wytCorpBranchsDao.getIdByCode(corpId, pcode);
	 // A random UUID without dashes gives a 32-character hex code; it is used only when the caller
	 // gave no non-blank code.
	 String code = UUID.randomUUID().toString().replace("-", "");
	 if(StringUtils.isNotBlank(branch.getCode())){
		 code = branch.getCode();
	 }
	 String name = branch.getBranchsName();
	 // The short name is simply a copy of the full name.
	 String sname = name;
	 WytCorpBranchs wytCorpBranchs = new WytCorpBranchs();
	 wytCorpBranchs.setBranchCode(code);
	 wytCorpBranchs.setBranchName(name);
	 wytCorpBranchs.setBranchSName(sname);
	 wytCorpBranchs.setBranchType(BranchType.getNormalBranch());
	 wytCorpBranchs.setCorpId(corpId);
	 wytCorpBranchs.setParentId(pid);
	 wytCorpBranchs.setTelPhone(branch.getTelPhone());
	 wytCorpBranchs.setAddress(branch.getAddress());
	 wytCorpBranchsDao.saveImportData(wytCorpBranchs);
	 branch.setCode(code);
	 return branch;
  }
  
  @Override    
  public StructureUser addUser(StructureUser structureUser)throws ServiceException {      
	  // Builds the user from the request, gives it a login number, inserts it, then creates its
	  // online state, role level, two cards and the corp-user row in the branch named by the
	  // parent code.
	  WytUser user = new WytUser();    
	  String password = structureUser.getPassword();    
	  boolean md5Encrypt = false;   //暂时屏蔽了 md5加密功能，如若需要可  走该注解的 if 语句块。   
	  if (md5Encrypt) {       
		  password = MD5Encrypt.encode(password);     
	  }    
	  user.setPassword(password);
	  user.setRegisteredTime(new Timestamp(System.currentTimeMillis()));     
	  try {
		  // An unparsable birthday only prints the stack trace and leaves the birth date unset;
		  // the user is still created.
		  user.setGregorianBirth(new java.sql.Date(new SimpleDateFormat("yyyy-MM-dd").parse(structureUser.getBirthday()).getTime()));
	  } catch (ParseException e1) {
		  e1.printStackTrace();
	  }    
	  // Any sex value other than "M" is stored as 2.
	  user.setSex(structureUser.getSex().equals("M") ? 1:2);     
	  user.setAge(18);      
	user.setDisplayName(structureUser.getTrueName());    
	  if (user.getDisplayName() != null) {       
		  user.setDisplayNamePinYin(PinYin.getPinYin(user.getDisplayName()));       
		  user.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(user.getDisplayName())); 
	  }  
	  Integer role = 0; 
	  Integer level = 0;   
	  WytRole r = null;    
	  WytRoleLevel rl = null;      
	  if(role>0 && level>0)    {       
		  r= wytRoleDao.getWytRoleById(role);       
		  rl = wytRoleLevelDao.getWytRoleLevelById(level);     
	  }    
	  user.setLoginName(structureUser.getAccount());
	  user.setAllowNameLogin(true);     
	  //生成用户号码    
	  String loginNumber = null;      
	  // Draws a random number from the pool; while a user already holds it, the number is marked
	  // distributed and another is drawn, so the loop ends with a number no user has, which is
	  // then marked distributed as well.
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
		  //随机号码生成出现问题，用户注册流程将不中断。
      }      
	  // If the pool failed, loginNumber stays null here and the fallbacks below take over.
	  user.setLoginNumber(loginNumber);    
	  // Falls back first from login name to login number, then from display name to login name.
	  if (StringUtils.isBlank(user.getLoginName())) {
		  user.setLoginName(loginNumber);
	  }   
	  if (StringUtils.isBlank(user.getDisplayName())) {
		  user.setDisplayName(user.getLoginName());
	  }      
	  //插入用戶      
	  wytUserDao.insert(user);      
	  
	  //初始化用戶在線状态      
	  Integer grade = 0;       
	  // The online state is created and saved only when none exists yet for the new user id; the
	  // grade is then set to 0 either way.
	  WytUserState state = wytUserStateBiz.get(user.getId());       
	  if(state==null)      
	{         
	  state = WytUserState.init(user.getId());    
	  wytUserStateBiz.save(state);
	}      
	state.setGrade(grade); 
	if (grade >= 0) {       
		// With grade 0, the converter plugin, when one is registered, turns that grade into
		// starting online-time ticks.
		IUserGradeConverterPlugin userGradeConverterPlugin= PluginManager.getUserGradeConverterPlugin();   
		if (userGradeConverterPlugin != null) {         
			state.setOnlineTimeTicks(userGradeConverterPlugin.gradeMilliSeconds(grade));     
		}
	}      
	
	//处理用戶角色信息       
	Integer bindRole = ConfigurationManager.getInstance().integer("DEFAULT_LEVELUP_BIND_ROLEID", 1);       
	Integer topGrade = wytRoleLevelDao.getTopLevelValue(bindRole);     
		
	if(grade>topGrade){         
		grade = topGrade;      
	}
	WytRoleLevel roleLevel = wytRoleLevelDao.getWytRoleLevelByIdAndLeveValue(bindRole, grade);      
	// When no level matches the role and grade, level id 1 is used.
	Integer levelId = 1;       
	if(roleLevel!=null)        
		levelId = roleLevel.getId();    
	wytUserRoleLevelDao.insert(new WytUserRoleLevel(user.getId(),bindRole,levelId));    
	if(r!=null && rl!=null)    
	{      
	  wytUserRoleLevelDao.insert(new WytUserRoleLevel(user.getId(),role,level));    
	}
	// Card type 1 is the user's own card; a second card of type 2 with the same fields is written
	// after the corp-user row.
	WytUserCard userCard= new WytUserCard();
	WytUserCardId userCardId=new WytUserCardId();
	userCardId.setCardType(1);
	userCardId.setId(user.getId());
	userCard.setWytUser(user);	
	userCard.setId(userCardId);
    userCard.setSex(user.getSex());
    userCard.setEmail(structureUser.getEmail());
    userCard.setOfficeTel(structureUser.getTelPhone());
    userCard.setMobile(structureUser.getMobile());
    userCard.setTel(structureUser.getTelPhone());
    userCard.setMobile(structureUser.getMobile());
    userCard.setTrueName(structureUser.getTrueName());
    userCard.setDuty(structureUser.getDuty());
	wytUserCardDao.insert(userCard);	
	String bcode = structureUser.getParentCode();
	String corpCode = structureUser.getCorpCode();
	WytCorpInfo corpInfo = corpInfoDao.findUniqueByProperty("corpCode", corpCode);
	Integer corpId = corpInfo.getId();
	Map<String,Object> params = new HashMap<String,Object>();
	params.put("wytCorpInfo.id", corpId);
	params.put("branchCode", bcode);
	//判断是否有这个机构：
	WytCorpBranchs branchs = corpBranchsDao.findUniqueByProperties(params);
	
	user.setCorpUser(true);  
	// New users go after the last one: with users at positions up to 3000 the new one gets 4000;
	// the first user in a branch gets 1000.
	Integer bucount = wytCorpBranchsDao.getUsersInBranchCount(branchs.getId());       
	Long max = 1000l;       
	if(bucount>0){         
		max = wytCorpBranchsDao.getUserInBranchMaxPosition(branchs.getId());        
		max+=1000l;     
	}
	else{         
		// A branch receiving its first user can no longer be a leaf, so its leaf flag is cleared.
		if(wytCorpBranchsDao.isLeafBranchs(branchs.getId()))        
		{           
		wytCorpBranchsDao.updateSetLeafBranchs(branchs.getId(), false);        
		}      
	}     
		// The corp-user row links corp, branch, user and the computed position; both sex fields
		// copy the user's sex.
		WytCorpUser corpUserTemp = new WytCorpUser(branchs.getCorpId(),branchs.getId(),user,max);       
		corpUserTemp.setSex(user.getSex());       
		corpUserTemp.setCardSex(user.getSex());           
		corpUserDao.insert(corpUserTemp);
		userCard= new WytUserCard();
		userCardId=new WytUserCardId();
		userCardId.setCardType(2);
		userCardId.setId(user.getId());
		userCard.setWytUser(user);	
		userCard.setId(userCardId);
	    userCard.setSex(user.getSex());
	    userCard.setEmail(structureUser.getEmail());
	    userCard.setOfficeTel(structureUser.getTelPhone());
	    userCard.setMobile(structureUser.getMobile());
	    userCard.setTel(structureUser.getTelPhone());
	    userCard.setMobile(structureUser.getMobile());
	    userCard.setTrueName(structureUser.getTrueName());
	    userCard.setDuty(structureUser.getDuty());
		wytUserCardDao.insert(userCard);
		return structureUser;
    } 
    
    /**
     * The first character of the direction picks the action: 'U' and 'D' move the source branch
     * above or below the target branch, 'T' and 'B' move it to the top or bottom; any other
     * character does nothing, and an empty direction throws on charAt.
     */
    @Override
  	public void arrowBranchs(StructureOrg org)throws ServiceException {
    	String direction = org.getDirection();
    	String corpCode = org.getCorpCode();
    	Integer corpId = corpInfoDao.findUniqueByProperty("corpCode", corpCode).getId();
    	String bcode = org.getSource();
    	Integer bid = wytCorpBranchsBiz.getIdByCode(corpId, bcode);
    	switch (direction.charAt(0)){
    		case 'U':
    		case 'D':
    			// Only the up and down moves need the target branch, so its code is resolved just
    			// in this case.
    			String pcode = org.getTarget();
    			Integer tid = wytCorpBranchsBiz.getIdByCode(corpId, pcode);
    			if(direction.charAt(0)=='U'){
    				wytCorpBranchsBiz.saveArrowUp(bid, tid);
    			}else{
    				wytCorpBranchsBiz.saveArrowDown(bid, tid);
    			}
    			break;
    		case 'T':
    			wytCorpBranchsDao.saveArrowTop(bid);
    			break;
    		case 'B':
    			wytCorpBranchsDao.saveArrowBottom(bid);
    			break;
    		default:
    			break;
    	}
  	}
    
    /**
     * Same direction rules as for branches, but source and target are accounts resolved to user
     * ids through the user cache.
     */
    @Override
  	public void arrowUser(StructureOrg org)throws ServiceException {
    	String direction = org.getDirection();
    	UserInfo uinfo = UserInfoManager.getInstance().getUserInfo(org.getSource());
    	Integer uid = uinfo.getId();
    	switch (direction.charAt(0)){
    		case 'U':
    		case 'D':
    			UserInfo tuinfo = UserInfoManager.getInstance().getUserInfo(org.getTarget());
    			Integer tid = tuinfo.getId();
    			if(direction.charAt(0)=='U'){
    				wytCorpUserBiz.saveArrowUp(uid, tid);
    			}else{
    				wytCorpUserBiz.saveArrowDown(uid, tid);
    			}
    			break;
    		case 'T':
    			wytCorpUserBiz.saveArrowTop(uid);
    			break;
    		case 'B':
    			wytCorpUserBiz.saveArrowBottom(uid);
    			break;
    		default:
    			break;
    	}
  	}
    
    @Override
  	public void deleteBranchs(StructureOrg org) throws ServiceException {
    	String bcode = org.getCode();
    	String corpCode = org.getCorpCode();
    	Integer corpId = corpInfoDao.findUniqueByProperty("corpCode", corpCode).getId();
    	if(wytCorpBranchsDao.isBranchCodeExists(corpId, bcode)){   
    		Integer branchId = wytCorpBranchsDao.getIdByCode(corpId, bcode);
	   		wytCorpBranchsDao.deleteBranchs(branchId);
		}
	 }

	@Override
	public void deleteUser(String account)throws ServiceException {
		UserInfo u = UserInfoManager.getInstance().getUserInfo(account);
        if( u.isCorpUser() )
        {
        	WytCorpUser corpUser = corpUserDao.findUniqueByProperty("wytUser.id", u.getId());
        	StructureOrg move = new StructureOrg();
        	move.setSource(account);
        	move.setTarget("DEFAULT");
        	move.setCorpCode(corpUser.getWytCorpInfo().getCorpCode());
        	moveUser(move);
        }
        //删除用户前，切换至DEFAULT下。
		wytUserDao.delete(UserInfoManager.getInstance().getUserInfo(account).getId());
	}

	@Override
	public StructureUser detailUser(String account)throws ServiceException {
		UserInfo uinfo = UserInfoManager.getInstance().getUserInfo(account);
		WytUser user = wytUserDao.selectPk(uinfo.getId());
		WytUserCard userCard = wytUserCardDao.findByUserId(uinfo.getId(),1,0);
		StructureUser structureUser = new StructureUser();
		structureUser.setAccount(account);
		// Sex 1 maps to "M", every other value to "F".
		structureUser.setSex(uinfo.getSex()==1?"M":"F");
		try{
			// If formatting the birth date fails, for example when none is stored, today's date is
			// reported instead.
			structureUser.setBirthday(new SimpleDateFormat("yyyy-MM-dd").format(user.getGregorianBirth()));
		}catch(Exception e){
			structureUser.setBirthday(new SimpleDateFormat("yyyy-MM-dd").format(new java.sql.Date(System.currentTimeMillis())));
		}
		
		CorpUserInfo corpUserInfo = CorpUserInfoManager.getInstance().getCorpUserAndDB(uinfo.getId());
		BranchsInfo branchInfo = BranchsInfoManager.getInstance().getBranchsInfoAndDB(corpUserInfo.getBranchsId());
		structureUser.setBranchsName(branchInfo.getBranchsName());
		// The parent code is the code of the branch the user sits in, read from the database by
		// the corp user's branch id.
		structureUser.setParentCode(wytCorpBranchsDao.selectPk(corpUserInfo.getBranchsId()).getBranchCode());
				
		
		// Card fields are copied only when a card exists, with null values turned into empty
		// strings.
		if(userCard!=null){
			structureUser.setDuty(userCard.getDuty()==null?"":userCard.getDuty());
			structureUser.setEmail(userCard.getEmail()==null?"":userCard.getEmail());
			structureUser.setTelPhone(userCard.getTel()==null?"":userCard.getTel());
			structureUser.setMobile(userCard.getMobile()==null?"":userCard.getMobile());
			structureUser.setTrueName(userCard.getTrueName()==null?"":userCard.getTrueName());
		}
		// The account set earlier is replaced with the corp user's login name.
		structureUser.setAccount(corpUserInfo.getLoginName());
		return structureUser;
	}

	@Override
	public void moveBranchs(StructureOrg org)throws ServiceException {
		//找出源目标部门  与转移后的所属父部门。
		String bcode = org.getSource();
    	String pcode = org.getTarget();
    	String corpCode = org.getCorpCode();
    	Integer corpId = corpInfoDao.findUniqueByProperty("corpCode", corpCode).getId();
    	Integer pid = wytCorpBranchsDao.getIdByCode(corpId, pcode);
    	Integer bid = wytCorpBranchsDao.getIdByCode(corpId, bcode);
		
    	WytCorpBranchs branchs = wytCorpBranchsDao.selectPk(bid);
    	WytCorpBranchs pbranchs = wytCorpBranchsDao.selectPk(pid);
    	// If the moved branch is the only child of its old parent and that parent has no users,
    	// the old parent becomes a leaf once the branch leaves.
    	Integer count = wytCorpBranchsDao.countByProperty("parentId", branchs.getParentId());
    	int[] users = wytCorpUserBiz.getAllUsersByBId(branchs.getParentId(), corpId);
		if (users != null && users.length == 0 && count.intValue() == 1)
		{
			wytCorpBranchsDao.updateSetLeafBranchs(branchs.getParentId(), true);
		}
		// A moved branch with no children and no users is marked a leaf.
		count = wytCorpBranchsDao.countByProperty("parentId", branchs.getId());
		users = wytCorpUserBiz.getAllUsersByBId(branchs.getId(), corpId) ;
		if (users != null && users.length == 0 && count.intValue() == 0 && !branchs.isLeaf())
		{    		
			branchs.setLeaf(true);
		}
    	// A target code that resolves to no branch makes the moved branch a top-level branch with
    	// parent id 0.
    	branchs.setParentId(pbranchs != null?pbranchs.getId():0);
    	// The new parent gains a child, so it stops being a leaf.
    	if (pbranchs != null && pbranchs.isLeaf()) {
    		pbranchs.setLeaf(false) ;
    	}
    	
    	wytCorpBranchsDao.rebuildLRValue(corpId);
	}

	@Override
	public void moveUser(StructureOrg org) throws ServiceException {
		//目标entity。
		String bcode = org.getTarget();
    	String corpCode = org.getCorpCode();
    	Integer corpId = corpInfoDao.findUniqueByProperty("corpCode", corpCode).getId();
    	Map<String,Object> params = new HashMap<String,Object>();
    	params.put("wytCorpInfo.id", corpId);
    	params.put("branchCode", bcode);
    	// The target branch is found by corp id and branch code; the source is the user's current
    	// corp-user row and its branch.
    	WytCorpBranchs branch = corpBranchsDao.findUniqueByProperties(params);
    	//源entity。
    	Integer userId = UserInfoManager.getInstance().getUserInfo(org.getSource()).getId();
    	WytCorpUser corpUser = corpUserDao.findUniqueByProperty("wytUser.id", userId);
    	Integer branchId = corpUser.getWytCorpBranchs().getId();
    	WytCorpBranchs obranch = corpBranchsDao.selectPk(branchId);
    	//判断源用户部分是否有其他用户，如没有，
    	if( corpUserDao.countByProperty("wytCorpBranchs.id", branchId)
    			+ corpBranchsDao.countByProperty("parentId", branchId) == 1 && !obranch.isLeaf())
    	{
    		//旧Branch下已没有其他Branch与User，将其维护为LEAF.
    		obranch.setLeaf(true);
    	}
		// The row is cloned before deletion so its fields can be reused for the new row with a new
		// key.
		corpUser = corpUser.clone();
		corpUserDao.delete(new WytCorpUserId(branchId, userId));
		// Flushing makes the delete reach the database before the max position query and the
		// insert that reuses the same user id.
		corpUserDao.flushNow();
	    Long max = corpUserDao.getMaxPosByBranchId(branch.getId());
	    // A negative maximum is treated as a branch with no users: its leaf flag is cleared if it
	    // has no users or child branches, and positions start from 0.
	    if(max<0l)
	    {
	    	//新Branch下，没有User或Branch，重新维护IS_LEAF属性.
	    	if( corpUserDao.countByProperty("wytCorpBranchs.id", branch.getId())
	    			+ corpBranchsDao.countByProperty("parentId", branch.getId()) == 0 && branch.isLeaf())
	    	{
	    		branch.setLeaf(false);
	    	}
	    	max = 0l;          
	    }
	    //刷新BRANCH.
	    corpBranchsDao.update(branch);
		corpBranchsDao.flushNow();
	    // The user goes 1000 after the last position, so in an empty branch it lands at 1000.
	    max = max+1000l;
		corpUser.setId(new WytCorpUserId(branch.getId(),userId));    
	    corpUser.setPosition(max);
	 	corpUser.setWytUser(new WytUser(userId));
	 	corpUser.setWytCorpBranchs(branch);
	 	corpUserDao.insert(corpUser);
	}

	@Override
	public void modifyBranchs(StructureBranch branch)throws ServiceException {
		//修改基本信息。
		String bcode = branch.getCode();
    	String corpCode = branch.getCorpCode();
    	Integer corpId = corpInfoDao.findUniqueByProperty("corpCode", corpCode).getId();
		Integer branchid = wytCorpBranchsDao.getIdByCode(corpId, bcode);
		WytCorpBranchs branchs = wytCorpBranchsDao.selectPk(branchid);
		branchs.setBranchName(branch.getBranchsName());
		branchs.setTelPhone(branch.getTelPhone());
		branchs.setAddress(branch.getAddress());
	}

	@Override
	public void modifyUser(StructureUser structureUser)throws ServiceException {
		UserInfo uinfo = UserInfoManager.getInstance().getUserInfo(structureUser.getAccount());
		WytUser user = wytUserDao.selectPk(uinfo.getId());
		user.setDisplayName(structureUser.getTrueName());
		user.setDisplayNamePinYin(PinYin.getPinYin(structureUser.getTrueName()));
		user.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(structureUser.getTrueName()));
		user.setSex(structureUser.getSex().equals("M") ? 1:2);
		try {
			user.setGregorianBirth(new java.sql.Date(new SimpleDateFormat("yyyy-MM-dd").parse(structureUser.getBirthday()).getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A blank password leaves the stored password unchanged, which the import path relies on
		// by passing null.
		if(StringUtils.isNotBlank(structureUser.getPassword()))  
    		user.setPassword(structureUser.getPassword());
		WytUserCard userCard = wytUserCardDao.findByUserId(uinfo.getId(),1,0);
		if(userCard!=null){
			userCard.setDuty(structureUser.getDuty());
			userCard.setEmail(structureUser.getEmail());
			userCard.setTel(structureUser.getTelPhone());
			userCard.setMobile(structureUser.getMobile());
			userCard.setTrueName(structureUser.getTrueName());
			userCard.setBirthday(structureUser.getBirthday());
		}
		// The corp-user row has both display and true names, and both are set from the user's new
		// display name.
		WytCorpUser corpUser = corpUserDao.findUniqueByProperty("wytUser.id", uinfo.getId());
		corpUser.setDisplayName(user.getDisplayName());
		corpUser.setDisplayNamePinYin(user.getDisplayNamePinYin());
		corpUser.setDisplayNamePinYinSimple(user.getDisplayNamePinYinSimple());
		corpUser.setTrueName(user.getDisplayName());
		corpUser.setTrueNamePinYin(user.getDisplayNamePinYin());
		corpUser.setTrueNamePinYinSimple(user.getDisplayNamePinYinSimple());
		corpUser.setSex(user.getSex());
		corpUser.setCardSex(user.getSex());
	}

	@Override
	@Transactional(readOnly = true)
	public StructureBranch detailBranchs(StructureOrg org) throws ServiceException {
		WytCorpBranchs branchs = corpBranchsDao.selectPk(corpBranchsService.getIdByCode(corpInfoService.getIdByCode(org.getCorpCode()), org.getCode()));
		StructureBranch structureBranch = new StructureBranch();
		structureBranch.setBranchsName(branchs.getBranchName());
		structureBranch.setCode(branchs.getBranchCode());
		structureBranch.setLeaf(branchs.isLeaf());
		if(branchs.getParentId()!=null && branchs.getParentId()!=0){
			WytCorpBranchs parentBranchs = corpBranchsDao.selectPk(branchs.getParentId());
			structureBranch.setParentBranchsName(parentBranchs.getBranchName());
			structureBranch.setParentCode(parentBranchs.getBranchCode());
		}
		structureBranch.setAddress(branchs.getAddress());
		structureBranch.setTelPhone(branchs.getTelPhone());
		return structureBranch;
	}

	@Override
	public void syncToClient(String corpCode) throws ServiceException {
		Integer corpId = wytCorpInfoDao.findUniqueByProperty("corpCode", corpCode).getId();
		corpLogic.updateBranchAndUserToClient(corpId);
	}

	@Override
	public boolean isExistsByAccount(String account) throws ServiceException {
		// An account exists when the user cache returns a user for it.
		return UserInfoManager.getInstance().getUserInfo(account) != null;
	}

	@Override
	public boolean isExistsByBranchsName(StructureBranch branch) throws ServiceException {
		Integer corpId = corpInfoService.getIdByCode(branch.getCorpCode());
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("wytCorpInfo.id", corpId);
		params.put("parentId", corpBranchsService.getIdByCode(corpId, branch.getParentCode()));
		params.put("branchName", branch.getBranchsName());
		if(branch.getCode()!=null && !branch.getCode().equals("")){
			WytCorpBranchs corpBranchs = corpBranchsDao.selectPk(corpBranchsService.getIdByCode(corpId, branch.getCode()));
			if(corpBranchs.getBranchName().equals(branch.getBranchsName())){
				return false;
			}else{
				return corpBranchsDao.isPropertiesExists(params);
			}
		}
		return corpBranchsDao.isPropertiesExists(params);
	}

	@Override
	public String search(StructureOrg org) throws ServiceException {
		Integer corpId = corpInfoService.getIdByCode(org.getCorpCode());
		Set<WytCorpBranchs> corpBranchs = corpUserDao.findBranchsCodeByLoginName(org.getCorpCode(),org.getSearchText());
		Set<String> sets = new HashSet<String>();
		for (Iterator iterator = corpBranchs.iterator(); iterator
				.hasNext();) {
			WytCorpBranchs wytCorpBranchs = (WytCorpBranchs) iterator.next();
			if(wytCorpBranchs.getParentId()==null || wytCorpBranchs.getParentId()==0l){
			}else{
				// Top-level branches have a null or 0 parent and need no ancestor walk.
				getParentBranchs(wytCorpBranchs.getParentId(),corpId,sets);
			}
			sets.add(wytCorpBranchs.getBranchCode());
		}
		StringBuffer ids = new StringBuffer("[");
		// A HashSet removes duplicate codes shared by several matches, so the order of the output
		// is not fixed.
		for (Iterator iterator1 = sets.iterator(); iterator1.hasNext();) {
			String code = (String) iterator1.next();
			ids.append("\"#"+code+"\",");
		}
		// 去掉末尾多余的逗号
		if(ids.length() > 1){
			ids.setLength(ids.length()-1);
		}
		return ids+"]";
	}
	
	/**
	 * Walks up from the given branch to the top, adding each branch's code to the set; the walk
	 * stops at a null or 0 parent or when the lookup finds no branch in this corp.
	 */
	private void getParentBranchs(Integer branchId,Integer corpId,Set<String> sets){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("id", branchId);
		params.put("corpId", corpId);
		WytCorpBranchs branchs = corpBranchsDao.findUniqueByProperties(params);
		if(branchs!=null){
			if(branchs.getParentId()==null || branchs.getParentId()==0l){
			}else{
				getParentBranchs(branchs.getParentId(),corpId,sets);
			}
			sets.add(branchs.getBranchCode());
		}
	}

	@Override
	public Pagination loadCorpUsers(StructureUser vo) throws ServiceException {
		List<StructureUser> structureUsers = new ArrayList<StructureUser>();
		Integer corpId = corpInfoDao.findUniqueByProperty("corpCode", vo.getCorpCode()).getId();
		Pagination page = corpUserDao.loadCorpUsers(vo.getPageNO(),vo.getPageSize(),corpId,vo.getKeywords(),vo.isPagination());
		List<WytCorpUser>  corpUsers = (List<WytCorpUser>) page.getList();
		for (Iterator iterator = corpUsers.iterator(); iterator.hasNext();) {
			WytCorpUser wytCorpUser = (WytCorpUser) iterator.next();
			WytUserCard userCard = wytUserCardDao.findByUserId(wytCorpUser.getWytUser().getId(),1,0);
			StructureUser user = new StructureUser();
			user.setAccount(wytCorpUser.getLoginName());
			user.setTrueName(wytCorpUser.getTrueName());
			// 非分页查询时才查询所属部门路径
			if(!vo.isPagination()){
				// The department path is cut after its first slash, so "Corp/Sales/East" becomes
				// "Sales/East", and a path with no slash becomes empty.
				String dept = wytCorpUserBiz.getDeptByUserId(wytCorpUser.getId().getUserId(),false);
				if(dept.indexOf("/") != -1){
					if(dept.length() > dept.indexOf("/")){
						dept = dept.substring(dept.indexOf("/")+1);
					}
				}else 
					dept = "";
				user.setDept(dept);
			}
			user.setBranchsName(wytCorpUser.getWytCorpBranchs().getBranchName());
			// Users without a type-1 card get empty strings for the card fields.
			user.setMobile(userCard!=null?userCard.getMobile():"");
			user.setEmail(userCard!=null?userCard.getEmail():"");
			user.setDuty(userCard!=null?userCard.getDuty():"");
			user.setTelPhone(userCard!=null?userCard.getTel():"");
			structureUsers.add(user);
		}
		page.setList(structureUsers);
		return page;
	}

	@Override
	public boolean isExistsBranchsInCorpByName( StructureBranch branch) throws ServiceException {
		// Unlike isExistsByBranchsName, this checks the name across the whole corp, whatever the
		// parent.
		Integer corpId = corpInfoService.getIdByCode(branch.getCorpCode());
		Map<String,Object> params = new HashMap<String,Object>();
    	params.put("wytCorpInfo.id", corpId);
    	params.put("branchName", branch.getBranchsName());
    	return corpBranchsDao.isPropertiesExists(params);
	}

	@Override
	public void importBranchs(Integer corpId,List<StructureBranch> branches)
			throws ServiceException {
		int j=0;
		for (int i = 0; i < branches.size(); i++) {
			StructureBranch branch = branches.get(i);
			Map<String,Object> params = new HashMap<String,Object>();
	    	params.put("wytCorpInfo.id", corpId);
	    	params.put("branchCode", branch.getCode());
	    	if(!corpBranchsDao.isPropertiesExists(params)){
	    		this.addBranchs(branch);
				System.out.println("branch:"+branch.getBranchsName());
				j++;
				if(j % 10 == 0){
					corpBranchsDao.flushNow();
				}
	    	}	
		}
		
	}

	@Override
	public void importUsers(List<StructureUser> users) throws ServiceException {
		int j=0;
		for (int i = 0; i < users.size(); i++) {
			StructureUser user = users.get(i);
			Map<String,Object> params = new HashMap<String,Object>();
	    	params.put("wytCorpInfo.corpCode", user.getCorpCode());
	    	if(UserInfoManager.getInstance().getUserInfo(user.getAccount())==null){
    			j++;
	    		addUser(user);
	    		if(j % 10 == 0){
	    			corpUserDao.flushNow();
				}
    			System.out.println("user:"+user.getAccount());
	    	}else{
	    		StructureUser userDB = this.detailUser(user.getAccount());
	    		if (!userDB.getParentCode().equals(user.getParentCode())){
	    			StructureOrg move = new StructureOrg();
	    			move.setSource(userDB.getAccount());
	    			move.setTarget(user.getParentCode());
	    			move.setCorpCode(user.getCorpCode());
	    			this.moveUser(move);
	    			
	    		} 
	    		// Sex and birthday come from the stored user and the password is nulled, so an
	    		// import changes neither the birth data nor the password of an existing user.
	    		user.setSex(userDB.getSex());
	    		user.setBirthday(userDB.getBirthday());
				user.setPassword(null);
	    		this.modifyUser(user);
	    		System.out.println("user:"+user.getAccount());
			}
			
		}
		
	}
    
    
}
