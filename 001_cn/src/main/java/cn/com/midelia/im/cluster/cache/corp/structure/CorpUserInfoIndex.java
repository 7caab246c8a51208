/*
 * Holds one user's entry in the corp structure tree: the user id, fixed at construction, the id of
 * the department the user sits in, and a flag that stays false until it is set.
 */
package cn.com.midelia.im.cluster.cache.corp.structure;

import java.io.Serializable;

/**
 * 员工索引
 */
public class CorpUserInfoIndex implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;

	private Integer branchsId;

	// 是否接收企业人员状态
	private boolean receCorpState;

	public CorpUserInfoIndex(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public Integer getBranchsId() {
		return branchsId;
	}

	public void setBranchsId(Integer branchsId) {
		this.branchsId = branchsId;
	}

	public boolean isReceCorpState() {
		return receCorpState;
	}

	public void setReceCorpState(boolean receCorpState) {
		this.receCorpState = receCorpState;
	}
}
