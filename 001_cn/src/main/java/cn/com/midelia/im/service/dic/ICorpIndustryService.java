/*
 * Declares the service lookup that returns every industry category as a client-side
 * IndustryCategory entity, for callers to list.
 */
package cn.com.midelia.im.service.dic;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.client.service.dic.entity.IndustryCategory;

import java.util.List;

public interface ICorpIndustryService {

	/**
	 * 获取所有的行业类别
	 * @return
	 * @throws ServiceException
	 */
	List<IndustryCategory> getAll() throws ServiceException;
}
