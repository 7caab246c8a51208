package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytUserActive;

/**
 * User activation records; saveActive and save both persist a WytUserActive, and lookups by active
 * key go through getByActiveKey.
 */
public interface IWytUserActiveBiz extends IBaseBiz<WytUserActive,Integer> {

	/**
	 * 保存用户激活信息
	 * @param active
	 */
	void saveActive(WytUserActive active);
	
	/**
	 * 保存或更新
	 * @param active
	 */
	public void save(WytUserActive active);

	/**
	 * 根据 active_key 查询用激活信息
	 * @param active_key
	 * @return
	 */
	public WytUserActive getByActiveKey(String active_key);


}
