/*
 * Builds one node of a corp's structure tree: each node holds a department id, its parent id, its
 * child department nodes and the user entries placed directly in it. Both lookups walk the tree
 * depth first and return the first match, or null when nothing matches. getBranchsInfoIndex
 * searches only below this node, so a node never finds itself. getCorpUserInfoIndex checks this
 * node's own users before it descends into the children.
 */
package cn.com.midelia.im.cluster.cache.corp.structure;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 部门索引：一个部门及其子部门、员工
 */
public class BranchsInfoIndex implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;

	private Integer parentId;

	/**
	 * Starts empty and the getter returns this same list, so callers build the tree by adding to
	 * it directly.
	 */
	private List<BranchsInfoIndex> childBranchsInfoIndexList = new ArrayList<BranchsInfoIndex>();

	private List<CorpUserInfoIndex> corpUserInfoIndexList = new ArrayList<CorpUserInfoIndex>();

	public BranchsInfoIndex(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public List<BranchsInfoIndex> getChildBranchsInfoIndexList() {
		return childBranchsInfoIndexList;
	}

	public List<CorpUserInfoIndex> getCorpUserInfoIndexList() {
		return corpUserInfoIndexList;
	}

	/**
	 * 在子部门中（递归）查找部门
	 */
	public BranchsInfoIndex getBranchsInfoIndex(int id) {
		for (int i = 0; i < childBranchsInfoIndexList.size(); i++) {
			BranchsInfoIndex branchsInfoIndex = childBranchsInfoIndexList.get(i);
			if (branchsInfoIndex.getId().equals(id)) {
				return branchsInfoIndex;
			}
			BranchsInfoIndex branchsInfoIndex1 = branchsInfoIndex.getBranchsInfoIndex(id);
			if (branchsInfoIndex1 != null) {
				return branchsInfoIndex1;
			}
		}
		return null;
	}

	/**
	 * 在本部门及子部门中查找员工
	 */
	public CorpUserInfoIndex getCorpUserInfoIndex(Integer id) {
		for (int i = 0; i < corpUserInfoIndexList.size(); i++) {
			CorpUserInfoIndex corpUserInfoIndex = corpUserInfoIndexList.get(i);
			if (corpUserInfoIndex.getId().equals(id)) {
				return corpUserInfoIndex;
			}
		}
		for (int i = 0; i < childBranchsInfoIndexList.size(); i++) {
			CorpUserInfoIndex corpUserInfoIndex = childBranchsInfoIndexList.get(i).getCorpUserInfoIndex(id);
			if (corpUserInfoIndex != null) {
				return corpUserInfoIndex;
			}
		}
		return null;
	}
}
