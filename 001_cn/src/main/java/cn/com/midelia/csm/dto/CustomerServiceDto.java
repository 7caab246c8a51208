/*
 * Plain bean with a name and a sex string, with getters and setters only.
 */
package cn.com.midelia.csm.dto;

public class CustomerServiceDto {

	private String name;
	private String sex;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

}
