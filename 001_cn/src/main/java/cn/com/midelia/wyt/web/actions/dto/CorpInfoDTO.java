/*
 * Form bean of six strings, name, sname, linkman, mobile, tel and email; each starts null and its
 * setter stores any value, with no checks here.
 */
package cn.com.midelia.wyt.web.actions.dto;

/**
 * Default corporation entered at install.
 */
public class CorpInfoDTO {

	private String name;
	private String sname;
	private String linkman;
	private String mobile;
	private String tel;
	private String email;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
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
}
