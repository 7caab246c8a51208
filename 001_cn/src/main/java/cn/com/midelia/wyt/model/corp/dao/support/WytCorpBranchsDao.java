/*
 * Stores each company's branch tree in two forms: a parent link with a sibling position, and a
 * nested-set interval (lft, rgt) per branch, framed by an outer interval kept on the company
 * record. Insertion shifts every later bound in the same company up by 2 and places the new branch
 * as its parent's last child; deletion closes the gap by the removed width. Insert also maintains
 * the parent's leaf flag and copies the parent's role and user grants onto the new branch. Lookups
 * walk the tree either by parentId, in memory or by query, or by lft/rgt range, and
 * updateSyncLRValue and rebuildLRValue recompute the bounds from the parent links.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchAuthorityByRoleDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchAuthorityByUserDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.enumtype.BranchType;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByRoleId;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByUserId;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsBusiness;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

/**
 * wytCorpInfoDao owns the company-level interval that encloses every top-level branch, so bound
 * changes here are paired with calls on it.
 */
@Repository
public class WytCorpBranchsDao extends BaseDao<WytCorpBranchs, Integer> implements IWytCorpBranchsDao{

	@Resource
	private IWytCorpBranchAuthorityByRoleDao wytCorpBranchAuthorityByRoleDao;

	@Resource
	private IWytCorpBranchAuthorityByUserDao wytCorpBranchAuthorityByUserDao;

	/**
	 * Rule code carried by RulesException when a branch code, or a parent branch code, is not
	 * found.
	 */
	private static final String CODE_NOT_EXISTS = "50102";
	
	@Resource
	IWytCorpUserDao wytCorpUserDao;
	
	@Resource
	IWytCorpInfoDao wytCorpInfoDao;
	
	@Override
	public List<WytCorpBranchs> get(WytUser currentUser) {
		// The user argument does not enter the query, so rows of every company are returned.
		return commonDao.find("from WytCorpBranchs");
	}

	@Override
	public List<WytCorpBranchs> getByParentId(Integer corpID,Integer pid) {
		 // Ascending position is the sibling display order under one parent.
		 return commonDao.find("from WytCorpBranchs wcb where wcb.corpId =? and wcb.parentId =? order by wcb.position asc", new Object[]{corpID, pid});
	}
	
	@Override
	public List<WytCorpBranchs> getByCorpId(Integer corpId) {
		 // Sorting by parentId first keeps each sibling group together, with each group in
		 // position order.
		 return commonDao.find("from WytCorpBranchs wcb where wcb.corpId=? order by wcb.parentId,wcb.position asc", new Object[]{corpId});
	}
	
	@Override
	public List<WytCorpBranchs> getByCorpId1(Integer corpId) {
		 // Ascending lft gives preorder: each branch comes before its descendants, and siblings
		 // come in interval order.
		 return commonDao.find("from WytCorpBranchs wcb where wcb.corpId=? order by wcb.lft asc", new Object[]{corpId});
	}
	
	/**
	 * 修改
	 * wytBranchsInDB.branchType、
	 * wytBranchsInDB.corpId、
	 * wytBranchsInDB.lft、
	 * wytBranchsInDB.rgt、
	 * wytBranchsInDB.position、均不支持修改，需要到对应的操作方法中修改
	 */
	public void modify(WytCorpBranchs t) {
		// Values are copied onto the stored row rather than saving t, so any other field carried
		// by t is dropped.
		WytCorpBranchs wytBranchsInDB = commonDao.load(WytCorpBranchs.class, t.getId());
		
		//非目录才更新分支编码和简称,目录只更新名称
		if(!BranchType.isDirectory(wytBranchsInDB.getBranchType())){
			wytBranchsInDB.setBranchCode(t.getBranchCode());
			wytBranchsInDB.setBranchSName(t.getBranchSName());
		}
		wytBranchsInDB.setBranchName(t.getBranchName());

		commonDao.update(wytBranchsInDB);
	}

	/**
	 * 判断是否为叶节点
	 */
	@Override
	public Boolean isLeafBranchs(Integer branchsId) {
		// Only direct children are counted; users assigned to the branch do not count, which is
		// why callers also check WytCorpUser before changing the leaf flag.
		Long count = (Long)commonDao.uniqueResult("select count(*) from WytCorpBranchs wcb where wcb.parentId=?", new Object[]{branchsId});
		if(count > 0){
			return false;
		}
		return true;
	}

	/**
	 * A top-level branch (parentId 0) is framed by the company's interval rather than by a branch
	 * row.
	 */
	private LRValue getPLRValue(WytCorpBranchs branchs){
		if(branchs.getParentId() == 0){
			return wytCorpInfoDao.getLRValue(branchs.getCorpId());
		}
		return getLRValue(branchs.getParentId());
	}
	
	/**
	 * 物理删除企业分支目录或分支
	 * 1、调整lft、rgt
	 * 2、删除本条记录
	 */
	@Override
	public void updateMinusLRValue(WytCorpBranchs t) {
		// The bounds are read before the delete because the row cannot be queried afterwards; only
		// this one row is removed, and deleteByCascade removes the descendants before calling
		// this.
		LRValue lr = getLRValue(t.getId());
		super.delete(t.getId());
		
		// Example: deleting 5–8 gives n=4, so a later sibling at 9–10 becomes 5–6, the enclosing
		// parent's rgt 11 becomes 7, and the company's rgt drops by 4.
		long n = lr.getRgt() - lr.getLft() + 1;
		commonDao.executeUpdate("update WytCorpBranchs set lft=lft-? where lft>? and corpId=?", n,lr.getLft(),t.getCorpId());
		commonDao.executeUpdate("update WytCorpBranchs set rgt=rgt-? where rgt>=? and corpId=?", n,lr.getRgt(),t.getCorpId());
		wytCorpInfoDao.updateRMinus(t.getCorpId(),n);		
	}

	/*
	 * @param condition String 可以为rgt或者是lft
	 */
	private Long getUniqueResult(String condition ,Integer id){
		// condition is concatenated into the query text; callers in this class pass only "lft" or
		// "rgt".
		String hql = "select " + condition + " from WytCorpBranchs where id=?";
		return (Long)commonDao.uniqueResult(hql, new Object[]{id});
	}
	
	/**
	 * Each bound is read with its own query.
	 */
	private LRValue getLRValue(Integer branchId){
		Long lft= getUniqueResult("lft", branchId);
		Long rgt= getUniqueResult("rgt", branchId);
		return new LRValue(lft,rgt);
	}
	
	@Override
	public LRValue updatePlusLRValue(WytCorpBranchs t) {
		// Appends as the parent's last child at the parent's current rgt R. Every row with rgt>=R
		// (the parent and its ancestors) and every row with lft>=R grows by 2, so for a parent at
		// 4–7 the parent becomes 4–9 and the new slot is 7–8. The company's own interval is not
		// touched here, which is why callers follow this with wytCorpInfoDao.updateRPlus.
		LRValue lr = getPLRValue(t);
		commonDao.executeUpdate("update WytCorpBranchs b set b.rgt=b.rgt+2 where b.rgt>=? and b.corpId=?", lr.getRgt(),t.getCorpId());
		commonDao.executeUpdate("update WytCorpBranchs b set b.lft=b.lft+2 where b.lft>=? and b.corpId=?", lr.getRgt(),t.getCorpId());			
		// The returned object is the parent's interval reused, now holding the slot R to R+1 for
		// the new branch.
		lr.setLft(lr.getRgt());
		lr.setRgt(lr.getRgt()+1);
		return lr;			
	}

	/**
	 * 新增企业分支目录或分支
	 * 1、计算position
	 * 2、更新lft、rgt值
	 * 3、新增
	 */
	@Override
	public Integer insert(WytCorpBranchs t) {
		//插入的分支编码如果已存在则直接更新
		if(isBranchCodeExists(t.getCorpId(), t.getBranchCode(), null)){
			// For an existing code, only the stored row's two names are overwritten and its id is
			// returned. Position, bounds and grants stay unchanged, and t carries the id back to
			// the caller.
			Integer branchId = getIdByCode(t.getCorpId(), t.getBranchCode());
			WytCorpBranchs branchs = get(branchId);
			branchs.setBranchName(t.getBranchName());
			branchs.setBranchSName(t.getBranchSName());
			t.setId(branchId);
			return branchId;
		}
		//计算position
		Object object = commonDao.uniqueResult("select max(wcb.position) from WytCorpBranchs wcb where wcb.parentId=? and wcb.wytCorpInfo.id=?", 
				                               new Object[]{t.getParentId(),t.getCorpId()});
		// Position is the largest sibling position plus 1000, so a first child gets 1000. The gaps
		// leave room for saveSiblingBranchs to slot a branch between two siblings by halving.
		Long max = 0l;
		if(object!=null){
			max = (Long)object;
		}
		max = new Long(max + 1000l);
		t.setPosition(max);

		//更新全表的lft，rgt
		//设置lft，rgt值
		LRValue lr = updatePlusLRValue(t);
		t.setLRValue(lr);
		commonDao.flushAll();
		
		WytCorpInfo corpInfo = wytCorpInfoDao.selectPk(t.getCorpId());
		t.setWytCorpInfo(corpInfo);
		
		//新增实体
		commonDao.save(t);
		wytCorpInfoDao.updateRPlus(t.getCorpId());
		commonDao.flushAll();
		//判断是否为叶节点
		if(object==null && t.getParentId()>0){
			Long count = (Long) commonDao.uniqueResult("select count(*) from WytCorpUser where id.branchId =?",new Object[]{t.getParentId()});
			if(count<=0){
				updateSetLeafBranchs(t.getParentId(), false);
			}
		}
		
		commonDao.flushAll();
		//非目录，需要赋值branchInfo(branchSName)和businessBranch
		if(!BranchType.isDirectory(t.getBranchType())){
			commonDao.save(t.getWytCorpBranchsInfo());
			if(BranchType.isBizBranch(t.getBranchType())){
				WytCorpBranchsBusiness wcbb = new WytCorpBranchsBusiness();
				wcbb.setId(t.getId());
				commonDao.save(wcbb);
			}
			commonDao.flushAll();
		}
		
		int parentId = t.getParentId();
		//新增节点是企业根部门，则没有父分支，如果不是则需要继承父分支的权限
		if(parentId == 0){
			return t.getId();
		}
		
		//根据父ID得到角色分配看，并分配给新节点
		List<WytCorpBranchAuthorityByRole> bRoles = wytCorpBranchAuthorityByRoleDao.getByBranchId(parentId);
		WytCorpBranchAuthorityByRole brole ;
		for(int i=0;i<bRoles.size();i++){
			brole = bRoles.get(i);
			WytCorpBranchAuthorityByRole broleTmp = new WytCorpBranchAuthorityByRole();
			broleTmp.setApplyChild(brole.isApplyChild());
			broleTmp.setCanAuth(brole.isCanAuth());
			broleTmp.setCanChange(brole.isCanChange());
			broleTmp.setCanTalk(brole.isCanTalk());
			broleTmp.setCanView(brole.isCanView());
			broleTmp.setId(new WytCorpBranchAuthorityByRoleId(brole.getId().getCorpId(), t.getId(), brole.getId().getRoleId()));
			broleTmp.setWytCorpBranchs(t);
			broleTmp.setWytCorpInfo(corpInfo);
			broleTmp.setWytCorpRole(brole.getWytCorpRole());
			broleTmp.setGrantUser(brole.getGrantUser());
			// Flushes before saving items 0, 10, 20 and so on, bounding pending saves. With 25
			// grants, flushes happen before items 0, 10 and 20, and the flush after the loop
			// covers the rest.
			if(i%10==0){
				commonDao.flushAll();
			}
			commonDao.save(broleTmp);
		}
		commonDao.flushAll();
		// User grants are copied the same way, with the user id kept in the key.
		List<WytCorpBranchAuthorityByUser> bUsers = wytCorpBranchAuthorityByUserDao.getByBranchId(parentId);
		WytCorpBranchAuthorityByUser buser;
		for(int i=0;i<bUsers.size();i++){
			buser = bUsers.get(i);
			WytCorpBranchAuthorityByUser broleTmp = new WytCorpBranchAuthorityByUser();
			broleTmp.setApplyChild(buser.isApplyChild());
			broleTmp.setCanAuth(buser.isCanAuth());
			broleTmp.setCanChange(buser.isCanChange());
			broleTmp.setCanTalk(buser.isCanTalk());
			broleTmp.setCanView(buser.isCanView());
			broleTmp.setId(new WytCorpBranchAuthorityByUserId(buser.getId().getCorpId(), t.getId(), buser.getId().getUserId()));
			broleTmp.setWytCorpBranchs(t);
			broleTmp.setWytCorpInfo(corpInfo);
			broleTmp.setWytUser(buser.getWytUser());
			broleTmp.setGrantUser(buser.getGrantUser());
			if(i%10==0){
				commonDao.flushAll();
			}
			commonDao.save(broleTmp);
		}
		
		return t.getId();
	}

	/**
	 * 级联删除
	 */
	@SuppressWarnings("unchecked")
	public void deleteByCascade(Class<WytCorpBranchs> t, Serializable id) {
		//得到所有下级分支
		List<WytCorpBranchs> childBranchs = new ArrayList<WytCorpBranchs>();
		// Collects every descendant, each one after its own children. The lft and rgt gap is
		// closed when the branch itself is removed.
		getChildBranchs(Integer.parseInt(id.toString()), childBranchs);
		
		// Descendants are removed with bulk deletes, together with their WytCorpUser rows, so no
		// bounds shift yet. The root's full width, read while it still exists, then closes the
		// whole gap at once.
		for(WytCorpBranchs branch : childBranchs){
			commonDao.executeUpdate("delete from WytCorpUser wcu where wcu.wytCorpBranchs.id=?", branch.getId());
			commonDao.executeUpdate("delete from WytCorpBranchs wcb where wcb.id=?", branch.getId());
		}
		// The cast requires id to be an Integer, while the child lookup parses id.toString().
		this.updateMinusLRValue(super.selectPk((Integer)id));
	}
	
	/**
	 * 得到所有下级分支
	 * @param parentId
	 * @param childBranchs
	 */
	@SuppressWarnings("unchecked")
	private void getChildBranchs(Integer parentId ,List<WytCorpBranchs> childBranchs){
		
		// One query is made per branch level, plus a child count per child; results are appended
		// children-first.
		List<WytCorpBranchs> branchs = commonDao.find("from WytCorpBranchs wcb where wcb.parentId=?", new Object[]{parentId});
		for(WytCorpBranchs branch : branchs){
			// Recursion is decided by an actual child count, not by the stored leaf flag.
			if(!isLeafBranchs(branch.getId())){
				getChildBranchs(branch.getId(), childBranchs);
			}
			childBranchs.add(branch);
		}
	}

	@Override
	public void saveChangeParentBranch(WytCorpBranchs wytCorpBranchs) {
		// Only parentId and position change; lft and rgt are left as they were, and rebuildLRValue
		// recomputes them from the parent links.
		WytCorpBranchs temp =commonDao.load(WytCorpBranchs.class, wytCorpBranchs.getId());
		
		// The moved branch goes after the new parent's current children, at max+1000, or 1000 if
		// there are none.
		Object object = commonDao.uniqueResult("select max(wcb.position) from WytCorpBranchs wcb where wcb.parentId=? and wcb.wytCorpInfo.id=?", 
                new Object[]{wytCorpBranchs.getParentId(),temp.getWytCorpInfo().getId()});
		Long max = 0l;
		if(object!=null){
			max = (Long)object;
		}
		max = new Long(max + 1000l);
		temp.setPosition(max);
		
		// The old parent is read before the update below overwrites parentId.
		Integer orgId = (Integer)commonDao.uniqueResult("select parentId from WytCorpBranchs where id=?", new Object[]{wytCorpBranchs.getId()});
		commonDao.executeUpdate("update WytCorpBranchs set position=?,parentId=? where id=?", 
				temp.getPosition(),wytCorpBranchs.getParentId(),wytCorpBranchs.getId());
		
		//原节点为叶子节点，是否还要继续为叶子节点
		if(isLeafBranchs(orgId) && wytCorpUserDao.getCountByBranchId(orgId) == 0){
			updateSetLeafBranchs(orgId, true);
		}
		//新父节点原本没有子节点且没有用户，则置为非叶子节点
		if(object==null){//当前父节点不存在子孙节点
			Long userCount = wytCorpUserDao.getCountByBranchId(wytCorpBranchs.getParentId());
			if(userCount <= 0){
				updateSetLeafBranchs(wytCorpBranchs.getParentId(), false);
			}
		}
	}

	@Override
	public void saveSiblingBranchs(WytCorpBranchs t,Integer siblingId) {
		// Places t just before the sibling, halfway between the sibling's position and the
		// previous one under the same parent.
		Long positionMax = (Long) commonDao.uniqueResult("select position from WytCorpBranchs where id=?", new Object[]{siblingId});
		Object obj = commonDao.uniqueResult("select max(position) from WytCorpBranchs where parentId=? and position < ?", new Object[]{t.getParentId(),positionMax});
		Long positionMin = 0l;
		if(obj!=null){
			positionMin = (Long) obj;
		}else{
			// With no earlier sibling, a floor 1000 below is used. Either way, a sibling at 3000
			// with the previous one at 2000 yields 2500.
			positionMin = -1000l+positionMax;
		}
		Long position = (positionMax+positionMin)/2;
		t.setPosition(position);
		// In the nested set the branch still becomes the parent's last child; only position puts
		// it before the sibling.
		LRValue lr = updatePlusLRValue(t);
		t.setLRValue(lr);
		
		commonDao.save(t);
		wytCorpInfoDao.updateRPlus(t.getCorpId());
		commonDao.save(t);
		// Info and business rows keyed by the new id are created whatever branchType t has.
		WytCorpBranchsInfo wcbi = new WytCorpBranchsInfo();
		wcbi.setId(t.getId());
		commonDao.save(wcbi);
		
		WytCorpBranchsBusiness wcbb = new WytCorpBranchsBusiness();
		wcbb.setId(t.getId());
		commonDao.save(wcbb);
	}

	@Override
	public void saveArrowBottom(Integer id) {
		WytCorpBranchs temp = commonDao.load(WytCorpBranchs.class, id);
		// Moves to the end: the sibling maximum, which includes this branch, plus 1000; a last
		// branch at 4000 becomes 5000.
		Object obj = commonDao.uniqueResult("select max(position) from WytCorpBranchs where parentId=?", new Object[]{temp.getParentId()});
		Long maxPosition = 0l;
		if(obj!=null){
			maxPosition = (Long) obj;
		}
		maxPosition = maxPosition + 1000l;
		temp.setPosition(maxPosition);
	}

	@Override
	public void saveArrowTop(Integer id) {
		WytCorpBranchs temp = commonDao.load(WytCorpBranchs.class, id);
		// Moves to the front at the sibling minimum minus 1000, so a minimum of 1000 gives 0 and
		// positions can go negative.
		Object obj = commonDao.uniqueResult("select min(position) from WytCorpBranchs where parentId=?", new Object[]{temp.getParentId()});
		Long minPosition = 1000l;
		if(obj!=null){
			minPosition = (Long) obj;
			minPosition = minPosition - 1000l;
		}
		temp.setPosition(minPosition);
	}
	
	/**
	 * 判断指定分支编码是否存在
	 * @param branchCode	分支编码
	 * @param branchId		分支ID
	 * @return	true already exits,false not exits
	 */
	@Override
	public Boolean isBranchCodeExists(Integer corpID ,String branchCode, Integer branchId) {
		// A null corpID searches across all companies; uniqueResult expects at most one match.
		WytCorpBranchs wytCorpBranchs = null;
		if(corpID != null){
			wytCorpBranchs = (WytCorpBranchs)commonDao.uniqueResult("from WytCorpBranchs where corpId =? and branchCode=?", new Object[]{corpID,branchCode});
		}else{
			wytCorpBranchs = (WytCorpBranchs)commonDao.uniqueResult("from WytCorpBranchs where branchCode=?", new Object[]{branchCode});
		}
		
		// Without a branchId this is plain existence.
		if(branchId == null)
			return wytCorpBranchs != null;
		
		if(wytCorpBranchs == null)
			return false;
		
		// A match on the branch being edited is its own code, not a clash: code "A" found on
		// branch 7 with branchId 7 gives false, and with branchId 8 gives true.
		if(wytCorpBranchs.getId().intValue()==branchId.intValue()){
			return false;
		}
		return true;
	}
	
	/**
	 * 判断指定分支编码是否存在
	 * @param branchCode	分支编码
	 */
	@Override
	public Boolean isBranchCodeExists(Integer corpID ,String branchCode) {
		return isBranchCodeExists(corpID,branchCode, null);
	}

	/**
	 * 判断指定分支名称是否存在
	 * @param branchName	分支名称
	 * @param branchId		分支ID
	 * @return	true already exits,false not exits
	 */
	@Override
	public Boolean isBranchNameExists(Integer corpID,String branchName,Integer parentId, Integer branchId) {
		// Names are checked only among siblings under the same parentId.
		WytCorpBranchs wytCorpBranchs = null;
		if(corpID != null){
			wytCorpBranchs = (WytCorpBranchs)commonDao.uniqueResult("from WytCorpBranchs where corpId=? and branchName=? and parentId=?", new Object[]{corpID,branchName,parentId});
		}else{
			wytCorpBranchs = (WytCorpBranchs)commonDao.uniqueResult("from WytCorpBranchs where branchName=? and parentId=?", new Object[]{branchName,parentId});
		}
		
		// The same self-exclusion as for codes: a match counts only if it is a different branch,
		// or no branchId was given.
		if(wytCorpBranchs!=null && (branchId == null || wytCorpBranchs.getId().intValue() != branchId.intValue())){
			return true;
		}
		return false;
	}

	/**
	 * 判断指定企业编码的指定编码分支中的分支名称是否存在
	 * @param branchName
	 * @param parentBranchCode
	 */
	@Override
	public Boolean isBranchNameExists(Integer corpID,String branchName, String parentBranchCode) {
		//判断父级分支是否存在
		if(!isBranchCodeExists(corpID, parentBranchCode, null)){
			// A missing parent code is a rule error rather than a false result.
			throw new RulesException(CODE_NOT_EXISTS);
		}
		// The parent code is resolved to an id, and then the sibling check runs with no branch
		// excluded.
		Integer parentId = 0;
		if(corpID != null){
			parentId = (Integer)commonDao.uniqueResult("select id from WytCorpBranchs where corpId = ? and branchCode=?", new Object[]{corpID,parentBranchCode});
		}else{
			parentId = (Integer)commonDao.uniqueResult("select id from WytCorpBranchs where branchCode=?", new Object[]{parentBranchCode});			
		}
		return isBranchNameExists(corpID,branchName, parentId, null);
	}

	/**
	 * 物理删除分支及其相关信息<br>
	 * 1、物理删除分支相关信息<br> wytCorpBranchsBusiness、wytCorpBranchsInfo、wytCorpBranchAuthorityByRole、wytCorpBranchAuthorityByUser
	 * 2、物理删除分支并更新LR值<br>
	 * 3、如果父分支的用户数为0且已无子分支，则更新父分支节点为叶子节点
	 */
	@Override
	public void deleteBranchs(Integer id) {
		// Dependent rows go first with bulk deletes, keyed by this branch id.
		commonDao.executeUpdate("delete from WytCorpBranchsBusiness where id=?", id);
		commonDao.executeUpdate("delete from WytCorpBranchsInfo where id=?", id);
		commonDao.executeUpdate("delete from WytCorpBranchAuthorityByRole where id.branchId=?", id);
		commonDao.executeUpdate("delete from WytCorpBranchAuthorityByUser where id.branchId=?", id);
		
		//删除后，如果父分支的用户数为0，则更新父分支节点为叶子节点
		Integer parentId = (Integer)commonDao.uniqueResult("select parentId from WytCorpBranchs where id=?", new Object[]{id});
		Long count = (Long) commonDao.uniqueResult("select count(*) from WytCorpUser where id.branchId = ?", new Object[]{parentId});
		
		// Only this row is removed and its width closed; child branches are not touched.
		this.updateMinusLRValue(super.selectPk(id));
		
		// The child count runs after the delete, so only the remaining siblings keep the parent
		// from becoming a leaf.
		if(count == 0 && isLeafBranchs(parentId)){
			this.updateSetLeafBranchs(parentId, true);
		}
	}

	@Override
	public void updateSetLeafBranchs(Integer branchId, Boolean isLeaf) {
		// The flag is set on the entity returned by get; no separate update call is made here.
		WytCorpBranchs temp = get(branchId);
		temp.setLeaf(isLeaf);
	}

	@Override
	public void saveImportData(WytCorpBranchs wcb){
		// Delegates to insert, so an imported code that already exists only renames the stored
		// branch.
		this.insert(wcb);
	}
	
	@Override
	public Integer getIdByCode(Integer corpId,String branchCode){
		// The existence check turns a missing code into a RulesException instead of a null id.
		if(!isBranchCodeExists(corpId, branchCode, null)){
			throw new RulesException(CODE_NOT_EXISTS);
		}
		return (Integer)commonDao.uniqueResult("select id from WytCorpBranchs where branchCode=? and corpId=?", new Object[]{branchCode,corpId});
	}

	@Override
	public Boolean isBranchExists(Integer branchId) {
		Long count = (Long)commonDao.uniqueResult("select count(*) from WytCorpBranchs where id=?", new Object[]{branchId});
		return (count > 0);
	}

	/**
	 * Collects the user's organisation branch and everything beneath it. A normal branch climbs
	 * from its parent to the nearest organisation branch. Any other type leaves the id at 0, which
	 * then collects every top-level subtree.
	 */
	@Override
	public List<Integer> getCanMngBranchs(Integer uid) {
		//得到用户所在的分支
		WytCorpBranchs branch = (WytCorpBranchs) commonDao.uniqueResult("from WytCorpBranchs where id in (select id.branchId from WytCorpUser where id.userId=?)",
				                                                        new Object[]{uid}); 
		//得到公司的所有分支
		List<WytCorpBranchs> branchs = (List<WytCorpBranchs>)commonDao.find("from WytCorpBranchs where corpId=?", new Object[]{branch.getCorpId()});
		List<Integer> branchIds = new ArrayList<Integer>();
		Integer orgBranchID = 0;
		//得到组织分支ID
		if(BranchType.isOrgBranch(branch.getBranchType())){
			orgBranchID = branch.getId();
		}else if(BranchType.isNormalBranch(branch.getBranchType())){
			orgBranchID = getOrgBranchId(branchs, branch.getParentId());
		}
		// The organisation id itself is the first entry, and may be 0.
		branchIds.add(orgBranchID);
		//得到该组织分支下的所有分支
		getChildBranchs(branchs, orgBranchID, branchIds);
		return branchIds;
	}
	//得到分支的组织分支的下级所有分支Id
	private void getChildBranchs(List<WytCorpBranchs> branchs,Integer parentId ,List<Integer> branchIds){
		// The scan is done in memory over the company's rows; recursion follows the stored leaf
		// flag, so children under a branch flagged as leaf are not visited.
		for(int i=0;i< branchs.size();i++){
			if(branchs.get(i).getParentId().equals(parentId)){
				branchIds.add(branchs.get(i).getId());
				if(!branchs.get(i).isLeaf())
					getChildBranchs(branchs, branchs.get(i).getId(), branchIds);
			}
		}
	}
	//得到用户所在分支的组织分支
	private Integer getOrgBranchId(List<WytCorpBranchs> branchs, Integer parentId){
		// Climbs parent links until an organisation-type branch is found.
		for(int i=0;i< branchs.size();i++){
			if(branchs.get(i).getId().equals(parentId)){
				if(BranchType.isOrgBranch(branchs.get(i).getBranchType())){
					return branchs.get(i).getId();
				}else{
					return getOrgBranchId(branchs, branchs.get(i).getParentId());
				}
			}
		} 
		// Reached when the id is not among the rows, for example at parentId 0.
		return 0;
	}
	//得到组织分支下的所有业务分支
	private void getBizBranchsId(List<WytCorpBranchs> branchs,List<Integer> bizBranchs ,Integer branchId){
		//得到该组织分支的所有下级分支
		for(int i=0;i<branchs.size();i++){
			// Descends only through directories; business branches are collected without looking
			// below them, and other types are skipped.
			if(branchs.get(i).getParentId().equals(branchId)){
				if(BranchType.isBizBranch(branchs.get(i).getBranchType())){
					//业务分支放入集合
					bizBranchs.add(branchs.get(i).getId());
				}else if(BranchType.isDirectory(branchs.get(i).getBranchType())){
					getBizBranchsId(branchs, bizBranchs, branchs.get(i).getId());
				}
				
			}
		}
	}
	/**
	 * Starts from the parent of the user's branch, so an organisation branch as the user's own
	 * branch is not used as the start.
	 */
	@Override
	public List<Integer> getUserBizBranch(Integer uid) {
		//得到用户所在分支
		WytCorpBranchs branch = getByUID(uid);
		//得到公司的所有分支
		List<WytCorpBranchs> branchs = (List<WytCorpBranchs>)commonDao.find("from WytCorpBranchs where corpId=?", new Object[]{branch.getCorpId()});
		//得到组织分支ID
		Integer orgBranchId = getOrgBranchId(branchs, branch.getParentId());
		List<Integer> bizBranchs = new ArrayList<Integer>();
		//得到其下级所有业务分支
		getBizBranchsId(branchs,bizBranchs,orgBranchId);
		return bizBranchs;
	}
	
	@Override
	public WytCorpBranchs getByUID(Integer uid){
		return (WytCorpBranchs) commonDao.uniqueResult("from WytCorpBranchs where id in (select id.branchId from WytCorpUser where id.userId=?)",
                new Object[]{uid}); 
	}

	@Override
	public WytCorpBranchs getONBranch(Integer uid) {
		WytCorpBranchs branch = getByUID(uid);
		// Directories are climbed until a non-directory ancestor, or a top-level directory, is
		// reached; a non-directory branch is returned as is.
		if(BranchType.isDirectory(branch.getBranchType())){
			while(BranchType.isDirectory(branch.getBranchType())){
				if(branch.getParentId()==0){
					return branch;
				}
				branch = (WytCorpBranchs) commonDao.uniqueResult("from WytCorpBranchs where id=?", new Object[]{branch.getParentId()});
			}
		}else
			return branch;		
		return branch;
	}

	/**
	 * 得到从父分支到根分支的各所有父分支（顺序是从父分支到根分支）
	 */
	@Override
	public List<WytCorpBranchs> getBranchPath(Integer pbid) {
		// The list starts with pbid itself and ends at the top-level branch.
		if(pbid ==0 ) return null;
		List<WytCorpBranchs> branchs = new ArrayList<WytCorpBranchs>();
		WytCorpBranchs branch = selectPk(pbid);
		branchs.add(branch);
		while(branch.getParentId() != 0){
			branch = selectPk(branch.getParentId());
			branchs.add(branch);
		}
		return branchs;
	}

	@Override
	public LRValue getLRValue(Integer branchId, Integer corpId) {
		// Id 0 stands for the company root, whose interval is on the company record.
		if(branchId == 0){
			return wytCorpInfoDao.getLRValue(corpId);
		}
		return getLRValue(branchId);
	}

	@Override
	public List<Integer> getChildBranchs(Integer branchId) {
		LRValue lr = getLRValue(branchId);
		Integer corpId = wytCorpInfoDao.getCorpIdByBranchId(branchId);
		return getChildBranchs(branchId, lr, corpId);
	}

	@Override
	public List<Integer> getChildBranchs(Integer branchId,LRValue lr,Integer corpId) {
		// The range includes the branch's own lft, so its id comes back with all its descendants;
		// the branchId argument does not enter the query.
		return commonDao.find("select id from WytCorpBranchs where "
				+ "corpId=? and (lft between ? and ?)", new Object[]{corpId,lr.getLft() ,lr.getRgt()});
	}

	@Override
	public void updateSyncLRValue() {
		List<WytCorpInfo> corps = wytCorpInfoDao.getAllCorp();
		//清除lft、rgt值
		commonDao.executeUpdate("update WytCorpBranchs set lft=0,rgt=0");
		commonDao.executeUpdate("update WytCorpInfo set lft=1,rgt=2");
		for(WytCorpInfo corp : corps){
			//同步企业分支lft、rgt
			Integer corpId = corp.getId();
			updateEnumBranchs(0, corpId);
		}
	}

	
	private void updateEnumBranchs(Integer parentId,Integer corpId){
		List<WytCorpBranchs> branchs = commonDao.find("from WytCorpBranchs where corpId=? and parentId=?",new Object[]{corpId,parentId});

		for(int i=0;i< branchs.size();i++){
			// The parent's interval is re-read on each pass because the previous insert widened
			// it.
			LRValue lr = getLRValue(parentId, corpId);
			
			// These shifts are limited to the current company, because every company restarts
			// its bounds at the same values.
			commonDao.executeUpdate("update WytCorpBranchs set rgt=rgt+2 where rgt>=? and corpId=?", lr.getRgt(), corpId);
			commonDao.executeUpdate("update WytCorpBranchs set lft=lft+2 where lft>=? and corpId=?", lr.getRgt(), corpId);
			wytCorpInfoDao.updateRPlus(corpId);
			
			// Same append as updatePlusLRValue. Zeroed rows that are not processed yet stay put,
			// because R is at least 2. Sibling order follows the unsorted query result.
			commonDao.executeUpdate("update WytCorpBranchs set lft=?,rgt=? where id=?", lr.getRgt(), lr.getRgt()+1, branchs.get(i).getId());
			// Recursing at once fills this subtree before the next sibling is appended after it.
			if(!isLeafBranchs(branchs.get(i).getId())){
				updateEnumBranchs(branchs.get(i).getId(), corpId);
			}
		}

	}
	
	@Override
	public void clean(Integer corp) {
		// Bulk deletes the company's branch rows only.
		commonDao.executeUpdate("delete from WytCorpBranchs where corpId = ?", corp);
	}

	@Override
	public void updateBranchInfo(WytCorpBranchs wcb){
		// A bulk update that writes both names for any branch type, unlike modify.
		commonDao.executeUpdate("update WytCorpBranchs set branchName=?,branchSName=? where id=?", wcb.getBranchName(),wcb.getBranchSName(),wcb.getId());
	}

	@Override
	public Integer getUsersInBranchCount(Integer branchId) {
		return Integer.parseInt(commonDao.uniqueResult("select count(*) from WytCorpUser where id.branchId=?", new Object[]{branchId}).toString());
	}

	@Override
	public Long getUserInBranchMaxPosition(Integer branch) {
		// The max of an empty set is null, so a branch with no users yields null.
		return (Long) commonDao.uniqueResult("select max(position) from WytCorpUser where id.branchId=?", new Object[]{branch});
	}

	@Override
	protected Class<WytCorpBranchs> getEntityClass() {
		return WytCorpBranchs.class;
	}

	@Override
	public Long getNowBranch(int corpId){
		String hql="select COUNT(*) from WytCorpBranchs where CorpID=? and ParentID=0";
		return (Long) commonDao.uniqueResult(hql,new Object[]{corpId});
	}
	
	@Override
	public Long getNowZJBranch(int corpId,int parentId){
		String hql="select COUNT(*) from WytCorpBranchs where CorpID=? and ParentID=?";
		return (Long) commonDao.uniqueResult(hql,new Object[]{corpId,parentId});
	}
	
	@Override
	public WytCorpBranchs getcorpBranchsById(int id){
		// The int id is concatenated, so only numeric text enters the query.
		return (WytCorpBranchs)commonDao.uniqueResult("from WytCorpBranchs where id="+id);
	}
	
	@Override
	public Long getcorpNowBranchNum(Object  BranchCode,int corpId){
		// Counts the direct children of the branch with the given code in that company.
		String hql="select COUNT(*) from WytCorpBranchs where parentId=(select id from WytCorpBranchs WHERE branchCode=? and corpId=?) and corpId=?";
		return (Long) commonDao.uniqueResult(hql,new Object[]{BranchCode,corpId,corpId});
	}

	@Override
	public void rebuildLRValue(Integer corpID) {
		// Groups the company's branches by parentId in a single read, then rebuilds all bounds in
		// memory on the loaded entities.
		List<WytCorpBranchs> branchs = findByProperty("corpId", corpID);
		Map<Integer,List<WytCorpBranchs>> allBranchs = new HashMap<Integer,List<WytCorpBranchs>>();
		for(WytCorpBranchs branch : branchs){
			List<WytCorpBranchs> branchses = new ArrayList<WytCorpBranchs>();
			if(allBranchs.get(branch.getParentId())!=null){
				branchses = allBranchs.get(branch.getParentId());
			}
			branchses.add(branch);
			allBranchs.put(branch.getParentId(), branchses);
		}
		//从企业结点开始重排
		long r = updateLRValue(allBranchs, 0, 1l);
		WytCorpInfo corpInfo = wytCorpInfoDao.selectPk(corpID);
		corpInfo.setLft(1l);
		corpInfo.setRgt(r);
	}

	/**
	 * 
	 * @param allBranchs
	 * @param parentId
	 * @param lft
	 * @return	返回该结点的rgt的值
	 */
	private Long updateLRValue(Map<Integer,List<WytCorpBranchs>> allBranchs,Integer parentId,Long lft){
		// lft is reassigned in the loop, so the original value is kept for the childless case.
		Long lftTmp = lft;
		List<WytCorpBranchs> branchs = allBranchs.get(parentId);
		if(branchs !=null && branchs.size() > 0){
			WytCorpBranchs lastBranchs = null;
			for(WytCorpBranchs branch : branchs){
				// From the second child on, numbering continues after the previous sibling's rgt.
				if(lastBranchs!=null)
					lft = lastBranchs.getRgt();
				branch.setLft(lft+1);
				branch.setRgt(updateLRValue(allBranchs, branch.getId(), branch.getLft()));
				lastBranchs = branch;
			}
			return lastBranchs.getRgt()+1;
		}else{
			return lftTmp+1;
		}
	}

	@Override
	public WytCorpBranchs getOrgBranchs(Integer branchsId) {
		WytCorpBranchs branchs = selectPk(branchsId);
		if(BranchType.isOrgBranch(branchs.getBranchType())){
			return branchs;
		}else{
			// Ancestors enclose this interval; ordering by ascending rgt puts the innermost
			// organisation-type ancestor first, and null is returned when there is none.
			List<WytCorpBranchs> branchses = commonDao.get("from WytCorpBranchs where lft<? and rgt>? and branchType=? and corpId=? order by rgt asc", 
					new Object[]{branchs.getLft(),branchs.getRgt(),BranchType.getOrgBranch(),branchs.getCorpId()},1,1);
			if(branchses.size()>0){
				return branchses.get(0);
			}else{
				return null;
			}
		}
	}
	
	@Override
	public List<WytCorpBranchs> getCorpbranchsByPid(Integer corpId,Integer parentId){
		// Both Integer values are concatenated into the query text.
		return commonDao.find("from WytCorpBranchs where corpId = "+corpId+ " and parentId = "+parentId);
	}

	@Override
	public List<WytCorpUser> getUserByBid(Integer corpId, Integer bid) {
		return commonDao.find("from WytCorpUser where wytCorpInfo.id = "+corpId+" and wytCorpBranchs.id = "+bid);
	}

}
