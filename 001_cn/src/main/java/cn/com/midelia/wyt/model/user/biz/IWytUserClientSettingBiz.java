package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.wyt.model.po.std.WytUserClientSetting;

/**
 * Per-user client settings; saveClientSetting expects settings as a comma-separated string and
 * returns the saved record, and getVersion reports its version.
 */
public interface IWytUserClientSettingBiz {

	/**
	 * 查询用户终端设置版本
	 * @param userId
	 * @return
	 */
	public int getVersion(Integer userId);
	
	/**
	 * 保存用户次端设置
	 * @param userId 用户ID
	 * @param setting 所需要更新的设置项 (必须以 xxx,yyy 格式)
	 * @return
	 */
	public WytUserClientSetting saveClientSetting (int userId ,String setting);
	
	/**
	 * 通过用户ID查询用户终端设置
	 * userId 用户ID
	 */
	WytUserClientSetting getByUserID(int userId);
}
