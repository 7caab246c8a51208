package cn.com.midelia.im.client.listener;

import cn.com.midelia.commons.exception.ServiceException;

/**
 * 服务端通知监听器
 * @param <T>
 */

public interface IUaasServerListener<T> {
	/**
	 * 接收服务端通知
	 * @param message
	 * @throws ServiceException
	 */
	public void onMessage(T message)  throws ServiceException ;
}
