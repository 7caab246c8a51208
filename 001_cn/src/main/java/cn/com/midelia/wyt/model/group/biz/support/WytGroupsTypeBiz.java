/*
 * Service logic for group types, which form a two-level tree in which a child points at its parent
 * by id. The listing methods attach the parent object to each child and return only the children,
 * grouped in the order of the parent list. Deleting a parent removes its children first.
 * loadDataToCache treats non-system types with parent id 0 as top-level, nests each one's children
 * inside it, and stores the JSON in DataInfoManager under the version recorded for this data set.
 */
package cn.com.midelia.wyt.model.group.biz.support;

import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.config.dao.IWytDataVersionDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsTypeBiz;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsTypeDao;
import cn.com.midelia.wyt.model.po.std.WytDataVersion;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 群类型
 * 
 */
@Transactional
@Service
public class WytGroupsTypeBiz extends BaseBiz<WytGroupsType, Integer> implements
		IWytGroupsTypeBiz {

	@Resource
	private IWytGroupsTypeDao wytGroupsTypeDao;
	
	@Resource
	IWytDataVersionDao wytDataVersionDao;

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void listPage(WytGroupsType t, PageResult pageResult) {
		// The DAO fills pageResult with one page of types. The loop keeps only the types whose
		// parent is in the parent list, sets their parentType, and orders them by that list.
		// Example: parents [1, 2] and a page [x(parent 2), y(parent 1), z(parent 5)] give [y, x];
		// z is dropped, so a page can shrink.
		wytGroupsTypeDao.listPage(t, pageResult);
		List<WytGroupsType> list = pageResult.getList();
		List<WytGroupsType> parentList = wytGroupsTypeDao.getParentGroupsType();
		List<WytGroupsType> childList = new ArrayList<WytGroupsType>();
		
		for (WytGroupsType parentType : parentList) {
			for (WytGroupsType childType : list) {
				if (childType.getParentId().intValue() == parentType.getId().intValue()) { 
					childType.setParentType(parentType);
					childList.add(childType);
				}
			}
		}
		// Clearing the DAO's list leaves childList untouched, because childList is a separate
		// ArrayList and it replaces the old list in pageResult.
		list.clear();
		pageResult.setList(childList);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupsType> getAllType() {
		return wytGroupsTypeDao.getAllType();
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public Boolean isTypeNameExists(WytGroupsType wytGroupsType) {
		return wytGroupsTypeDao.isTypeNameExists(wytGroupsType);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void addGroupsType(WytGroupsType wytGroupsType) {
		wytGroupsTypeDao.insert(wytGroupsType);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteGroupsType(String[] ids) {
		for (String id : ids) {
			wytGroupsTypeDao.delete(Integer.valueOf(id));
		}		
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void modifyGroupsType(WytGroupsType wytGroupsType) {
		wytGroupsTypeDao.update(wytGroupsType);
	}

	@Override
	public List<WytGroupsType> getParentGroupsType() {		
		return wytGroupsTypeDao.getParentGroupsType();
	}

	@Override
	public Boolean valiTypeName(WytGroupsType wytGroupsType) {
		// The check passes when no type has the name, or when the type found has the same id as
		// the one being edited; a type with a null id fails whenever the name exists.
		WytGroupsType type = wytGroupsTypeDao.getGroupsTypeByName(wytGroupsType.getTypeName());
		if(type == null){
			return true;
		}else if(wytGroupsType.getId() != null && type.getId().intValue() == wytGroupsType.getId().intValue()){
			return true;
		}
		return false;
	}

	@Override
	public WytGroupsType getGroupTypeByName(String typeName) {
		return wytGroupsTypeDao.getGroupsTypeByName(typeName);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteParentGroupsType(String[] parentIds) {
		// For each parent id, the children returned by getGroupTypeByPId are deleted before the
		// parent, all in one REQUIRED transaction. A non-numeric id aborts with
		// NumberFormatException and rolls back the earlier deletes.
		for (String parentId : parentIds) {	
			Integer pId = Integer.valueOf(parentId);
			//删除所有子类别
			List<WytGroupsType> list = getGroupTypeByPId(pId);
			for (WytGroupsType groupsType : list) {
				wytGroupsTypeDao.delete(groupsType.getId());
			}
			//删除本身
			wytGroupsTypeDao.delete(pId);
		}		
	}

	@Override
	public List<WytGroupsType> getGroupTypeByPId(Integer parentId) {
		return wytGroupsTypeDao.getGroupTypeByPId(parentId);
	}

	@Override
	public IBaseDao<WytGroupsType, Integer> getBaseDao() {
		return wytGroupsTypeDao;
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupsType> getAllTypeNotExistsSys() {
		return wytGroupsTypeDao.getAllTypeNotExistsSys();
	}
	
	@Override
	@Transactional(readOnly = true)
	public void loadDataToCache() {
		String k = WytGroupsType.class.getSimpleName();
		
		WytDataVersion dataVersion = wytDataVersionDao.getDataVersion(k);
		int v = dataVersion.getVersion();
		
		DataInfo dataInfo = new DataInfo();
		dataInfo.setId(k);
		dataInfo.setVersion(v);
		
		List<WytGroupsType> groupTypes = this.getAllType();
		JSONArray gtArray = new JSONArray();
		// Children are found by scanning the same full list, so building the JSON costs one pass
		// over that list per top-level type.
		for(int i = 0 ; i < groupTypes.size(); i++){
			WytGroupsType groupType = groupTypes.get(i);
			if(!groupType.isSysFlag() && groupType.getParentId().intValue() == 0){
				JSONObject ptObject = new JSONObject();
				ptObject.put("id", groupType.getId());
				ptObject.put("name", groupType.getTypeName());
				
				// Children are matched by parent id alone, so a system-flagged child still appears
				// under a listed parent.
				List<WytGroupsType> childGTS= fetchChild(groupTypes,groupType.getId());
				JSONArray ctArray = new JSONArray();
				for (WytGroupsType wytGroupsType : childGTS) {
					JSONObject o2 = new JSONObject();
					o2.put("id", wytGroupsType.getId());
					o2.put("name", wytGroupsType.getTypeName());
					ctArray.add(o2);
				}
				ptObject.put("child", ctArray);
				gtArray.add(ptObject);
			}
		}
		// Example result: [{"id":1,"name":"A","child":[{"id":4,"name":"B"}]}], where non-system
		// top-level types without children carry an empty child array.
		dataInfo.setData(gtArray.toString());
		
		DataInfoManager.getInstance().init(dataInfo);
	}

	private List<WytGroupsType> fetchChild(List<WytGroupsType> groupTypes, Integer id) {
		List<WytGroupsType> childGts = new ArrayList<WytGroupsType>();
		for(int i = 0 ; i < groupTypes.size(); i++){
			// Integer.equals compares values, so matches hold even for ids outside the
			// small-integer cache, where == on boxed values could differ.
			if(groupTypes.get(i).getParentId().equals(id)){
				childGts.add(groupTypes.get(i));
			}
		}
		return childGts;
	}

	@Override
	 @Transactional(readOnly = true)
	public List<WytGroupsType> findAllGroupsType() {
		// Uses the same parent matching as listPage, but over all types instead of one page. A
		// type whose parent id matches no listed parent is left out, and each kept child's
		// parentType is set on the object the DAO returned.
		List<WytGroupsType> list = wytGroupsTypeDao.getAllType();
		List<WytGroupsType> parentList = wytGroupsTypeDao.getParentGroupsType();
		List<WytGroupsType> childList = new ArrayList<WytGroupsType>();
		
		for (WytGroupsType parentType : parentList) {
			for (WytGroupsType childType : list) {
				if (childType.getParentId().intValue() == parentType.getId().intValue()) { 
					childType.setParentType(parentType);
					childList.add(childType);
				}
			}
		}
		return childList;
	}

	@Override
	public void removeUnUsedType() {
		wytGroupsTypeDao.removeUnUsedType();
	}
}
