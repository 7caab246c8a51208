package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserList;

/**
 * WYT 用户自定义列表Dao接口
 */
public interface IWytUserListDao extends IBaseDao< WytUserList, Integer > {

	/**
	 * 获取用户的自定义列表信息
	 * @param pageInfo 分页查询信息
	 */
	public void listPageCustomUser( PageResult pageInfo );
	
	/**
	 * 自定义List中查看某用户是否存在
	 * @param value 查询条件
	 * @param pageInfo 分页查询信息
	 */
	public void notAddUser( String value, PageResult pageInfo );
	
	/**
	 * 获取用户的自定义列表信息以分页对象的方式返回
	 * @param pageNo 当前页面号
	 * @param pageSize 当前页面的容量
	 * @return 查看分页实体
	 */
	public Pagination getCustomUserListReturnPage( int pageNo, int pageSize );
}
