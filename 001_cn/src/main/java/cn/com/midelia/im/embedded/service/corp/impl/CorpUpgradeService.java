/*
 * Sends an upgrade string to the corporation operator as the logged-in account, and reports the
 * current authorization info read from the dictionary service's configs.
 */
package cn.com.midelia.im.embedded.service.corp.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.client.service.corp.CorporationOperator;
import cn.com.midelia.im.embedded.service.corp.ICorpUpgradeService;
import cn.com.midelia.im.embedded.service.dic.IDictionaryService;
import cn.com.midelia.im.embedded.service.dic.entity.Configs;
import cn.com.midelia.im.embedded.web.util.WebUtils;
import cn.com.midelia.im.embedded.web.vo.CorpUpgradeVO;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class CorpUpgradeService implements ICorpUpgradeService {

	@Resource
	private WebUtils webUtils;
	@Resource 
	private IDictionaryService dictionaryService;
	@Override
	public void advance(String upgrade) throws ServiceException {
		CorporationOperator.getInstance().upgrade(webUtils.getLogined().getAccount(), upgrade);
	}

	@Override
	public CorpUpgradeVO getCorpAuthInfo() throws ServiceException {
		Configs config=dictionaryService.getConfigs();
		CorpUpgradeVO vo=new CorpUpgradeVO();
		// Version and machine code come from the AUTH_VERSION_INFO and SERVER_MACHINE_CODE config
		// keys, not from the operator, so they reflect local configuration.
		vo.setVersion(config.stringValue("AUTH_VERSION_INFO"));
		vo.setMachineCode(config.stringValue("SERVER_MACHINE_CODE"));
		return vo;
	}

}
