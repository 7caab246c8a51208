/*
 * Creates, updates, deletes, loads and lists emoticon groups (WytSysFaceGroup) by Integer id
 * through the common DAO.
 */
package cn.com.midelia.wyt.model.chat.dao.support;

import cn.com.midelia.wyt.model.chat.dao.ISysFaceGroupDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysFaceGroup;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 表情类型类<br>
 *
 */
@Repository
public class SysFaceGroupDao extends BaseDao<WytSysFaceGroup, Integer>
		implements ISysFaceGroupDao {

	/** 增加表情类型表 **/ 
	public void addSysFaceGroup(WytSysFaceGroup wytSysFaceGroup) {
		this.getCommonDao().save(wytSysFaceGroup);
	}
	
	/** 删除表情类型表 **/
	public void delSysFaceGroup(int id) {
		// Deletes by id through the common DAO's delete call, without first checking that a row
		// exists.
		this.getCommonDao().delete(WytSysFaceGroup.class ,id);
	}

	/** 查询所有表情类型表 **/
	public List<WytSysFaceGroup> getSysFaceGroup() {
		return this.getCommonDao().find("from WytSysFaceGroup");
	}
	
	/** 修改表情类型表中的数据**/
	public void updateSysFaceGroup(WytSysFaceGroup wytSysFaceGroup) {
		this.getCommonDao().update(wytSysFaceGroup);
	}
	
	/** 根据Id,查询表情类型表中的表情数据**/
	public WytSysFaceGroup getSysFaceGroupById(int groupId){
		return (  WytSysFaceGroup)this.getCommonDao().get(WytSysFaceGroup.class, groupId);
	}
	
	/** 根据表情组名，查询表情组中是否已经存在*/
	@Override
	public int isFaceGroupByName(String name) {
		// Matches the name against the faceGroup property and returns the match count, 0 when the
		// name is free.
		List<WytSysFaceGroup> list = this.getCommonDao().find("from WytSysFaceGroup wsfg where wsfg.faceGroup=?",new Object[]{name});
		return list.size();
	}

	@Override
	protected Class<WytSysFaceGroup> getEntityClass() {
		return WytSysFaceGroup.class;
	}
}
