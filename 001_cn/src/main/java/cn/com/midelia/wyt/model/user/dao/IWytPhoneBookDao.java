package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytPhoneBook;

import java.util.List;

/**
 * 【模型】-【手机通讯录信息】-【Dao】
 */
public interface IWytPhoneBookDao extends IBaseDao<WytPhoneBook, Integer> {

	/**
	 * 根据用户id获取其手机通讯录信息集合
	 * @param userId 用户id
	 * @return 其通讯录信息
	 */
	public List<WytPhoneBook> getByUserId( Integer userId );

	/**
	 * 根据用户id删除其手机通讯录信息
	 * @param userId 用户id
	 */
	public void deletePhoneBook( Integer userId );

	/**
	 * 根据用户id、通讯录id获取其手机通讯录
	 * @param userId 用户id
	 * @param localId 通讯录id
	 * @return 手机通讯录信息
	 */
	public WytPhoneBook getByUserIdLocalId( Integer userId, String localId );

	/**
	 * 根据用户id、名称获取其手机通讯录集合
	 * @param userId 用户id
	 * @param localId 手机本地id
	 * @return 手机通讯录集合
	 */
	public List< WytPhoneBook > getByLocalId( Integer userId, String localId );

}
