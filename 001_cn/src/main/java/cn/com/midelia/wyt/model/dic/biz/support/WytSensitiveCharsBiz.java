/*
 * Manages sensitive-word records through one DAO, which is also handed to BaseBiz, and publishes
 * the enabled words to the shared cache. loadDataToCache reads the version for
 * "WytSensitiveChars", takes the words from getAll and stores them as a JSON array of plain
 * strings. For example, two enabled words "a" and "b" become ["a","b"].
 */
package cn.com.midelia.wyt.model.dic.biz.support;

import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.config.dao.IWytDataVersionDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.dic.biz.IWytSensitiveCharsBiz;
import cn.com.midelia.wyt.model.dic.dao.IWytSensitiveCharsDao;
import cn.com.midelia.wyt.model.po.std.WytDataVersion;
import cn.com.midelia.wyt.model.po.std.WytSensitiveChars;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytSensitiveCharsBiz extends BaseBiz<WytSensitiveChars, Integer> implements
        IWytSensitiveCharsBiz {
	@Resource
	IWytSensitiveCharsDao wytSensitiveCharsDao;
	@Resource
	IWytDataVersionDao wytDataVersionDao;

	@Override
	public IBaseDao<WytSensitiveChars, Integer> getBaseDao() {
		return wytSensitiveCharsDao;
	}

	@Override
	@Transactional(readOnly = true)
	public void listPage(PageResult pageResult) {
		wytSensitiveCharsDao.listPage(pageResult);
		
	}

	@Override
	public void delete(String[] ids) {
		Integer[]idIntegers = new Integer[ids.length];
		// If the first element equals the empty string, the whole delete is skipped. Otherwise
		// every id is parsed and all of them are removed in one batchDelete call.
		if(!"".equals(ids[0])){
			for(int i=0;i<ids.length;i++){
				idIntegers[i] = Integer.valueOf(ids[i]);
			}
			wytSensitiveCharsDao.batchDelete(idIntegers);
		}
		
	}

	@Override
	@Transactional(readOnly = true)
	public boolean doValid(WytSensitiveChars sensitiveChars) {
		// Matches on the word text: the word is valid when it is unused or owned by the same id.
		// The incoming id is unboxed, so it must be non-null whenever a match exists.
		WytSensitiveChars tempChars = wytSensitiveCharsDao.getBySenChar(sensitiveChars.getSenChar());
		if(tempChars==null){
			return true;
		}else {
			if(tempChars.getId() .intValue() == sensitiveChars.getId().intValue()){
				return true;
			}else {
				return false;
			}
		}
	}

	@Override
	@Transactional(readOnly = true)
	public List<String> getAll() {
		// Only records whose enable property is true are returned, as bare strings in DAO order.
		List<WytSensitiveChars>sensitiveChars = wytSensitiveCharsDao.findByProperty("enable", true);
		List<String> chars = new ArrayList<String>();
		for(WytSensitiveChars wytSensitiveChars : sensitiveChars){
			chars.add(wytSensitiveChars.getSenChar());
		}
		return chars;
	}
	
	@Override
	@Transactional(readOnly = true)
	public void loadDataToCache() {
		String className = WytSensitiveChars.class.getSimpleName();
		WytDataVersion dataVersion = wytDataVersionDao.getDataVersion(className);
		int version = dataVersion.getVersion();
		DataInfo dataInfo = new DataInfo();
		dataInfo.setId(className);
		dataInfo.setVersion(version);
		// getAll is called on this directly, so it runs inside this method's transaction rather
		// than through the Spring proxy.
		List<String> chars = this.getAll();
		dataInfo.setData(JSONArray.fromObject(chars).toString());	
		DataInfoManager.getInstance().init(dataInfo);
	}
}
