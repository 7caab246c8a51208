/*
 * Plain bean that links an advertisement click record to a role, together with a roleLeavel
 * number, its roleLeavelName text and an enabled flag. It holds no logic beyond accessors.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 广告和角色的映射关系
 *
 */

public class WytSysAdverRole implements Serializable {
	
	  private static final long serialVersionUID = -8724533885385757298L;
	  
	  private Integer id;
	  
	  private WytRole role;
		
	  private Integer roleLeavel;
		
	  private String roleLeavelName;	
	  
	  private WytSysAdvertisingClick wytSysAdvertisingClick;	
	  
	  /**
	   * Boxed Boolean, so it is null until set; unboxing it while null throws
	   * NullPointerException.
	   */
	  private Boolean isEnable;
	  
	 
	  
	  	
	public WytSysAdvertisingClick getWytSysAdvertisingClick() {
		return wytSysAdvertisingClick;
	}



	public void setWytSysAdvertisingClick(
			WytSysAdvertisingClick wytSysAdvertisingClick) {
		this.wytSysAdvertisingClick = wytSysAdvertisingClick;
	}



	public WytRole getRole() {
		return role;
	}



	public void setRole(WytRole role) {
		this.role = role;
	}



	public Integer getRoleLeavel() {
		return roleLeavel;
	}



	public void setRoleLeavel(Integer roleLeavel) {
		this.roleLeavel = roleLeavel;
	}



	public String getRoleLeavelName() {
		return roleLeavelName;
	}



	public void setRoleLeavelName(String roleLeavelName) {
		this.roleLeavelName = roleLeavelName;
	}



	public Integer getId() {
		return id;
	}



	public void setId(Integer id) {
		this.id = id;
	}



	public Boolean getIsEnable() {
		return isEnable;
	}



	public void setIsEnable(Boolean isEnable) {
		this.isEnable = isEnable;
	}



	/**
	 * The only constructor; every field starts null, including isEnable.
	 */
	public WytSysAdverRole(){
		
	}

}
