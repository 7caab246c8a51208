/*
 * Pages, saves and loads by id the visitor locus records, passing each call to the DAO inside a
 * transaction.
 */
package cn.com.midelia.csm.model.biz.support;

import cn.com.midelia.csm.model.biz.IVisitorLocusBiz;
import cn.com.midelia.csm.model.dao.IVisitorLocusDao;
import cn.com.midelia.csm.model.po.VisitorLocus;
import cn.com.midelia.util.PageResult;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * @ClassName VisitorLocusBiz
 * @ClassDescription 访问者轨迹相关业务处理
 * 
 */
@Transactional
@Service
public class VisitorLocusBiz implements IVisitorLocusBiz {

	@Resource
	private IVisitorLocusDao visitorLocusDao;


	@Override
	public void listPage(VisitorLocus visitorLocus, PageResult pageResult) {
		// The DAO applies the filter and paging and writes the results into pageResult; nothing is
		// returned.
		visitorLocusDao.listPage(visitorLocus, pageResult);
	}

	@Override
	public void saveOrUpdate(VisitorLocus visitorLocus) {
		this.visitorLocusDao.saveOrUpdate(visitorLocus);
	}

	@Override
	public VisitorLocus getVisitorLocusById(Integer id) {
		return this.visitorLocusDao.selectPk(id);
	}
}
