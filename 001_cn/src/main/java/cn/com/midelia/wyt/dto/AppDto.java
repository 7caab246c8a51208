/*
 * Plain holder for app query values: a software type and position as nullable Integers, a keywords
 * string, and a sortMng flag that starts false until a caller sets it. Getters and setters only
 * copy fields.
 */
package cn.com.midelia.wyt.dto;

public class AppDto {
	private Integer softwareType;
	private Integer position;
	private String keywords;
	private boolean sortMng = false;//排序变更或删除 
	
	
	public Integer getSoftwareType() {
		return softwareType;
	}
	public void setSoftwareType(Integer softwareType) {
		this.softwareType = softwareType;
	}
	public Integer getPosition() {
		return position;
	}
	public void setPosition(Integer position) {
		this.position = position;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public boolean isSortMng() {
		return sortMng;
	}
	public void setSortMng(boolean sortMng) {
		this.sortMng = sortMng;
	}

}
