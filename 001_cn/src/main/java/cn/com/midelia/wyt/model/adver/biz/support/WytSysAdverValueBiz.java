/*
 * Manages advert values (url and val entries linked to an advert) by passing calls to valueDao.
 * The exception is delValue, which turns an id array into a comma-separated string before the DAO
 * deletes by it. Writes use a required transaction, and getValues runs read-only without one.
 */
package cn.com.midelia.wyt.model.adver.biz.support;

import cn.com.midelia.wyt.model.adver.biz.IWytSysAdverValueBiz;
import cn.com.midelia.wyt.model.adver.dao.IWytSysAdverValueDao;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.config.dao.IConfigUrlDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAdverValue;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 广告内容管理
 */
@Transactional
@Service
public class WytSysAdverValueBiz extends BaseBiz<WytSysAdverValue, Integer>
		implements IWytSysAdverValueBiz {

	@Resource
	private IWytSysAdverValueDao valueDao;
	@Resource
	private IConfigUrlDao configUrlDao;

	@Override
	public IBaseDao<WytSysAdverValue, Integer> getBaseDao() {
		return null;
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void add(WytSysAdverValue adverValue) {
		// saveOrUpdate lets the same call both create new values and store changes to existing
		// ones.
		valueDao.saveOrUpdate(adverValue);
	}

	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	@Override
	public List<WytSysAdverValue> getValues(Integer cid) {
		return valueDao.getValues(cid);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void update(WytSysAdverValue value, Integer size) {
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void delValue(Integer[] id) {
		// Builds the id list for delAdvalue. [3, 7, 9] becomes "3,7,9", a single id 3 becomes "3",
		// and an empty array skips the loop, giving "".
		String param = "";
		if (id.length != 1) {
			for (int i = 0; i < id.length; i++) {
				if (id.length == 1) {
					param = id[i] + "";
				}
				if (i < id.length - 1) {
					param += id[i] + ",";
				}
				if (i == id.length - 1) {
					param += id[i];
				}
			}
		} else {
			param += id[0];
		}
		valueDao.delAdvalue(param);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void addClick(WytSysAdverValue value) {
		// The value must exist, or val is null and the next line throws. The count is raised by
		// one on the loaded object without a separate update call. A null clickCount fails on
		// unboxing.
		WytSysAdverValue val = valueDao.selectPk(value.getId());
		val.setClickCount(val.getClickCount() + 1);
	}

	@Override
	public List<WytSysAdverValue> getValuesByConfiguration(String configuration) {
		return valueDao.getValuesByConfiguration(configuration);
	}

	@Override
	public List<WytSysAdverValue> getValueByCID(Integer cid) {
		return valueDao.getValueByCID(cid);
	}

}
