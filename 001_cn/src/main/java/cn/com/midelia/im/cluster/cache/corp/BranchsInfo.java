/*
 * Holds one department as the cluster caches it: its id, its corp, its parent department, its name
 * and its position among its sibling departments. Apart from the getters and setters, the only
 * behaviour is refreshCorpBranchs, which passes this object, with whatever fields are set at that
 * moment, to the BranchsInfoManager singleton.
 */
package cn.com.midelia.im.cluster.cache.corp;

import java.io.Serializable;

/**
 * 部门信息
 */
public class BranchsInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer corpId;
	private Integer parentId;
	private String branchsName;
	//相对位置
	private Long pos;

	/**
	 * 将当前部门写入集群并刷新企业组织结构
	 */
	public void refreshCorpBranchs(){
		BranchsInfoManager.getInstance().addBranchsInfo(this);
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCorpId() {
		return corpId;
	}

	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getBranchsName() {
		return branchsName;
	}

	public void setBranchsName(String branchsName) {
		this.branchsName = branchsName;
	}

	public Long getPos() {
		return pos;
	}

	public void setPos(Long pos) {
		this.pos = pos;
	}
}
