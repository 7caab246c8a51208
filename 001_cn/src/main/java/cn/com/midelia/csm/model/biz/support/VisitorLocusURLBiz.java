/*
 * Finds a visitor URL record by URL and page title together, creating and saving one when no
 * record matches both.
 */
package cn.com.midelia.csm.model.biz.support;

import cn.com.midelia.csm.model.biz.IVisitorLocusURLBiz;
import cn.com.midelia.csm.model.dao.IVisitorLocusURLDao;
import cn.com.midelia.csm.model.po.VisitorLocusURL;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * @ClassName VisitorLocusURLBiz
 * @ClassDescription 访问者URL相关业务处理
 * 
 */
@Transactional
@Service
public class VisitorLocusURLBiz implements IVisitorLocusURLBiz {

	@Resource
	IVisitorLocusURLDao visitorLocusURLDao;

	@Override
	public VisitorLocusURL checkUrlAndTitle(String url, String title) {
		// The lookup needs both values to match. The same URL seen with two titles gives two
		// separate records, each saved with deleted=false on first sight.
		VisitorLocusURL visitorLocusURL = this.visitorLocusURLDao.getByUrlAndTitle(url, title);
		if(visitorLocusURL==null){
			visitorLocusURL = new VisitorLocusURL();
			visitorLocusURL.setDeleted(false);
			visitorLocusURL.setPageTitle(title);
			visitorLocusURL.setUrl(url);
			this.visitorLocusURLDao.saveOrUpdate(visitorLocusURL);
		}
		return visitorLocusURL;
	}
}
