package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.wyt.model.po.std.WytPhoneBook;

import java.util.List;

/**
 * Phone book business operations keyed by user; getByUserIdLocalId returns one entry for a user
 * and local id, while getByLocalId returns every match as a list.
 */
public interface IWytPhoneBookBiz {
	
	/**
	 * 根据用户id查询电话本信息
	 * @param userId
	 * @return
	 */
	List<WytPhoneBook> getByUserId(Integer userId);
	
	/**
	 * 删除电话本
	 * @param userId
	 * @return
	 */
	boolean deletePhoneBook(Integer userId);
	
	/**
	 * 通过用户id和电话本id查出唯一对象
	 * @param userId
	 * @param localId
	 * @return
	 */
	WytPhoneBook getByUserIdLocalId(Integer userId,String localId);

	/**
	 * 根据用户ID和电话本id查询
	 * @param userId
	 * @param localId
	 * @return
	 */
	public List<WytPhoneBook> getByLocalId(Integer userId, String localId);
	
	/**
	 * 增加电话本
	 * @param pb
	 */
	public void insert(WytPhoneBook pb);
	
	/**
	 * 保存或更新电话本信息
	 * @param pb
	 */
	public void saveOrUpdate(WytPhoneBook pb);
}
