/*
 * Finds a visitor search-engine record by name, creating and saving one when none exists, so
 * callers always get a stored record for that name.
 */
package cn.com.midelia.csm.model.biz.support;

import cn.com.midelia.csm.model.biz.IVisitorLocuSearchEngineBiz;
import cn.com.midelia.csm.model.dao.IVisitorLocusSearchEngineDao;
import cn.com.midelia.csm.model.po.VisitorLocusSearchEngine;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * @ClassName VisitorLocuSearchEngineBiz
 * @ClassDescription 访问者搜索引擎相关业务处理
 * 
 */
@Transactional
@Service
public class VisitorLocuSearchEngineBiz implements IVisitorLocuSearchEngineBiz {

	@Resource
	IVisitorLocusSearchEngineDao visitorLocusSearchEngineDao;
	
	@Override
	public VisitorLocusSearchEngine checkVisitorLocuSearchEngine(String searchEngine) {
		// Looks up first; only on null is a new record built with the name and deleted=false and
		// then saved. A repeat call with the same name returns the stored record, so no duplicate
		// is made.
		VisitorLocusSearchEngine visitorLocusSearchEngine = this.visitorLocusSearchEngineDao.getBySearchEngine(searchEngine);
		if(visitorLocusSearchEngine==null){
			visitorLocusSearchEngine = new VisitorLocusSearchEngine();
			visitorLocusSearchEngine.setSearchEngine(searchEngine);
			visitorLocusSearchEngine.setDeleted(false);
			this.visitorLocusSearchEngineDao.saveOrUpdate(visitorLocusSearchEngine);
		}
		return visitorLocusSearchEngine;
	}
	
}
