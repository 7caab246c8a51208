package cn.com.midelia.im.embedded.service.corp;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.embedded.web.vo.CorpUpgradeVO;

/**
 * 企业升级接口
 *
 */
public interface ICorpUpgradeService {

	/**
	 * 提升用户版本
	 * @param upgrade 升级信息
	 * @throws ServiceException
	 */
	public void advance(String upgrade)throws ServiceException;
	
	/**
	 * 获取当前企业授权版本号及机器码 
	 * @return 当前企业授权版本号及机器码 
	 * @throws ServiceException
	 */
	public CorpUpgradeVO getCorpAuthInfo()throws ServiceException;
	
}
