package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.dto.WytUserPriovingDto;
import cn.com.midelia.wyt.dto.WytUserPrivacyDto;
import cn.com.midelia.wyt.dto.sys.WytUserDto;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;

import java.util.List;

/**
 * 用户基础业务接口
 * 
 */
public interface IWytUserBaseBiz extends IBaseBiz<WytUser, Integer>{

	/**
	 * 根据用户登陆名、手机号和Email（模糊查询）查询查询用户列表
	 * 
	 * @param keyWords 模糊查询信息
	 * @return 查询的信息List<WytUser>
	 */
	List<WytUser> getUsersFuzzy(String keyWords);
	
	/**
	 * 获取所有用户
	 * @return
	 */
	List<WytUser> getAll();

	/**
	 * Returns users filtered by the given corp info id, unlike the no-argument getAll which
	 * returns every user.
	 */
	List<WytUser> getAll(int corpInfo);

	/**
	 * 添加用户
	 * 
	 * @param user
	 * @param authority
	 */
	void addWytUser(WytUserDto user, String[] authority);

	/**
	 * 修改用户
	 * 
	 * @param wytUserDto
	 * @param authority
	 */
	void updateWytUser(WytUser wytUserDto, String[] authority);	

	/**
	 * 修改用户
	 * 
	 * @param wytUserDto
	 * @param authority
	 */
	void updateWytUser(WytUserDto wytUserDto, String[] authority);	

	/**
	 * 保存导入的数据
	 * 
	 * @param corpUser
	 */
	void saveImportData(WytUser corpUser, List<WytUser> lowUsers);
	
	/**
	 * 保存用户及名片信息
	 * @param corpId 如果是注册时创建企业用户，此处为新创建的企业ID。否则为用户原企业ID
	 * @param wytUser 用户信息
	 * @param corpUser 企业用户信息
	 */
	public void saveUserRegister(Integer corpId,WytUser wytUser, WytCorpUser corpUser);

	/**
	 * Updates a user together with the given card in one call; both objects are passed so the user
	 * row and card row change together.
	 */
	void update(WytUser user, WytUserCard card);
	
	/**
	 * 查询个人用户列表（不包括企业用户）
	 * 
	 * @param user，用于根据条件检索(当为空时，查询所有企业用户)
	 * @param page，分页参数
	 */
	public void listPage(WytUser user, PageResult page);
	
	/**
	 * 查询个人用户列表（不包括企业用户）
	 * 
	 * @param user，用于根据条件检索(当为空时，查询所有企业用户),把注销的个人用户也查询出来
	 * @param page，分页参数
	 */
	public void listPageBySearch(WytUser user, PageResult page);
	
	
	/**
	 * 查询个人用户（不包括企业用户）
	 * 
	 * @param page，分页参数
	 */
	public void getList(PageResult page);

	/**
	 * 精确查找
	 * 
	 * @param user
	 *            入参
	 * @param page
	 *            分页
	 */
	void listPageForExactValue(WytUser user, PageResult page);
	
	/**
	 * 用户注册，默认状态为不启用 查找当前登录人是不是给出的 是
	 * 
	 * @param wytUser
	 * @param roleid
	 *            角色id
	 * @param levelid
	 *            级别id
	 * @param cardType 
	 * 		          名片类型
	 */
	void register(WytUser wytUser, int roleid, int levelid, int cardType);
	
	/**
	 * 模糊查询用户列表 JAVA端组装SQL语句，余配置 wyt_child_user.hbm.xml
	 * 
	 * @param keyword
	 *            关键字
	 * @param wytUserPage
	 *            分页
	 */
	void getUsers(String keyword, PageResult wytUserPage);
	
	/**
	 * 验证邮箱是否存在
	 * 
	 * @param email
	 *            邮箱
	 * @param userId
	 *            用户ID 创建是传0
	 * @return true:邮箱已存在
	 */
	boolean isEmailExists(String email, Integer userId);
	
	/**
	 * 验证是否重复手机号
	 * @param mobile
	 *            手机号
	 * @return true:手机号已存在
	 */
	boolean isMobileExists(String mobile, Integer userId);

	/**
	 * 验证登陆名是否重复
	 * @param loginName
	 *            登陆名
	 * @return true:登陆名已存在
	 */
	boolean isLoginNameExists(String loginName, Integer userId);
	
	/**
	 * 验证登陆编号是否重复
	 * @param loginNumber
	 *            登陆编号
	 * @return true:登陆编号已存在
	 */
	boolean isLoginNumberExists(String loginNumber, Integer userId);
	
	/**
	 * 验证用户是否被删除,true:存在 false:不存在(被删除了)
	 */
	boolean isUserExists(Integer userId);
	
	/**
	 * 通过用户ID查询用户
	 */
	WytUser getById(Integer userId);
	
	/**
	 * 改变用户账号状态为启用或者禁用
	 * @param userId 用户ID
	 * @param flag true:启用 false:停用
	 */
	void changeAccountState(Integer userId, boolean flag);
	
	/**
	 * 查询非企业用户
	 * 
	 * @param keyWord
	 *            模糊查询字符串
	 * @param pageResult
	 *            Page对象
	 * @param onlyActive
	 *            true 查询启用的用户
	 */
	void getNotCorpUsers(String keyWord, PageResult pageResult,
			boolean onlyActive);
	
	/**
	 * 用户登录
	 * 
	 * @param accountNo
	 *            登陆名
	 * @param accountPwd
	 *            登陆密码
	 * @return user
	 */
    WytUser login(String accountNo,String accountPwd);
    
    /**
	 * 修改密码，不用管户名
	 * @param userid 用户ID
	 * @param old 旧密码
	 * @param news 新密码
	 */
	void changePassword(Integer userid,String old,String news);
	
	/**
	 * 修改密码，不用原密码
	 * @param userid 用户ID
	 * @param pwd 新密码
	 */
	void changePassword(Integer userid,String pwd);
	
	/**
	 * 根据登录名、手机查找用户
	 */
	WytUser getByLoginName(String loginName);
	
	
	/**
	 * 组织架构用户查询
	 * @param searcher 查找者的用户id
	 * @param wytUser 查询条目
	 * @param pageResult 分页对象
	 */
	void search(Integer searcher, WytUser wytUser, PageResult pageResult);
	
	/**
	 *模糊查询 user表
	 * @param 查询词 用户名，id号，昵称,工作卡中手机号{type：1}
	 * @return type为1 根据工作卡中用户手机号
	 */
	void FuzzQueryUser(String Name,int type,PageResult pageResult);
	
	/**
	 *模糊查询 user表
	 * @param 查询词 用户名，id号，昵称,工作卡中手机号{type：1}
	 * @return type为1 根据工作卡中用户手机号
	 */
	void FuzzQueryUser1(String Name,int type,PageResult pageResult);
	/**
	 * 根据 UsersId 加 标记为删除
	 * @param UsersId
	 */
	void batchDelete(Integer... UsersId);
	/**
	 * 根据 UsersId 还原以删除用户 UsersId
	 * @param UsersId 
	 */
	public void batchRestore(Integer[] UsersId);
	
	/**
	 * 批量删除相关联的其它表数据
	 * @param UsersId
	 */
	public void clearUserData(String[] UsersId);
	
	/**
	 * 把已经注销的用户 且state-8或9   改为state-1或2(用于账号修复)
	 */
	public void accountRepair();	

	
	/**
     * 修改隐私信息
     */	
	public void updatePrivacyInfo(WytUserPrivacyDto wytUserPrivacy);
	
	/**
     * 添加认证信息
     */	
	void updateProving(WytUserPriovingDto userPrioving);
	
	/**
	 * 根据企业的级别ID  查询 该企业最大数
	 * @param levelId 等级ID
	 * @return WytLevelAuthority实体类 
	 */
	WytLevelAuthority getCorpMaxManByLevelID(int levelId);
	
	/**
	 * 根据企业的 ID  查询 该企业当前用户数
	 * @param corpId 企业ID
	 * @return WytCorpInfo实体类 
	 */
	WytCorpInfo getCorpNowManByID(int corpId);
	
	/**
	 * 根据企SMS的 拓展码  查询 用户ID
	 * @param smsCode 拓展码
	 * @return  Integer 
	 */
	Integer getIDBySMSExp(String smsCode);
	
	
/**
	 * 根据用户手机  更新 用户
	 * @param userId 用户ID
	 * @param mobile 手机号
	 */
	void bindingMobile(Integer userId , String mobile);

	/**
	 * 通过锁号查询实体
	 * @param active_key
	 * @return 
	 */
	public WytUser getWytUserByActiveKey(String active_key);
	
	/**
	 * 根据登录名
	 * @param loginName 登录名
	 * @return
	 */
	public WytUser getByAccount(String loginName);	
	
	/**
	 * 验证登录编号是否已存在
	 * @param loginNumber
	 * @return
	 */
	boolean isLoginNumberExists(String loginNumber);

}
