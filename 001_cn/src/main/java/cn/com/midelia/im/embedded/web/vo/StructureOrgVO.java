/*
 * Request holder for organisation tree operations such as moving a node from source to target or
 * searching by searchText. The @Conversion annotation tells XWork to convert request parameters
 * named branchType and direction through the named converter classes. The remaining fields bind as
 * plain Strings.
 */
package cn.com.midelia.im.embedded.web.vo;

import com.opensymphony.xwork2.conversion.annotations.Conversion;
import com.opensymphony.xwork2.conversion.annotations.TypeConversion;

/**
 * 组织结构操作VO
 */
@Conversion(conversions = {
		@TypeConversion(key = "branchType", converter = "cn.com.midelia.im.embedded.web.vo.enumconverter.BranchTypeConverter"),
		@TypeConversion(key = "direction", converter = "cn.com.midelia.im.embedded.web.vo.enumconverter.DirectionTypeConverter") })
public class StructureOrgVO {

	private String bcode;
	// Filled through BranchTypeConverter, which the annotation names by a string; renaming either
	// the field or the converter class requires changing that string to match.
	private BranchType branchType;
	// Converted by DirectionTypeConverter under the key "direction", so the key must stay equal to
	// this field's name.
	private DirectionType direction;
	private String source;
	private String target;
	private String searchText;

	public String getBcode() {
		return bcode;
	}

	public void setBcode(String bcode) {
		this.bcode = bcode;
	}

	public BranchType getBranchType() {
		return branchType;
	}

	public void setBranchType(BranchType branchType) {
		this.branchType = branchType;
	}

	public DirectionType getDirection() {
		return direction;
	}

	public void setDirection(DirectionType direction) {
		this.direction = direction;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}
}
