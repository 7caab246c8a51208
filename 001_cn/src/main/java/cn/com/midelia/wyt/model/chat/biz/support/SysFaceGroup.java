/*
 * Manages system face groups; each method hands its argument to the injected group DAO for create,
 * delete, list, update, lookup by id and a name check. Create, delete and update run in REQUIRED
 * transactions. getSysFaceGroup runs read-only and suspends any current transaction.
 */
package cn.com.midelia.wyt.model.chat.biz.support;

import cn.com.midelia.wyt.model.chat.biz.ISysFaceGroupBiz;
import cn.com.midelia.wyt.model.chat.dao.ISysFaceDao;
import cn.com.midelia.wyt.model.chat.dao.ISysFaceGroupDao;
import cn.com.midelia.wyt.model.po.std.WytSysFaceGroup;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class SysFaceGroup implements ISysFaceGroupBiz{
	@Resource
	ISysFaceGroupDao  sysFaceGroupDao;
	ISysFaceDao sysFaceDao;

	/**生成一个新的表情组件*/
	@Transactional(propagation=Propagation.REQUIRED)
	@Override
	public void addSysFaceGroup(WytSysFaceGroup wytSysFaceGroup) {
		sysFaceGroupDao.addSysFaceGroup(wytSysFaceGroup);
		
	}
	
	/**删除表情图片组件*/
	@Transactional(propagation=Propagation.REQUIRED)
	@Override
	public void delSysFaceGroup(int id) {
		sysFaceGroupDao.delSysFaceGroup(id);
	}

	/**获取所有表情图片组件*/
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	@Override
	public List<WytSysFaceGroup> getSysFaceGroup() {
		
		return sysFaceGroupDao.getSysFaceGroup();
	}
    
	/**更新表情组件*/
	@Transactional(propagation=Propagation.REQUIRED)
	@Override
	public void updateSysFaceGroup(WytSysFaceGroup wytSysFaceGroup) {
		sysFaceGroupDao.updateSysFaceGroup(wytSysFaceGroup);
	}

	/**根据表情组ID获得表情组对象*/
	@Override
	public WytSysFaceGroup getSysFaceGroupById(int groupId) {
		// This method and isFaceGroupByName carry only the class-level @Transactional, so they
		// join or open an ordinary read-write transaction.
		return sysFaceGroupDao.getSysFaceGroupById(groupId);
	}

	/** 判断名称是否重复 */
	@Override
	public int isFaceGroupByName(String name) {
		return sysFaceGroupDao.isFaceGroupByName(name);
	}
}
