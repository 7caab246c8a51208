package cn.com.midelia.wyt.model.dic.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSensitiveChars;

/**
 * 关键字的DAO接口
 */
public interface IWytSensitiveCharsDao extends
		IBaseDao<WytSensitiveChars, Integer> {

	/**
	 * 为分页类填充wytSensitiveChars信息
	 * 
	 * @param pageResult
	 */
	public void listPage(PageResult pageResult);

	/**
	 * 根据关键字获取
	 * 
	 * @param senChar
	 * @return
	 */
	public WytSensitiveChars getBySenChar(String senChar);
}
