package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserDataVersion;

/**
 * 
 * 【模型】-【用户数据版本】-【Dao】接口
 *
 */
public interface IWytUserDataVersionDao extends
		IBaseDao<WytUserDataVersion, Integer> {

	/**
	 * 获取用户数据版本
	 * @param userId 用户Id
	 * @return 找到的纪录
	 */
	public WytUserDataVersion getUserDataVersion( Integer userId );

	/**
	 * 保存用户数据版本
	 * @param version
	 */
	public void save( WytUserDataVersion version );
}
