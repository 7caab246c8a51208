/*
 * A corporation's role with an id, a name, a corp code and a sys flag.
 */
package cn.com.midelia.im.client.service.corp.entity;

/**
 * 企业角色;sys为系统角色(不可编辑)
 */
public class CorpRole {

	private Integer id;
	private String name;
	private String corpCode;
	private boolean sys;

	public CorpRole() {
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

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public boolean isSys() {
		return sys;
	}

	public void setSys(boolean sys) {
		this.sys = sys;
	}

	/**
	 * Takes editable and stores its inverse, so CorpRole(1, "admin", false) gives sys true;
	 * corpCode stays null.
	 */
	public CorpRole(Integer id, String name, boolean editable) {
		this.id = id;
		this.name = name;
		this.sys = !editable;
	}
}
