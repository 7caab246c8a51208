package cn.com.midelia.wyt.model.dao;

import org.hibernate.Query;

/**
 * 参数绑定接口
 * */
public abstract interface ParameterMapper {

	/**
	 * 绑定sql参数
	 * 
	 * @param query
	 *            hibernate查询语句
	 * @param params
	 *            参数列表
	 * */
	public abstract void mapping(Query query, Object[] params);

}
