/*
 * Reads and writes system chat faces through the injected DAO. getEnAll and getCnAll each load the
 * full face list and index it by the English or the Chinese short name. The remaining methods
 * delegate to the DAO in a single call.
 */
package cn.com.midelia.wyt.model.chat.biz.support;

import cn.com.midelia.wyt.model.chat.biz.ISysFaceBiz;
import cn.com.midelia.wyt.model.chat.dao.ISysFaceDao;
import cn.com.midelia.wyt.model.po.std.WytSysFace;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class SysFaceBiz implements ISysFaceBiz{
	
	@Resource
	ISysFaceDao sysFaceDao;		

	 /** 以英文缩写为key获取系统表情图片 */	
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public Map<String, WytSysFace> getEnAll() {
		List<WytSysFace> facesList=sysFaceDao.getAll();
		// Hashtable rejects null keys and values, so a face with a null English name makes put
		// throw NullPointerException. When two faces share a name, the later one in list order
		// replaces the earlier one.
		Map<String, WytSysFace> facesMap=new Hashtable<String, WytSysFace>();
		for(int i=0;i<facesList.size();i++){
			WytSysFace face=facesList.get(i);
			facesMap.put(face.getEnName(), face);
		}
		return facesMap;
	}

	 /** 以中文缩写为key获取系统表情图片 */	
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public Map<String, WytSysFace> getCnAll() {
		List<WytSysFace> facesList=sysFaceDao.getAll();
		// The same rules apply here, with the Chinese name as the key.
		Map<String, WytSysFace> facesMap=new Hashtable<String, WytSysFace>();
		for(int i=0;i<facesList.size();i++){
			WytSysFace face=facesList.get(i);
			facesMap.put(face.getCnName(), face);
		}
		return facesMap;
	}

	/** 获取所有系统表情 */
	@Override
	public List<WytSysFace> getAllSysFace() {
		
		// This method and the ones after it carry only the class-level @Transactional settings.
		// They use default propagation and are not read-only, unlike getEnAll and getCnAll.
		return sysFaceDao.getAll();
	}

	/** 以表情组ID寻找表情  */
	@Override
	public List<WytSysFace> getSysFaceById(int faceGroupId) {
		return sysFaceDao.getSysFaceById(faceGroupId);
	}

	 /** 添加一个新的表情  */
	@Override
	public void addSysFace(WytSysFace wytSysFace) {
		sysFaceDao.addSysFace(wytSysFace);
	}

	/** 删除表情  */
	@Override
	public void delSysFace(String enName) {
		sysFaceDao.delSysFace(enName);
	}

	/** 判断缩写名是否重复 */
	@Override
	public int isSysFaceCnName(String cnName) {
		return sysFaceDao.isSysFaceCnName(cnName);
	}

}
