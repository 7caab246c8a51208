/*
 * Hibernate DAO for the custom user list, which pages its entries and pages the users that are not
 * yet on it.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserList;
import cn.com.midelia.wyt.model.user.dao.IWytUserListDao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class WytUserListDao extends BaseDao<WytUserList, Integer> implements IWytUserListDao {

	@Override
	protected Class<WytUserList> getEntityClass() {
		return WytUserList.class;
	}

	@Override
	public void listPageCustomUser(PageResult pageResult) {
		String hql = "from WytUserList" ;
		// Pages every list entry, with no filter, into pageResult.
		getCommonDao().listPage(hql, pageResult) ;
	
	}
	@Override
	public void notAddUser(String keyWord, PageResult pageResult) {
		// Leaves out deleted users and users whose loginName already appears in WytUserList.
		String hql = "from WytUser user where 1=1 and deleted=false and loginName not in (select loginName from WytUserList) " ;// 查询不在自定义用户列表中的用户
		List<Object> params = new ArrayList<Object>();
		// A blank keyword adds no filter. Otherwise it is wrapped in wildcards, for example "li"
		// becomes "%li%", and bound twice, once for loginName and once for displayName.
		if(!StringUtils.isBlank(keyWord)){
			hql += "and (user.loginName like ? or user.displayName like ?) " ;
			params.add("%" + keyWord + "%");
			params.add("%" + keyWord + "%");

		}
		getCommonDao().listPage(hql, pageResult, params) ;
		
	}
	@Override
	public Pagination getCustomUserListReturnPage(int pageNo,int pageSize) {
		Finder finder = Finder.create("from WytUserList");
		// Paging is done by the inherited find, which returns a Pagination for the given page
		// number and size.
		return find(finder, pageNo, pageSize);
	
	}

}
