/*
 * Declares server-record operations: loading all servers, checking whether a code or name is
 * already held by another record, and deleting by code.
 */
package cn.com.midelia.wyt.model.server.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytServer;

import java.util.List;

public interface IWytServerBiz extends IBaseBiz<WytServer, Integer> {

	public List<WytServer> loadAll();

	/**
	 * 判断指定的服务器编号是否已经存在
	 * 
	 * @param sid
	 *            服务器编号不为空：判断是否与该SID外的剩余记录的服务器编号重复；服务器编号为空：则判断是否已经存在服务器编号
	 * @param code
	 *            检测的服务器编号
	 * @return true：已经存在|false:不存在
	 */
	public boolean isSCodeExists(Integer sid, String code);

	/**
	 * Same rule as isSCodeExists, applied to the server name.
	 */
	public boolean isSNameExists(Integer sid, String name);

	public void deleteByCode(String code);

}
