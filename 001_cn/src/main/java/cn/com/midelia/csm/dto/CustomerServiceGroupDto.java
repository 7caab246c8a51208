/*
 * Plain bean of a group's id, name and plan id. The Integer fields stay null until set, and
 * nothing checks them.
 */
package cn.com.midelia.csm.dto;

public class CustomerServiceGroupDto {

	private Integer id;
	private String name;
	private Integer planId;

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

	public Integer getPlanId() {
		return planId;
	}

	public void setPlanId(Integer planId) {
		this.planId = planId;
	}

}
