package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytUserLog;

/**
 * 用户登陆日志记录 业务接口
 * 
 */
public interface IWytUserLogBiz extends IBaseBiz<WytUserLog, Long> {

	/**
	 * 用户最后一次登陆信息
	 * 
	 * @param userId
	 * @return
	 */
	public WytUserLog getLastLoginInfo(Integer userId);

	/**
	 * 根据用户ID删除
	 * 
	 * @param userId
	 */
	public void deluserLog(int userId);

	/**
	 * 保存或修改
	 * 
	 * @param userLogin
	 */
	public void saveOrUpdate(WytUserLog userLogin);
	
	/**
	 * 根据用户ID 在wytuserlog中查询每个用户唯一的实体
	 */
	WytUserLog getUserLogByUserID(Integer userId);

	/**
	 * 页列表
	 */
	void doList(WytUserLog formDto, PageResult pageResult);
	
	/**
	 *  找出wytuserlog中log_id的最大值
	 */
	Long getMaxLogId();
	
	/**
	 *  通过用户ID找出登录注册次数和修改密码次数
	 *  param ： userId
	 *  restult : 0：登录注册 1:修改密码 2：密保修改
	 */
	 Long[] getLoginFrequency(Integer userId);
	 
	 /**
	  * 根据用户ID获取在线时间
	  */
	 public Long getOnlineTimeByUserId(Integer wytUserId);
}
