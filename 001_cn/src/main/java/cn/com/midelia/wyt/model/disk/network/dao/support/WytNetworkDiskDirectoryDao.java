/*
 * Stores network-disk folders as nested-set trees, one tree per user for personal folders and one
 * per group for group folders, and keeps a matching directory tree on the file system. Each
 * folder's lft and rgt bound its subtree, so creating a folder (setLRValue, then insert, then
 * mkdirs) shifts the owner's later bounds up by two, and deleting one removes its lft..rgt range
 * and shifts the rest back by its width. The range queries and shifts add a creater.id or group.id
 * condition because bounds are numbered per owner. Disk paths are built from folder ids under
 * configured roots, while display paths are built from folder names. openNetworkDisk and
 * updateDefaultDirectories create the roots and the configured default folders.
 */
package cn.com.midelia.wyt.model.disk.network.dao.support;

import cn.com.midelia.invoke.error.DiskDirectoryError;
import cn.com.midelia.util.FileUtil;
import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.errors.Global;
import cn.com.midelia.wyt.model.config.dao.IConfigDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.disk.network.dao.IWytNetworkDiskDirectoryDao;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryGroup;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryPersonal;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * Spring repository whose BaseDao entity is the base folder type, while most queries name the
 * personal or group subclass taken from the passed object's runtime class.
 */
@Repository
public class WytNetworkDiskDirectoryDao extends BaseDao<WytNetworkDiskDirectory, Long> implements
		IWytNetworkDiskDirectoryDao {

	/**
	 * Supplies the configured disk root directories and the JSON lists of default folders read by
	 * getDirectoryPath, openNetworkDisk and updateDefaultDirectories.
	 */
	@Resource
	IConfigDao configDao;

	@Override
	protected Class<WytNetworkDiskDirectory> getEntityClass() {
		return WytNetworkDiskDirectory.class;
	}

	@Override
	public WytNetworkDiskDirectory getDirectory(Long parentDir, String dirName) {
		// Matches by parent id and name on the base folder entity, with no owner condition, and
		// expects at most one row.
		return (WytNetworkDiskDirectory) getCommonDao().uniqueResult("from " + WytNetworkDiskDirectory.class.getSimpleName() + " where parentDir=? and dirName=?", parentDir,
				dirName);
	}

	@Override
	public long getUsedSize(Class clazz) {
		// Sums totalSize over the root rows (parentDir=0) of the given entity class; the sum
		// yields null when no row matches, and that is returned as 0.
		Object o = getCommonDao().uniqueResult("select sum(totalSize) from " + clazz.getSimpleName() + " where parentDir=0");
		return o == null ? 0L : (Long) o;
	}

	@Override
	public LRValue getLRValue(Long dirId) {
		LRValue lr = new LRValue();
		// Reads lft and rgt with two separate single-column queries on the base entity; the
		// direction variable only switches the selected column name.
		String direction = "lft";
		String objName = WytNetworkDiskDirectory.class.getSimpleName();
		String hql = "select " + direction + " from " + objName + " where id=?";
		lr.setLft((Long) getCommonDao().uniqueResult(hql, new Object[] { dirId }));
		direction = "rgt";
		hql = "select " + direction + " from " + objName + " where id=?";
		lr.setRgt((Long) getCommonDao().uniqueResult(hql, new Object[] { dirId }));
		return lr;
	}

	@Override
	public WytNetworkDiskDirectory setLRValue(WytNetworkDiskDirectory directory) {
		long parentId = directory.getParentDir();
		// A non-zero parent must exist and belong to the same owner: a group folder's parent must
		// have the same group id, and a personal folder's parent must have the same creator id;
		// otherwise ParentDir_Invalid_Error is raised.
		if (parentId != 0 && !isDirectoryExists(parentId)) {
			throw new RulesException(DiskDirectoryError.ParentDir_Invalid_Error);
		} else if (parentId != 0) {
			if (directory instanceof WytNetworkDiskDirectoryGroup) {
				WytNetworkDiskDirectoryGroup dir = (WytNetworkDiskDirectoryGroup) directory;
				Integer groupId = (Integer) getCommonDao().uniqueResult("select group.id from WytNetworkDiskDirectoryGroup where id=?", parentId);
				if (!dir.getGroup().getId().equals(groupId))
					throw new RulesException(DiskDirectoryError.ParentDir_Invalid_Error);
			} else {
				// Any folder that is not a group folder is treated as personal here.
				WytNetworkDiskDirectoryPersonal dir = (WytNetworkDiskDirectoryPersonal) directory;
				Integer creater = (Integer) getCommonDao().uniqueResult("select creater.id from WytNetworkDiskDirectoryPersonal where id=?", parentId);
				if (!dir.getCreater().getId().equals(creater))
					throw new RulesException(DiskDirectoryError.ParentDir_Invalid_Error);
			}
		}
		// A blank name is replaced by a generated free name; a given name must not already exist
		// among the same owner's folders under the same parent.
		if (StringUtils.isBlank(directory.getDirName())) {
			directory.setDirName(generatorDirName(directory));
		} else if (isDirNameExists(directory)) {
			throw new RulesException(DiskDirectoryError.DirName_Exists_Error);
		}
		// 0 根文件夹
		LRValue lr = new LRValue(1L, 2L);
		// Opening a gap: every bound at or beyond the parent's rgt moves up by 2, the parent's own
		// rgt included, so the parent then encloses the new node. Both statements target the
		// runtime class of the passed folder.
		String rgtHql = "update " + directory.getClass().getName() + " set rgt=rgt+2 where rgt>=?";
		String lftHql = "update " + directory.getClass().getName() + " set lft=lft+2 where lft>=?";
		Integer compareID = 0;
		// Bounds are numbered per owner, so both shifts are limited to the creator's or the
		// group's rows.
		if (directory instanceof WytNetworkDiskDirectoryPersonal) {
			String endHql = " and creater.id=?";
			rgtHql += endHql;
			lftHql += endHql;
			compareID = directory.getCreater().getId();
		} else if (directory instanceof WytNetworkDiskDirectoryGroup) {
			String endHql = " and group.id=?";
			rgtHql += endHql;
			lftHql += endHql;
			compareID = ((WytNetworkDiskDirectoryGroup) directory).getGroup().getId();
		}
		// Example: a parent with lft=1, rgt=4 (one child at 2,3). The shift makes the parent's rgt
		// 6, and the new node gets lft=4, rgt=5. With parentId 0 the starting pair 1,2 is used
		// instead of a lookup, so a new root gets lft=2, rgt=3.
		if (parentId != 0) {
			lr = getLRValue(parentId);
		}
		getCommonDao().executeUpdate(rgtHql, lr.getRgt(), compareID);
		getCommonDao().executeUpdate(lftHql, lr.getRgt(), compareID);
		// The new node takes the parent's old rgt as its lft. The values reach the database only
		// when the caller saves the object.
		lr.setLft(lr.getRgt());
		lr.setRgt(lr.getRgt() + 1);
		directory.setLRValue(lr);
		return directory;
	}

	/**
	 * Lists sibling names under the same parent and owner (a negative parent id is queried as 0)
	 * and tries the base name, then the base name followed by 1, 2 and so on. Example: if the
	 * siblings are the base name and base+"1" (size 2), both candidates are taken, so base+"2" is
	 * returned. With no siblings the loop does not run and the bare base name is returned. There
	 * are size+1 candidates and at most size siblings, so the result never matches a listed
	 * sibling.
	 */
	private String generatorDirName(WytNetworkDiskDirectory directory) {
		Integer ugid = null;
		String endSql = null;
		if (directory instanceof WytNetworkDiskDirectoryPersonal) {
			ugid = directory.getCreater().getId();
			endSql = "creater.id=?";
		} else {
			WytNetworkDiskDirectoryGroup g = (WytNetworkDiskDirectoryGroup) directory;
			ugid = g.getGroup().getId();
			endSql = "group.id=?";
		}
		List<String> dirNames = getCommonDao().find(
				"select dirName from " + directory.getClass().getName() + " where parentDir=? and " + endSql, directory.getParentDir() >= 0 ? directory.getParentDir() : 0, ugid);
		String dirName = "新建文件夹";
		for (int i = 0; i < dirNames.size(); i++) {
			String t = dirName + (i == 0 ? "" : i);
			if (!dirNames.contains(t)) {
				return t;
			}
		}
		return dirName + (dirNames.size() > 0 ? dirNames.size() : "");
	}

	@Override
	public boolean isDirectoryExists(Long dirId) {
		// Counts on the base folder entity by id only, without an owner condition.
		return ((Long) getCommonDao().uniqueResult("select count(*) from WytNetworkDiskDirectory where id=?", dirId)) > 0;
	}

	@Override
	public boolean isDirNameExists(Integer UGId, String dirName, boolean isPersonal, Long dirId) {
		if (isPersonal) {
			return ((Long) getCommonDao().uniqueResult("select count(*) from WytNetworkDiskDirectoryPersonal where dirName=? and creater.id=? and parentDir=?", dirName,
					UGId, dirId)) > 0L;
		} else {
			return ((Long) getCommonDao().uniqueResult("select count(*) from WytNetworkDiskDirectoryGroup where dirName=? and group.id=? and parentDir=?", dirName,
					UGId, dirId)) > 0L;
		}
	}

	/**
	 * Performs the same check from the folder object, using its own name, parent and owner;
	 * setLRValue calls it before accepting a given name.
	 */
	private boolean isDirNameExists(WytNetworkDiskDirectory directory) {
		long parentId = directory.getParentDir();
		if (directory instanceof WytNetworkDiskDirectoryPersonal) {
			return ((Long) getCommonDao().uniqueResult("select count(*) from " + directory.getClass().getName() + " where dirName=? and parentDir=? and creater.id=?",
					directory.getDirName(), parentId, directory.getCreater().getId())) > 0;
		} else {
			return ((Long) getCommonDao().uniqueResult("select count(*) from " + directory.getClass().getName() + " where dirName=? and parentDir=? and group.id=?",
					directory.getDirName(), parentId, ((WytNetworkDiskDirectoryGroup) directory).getGroup().getId())) > 0;
		}
	}

	@Override
	public void copyDirectory(Long dirId, Long targetDirId) {
		throw new RulesException("尚未实现");
	}

	@Override
	public WytNetworkDiskDirectory createDirectory(WytNetworkDiskDirectory directory) {
		// setLRValue runs first, so the owner's bounds are already shifted when the insert is
		// attempted; the folder must carry its owner and parent for that step.
		directory = setLRValue(directory);
		try {
			insert(directory);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RulesException(Global.DATABASE_PROCESS_ERROR);
		}
		// The disk directory is made only after the insert, because its path is built from the new
		// id. If building the path or mkdirs throws, the row is deleted and Dir_Create_Error is
		// raised.
		try {
			File file = new File(getDirectoryPath(directory));
			if (!file.exists())
				file.mkdirs();
			return directory;
		} catch (Exception e) {
			getCommonDao().delete(directory.getClass(), directory.getId());
			throw new RulesException(DiskDirectoryError.Dir_Create_Error);
		}
	}

	@Override
	public String getDirectoryPath(WytNetworkDiskDirectory directory) {
		if (directory == null)
			throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
		String path = null;
		// For group folders createrId holds the group id; it names both the bucket and the owner
		// directory.
		Integer createrId = 0;
		String endHql = "creater.id=?";
		if (directory instanceof WytNetworkDiskDirectoryPersonal) {
			createrId = directory.getCreater().getId();
			path = configDao.getConfig("NetworkDiskPersonalRootDirectory").getValue();
		} else {
			createrId = ((WytNetworkDiskDirectoryGroup) directory).getGroup().getId();
			endHql = "group.id=?";
			path = configDao.getConfig("NetworkDiskGroupRootDirectory").getValue();
		}
		String dirPath = directory.getId().toString();
		// For a non-root folder, the ancestor-or-self rows of the same owner (lft<=own lft and
		// rgt>=own rgt) are listed by lft, so the path segments run from the root id down to the
		// folder's own id.
		if (directory.getParentDir() != 0) {
			List<Long> dirs = getCommonDao().find(
					"select id from " + directory.getClass().getName() + " where lft<=? and rgt>=? and " + endHql
							+ " order by lft asc", directory.getLft(), directory.getRgt(), createrId);
			dirPath = StringUtils.join(dirs, File.separatorChar);
		}
		// Owners are spread over buckets by id modulo 100, with remainder 0 mapped to 100.
		// Example: folder 42 under root 7 of user 205 gives <personal root>/5/205/7/42, and user
		// 300 uses bucket 100.
		path = path + File.separatorChar + ((createrId % 100) == 0 ? 100 : (createrId % 100)) + File.separatorChar + createrId + File.separatorChar + dirPath;
		return path;
	}

	@Override
	public void deleteDirectory(WytNetworkDiskDirectory directory, Long dirId, Integer UGId, boolean isPermanent) {
		if (!isDirectoryExists(dirId))
			throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
		// The passed directory argument is replaced by the row loaded for dirId, so only dirId and
		// UGId drive the deletion.
		directory = selectPk(dirId);
		if (directory.getIsDefault())
			throw new RulesException(DiskDirectoryError.Delete_Dir_IS_Default_Error);
		// The disk path is computed before any row is removed, because it is rebuilt from the
		// ancestor rows.
		String path = getDirectoryPath(directory);
		LRValue lr = getLRValue(dirId);
		String typeName = directory.getClass().getName();
		// n is the width of the subtree's bound range. Example: lft=4, rgt=9 covers the folder and
		// two children, so n=6, and afterwards every lft above 4 and every rgt above 9 of that
		// owner drops by 6.
		long n = lr.getRgt() - lr.getLft() + 1;
		String selectHql = "select id from " + typeName + " where (lft>=? and rgt<=?)";
		String delHql = "delete from " + typeName + " where id in";
		String lftHql = "update " + typeName + " set lft=lft-? where lft>?";
		String rgtHql = "update " + typeName + " set rgt=rgt-? where rgt>?";
		String endHql = " and creater.id=?";
		if (directory instanceof WytNetworkDiskDirectoryGroup) {
			endHql = " and group.id=?";
		}
		// Subtree ids are collected within the owner given by UGId, so UGId must be the creator id
		// for personal folders and the group id for group folders.
		List<Long> dirs = getCommonDao().find(selectHql + endHql, lr.getLft(), lr.getRgt(), UGId);
		String dirIds = StringUtils.join(dirs, ",");
		getCommonDao().executeUpdate("delete from WytNetworkDiskFile where directory.id in (" + dirIds + ")");
		// Ancestors are the rows whose range strictly encloses the subtree; each one loses the
		// deleted folder's totalSize.
		getCommonDao().executeUpdate(
				"update " + typeName + " set totalSize=totalSize-? where (lft<? and rgt>?)" + endHql, directory.getTotalSize(), lr.getLft(), lr.getRgt(), UGId);
		// Subtree rows are removed before the bounds are shifted, so the shift by lft>? and rgt>?
		// never moves rows of the deleted range.
		getCommonDao().executeUpdate(delHql + " (" + dirIds + ")");
		getCommonDao().executeUpdate(lftHql + endHql, n, lr.getLft(), UGId);
		getCommonDao().executeUpdate(rgtHql + endHql, n, lr.getRgt(), UGId);
		// Disk content is removed last, after all row changes.
		new FileUtil().deleteFiles(path);
	}

	@Override
	public WytNetworkDiskDirectory getProperties(Class clzz, Long dirId) {
		// Looks up by id within the given entity class; the result is null when there is no such
		// row.
		Object o = getCommonDao().uniqueResult("from " + clzz.getName() + " where id=?", dirId);
		return (WytNetworkDiskDirectory) o;
	}

	public void moveDirectory(Long dirId, Long targetDirId) {
		throw new RulesException("尚未实现");
	}

	@Override
	public boolean contains(Long parentDir, String newName) {
		// Checks for a sibling name by parent and name only on the base entity, with no owner
		// condition.
		return ((Long) getCommonDao().uniqueResult("select count(*) from WytNetworkDiskDirectory where parentDir=? and dirName=?", parentDir, newName)) > 0;
	}

	@Override
	public void rename(Long dirId, String newName) {
		// Changes only dirName. Bounds and the disk path, which is built from ids, stay valid. No
		// duplicate check is made in this statement.
		getCommonDao().executeUpdate("update WytNetworkDiskDirectory set dirName=? where id=?", newName, dirId);
	}

	@Override
	public WytNetworkDiskDirectory getDirectories(WytNetworkDiskDirectory directory) {
		if (!isDirectoryExists(directory.getId()))
			throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
		// Reloads the folder with its files fetched in the same query, then attaches the name path
		// and the direct children of the same owner.
		directory = (WytNetworkDiskDirectory) getCommonDao().uniqueResult(
				"from " + directory.getClass().getName() + " dir left join fetch dir.files where dir.id=?", directory.getId());
		directory.setPath(getPath(directory));
		if (directory instanceof WytNetworkDiskDirectoryPersonal) {
			directory.setDirectories(getCommonDao().find(
					"from " + directory.getClass().getName() + " where parentDir=? and creater.id=?", directory.getId(), directory.getCreater().getId()));
		} else {
			Integer groupId = ((WytNetworkDiskDirectoryGroup) directory).getGroup().getId();
			directory.setDirectories(getCommonDao().find("from " + directory.getClass().getName() + " where parentDir=? and group.id=?", directory.getId(), groupId));
		}
		return directory;
	}

	@Override
	public void updateDefaultDirectories(boolean isPersonal) {
		JSONArray dirs = null;
		// A config value that is not a JSON array raises Sys_Default_Dirs_Error before any row
		// changes.
		try {
			if (isPersonal)
				dirs = JSONArray.fromObject(configDao.getConfig("SysDefaultPersonalDiskDirectories").getValue());
			else
				dirs = JSONArray.fromObject(configDao.getConfig("SysDefaultGroupDiskDirectories").getValue());
		} catch (JSONException e) {
			throw new RulesException(DiskDirectoryError.Sys_Default_Dirs_Error);
		}
		if (dirs.size() > 0) {
			List<WytUser> users = null;
			List<WytGroups> groups = null;
			if (isPersonal)
				users = getCommonDao().get("from WytUser");
			else
				groups = getCommonDao().get("from WytGroups");
			// Before re-marking, the isDefault flag is cleared on the root-level rows of the
			// chosen type.
			if (isPersonal)
				getCommonDao().executeUpdate("update WytNetworkDiskDirectoryPersonal set isDefault=false where parentDir=0");
			else
				getCommonDao().executeUpdate("update WytNetworkDiskDirectoryGroup set isDefault=false where parentDir=0");
			// For each configured entry and each owner, an existing folder of that name is flagged
			// as default, otherwise it is created with isDefault set. Users without a personal
			// root are skipped.
			for (int i = 0; i < dirs.size(); i++) {
				try {
					JSONObject dir = dirs.getJSONObject(i);
					String dirName = dir.getString("dirName");
					int count = 0;
					if (isPersonal) {
						for (WytUser u : users) {
							Long root = (Long) getCommonDao().uniqueResult("select id from WytNetworkDiskDirectoryPersonal where creater.id=? and parentDir=0", u.getId());
							if (root == null)
								continue;
							WytNetworkDiskDirectoryPersonal ddp = new WytNetworkDiskDirectoryPersonal(dirName, u.getId(), root);
							ddp.setIsDefault(true);
							if (isDirNameExists(u.getId(), dirName, true, root)) {
								getCommonDao().executeUpdate("update WytNetworkDiskDirectoryPersonal set isDefault=true where dirName=? and creater.id=? and parentDir=?", dirName, u.getId(), root);
							} else {
								createDirectory(ddp);
							}
							count++;
							// count restarts for each entry, so flushAll runs after every fifth
							// owner handled for that entry.
							if (count % 5 == 0) {
								getCommonDao().flushAll();
							}
						}
					} else {
						for (WytGroups g : groups) {
							// Group defaults are built with parent 0 and the literal creator id 1,
							// and the name check and update also use parent 0.
							WytNetworkDiskDirectoryGroup ddg = new WytNetworkDiskDirectoryGroup(dirName, 1, 0L, g.getId());
							ddg.setIsDefault(true);
							if (isDirNameExists(g.getId(), dirName, false, 0L)) {
								getCommonDao().executeUpdate("update WytNetworkDiskDirectoryGroup set isDefault=true where creater.id = ? and dirName=? and group.id=? and parentDir=0", 1, dirName, g.getId());
							} else {
								createDirectory(ddg);
							}
							count++;
							if (count % 5 == 0) {
								getCommonDao().flushAll();
							}
						}
					}
				} catch (JSONException e) {
					// A malformed entry is printed and skipped, and the remaining entries still
					// run.
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 对json数组重新排序
	 * 
	 * @param dirs
	 * @return
	 */
	private JSONArray sortedJSONArray(JSONArray dirs) {
		try {
			JSONArray tmpArray = new JSONArray();
			// Orders entries by their numeric position: the positions are bubble-sorted in one
			// array, then for each sorted value every entry with that value is appended. Example:
			// positions 3,1,2 give entries 1,2,0. Entries that share a position are appended once
			// per occurrence, so two entries at position 5 each appear twice. A missing or
			// non-numeric position ends in null.
			long[] positions = new long[dirs.size()];
			long[] positionsTmp = new long[dirs.size()];
			for (int i = 0; i < dirs.size(); i++) {
				long position = dirs.getJSONObject(i).getLong("position");
				positions[i] = position;
				positionsTmp[i] = position;
			}
			long tmp = 0;
			for (int i = 0; i < positions.length; i++) {
				for (int j = 0; j < positions.length - i - 1; j++) {
					if (positions[j] > positions[j + 1]) {
						tmp = positions[j];
						positions[j] = positions[j + 1];
						positions[j + 1] = tmp;
					}
				}
			}
			for (int i = 0; i < positions.length; i++) {
				for (int j = 0; j < positionsTmp.length; j++) {
					if (positions[i] == positionsTmp[j]) {
						tmpArray.add(dirs.getJSONObject(j));
					}
				}
			}
			return tmpArray;
		} catch (JSONException e) {

			return null;
		}
	}

	/**
	 * 按 lft 顺序拼接祖先文件夹名（不含根文件夹），以 "/" 分隔
	 * 
	 * @param directory
	 * @return
	 */
	private String getPath(WytNetworkDiskDirectory directory) {
		if (directory.getParentDir().equals(0L))
			return "";
		List<String> dirNames = null;
		Integer UGID = null;
		String middleSql = null;
		if (directory instanceof WytNetworkDiskDirectoryPersonal) {
			WytNetworkDiskDirectoryPersonal p = (WytNetworkDiskDirectoryPersonal) directory;
			UGID = p.getCreater().getId();
			middleSql = "creater.id=?";
		} else {
			WytNetworkDiskDirectoryGroup p = (WytNetworkDiskDirectoryGroup) directory;
			middleSql = "group.id=?";
			UGID = p.getGroup().getId();
		}
		// The folder's own name is included after its ancestors' names. Example: folder B inside
		// folder A, under the root, yields "A/B".
		dirNames = getCommonDao()
				.find("select dirName from " + directory.getClass().getName() + " where " + middleSql + " and (lft<=? and rgt>=?) and parentDir<>0 order by lft asc", UGID, directory.getLft(), directory.getRgt());
		return StringUtils.join(dirNames, "/");
	}

	@Override
	public WytNetworkDiskDirectory openNetworkDisk(Integer UGId, boolean isPersonal) {
		WytNetworkDiskDirectory directory = null;
		if (isPersonal) {
			try {
				// Default folders are read in position order, and their names are then quoted and
				// comma-joined into an IN list. Example: names a and b produce 'a','b'.
				JSONArray dirs = JSONArray.fromObject(configDao.getConfig("SysDefaultPersonalDiskDirectories").getValue());
				dirs = sortedJSONArray(dirs);
				String dirNames = "'";
				for (int i = 0; i < dirs.size(); i++) {
					dirNames += (i == 0 ? "" : "','") + dirs.getJSONObject(i).getString("dirName");
				}
				dirNames += "'";
				Long root = (Long) getCommonDao().uniqueResult("select id from WytNetworkDiskDirectoryPersonal where creater.id=? and parentDir=0", UGId);
				// On first open the root is created as a new tree, with its nested-set values.
				// If the save fails, root stays null and the later lookups find nothing.
				if (root == null) {
					try {
						WytNetworkDiskDirectoryPersonal p = new WytNetworkDiskDirectoryPersonal(
								"网络硬盘", UGId, 0L);
						// save returns the generated id, which becomes the root id for the
						// following queries.
						root = (Long) getCommonDao().save(setLRValue(p));
					} catch (Exception e) {
						// 為用戶創建個人網絡硬盤失敗
						e.printStackTrace();
					}
				}

				// The defaults are created or re-flagged only when the number of default-flagged
				// folders under the root differs from the configured count. Names that already
				// exist are flagged rather than created again.
				Long existsCount = (Long) getCommonDao().uniqueResult("select count(*) from WytNetworkDiskDirectoryPersonal where dirName in (" + dirNames + ") and " +
						"parentDir=? and creater.id=? and isDefault=true", root, UGId);
				if (existsCount != dirs.size()) {
					for (int i = 0; i < dirs.size(); i++) {
						try {
							JSONObject dir = dirs.getJSONObject(i);
							String dirName = dir.getString("dirName");
							WytNetworkDiskDirectoryPersonal ddp = new WytNetworkDiskDirectoryPersonal(dirName, UGId, root);
							ddp.setIsDefault(true);
							if (isDirNameExists(UGId, dirName, true, root)) {
								getCommonDao().executeUpdate("update WytNetworkDiskDirectoryPersonal set isDefault=true where dirName=? and creater.id=? and parentDir=?", dirName, UGId,
										root);
							} else {
								createDirectory(ddp);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				// The root is reloaded with its files fetched.
				directory = (WytNetworkDiskDirectoryPersonal) getCommonDao().uniqueResult(
						"from " + WytNetworkDiskDirectoryPersonal.class.getSimpleName() + " dir left join fetch dir.files where dir.id=?"
						, root);
				directory.setPath(getPath(directory));
				directory.setDirectories(new ArrayList<WytNetworkDiskDirectory>());
				// Children list: the default folders first, in config order (matched by name in
				// the nested loop), then every other direct child of the root.
				List<WytNetworkDiskDirectoryPersonal> tmp = getCommonDao().find(
						"from " + WytNetworkDiskDirectoryPersonal.class.getSimpleName() + " where dirName in (" + dirNames + ") and " +
								"parentDir=? and creater.id=? and isDefault=true", root, UGId);
				for (int i = 0; i < dirs.size(); i++) {
					for (int j = 0; j < tmp.size(); j++) {
						if (dirs.getJSONObject(i).getString("dirName").equals(tmp.get(j).getDirName())) {
							directory.getDirectories().add(tmp.get(j));
							break;
						}
					}
				}
				directory.getDirectories().addAll(
						getCommonDao().find(
								"from " + WytNetworkDiskDirectoryPersonal.class.getSimpleName()
										+ " where parentDir=? and creater.id=? and id not in (select id from "
										+ WytNetworkDiskDirectoryPersonal.class.getSimpleName()
										+ " where dirName in (" + dirNames + ") and isDefault=true and parentDir=? and creater.id=?)",
								root, UGId, root, UGId));
				return directory;
			} catch (JSONException e) {
				throw new RulesException(DiskDirectoryError.Sys_Default_Dirs_Error);
			}
		} else {
			// Group branch: a missing root is created owned by the group's wytUser. Its children
			// are listed without ordering or default-folder handling.
			Long root = (Long) getCommonDao().uniqueResult("select id from WytNetworkDiskDirectoryGroup where group.id=? and parentDir=0", UGId);
			if (root == null) {
				try {
					Integer uid = (Integer) getCommonDao().uniqueResult("select wytUser.id from WytGroups where id=?", UGId);
					WytNetworkDiskDirectoryGroup p = new WytNetworkDiskDirectoryGroup(
							"群硬盘", uid, 0L, UGId);
					root = (Long) getCommonDao().save(setLRValue(p));
				} catch (Exception e) {
					// 为群創建群網絡硬盤失敗
					e.printStackTrace();
				}
			}
			directory = (WytNetworkDiskDirectoryGroup) getCommonDao().uniqueResult(
					"from WytNetworkDiskDirectoryGroup dir left join fetch dir.files where dir.id=?"
					, root);
			directory.setPath(getPath(directory));
			directory.setDirectories(getCommonDao().find("from WytNetworkDiskDirectoryGroup where parentDir=? and group.id=?", root,  UGId));
			return directory;
		}
	}

	public static void main(String[] args) {

	}

	@Override
	public String getDirectoryPath(Long dirId) {
		// The id is looked up in the personal table first, and any id not found there is loaded as
		// a group folder.
		if (((Long) getCommonDao().uniqueResult("select count(*) from WytNetworkDiskDirectoryPersonal where id=?", dirId)) > 0L) {
			return getDirectoryPath((WytNetworkDiskDirectoryPersonal) getCommonDao().get(WytNetworkDiskDirectoryPersonal.class, dirId));
		} else {
			return getDirectoryPath((WytNetworkDiskDirectoryGroup) getCommonDao().get(WytNetworkDiskDirectoryGroup.class, dirId));
		}
	}

	public void restoreDirectory(Long dirId) {

	}

	@Override
	public Long getCurrentUseDiskSize(Integer uid) {
		// A user's usage is the totalSize of their personal root; a null sum becomes 0.
		Object obj = getCommonDao().uniqueResult("select sum(totalSize) from WytNetworkDiskDirectoryPersonal where creater.id=? and parentDir=0", uid);
		if (obj != null) {
			return (Long) obj;
		} else {
			return 0L;
		}
	}

	@Override
	public void pasteDirectory(WytNetworkDiskDirectory directory) {
		// Merges a folder tree into an existing parent; the pasted object carries its children in
		// getDirectories.
		if (!isDirectoryExists(directory.getParentDir()))
			throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
		Integer opId = directory.getCreater().getId();
		if (directory instanceof WytNetworkDiskDirectoryGroup) {
			opId = ((WytNetworkDiskDirectoryGroup) directory).getGroup().getId();
		}
		// When the owner already has a sibling with the same name, that folder is reused. Its id
		// is copied into the pasted object, and each child is re-parented to it and pasted
		// recursively, so matching names merge instead of being duplicated.
		if (isDirNameExists(opId, directory.getDirName(), directory instanceof WytNetworkDiskDirectoryPersonal, directory.getParentDir())) {
			String hql = "from " + directory.getClass().getName() + " where dirName=? and parentDir=? and ";
			String hend = null;
			Integer ugid = 0;
			if (directory instanceof WytNetworkDiskDirectoryPersonal) {
				hend = "creater.id=?";
				ugid = directory.getCreater().getId();
			} else {
				hend = "group.id=?";
				ugid = ((WytNetworkDiskDirectoryGroup) directory).getGroup().getId();
			}
			WytNetworkDiskDirectory dir = (WytNetworkDiskDirectory) getCommonDao().uniqueResult(hql + hend, directory.getDirName(), directory.getParentDir(), ugid);
			directory.setId(dir.getId());
			boolean isLeaf = directory.getDirectories() == null || directory.getDirectories().size() <= 0;
			if (!isLeaf) {
				dir.setDirectories(directory.getDirectories());
				for (WytNetworkDiskDirectory dir2 : directory.getDirectories()) {
					dir2.setParentDir(dir.getId());
					pasteDirectory(dir2);
				}
			}
			return;
		}
		// Otherwise the folder is created, and its new id becomes the parent of each child before
		// the recursive call. Example: pasting A{B} where A exists reuses A and creates B only if
		// missing.
		boolean isLeaf = directory.getDirectories() == null || directory.getDirectories().size() <= 0;
		WytNetworkDiskDirectory d = createDirectory(directory);
		directory.setId(d.getId());
		if (!isLeaf) {
			for (WytNetworkDiskDirectory dir : directory.getDirectories()) {
				dir.setParentDir(directory.getId());
				pasteDirectory(dir);
			}
		}
	}

	@Override
	public WytNetworkDiskDirectory getDirStruct(Long id) {
		if (!isDirectoryExists(id))
			throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
		WytNetworkDiskDirectory directory = selectPk(id);
		// Lists the strict descendants of the same owner (lft and rgt inside the folder's range)
		// as one flat list. The personal list is ordered by parentDir; the group list has no
		// order.
		if (directory instanceof WytNetworkDiskDirectoryPersonal) {
			directory.setDirectories(getCommonDao().find("from WytNetworkDiskDirectoryPersonal dir where (dir.lft>? and dir.rgt<?) and dir.creater.id=? order by dir.parentDir asc",
					directory.getLft(), directory.getRgt(), directory.getCreater().getId()));
		} else {
			directory.setDirectories(getCommonDao().find("from WytNetworkDiskDirectory dir where (dir.lft>? and dir.rgt<?) and dir.group.id=?", directory.getLft(),
					directory.getRgt(), ((WytNetworkDiskDirectoryGroup) directory).getGroup().getId()));
		}
		return directory;
	}

	@Override
	public long getGroupUsedDiskSize(Integer groupId) {
		// A group's usage is the totalSize of its root row; a null sum becomes 0.
		Object obj = getCommonDao().uniqueResult("select sum(totalSize) from WytNetworkDiskDirectoryGroup where group.id=? and parentDir=0", groupId);
		if (obj != null) {
			return (Long) obj;
		} else {
			return 0L;
		}
	}

	@Override
	public void deleteRoot(WytNetworkDiskDirectory directory) {
		// Group: every folder row and file row of the group is removed and the root's disk path is
		// deleted. No bound shift is needed because the whole tree goes.
		if (directory instanceof WytNetworkDiskDirectoryGroup) {
			WytNetworkDiskDirectoryGroup dg = (WytNetworkDiskDirectoryGroup) directory;
			Integer groupId = dg.getGroup().getId();
			Long num = (Long) getCommonDao().uniqueResult("select count(*) from WytNetworkDiskDirectoryGroup where group.id=?", groupId);
			if (num > 0) {
				Long dirId = (Long) getCommonDao().uniqueResult("select id from WytNetworkDiskDirectoryGroup where group.id=? and parentDir=0", groupId);
				String file = getDirectoryPath(dirId);
				File f = new File(file);
				if (f.exists())
					f.delete();
				getCommonDao().executeUpdate("delete from WytNetworkDiskFile ndf where ndf.directory.id in(select id from WytNetworkDiskDirectoryGroup where group.id=?)", groupId);
				getCommonDao().executeUpdate("delete from WytNetworkDiskDirectoryGroup where group.id=?", groupId);
			}
		} else if (directory instanceof WytNetworkDiskDirectoryPersonal) {
			// Personal: only the passed folder's subtree rows and their files are removed; this
			// branch touches neither the disk nor any bounds.
			LRValue lrValue = getLRValue(directory.getId());
			String hql = "select id from " + WytNetworkDiskDirectoryPersonal.class.getSimpleName() + " where (lft>=? and rgt<=?)";
			// 左右值按用户各自编号，需限定为该用户的文件夹
			String endHql = " and creater.id=?";
			String sqlString = hql + endHql;
			List<Long> dirs = getCommonDao().find(sqlString, lrValue.getLft(), lrValue.getRgt(), directory.getCreater().getId());
			String dirIds = StringUtils.join(dirs, ",");
			getCommonDao().executeUpdate("delete from WytNetworkDiskFile where directory.id in (" + dirIds + ")");
			getCommonDao().executeUpdate("delete from WytNetworkDiskDirectoryPersonal where id in (" + dirIds + ")");
		}
	}

	@Override
	public void clearNetworkDiskDirectoryByUserId(Integer userId) {
		WytNetworkDiskDirectoryPersonal wytNetworkDiskDirectoryPersonal  = (WytNetworkDiskDirectoryPersonal) getCommonDao().uniqueResult("from WytNetworkDiskDirectoryPersonal netwDD where netwDD.creater.id=? and netwDD.parentDir=0", userId);
		if(wytNetworkDiskDirectoryPersonal!=null){
			// The disk path is computed before deleteRoot removes the rows it is built from.
			String file = getDirectoryPath(wytNetworkDiskDirectoryPersonal.getId());
			File f = new File(file);
			if (f.exists())
				f.delete();
			deleteRoot(wytNetworkDiskDirectoryPersonal);
		}
	}

	@Override
	public WytNetworkDiskDirectory getRoot(WytNetworkDiskDirectory directory) {
		if (directory instanceof WytNetworkDiskDirectoryGroup) {
			WytNetworkDiskDirectoryGroup dg = (WytNetworkDiskDirectoryGroup) directory;
			Integer groupId = dg.getGroup().getId();
			// Returns the owner's root row, or null when the owner has no folders or the folder is
			// neither subclass.
			Long num = (Long) getCommonDao().uniqueResult("select count(*) from WytNetworkDiskDirectoryGroup where group.id=?", groupId);
			if (num > 0) {
				return (WytNetworkDiskDirectoryGroup) getCommonDao()
						.uniqueResult("from WytNetworkDiskDirectoryGroup where group.id=? and parentDir=0", groupId);
			}
		} else if (directory instanceof WytNetworkDiskDirectoryPersonal) {
			WytNetworkDiskDirectoryPersonal dp = (WytNetworkDiskDirectoryPersonal) directory;
			Integer userId = dp.getCreater().getId();
			Long num = (Long) getCommonDao().uniqueResult("select count(*) from WytNetworkDiskDirectoryPersonal where creater.id=?", userId);
			if (num > 0) {
				return (WytNetworkDiskDirectoryPersonal) getCommonDao().uniqueResult(
						"from WytNetworkDiskDirectoryPersonal where creater.id=? and parentDir=0", userId);
			}
		}
		return null;
	}

	@Override
	public long TouseSpace(int corpId) {
		// Sums root totalSize over the creators listed as users of the given corp in WytCorpUser;
		// a null sum becomes 0.
		String hql ="select sum(totalSize) from WytNetworkDiskDirectory where creater.id in (select wytUser.id from WytCorpUser where wytCorpInfo.id=?)  AND parentDir=0";
		Object o = getCommonDao().uniqueResult(hql,corpId);
		return o == null ? 0L : (Long) o;
	}

}
