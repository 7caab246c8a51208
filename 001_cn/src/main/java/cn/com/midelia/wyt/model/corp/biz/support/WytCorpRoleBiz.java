/*
 * Handles corp roles: lookups by corp, branch, user or name, admin checks, paged lists, create,
 * rename, update and batch delete. It also resolves the rights linked to a set of roles. Most
 * methods hand straight off to the role DAO. getByRoleStr turns the raw right ids from the
 * role-right DAO into right entities one by one, and getRightsByRoleIDStr groups those into a
 * parent and child tree. Read methods run with NOT_SUPPORTED and read-only, and writes join or
 * start a transaction.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpRoleBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRightDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRoleDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRoleRightDao;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytCorpRoleBiz implements IWytCorpRoleBiz {
	@Resource
	private IWytCorpRoleDao wytCorpRoleDao;
	@Resource
	IWytCorpRoleRightDao wytCorpRoleRightDao;
	@Resource
	IWytCorpRightDao wytCorpRightDao;

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpRole> getByCorpId(Integer corpId, Integer branchId) {
		// branchId must not be null, since it is unboxed here. A value above 0 limits the result
		// to that branch, and 0 or a negative value returns every role of the corp through
		// getRole.
		if (branchId > 0) {
			return wytCorpRoleDao.getByCorpId(corpId, branchId);
		} else {
			return getRole(corpId);
		}
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytCorpRole getCorpRole(int roleId) {
		return wytCorpRoleDao.getCorpRole(roleId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public Integer getIdByName(String roleName, Integer corpId) {
		return wytCorpRoleDao.getIdByName(roleName, corpId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpRole> getRole(Integer corpId) {
		return wytCorpRoleDao.getRole(corpId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpRole> getUserRolesByUserId(Integer opId, Integer cuid) {
		return wytCorpRoleDao.getUserRolesByUserId(opId, cuid);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpRole> getUserRolesByUserId(Integer cuid) {
		return wytCorpRoleDao.getUserRolesByUserId(cuid);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean isBranchAdmin(Integer uid, List<WytCorpRole> roles) {
		return wytCorpRoleDao.isBranchAdmin(uid, roles);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean isCorpAdmin(Integer uid, List<WytCorpRole> roles) {
		return wytCorpRoleDao.isCorpAdmin(uid, roles);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean isCorpAdmin(Integer uid) {
		return wytCorpRoleDao.isCorpAdmin(uid);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean isRoleNameExists(WytCorpRole corpRole) {
		return wytCorpRoleDao.isRoleNameExists(corpRole);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void listPageByBranchId(Integer currentUBId, Integer branchId, PageResult pageResult) {
		wytCorpRoleDao.listPageByBranchId(currentUBId, branchId, pageResult);

	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void listPageByUserId(Integer currentUBId, Integer userId, PageResult pageResult) {
		wytCorpRoleDao.listPageByUserId(currentUBId, userId, pageResult);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void batchDel(Integer... roles) {
		wytCorpRoleDao.batchDelete(roles);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void changeRole(Integer id, String roleName) {
		// No update call follows, so the new name reaches the database only if the loaded role is
		// tracked by the persistence session until commit.
		WytCorpRole role = wytCorpRoleDao.selectPk(id);
		role.setRoleName(roleName);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void save(WytCorpRole role) {
		wytCorpRoleDao.insert(role);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void delete(Class<WytCorpRole> clazz, int id) {

	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpRole> get(WytUser user) {
		return wytCorpRoleDao.get(user);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void update(WytCorpRole wytCorpRole) {
		wytCorpRoleDao.update(wytCorpRole);

	}

	/**
	 * 根据CorpRoleID查询对应的权限
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpRight> getByRoleStr(       
			String roleIDStr) {

		// The DAO returns right ids as plain objects; each is turned into an Integer through its
		// string form and loaded with its own query, so n ids cost n more selects.
		List<Object> objectList = wytCorpRoleRightDao.getByRoleStr(roleIDStr);
		List<WytCorpRight> tempList = new ArrayList<WytCorpRight>();
		for (Object object : objectList) {
			Integer corpRightID = Integer.valueOf(object.toString());
			WytCorpRight corpRight = wytCorpRightDao.selectPk(corpRightID);
			tempList.add(corpRight);
		}
		return tempList;
	}

	/**
	 * 根据CorpRoleID查询父子类别的権限
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpRight> getRightsByRoleIDStr(String roleIDStr) {
		// Groups the flat list into roots with parentId 0 and their direct children, the way the
		// level tree is built, but in DAO order with no sorting. Because setCorpRight changes the
		// loaded right entities, the roots returned carry their children.
		List<WytCorpRight> corpRightList = this.getByRoleStr(roleIDStr);
		List<WytCorpRight> tempList = new ArrayList<WytCorpRight>();
		for (WytCorpRight corpRight : corpRightList) {
			if (corpRight.getParentId().intValue() == 0) {
				List<WytCorpRight> childList = new ArrayList<WytCorpRight>();
				for (WytCorpRight childRight : corpRightList) {
					if (corpRight.getId().intValue() == childRight.getParentId().intValue()) {
						childList.add(childRight);
					}
				}
				corpRight.setCorpRight(childList);
				tempList.add(corpRight);
			}
		}
		return tempList;
	}

	@Override
	@Transactional(readOnly = true)
	public Pagination queryListForCorpRoleMng(Integer corpId, Integer branchsId,int pageNo, int pageSize) {

		// The HQL query always filters by corp; the branch filter is added only for a non-zero
		// branch id.
		Finder finder = Finder.create("from WytCorpRole where wytCorpInfo.id=:corpId");
		finder.setParam("corpId", corpId);

		// Here any non-zero branchsId, negative ones included, narrows the list, whereas
		// getByCorpId narrows only when the id is above 0.
		if (branchsId != 0) {
			finder.append(" and branchId=:branchId");
			finder.setParam("branchId", branchsId);
		}
		// Paging is left to the DAO's find with the given page number and size.
		return wytCorpRoleDao.find(finder, pageNo, pageSize);
	}
}
