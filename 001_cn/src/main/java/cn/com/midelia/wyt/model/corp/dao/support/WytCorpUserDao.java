/*
 * Data access for the rows that tie a user to a company branch (WytCorpUser), built on BaseDao and
 * its common DAO through HQL strings. Most methods are single queries: lookups by user, branch or
 * company, keyword searches with a % wildcard on both sides, counts, and paged listings that fill
 * a supplied PageResult. Two methods change several tables in a fixed order. init creates the corp
 * user, a user card and two default role rows, then clears the branch's leaf flag.
 * saveChangeBranch deletes the row and merges a copy under the new branch, updating the leaf flags
 * of the old and new branches.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.PinYin;
import cn.com.midelia.util.Validate;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRoleDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserRoleDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserId;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRoleId;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserCardId;
import cn.com.midelia.wyt.model.user.dao.IWytUserCardDao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class WytCorpUserDao extends BaseDao<WytCorpUser, WytCorpUserId> implements IWytCorpUserDao {
    /**
     * Collaborating DAOs injected by Spring: the branch DAO supplies leaf flags, positions and
     * nested-set bounds, and the role, user-role and card DAOs receive the rows that init creates.
     */
    @Resource
    IWytCorpBranchsDao wytCorpBranchsDao;
    @Resource
    IWytCorpUserRoleDao wytCorpUserRoleDao;
    @Resource
    IWytCorpRoleDao wytCorpRoleDao;
    @Resource
    IWytUserCardDao wytUserCardDao;

    @Override
    public List<WytCorpUser> getCorpUsersFuzzy(Integer corpId, String keyWords) {

        // Matches the keyword anywhere in the true, display or login name, or in the linked user's
        // login number; the left join fetch loads the WytUser together with each row.
        Finder finder = Finder.create("from WytCorpUser corpUser left join fetch corpUser.wytUser u where corpUser.wytCorpInfo.id =:corpId and (corpUser.trueName like :keywords or corpUser.displayName like :keywords or corpUser.loginName like :keywords or u.loginNumber like :keywords )");
        finder.setParam("corpId", corpId);
        finder.setParam("keywords", "%" + keyWords + "%");
        return find(finder);
    }

    @Override
    public WytCorpUser getByUserId(Integer id) {
        // Loads the company eagerly in the same query; uniqueResult assumes at most one corp-user
        // row for the user.
        String hql = "from WytCorpUser wcu left join fetch wcu.wytCorpInfo where wcu.wytUser.id=?";
        Object object = getCommonDao().uniqueResult(hql, new Object[]{id});
        if (!Validate.isObjectNull(object)) {
            WytCorpUser user = (WytCorpUser) object;
            // Attaches the user's role rows to the nested WytUser, so callers get the roles
            // without another lookup.
            user.getWytUser().setWytCorpUserRoles(this.wytCorpUserRoleDao.getByUserId(id));
            return user;
        }
        // Reached when the user has no corp-user row.
        return null;
    }

    @Override
    public List<WytCorpUser> getByBranchId(Integer branchId) {
        // Ordered by position, the value init and saveChangeBranch set when a user enters a
        // branch.
        return getCommonDao().find("from WytCorpUser wcu where wcu.wytCorpBranchs.id=? order by wcu.position", new Object[]{branchId});
    }

    @Override
    public List<WytCorpUser> getByCorpId(Integer corpId) {
        // Users with equal positions are ordered by user id.
        return getCommonDao().find("from WytCorpUser wcu left join fetch wcu.wytUser where wcu.wytCorpInfo.id=? order by wcu.position,wcu.id.userId", new Object[]{corpId});
    }

    @Override
    public List<WytCorpUser> getByCorpId1(Integer corpId) {
        // Same query as getByCorpId but leaves out users whose WytUser is flagged deleted, and it
        // runs through BaseDao's find rather than the common DAO.
        return find("from WytCorpUser wcu left join fetch wcu.wytUser where wcu.wytUser.deleted=false and wcu.wytCorpInfo.id=? order by wcu.position,wcu.id.userId", new Object[]{corpId});
    }

    @Override
    public void saveChangeBranch(Integer uid, Integer branch) {

        // Highest position in the target branch; null means the branch has no users yet.
        Object obj = getCommonDao().uniqueResult("select max(position) from WytCorpUser where wytCorpBranchs.id=?", new Object[]{branch});
        Long max = 0L;
        if (obj != null) {
            max = (Long) obj;
        } else if (this.wytCorpBranchsDao.isLeafBranchs(branch)) {
            this.wytCorpBranchsDao.updateSetLeafBranchs(branch, false);
        }
        // Reads the current row and keeps the old branch id before the row is deleted, because
        // both are needed afterwards.
        WytCorpUser corpUser = getCorpUserByUserId(uid);
        Integer branchId = corpUser.getWytCorpBranchs().getId();
        // The branch id is part of the composite key, so the move is a delete plus a merge rather
        // than an update. The flush sends the delete to the database before the merge.
        deleteUser(corpUser.getId().getUserId());
        flushAll();
        // Example: a target branch whose highest position is 3000 gives the moved user 4000, and
        // an empty branch gives 1000.
        max = Long.valueOf(max.longValue() + 1000L);
        // The clone keeps the old field values; only its key's branch id and its position are
        // changed before the merge.
        WytCorpUser corpUser1 = corpUser.clone();
        corpUser1.getId().setBranchId(branch);
        corpUser1.setPosition(max);
        merge(corpUser1);
        flushAll();
        // Runs after the second flush, so the count already reflects the removed row. The leaf
        // flag is rewritten to true only when isLeafBranchs reports true and no rows remain in the
        // old branch.
        if (this.wytCorpBranchsDao.isLeafBranchs(branchId)) {
            Long count = (Long) getCommonDao().uniqueResult("select count(*) from WytCorpUser where id.branchId=?", new Object[]{branchId});
            if (count.longValue() == 0L) {
                this.wytCorpBranchsDao.updateSetLeafBranchs(branchId, true);
            }
        }
    }

    @Override
    public WytCorpUser getCorpUserByUserId(Integer userId) {
        // Plain lookup with no fetch joins; saveChangeBranch and clear use it to read the current
        // row.
        return (WytCorpUser) getCommonDao().uniqueResult("from WytCorpUser where wytUser.id=?", new Object[]{userId});
    }

    @Override
    public WytCorpUser getByUserIdForBranch(Integer userId) {
        // Same lookup as getCorpUserByUserId, but it loads the branch in the same query.
        return (WytCorpUser) getCommonDao().uniqueResult("from WytCorpUser wcu left join fetch wcu.wytCorpBranchs where wcu.wytUser.id=?", new Object[]{userId});
    }

    @Override
    public void listPageByBranchId(Integer branchId, PageResult pageResult) {
        // Loads the branch with its company to get the company id used in the filter.
        WytCorpBranchs branch = (WytCorpBranchs) getCommonDao().uniqueResult("from WytCorpBranchs wcb left join fetch wcb.wytCorpInfo where wcb.id=?", new Object[]{branchId});
        // Users who have a branch-authority record on this branch are left out of the page.
        List<WytCorpBranchAuthorityByUser> wcbabus = getCommonDao().find("from WytCorpBranchAuthorityByUser wcbabu where wcbabu.wytCorpBranchs.id=?", new Object[]{branchId});
        String hql = "from WytCorpUser wcu left join fetch wcu.wytUser where wcu.wytCorpInfo.id=" + branch.getWytCorpInfo().getId() + " and wcu.wytCorpBranchs.id=" + branchId;
        if (wcbabus.size() > 0) {
            hql = hql + " and wcu.wytUser.id not in (";
            // Builds a comma list of their user ids: ids 5 and 9 give "not in (5,9)". With no
            // records the clause is skipped, so no empty in list is written.
            for (int i = 0; i < wcbabus.size(); i++) {
                Integer uid = wcbabus.get(i).getWytUser().getId();
                hql = hql + (i == 0 ? uid : "," + uid);
            }
            hql = hql + ")";
        }
        getCommonDao().listPage(hql, pageResult);
    }

    @Override
    public Long getCountByBranchId(Integer branchId) {
        // Counts by the branch id in the composite key.
        return (Long) getCommonDao().uniqueResult("select count(*) from WytCorpUser where id.branchId =?", new Object[]{branchId});
    }

    @Override
    public int getUserCountByCorpId(Integer corpId) {
        // Counts only users not flagged deleted; the cast to Number accepts whatever numeric type
        // the count comes back as.
        Number num = (Number) getCommonDao().uniqueResult("select count(*) from WytCorpUser corpuser where corpuser.wytCorpInfo.id =? and corpuser.wytUser.deleted=false", new Object[]{corpId});
        return num.intValue();
    }

    @Override
    public Integer getBranchIDByUserId(Integer uid) {
        // Reads the branch id from the composite key of the user's row.
        return (Integer) getCommonDao().uniqueResult("select id.branchId from WytCorpUser where id.userId=?", new Object[]{uid});
    }

    @Override
    public List<WytCorpUser> getUserBranchUsers(Integer uid) {
        // Returns every row in any branch the user belongs to, except the user's own rows.
        return getCommonDao().find("from WytCorpUser where id.branchId in (select id.branchId from WytCorpUser where id.userId=?) and id.userId<>?", new Object[]{uid, uid});
    }

    @Override
    public List<WytCorpUser> getUserBranchUsers(Integer uid, Long roleId) {
        // Follows the role id to its sharing disk and then to that disk's group. Returns corp
        // users in that group who do not yet hold this sharing-disk role; the same role id fills
        // both parameters.
        return getCommonDao().find("from WytCorpUser where (id.userId in (select id.userId from WytGroupsUser where id.groupId =(select sd.group.id from WytSharingDisk sd where sd.id=(select disk.id from WytSharingDiskRole where id=?)))) and (id.userId not in (select id.userId from WytSharingDiskUserRole where id.roleId =?))", new Object[]{roleId, roleId});
    }

    @Override
    public void searchUserByCorpId(Integer corpId, String condition, PageResult pageResult) {
        // A blank condition becomes empty, so each pattern is "%%" and every non-null value
        // matches.
        if (org.apache.commons.lang.StringUtils.isBlank(condition)) {
            condition = "";
        }
        List<Object> params = new ArrayList();
        params.add("%" + condition + "%");
        params.add("%" + condition + "%");
        params.add("%" + condition + "%");
        String hqlCorpId = "";
        // A null company id drops the company filter; searchUserByPage relies on this to search
        // every company.
        if (corpId != null) {
            hqlCorpId = " and wcu.wytCorpInfo.id=" + corpId;
        }
        // "where 1=1" lets the optional company clause begin with "and".
        getCommonDao().listPage("from WytCorpUser wcu left join fetch wcu.wytUser u where 1=1 " + hqlCorpId + " and (wcu.trueName like ? or wcu.loginName like ? or u.loginNumber like ?) order by wcu.trueName asc", pageResult, params);
    }

    @Override
    public void searchUserByPage(String keywords, PageResult pageResult) {
        searchUserByCorpId(null, keywords, pageResult);
    }

    @Override
    public int[] getAllUsersByBId(Integer branchId, Integer corpId) {
        // Nested-set bounds of the branch. Any branch in the company whose lft and rgt fall inside
        // them is the branch itself or a descendant: lft 2 and rgt 7 include a child with lft 3
        // and rgt 4.
        LRValue lr = this.wytCorpBranchsDao.getLRValue(branchId, corpId);
        List<Integer> ids = getCommonDao().find("select id from WytCorpBranchs where lft>=? and rgt<=? and wytCorpInfo.id=?", new Object[]{Long.valueOf(lr.getLft()), Long.valueOf(lr.getRgt()), corpId});
        // The branch ids are joined into the text of the in list for the next query.
        String idStr = StringUtils.join(ids, ",");
        List<Integer> uids = getCommonDao().find("select id.userId from WytCorpUser where id.branchId in (" + idStr + ") and wytCorpInfo.id=?", new Object[]{corpId});
        // Unboxes the user ids into a primitive array in query order.
        int[] idsArray = new int[uids.size()];
        for (int i = 0; i < idsArray.length; i++) {
            idsArray[i] = uids.get(i).intValue();
        }
        return idsArray;
    }

    @Override
    public Boolean deleteUser(Integer userId) {
        try {
            // Deletes every row of the user, whatever the branch. Any exception is caught and
            // reported as false rather than thrown.
            getCommonDao().executeUpdate("delete from WytCorpUser wur where wur.wytUser.id=?", new Object[]{userId});
        } catch (Exception e) {
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(true);
    }

    @Override
    public void FuzzQueryUser(String dname, int flag, Integer corpID, PageResult pageResult) {
        // A flag of 1 searches login name or login number, 2 searches the display name, and any
        // other value adds no keyword filter.
        String hql = "from WytCorpUser wcu left join fetch wcu.wytUser where wcu.wytCorpInfo.id=" + corpID;
        List<Object> params = new ArrayList();
        if (flag == 1) {
            hql = hql + "and (wcu.wytUser.loginName like ? or wcu.wytUser.loginNumber like ?)";
            params.add("%" + dname + "%");
            params.add("%" + dname + "%");
        } else if (flag == 2) {
            hql = hql + "and wcu.wytUser.displayName like ?";
            params.add("%" + dname + "%");
        }
        // Newest user ids come first.
        hql = hql + " order by wcu.wytUser.id desc";
        getCommonDao().listPage(hql, pageResult, params);
    }

    @Override
    public void getAllCorpUserByCorpId(Integer corpId, PageResult pageResult) {
        // Pages through every corp user of the company with no other filter.
        getCommonDao().listPage("from WytCorpUser user where user.wytCorpInfo.id=" + corpId, pageResult);
    }

    @Override
    public void getAllCorpUserByCorpId(Integer corpId, String keyWords, PageResult pageResult) {
        // Leaves out users flagged both as corp user and as deleted. The keyword clause and its
        // three parameters are added only when keyWords is not blank, so otherwise the parameter
        // list is empty.
        String hqlString = "from WytCorpUser corpUser where (wytUser.id not in (select id from WytUser where isCorpUser = 1 and deleted = 1)) and corpUser.wytCorpInfo.id=" + corpId;
        List<Object> params = new ArrayList();
        if (org.apache.commons.lang.StringUtils.isNotBlank(keyWords)) {
            hqlString = hqlString + " and (corpUser.wytUser.loginNumber like ? or corpUser.wytUser.loginName like ? or corpUser.wytUser.displayName like ?)";
            params.add("%" + keyWords + "%");
            params.add("%" + keyWords + "%");
            params.add("%" + keyWords + "%");
        }
        getCommonDao().listPage(hqlString, pageResult, params);
    }

    @Override
    public void delete(Class<WytCorpUser> clazz, int uid) {
        // The clazz argument is not used; every row with this user id is deleted.
        getCommonDao().executeUpdate("delete from WytCorpUser where id.userId=?", new Object[]{Integer.valueOf(uid)});
    }

    @Override
    public void clean(Integer corp) {
        // Removes the corp-user rows of every branch that belongs to the company;
        // WytCorpUserRoleDao.clean removes the role assignments of the same company.
        getCommonDao().executeUpdate("delete from WytCorpUser where id.branchId in (select id from WytCorpBranchs where corpId=?)", new Object[]{corp});
    }

    @Override
    protected Class<WytCorpUser> getEntityClass() {
        return WytCorpUser.class;
    }

    @Override
    public void listPageByCorpNameAndUserName(String corpName, String userName, PageResult pageResult) {
        List<Object> params = new ArrayList();
        // Both filters are always applied: the company name must match, and the user name must
        // match the true, login or display name.
        String hqlString = "from WytCorpUser corpUser where (wytUser.id not in (select id from WytUser where isCorpUser = 1 and deleted = 1)) and corpUser.wytCorpInfo.corpName like ? and (corpUser.trueName like ? or corpUser.loginName like ? or corpUser.displayName like ?)";
        params.add("%" + corpName + "%");
        params.add("%" + userName + "%");
        params.add("%" + userName + "%");
        params.add("%" + userName + "%");
        getCommonDao().listPage(hqlString, pageResult, params);
    }

    @Override
    public Long getBranchsMaxPos(Integer branchId) {
        // Returns 0 for a branch with no users.
        Object o = getCommonDao().uniqueResult("select max(position) from WytCorpUser where wytCorpBranchs.id=?", new Object[]{branchId});
        if (o == null) {
            return Long.valueOf(0L);
        }
        return (Long) o;
    }

    @Override
    public Long getBranchsMinPos(Integer branchId) {
        // Returns 1000 for a branch with no users.
        Object o = getCommonDao().uniqueResult("select min(position) from WytCorpUser where wytCorpBranchs.id=?", new Object[]{branchId});
        if (o == null) {
            return Long.valueOf(1000L);
        }
        return (Long) o;
    }

    @Override
    public List<WytCorpUser> getCorpUsers(Integer corpId, String keyWords) {
        // Also matches the full pinyin and head-letter forms that init stores. The trailing 0 and
        // 5 are passed to get as its paging arguments.
        String hql = "from WytCorpUser corpuser left join fetch corpuser.wytUser user  where corpuser.wytCorpInfo.id=" + corpId + " and user.deleted=false and (corpuser.displayName like ? or corpuser.displayNamePinYin like ? or corpuser.displayNamePinYinSimple like ? or corpuser.trueName like ? or corpuser.trueNamePinYin like ? or corpuser.trueNamePinYinSimple like ? or corpuser.loginName like ? or user.loginNumber like ?)";
        return this.commonDao.get(hql, new Object[]{"%" + keyWords + "%", "%" + keyWords + "%", "%" + keyWords + "%", "%" + keyWords + "%", "%" + keyWords + "%", "%" + keyWords + "%", "%" + keyWords + "%", "%" + keyWords + "%"}, 0, 5);
    }

    @Override
    public WytCorpUser init(Integer branchsId, Integer id, String loginName, String displayName, Integer sex) {
        // Loads the branch first; its company fills the corp info and scopes the role lookups
        // below.
        WytCorpBranchs corpBranchs = this.wytCorpBranchsDao.selectPk(branchsId);
        WytCorpUser corpUser = new WytCorpUser();
        corpUser.setWytCorpBranchs(corpBranchs);
        corpUser.setWytCorpInfo(corpBranchs.getWytCorpInfo());
        corpUser.setCardSex(sex);
        corpUser.setSex(sex);
        corpUser.setDisplayName(displayName);
        // Stores full pinyin and head-letter forms of both names for getCorpUsers to search; the
        // true name starts out equal to the display name.
        corpUser.setDisplayNamePinYin(PinYin.getPinYin(corpUser.getDisplayName()));
        corpUser.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(corpUser.getDisplayName()));
        corpUser.setLoginName(loginName);
        corpUser.setTrueName(displayName);
        corpUser.setTrueNamePinYin(PinYin.getPinYin(corpUser.getTrueName()));
        corpUser.setTrueNamePinYinSimple(PinYin.getPinYinHeadChar(corpUser.getTrueName()));
        corpUser.setWytUser(new WytUser(id));
        corpUser.setId(new WytCorpUserId(branchsId, id));
        // Falls back to 1000 when the branch DAO returns no position.
        Long pos = this.wytCorpBranchsDao.getUserInBranchMaxPosition(branchsId);
        if (pos == null) {
            pos = Long.valueOf(1000L);
        }
        corpUser.setPosition(pos);
        // Insert order is the corp user, then the user card, then two role rows, all keyed by the
        // same user id.
        insert(corpUser);
        // The card key combines the user id, the constant 2 and the branch's company id.
        WytUserCard ucard = new WytUserCard(new WytUserCardId(id, Integer.valueOf(2), corpBranchs.getCorpId()));
        ucard.setTrueName(displayName);
        ucard.setSex(sex);
        this.wytUserCardDao.insert(ucard);
        Integer[] initRoles = new Integer[2];
        // Both default role names are read from configuration and resolved within this company; a
        // name with no matching role yields whatever getIdByName returns.
        initRoles[0] = this.wytCorpRoleDao.getIdByName(ConfigurationManager.getInstance().getString("DefaultCorpUserRoleName"), corpBranchs.getWytCorpInfo().getId());
        initRoles[1] = this.wytCorpRoleDao.getIdByName(ConfigurationManager.getInstance().getString("DefaultBranchUserRoleName"), corpBranchs.getWytCorpInfo().getId());
        for (int i = 0; i < initRoles.length; i++) {
            WytCorpUserRole wytCorpUserRole = new WytCorpUserRole();
            wytCorpUserRole.setId(new WytCorpUserRoleId(initRoles[i], id));
            WytCorpRole role = new WytCorpRole();
            role.setId(initRoles[i]);
            wytCorpUserRole.setWytCorpRole(role);
            wytCorpUserRole.setWytUser(new WytUser(id));
            // A grant id of 0 is written as the grantor of each default role.
            wytCorpUserRole.setGrantId(Integer.valueOf(0));
            this.wytCorpUserRoleDao.insert(wytCorpUserRole);
        }
        // The branch now holds a user, so a leaf branch has its leaf flag cleared, as
        // saveChangeBranch does for an empty target.
        if (corpBranchs.isLeaf()) {
            this.wytCorpBranchsDao.updateSetLeafBranchs(branchsId, false);
        }
        return corpUser;
    }

    @Override
    public void clear(WytUser user) {
        // Copies account, display name and sex from the WytUser onto the loaded corp user. Nothing
        // is saved explicitly here, and a missing row is skipped.
        WytCorpUser corpUser = getCorpUserByUserId(user.getId());
        if (corpUser != null) {
            corpUser.setLoginName(user.getDisplayAccount());
            corpUser.setDisplayName(user.getDisplayName());
            corpUser.setCardSex(user.getSex());
            corpUser.setSex(user.getSex());
            corpUser.setTrueName(user.getDisplayName());
        }
    }

    @Override
    public List<WytCorpUser> getBranchUsersByBid(Integer corpId, Integer bid) {
        // Users of one branch of the company, in ascending position order.
        return getCommonDao().find("from WytCorpUser where wytCorpInfo.id = " + corpId + " and wytCorpBranchs.id = " + bid + " ORDER BY position ASC");
    }

    @Override
    public Integer getAvailableCorpUser(Integer corpId) {
        // Counts by loading every matching row and taking the size of the list.
        List list = getCommonDao().find("from WytCorpUser where wytCorpInfo.id = " + corpId + " and (wytUser.id not in (select id from WytUser where isCorpUser = 1 and deleted = 1))");
        return Integer.valueOf(list.size());
    }
}
