/*
 * Reads visitor remarks by id and saves new or changed remarks through the remark DAO, with a
 * separate transaction setting for each method.
 */
package cn.com.midelia.csm.model.biz.support;

import cn.com.midelia.csm.model.biz.IVisitorLogonRemarkBiz;
import cn.com.midelia.csm.model.dao.IVisitorRemarkDao;
import cn.com.midelia.csm.model.po.VisitorRemark;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class VisitorLogonRemarkBiz implements IVisitorLogonRemarkBiz {

	@Resource
	private IVisitorRemarkDao visitorLogonRemarkDao;
	
	/**
	 * NOT_SUPPORTED suspends any caller's transaction, so this read runs outside one.
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED,readOnly = true)
	@Override
	public VisitorRemark getById(int id) {
		return this.visitorLogonRemarkDao.getById(id);
	}
	
	/**
	 * REQUIRED joins the caller's transaction when there is one and starts a new one otherwise.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void addOrUpdateRemark(VisitorRemark vlr) {
		this.visitorLogonRemarkDao.saveOrUpdate(vlr);
	}
}
