/*
 * Declares access to a corporation's record by its corp code: resolving the numeric id, reading
 * the full record, updating its details from a Corporation form, and changing only its logo.
 */
package cn.com.midelia.im.service.corp;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.client.service.corp.entity.Corporation;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;

public interface ICorpInfoService {

	/**
	 * 根据corpCode获取corpId
	 * @return
	 */
	public Integer getIdByCode(String corpCode) throws ServiceException;

	public WytCorpInfo getInfo(String corpCode) throws ServiceException;

	public void modify(Corporation corp) throws ServiceException;

	public void changeLogo(Corporation corp) throws ServiceException;

}
