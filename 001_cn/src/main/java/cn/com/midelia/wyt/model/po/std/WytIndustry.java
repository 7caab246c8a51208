/*
 * Holds an industry as an id and a name, plus the WytBaseIndustry it refers to through
 * industryBase, exposed by plain getters and setters.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 行业
 */
public class WytIndustry implements Serializable {

	private static final long serialVersionUID = 795520686293562856L;

	private Integer id;
	private String name;
	/**
	 * Null until setIndustryBase is called; nothing here creates a default.
	 */
	private WytBaseIndustry industryBase;

	public WytIndustry() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public WytBaseIndustry getIndustryBase() {
		return industryBase;
	}

	public void setIndustryBase(WytBaseIndustry industryBase) {
		this.industryBase = industryBase;
	}
}
