/*
 * Serves dictionary data by delegating to DictionaryOperator and converting the results. Industry
 * categories become Industry objects and the config array becomes a Configs map. Config changes
 * are sent under the logged-in user's account.
 */
package cn.com.midelia.im.embedded.service.dic.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.client.service.dic.DictionaryOperator;
import cn.com.midelia.im.client.service.dic.entity.Config;
import cn.com.midelia.im.client.service.dic.entity.IndustryCategory;
import cn.com.midelia.im.embedded.service.dic.IDictionaryService;
import cn.com.midelia.im.embedded.service.dic.entity.Configs;
import cn.com.midelia.im.embedded.service.dic.entity.Industry;
import cn.com.midelia.im.embedded.web.util.WebUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class DictionaryService implements IDictionaryService{

	@Resource
	private WebUtils webUtils;

	@Override
	public List<Industry> getAllIndustries() throws ServiceException {
		List<Industry> industries = new ArrayList<Industry>();
		List<IndustryCategory> categories = null;
		categories = DictionaryOperator.getInstance().industries();
		// A null result from the operator gives an empty list, so callers never receive null.
		if( categories != null ) {
			for (int i = 0; i < categories.size(); i++) {
				IndustryCategory o = categories.get(i);
				industries.add( new Industry(o.getId(), o.getName()) );
			}
			return industries;
		}
		return industries;
	}

	@Override
	public Configs getConfigs() throws ServiceException {
		// Configs copes with a null or empty array by staying empty.
		return new Configs(  DictionaryOperator.getInstance().configs() );
	}

	@Override
	public void changeConfig(String key, String value)
			throws ServiceException {
		// Sends one key/value pair per call, tagged with the logged-in user's account.
		DictionaryOperator.getInstance().changeConfig( webUtils.getLogined().getAccount(), new Config(key, value) );
	}
}
