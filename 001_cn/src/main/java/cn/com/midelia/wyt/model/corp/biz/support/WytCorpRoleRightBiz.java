/*
 * Manages the links between a corp's roles and its rights, and answers whether a user holds a
 * right in a corp. saveCorpRoleRight replaces a role's whole right set: it deletes every link
 * first and then inserts one per id, in one transaction. hasAuth loads the user's role links and
 * grants everything if any of them is role 1. Otherwise it builds an HQL query over role-right
 * links for that corp and those roles, narrowed to one right when a command key is given.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpRoleRightBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRightDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRoleRightDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserRoleDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;
import cn.com.midelia.wyt.model.po.std.WytCorpRoleRight;
import cn.com.midelia.wyt.model.po.std.WytCorpRoleRightId;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytCorpRoleRightBiz extends BaseBiz<WytCorpRoleRight, WytCorpRoleRightId> implements IWytCorpRoleRightBiz {
	@Resource
	IWytCorpRoleRightDao wytCorpRoleRightDao;
	@Resource
	IWytCorpUserRoleDao wytCorpUserRoleDao;
	@Resource
	IWytCorpRightDao wytCorpRightDao;

	@Override
	public IBaseDao<WytCorpRoleRight, WytCorpRoleRightId> getBaseDao() {

		return wytCorpRoleRightDao;
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteByRoleID(Integer roleID) {
		wytCorpRoleRightDao.deleteByRoleID(roleID);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveCorpRoleRight(Integer corpID, Integer roleID, String[] rights) {
		// Deleting first makes the save a full replacement; a parse failure below throws a runtime
		// exception, which rolls back this delete as well.
		this.deleteByRoleID(roleID);
		// An empty first element stands for no rights selected, so the role ends up with none.
		// rights must have at least one element.
		if (!"".equals(rights[0])) {
			for (String rightIDString : rights) {
				Integer rightID = Integer.valueOf(rightIDString);
				WytCorpRoleRight corpRoleRight = new WytCorpRoleRight(corpID, roleID, rightID);
				wytCorpRoleRightDao.insert(corpRoleRight);
			}
		}

	}
	
	/**
	 * 判断用户在企业中是否拥有指定权限
	 * 
	 * @param userId
	 * @param corpId
	 * @param cmd
	 * @return
	 */
	@Override
	public boolean hasAuth(Integer userId, Integer corpId, String cmd) {

		// 获取用户角色
		List<WytCorpUserRole> userRoles = wytCorpUserRoleDao.findByProperty("wytUser.id",userId);
		// 判断用户角色是否管理员
		for (WytCorpUserRole wytCorpUserRole : userRoles) {
			// 如果该用户拥有管理员角色，则表示该用户拥有所有的权限
			if (wytCorpUserRole.getWytUser().getId().intValue() == userId.intValue() && wytCorpUserRole.getWytCorpRole().getId().intValue() == 1) {
				return true;
			}
		}
		// 判断角色是否具备此权限
		if (userRoles.size() > 0) {
			// The role ids are joined into the IN list as text, for example roles 3 and 7 give "in
			// (3,7)"; they come from Integer ids, so only digits enter the query.
			Finder finder = Finder.create("from WytCorpRoleRight crr where crr.corpInfo.id=:corpId and crr.corpRole.id in (");
			for (int i = 0; i < userRoles.size(); i++) {
				WytCorpUserRole corpUserRole = userRoles.get(i);
				if (i != 0) {
					finder.append(",");
				}
				finder.append(corpUserRole.getWytCorpRole().getId() + "");
			}
			finder.append(")");
			finder.setParam("corpId", corpId);
			// With a blank cmd, any right held by the user's roles in this corp is enough to
			// return true.
			if (StringUtils.isNotBlank(cmd)) {
				WytCorpRight corpRight = wytCorpRightDao.findUniqueByProperty("commandKey", cmd);
				// An unknown command key means no right can match, so access is refused without
				// running the query.
				if (corpRight == null) {
					return false;
				}
				finder.append(" and crr.corpRight.id=:rightId");
				finder.setParam("rightId", corpRight.getId());
			}
			return wytCorpRoleRightDao.find(finder).size() > 0;
		}
		// A user with no roles holds no rights.
		return false;
	}

	@Override
	public boolean hasAuth(Integer userId, Integer corpId) {
		// Null cmd means "has any right in this corp".
		return hasAuth(userId, corpId, null);
	}

}
