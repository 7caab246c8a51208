/*
 * Reads, creates and edits advert templates through templateDao. Reads run without a transaction,
 * and writes run in a required transaction.
 */
package cn.com.midelia.wyt.model.adver.biz.support;

import cn.com.midelia.wyt.model.adver.biz.IWytSysAdverTemplateBiz;
import cn.com.midelia.wyt.model.adver.dao.IWytSysAdverTemplateDao;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAdverTemplate;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Title: 广告模板服务接口实现类
 */

@Transactional
@Service
public class WytSysAdverTemplateBiz extends BaseBiz<WytSysAdverTemplate, Integer> implements IWytSysAdverTemplateBiz {

	@Resource
	private IWytSysAdverTemplateDao templateDao;
	
	@Override
	public IBaseDao<WytSysAdverTemplate, Integer> getBaseDao() {
		return null;
	}

	/* 
	 * 功能描述：获取所有广告模板
	 */
	@Transactional(readOnly=true,propagation=Propagation.NOT_SUPPORTED)
	@Override
	public List<WytSysAdverTemplate> getTemplates() {
		return templateDao.select();
	}

	/**
	 * 功能描述：广告模板修改
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void tlpModify(WytSysAdverTemplate tlp) {
		// The id must exist, or t is null and the first setter throws. Only name, context, path
		// and remark are copied onto the loaded object, and no explicit save is issued here.
		WytSysAdverTemplate t=templateDao.selectPk(tlp.getId());
		t.setName(tlp.getName());
		t.setContext(tlp.getContext());
		t.setPath(tlp.getPath());
		t.setRemark(tlp.getRemark());
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void addTlp(WytSysAdverTemplate tlp) {
		// The given object is inserted as passed, with no fields copied or checked.
		templateDao.insert(tlp);
	}

	@Override
	@Transactional(readOnly=true,propagation=Propagation.NOT_SUPPORTED)
	public WytSysAdverTemplate getTlpById(Integer id) {
		return templateDao.selectPk(id);
	}
}
