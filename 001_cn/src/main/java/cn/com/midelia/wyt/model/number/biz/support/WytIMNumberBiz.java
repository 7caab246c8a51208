/*
 * Manages IM numbers: random generation from a rule group, filtered paging, batch deletion, status
 * changes and an edit uniqueness check. Generation loads the rule group and sorts its rules into a
 * range, included numbers and excluded numbers. It merges existing user login numbers with
 * existing IM numbers as taken values. RandomUtil then fills a list, and each entry is inserted
 * with periodic flushes. The IM number DAO also acts as BaseBiz's base DAO; listings run read-only
 * with no transaction, while deletion and generation require one.
 */
package cn.com.midelia.wyt.model.number.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.RandomUtil;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.number.biz.IWytIMNumberBiz;
import cn.com.midelia.wyt.model.number.dao.IWytIMNumberDao;
import cn.com.midelia.wyt.model.number.dao.IWytRuleGroupDao;
import cn.com.midelia.wyt.model.po.std.WytIMNumber;
import cn.com.midelia.wyt.model.po.std.WytRule;
import cn.com.midelia.wyt.model.po.std.WytRuleGroup;
import cn.com.midelia.wyt.model.po.std.WytRuleNumber;
import cn.com.midelia.wyt.model.po.std.WytRuleRange;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytIMNumberBiz extends BaseBiz<WytIMNumber,Integer> implements IWytIMNumberBiz{

	@Resource
	IWytIMNumberDao wytIMNumberDao;
	@Resource
	IWytRuleGroupDao wytRuleGroupDao;
	@Resource
	IWytUserDao wytUserDao;
	
	@Override
	public IBaseDao<WytIMNumber, Integer> getBaseDao() {
		return wytIMNumberDao;
	}

	/**
	 * 根据查询条件查询im号
	 * @param pageResult
	 * @param number
	 * @param status 
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED,readOnly = true)
	public void listPage(PageResult pageResult, String number, String status) {
		
		//号码作为参数绑定,状态已由Integer.valueOf校验为整数
		List<Object> params = new ArrayList<Object>();
		// Status -1 means any status and an empty number means any number, which gives four query
		// shapes.
		if(Integer.valueOf(status)==-1){
			if("".equals(number)){
				wytIMNumberDao.listPage("from WytIMNumber order by createTime DESC",pageResult);
			}else{
				params.add(number);
				// Exact match on number, as a bound parameter.
				wytIMNumberDao.listPage("from WytIMNumber where number=? order by createTime DESC", pageResult, params);
			}
		}
		
		else{
			if("".equals(number)){
				wytIMNumberDao.listPage("from WytIMNumber where status="+status+" order by createTime DESC", pageResult);
			}else{
				params.add(number);
				// For example, status "1" with number "abc" runs "... where status=1 and number=?
				// ..." with "abc" bound.
				wytIMNumberDao.listPage("from WytIMNumber where status="+status+" and number=? order by createTime DESC",pageResult, params);
			}
		}
	}
	
	@Transactional(propagation = Propagation.REQUIRED)
	public void delete(String[] idArr) {
		// An array whose first element is empty, such as the [""] that "".split(",") gives,
		// deletes nothing.
		if(!"".equals(idArr[0])){
			Integer[] idArrIntegers = new Integer[idArr.length];
			for(int i=0;i<idArr.length;i++){
				// A non-numeric id throws NumberFormatException here, before any row is deleted.
				idArrIntegers[i] = Integer.valueOf(idArr[i]);
			}
			wytIMNumberDao.batchDelete(idArrIntegers);
		}
	}

	/**
	 * 根据规则生成IM号
	 * ruleGroupID 规则组的id
	 * generateCount  生成IM号的数量
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public int generateIMNumber(Integer ruleGroupID, Integer generateCount) {
		// Each inserted WytIMNumber is linked to this loaded group.
		WytRuleGroup ruleGroup = wytRuleGroupDao.selectPk(ruleGroupID);
		//取出规则组的所有规则
		List<WytRule> ruleList = ruleGroup.getRuleList();
		
		//存储得到的随机的IM号码
		List<String> numberList = new ArrayList<String>();
		/**
		 * 1.循环调用生成随机IM函数,得到随机IM列表
		 * 2.批量插入
		 */
		getIM(ruleList,generateCount,numberList);
		
		//批量插入数据库
		// The range may hold fewer free numbers than asked for; only those found are inserted.
		for(int i=0;i<numberList.size();i++){
			String number = numberList.get(i);
			WytIMNumber imNumber = new WytIMNumber(number, ruleGroup);
			wytIMNumberDao.insert(imNumber);
			
			/*每插入10条刷新一次字段,防止大数据量插入时,内存溢出*/
			if(i%10==0){
				// Flushes follow the 1st, 11th, 21st… inserts, since i starts at 0; the inserts
				// after the last multiple of ten wait for a later flush.
				wytIMNumberDao.flushAll();
			}
		}
		// The result can be smaller than generateCount, so callers should use it as the count
		// created.
		return numberList.size();
	}
	
	/**
	 * 根据规则获取指定数量的随机IM
	 * @param ruleList 规则组
	 * @param generateCount 更新的IM号的个数
	 * @param IMList 得到的IM号存放的list
	 * @return
	 */
	private List<String> getIM(List<WytRule> ruleList,Integer generateCount,List<String> IMList){
		//存储规则管理的号码
		List<Integer> excludes = new ArrayList<Integer>();
		List<Integer> includes = new ArrayList<Integer>();
		//存储规则管理的范围
		WytRuleRange ruleRange = null;
		//对规则分类
		for(WytRule rule : ruleList){
			// If several range rules exist, the last one in the list wins.
			if(rule instanceof WytRuleRange){
				ruleRange = (WytRuleRange)rule;
			}else{
				// Every rule that is not a range must be a WytRuleNumber, or this cast throws
				// ClassCastException.
				WytRuleNumber ruleNumber = (WytRuleNumber)rule;
				// isNumberType true sends the number to includes and false sends it to excludes;
				// both lists go to RandomUtil unchanged.
				if(ruleNumber.isNumberType()){
					includes.add(ruleNumber.getRuleNumber());
				}else{
					excludes.add(ruleNumber.getRuleNumber());
				}
			}
		}
		
		//获取已经存在的登录用户名
		List<String> existsLoginNumbers = wytUserDao.getExistsLoginNumber();
		//获取已经存在的IM号码
		List<String> existsIMNumbers = wytIMNumberDao.existsIMNumber();
		// The merged list, user login numbers plus IM numbers, is what RandomUtil receives as
		// values already taken.
		existsLoginNumbers.addAll(existsIMNumbers);
		
		//调用封装的生成IM函数,传入所需的指定参数
		// A group without a range rule draws from the default range that autoGenerate gives
		// User_RuleRange, twelve digits.
		RandomUtil.generateNumber(IMList, ruleRange != null ? ruleRange.getStartNumber() : 100000000000L, ruleRange != null ? ruleRange.getEndNumber() : 999999999999L, generateCount, excludes, includes,existsLoginNumbers);
		// The caller ignores this return and reads the list it passed in.
		return IMList;
	}

	/*
	 * 手动更新IM号状态
	 */
	@Override
	public void updateStatus(WytIMNumber wytIMNumber) {
		
		// No explicit update follows; the status change is saved only if this loaded entity is
		// managed and flushed with the transaction.
		WytIMNumber imNumber = wytIMNumberDao.findUniqueByProperty("id", wytIMNumber.getId());
		imNumber.setStatus(wytIMNumber.getStatus());
	}

	/*
	 * 验证IM号是否可以修改
	 */
	@Override
	public boolean valiIMNumber(String IMNumber, int IMNumberId) {
		
		boolean isVali = false;
		
		// The number may be used if no row holds it, or if the holder's id equals IMNumberId,
		// which means the record is keeping its own number.
		WytIMNumber imNumber = wytIMNumberDao.findUniqueByProperty("number", IMNumber);
		
		if(imNumber==null){
			isVali = true;
		}else if(imNumber.getId()==IMNumberId){
			isVali = true;
		}else{
			isVali = false;
		}
		return isVali;
	}

}
