/*
 * Declares create, list, update, delete and by-id lookup for system face groups with Integer keys,
 * along with a name check that returns an int rather than a boolean.
 */
package cn.com.midelia.wyt.model.chat.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysFaceGroup;

import java.util.List;

/**
 * 系统表情组Dao接口
 */
public interface ISysFaceGroupDao extends IBaseDao<WytSysFaceGroup, Integer> {

	public void addSysFaceGroup(WytSysFaceGroup wytSysFaceGroup);

	public void delSysFaceGroup(int id);

	public List<WytSysFaceGroup> getSysFaceGroup();

	public void updateSysFaceGroup(WytSysFaceGroup wytSysFaceGroup);

	public WytSysFaceGroup getSysFaceGroupById(int groupId);

	public int isFaceGroupByName(String name);
}
