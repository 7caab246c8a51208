/*
 * Stores shared project disks and manages their lifecycle on top of BaseDao and its common DAO.
 * Creating a disk runs a fixed sequence: quota and name checks, a system group, the disk row, a
 * default role, user-role links for the creator and the group members, a folder on the server
 * filesystem, and a root directory row. Delete and restore first collect the disk's directory ids
 * and reuse them as one comma-joined list in bulk statements over files and directories. Several
 * counters and lookups reach the disk's group through a subquery on its group id, and the disk row
 * also holds lft/rgt bounds that are read and adjusted here.
 */
package cn.com.midelia.wyt.model.disk.sharing.dao.support;

import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.invoke.error.DiskDirectoryError;
import cn.com.midelia.invoke.error.DiskError;
import cn.com.midelia.util.FileUtil;
import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.model.chat.dao.IWytGroupMessagesDao;
import cn.com.midelia.wyt.model.config.dao.IConfigDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRoleDao;
import cn.com.midelia.wyt.model.corp.dao.IWytLevelAuthorityDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskDirectoryDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskRoleDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskUserRoleDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupValidateMessageDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsUserDao;
import cn.com.midelia.wyt.model.po.enumtype.GroupType;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytSharingDisk;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskRole;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskUserRole;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.io.File;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class WytSharingDiskDao extends BaseDao<WytSharingDisk, Long> implements IWytSharingDiskDao {
	/**
	 * Given to the root directory row created at the end of createSharingDisk; getRootDir finds
	 * that row by parentDir=0, not by this name.
	 */
	public static final String PROJECT_ROOT_DIRECTORY_NAME = "项目资源"; // 资源根目录的名字      
	/**
	 * createSharingDisk looks up a role with this name for the new disk and creates one only when
	 * the lookup finds none.
	 */
	public static final String PROJECT_DEFAULT_ROLE_NAME = "项目成员"; // 默认的项目角色名称    

	@Resource
	IWytCorpRoleDao wytCorpRoleDao; // 基础角色(企业角色)     
	@Resource
	IWytUserDao wytUserDao; // 用户     
	@Resource
	IWytGroupsDao wytGroupsDao; // 群组     
	@Resource
	IWytGroupsUserDao wytGroupsUserDao; // 群组用户表         
	@Resource
	IWytGroupMessagesDao wytGroupMessagesDao; // 群组消息       
	@Resource
	IWytGroupValidateMessageDao wytGroupValidateMessageDao; // 群组验证消息         
	@Resource
	IWytSharingDiskRoleDao wytSharingDiskRoleDao;
	@Resource
	IWytSharingDiskUserRoleDao wytSharingDiskUserRoleDao;
	@Resource
	IWytSharingDiskDirectoryDao wytSharingDiskDirectoryDao;
	@Resource
	IConfigDao configDao;
	@Resource
	IWytLevelAuthorityDao wytLevelAuthorityDao;
	@Resource
	IWytCorpInfoDao wytCorpInfoDao;

	@Override
	public LRValue getLRValue(Long did) {
		// Two columns are selected, so the result is an Object[] with lft at index 0 and rgt at
		// index 1, each cast to Long.
		Object obj = getCommonDao().uniqueResult("select lft,rgt from WytSharingDisk where id=?", new Object[]{did});
		Object[] lv = (Object[]) obj;
		return new LRValue(((Long) lv[0]).longValue(), ((Long) lv[1]).longValue());
	}

	@Override
	public void updateRPlus(Long diskId) {
		// Adds 2 to this disk row's rgt only; no other row is shifted by this statement.
		getCommonDao().executeUpdate("update WytSharingDisk set rgt=rgt+2 where id=?", diskId);
	}

	@Override
	public void updateRMinus(Long diskId, Long n) {
		// The amount n is bound before diskId to match the order of the two placeholders.
		getCommonDao().executeUpdate("update WytSharingDisk set rgt=rgt-? where id=?", n, diskId);
	} 

	@Override
	public String getDirectoryPath(WytSharingDisk disk) {
		if (disk == null) {
			throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
		}
		String path = configDao.getConfig("SharingDiskRootDirectory").getValue();
		// Worked example: creator 488 and disk 12 give <root>/88/488/12, while creator 200 goes
		// under bucket 100 because 200 % 100 is 0.
		Integer createrId = disk.getCreater().getId();
		String dirPath = disk.getId().toString();
		// 路径: <path>/<创建人ID%100(0记为100)>/<创建人ID>/<共享盘ID>
		path = path + File.separatorChar
				+ ((createrId % 100 == 0) ? 100 : createrId % 100) + File.separatorChar
				+ createrId + File.separatorChar + dirPath;
		return path;
	}

	public Boolean isDirectoryExists(Long dirId) {
		// Counts rows in the WytSharingDisk table itself, not directory rows, and compares the
		// Long count with 0.
		return (Long) getCommonDao().uniqueResult("select count(*) from WytSharingDisk where id=?", new Object[]{dirId}) > 0;
	}

	/**
	 * 创建共享盘：企业用户检查等级权限与可用空间，创建系统群组、项目、默认角色，
	 * 将创建人及群组成员关联到默认角色，最后创建磁盘目录和项目根目录。
	 */
	@Override
	public void createSharingDisk(WytSharingDisk disk) {
		WytUser creater = disk.getCreater();
		// 如果是企业用户则检测权限：
		long maxSize = 0;
		if (creater.isCorpUser()) {
			// Resolves the authority in a chain: the cached corp user gives the corp id, the corp
			// info gives its level, and the level id selects the authority row.
			WytLevelAuthority authority = wytLevelAuthorityDao.selectPk(wytCorpInfoDao.selectPk(CorpUserInfoManager.getInstance().getCorpUserAndDB(creater.getId()).getCorpId()).getLevel().getId());
			if (authority == null) { // 如果不存在该权限，用户无权创建
				throw new RulesException(DiskError.Disk_Company_Level_Auth_Null_Or_Empty_Error);
			}
			if (!authority.isCanCreateProject()) {
				throw new RulesException(DiskError.Disk_Company_CanNotCreateProject_Error);
			}
			if (authority.getMaxSharingDiskSize() <= 0) {
				throw new RulesException(DiskError.Disk_Company_Size_Empty_Error);
			}
			maxSize = authority.getMaxSharingDiskSize();
			// 判断空间使用情况
			if (maxSize <= 0) {
				throw new RulesException(DiskError.Disk_Size_Empty_Error); // 空间已满
			}
		}
		// 获取当前用户已使用的空间
		long used = getUsedDiskSize(disk.getCreater().getId());
		// Remaining space is maxSize minus the summed totalSize of all of the creator's disks; for
		// example, a maximum of 1000 with 1000 used leaves 0 and is rejected.
		if ((maxSize - used) <= 0) {// 剩余空间不足
			throw new RulesException(DiskError.Disk_Size_Empty_Error);
		}
		// 创建群组
		// 首先验证该项目名是否存在
		if (isProjectNameExists(disk.getCreater().getId(), null, disk.getProjectName())) {
			// A null project id makes any disk of this creator with the same name count as a
			// clash.
			throw new RulesException(DiskError.Disk_Name_Exists_Error);
		}

		WytGroups group = new WytGroups();
		group.setWytUser(disk.getCreater());
		// 设置该群组的TYPE，为特殊类型。
		WytSysConfiguration config = configDao.getConfig("SharingDiskGroupType");
		// Type and level ids come from configuration values parsed with Integer.parseInt, so a
		// non-numeric value throws before the group is saved.
		group.getWytGroupsType().setId(Integer.parseInt(config.getValue()));
		group.setTeamCaption(disk.getProjectName());
		group.setType(GroupType.getSysGroup());
		config = configDao.getConfig("SharingDiskGroupLevel");
		group.getWytGroupsLevel().setId(Integer.parseInt(config.getValue()));
		// The group is saved before the disk so that the disk can reference the stored group.
		WytGroups wytGroup = wytGroupsDao.save(group);
		// 记录下群组用户 
		List<WytGroupsUser> gusers = disk.getGroup().getWytGroupsUsers();
		// The caller's member list is taken from the incoming group before setGroup replaces that
		// group with the saved one.
		disk.setGroup(wytGroup);

		// 创建项目
		insert(disk);

		// 检测默认角色是否已经存在
		WytSharingDiskRole role = (WytSharingDiskRole) getCommonDao().uniqueResult(
				"from WytSharingDiskRole where roleName=? and disk.id=?", new Object[]{PROJECT_DEFAULT_ROLE_NAME, disk.getId()});

		// 如果不存在则创建默认角色，并记录下角色ID
		if (role == null) {
			role = new WytSharingDiskRole();
			role.setCreater(disk.getCreater());
			role.setDescn("默认项目角色");
			role.setDisk(disk);
			role.setRoleName(PROJECT_DEFAULT_ROLE_NAME);
			wytSharingDiskRoleDao.save(role);
		}
		// Pushes the disk and role writes to the database before the user-role link that
		// references the role is built.
		getCommonDao().flushAll();
		// 项目创建人的默认角色关联
		WytSharingDiskUserRole urole = new WytSharingDiskUserRole();

		// The composite key is filled by hand from the role id and the creator id, in addition to
		// the role and user references.
		urole.getId().setRoleId(role.getId());
		urole.getId().setUserId(disk.getCreater().getId());
		urole.setRole(role);
		urole.setUser(disk.getCreater());
		urole.setGranter(disk.getCreater());
		wytSharingDiskUserRoleDao.save(urole);
		getCommonDao().flushAll();
		// Each member row gets the new group id, a user reference built from its own user id, and
		// level 1. Each member also gets a default-role link granted by the creator, which sets
		// only the key ids and the granter.
		if (gusers.size() > 0) {
			for (int i = 0; i < gusers.size(); i++) {
				WytGroupsUser gu = gusers.get(i);
				gu.getId().setGroupId(wytGroup.getId());
				gu.setWytUser(new WytUser(gusers.get(i).getId().getUserId()));
				gu.setWytGroups(wytGroup);
				gu.setLevel(1);
				getCommonDao().save(gu);
				// 创建员工默认角色
				urole = new WytSharingDiskUserRole();
				urole.getId().setRoleId(role.getId());
				urole.getId().setUserId(gu.getId().getUserId());
				urole.setGranter(disk.getCreater());
				wytSharingDiskUserRoleDao.save(urole);
			}
			// the members' rows now: written by the root folder's insert below, their post-insert events would read
			// the database while that folder has no id yet
			getCommonDao().flushAll();
		}

		// 创建相应的系统目录

		try {
			// 如果指定路径不存在创建默认文件路径。
			File file = new File(this.getDirectoryPath(disk));
			// 如果不存在
			if (!file.exists()) {
				// The boolean that mkdirs returns is not checked, so only a thrown exception
				// reaches the catch below.
				file.mkdirs();// 创建路径
			}
		} catch (Exception e) {
			// Only the disk row is removed here before the error is rethrown as a rules error.
			getCommonDao().delete(disk.getClass(), disk.getId());
			throw new RulesException(DiskDirectoryError.Dir_Create_Error);
		}

		// 创建默认的项目根目录 ("项目资源")
		try {
			WytSharingDiskDirectory directory = new WytSharingDiskDirectory(disk.getCreater().getId(), 0l, disk.getId());
			directory.setDirName(PROJECT_ROOT_DIRECTORY_NAME);
			wytSharingDiskDirectoryDao.createDirectory(directory);
		} catch (Exception e) {
			// Errors are printed and swallowed, so the disk stays created even when its root
			// directory row is not.
			e.printStackTrace();
		}
	}
 
	/**
	 * 删除共享盘，只有创建人可以删除。<br>
	 * isPermanent 为 false 时删除授权、角色、文件、目录、项目、群组相关数据及磁盘上的文件；
	 * 否则只将项目、目录和文件标记为 garbage。
	 */
	@Override
	public void deleteSharingDisk(Integer deleter, Long diskID, Boolean isPermanent) { 
		// The existence check runs first, so an unknown id gives the directory-not-exists error
		// instead of a null disk below.
		if (!isDirectoryExists(diskID)) {// 如果不存在
			throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
		}
		// 判断该文件的所有者是否为当前用户，否则不删除
		WytSharingDisk disk = (WytSharingDisk) getCommonDao().uniqueResult("from WytSharingDisk where id=?", new Object[]{diskID});

		// Only a deleter whose id equals the creator's id may continue.
		if (!disk.getCreater().getId().equals(deleter)) {
			throw new RulesException(DiskError.Disk_Delete_Authority_Error);
		}
		// 获取该文件的服务器磁盘路径
		String path = getDirectoryPath(disk);
		// Directory ids are collected before anything is deleted, and the path was computed while
		// the disk row still exists; both branches need these ids.
		String selectHql = "select id from WytSharingDiskDirectory where disk.id=?";
		List<Long> dirs = getCommonDao().find(selectHql, new Object[]{diskID});
		// For example, ids [3, 7, 9] become "3,7,9", which is placed inside the IN clauses; the
		// size checks below skip those statements because an empty list would produce "in ()".
		String dirIds = StringUtils.join(dirs, ","); 
		// A false flag hard-deletes rows in dependency order: authorities, user-role links, roles,
		// files, directories, the disk, then the group's users, messages and the group itself, and
		// finally the folder on disk. A true flag only sets garbage flags.
		if (!isPermanent) {
			//删除目录角色授权
			getCommonDao().executeUpdate("delete from WytSharingDiskDirectoryAuthorityByRole where id.roleId in " +
					"(select id from WytSharingDiskRole where disk.id=?)", disk.getId());
			//删除文件角色授权
			getCommonDao().executeUpdate("delete from WytSharingDiskFileAuthorityByRole where id.roleId in " +
					"(select id from WytSharingDiskRole where disk.id=?)", disk.getId());
			//删除目录用户授权
			getCommonDao().executeUpdate("delete from WytSharingDiskDirectoryAuthorityByUser where id.userId in " +
					"(select id.userId from WytGroupsUser where id.groupId=(select group.id from WytSharingDisk where id=?))", disk.getId());
			//删除文件用户授权
			getCommonDao().executeUpdate("delete from WytSharingDiskFileAuthorityByUser where id.userId in " +
					"(select id.userId from WytGroupsUser where id.groupId=(select group.id from WytSharingDisk where id=?))", disk.getId());
			//删除用户角色-> 只删除关联，包括创建人和来自群组的用户。
			getCommonDao().executeUpdate("delete from WytSharingDiskUserRole where id.roleId in " +
					"(select id from WytSharingDiskRole where disk.id=?)", disk.getId());
			//删除角色
			getCommonDao().executeUpdate("delete from WytSharingDiskRole where disk.id=?", disk.getId());
			
			if(dirs.size() > 0){
				getCommonDao().executeUpdate("delete from WytSharingDiskFile f where f.directory.id in ("
				+ dirIds + ")");
				getCommonDao().executeUpdate("delete from WytSharingDiskDirectory where id in ("
				+ dirIds + ")"); 
			}
			// The group id used after this line comes from the entity loaded above, so deleting
			// the disk row first does not lose it.
			getCommonDao().executeUpdate("delete from WytSharingDisk where id=?", disk.getId()); 
			//删除群组用户
			wytGroupsUserDao.deleteByGroupId(disk.getGroup().getId());
			// 删除群组消息  
			wytGroupMessagesDao.deleteByGroupId(disk.getGroup().getId()); 
			// 删除进入群组验证消息  
			wytGroupValidateMessageDao.deleteByGroupId(disk.getGroup().getId()); 
			// 删除群
			wytGroupsDao.delete(disk.getGroup().getId()); 
			// 删除磁盘上的项目文件夹
			new FileUtil().deleteFiles(path);
		}else{
			// This soft branch keeps roles, group rows and the files on disk, and marks only the
			// files, directories and disk as garbage.
			if(dirs.size() > 0){
				getCommonDao().executeUpdate("update WytSharingDiskFile f set f.garbage=true where f.directory.id in ("
				+ dirIds + ")");
				getCommonDao().executeUpdate("update WytSharingDiskDirectory set garbage=true where id in ("
				+ dirIds + ")"); 
			} 
			getCommonDao().executeUpdate("update WytSharingDisk set garbage=true where id=?",disk.getId());
		}
	}
 
	@Override
	public void updateSharingDisk(Integer updater, WytSharingDisk disk) {
		// 获取要更新的共享盘
		WytSharingDisk share = (WytSharingDisk) getCommonDao().uniqueResult("from WytSharingDisk where id=?", new Object[]{disk.getId()}); 
		// Only the supplied fields are copied: a creator with an id, an rgt above 2, and a
		// non-empty name or url; unlike renameDisk, there is no name-uniqueness check and no group
		// caption update.
		if (disk.getCreater() != null && disk.getCreater().getId() != null) {
			share.setCreater(disk.getCreater());
		}
		// For example, an incoming rgt of 2 is ignored and an rgt of 4 is copied.
		if (disk.getRgt() > 2) {
			share.setRgt(disk.getRgt());
		}
		if (disk.getProjectName() != null && !disk.getProjectName().equals("")) {
			share.setProjectName(disk.getProjectName());
		}
		if (disk.getUrl() != null && !disk.getUrl().equals("")) {
			share.setUrl(disk.getUrl());
		}
		super.update(share); 
	}
 
	@Override
	public void restoreSharingDisk(Long diskID) {
		if (!isDirectoryExists(diskID)) {// 如果不存在
			throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
		}
		WytSharingDisk disk = (WytSharingDisk) getCommonDao().uniqueResult("from WytSharingDisk where id=?", new Object[]{diskID});
		
		String selectHql = "select id from WytSharingDiskDirectory where disk.id=?";
		List<Long> dirs = getCommonDao().find(selectHql, new Object[]{disk.getId()});
		String dirIds = StringUtils.join(dirs, ",");
		// Restore has no creator check; it clears garbage on the disk and then on the files and
		// directories found through the collected ids.
		getCommonDao().executeUpdate("update WytSharingDisk set garbage=false where id=?",disk.getId());
		if(dirs.size() > 0){
			getCommonDao().executeUpdate("update WytSharingDiskFile set garbage=false where directory.id in ("
			+ dirIds + ")");
			getCommonDao().executeUpdate("update WytSharingDiskDirectory set garbage=false where id in ("
			+ dirIds + ")"); 
		} 
	}

	@Override
	public WytSharingDisk getProperties(Long diskID) { 
		return (WytSharingDisk) getCommonDao().uniqueResult("from WytSharingDisk where id=?", new Object[]{diskID}); 
	} 

	public static void main(String[] args) {
		WytSharingDisk disk = new WytSharingDisk();
		disk.getCreater().setId(488);
		disk.setProjectName("folder2");
		disk.setUrl("");
	}
	
	@Override
	protected Class<WytSharingDisk> getEntityClass() {
		return WytSharingDisk.class;
	}

	@Override
	public long getUsedDiskSize(Integer user) {
		// Sums totalSize over every disk of the creator, including those marked garbage; sum
		// returns null when there are no rows, which maps to 0.
		Long totalSize = (Long) getCommonDao().uniqueResult(
				"select sum(totalSize) from WytSharingDisk where creater.id=?", new Object[]{user});
		if (totalSize == null) {
			return 0;
		}
		return totalSize;
	}

	@Override
	public List<WytSharingDisk> getSharingDisksForUser(Integer user) {
		// Returns disks whose group has the system group type and includes the user among its
		// group-user rows.
		return getCommonDao().find("from WytSharingDisk where group.id in (select id from WytGroups where id in (select wytGroups.id from WytGroupsUser where wytUser.id=?) and type=?)"
				,new Object[]{user,GroupType.getSysGroup()});
	}

	@Override
	public Integer getCreater(Long pid) {
		return (Integer) getCommonDao().uniqueResult("select creater.id from WytSharingDisk where id=?", new Object[]{pid});
	}

	@Override
	public void renameDisk(Integer renamer, Long pid, String newName) {
		// Passing pid lets the disk's own row be ignored, so renaming a disk to its current name
		// passes this check.
		if (this.isProjectNameExists(renamer, pid, newName)) {
			throw new RulesException(DiskError.Disk_Object_Name_Exists_Error);
		}
		// The creator filter doubles as the permission check: 0 updated rows means the disk is
		// missing or the renamer is not its creator.
		int num = getCommonDao().executeUpdate("update WytSharingDisk set projectName=? where id=? and creater.id=?",
				newName, pid, renamer);
		if (num == 0) { 
			throw new RulesException(DiskError.Disk_Rename_Authority_Error);
		}
		// Keeps the group caption equal to the project name, as createSharingDisk set it.
		getCommonDao().executeUpdate("update WytGroups set teamCaption=? where id = (select group.id from WytSharingDisk where id=?)",
				newName, pid);
	}

	@Override
	public List<WytGroupsUser> getProjectUsers(Long pid) {
		// The fetch join loads each member's user together with the group-user rows.
		return getCommonDao().find(
				"from WytGroupsUser gu left join fetch gu.wytUser where gu.id.groupId=(select group.id from WytSharingDisk where id=?)",
				new Object[]{pid});
	}

	@Override
	public long getMemebers(Long pid) {
		return (Long) getCommonDao().uniqueResult(
				"select count(*) from WytGroupsUser where id.groupId=(select group.id from WytSharingDisk where id=?)",
				new Object[]{pid});

	}

	@Override
	public long getDirCount(Long pid) {
		return (Long) getCommonDao().uniqueResult(
				"select count(*) from WytSharingDiskDirectory where disk.id=?",
				new Object[]{pid});
	}

	@Override
	public long getFileCount(Long pid) { 
		// Counts files across all of the disk's directories, including those marked garbage.
		return (Long) getCommonDao()
				.uniqueResult(
						"select count(*) from WytSharingDiskFile where directory.id in (select id from WytSharingDiskDirectory where disk.id=?)",
						new Object[]{pid});
	}

	@Override
	public Boolean isProjectNameExists(Integer checker, Long prjId, String prjName) {
		if (prjId == null) {
			Long count = (Long) getCommonDao()
					.uniqueResult(
							"select count(*) from WytSharingDisk where projectName=? and creater.id=?",
							new Object[]{prjName, checker});
			return count > 0;
		} else {
			// For example, a disk 5 named "A" checked with prjId 5 returns false, while the same
			// name checked with prjId 6 returns true.
			Long pid = (Long) getCommonDao().uniqueResult(
					"select id from WytSharingDisk where projectName=? and creater.id=?",
					new Object[]{prjName, checker});
			if (pid == null) {
				return false;
			} else {
				return !pid.equals(prjId);
			}
		}
	}

	@Override
	public Long getRootDir(Long id) {
		// The root directory is the disk's row whose parentDir is 0.
		return (Long) getCommonDao().uniqueResult("select id from WytSharingDiskDirectory where disk.id=? and parentDir=0", new Object[]{id});
		
	}
	
	@Override
	public void clearSharingDiskByUserId(Integer userId) {
	} 

}
