/*
 * Mutable holder for the client download page: a download link plus contact details (linkman, tel,
 * email, mobile). All fields are Strings that start null and pass through their accessors
 * unchanged.
 */
package cn.com.midelia.im.embedded.web.actions.pc.front.customize.vo;

/**
 * 客户端下载页VO
 */
public class DownloadVO {

	private String downloadUrl;
	private String linkman;
	private String tel;
	private String email;
	private String mobile;

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
