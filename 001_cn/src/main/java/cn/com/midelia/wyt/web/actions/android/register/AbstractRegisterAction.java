/*
 * Base action whose introRegister step does nothing but return SUCCESS.
 */
package cn.com.midelia.wyt.web.actions.android.register;

import cn.com.midelia.wyt.web.actions.base.BaseAction;

/**
 * 手机客户端注册介绍页
 */
public abstract class AbstractRegisterAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public String introRegister() throws Exception {
		return SUCCESS;
	}
}
