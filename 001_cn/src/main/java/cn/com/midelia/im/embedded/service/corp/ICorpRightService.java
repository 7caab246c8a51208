package cn.com.midelia.im.embedded.service.corp;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.embedded.web.auth.Right;

import java.util.List;

/**
 * 企业权限接口
 * 
 *
 */
public interface ICorpRightService {

	/**
	 * 获取所有企业权限信息
	 * @return 企业权列表
	 * @throws ServiceException
	 */
	public List<Right> allRights()throws ServiceException;
}
