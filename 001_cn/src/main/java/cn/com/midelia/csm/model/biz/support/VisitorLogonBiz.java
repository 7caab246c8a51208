/*
 * Saves visitor logon records and loads them by id, delegating each call to the logon DAO inside a
 * transaction.
 */
package cn.com.midelia.csm.model.biz.support;

import cn.com.midelia.csm.model.biz.IVisitorLogonBiz;
import cn.com.midelia.csm.model.dao.IVisitorLogonDao;
import cn.com.midelia.csm.model.po.VisitorLogon;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * @ClassName VisitorLogonBiz
 * @ClassDescription 访问者访问相关业务处理
 * 
 */
@Transactional
@Service
public class VisitorLogonBiz implements IVisitorLogonBiz {

	@Resource
	IVisitorLogonDao visitorLogonDao;

	@Override
	public void saveOrUpdate(VisitorLogon visitorLogon) {
		// The DAO's saveOrUpdate chooses between insert and update for the given record.
		this.visitorLogonDao.saveOrUpdate(visitorLogon);
	}

	@Override
	public VisitorLogon getVisitorLogon(Integer id) {
		return this.visitorLogonDao.selectPk(id);
	}
}
