/*
 * Finds a visitor keyword record by its text, creating and saving one when none exists, so every
 * keyword maps to a stored record.
 */
package cn.com.midelia.csm.model.biz.support;

import cn.com.midelia.csm.model.biz.IVisitorLocusKeywordBiz;
import cn.com.midelia.csm.model.dao.IVisitorLocusKeywordDao;
import cn.com.midelia.csm.model.po.VisitorLocusKeyword;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * @ClassName VisitorLocusKeywordBiz
 * @ClassDescription 访问者关键词相关业务处理
 * 
 */
@Transactional
@Service
public class VisitorLocusKeywordBiz implements IVisitorLocusKeywordBiz {

	@Resource
	IVisitorLocusKeywordDao visitorLocusKeywordDao;

	@Override
	public VisitorLocusKeyword checkKeyword(String keyword) {
		// Only a null lookup leads to an insert, with the keyword and deleted=false. A found
		// record is returned as it is, so repeated keywords share one row.
		VisitorLocusKeyword visitorLocusKeyword = this.visitorLocusKeywordDao.getByKeyword(keyword);
		if(visitorLocusKeyword==null){
			visitorLocusKeyword = new VisitorLocusKeyword();
			visitorLocusKeyword.setKeyword(keyword);
			visitorLocusKeyword.setDeleted(false);
			this.visitorLocusKeywordDao.saveOrUpdate(visitorLocusKeyword);
		}
		return visitorLocusKeyword;
	}
}
