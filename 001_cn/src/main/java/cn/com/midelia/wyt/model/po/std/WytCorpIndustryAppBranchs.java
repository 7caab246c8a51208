/*
 * Links one corporate industry application to one branch and gives the link a sort number. The
 * composite key and the two nested stubs carry the same branch and application ids only when the
 * object is built through the id constructors.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 企业所拥有应用关联的分支机构
 */
public class WytCorpIndustryAppBranchs implements Serializable{

	private static final long serialVersionUID = -7030007410204657482L;

	private WytCorpIndustryAppBranchsId id;//ID

	/**
	 * Created eagerly so that the id constructors can set an id on it directly, without a null
	 * check.
	 */
	private WytCorpIndustryApplications industryApp = new WytCorpIndustryApplications();//企业行业应用

	private WytCorpBranchs branchs = new WytCorpBranchs();//企业分支机构

	private Integer sort = 0;//排序号
	
	public WytCorpIndustryAppBranchs(){
		
	}
	
	
	public WytCorpIndustryAppBranchs(Integer branchsId,Integer appId){
		this(branchsId, appId,0);
	}
	/**
	 * The key and both stubs get their ids here. setId, setIndustryApp and setBranchs replace them
	 * independently, so they are only known to agree right after construction.
	 */
	public WytCorpIndustryAppBranchs(Integer branchsId,Integer appId,Integer sort){
		id = new WytCorpIndustryAppBranchsId(branchsId, appId);
		industryApp.setId(appId);
		branchs.setId(branchsId);
		// A null sort keeps the field default of 0, whereas setSort stores null as given.
		if(sort != null)
			this.sort = sort;
	}


	public WytCorpIndustryApplications getIndustryApp() {
		return industryApp;
	}
	public void setIndustryApp(WytCorpIndustryApplications industryApp) {
		this.industryApp = industryApp;
	}
	public WytCorpBranchs getBranchs() {
		return branchs;
	}
	public void setBranchs(WytCorpBranchs branchs) {
		this.branchs = branchs;
	}
	public WytCorpIndustryAppBranchsId getId() {
		return id;
	}
	public void setId(WytCorpIndustryAppBranchsId id) {
		this.id = id;
	}


	public Integer getSort() {
		return sort;
	}


	public void setSort(Integer sort) {
		this.sort = sort;
	}


	
	
}
