/*
 * Keeps one corporation's organisation chart as a tree of id-only index nodes. Top-level branches
 * and users sit in this object's two lists, and nested branches and their users hang off each
 * BranchsInfoIndex. The add and delete methods first find an existing node with
 * getBranchsInfoIndex or getCorpUserInfoIndex. They then attach it under the branch named by the
 * given parent or branch id, or at the top level when that branch is not indexed. The read methods
 * walk the same tree and turn each id into a full record through the BranchsInfoManager and
 * CorpUserInfoManager singletons, leaving out ids those managers return null for.
 */
package cn.com.midelia.im.cluster.cache.corp.structure;

import cn.com.midelia.im.cluster.cache.corp.BranchsInfo;
import cn.com.midelia.im.cluster.cache.corp.BranchsInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业架构索引
 * @type CorpInfoIndex
 */
public class CorpInfoIndex implements Serializable{

	private static final long serialVersionUID = -8597351064972608323L;

	private int corpId;

	/**
	 * Users whose branch id matched no indexed branch when they were added or moved.
	 */
	private List<CorpUserInfoIndex> corpUserInfoIndexList = new ArrayList<CorpUserInfoIndex>();
	
	/**
	 * Root branches, meaning those whose parent id matched no indexed branch when they were added
	 * or moved.
	 */
	private List<BranchsInfoIndex> branchsInfoIndexList = new ArrayList<BranchsInfoIndex>();
	
	public CorpInfoIndex(int corpId) {
		this.corpId = corpId;
	}
	
	public int getCorpId() {
		return corpId;
	}

	public List<BranchsInfoIndex> getBranchsInfoIndexList() {
		return branchsInfoIndexList;
	}

	public List<CorpUserInfoIndex> getCorpUserInfoIndexList() {
		return corpUserInfoIndexList;
	}

	/**
	 * 根据id查找用户
	 * @param id
	 * @return
	 */
	public CorpUserInfoIndex getCorpUserInfoIndex(Integer id){
		// Top-level users are checked first, then each root branch's own lookup in list order, and
		// the first non-null match is returned.
		for (int i = 0; i < corpUserInfoIndexList.size(); i++) {
			CorpUserInfoIndex corpUserInfoIndex = corpUserInfoIndexList.get(i);
			if(corpUserInfoIndex.getId().equals(id)){
				return corpUserInfoIndex;
			}
		}
		for (int i = 0; i < branchsInfoIndexList.size(); i++) {
			BranchsInfoIndex branchsInfoIndex = branchsInfoIndexList.get(i);
			CorpUserInfoIndex corpUserInfoIndex = branchsInfoIndex.getCorpUserInfoIndex(id);
			if(corpUserInfoIndex != null){
				return corpUserInfoIndex;
			}
		}
		return null;
	}

	/**
	 * 根据id查找部门（包括子部门）
	 * @param id
	 * @return
	 */
	public BranchsInfoIndex getBranchsInfoIndex(int id) {
		// Depth-first and pre-order: each root is compared before its subtree is searched, so a
		// match under an earlier root is returned before later roots are looked at.
		for (int i = 0; i < branchsInfoIndexList.size(); i++) {
			BranchsInfoIndex branchsInfoIndex = branchsInfoIndexList.get(i);
			if(branchsInfoIndex.getId().equals(id)){
				return branchsInfoIndex;
			}
			BranchsInfoIndex branchsInfoIndex1 = branchsInfoIndex.getBranchsInfoIndex(id);
			if(branchsInfoIndex1 != null){
				return branchsInfoIndex1;
			}
		}
		return null;
	}
	
	/**
	 * 增加部门
	 * @param branchsInfo
	 */
	public void addBranchsInfo(BranchsInfo branchsInfo){
		// Whether the id is already indexed decides between inserting a new node and possibly
		// moving an existing one.
		BranchsInfoIndex branchsInfoIndex = getBranchsInfoIndex(branchsInfo.getId());
		if(branchsInfoIndex == null){
			branchsInfoIndex = new BranchsInfoIndex(branchsInfo.getId());
			branchsInfoIndex.setParentId(branchsInfo.getParentId());
			// A parent that is not indexed makes the new branch a root; for example, branch 5 with
			// parent 2 goes to branchsInfoIndexList if branch 2 is not in the tree.
			BranchsInfoIndex branchsInfoIndexParent = getBranchsInfoIndex(branchsInfo.getParentId());
			if(branchsInfoIndexParent != null){
				branchsInfoIndexParent.getChildBranchsInfoIndexList().add(branchsInfoIndex);
			}else{
				branchsInfoIndexList.add(branchsInfoIndex);
			}
		}else if(!branchsInfoIndex.getParentId().equals(branchsInfo.getParentId())){
			// The lookup uses the parent id still stored on the node to find the list that holds
			// it now, so it must run before setParentId overwrites that id.
			BranchsInfoIndex branchsInfoIndexParent = getBranchsInfoIndex(branchsInfoIndex.getParentId());
			if(branchsInfoIndexParent != null){
				branchsInfoIndexParent.getChildBranchsInfoIndexList().remove(branchsInfoIndex);
			}else{
				branchsInfoIndexList.remove(branchsInfoIndex);
			}
			
			branchsInfoIndex.setParentId(branchsInfo.getParentId());
			// The new parent is looked up only after the node has been detached, and a missing
			// parent puts the node among the roots.
			branchsInfoIndexParent = getBranchsInfoIndex(branchsInfo.getParentId());
			if(branchsInfoIndexParent != null){
				branchsInfoIndexParent.getChildBranchsInfoIndexList().add(branchsInfoIndex);
			}else{
				branchsInfoIndexList.add(branchsInfoIndex);
			}
		}
	}
	
	/**
	 * 删除部门
	 * @param branchsInfo
	 */
	public void deleteBranchsInfo(BranchsInfo branchsInfo){
		// Removing the node also drops its child branches and their users from the tree, because
		// they can only be reached through it.
		BranchsInfoIndex branchsInfoIndex = getBranchsInfoIndex(branchsInfo.getId());
		if(branchsInfoIndex != null){
			BranchsInfoIndex branchsInfoIndexParent = getBranchsInfoIndex(branchsInfoIndex.getParentId());
			if(branchsInfoIndexParent != null){
				branchsInfoIndexParent.getChildBranchsInfoIndexList().remove(branchsInfoIndex);
			}else{
				branchsInfoIndexList.remove(branchsInfoIndex);
			}
		}
	}

	/**
	 * 添加一个员工
	 * @param corpUserInfo
	 */
	public void addCorpUserInfo(CorpUserInfo corpUserInfo){
		// Users follow the same insert-or-move pattern as branches, keyed by branch id instead of
		// parent id.
		CorpUserInfoIndex corpUserInfoIndex = getCorpUserInfoIndex(corpUserInfo.getId());
		if(corpUserInfoIndex == null){
			corpUserInfoIndex = new CorpUserInfoIndex(corpUserInfo.getId());
			corpUserInfoIndex.setBranchsId(corpUserInfo.getBranchsId());
			corpUserInfoIndex.setReceCorpState(corpUserInfo.isReceCorpState());
			BranchsInfoIndex branchsInfoIndex = getBranchsInfoIndex(corpUserInfo.getBranchsId());
			if(branchsInfoIndex != null){
				branchsInfoIndex.getCorpUserInfoIndexList().add(corpUserInfoIndex);
			}else{
				corpUserInfoIndexList.add(corpUserInfoIndex);
			}
		}else
		{
			// The receive flag is refreshed on every call, even when the user stays in the same
			// branch.
			corpUserInfoIndex.setReceCorpState(corpUserInfo.isReceCorpState());
			if(!corpUserInfoIndex.getBranchsId().equals(corpUserInfo.getBranchsId()))
			{
				// The stored old branch id finds the list that holds the user now; it is
				// overwritten only after the removal.
				BranchsInfoIndex branchsInfoIndex = getBranchsInfoIndex(corpUserInfoIndex.getBranchsId());
				if(branchsInfoIndex != null){
					branchsInfoIndex.getCorpUserInfoIndexList().remove(corpUserInfoIndex);
				}else{
					corpUserInfoIndexList.remove(corpUserInfoIndex);
				}
				
				corpUserInfoIndex.setBranchsId(corpUserInfo.getBranchsId());
				
				branchsInfoIndex = getBranchsInfoIndex(corpUserInfo.getBranchsId());
				if(branchsInfoIndex != null){
					branchsInfoIndex.getCorpUserInfoIndexList().add(corpUserInfoIndex);
				}else{
					corpUserInfoIndexList.add(corpUserInfoIndex);
				}
			}
		}
	}


	/**
	 * 删除一个员工
	 * @param corpUserInfo
	 */
	public void deleteCorpUserInfo(CorpUserInfo corpUserInfo){
		CorpUserInfoIndex corpUserInfoIndex = getCorpUserInfoIndex(corpUserInfo.getId());
		if(corpUserInfoIndex != null){
			// The user is removed from the branch its stored branchsId points to, or from the
			// top-level list when that branch is not indexed.
			BranchsInfoIndex branchsInfoIndex = getBranchsInfoIndex(corpUserInfoIndex.getBranchsId());
			if(branchsInfoIndex != null){
				branchsInfoIndex.getCorpUserInfoIndexList().remove(corpUserInfoIndex);
			}else{
				corpUserInfoIndexList.remove(corpUserInfoIndex);
			}
		}
	}
	
	
	/**
	 *获取所有部门 
	 * @return
	 */
	public List<BranchsInfo> getBranchsInfos(){
		List<BranchsInfo> branchsInfoList = new ArrayList<BranchsInfo>();
		// Collects the roots and all their descendants in pre-order.
		getBranchsInfos(branchsInfoIndexList,branchsInfoList,true);
		return branchsInfoList;
	}
	
	/**
	 * 获取某部门下面的子部门
	 * @param pid
	 * @param recursion
	 * @return
	 */
	public List<BranchsInfo> getBranchsInfosByParent(int pid,boolean recursion){
		List<BranchsInfo> branchsInfoList = new ArrayList<BranchsInfo>();
		// An unknown pid falls back to the roots; for example, pid 0 with no branch 0 returns the
		// top-level branches, plus all descendants when recursion is true.
		BranchsInfoIndex branchsInfoIndex = getBranchsInfoIndex(pid); 
		if(branchsInfoIndex != null){
			getBranchsInfos(branchsInfoIndex.getChildBranchsInfoIndexList(),branchsInfoList,recursion);
		}else{
			getBranchsInfos(branchsInfoIndexList,branchsInfoList,recursion);
		}
		return branchsInfoList;
	}

	/**
	 * 获取部门详情
	 * @param branchsInfoIndexListTemp
	 * @param branchsInfoList
	 * @param recursion
	 */
	public void getBranchsInfos(List<BranchsInfoIndex> branchsInfoIndexListTemp,List<BranchsInfo> branchsInfoList,boolean recursion) {
		BranchsInfoManager branchsInfoManager = BranchsInfoManager.getInstance();
		// A parent is added before its children, and a branch whose record is null is left out
		// while its children are still visited.
		for (int i = 0; i < branchsInfoIndexListTemp.size(); i++) {
			BranchsInfoIndex branchsInfoIndex = branchsInfoIndexListTemp.get(i);
			BranchsInfo branchsInfo = branchsInfoManager.getBranchsInfoAndDB(branchsInfoIndex.getId());
			if(branchsInfo != null){
				branchsInfoList.add(branchsInfo);
			}
			if(recursion){
				getBranchsInfos(branchsInfoIndex.getChildBranchsInfoIndexList(),branchsInfoList,recursion);
			}
		}
	}
	

	/**
	 * 获取企业人员列表
	 * @return
	 */
	public List<CorpUserInfo> getCorpUserInfos(){
		List<CorpUserInfo> corpUserInfoList = new ArrayList<CorpUserInfo>();
		// Top-level users come first, then each branch's users in pre-order over the branch tree.
		getCorpUserInfos(corpUserInfoIndexList,corpUserInfoList);
		getCorpBranchUserInfos(branchsInfoIndexList,corpUserInfoList,true);
		return corpUserInfoList;
	}
	
	/**
	 * 获取某部门的员工
	 * @param pid
	 * @return
	 */
	public List<CorpUserInfo> getCorpUserInfos(int pid){
		List<CorpUserInfo> corpUserInfoList = new ArrayList<CorpUserInfo>();
		// Only users directly in that branch are returned, not those of sub-branches; an unknown
		// pid returns the top-level users.
		BranchsInfoIndex branchsInfoIndex = getBranchsInfoIndex(pid);
		if(branchsInfoIndex != null){
			getCorpUserInfos(branchsInfoIndex.getCorpUserInfoIndexList(),corpUserInfoList);
		}else{
			getCorpUserInfos(corpUserInfoIndexList,corpUserInfoList);
		}
		return corpUserInfoList;
	}
	
	
	/**
	 * 获取员工详细信息
	 * @param userInfoIndexList
	 * @param corpUserInfoList
	 */
	public void getCorpUserInfos(List<CorpUserInfoIndex> userInfoIndexList,List<CorpUserInfo> corpUserInfoList){
		CorpUserInfoManager corpUserInfoManager = CorpUserInfoManager.getInstance();
		for (int i = 0; i < userInfoIndexList.size(); i++) {
			CorpUserInfoIndex corpUserInfoIndex = userInfoIndexList.get(i);
			// Ids with no record are skipped, so the result can be shorter than the index list.
			CorpUserInfo corpUserInfo = corpUserInfoManager.getCorpUserAndDB(corpUserInfoIndex.getId());
			if(corpUserInfo != null){
				corpUserInfoList.add(corpUserInfo);
			}
		}
	}

	/**
	 * 获取部门人员详细信息
	 * @param branchsInfoIndexListTemp
	 * @param corpUserInfoList
	 * @param recursion
	 */
	public void getCorpBranchUserInfos(List<BranchsInfoIndex> branchsInfoIndexListTemp,List<CorpUserInfo> corpUserInfoList,boolean recursion) {
		for (int i = 0; i < branchsInfoIndexListTemp.size(); i++) {
			BranchsInfoIndex branchsInfoIndex = branchsInfoIndexListTemp.get(i);
			getCorpUserInfos(branchsInfoIndex.getCorpUserInfoIndexList(),corpUserInfoList);
			if(recursion){
				getCorpBranchUserInfos(branchsInfoIndex.getChildBranchsInfoIndexList(),corpUserInfoList,recursion);
			}
		}
	}


	/**
	 * 获取企业用户索引
	 * @return
	 */
	public List<CorpUserInfoIndex> getAllCorpUserInfoIndex(){
		// Collects the index nodes themselves, not copies, so changing an element changes this
		// tree.
		List<CorpUserInfoIndex> tempList = new ArrayList<CorpUserInfoIndex>();
		getAllCorpUserInfoIndex(corpUserInfoIndexList,tempList);
		getAllCorpUserInfoIndexByBranch(branchsInfoIndexList,tempList);
		return tempList;
	}

	/**
	 * 获取索引
	 * @param branchsInfoIndexListTemp
	 * @param tempList
	 */
	public void getAllCorpUserInfoIndexByBranch(List<BranchsInfoIndex> branchsInfoIndexListTemp,List<CorpUserInfoIndex> tempList) {
		for (int i = 0; i < branchsInfoIndexListTemp.size(); i++) {
			BranchsInfoIndex branchsInfoIndex = branchsInfoIndexListTemp.get(i);
			getAllCorpUserInfoIndex(branchsInfoIndex.getCorpUserInfoIndexList(),tempList);
			// Unlike getCorpBranchUserInfos, this always descends into child branches.
			getAllCorpUserInfoIndexByBranch(branchsInfoIndex.getChildBranchsInfoIndexList(),tempList);
		}
	}
	
	/**
	 * 获取索引
	 * @param corpUserInfoIndexTemp
	 * @param tempList
	 */
	public void getAllCorpUserInfoIndex(List<CorpUserInfoIndex> corpUserInfoIndexTemp,List<CorpUserInfoIndex> tempList){
		for (int i = 0; i < corpUserInfoIndexTemp.size(); i++) {
			tempList.add(corpUserInfoIndexTemp.get(i));
		}
	}

	
}
