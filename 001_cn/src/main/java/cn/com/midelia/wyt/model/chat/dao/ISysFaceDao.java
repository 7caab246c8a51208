/*
 * Declares listing, lookup by face group, insertion and removal of system faces keyed by String,
 * plus a name check that returns an int.
 */
package cn.com.midelia.wyt.model.chat.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysFace;

import java.util.List;

/**
 * 系统表情Dao接口
 */
public interface ISysFaceDao extends IBaseDao<WytSysFace, String> {

	public List<WytSysFace> getAll();

	public List<WytSysFace> getSysFaceById(int faceGroupId);

	public void addSysFace(WytSysFace wytSysFace);

	public void delSysFace(String enName);

	public int isSysFaceCnName(String cnName);
}
