/*
 * Holds the accounts that UserOperator.delete removes in one call.
 */
package cn.com.midelia.im.client.service.user.entity;

/**
 * 批量删除用户Entity
 * 
 * ～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～
 * 客户端开发使用
 * ～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～
 *
 */
public class UserDelete {

	/**
	 * 用户名数组
	 */
	private String[] uname;
	
	
	public UserDelete(){}
	
	/**
	 * Keeps the passed array uncopied; called with no names it holds an empty array, not null.
	 */
	public UserDelete(String... uname){
		this.uname = uname;
	}
	
	public String[] getUname() {
		return this.uname;
	}
	public void setUname(String... uname) {
		this.uname = uname;
	}
}
