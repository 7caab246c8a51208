package cn.com.midelia.wyt.model.helper;

import cn.com.midelia.wyt.exceptions.BizException;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

/**
 * Checks whether a value is already taken by another user.
 */
public class UserBizHelper
{
	/**
	 * 是否存在的验证。
	 * @param wytUserDao 用户数据访问
	 * @param property 检查的属性名
	 * @param value 检查的属性值
	 * @param id 当前用户的id，新增用户的id为null
	 * @return 检查的属性值是否已存在
	 */
	public static boolean isPropertyExists(IWytUserDao wytUserDao,String property,Object value,Integer id)
	{
		
		// A value may belong to at most one user.
		int c=wytUserDao.countByProperty(property, value);
		if(c>0)
		{
			if(c>1)
			{
				// More than one holder of the value is treated as a data error, not as "exists".
				throw new BizException(10000);
			}
			else
			{
				if(id!=null)
				{
					//当前用户id与已存在的id不同，返回存在
					WytUser u=wytUserDao.findUniqueByProperty(property, value);
					// If the single holder is the user being edited, the value counts as free.
					if(u.getId().equals(id))
					{
						return false;
					}
					else return true;
				}
				else return true;				
			}
		}
		return false;
	}
	/**
	 * 是否存在的验证。
	 * @param wytUserDao 用户数据访问
	 * @param account 检查的用户名
	 * @param id 当前用户的id，新增用户的id为null
	 * @return 是否存在这个用户名
	 */
	public static boolean isAccountPropertyExists(IWytUserDao wytUserDao,String account,Integer id)
	{
		// A null id means a new user, so any match counts as taken.
		WytUser u=wytUserDao.login(account);
		if(u==null)
		{
			return false;
		}
		else
		{
			if(id!=null)
			{
				if(u.getId().equals(id))
				{
					return false;
				}
				else return true;
			}
			else return true;
		}
	}
}
