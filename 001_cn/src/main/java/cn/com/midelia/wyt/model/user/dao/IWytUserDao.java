package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;

import java.util.List;

/**
 * 【模型】-【用户】-【DAO接口】
 */
public interface IWytUserDao extends IBaseDao<WytUser, Integer> {
	
	/**
	 * 模糊查询用户
	 * @param keyword 关键字
	 */
	public List<WytUser> getUsersFuzzy(String keyword);

	/**
	 * 分页列表
	 * @param wytUser 对象
	 * @param pageInfo 分页对象
	 */
	public void getPageList(WytUser wytUser, PageResult pageInfo);
	
	/**
	 * 获取已存在的登录号码
	 */
	public List<String> getExistsLoginNumber();
	
	
	/**
	 * 产生用户列表
	 * @param pageInfo 页查询信息
	 * @param wytUser 查询条件对象
	 */
	public void listPage( WytUser wytUser, PageResult pageInfo );
	
	/**
	 * 按照查询条件产生的用户列表
	 * @param wytUser 查询条件对象
	 * @param pageInfo 页查询信息
	 */
	public void listPageBySearch( WytUser wytUser, PageResult pageInfo );
	
	/**
	 * 产生精确信息的用户列表
	 * 根据  用户名或手机号码查找
	 * @param wytUser 查询条件对象
	 * @param pageInfo 页查询信息
	 */
	public void listPageForExactValue( WytUser wytUser, PageResult pageInfo );
	
	/**
	 * 同时更新用户及其名片
	 * @param wytUser
	 * @param wytUserCard
	 */
	public void update( WytUser wytUser, WytUserCard wytUserCard );

	/**
	 * 根据其权重使用数据库的函数来进行比较大小。1表示 otherUser > user,0表示相等，-1表示otheruser < user
	 * @param userId1 		参与比较的普通用户id。
	 * @param userId2 	参与比较的普通用户id。
	 */
	public int compareUser( Integer userId1,Integer userId2 );
	
	/**
	 * 模糊查询有相同姓名的用户
	 * @param name 姓名
	 * @param pageInfo 分页对象
	 */
	public void getUsers( String name, PageResult pageInfo );
	
	/**
	 * 登陆验证 
	 * @param loginName
	 */
	public WytUser login( String loginName );
	
	/**
	 * 通过登陆名获取用户
	 * @param loginName
	 */
	public WytUser getByLoginName( String loginName );
	
	/**
	 * 模糊查询用于添加好友的用户
	 * @param keyword 模糊查询条件
	 * @param flag 查询方式
	 * @param pageInfo 分页查询信息
	 */
	public void FuzzQueryUser( String keyword,int flag, PageResult pageInfo );
	
	/**
	 * 模糊查询用于添加好友的用户
	 * @param keyword 模糊查询条件
	 * @param flag 查询方式
	 * @param pageInfo 分页查询信息
	 */
	public void FuzzQueryUser1( String keyword,int flag, PageResult pageInfo );
	
	/**
	 * 获取无组的用户
	 * @param keyword 模糊查询条件
	 * @param pageInfo 分页信息
	 * @param isState 是否只取状态不为0的用户
	 */
	public void getNotCorpUser( String keyword, PageResult pageInfo, boolean isState );
	
	/**
	 * 保存导入好的数据到公司和部门，以及创建其对象与公司和部门间的关联关系
	 * @param user 执行导入的当前用户
	 * @param users 要导入的用户集合
	 */
	public void saveImportData( WytUser user, final List< WytUser > users );
	
	/**
	 * 注册信息保存至用户表、角色级别记录表、公司成员表
	 * @param corpId 公司id
	 * @param user 用户信息
	 * @param corpUser 公司和用户关系信息
	 * @param corpUserRoles 用户角色级别关系对象集合
	 */
	public void saveUserRegister( final Integer corpId, final WytUser user, final WytCorpUser corpUser, final WytCorpUserRole... corpUserRoles );

	/**
	 * <pre>
	 * 获得公司或部门列表，其结构为链表结构。如下格式。
	 * --A1（公司）
	 * --A11（A1下公司的部门）
	 * --A111（A11下公司的部门）
	 * A2 
	 * </pre>
	 * @param pageInfo 分页信息
	 */
	public void getList( PageResult pageInfo );
	
	/**
	 * < p >
	 * 以系统管理员身份新建一个用户，并且为其激活用户。
	 * < / p >
	 * @param loginNumber 登录号码
	 * @param loginName 登录名
	 * @param password 密码
	 * @param displayName 显示名
	 * @param sex 性别
	 */
	public WytUser init( String loginNumber, String loginName, String password, String displayName, Integer sex );

	/**
	 * 获得公司最大级别的用户
	 * @param corpId 公司id
	 * @return 用户
	 */
	public WytLevelAuthority getCorpMaxMan( int corpId );
	
	/**
	 * 获得公司默认的用户
	 * @param corpId 公司id
	 * @return 用户
	 */
	public WytCorpInfo getCorpNowMan( int corpId );

	
	/**
	 * 通过实体类属性获取唯一值
	 * @param columnName 要查询的字段名
	 * @param propName 属性字符串，格式为 , 属性1， 属性2， 属性3， .....
	 * @param propValue 欲查询的属性字符串的值，格式为  属性值1， 属性值2，...... 两者数量应一致
	 */
	public Object getUniqueColumnByProperty( String columnName, String propName, String propValue );

	/**
	 * 通过激活码获取对象
	 * 
	 */
	public WytUser getWytUserByActiveKey(String activeKey);

	/**
	 * 清除用户的关系、日志、消息等数据，并重置其资料
	 */
	public void clearUserData(Integer userId);

	/**
	 * 用来搜索用户
	 * @param searcher 搜索者的用户id
	 * @param corpID 搜索者所在公司id，没有为0
	 * @param wytUser 用户,注意虽然这里客户端可能提交只查询部门指定的用户,但在此仍然需要添加到查询条件中
	 * @param pageInfo 分页实体,此方法进行分页查询,需要客户端提交分页查询信息,不能从0到N一次性查询出.
	 */
	public void search( Integer searcher, Integer corpID, WytUser wytUser, PageResult pageInfo );
	
	/**
	 * 根据账号查询用户信息
	 * @param account 用户的账号
	 * @return 用户信息
	 */
	public WytUser getByAccount( String account );
	
}
