/*
 * Pairs a composite authority key with a back-end corporate id.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 企业所拥有应用与角色关联
 */
public class WytCorpIndustryApplicationsAuthority implements Serializable{

	private static final long serialVersionUID = -5473572188263695190L;

	private WytCorpIndustryApplicationsAuthorityId id;//id

	/**
	 * Set only through the two-argument constructor or setCorpId; otherwise it stays null.
	 */
	private Integer corpId;//后台企业id
	
	
	public WytCorpIndustryApplicationsAuthority() {
		
	}
	
	/**构造器2
	 * WytCorpIndustryApplicationsAuthority
	 * @param id
	 * @param corpId
	 */
	public WytCorpIndustryApplicationsAuthority(WytCorpIndustryApplicationsAuthorityId id, Integer corpId) {
		// Stores both arguments unchanged, with no null check and no consistency check against the
		// key.
		super();
		this.id = id;
		this.corpId = corpId;
	}

	public WytCorpIndustryApplicationsAuthorityId getId() {
		return id;
	}

	public void setId(WytCorpIndustryApplicationsAuthorityId id) {
		this.id = id;
	}

	public Integer getCorpId()
	{
		return corpId;
	}

	public void setCorpId(Integer corpId)
	{
		this.corpId = corpId;
	}

}
