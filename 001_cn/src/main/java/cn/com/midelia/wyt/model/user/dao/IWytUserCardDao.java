package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserCardId;

import java.util.List;

/**
 * 【模型】-【用户名片】-【Dao】
 */
public interface IWytUserCardDao extends IBaseDao< WytUserCard, WytUserCardId > {

	/**
	 * 根据userId找到该用户在指定公司的名片
	 * @param userId 查询条件用户id
	 * @param cardType 名片类型
	 * @return 用户名片信息
	 */
	public WytUserCard findByUserId(Integer userId, Integer cardType);
	
	/**
	 * 根据userId找到该用户在指定公司、部门下的名片
	 * @param userId 用户id
	 * @param cardType 名片类型
	 * @param id2 名片附加编号（群号或企业号）
	 * @return 用户名片信息
	 */
	public WytUserCard findByUserId( Integer userId, Integer cardType, Integer id2 );
	
	/**
	 * 
	 * <p>
	 * 	进行用户名片的更新工作，此方法为更新名片的入口
	 * 不同于修改名片的其他部分，此方法后续有的数据同步类的操作， 为公司新加用户修改用户基本信息的重要入口，
	 * 需要特别留意。
	 * </p>
	 * <p>
	 * 此方法的广泛应用是必须的，所以后续特别重要。
	 * </p>
	 * @param userCard 名片信息
	 */
	public int updateUserCard( WytUserCard userCard );
	
	/**
	 * 用来修改用户
	 * @param userCard
	 */
	public void modify( WytUserCard userCard );
	
	/**
	 * 只更新普通信息
	 * (目前只用于新建用户基本信息后自动创建名片，
	 * 仅供内部使用)
	 * @param userCard
	 */
	public void updateSimpleUserCard( WytUserCard userCard );
	
	/**
	 * 删除用户，相关的名片全部删除
	 * @param userId 待删除的用户id
	 * @return 删除结果
	 */
	public boolean deleteUser( Integer userId );

	/**
	 * 根据用户ID、公司ID查找名片
	 */
	public List<WytUserCard> findByID2(Integer cardType, Integer id2);

	/**
	 * 获取部门下的所有用户，带查询条件（查询条件 = 显示多少个， 从第几个开始显示），用于分页操作。
	 * @param currentUser
	 * @param pageInfo
	 * @param branchId
	 */
	public void listPageByBranchId( Integer currentUser, PageResult pageInfo, Integer branchId );

	/**
	 * 获得用户名片信息，注意此方法的时效性，查询条件可能已过期失效
	 * @param id 名片id
	 * @return 用户名片信息
	 */
	public WytUserCard get( WytUserCardId id );

	/**
	 * 查询用户名片信息，此方法查询名片在默认部门下符合条件的名片
	 * @param userId 用户id
	 * @param groupId 群id
	 * @return 用户名片信息
	 */
	public WytUserCard get( Integer userId, Integer groupId );

	/**
	 * 根据属性名获取值
	 * @param column 字段集合
	 * @param branchs 部门id列表，以逗号分隔
	 * @param cardType 名片类型
	 * @return 找到的所有结果
	 */
	public List getByColumnForBranchs( String column, String branchs, Integer cardType );

	/**
	 * 根据属性名获取值
	 * @param column 字段集合
	 * @param userId 用户id
	 * @param cardType 名片类型
	 * @return 找到的所有结果
	 */
	public Object getByColumnForUser( String column, Integer userId, Integer cardType );
	
	/**
	 * 判断用户名片是否存在
	 * @param id 名片id
	 * @return 是否存在
	 */
	public boolean isCardExists( WytUserCardId id );
	
	/**
	 * 获取用户的所有名片
	 * @param cardType 名片类型
	 * @param maxUserId 用户id上限，0表示不限
	 * @return 名片集合
	 */
	public List<WytUserCard> findAllCards( Integer cardType, Integer maxUserId );
	
	/**
	 * 根据城市名称查找城市信息
	 * @param cityName 城市名称
	 * @return 城市详细信息
	 */
	public WytBaseCity getCityByName( String cityName );
}
