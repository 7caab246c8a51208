package cn.com.midelia.im.embedded.service.corp;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.embedded.service.corp.entity.CorpInfo;
import cn.com.midelia.im.embedded.web.vo.CorpInfoVO;

/**
 * 企业服务接口
 *
 */
public interface ICorporationService {

	/**
	 * 更新企业logo
	 * @param corpCode 企业Code
	 * @param logo 上传文件地址
	 * @throws ServiceException
	 */
	public void changeCorpLogo(String corpCode,String logo)throws ServiceException;
	
	/**
	 * 更新企业信息
	 * @param vo 
	 */
	public void changeCorpInfo(CorpInfoVO vo)throws ServiceException;
	
	/**
	 * 获取企业logo
	 * @param corpCode 企业code
	 * @return
	 * @throws ServiceException
	 */
	public String getCorpLogo(String corpCode) throws ServiceException;
	
	/**
	 * 获取企业信息
	 * @param corpCode 企业code
	 * @return 
	 * @throws ServiceException
	 */
	public CorpInfo getCorpInfo(String corpCode) throws ServiceException;

	/**
	 * 检查某个企业名称是否存在 
	 * @param name 企业名称
	 * @param corpCode 企业编号
	 * @return
	 * @throws ServiceException
	 */
	public boolean checkCorpNameExists(String name, String corpCode) throws ServiceException;

}
