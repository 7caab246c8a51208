/*
 * Stores each user's client-setting string with a version counter, one row per user id.
 * saveClientSetting creates the row on the first save and raises the version by one on every save.
 * getByUserID hands back an unsaved blank object for users without a row, and getVersion reads
 * only the version.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.wyt.model.po.std.WytUserClientSetting;
import cn.com.midelia.wyt.model.user.biz.IWytUserClientSettingBiz;
import cn.com.midelia.wyt.model.user.dao.IWytUserClientSettingDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytUserClientSettingBiz implements IWytUserClientSettingBiz {

	@Resource
	IWytUserClientSettingDao wytUserClientSettingDao;
	
	@Transactional(readOnly = true)
	@Override
	public int getVersion(Integer userId) {
		// The DAO reads only the stored version number for the user.
		return wytUserClientSettingDao.getVerson(userId);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public WytUserClientSetting saveClientSetting(int userID, String clientSetting) {
		WytUserClientSetting wytUserClientSetting = wytUserClientSettingDao.selectPk(userID);
		if(wytUserClientSetting == null){
			wytUserClientSetting = new WytUserClientSetting();
		}
		wytUserClientSetting.setClientSetting(clientSetting);
		wytUserClientSetting.setUserId(userID);
		// Every save adds one to the version; for example, stored version 4 becomes 5. A newly
		// created object starts from the entity's own default version.
		wytUserClientSetting.setClientSettingVersion(wytUserClientSetting.getClientSettingVersion().intValue()+1);
		// saveOrUpdate covers both the newly created object and the loaded one.
		wytUserClientSettingDao.saveOrUpdate(wytUserClientSetting);
		return wytUserClientSetting;
	}

	@Transactional(readOnly = true)
	@Override
	public WytUserClientSetting getByUserID(int userID) {
		WytUserClientSetting wytUserClientSetting = wytUserClientSettingDao.selectPk(userID);
		if(wytUserClientSetting == null){
			wytUserClientSetting = new WytUserClientSetting();
		}
		// The requested id is set in both cases, so a blank result still carries it; nothing is
		// saved here.
		wytUserClientSetting.setUserId(userID);
		return wytUserClientSetting;
	}

}
