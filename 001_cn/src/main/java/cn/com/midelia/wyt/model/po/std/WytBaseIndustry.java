/*
 * Serializable record of an industry, its name and the enterprises under it; it only stores values
 * and checks nothing.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WytBaseIndustry implements Serializable {

	private static final long serialVersionUID = 292597170128733501L;
	/**
	 * 唯一标示
	 */
	private Integer id; 
	/**
	 * 行业名称
	 */
	private String industryName; 
	/**
	 * 该行业下的企业
	 */
	private List<WytCorpInfo> wytCorpInfos = new ArrayList<WytCorpInfo>();

	public WytBaseIndustry() {
	}

	public WytBaseIndustry(String industryName) {
		this.industryName = industryName;
	}

	/**
	 * Keeps the passed list reference as is, so a null argument makes getWytCorpInfos return null
	 * instead of the default empty list.
	 */
	public WytBaseIndustry(Integer id, String industryName,
			List<WytCorpInfo> wytCorpinfos) {
		this.id = id;
		this.industryName = industryName;
		this.wytCorpInfos = wytCorpinfos;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getIndustryName() {
		return industryName;
	}

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	/**
	 * Returns the stored list itself, so callers adding enterprises change this object directly.
	 */
	public List<WytCorpInfo> getWytCorpInfos() {
		return wytCorpInfos;
	}

	public void setWytCorpInfos(List<WytCorpInfo> wytCorpInfos) {
		this.wytCorpInfos = wytCorpInfos;
	}

}
