/*
 * Declares the dictionary lookups: industry categories, and a key/value configuration set that is
 * read whole or changed one key at a time.
 */
package cn.com.midelia.im.embedded.service.dic;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.embedded.service.dic.entity.Configs;
import cn.com.midelia.im.embedded.service.dic.entity.Industry;

import java.util.List;

/**
 * 字典实体操作接口
 */
public interface IDictionaryService {

	/**
	 * 获取所有行业分类信息
	 * @return
	 * @throws ServiceException
	 */
	List<Industry> getAllIndustries() throws ServiceException;
	
	Configs getConfigs() throws ServiceException;
	
	void changeConfig(String key, String value) throws ServiceException;
}
