/*
 * HQL lookups for SysRole entities: a rank-filtered list, a paged list, and single-role lookups by
 * name or by rank, all run through the common DAO from BaseDao.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.sys.SysRole;
import cn.com.midelia.wyt.model.user.dao.ISysRoleDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class SysRoleDao extends BaseDao<SysRole, Integer> implements ISysRoleDao {

	@Override
	public List<SysRole> getAll(int roleRank, int currentUserId) {
		// User id 1 gets every role. Any other user gets only roles whose rank is strictly greater
		// than roleRank; for example, roleRank 2 returns ranks 3 and up.
		if(currentUserId!=1){
			return this.getCommonDao().get("from SysRole Where rank >" + roleRank);
		}
		return this.getCommonDao().get("from SysRole");
	}

	@Override
	public void listPage(SysRole role, PageResult pageResult) {
		this.getCommonDao().listPage("from SysRole", pageResult);
	}

	@Override
	public SysRole getSysRoleByName(String name) {
		// uniqueResult expects at most one role per name, and the rank lookup below makes the same
		// assumption about rank.
		return (SysRole) this.getCommonDao().uniqueResult("from SysRole where Name=?", name);
	}

	@Override
	public SysRole getSysRoleByRank(int rank) {
		return (SysRole) this.getCommonDao().uniqueResult("from SysRole where Rank=?", rank);
	}

	@Override
	protected Class<SysRole> getEntityClass() {
		return SysRole.class;
	}

}
