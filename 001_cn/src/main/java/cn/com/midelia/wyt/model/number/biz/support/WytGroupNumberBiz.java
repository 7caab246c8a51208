/*
 * Manages group numbers: random generation from a rule group, paged filtering, batch deletion,
 * status changes and an edit uniqueness check. Generation loads the rule group and sorts its rules
 * into a range, included numbers and excluded numbers. It gathers numbers already taken by groups
 * and by group numbers, then has RandomUtil fill a list. Each number in that list is then inserted
 * with periodic flushes. The group number DAO also acts as BaseBiz's base DAO.
 */
package cn.com.midelia.wyt.model.number.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.RandomUtil;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsDao;
import cn.com.midelia.wyt.model.number.biz.IWytGroupNumberBiz;
import cn.com.midelia.wyt.model.number.dao.IWytGroupNumberDao;
import cn.com.midelia.wyt.model.number.dao.IWytRuleGroupDao;
import cn.com.midelia.wyt.model.po.std.WytGroupNumber;
import cn.com.midelia.wyt.model.po.std.WytRule;
import cn.com.midelia.wyt.model.po.std.WytRuleGroup;
import cn.com.midelia.wyt.model.po.std.WytRuleNumber;
import cn.com.midelia.wyt.model.po.std.WytRuleRange;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytGroupNumberBiz extends BaseBiz<WytGroupNumber,Integer> implements IWytGroupNumberBiz{

	@Resource
	IWytGroupNumberDao wytGroupNumberDao;
	@Resource
	IWytRuleGroupDao wytRuleGroupDao;
	@Resource
	IWytGroupsDao wytGroupsDao;

	@Override
	public IBaseDao<WytGroupNumber, Integer> getBaseDao() {
		return wytGroupNumberDao;
	}

	/**
	 * 根据规则生成群号
	 * ruleGroupID 规则组的id
	 * generateCount  生成的群号的数量
	 */
	@Override
	public int generateGroupNumber(Integer ruleGroupID, Integer generateCount) {
		// Every new number is linked to this loaded group, so it is fetched before any insert.
		WytRuleGroup ruleGroup = wytRuleGroupDao.selectPk(ruleGroupID);
		//取出规则组的所有规则
		List<WytRule> ruleList = ruleGroup.getRuleList();
		
		//存储得到的随机的群号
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
			WytGroupNumber imNumber = new WytGroupNumber(number, ruleGroup);
			wytGroupNumberDao.insert(imNumber);
			
			/*每插入10条刷新一次字段,防止大数据量插入时,内存溢出*/
			if(i%10==0){
				// With i%10==0 the flushes come after the 1st, 11th, 21st… inserts; for 25 numbers
				// that is three flushes, and the last four inserts wait for a later flush.
				wytGroupNumberDao.flushAll();
			}
		}
		// Callers should treat this return value, not generateCount, as the number actually
		// created.
		return numberList.size();
	}
	
	/**
	 * 根据规则获取指定数量的随机IM
	 * @param ruleList 规则组
	 * @param generateCount 更新的IM号的个数
	 * @param numberList 得到的IM号存放的list
	 * @return
	 */
	private List<String> getIM(List<WytRule> ruleList,Integer generateCount,List<String> numberList){
		//存储规则管理的号码
		List<Integer> excludes = new ArrayList<Integer>();
		// Filled from rules whose isNumberType is true and passed to RandomUtil as the includes
		// argument.
		List<Integer> includes = new ArrayList<Integer>();
		//存储规则管理的范围
		WytRuleRange ruleRange = null;
		//对规则分类
		for(WytRule rule : ruleList){
			// A later range rule replaces an earlier one, so only the last range in the list is
			// used.
			if(rule instanceof WytRuleRange){
				ruleRange = (WytRuleRange)rule;
			}else{
				// Every rule that is not a range must be a WytRuleNumber, or this cast throws
				// ClassCastException.
				WytRuleNumber ruleNumber = (WytRuleNumber)rule;
				if(ruleNumber.isNumberType()){
					includes.add(ruleNumber.getRuleNumber());
				}else{
					excludes.add(ruleNumber.getRuleNumber());
				}
			}
		}
		
		//排除群号和登录用户的名称都不能重复
		List<String> existsLoginNumbers = wytGroupsDao.getExistsLoginNumber();
 		List<String> existsIMNumbers = wytGroupNumberDao.existsIMNumber();
 		// The group number list is appended onto the list returned by the groups DAO, and that
 		// merged list goes to RandomUtil as the taken values.
 		existsLoginNumbers.addAll(existsIMNumbers);
		
		//调用封装的生成IM函数,传入所需的指定参数
		// A group without a range rule draws from the default range that autoGenerate gives
		// Group_RuleRange, 10000 to 9999999.
		RandomUtil.generateNumber(numberList, ruleRange != null ? ruleRange.getStartNumber() : 10000L, ruleRange != null ? ruleRange.getEndNumber() : 9999999L, generateCount, excludes, includes,existsLoginNumbers);
		// The same list object is returned; generateGroupNumber ignores the return and reads
		// numberList directly.
		return numberList;
	}
	
	@Override
	public void listPage(PageResult pageResult) {
		// Unfiltered listing, newest first.
		wytGroupNumberDao.listPage("from WytGroupNumber order by createTime DESC", pageResult);
	}

	@Override
	public void delete(String[] idArr) {
		// An array whose first element is empty, such as the [""] that "".split(",") gives,
		// deletes nothing.
		if(!"".equals(idArr[0])){
			Integer[] idArrIntegers = new Integer[idArr.length];
			for(int i=0;i<idArr.length;i++){
				// A non-numeric id throws NumberFormatException here, before batchDelete runs.
				idArrIntegers[i] = Integer.valueOf(idArr[i]);
			}
			wytGroupNumberDao.batchDelete(idArrIntegers);
		}
	}

	@Override
	public void autoGenerate(Integer count) {
		wytGroupNumberDao.autoGenerate(count);
	}

	/*
	 * 手动更改群号的状态
	 */
	@Override
	public void updateStatus(WytGroupNumber wytGroupNumber) {
		
		// No update call follows; the new status reaches the database only if the loaded entity is
		// managed and flushed with the transaction.
		WytGroupNumber groupNumber = wytGroupNumberDao.findUniqueByProperty("id", wytGroupNumber.getId());
		
		groupNumber.setStatus(wytGroupNumber.getStatus());
	}

	/*
	 * 验证群号是否可以修改
	 */
	@Override
	public boolean valiGroupNumber(String groupNumber, int groupNumberId) {
		
		boolean isVali = false;
		
		// The number is free to use when no row holds it, or when the only holder is the record
		// being edited. For example, editing id 5 returns true if id 5 holds the number and false
		// if id 7 does.
		WytGroupNumber number = wytGroupNumberDao.findUniqueByProperty("number", groupNumber);
		
		if(number==null){
			isVali = true;
		}else if(number.getId()==groupNumberId){
			isVali = true;
		}else{
			isVali = false;
		}
		return isVali;
	}

	/*
	 * 根据查询条件查询群号
	 */
	@Override
	public void listPage(PageResult pageResult, String number, String status) {
		
		//号码作为参数绑定,状态已由Integer.valueOf校验为整数
		List<Object> params = new ArrayList<Object>();
		// Status -1 means any status and an empty number means any number, which gives four query
		// shapes. For example, status "2" with an empty number runs "from WytGroupNumber where
		// status=2 order by createTime DESC".
		if(Integer.valueOf(status)==-1){
			if("".equals(number)){
				wytGroupNumberDao.listPage("from WytGroupNumber order by createTime DESC",pageResult);
			}else{
				params.add(number);
				// Number is matched exactly, as a bound parameter.
				wytGroupNumberDao.listPage("from WytGroupNumber where number=? order by createTime DESC", pageResult, params);
			}
		}
		
		else{
			if("".equals(number)){
				wytGroupNumberDao.listPage("from WytGroupNumber where status="+status+" order by createTime DESC", pageResult);
			}else{
				params.add(number);
				wytGroupNumberDao.listPage("from WytGroupNumber where status="+status+" and number=? order by createTime DESC",pageResult, params);
			}
		}
		
	}

}
