/*
 * Plain bean of a plan's id, name, serviceid and tel, moved between layers with getters and
 * setters only. Every field is null until set.
 */
package cn.com.midelia.csm.dto;

public class CustomerServicePlanDto {

	private Integer id;
	private String name;
	private Integer serviceid;
	private String tel;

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

	public Integer getServiceid() {
		return serviceid;
	}

	public void setServiceid(Integer serviceid) {
		this.serviceid = serviceid;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

}
