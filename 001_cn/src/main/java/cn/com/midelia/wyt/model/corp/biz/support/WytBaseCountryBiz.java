/*
 * Service for base country records that does not extend BaseBiz. The get method returns whatever
 * IWytBaseCountryDao.get yields for the given user. No method declares its own propagation, so
 * each one runs under the class-level @Transactional default of joining or starting a read-write
 * transaction.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.biz.IWytBaseCountryBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytBaseCountryDao;
import cn.com.midelia.wyt.model.po.std.WytBaseCountry;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytBaseCountryBiz implements IWytBaseCountryBiz {
	@Resource IWytBaseCountryDao wytBaseCountryDao;

	@Override
	public void delete(Class<WytBaseCountry> class1, int parseInt) {
	}

	@Override
	public List<WytBaseCountry> get(WytUser currentUser) {
		return wytBaseCountryDao.get(currentUser);
	}

	@Override
	public Boolean isCountryExists(WytBaseCountry wytBaseCountry) {
		return false;
	}

	@Override
	public void listPage(WytBaseCountry wytBaseCountry, PageResult pageResult) {
	}

	@Override
	public void save(WytBaseCountry wytBaseCountry) {
	}

	@Override
	public void update(WytBaseCountry wytBaseCountry) {
	}
}
