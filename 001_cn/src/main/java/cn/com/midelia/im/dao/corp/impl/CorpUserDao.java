/*
 * Spring repository for corporate user records that builds its HQL through the Finder helper with
 * named parameters. One query finds the users of a corporation, given by corpCode, whose real name
 * or branch name contains a text, and it returns their distinct branches. Another lists a
 * corporation's users that are not marked deleted, optionally filtered by a keyword over several
 * name fields and optionally paged. A third reports the highest position value in one branch.
 */
package cn.com.midelia.im.dao.corp.impl;

import cn.com.midelia.commons.dao.hibernate.BaseDao;
import cn.com.midelia.commons.dao.util.Finder;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.dao.corp.ICorpUserDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserId;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class CorpUserDao extends BaseDao<WytCorpUser, WytCorpUserId> implements ICorpUserDao {

	protected Class<WytCorpUser> getEntityClass() {
		return WytCorpUser.class;
	}

	@Override
	public Set<WytCorpBranchs> findBranchsCodeByLoginName(String corpCode, String searchText) {
		Finder finder = Finder
				.create(" from WytCorpUser where( trueName like :searchText or wytCorpBranchs.branchName like :searchText) and wytCorpInfo.corpCode =:corpCode");
		// Wrapping the text in % wildcards lets it match anywhere, and the same parameter serves
		// both name conditions.
		finder.setParam("searchText", "%" + searchText + "%");
		finder.setParam("corpCode", corpCode);
		List<WytCorpUser> corpUsers = find(finder);
		// A HashSet collapses branches shared by several matching users, using the branch class's
		// equals and hashCode.
		Set<WytCorpBranchs> corpBranchs = new HashSet<>();
		for (WytCorpUser wytCorpUser : corpUsers) {
			corpBranchs.add(wytCorpUser.getWytCorpBranchs());
		}
		return corpBranchs;
	}

	@Override
	public Pagination loadCorpUsers(Integer pageNo, Integer pageSize, Integer corpId, String keywords,
			boolean isPagination) {
		Finder finder = Finder
				.create(" from WytCorpUser where 1 = 1 and wytUser.deleted = false and wytCorpInfo.id =:corpId ");
		finder.setParam("corpId", corpId);
		// Null or blank keywords add no filter, so every non-deleted user of the corporation is
		// listed.
		if (StringUtils.isNotBlank(keywords)) {
			finder
					.append(" and (trueName like :keywords or loginName like :keywords or displayName like :keywords or wytCorpBranchs.branchName like :keywords)");
			finder.setParam("keywords", "%" + keywords + "%");
		}
		// Without paging, every matching row is wrapped in a Pagination constructed with three
		// zero arguments, and pageNo and pageSize are ignored.
		if (isPagination) {
			return super.find(finder, pageNo, pageSize);
		}
		Pagination page = new Pagination(0, 0, 0);
		page.setList(find(finder));
		return page;
	}

	@Override
	public Long getMaxPosByBranchId(Integer branchId) {
		Object obj = findUnique("select max(position) from WytCorpUser where wytCorpBranchs.id=?", new Object[]{branchId});
		// A branch with no users makes max() yield null, which is reported as -1; otherwise, for
		// example, positions 0, 3 and 7 give 7.
		if (obj == null) {
			return -1L;
		}
		return (Long) obj;
	}

}
