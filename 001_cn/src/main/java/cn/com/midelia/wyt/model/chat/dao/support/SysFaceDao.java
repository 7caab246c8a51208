/*
 * Stores and queries system emoticons (WytSysFace) through the common DAO: listing all of them or
 * those of one group, saving new ones, deleting by enName and counting rows with a given cnName.
 */
package cn.com.midelia.wyt.model.chat.dao.support;

import cn.com.midelia.wyt.model.chat.dao.ISysFaceDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysFace;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 表情dao类<br>
 *
 */
@Repository
public class SysFaceDao extends BaseDao<WytSysFace, String> implements
		ISysFaceDao {
	@Override
	public List<WytSysFace> getAll() {
		return getCommonDao().find("from WytSysFace");
	}

	/** 根据组Id查询表情 */
	@SuppressWarnings("unchecked")
	public List<WytSysFace> getSysFaceById(int faceGroupId) {
		return getCommonDao().find("from WytSysFace wsf where wsf.faceGroup.id=?",new Object[]{faceGroupId});
	}
	
	/** 增加系统表情**/
	@Override
	public void addSysFace(WytSysFace wytSysFace) {
		this.getCommonDao().save(wytSysFace);
	}
	
	/**根据enName删除表情**/
	@Override
	public void delSysFace(String enName) {
		// A single bulk delete removes every row with that enName without loading the entities.
		this.getCommonDao().executeUpdate("delete from WytSysFace wsf where wsf.enName=?", enName);
	}

	/**根据表情中文名，查询表情组中是否已经存在**/
	@Override
	public int isSysFaceCnName(String cnName) {
		List<WytSysFace> list = this.getCommonDao().find("from WytSysFace wsf where wsf.cnName=?",new Object[]{cnName}); 
		// Returns the number of matching rows rather than a flag; 0 means the name is unused.
		return list.size();
	}
	
	@Override
	protected Class<WytSysFace> getEntityClass() {
		return WytSysFace.class;
	}
}
