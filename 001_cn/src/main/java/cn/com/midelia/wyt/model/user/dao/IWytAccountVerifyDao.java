/*
 * Data access contract for WytAccountVerify records with Integer keys, adding lookup by
 * verification string to IBaseDao's operations.
 */
package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytAccountVerify;

public interface IWytAccountVerifyDao extends
		IBaseDao<WytAccountVerify, Integer> {

	/**
	 * 通过验证字符串取得对应条目
	 * @param verifyStr 验证字符串
	 */
	public WytAccountVerify getByVerifyStr(String verifyStr);
}
