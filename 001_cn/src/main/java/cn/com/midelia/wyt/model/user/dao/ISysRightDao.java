package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.sys.SysRight;

import java.util.List;

/**
 * 【模型】-【权限】-【Dao】
 */
public interface ISysRightDao extends IBaseDao<SysRight, Integer> {

	/**
	 * 获取一组权限项
	 * @return List<SysRight>
	 */
	public List<SysRight> getRightItems( Integer uid, Integer right );
}
