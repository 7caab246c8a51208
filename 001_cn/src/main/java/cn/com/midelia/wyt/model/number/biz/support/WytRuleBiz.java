/*
 * Rule service over the rule DAO, which it also gives to BaseBiz as the base DAO. Deletion
 * converts the string ids to Integers and removes them in a single batch call. The two paged
 * listings run read-only with no transaction, and getAll returns the DAO's unpaged select.
 */
package cn.com.midelia.wyt.model.number.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.number.biz.IWytRuleBiz;
import cn.com.midelia.wyt.model.number.dao.IWytRuleDao;
import cn.com.midelia.wyt.model.po.std.WytRule;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytRuleBiz extends BaseBiz<WytRule,Integer> implements IWytRuleBiz{

	@Resource
	IWytRuleDao wytRuleDao;
	
	@Transactional(propagation = Propagation.REQUIRED)
	public void delete(String[] idArr) {
		// A non-numeric or empty id throws NumberFormatException during this conversion, before
		// batchDelete is reached; this method has no empty-first-element check.
		Integer[] idIntegers = new Integer[idArr.length];
		for (int i = 0; i < idArr.length; i++) {
			idIntegers[i] = Integer.valueOf(idArr[i]);
		}
		wytRuleDao.batchDelete(idIntegers);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED,readOnly = true)
	public void listPageByNumber(PageResult pageResult) {
		wytRuleDao.listPageByNumber(pageResult);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED,readOnly = true)
	public void listPageByRange(PageResult pageResult) {
		wytRuleDao.listPageByRange(pageResult);
	}
	@Override
	public IBaseDao<WytRule, Integer> getBaseDao() {
		return wytRuleDao;
	}

	@Override
	public List<WytRule> getAll() {
		return wytRuleDao.select();
	}
}
