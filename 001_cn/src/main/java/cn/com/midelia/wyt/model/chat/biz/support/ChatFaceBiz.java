/*
 * Reads and stores user-defined chat faces through the injected face DAO, looking each one up by
 * its string primary key. getChatFace upper-cases the key before the lookup. isFaceExists passes
 * its key to the DAO unchanged, and save inserts the given entity in a REQUIRED transaction.
 */
package cn.com.midelia.wyt.model.chat.biz.support;

import cn.com.midelia.wyt.model.chat.biz.IChatFaceBiz;
import cn.com.midelia.wyt.model.chat.dao.IChatFaceDao;
import cn.com.midelia.wyt.model.po.std.WytChatFace;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户表情业务类
 */
@Transactional
@Service
public class ChatFaceBiz implements IChatFaceBiz{
	
	@Resource
	IChatFaceDao chatFaceDao;
	
    /**
     * 根据key获取用户自定义表情
     * @param key 
     */        
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public WytChatFace getChatFace(String key) {
		// A null or blank key returns null without calling the DAO. Any other key is upper-cased
		// first, so "ab12" is looked up as "AB12".
		if(StringUtils.isNotBlank(key)){
			return chatFaceDao.selectPk(key.toUpperCase());
		}else{
			return null;
		}
	}

	/**
     * 用户表情是否存在
     * @param md5key 
     */ 
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public Boolean isFaceExists(String md5key) {
		// Returns true exactly when selectPk finds a row; the key is used with its case as given.
		if(chatFaceDao.selectPk(md5key)==null){
			return false;
		}else{
			return true;
		}
	}
	
    /**
     * 用户表情添加
     * @param chatFace 
     */ 
	@Override	
	@Transactional(propagation=Propagation.REQUIRED)
	public void save(WytChatFace chatFace) {
		chatFaceDao.insert(chatFace);
	}
}
