package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserActive;

/**
 * DAO for activation records, looked up by activation key or by a unique property value.
 */
public interface IWytUserActiveDao extends IBaseDao<WytUserActive, Integer> {


	/**
	 * 主要是用来判断邮箱是否存在
	 * @param columnName
	 * @param propName
	 * @param propValue
	 */
	public Object getUniqueColumnByProperty(String columnName,String propName,
			String propValue);
	
	/**
	 * 通过激活码获取激活表中的纪录
	 * @param activeKey 激活码
	 * @return 纪录
	 */
	public WytUserActive getByActiveKey( String activeKey );
}
