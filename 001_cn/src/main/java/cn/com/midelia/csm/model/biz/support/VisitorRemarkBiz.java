/*
 * Spring service that looks up a visitor remark by id by delegating to the injected
 * IVisitorRemarkDao. Class-level @Transactional runs each public method in a transaction.
 */
package cn.com.midelia.csm.model.biz.support;

import cn.com.midelia.csm.model.biz.IVisitorRemarkBiz;
import cn.com.midelia.csm.model.dao.IVisitorRemarkDao;
import cn.com.midelia.csm.model.po.VisitorRemark;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class VisitorRemarkBiz implements IVisitorRemarkBiz {
	
	@Resource
	IVisitorRemarkDao visitorRemarkDao;
	
	/**
	 * 根据id获取访客备注信息
	 */
	@Override
	public VisitorRemark getById(int id) {
		return visitorRemarkDao.getById(id);
	}

}
