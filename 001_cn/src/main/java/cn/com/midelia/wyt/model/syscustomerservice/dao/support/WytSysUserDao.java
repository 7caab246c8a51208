/*
 * Queries customer service users and the site users that could become one. Each WytUser search
 * drops users already stored as customer service users through an id not in subquery. listPage
 * builds its filter from whichever fields of the example user are filled. getUser probes for an
 * exact name match and then pages with exact or substring matching. Both pass positional
 * parameters and the caller's PageResult to the common DAO for paging.
 */
package cn.com.midelia.wyt.model.syscustomerservice.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceUser;
import cn.com.midelia.wyt.model.syscustomerservice.dao.IwytSysUserDao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class WytSysUserDao extends BaseDao<SysCustomerServiceUser, Integer> implements IwytSysUserDao {
	@Override
	public List<SysCustomerServiceUser> getSysUserByPid(Integer id){
        // Users under one parent come back sorted by pos ascending.
        return getCommonDao().find("from SysCustomerServiceUser scsu where scsu.parentId=? order by scsu.pos asc", id);
    }

	@Override
	public void listPage(WytUser wytUser, PageResult pageResult) {
		String hql = "from WytUser where id not in (select id from SysCustomerServiceUser) and deleted=false ";
		List<Object> params = new ArrayList<Object>();
		// A null example user pages every non-deleted candidate with no further filter.
		if(wytUser!=null){
			// Blank fields are skipped. Non-blank ones become like conditions joined by or inside
			// one bracket: loginName ab with displayName c gives ( loginName like ? or displayName
			// like ?) with params %ab% and %c%.
			hql += " and (";
			boolean add = false;
			int count = 0;
			if(StringUtils.isNotBlank(wytUser.getLoginName())){
				hql += " loginName like ? ";
				params.add("%"+wytUser.getLoginName()+"%");
				add = true;
				count++;
			}
			if(StringUtils.isNotBlank(wytUser.getLoginNumber())){
				if(add){
					hql += " or ";
				}
				hql += " loginNumber like ?";
				params.add("%"+wytUser.getLoginNumber()+"%");
				add = true;
				count++;
			}
			if(StringUtils.isNotBlank(wytUser.getDisplayName())){
				if(add){
					hql += " or ";
				}
				hql += " displayName like ?";
				params.add("%"+wytUser.getDisplayName()+"%");
				add = true;
				count++;
			}else{
				add = false;
			}
			// When no name field is set, 1=1 keeps the opened bracket valid, so the clause reads
			// and (1=1).
			if(count>0){
				hql += ")";
			}else{
				hql += "1=1)";
			}
			if(StringUtils.isNotBlank(wytUser.getMobile())){
				// The mobile filter is joined to the name bracket with and, and its parameter is
				// appended last, so params stay in the same order as the placeholders.
				hql += " and id in (select id.id from WytUserCard wuc where wuc.id.cardType=1 and wuc.mobile like ?)";
				params.add("%"+wytUser.getMobile()+"%");
			}
		}
		getCommonDao().listPage(hql, pageResult, params);
	}

	@Override
	protected Class<SysCustomerServiceUser> getEntityClass() {
		return SysCustomerServiceUser.class;
	}

	@Override
	public Long getSysUserNumByPid(Integer pid) {
		// uniqueResult returns the count as Object, which is cast to Long here.
		return (Long) getCommonDao().uniqueResult("select COUNT(*) from SysCustomerServiceUser where parentid =  ?",pid);
	}

	@Override
	public void getUser(String keyStr, PageResult pageResult) {
		// Probe query: an exact match on loginName or displayName, limited to the first page
		// window. It only decides which query to page with.
		String hql = "from WytUser user where id not in (select id from SysCustomerServiceUser) and (user.loginName=? or user.displayName =?) order by registeredTime asc";
		// Only the size of this list is used below; the users it holds are discarded.
		List<WytUser> u= getCommonDao().get(hql, new Object[]{keyStr,keyStr},0,pageResult.getPageSize());
		List<Object> params = new ArrayList<Object>();
		// If the probe page is empty, the search falls back to substring matching. The probe
		// always starts at the first row, so every page uses the same query.
		if(u.size()>0){
			// 有精确匹配时按精确条件分页，否则模糊查询
			hql = "from WytUser user where id not in (select id from SysCustomerServiceUser) and (user.loginName=? or user.displayName=?) order by registeredTime asc";
			// The same key fills both placeholders, one for loginName and one for displayName.
			params.add(keyStr);
			params.add(keyStr);
			getCommonDao().listPage(hql, pageResult, params);
		}else{
			// Each key is wrapped in % on both sides, so ab matches any loginName or displayName
			// that contains ab.
			hql = "from WytUser user where id not in (select id from SysCustomerServiceUser) and (user.loginName like ? or user.displayName like ?) order by registeredTime asc";
			params.add("%"+keyStr+"%");
			params.add("%"+keyStr+"%");
            getCommonDao().listPage(hql, pageResult, params);
		}
		
	}

}
