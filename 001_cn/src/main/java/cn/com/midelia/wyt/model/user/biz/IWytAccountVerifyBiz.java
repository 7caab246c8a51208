package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytAccountVerify;

/**
 * 网约通账号认证表（注册、密码找回、登陆用户来源为非注册） 业务接口
 * 
 */
public interface IWytAccountVerifyBiz extends IBaseBiz<WytAccountVerify, Integer> {

	/**
	 * 通过校验字符串查询
	 * @param verifyStr 校验字符串
	 * @return
	 */
	public WytAccountVerify getByVerifyStr(String verifyStr);
}
