/*
 * Looks up account-verification records by their verification string. It hands its DAO to BaseBiz
 * through getBaseDao, so the inherited generic operations act on WytAccountVerify rows keyed by
 * Integer.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytAccountVerify;
import cn.com.midelia.wyt.model.user.biz.IWytAccountVerifyBiz;
import cn.com.midelia.wyt.model.user.dao.IWytAccountVerifyDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytAccountVerifyBiz extends BaseBiz<WytAccountVerify, Integer> implements IWytAccountVerifyBiz {
	@Resource
	IWytAccountVerifyDao wytAccountVerifyDao;

	@Override
	public WytAccountVerify getByVerifyStr(String verifyStr) {
		return wytAccountVerifyDao.getByVerifyStr(verifyStr);
	}

	@Override
	public IBaseDao<WytAccountVerify, Integer> getBaseDao() {
		return wytAccountVerifyDao;
	}


}
