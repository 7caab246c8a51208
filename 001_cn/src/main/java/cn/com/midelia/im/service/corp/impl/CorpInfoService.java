/*
 * Reads and updates a corporation's own record, found by its corpCode. getIdByCode and getInfo are
 * read-only lookups. modify copies a Corporation form onto the loaded WytCorpInfo, parsing the
 * enum codes, the industry id and the registration date, and renames the branch that carries the
 * corp code when the short name changes. changeLogo sets only the logo. Neither write method calls
 * an update; both change the loaded objects inside the class-level transaction.
 */
package cn.com.midelia.im.service.corp.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.client.service.corp.entity.Corporation;
import cn.com.midelia.im.dao.corp.ICorpBranchsDao;
import cn.com.midelia.im.dao.corp.ICorpInfoDao;
import cn.com.midelia.im.dao.dic.ICorpIndustryDao;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.wyt.model.po.enumtype.CorpNature;
import cn.com.midelia.wyt.model.po.enumtype.CorpRegisterCapital;
import cn.com.midelia.wyt.model.po.enumtype.CorpScale;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class CorpInfoService implements ICorpInfoService {

	@Resource
	private ICorpInfoDao corpInfoDao;
	
	@Resource
	private ICorpIndustryDao corpIndustryDao;
	
	@Resource
	private ICorpBranchsDao corpBranchsDao;
	
	@Override
	@Transactional(readOnly = true)
	public Integer getIdByCode(String corpCode) throws ServiceException {
		return corpInfoDao.findUniqueByProperty("corpCode", corpCode).getId();
	}
	
	@Override
	@Transactional(readOnly = true)
	public WytCorpInfo getInfo(String corpCode) throws ServiceException {
		return corpInfoDao.findUniqueByProperty("corpCode", corpCode);
	}
	
	@Override
	public void modify(Corporation corp) throws ServiceException {
		WytCorpInfo corpInfo = corpInfoDao.findUniqueByProperty("corpCode", corp.getCode());
		corpInfo.setCorpCode(corp.getCode());
		corpInfo.setCorpName(corp.getName());
		// Only a changed short name touches the branch table: the branch whose branchCode equals
		// the corp code and whose corpId is this corp gets the new short name as both its full and
		// its short name.
		if(!corpInfo.getShortName().equals(corp.getSname())){
			corpInfo.setShortName(corp.getSname());
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("branchCode", corp.getCode());
			params.put("corpId", corpInfo.getId());
			WytCorpBranchs branch = corpBranchsDao.findUniqueByProperties(params);
			branch.setBranchName(corp.getSname());
			branch.setBranchSName(corp.getSname());
		}
		
		corpInfo.setCorpNature(CorpNature.parseCorpNature(corp.getCorpNature()));
		corpInfo.setCorpRegisterCapital(CorpRegisterCapital.parseRegisterCapital(corp.getCorpRegisterCapital()));
		corpInfo.setCorpScale(CorpScale.parseCorpScale(corp.getCorpScale()));
		// category is used as the primary key of the industry row.
		corpInfo.setIndustry(corpIndustryDao.selectPk(corp.getCategory()));
		
		Date date = null;
		// A register time that does not parse as yyyy-MM-dd is swallowed and date stays null, so
		// regTime is cleared rather than kept.
		try {
			date = new SimpleDateFormat("yyyy-MM-dd").parse(corp.getRegisterTime());
		} catch (ParseException pe) {}
		
		corpInfo.setRegTime(date);
		corpInfo.setContact(corp.getLinkman());
		corpInfo.setTel(corp.getTel());
		corpInfo.setMobile(corp.getMobile());
		corpInfo.setEmail(corp.getEmail());
		corpInfo.setAdddress(corp.getAddress());

	}
	
	@Override
	public void changeLogo(Corporation corp) throws ServiceException {
		WytCorpInfo corpInfo = corpInfoDao.findUniqueByProperty("corpCode", corp.getCode());
		corpInfo.setLogo(corp.getLogo());
	}
}
