/*
 * Stores each shared disk's directory tree as a nested set: every directory row has lft/rgt
 * numbers scoped to its disk, a directory's descendants are the rows whose bounds lie inside its
 * own, and the disk's root has parentDir 0. createDirectory checks permission, has setLRValue open
 * a two-number gap at the end of the parent's span, inserts the row and then makes the matching
 * folder under a configured root. deleteDirectory removes a subtree's files, permission rows and
 * directories, then closes the gap by the span's width. The four permission checks each start from
 * beforeCheck, then look for user or role rules on the directory before walking its ancestors from
 * nearest to root. Grant and revoke calls require the caller to pass isManager and hand the flag
 * change to the per-user or per-role authority DAOs.
 */
package cn.com.midelia.wyt.model.disk.sharing.dao.support;

import cn.com.midelia.invoke.error.DiskDirectoryError;
import cn.com.midelia.invoke.error.DiskError;
import cn.com.midelia.util.FileUtil;
import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.errors.Global;
import cn.com.midelia.wyt.model.config.dao.IConfigDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskDirectoryAuthorityByRoleDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskDirectoryAuthorityByUserDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskDirectoryDao;
import cn.com.midelia.wyt.model.po.std.SharingDiskDirectoryAuthority;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectoryAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectoryAuthorityByUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.io.File;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * Every query over an lft/rgt range also filters on disk.id, because the numbering is kept per
 * disk and ranges from different disks overlap.
 */
@Repository
public class WytSharingDiskDirectoryDao extends BaseDao<WytSharingDiskDirectory, Long> implements
		IWytSharingDiskDirectoryDao {
	@Resource
	IWytUserDao wytUserDao;
	/**
	 * Supplies disk-level data: the disk creator, the disk's own lft/rgt for top-level inserts,
	 * and the updateRPlus/updateRMinus calls paired with directory inserts and deletes.
	 */
	@Resource
	IWytSharingDiskDao wytSharingDiskDao;
	/**
	 * Besides its own rows, provides isManager, which gates every grant and revoke method below,
	 * and deleteByDirId, used when a subtree is deleted.
	 */
	@Resource
	IWytSharingDiskDirectoryAuthorityByUserDao wytSharingDiskDirectoryAuthorityByUserDao;
	@Resource
	IWytSharingDiskDirectoryAuthorityByRoleDao wytSharingDiskDirectoryAuthorityByRoleDao;
	/**
	 * Read for the SharingDiskRootDirectory entry, the base of every filesystem path built in
	 * getDirectoryPath.
	 */
	@Resource
	IConfigDao configDao;

	@Override
	protected Class<WytSharingDiskDirectory> getEntityClass() {
		return WytSharingDiskDirectory.class;
	}

	/**
	 * Returns the directory's nested-set bounds. The query selects two columns, so the single
	 * result is an Object[] of {lft, rgt}. The id must exist, because the result is cast and
	 * indexed directly.
	 */
	@Override
	public LRValue getLRValue(Long dirId) {
		Object ob = getCommonDao()
				.uniqueResult(
						"select lft,rgt from WytSharingDiskDirectory where id=?",
						dirId);
		Object[] lv = (Object[]) ob;
		return new LRValue((Long) lv[0], (Long) lv[1]);
	}

	/**
	 * Builds root/bucket/creatorId/diskId/chain. The bucket is creatorId % 100 with 0 mapped to
	 * 100, so creator 205 gives 5 and creator 300 gives 100. For the root the chain is just its
	 * own id. Otherwise the chain is the ids of the root, each ancestor and this directory: root
	 * 10, child 11, grandchild 14 yields 10/11/14, joined with the platform separator.
	 */
	@Override
	public String getDirectoryPath(WytSharingDiskDirectory directory) {
		if (directory == null)
			throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
		String path = null;
		Integer createrId = directory.getDisk().getCreater().getId();
		path = configDao.getConfig("SharingDiskRootDirectory").getValue();
		String diskPath = directory.getDisk().getId().toString();
		path = path + File.separatorChar + (createrId % 100 == 0 ? 100 : createrId % 100) + File.separatorChar + createrId + File.separatorChar + diskPath;
		String dirPath = directory.getId().toString();
		// The lft<= and rgt>= condition matches this directory and all its ancestors, and ordering
		// by lft puts the root first.
		if(directory.getParentDir()!=0L){
			List<WytSharingDiskDirectory> dirs = getCommonDao().find(
					"select id from WytSharingDiskDirectory where (lft<=? and rgt>=?) and disk.id=? order by lft asc",
					directory.getLft(), directory.getRgt(), directory.getDisk().getId());
			dirPath = StringUtils.join(dirs, File.separatorChar);
		}
		path += File.separatorChar + dirPath;
		return path;
	}

	@Override
	public void copyDirectory(Long dirId, Long targetDirId) {

	}
	
	/**
	 * The directory must carry a disk with an id and a creator. Its parent may be null, negative
	 * or 0 for a top-level request.
	 */
	@Override
	public WytSharingDiskDirectory createDirectory(
			WytSharingDiskDirectory directory) {
		if (directory.getParentDir() == null || directory.getParentDir() < 0)
			directory.setParentDir(0L);
		// A top-level request is re-parented under the disk's existing root when there is one, so
		// only the first such directory becomes the root. In this branch only the disk's creator
		// may create.
		if(directory.getParentDir() == 0L){
			Long parentID = (Long) getCommonDao()
					.uniqueResult("select id from WytSharingDiskDirectory dir where dir.parentDir=0 and dir.disk.id=?", directory.getDisk().getId());
			if(parentID != null) directory.setParentDir(parentID);
			Integer  creater = (Integer)getCommonDao().uniqueResult(
					"select creater.id from WytSharingDisk where id=?",
					directory.getDisk().getId());
			if(!creater.equals(directory.getCreater().getId())){
				throw new RulesException(DiskError.Grant_Auth_Not_Authed_Write_Error);
			}
		} else 
			hasWriteAuth(directory.getParentDir(), directory.getCreater()
				.getId());
		// setLRValue validates the name and shifts the other rows before the insert, so the new
		// row is written with its final bounds.
		directory = setLRValue(directory);
		try{
			insert(directory);
		}catch(Exception e){
			e.printStackTrace();
			throw new RulesException(Global.DATABASE_PROCESS_ERROR);
		}
		try{
		// The creator id is refreshed from the disk before the path is built, because
		// getDirectoryPath buckets by it. Any failure here or in mkdirs deletes the just-inserted
		// row and reports Dir_Create_Error.
		directory.getDisk().getCreater().setId(wytSharingDiskDao.getCreater(directory.getDisk().getId()));
		File file = new File(getDirectoryPath(directory));
		// mkdirs also creates missing parent folders, and an existing folder is reused.
		if (!file.exists())
			file.mkdirs();
		}catch(Exception e){
			getCommonDao().delete(directory.getClass(), directory.getId());
			throw new RulesException(DiskDirectoryError.Dir_Create_Error);
		}
		return directory;
	}

	/**
	 * Loads the directory, or the disk's root when the id is null or negative. It fills the
	 * display path, enforces read permission and attaches the non-garbage files and child
	 * directories directly under it.
	 */
	@Override
	public WytSharingDiskDirectory getDirectories(Integer opreator,
			WytSharingDiskDirectory directory) {
		if (directory.getId() == null || directory.getId() < 0)
			directory = (WytSharingDiskDirectory) getCommonDao()
					.uniqueResult(
							"from WytSharingDiskDirectory where parentDir<=0 and disk.id=?",
							directory.getDisk().getId());
		else if (!isDirectoryExists(directory.getId()))
			throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
		else
			directory = selectPk(directory.getId());
		// Names of the enclosing directories, root excluded, ordered from the top and joined with
		// '/'. Root > docs > specs gives docs/specs, and the root itself gets an empty path.
		List<String> names = getCommonDao()
				.find("select dirName from WytSharingDiskDirectory where lft<=? and rgt>=? and disk.id=? and parentDir<>0 order by lft asc",
						directory.getLft(), directory.getRgt(),
						directory.getDisk().getId());
		directory.setPath(StringUtils.join(names,"/"));
		// Throws when the operator may not read, so nothing is returned in that case even though
		// the path was already set.
		hasReadAuth(directory.getId(), opreator);
		directory
				.setFiles(getCommonDao()
						.find("from WytSharingDiskFile f where f.garbage=false and f.directory.id=?",
								directory.getId()));
		List<WytSharingDiskDirectory> list = getCommonDao()
				.find("from WytSharingDiskDirectory dir where dir.parentDir=? and dir.garbage=false and dir.disk.id=?",
						directory.getId(), directory.getDisk().getId());
		directory.setDirs(list);
		return directory;
	}

	/**
	 * prjId is used as the disk id, and a parentId of 0 is resolved to that disk's root id when
	 * one exists. The returned object is a new, unsaved directory that only holds the non-garbage
	 * files and child directories of parentId.
	 */
	@Override
	public WytSharingDiskDirectory getDirectoriesByPrjId(Long parentId, Long prjId) {
		if (parentId != null && parentId.equals(0L)) {
			Object o = getCommonDao()
					.uniqueResult("select id from WytSharingDiskDirectory dir where dir.parentDir=0 and dir.disk.id=?", prjId);
			if (o != null)
				parentId = (Long) o;
		}
		WytSharingDiskDirectory directory = new WytSharingDiskDirectory();
		directory
				.setFiles(getCommonDao()
						.find("from WytSharingDiskFile f where f.garbage=false and f.directory.id=?",
								parentId));
		List<WytSharingDiskDirectory> list = getCommonDao()
				.find("from WytSharingDiskDirectory dir where dir.parentDir=? and dir.garbage=false and dir.disk.id=?",
						parentId, prjId);
		directory.setDirs(list);
		return directory;
	}

	/**
	 * The directory is reloaded by id. A null lookup result is rejected by the overload with
	 * Dir_Not_Exists_Error.
	 */
	@Override
	public String getDirectoryPath(Long dirId) {
		return getDirectoryPath((WytSharingDiskDirectory) getCommonDao().get(
				WytSharingDiskDirectory.class, dirId));
	}

	/**
	 * clzz must be WytSharingDiskDirectory or a subtype, or the cast of a loaded object fails.
	 */
	@Override
	public WytSharingDiskDirectory getProperties(Class clzz,Long dirId) {
		return (WytSharingDiskDirectory) getCommonDao().get(clzz,dirId);
	}

	@Override
	public Boolean isDirectoryExists(Long dirId) {
		return (Long) getCommonDao().uniqueResult(
				"select count(*) from WytSharingDiskDirectory where id=?", dirId) > 0 ? true
				: false;
	}

	/**
	 * Checks existence and write permission. An unchanged name is a no-op; otherwise two
	 * sibling-name checks under the same parent and disk run before the update. Only dirName
	 * changes, so ids, bounds and the id-based filesystem path stay the same.
	 */
	@Override
	public void rename(Long dirId, String newName,Integer renamer) {
		if (!isDirectoryExists(dirId))
			throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
		hasWriteAuth(dirId, renamer);
		WytSharingDiskDirectory directory = selectPk(dirId);
		if (directory.getDirName().equals(newName))
			return;
		// isDirectoryNameExists ignores a match on this directory itself, so only another
		// same-named sibling raises Disk_Object_Name_Exists_Error.
		if (isDirectoryNameExists(renamer,directory.getDisk().getId(), directory.getParentDir(),dirId , newName))
			throw new RulesException(DiskError.Disk_Object_Name_Exists_Error);
		String endHql = " and disk.id=?";
		Long diskId =0L;
			diskId = directory.getDisk().getId();
		WytSharingDiskDirectory dirTmp = (WytSharingDiskDirectory) getCommonDao()
				.uniqueResult(
						"from WytSharingDiskDirectory where parentDir=? and dirName=?"
								+ endHql,
						directory.getParentDir(), newName, diskId);
		if (dirTmp != null)
			throw new RulesException(DiskDirectoryError.DirName_Exists_Error);
		getCommonDao().executeUpdate(
				"update WytSharingDiskDirectory set dirName=? where id=?",
				newName, dirId);
	}

	/**
	 * Clears the garbage flag on the directory and on every descendant. The inclusive lft>= and
	 * rgt<= range also covers the directory itself.
	 */
	@Override
	public void restoreDirectory(Long dirId) {
		if (!isDirectoryExists(dirId))
			throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
		WytSharingDiskDirectory direct = (WytSharingDiskDirectory) getCommonDao()
				.uniqueResult("from WytSharingDiskDirectory where id=?", dirId);
		LRValue lr = new LRValue();
		lr.setLft(direct.getLft());
		lr.setRgt(direct.getRgt());
		String selectHql = "select id from WytSharingDiskDirectory where (lft>=? and rgt<=?)";
		String endHql = " and disk.id=?";
		List<Long> dirs = getCommonDao().find(
				selectHql + endHql,
				lr.getLft(), lr.getRgt(), direct.getDisk().getId());
		String dirIds = StringUtils.join(dirs, ",");
		getCommonDao().executeUpdate(
				"update WytSharingDiskDirectory set garbage=false where id=?",
				dirId);
		// Skipped for an empty list, which would render as 'in ()'.
		if (dirs.size() > 0)
			getCommonDao()
					.executeUpdate(
							"update WytSharingDiskDirectory set garbage=false where id in ("
									+ dirIds + ")");

	}

	/**
	 * Every grant and revoke method follows this pattern. The acting user must pass isManager for
	 * the directory, or RulesException 2000280002 is thrown. The flag is then set to true for
	 * grants, or false for revokes, for all listed roles or users in one call.
	 */
	public void grantReadToRoles(Integer granter,Long objId, Long... roles) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, granter))
			throw new RulesException(2000280002);
		wytSharingDiskDirectoryAuthorityByRoleDao.updateRead(true, objId, roles);
	}

	/**
	 * User-keyed counterpart: users are Integer ids while roles are Long ids, matching the two
	 * authority DAOs' signatures.
	 */
	public void grantReadToUsers(Integer granter,Long objId, Integer... users) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, granter))
			throw new RulesException(2000280002);
		wytSharingDiskDirectoryAuthorityByUserDao.updateRead(true, objId, users);
	}

	public void grantSettingToRoles(Integer granter,Long objId, Long... roles) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, granter))
			throw new RulesException(2000280002);
		wytSharingDiskDirectoryAuthorityByRoleDao
				.updateSetting(true, objId, roles);
		
	}

	public void grantSettingToUsers(Integer granter,Long objId, Integer... users) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, granter))
			throw new RulesException(2000280002);
		wytSharingDiskDirectoryAuthorityByUserDao.updateSetting(true, objId, users);
	}

	public void grantWriteToRoles(Integer granter,Long objId, Long... roles) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, granter))
			throw new RulesException(2000280002);
		wytSharingDiskDirectoryAuthorityByRoleDao
				.updateWrite(true, objId, roles);
	}

	public void grantWriteToUsers(Integer granter,Long objId, Integer... users) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, granter))
			throw new RulesException(2000280002);
		wytSharingDiskDirectoryAuthorityByUserDao.updateWrite(true, objId,users);
		
	}

	/**
	 * Revokes pass false to the same update methods the grants use.
	 */
	public void revokeReadFromRoles(Integer revoker,Long objId, Long... roles) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, revoker))
			throw new RulesException(2000280002);
		wytSharingDiskDirectoryAuthorityByRoleDao.updateRead(false, objId,
				roles);
	}

	public void revokeReadFromUser(Integer revoker,Long objId, Integer... users) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, revoker))
			throw new RulesException(2000280002);
		wytSharingDiskDirectoryAuthorityByUserDao.updateRead(false, objId,
				users);
		
	}

	public void revokeSettingFromRoles(Integer revoker,Long objId, Long... roles) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, revoker))
			throw new RulesException(2000280002);
		wytSharingDiskDirectoryAuthorityByRoleDao.updateSetting(false, objId,
				roles);
	}

	public void revokeSettingFromUsers(Integer revoker,Long objId, Integer... users) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, revoker))
			throw new RulesException(2000280002);
		wytSharingDiskDirectoryAuthorityByUserDao.updateSetting(false, objId,
				users);
		
	}

	public void revokeWriteFromRoles(Integer revoker,Long objId, Long... roles) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, revoker))
			throw new RulesException(2000280002);
		wytSharingDiskDirectoryAuthorityByRoleDao.updateWrite(false, objId,
				roles);
	}

	public void revokeWriteFromUsers(Integer revoker,Long objId, Integer... users) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, revoker))
			throw new RulesException(2000280002);
		wytSharingDiskDirectoryAuthorityByUserDao.updateWrite(false, objId,
				users);

	}

	public static void main(String[] args) {
	
	}

	/**
	 * Write permission on dirId is checked for UGId before delegating. The delegate replaces the
	 * passed directory with a fresh load of dirId.
	 */
	public void deleteDirectory(WytSharingDiskDirectory directory, Long dirId,
			Integer UGId, Boolean isPermanent) {
		hasWriteAuth(dirId, UGId);
		deleteDirectory(directory, dirId, isPermanent);
	}

	
	@Override
	public Long getDiskId(Long dirId) {
		
		return (Long)getCommonDao().uniqueResult("select disk.id from WytSharingDiskDirectory where id=?", dirId);
	}
	/**
	 * Creator of the directory row, not of the disk; the disk's creator comes from
	 * wytSharingDiskDao.getCreater.
	 */
	@Override
	public Integer getCreater(Long dirId) {
		
		return (Integer)getCommonDao().uniqueResult("select creater.id from WytSharingDiskDirectory where id=?", dirId);
	}
	/**
	 * Strict bounds exclude the directory itself. For lft 2, rgt 9 it counts all descendants at
	 * any depth, which in a gap-free set is (9-2-1)/2 = 3.
	 */
	@Override
	public long getDirCount(Long dirId) {
		LRValue lr = getLRValue(dirId);
		Long diskId = getDiskId(dirId);
		return (Long) getCommonDao()
				.uniqueResult(
						"select count(*) from WytSharingDiskDirectory where (lft>? and rgt<?) and disk.id=?",
						lr.getLft(), lr.getRgt(), diskId);
	}

	/**
	 * Inclusive bounds, so files directly in this directory count as well as files in every
	 * descendant. No garbage filter is applied.
	 */
	@Override
	public long getFileCount(Long dirId) {
		LRValue lr = getLRValue(dirId);
		Long diskId = getDiskId(dirId);
		return (Long) getCommonDao()
				.uniqueResult(
						"select count(*) from WytSharingDiskFile where directory.id in (select id from WytSharingDiskDirectory where (lft>=? and rgt<=?) and disk.id=?)",
						lr.getLft(), lr.getRgt(), diskId);
	}

	/**
	 * Replaces the directory's whole rule set. It requires special permission, deletes every role
	 * and user rule for dirId, then saves the given list, flushing at i = 0, 6, 12, ..., so 8
	 * entries flush after the first and seventh saves. An empty list leaves no rules, which sends
	 * later checks to the ancestor walk.
	 */
	@Override
	public void grantDirectoryAuths(Integer granter, Long dirId,
			List<SharingDiskDirectoryAuthority> dirAuths) {
		this.hasSpecialAuth(dirId, granter);
		getCommonDao().executeUpdate("delete from WytSharingDiskDirectoryAuthorityByRole where id.directoryId=?", dirId);
		getCommonDao().executeUpdate("delete from WytSharingDiskDirectoryAuthorityByUser where id.directoryId=?", dirId);
		for(int i=0;i<dirAuths.size();i++){
			getCommonDao().saveOrUpdate(dirAuths.get(i));
			if(i%6==0)
				getCommonDao().flushAll();
		}
	}

	/**
	 * Decision order: beforeCheck, then a user rule on this directory alone, then any matching
	 * role rule on it that allows read, then the ancestor walk. The matching role rules count only
	 * for roles of this directory's disk that the operator holds. A false result throws
	 * Grant_Auth_Not_Authed_Read_Error.
	 */
	@Override
	public void hasReadAuth(Long dirId, Integer opreator) {
		Boolean authed = beforeCheck(dirId, opreator);
		if(!authed){
			WytSharingDiskDirectoryAuthorityByUser userAuth = (WytSharingDiskDirectoryAuthorityByUser) getCommonDao().uniqueResult("from WytSharingDiskDirectoryAuthorityByUser where id.directoryId=? and id.userId=?", dirId,opreator);
			if(userAuth==null){
				List<WytSharingDiskDirectoryAuthorityByRole> roleAuths = getCommonDao().find("from WytSharingDiskDirectoryAuthorityByRole where id.directoryId=? and id.roleId in (select id from WytSharingDiskRole where disk.id=(select disk.id from WytSharingDiskDirectory where id = ?) and id in (select id.roleId from WytSharingDiskUserRole where id.userId=?))", dirId,dirId,opreator);
				// When role rules match, read is granted if any of them allows it. The ancestor
				// walk is not used even if all of them deny.
				if (roleAuths.size() > 0) {
					for (WytSharingDiskDirectoryAuthorityByRole roleAuth : roleAuths) {
						if (roleAuth.isCanRead()) {
							authed = true;
							break;
						} 
					}
				} else {
					Long diskId = getDiskId(dirId);
					LRValue lr = getLRValue(dirId);
					// Enclosing directories including this one, ordered by lft descending so the
					// nearest comes first and the root last.
					List<WytSharingDiskDirectory> dirs = getCommonDao().find("select sdd from WytSharingDiskDirectory sdd left join sdd.authUsers sddu left join fetch sdd.authRoles sddr where (sdd.lft<=? and sdd.rgt>=?) and sdd.disk.id=? order by lft desc", lr.getLft(),lr.getRgt(),diskId);
					// The operator's role ids, limited to this disk's roles, which are matched
					// against each level's role rules.
					List<Long> roles = getCommonDao().find("select id.roleId from WytSharingDiskUserRole where id.userId=? and id.roleId in (select id from WytSharingDiskRole where disk.id=?)", opreator,
							diskId);
					Boolean roleExists = false;//先判断回溯节点有无角色相关授权
					Boolean userExists = false;
					// At each level a user rule for the operator ends the walk with its flag,
					// unless a role rule already matched at a nearer level. Matching role rules
					// can only turn false into true. Example: D under A under R, where A has a
					// matching role rule allowing read and R a user rule denying it. D sets
					// nothing, A sets true, and R's user rule is skipped, so read is granted.
					for (WytSharingDiskDirectory sdd : dirs) {
						Boolean exists = false;
						if(!roleExists){
							for (WytSharingDiskDirectoryAuthorityByUser dirUserAuth : sdd.getAuthUsers()) {
								if(dirUserAuth.getId().getUserId().equals(opreator)){
									authed = dirUserAuth.isCanRead();
									exists = true;
									userExists = true;
									break;
								}
							}
						}
						if(exists){//发现存在，无需再向上回溯
							break;
						}
						for(WytSharingDiskDirectoryAuthorityByRole dirRoleAuth : sdd.getAuthRoles()){
							if(!authed){
								Boolean rexists = false;
								for(Long rid : roles){
									if(rid.equals(dirRoleAuth.getId().getRoleId())){
										rexists = true;
										break;
									}
								}
								if(rexists){
									authed = dirRoleAuth.isCanRead();
									roleExists = true;
								}
							}
						}
					}
					//no user or role rule on any enclosing directory: readable by the project's members
					if(!userExists&&!roleExists) 
						authed = (Long) getCommonDao().uniqueResult("select count(*) from WytGroupsUser where id.groupId=(select group.id from WytSharingDisk where id=?) and id.userId=?",diskId,opreator)>0;
				}
			}else{
				// A direct user rule on the directory overrides its role rules and every ancestor
				// rule.
				authed = userAuth.isCanRead();
			}
		}
		if (!authed) { 
			throw new RulesException(DiskError.Grant_Auth_Not_Authed_Read_Error);
		}
		
	}

	/**
	 * Same decision order as hasReadAuth, using canWrite and Grant_Auth_Not_Authed_Write_Error,
	 * but without the group-membership fallback. When neither beforeCheck nor any rule grants, the
	 * result stays false and the call throws.
	 */
	@Override
	public void hasWriteAuth(Long dirId, Integer opreator) {
		Boolean authed = beforeCheck(dirId, opreator);
		if(!authed){
			WytSharingDiskDirectoryAuthorityByUser userAuth = (WytSharingDiskDirectoryAuthorityByUser) getCommonDao().uniqueResult("from WytSharingDiskDirectoryAuthorityByUser where id.directoryId=? and id.userId=?", dirId,opreator);
			if(userAuth==null){
				List<WytSharingDiskDirectoryAuthorityByRole> roleAuths = getCommonDao().find("from WytSharingDiskDirectoryAuthorityByRole where id.directoryId=? and id.roleId in (select id from WytSharingDiskRole where disk.id=(select disk.id from WytSharingDiskDirectory where id = ?) and id in (select id.roleId from WytSharingDiskUserRole where id.userId=?))", dirId,dirId,opreator);
				if (roleAuths.size() > 0) {
					for (WytSharingDiskDirectoryAuthorityByRole roleAuth : roleAuths) {
						if (roleAuth.isCanWrite()) {
							authed = true;
							break;
						} 
					}
				} else {
					Long diskId = getDiskId(dirId);
					LRValue lr = getLRValue(dirId);
					List<WytSharingDiskDirectory> dirs = getCommonDao().find("select sdd from WytSharingDiskDirectory sdd left join sdd.authUsers sddu left join fetch sdd.authRoles sddr where (sdd.lft<=? and sdd.rgt>=?) and sdd.disk.id=? order by lft desc", lr.getLft(),lr.getRgt(),diskId);
					List<Long> roles = getCommonDao().find("select id.roleId from WytSharingDiskUserRole where id.userId=? and id.roleId in (select id from WytSharingDiskRole where disk.id=?)", opreator,
							diskId);
					Boolean roleExists = false;//先判断回溯节点有无角色相关授权
					// The nearest user rule for the operator decides unless a role rule matched at
					// a nearer level, and role matches only turn false into true.
					for (WytSharingDiskDirectory sdd : dirs) {
						Boolean exists = false;
						if(!roleExists){
							for (WytSharingDiskDirectoryAuthorityByUser dirUserAuth : sdd.getAuthUsers()) {
								if(dirUserAuth.getId().getUserId().equals(opreator)){
									authed = dirUserAuth.isCanWrite();
									exists = true;
									break;
								}
							}
						}
						if(exists){//发现存在，无需再向上回溯
							break;
						}
						for(WytSharingDiskDirectoryAuthorityByRole dirRoleAuth : sdd.getAuthRoles()){
							if(!authed){
								Boolean rexists = false;
								for(Long rid : roles){
									if(rid.equals(dirRoleAuth.getId().getRoleId())){
										rexists = true;
										break;
									}
								}
								if(rexists){
									authed = dirRoleAuth.isCanWrite();
									roleExists = true;
								}
							}
						}
					}
				}
			}else{
				authed = userAuth.isCanWrite();
			}
		}
		if (!authed) { 
			throw new RulesException(DiskError.Grant_Auth_Not_Authed_Write_Error);
		}
	}

	/**
	 * Same decision order as hasWriteAuth, using canSpecial. grantDirectoryAuths relies on it
	 * before replacing a directory's rules.
	 */
	@Override
	public void hasSpecialAuth(Long dirId, Integer opreator) {
		Boolean authed = beforeCheck(dirId, opreator);
		if(!authed){
			WytSharingDiskDirectoryAuthorityByUser userAuth = (WytSharingDiskDirectoryAuthorityByUser) getCommonDao().uniqueResult("from WytSharingDiskDirectoryAuthorityByUser where id.directoryId=? and id.userId=?", dirId,opreator);
			if(userAuth==null){
				List<WytSharingDiskDirectoryAuthorityByRole> roleAuths = getCommonDao().find("from WytSharingDiskDirectoryAuthorityByRole where id.directoryId=? and id.roleId in (select id from WytSharingDiskRole where disk.id=(select disk.id from WytSharingDiskDirectory where id = ?) and id in (select id.roleId from WytSharingDiskUserRole where id.userId=?))", dirId,dirId,opreator);
				if (roleAuths.size() > 0) {
					for (WytSharingDiskDirectoryAuthorityByRole roleAuth : roleAuths) {
						if (roleAuth.isCanSpecial()) {
							authed = true;
							break;
						} 
					}
				} else {
					Long diskId = getDiskId(dirId);
					LRValue lr = getLRValue(dirId);
					List<WytSharingDiskDirectory> dirs = getCommonDao().find("select sdd from WytSharingDiskDirectory sdd left join sdd.authUsers sddu left join fetch sdd.authRoles sddr where (sdd.lft<=? and sdd.rgt>=?) and sdd.disk.id=? order by lft desc", lr.getLft(),lr.getRgt(),diskId);
					List<Long> roles = getCommonDao().find("select id.roleId from WytSharingDiskUserRole where id.userId=? and id.roleId in (select id from WytSharingDiskRole where disk.id=?)", opreator,
							diskId);
					Boolean roleExists = false;//先判断回溯节点有无角色相关授权
					for (WytSharingDiskDirectory sdd : dirs) {
						Boolean exists = false;
						if(!roleExists){
							for (WytSharingDiskDirectoryAuthorityByUser dirUserAuth : sdd.getAuthUsers()) {
								if(dirUserAuth.getId().getUserId().equals(opreator)){
									authed = dirUserAuth.isCanSpecial();
									exists = true;
									break;
								}
							}
						}
						if(exists){//发现存在，无需再向上回溯
							break;
						}
						for(WytSharingDiskDirectoryAuthorityByRole dirRoleAuth : sdd.getAuthRoles()){
							if(!authed){
								Boolean rexists = false;
								for(Long rid : roles){
									if(rid.equals(dirRoleAuth.getId().getRoleId())){
										rexists = true;
										break;
									}
								}
								if(rexists){
									authed = dirRoleAuth.isCanSpecial();
									roleExists = true;
								}
							}
						}
					}
				}
			}else{
				authed = userAuth.isCanSpecial();
			}
		}
		if (!authed) { 
			throw new RulesException(DiskError.Grant_Auth_Not_Authed_Special_Error);
		}
		
	}

	/**
	 * True only for members of the disk's group who created this directory, or who created one of
	 * its ancestors and also own the disk. Example: disk owner 5 made the root and member 8 made
	 * child C. Operator 8 on C passes as its creator, operator 5 on C passes through the root, and
	 * operator 8 on the root fails.
	 */
	@Override
	public Boolean beforeCheck(Long dirId, Integer opreator) {
		Boolean authed = false;
		Boolean isMemeber = (Long) getCommonDao().uniqueResult("select count(*) from WytGroupsUser where id.groupId=(select group.id from WytSharingDisk where id=(select disk.id from WytSharingDiskDirectory where id=?)) and id.userId=?",dirId,opreator)>0;
		if(isMemeber){
			Integer creater = (Integer)getCommonDao().uniqueResult("select creater.id from WytSharingDiskDirectory where id=?", dirId);
			if(!opreator.equals(creater)){
				Long diskId = getDiskId(dirId);
				LRValue lr = getLRValue(dirId);
				// The lft<= and rgt>= range covers this directory and its ancestors. This
				// directory's creator is already known to differ, so only ancestors can match.
				Long count = (Long) getCommonDao().uniqueResult(
						"select count(*) from WytSharingDiskDirectory where (lft<=? and rgt>=?) and creater.id=? and disk.id=?", lr
								.getLft(), lr.getRgt(),opreator, diskId);
				if(count > 0){
					creater = (Integer) getCommonDao()
							.uniqueResult("select creater.id from WytSharingDisk where id =?", diskId);
					authed = creater.equals(opreator);
				}
			}else{
				authed = true;
			}
		}
		return authed;
	}

	/**
	 * Same decision order as hasWriteAuth, using canUpload and Grant_Auth_Not_Authed_Upload_Error,
	 * with no membership fallback.
	 */
	@Override
	public void hasUploadAuth(Long dirId, Integer opreator) {
		Boolean authed = beforeCheck(dirId, opreator);
		if(!authed){
			WytSharingDiskDirectoryAuthorityByUser userAuth = (WytSharingDiskDirectoryAuthorityByUser) getCommonDao().uniqueResult("from WytSharingDiskDirectoryAuthorityByUser where id.directoryId=? and id.userId=?", dirId,opreator);
			if(userAuth==null){
				List<WytSharingDiskDirectoryAuthorityByRole> roleAuths = getCommonDao().find("from WytSharingDiskDirectoryAuthorityByRole where id.directoryId=? and id.roleId in (select id from WytSharingDiskRole where disk.id=(select disk.id from WytSharingDiskDirectory where id = ?) and id in (select id.roleId from WytSharingDiskUserRole where id.userId=?))", dirId,dirId,opreator);
				if (roleAuths.size() > 0) {
					for (WytSharingDiskDirectoryAuthorityByRole roleAuth : roleAuths) {
						if (roleAuth.isCanUpload()) {
							authed = true;
							break;
						} 
					}
				} else {
					Long diskId = getDiskId(dirId);
					LRValue lr = getLRValue(dirId);
					List<WytSharingDiskDirectory> dirs = getCommonDao().find("select sdd from WytSharingDiskDirectory sdd left join sdd.authUsers sddu left join fetch sdd.authRoles sddr where (sdd.lft<=? and sdd.rgt>=?) and sdd.disk.id=? order by lft desc", lr.getLft(),lr.getRgt(),diskId);
					List<Long> roles = getCommonDao().find("select id.roleId from WytSharingDiskUserRole where id.userId=? and id.roleId in (select id from WytSharingDiskRole where disk.id=?)", opreator,
							diskId);
					Boolean roleExists = false;//先判断回溯节点有无角色相关授权
					for (WytSharingDiskDirectory sdd : dirs) {
						Boolean exists = false;
						if(!roleExists){
							for (WytSharingDiskDirectoryAuthorityByUser dirUserAuth : sdd.getAuthUsers()) {
								if(dirUserAuth.getId().getUserId().equals(opreator)){
									authed = dirUserAuth.isCanUpload();
									exists = true;
									break;
								}
							}
						}
						if(exists){//发现存在，无需再向上回溯
							break;
						}
						for(WytSharingDiskDirectoryAuthorityByRole dirRoleAuth : sdd.getAuthRoles()){
							if(!authed){
								Boolean rexists = false;
								for(Long rid : roles){
									if(rid.equals(dirRoleAuth.getId().getRoleId())){
										rexists = true;
										break;
									}
								}
								if(rexists){
									authed = dirRoleAuth.isCanUpload();
									roleExists = true;
								}
							}
						}
					}
				}
			}else{
				authed = userAuth.isCanUpload();
			}
		}
		if (!authed) { 
			throw new RulesException(DiskError.Grant_Auth_Not_Authed_Upload_Error);
		}
		
	}

	/**
	 * A null parentDir means top level (0). Without dirId this is a plain sibling-name count. With
	 * dirId, a match on that same directory is not a conflict, which rename relies on.
	 */
	@Override
	public Boolean isDirectoryNameExists(Integer checker,Long diskId, Long parentDir,Long dirId, String name) {
		if(parentDir == null) parentDir = 0L;
		if (dirId == null) {
			Long count = (Long) getCommonDao().uniqueResult(
					"select count(*) from WytSharingDiskDirectory where dirName=? and parentDir=? and disk.id=?",name, parentDir, diskId);
			return count > 0;
		} else {
			Long directoryId = (Long) getCommonDao().uniqueResult(
					"select id from WytSharingDiskDirectory where dirName=? and parentDir=? and disk.id=?",
					name, parentDir,diskId);
			if (directoryId == null)
				return false;
			if (directoryId.equals(dirId))
				return false;
			return true;
		}
	}

	/**
	 * Recreates an in-memory tree under directory.getParentDir(), merging by name. A node whose
	 * name is free is created through createDirectory with its permission checks; a taken name
	 * reuses the existing sibling. Either way, its children are pasted under the resulting id.
	 * Each node needs a non-null disk object, and a creator when it is created.
	 */
	@Override
	public void pasteDirectory(WytSharingDiskDirectory directory) {
		if(!isDirectoryExists(directory.getParentDir()))
			throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
		// Each level takes the disk of its target parent, so the whole pasted tree lands in one
		// disk.
		Long diskId = getDiskId(directory.getParentDir());
		directory.getDisk().setId(diskId);
		if(!isDirNameExists(directory)){
			Boolean isLeaf = directory.getDirs() == null||directory.getDirs().size() <=0;
			// createDirectory places the node as the last child of its parent and makes its
			// folder.
			WytSharingDiskDirectory d = createDirectory(directory);
			directory.setId(d.getId());
			if(!isLeaf){
				for(WytSharingDiskDirectory dir : directory.getDirs()){
					// Children point at the new id before recursing, so each level is created
					// under the level above.
					dir.setParentDir(directory.getId());
					pasteDirectory(dir);
				}
				return;
			}
		}else{
			String hql = "from WytSharingDiskDirectory where dirName=? and parentDir=? and disk.id=?";
			// Merge case: the existing sibling's id is adopted and no new row is made for this
			// level.
			WytSharingDiskDirectory dir = (WytSharingDiskDirectory) getCommonDao().uniqueResult(hql, directory.getDirName(),directory.getParentDir(),directory.getDisk().getId());
			directory.setId(dir.getId());
			Boolean isLeaf = directory.getDirs() == null||directory.getDirs().size() <=0;
			if(!isLeaf){
				dir.setDirs(directory.getDirs());
				for(WytSharingDiskDirectory d : directory.getDirs()){
					d.setParentDir(dir.getId());
					pasteDirectory(d);
				}
				return;
			}
		}
	}

	/**
	 * Returns the directory with every descendant, not just its children, as one flat list ordered
	 * by parentDir. Nesting is expressed only through each row's parentDir. A root is relabelled
	 * with the disk's project name.
	 */
	@Override
	public WytSharingDiskDirectory getDirStruct(Long id) {
		if(!isDirectoryExists(id))
			throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
		WytSharingDiskDirectory directory = selectPk(id);
		if(directory.getParentDir().equals(0L)){
			directory.setDirName(directory.getDisk().getProjectName());
		}
		directory.setDirs(getCommonDao().find("from WytSharingDiskDirectory dir where ((dir.lft>? and dir.rgt<?) and dir.disk.id=?) order by dir.parentDir asc", directory.getLft(),directory.getRgt(),directory.getDisk().getId()));
		return directory;
	}

	public void deleteRoot(WytSharingDiskDirectory directory) {

	}

	/**
	 * Deletes a directory subtree with its files and permission rows, then closes the numbering
	 * gap. The passed directory is replaced by a fresh load of dirId.
	 */
	@Override
	public void deleteDirectory(WytSharingDiskDirectory directory,Long dirId, Boolean isPermanent) {
		if (!isDirectoryExists(dirId))
			throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
		directory = selectPk(dirId);
		long diskId = directory.getDisk().getId();
		// The folder path is built before any row is deleted or renumbered, because it queries the
		// directory's current bounds and ancestor chain.
		String path = getDirectoryPath(directory);
		LRValue lr = getLRValue(dirId);
		String typeName = "WytSharingDiskDirectory";
		// n is the width of the subtree's span, twice the number of directories removed. A
		// directory with one child might have lft 4 and rgt 7, giving n = 4.
		long n = lr.getRgt() - lr.getLft() + 1;//删除目录数目
		String selectHql = "select id from " +
				typeName + " where (lft>=? and rgt<=?)";
		String delHql = "delete from " + typeName
				+ " where id in";
		String lftHql = "update " + typeName +
				" set lft=lft-? where lft>?";
		String rgtHql = "update " + typeName +
				" set rgt=rgt-? where rgt>?";
		String endHql = " and disk.id=?";

		// The inclusive range always contains dirId itself, so the 'in (...)' lists below are not
		// empty.
		List<Long> dirs = getCommonDao().find(
				selectHql + endHql,
				lr.getLft(), lr.getRgt(), diskId);
		String dirIds = StringUtils.join(dirs, ",");//目标删除的目录id集合，用之后分删除此目录下的直属文件权限/批量删除项目下目录
		wytSharingDiskDirectoryAuthorityByUserDao.deleteByDirId(dirIds);
		// File permission rows go before the files because they find their file ids through
		// WytSharingDiskFile rows.
		getCommonDao().executeUpdate("delete from WytSharingDiskFileAuthorityByRole where id.fileId in (select id from WytSharingDiskFile where directory.id in (" + dirIds + "))");
		getCommonDao().executeUpdate("delete from WytSharingDiskFileAuthorityByUser where id.fileId in (select id from WytSharingDiskFile where directory.id in (" + dirIds + "))");
		getCommonDao().executeUpdate("delete from WytSharingDiskFile where directory.id in (" + dirIds + ")");
		// Sizes are subtracted from strict ancestors and from the disk while lr still holds the
		// pre-shift bounds.
		getCommonDao().executeUpdate("update WytSharingDiskDirectory set totalSize=totalSize-? where (lft<? and rgt>?) and disk.id=?",directory.getTotalSize(),lr.getLft(),lr.getRgt(),diskId);//删除目录后更新所有上级目录容量
		getCommonDao().executeUpdate("update WytSharingDisk set totalSize=totalSize-? where id=?",directory.getTotalSize(),diskId);
		getCommonDao().executeUpdate("delete from WytSharingDiskDirectoryAuthorityByRole where id.directoryId in (" + dirIds + ")");
		getCommonDao().executeUpdate("delete from WytSharingDiskDirectoryAuthorityByUser where id.directoryId in (" + dirIds + ")");
		getCommonDao().executeUpdate(delHql + " (" + dirIds + ")");
		// Gap closing: every lft beyond the old lft and every rgt beyond the old rgt drops by n.
		// Deleting 4,7 (n = 4) turns a later sibling 8,9 into 4,5 and a parent 2,10 into 2,6.
		getCommonDao().executeUpdate(
				lftHql + endHql, n,
				lr.getLft(), diskId);
		getCommonDao().executeUpdate(
				rgtHql + endHql, n,
				lr.getRgt(), diskId);
		// The disk-level call uses the same n. The folder tree is removed last, after all rows are
		// gone.
		wytSharingDiskDao.updateRMinus(diskId, n);
		new FileUtil().deleteFiles(path);
		
	}

	/**
	 * pid is used as a disk id and dirId as a parent id, with negative values treated as 0. It
	 * tries the fixed base name, then base1, base2, and so on up to the sibling count minus one,
	 * returning the first unused name; if all are taken it appends the count. Siblings {base,
	 * base1} give base2, and no siblings give the plain base.
	 */
	@Override
	public String generatorDirName(Long pid,Long dirId) {
		List<String> dirNames = getCommonDao()
				.find("select dirName from WytSharingDiskDirectory where disk.id=? and parentDir=?",
						pid,dirId>=0?dirId:0);
		String dirName = "新建文件夹";
		for (int i = 0; i < dirNames.size(); i++) {
			String t = dirName + (i == 0 ? "" : i);
			if (!dirNames.contains(t))
				return t;
		}
		return "新建文件夹" + (dirNames.size() > 0 ? dirNames.size() : "");
	}

	/**
	 * Counts siblings with the same name, under the same parent (null means 0) and disk; the HQL
	 * entity name is the runtime class's fully qualified name. Unlike isDirectoryNameExists, it
	 * does not exclude the directory itself.
	 */
	@Override
	public Boolean isDirNameExists(WytSharingDiskDirectory directory) {
		long parentId = directory.getParentDir() == null ? 0L : directory.getParentDir();
		return (Long) getCommonDao()
				.uniqueResult(
						"select count(*) from " +
								directory.getClass().getName() +
								" where dirName=? and parentDir=? and disk.id=?",
								directory.getDirName(), parentId,
						directory.getDisk().getId()) > 0 ? true : false;
	}

	@Override
	public Object moveDirectory(Long dirId, Long targetDirId) {
		return null;
	}


	/**
	 * Allocates bounds as the last child of the parent, or of the disk for top level. Everything
	 * at or beyond the parent's old rgt moves up by 2, and the new node takes old rgt and old
	 * rgt+1. Example: parent 2,5 with child 3,4 becomes 2,7, a following node 6,7 becomes 8,9, and
	 * the new node gets 5,6.
	 */
	@Override
	public WytSharingDiskDirectory setLRValue(WytSharingDiskDirectory directory) {
		long parentId = directory.getParentDir() == null ? 0L : directory
				.getParentDir();
		if (parentId > 0L && !isDirectoryExists(parentId))
			throw new RulesException(DiskDirectoryError.ParentDir_Invalid_Error);
		
			// A blank name is replaced by a generated default. A non-blank name must not already
			// exist among the siblings.
			if (StringUtils.isBlank(directory.getDirName()))
				directory.setDirName(generatorDirName(directory.getDisk().getId(), directory.getParentDir()));
			else if (isDirNameExists(directory))
				throw new RulesException(DiskDirectoryError.DirName_Exists_Error);
		LRValue lr = null;
		long diskId = directory.getDisk().getId();
		// lr is read before any update, so it keeps the pre-insert rgt that both shifts and the
		// new bounds use.
		if (parentId > 0L)
			lr = getLRValue(parentId);
		else
			lr = wytSharingDiskDao.getLRValue(diskId);
		String rgtHql = "update "
				+ directory.getClass().getName() +
						" set rgt=rgt+2 where rgt>=?";
		String lftHql = "update "
				+ directory.getClass().getName() +
						" set lft=lft+2 where lft>=?";
		String endHql = " and disk.id=?";
		// Both directory shifts use the same threshold on different columns, so their relative
		// order does not change the result.
		wytSharingDiskDao.updateRPlus(diskId);
		getCommonDao().executeUpdate(
				rgtHql + endHql,
				lr.getRgt(), diskId);
		getCommonDao().executeUpdate(
				lftHql + endHql,
				lr.getRgt(), diskId);
		// lr is reused as the new node's bounds; the row itself is inserted by the caller.
		lr.setLft(lr.getRgt());
		lr.setRgt(lr.getRgt() + 1);
		directory.setLRValue(lr);
		return directory;
	}
	
	

}
