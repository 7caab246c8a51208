/*
 * Maintains a custom user list. It pages through the list, searches by keyword for users not yet
 * in it, adds chosen users, and deletes list rows. Adding copies each chosen user's login name and
 * display name into a new list row, so later changes to the user are not reflected in the row.
 * Every query and write goes through the injected DAOs, and the whole class runs inside Spring
 * transactions.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserList;
import cn.com.midelia.wyt.model.user.biz.IWytUserListBiz;
import cn.com.midelia.wyt.model.user.dao.IWytUserCardDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserListDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <code>WytUserList</code> 数据实体操作接口实现类
 * 
 */
@Transactional
@Service
public class WytUserListBiz extends BaseBiz<WytUserList, Integer> implements IWytUserListBiz {

	@Resource
	private IWytUserListDao wytUserListDao;

	@Resource
	private IWytUserDao wytUserDao;

	@Resource
	private IWytUserCardDao wytUserCardDao;

	@Override
	public IBaseDao<WytUserList, Integer> getBaseDao() {
		return this.wytUserListDao;
	}

	/**
	 * 获取自定义用户组列表
	 */
	@Override
	public void listPageCustomUser(PageResult pageResult) {
		this.wytUserListDao.listPageCustomUser(pageResult);
	}

	/**
	 * 模糊查询不在自定义用户组里的用户
	 */
	@Override
	public void notAddUser(String keyWord, PageResult pageResult) {
		this.wytUserListDao.notAddUser(keyWord, pageResult);
	}

	/**
	 * 添加自定义用户
	 */
	@Override
	public void addCustomUser( String[] ids) {
		for (int i = 0; i < ids.length; i++) {
			// Each id string is parsed with `Integer.valueOf`, so a non-numeric entry throws
			// NumberFormatException. If no user is found, the getters below throw
			// NullPointerException. Either runtime exception leaves the loop part-way, and the
			// class-level transaction rolls back the rows already inserted.
			WytUser user = wytUserDao.selectPk(Integer.valueOf(ids[i]));
			WytUserList userList = new WytUserList();
			userList.setLoginName(user.getLoginName());
			userList.setDisplayName(user.getDisplayName());
			wytUserListDao.insert(userList);
		}
	}

	/**
	 * 删除自定义用户组
	 */
	@Override
	public void delCustomUser(String[] ids) {
		for (int i = 0; i < ids.length; i++) {
			String uid = ids[i];
			// Each string is parsed and passed to the list DAO's delete; a non-numeric entry
			// throws NumberFormatException and stops the remaining deletions.
			wytUserListDao.delete(Integer.valueOf(uid));
		}
	}

}
