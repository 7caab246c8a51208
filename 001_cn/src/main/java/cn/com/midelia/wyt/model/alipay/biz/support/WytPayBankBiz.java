/*
 * Spring service that manages the configured pay banks by handing each call to the injected bank
 * DAO, with every public method running in a transaction from the class-level annotation. Most
 * methods pass straight through; the one with its own logic is the name check, which decides
 * whether a bank name may be saved. getBaseDao hands the same DAO to the generic base class.
 */
package cn.com.midelia.wyt.model.alipay.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.alipay.biz.IWytPayBankBiz;
import cn.com.midelia.wyt.model.alipay.dao.IWytPayBankDao;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytPayBank;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 支付方式相关的服务
 */
@Transactional
@Service
public class WytPayBankBiz extends BaseBiz<WytPayBank, Integer> implements IWytPayBankBiz {

	@Resource
	IWytPayBankDao wytPayBankDao;


	@Override
	public void change(WytPayBank wytPayBank) {
		wytPayBankDao.update(wytPayBank);
		
	}

	/**
	 * 获取所有的支付方式
	 * 
	 * @return
	 */
	@Override
	public List<WytPayBank> getAllWytPayBank() {
		
		return wytPayBankDao.getAllWytPayBank();
	}


	@Override
	public void addWytPayBank(WytPayBank wytPayBank) {
		wytPayBankDao.insert(wytPayBank);
	}


	/**
	 * Returns true when no bank has this name, or when the bank holding it is the one being
	 * edited: a name held by id 3 passes for bankId 3 and fails for bankId 5.
	 */
	@Override
	public boolean valiBankName(String bankName,int bankId) {
		boolean isVali = false;
		WytPayBank wytPayBank = wytPayBankDao.getBankName(bankName);
		if(wytPayBank==null){
			isVali = true;
		}else{
			if(wytPayBank.getId()==bankId){
				isVali = true;
			}else{
				isVali = false;
			}
		}
		return isVali;
	}


	
	@Override
	public void listPage(PageResult pageResult) {
		// The empty bank passed here adds no filter, so every bank is listed, and the page comes
		// back inside pageResult.
		wytPayBankDao.listPage(new WytPayBank(),pageResult);
		
	}


	@Override
	public void delPayBank(String[] payBankIds) {
		// A non-numeric id throws NumberFormatException; Spring rolls back on unchecked
		// exceptions, so deletes already made in this loop are undone too.
		for (String id:payBankIds) {
			wytPayBankDao.delete(Integer.valueOf(id));
		}
	}


	@Override
	public IBaseDao<WytPayBank, Integer> getBaseDao() {
		return wytPayBankDao;
	}



}
