/*
 * Transactional service that pages customer-service records and corp users through HQL queries
 * handed to the customer-service DAO, and restores or creates customer-service rows by ID. Queries
 * are built in one of two ways. Some use named parameters in a Finder, run by find with a start
 * and limit. Others are positional-parameter strings with a matching parameter list, run by
 * listPage, which fills the caller's PageResult. Records carry a deleted flag, which some queries
 * filter on and which restores clear.
 */
package cn.com.midelia.csm.model.biz.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.csm.dto.CustomerServiceDto;
import cn.com.midelia.csm.dto.WytUserDto;
import cn.com.midelia.csm.model.biz.ICustomerServiceBiz;
import cn.com.midelia.csm.model.dao.ICustomerServiceDao;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.util.PageResult;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class CustomerServiceBiz implements ICustomerServiceBiz {

	@Resource
	ICustomerServiceDao customerServiceDao;

	@Override
	@Transactional(readOnly = true)
	public Pagination getPage(int start, int limit, Integer corpId) {
		// Returns every customer-service row of the corp, including rows flagged deleted; start
		// and limit go to the DAO for paging.
		Finder finder = Finder.create("from CustomerService where corpId=:corpId");
		finder.setParam("corpId", corpId);
		return customerServiceDao.find(finder, start, limit);
	}

	@Override
	@Transactional(readOnly = true)
	public Pagination getCorpUserPage(int start, int limit, Integer corpId) {
		// Lists the corp's users, leaving out any whose WytUser is both a corp user and flagged
		// deleted.
		Finder finder = Finder.create("from WytCorpUser s where s.wytCorpInfo.id=:corpId"
				+ " and wytUser.id not in (select id from WytUser where isCorpUser = true and deleted = true)");
		finder.setParam("corpId", corpId);
		return customerServiceDao.find(finder, start, limit);
	}

	@Override
	@Transactional(readOnly = true)
	public Pagination getCorpUserPage(int start, int limit, Integer corpId,
			String searchName) {
		// Tries an exact match on login name or true name first; the one named parameter serves
		// both comparisons.
		String hql="from WytCorpUser s where s.wytCorpInfo.id=:corpId" +
						" and wytUser.id not in (select id from WytUser where isCorpUser = true and deleted = true) " +
						"and (s.loginName=:loginName or s.trueName=:loginName)";
		Finder finder = Finder.create(hql);
		finder.setParam("corpId", corpId);
		finder.setParam("loginName", searchName);
		finder.setParam("loginName", searchName);
		// Any row on the requested page counts as an exact hit, and the exact query is then run
		// again and its page returned; otherwise the search is repeated with a substring pattern.
		if (customerServiceDao.find(finder, start, limit).getList().size()>0) {
			return customerServiceDao.find(finder, start, limit);
		} else {
			// no exact match: fall back to a fuzzy search
			String hql2="from WytCorpUser s where s.wytCorpInfo.id=:corpId" +
					" and wytUser.id not in (select id from WytUser where isCorpUser = true and deleted = true) " +
					"and (s.loginName like :loginName or s.trueName like :loginName)";
			Finder finder2 = Finder.create(hql2);
			finder2.setParam("corpId", corpId);
			// Wrapping the name in % lets like match it anywhere, e.g. "li" also matches
			// "zhangli".
			finder2.setParam("loginName", "%"+searchName+"%");
			finder2.setParam("loginName", "%"+searchName+"%");
			return customerServiceDao.find(finder2, start, limit);
		}
		
	}

	/**
	 * For each ID, clears the deleted flag of an existing row or saves a new row under the given
	 * corp; the result is false in every case, since flag is never changed.
	 */
	@Override
	public boolean IsExitCustomerServiceByid(Integer corpid,Integer[] integers) {
		Boolean flag=false;
		for(int i=0;i<integers.length;i++){
			CustomerService cs=customerServiceDao.selectPk(integers[i]);
			if(cs!=null){
				cs.setDeleted(false);
				customerServiceDao.update(cs);
			}else{
				CustomerService newService =new CustomerService();
				newService.setCorpId(corpid);
				newService.setId(integers[i]);
				customerServiceDao.saveOrUpdate(newService);
			}
			
		}
		return flag;
	}

	@Override
	@Transactional(readOnly = true)
	public Pagination getPageNotCrop(CustomerServiceDto csd, int start, int limit) {
		String hql="from CustomerService  where corpId=0 and deleted=:isDeleted";
		Finder finder=Finder.create(hql);
		finder.setParam("isDeleted", false);
		return customerServiceDao.find(finder, start, limit);
	}

	@Override
	@Transactional(readOnly = true)
	public void getUserPageNotCrop(WytUserDto wud, PageResult pageResult)
	{
		List<Object> params = new ArrayList<Object>();
		
		// Each ? appended below is paired with a params entry in the same order, so a condition
		// and its value must always be added together.
		String hql1="from WytUser w where 1=1 ";
		if (StringUtils.isNotBlank(wud.getLoginName())) {
			hql1 += " and (w.loginName like ?";
			params.add("%" + wud.getLoginName() + "%");
			hql1 += " or w.displayName like ? )";
			params.add("%" + wud.getLoginName() + "%");
		}
		if (StringUtils.isNotBlank(wud.getSex())) {
			// Sex "boy" maps to 1 and any other non-blank value to 2; a blank sex adds no filter.
			int sexId = 2;
			if (wud.getSex().equals("boy")) {
				sexId = 1;
			}
			hql1 += " and w.sex=?";
			params.add(sexId);
		}
		// These two conditions are always added, so only non-corp, non-deleted users are listed
		// whatever the filters.
		hql1 += " and w.corpUser=?";
		params.add(false);
		hql1 += " and w.deleted=?";
		params.add(false);
		
		customerServiceDao.listPage(hql1, pageResult, params);
	}
	
	@Override
	public void getPageNotCrop(CustomerServiceDto csd, PageResult pageResult)
	{
		List<Object> params = new ArrayList<Object>();
		
		String hql="from CustomerService c where id in ( ";
		String hql1="select id from WytUser w where 1=1 ";
		if (StringUtils.isNotBlank(csd.getName())) {
			hql1 += " and (w.loginName like ?";
			params.add("%" + csd.getName() + "%");
			hql1 += " or w.displayName like ? )";
			params.add("%" + csd.getName() + "%");
		}
		if (StringUtils.isNotBlank(csd.getSex())) {
			int sexId = 2;
			if (csd.getSex().equals("boy")) {
				sexId = 1;
			}
			hql1 += " and w.sex=?";
			params.add(sexId);
		}
		// The alias c refers to the outer CustomerService, so the corp and deleted test is
		// evaluated per outer row inside the subquery.
		hql1 += " and c.corpId=0 and c.deleted=?";
		params.add(false);
		hql += hql1 + " )";
		
		customerServiceDao.listPage(hql, pageResult, params);
	}

	@Override
	public CustomerService getCustomerService(Integer userID) {
		// A soft-deleted row is treated like a missing one: both give null.
		CustomerService customerService = customerServiceDao.selectPk(userID);
		if (customerService != null) {
			return customerService.isDeleted() ? null : customerService;
		}
		return null;
	}

}
