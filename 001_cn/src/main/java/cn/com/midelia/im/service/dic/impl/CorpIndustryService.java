/*
 * Lists all industry categories by reading every base-industry row from the DAO within a read-only
 * transaction and converting each row to an IndustryCategory.
 */
package cn.com.midelia.im.service.dic.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.client.service.dic.entity.IndustryCategory;
import cn.com.midelia.im.dao.dic.ICorpIndustryDao;
import cn.com.midelia.im.service.dic.ICorpIndustryService;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class CorpIndustryService implements ICorpIndustryService {

	@Resource
	private ICorpIndustryDao corpIndustryDao;
	
	@Override
	@Transactional(readOnly = true)
	public List<IndustryCategory> getAll() throws ServiceException {
		List<IndustryCategory> industriesResult =  new ArrayList<IndustryCategory>();
		
		List<WytBaseIndustry> industries = corpIndustryDao.select();
		for(WytBaseIndustry wytBaseIndustry : industries){
			// Only the id and the industry name are carried over; the result is a new list, empty
			// when the DAO returns no rows.
			industriesResult.add(new IndustryCategory(wytBaseIndustry.getId(), wytBaseIndustry.getIndustryName()));
		}
		return industriesResult;
	}

}
