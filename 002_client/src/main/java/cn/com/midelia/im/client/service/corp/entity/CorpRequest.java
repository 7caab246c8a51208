package cn.com.midelia.im.client.service.corp.entity;

import java.io.Serializable;

/**
 * 客户通用请求实体类
 */
public class CorpRequest implements Serializable {
	/**
	 * 版本号
	 */
	private static final long serialVersionUID = 7636800065789113667L;
	/**企业id*/
	private String corpCode;
	/**角色id*/
	private Integer roleId;
	public CorpRequest() {
	}
	/**
	 * 指定企业ID和角色ID的构造方法
	 * @param corpCode
	 * @param roleId
	 */
	public CorpRequest(String corpCode,Integer roleId) {
		this.corpCode = corpCode;
		this.roleId = roleId;
	}
	/**
	 * @return the corpCode
	 */
	public String getCorpCode() {
		return corpCode;
	}
	/**
	 * @param corpCode the corpCode to set
	 */
	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}
	/**
	 * @return the roleId
	 */
	public Integer getRoleId() {
		return roleId;
	}
	/**
	 * @param roleId the roleId to set
	 */
	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}
	
}
