/*
 * Saves visitors and finds them by id or guid, passing each call straight to the visitor DAO
 * inside a transaction.
 */
package cn.com.midelia.csm.model.biz.support;

import cn.com.midelia.csm.model.biz.IVisitorBiz;
import cn.com.midelia.csm.model.dao.IVisitorDao;
import cn.com.midelia.csm.model.po.Visitor;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * @ClassName VisitorBiz
 * @ClassDescription 访问者访问相关业务处理
 * 
 */
@Transactional
@Service
public class VisitorBiz implements IVisitorBiz{
	@Resource
	IVisitorDao visitorDao;

	@Override
	public void saveOrUpdate(Visitor visitor) {
		this.visitorDao.saveOrUpdate(visitor);
	}

	@Override
	public Visitor getVisitorByID(Integer id) {
		return this.visitorDao.selectPk(id);
	}

	@Override
	public Visitor getVisitorByGuid(String guid) {
		// The match is done by the DAO, and its result, including no match, is returned unchanged.
		return this.visitorDao.getVisitorByGuid(guid);
	}
}
