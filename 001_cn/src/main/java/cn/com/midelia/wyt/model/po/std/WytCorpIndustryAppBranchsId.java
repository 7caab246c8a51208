/*
 * Composite key of a branch id and an application id. It compares by value, so two instances whose
 * ids match, including both being null, are equal and hash alike.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 企业所拥有应用与分支机构关联的主键
 */
public class WytCorpIndustryAppBranchsId implements Serializable{

	private static final long serialVersionUID = -8393418928186082675L;
	
	private Integer branchsId;//企业分支机构ID
	
	private Integer appId;//企业行业应用ID
	
	public WytCorpIndustryAppBranchsId(Integer branchsId, Integer appId){
		this.branchsId = branchsId;
		this.appId = appId;
	}
	
	public WytCorpIndustryAppBranchsId(){}
	
	
	public Integer getAppId() {
		return appId;
	}
	
	public void setAppId(Integer appId) {
		this.appId = appId;
	}
	
	public Integer getBranchsId() {
		return branchsId;
	}
	
	public void setBranchsId(Integer branchsId) {
		this.branchsId = branchsId;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// instanceof also accepts subclasses and rejects null.
		if (!(obj instanceof WytCorpIndustryAppBranchsId)) {
			return false;
		}
		WytCorpIndustryAppBranchsId other = (WytCorpIndustryAppBranchsId) obj;
		// Null-aware per field: two null ids match, but a null id never matches a non-null one.
		return (branchsId == null ? other.branchsId == null : branchsId.equals(other.branchsId))
				&& (appId == null ? other.appId == null : appId.equals(other.appId));
	}
	
	@Override
	public int hashCode() {
		// Seed 17 and multiplier 31, with a null field adding 0. For example, branchsId 1 and
		// appId 2 give 31*(31*17+1)+2 = 16370.
		int result = 17;
		result = 31 * result + (branchsId == null ? 0 : branchsId.hashCode());
		result = 31 * result + (appId == null ? 0 : appId.hashCode());
		return result;
	}
	
	

}
