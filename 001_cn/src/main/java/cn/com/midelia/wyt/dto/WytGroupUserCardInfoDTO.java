/*
 * Mutable form bean of five editable card fields, stored as given with no validation; sex is a
 * boxed Integer, so an omitted value stays null rather than 0.
 */
package cn.com.midelia.wyt.dto;

/**
 * 群名片修改表单
 */
public class WytGroupUserCardInfoDTO {

	private String displayName;
	private Integer sex;
	private String tel;
	private String email;
	private String remark;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
