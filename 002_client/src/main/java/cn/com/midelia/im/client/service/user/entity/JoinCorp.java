/*
 * Pairs a corp code with the accounts that UserOperator.joinCorp adds to it.
 */
package cn.com.midelia.im.client.service.user.entity;

/**
 * 加入企业Entity
 * 
 * 1 用户加入企业Entity
 * ～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～
 * 客户端开发使用
 * ～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～
 *
 */
public class JoinCorp {
	/**
	 * 用户名数组
	 */
	private String[] uname;
	/**
	 * 企业Code
	 */
	private String corpCode;
	
	public JoinCorp(){}
	
	/**
	 * Keeps the varargs array itself, not a copy, so edits to the caller's array show through
	 * getUname; calling with no accounts gives an empty array.
	 */
	public JoinCorp(String corpCode, String... uname){
		this.corpCode = corpCode;
		this.uname = uname;
	}
	public String getCorpCode() {
		return this.corpCode;
	}
	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}
	public String[] getUname() {
		return this.uname;
	}
	public void setUname(String... uname) {
		this.uname = uname;
	}
}
