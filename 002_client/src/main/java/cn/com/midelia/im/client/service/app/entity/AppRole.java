/*
 * Role within an application, carrying an id, a name, a code, a system flag, owning app and corp,
 * an apply-to-all flag and the ids of its rights. Each constructor fills a different subset; sys
 * defaults to false.
 */
package cn.com.midelia.im.client.service.app.entity;

import java.util.UUID;

public class AppRole {
	
	private Integer id;
	
	private String name;
	
	private String code;
	
	private boolean sys=false;
	
	private Integer appId;
	
	private Integer corpId;
	
	private boolean applyAll;
	
	private Integer[] rights;
	
	public AppRole() {}
	
	public AppRole(Integer id, String name) {
		this.id = id; 
		this.name = name;
	}

	/**
	 * Varargs: with no rights given, the array is empty rather than null.
	 */
	public AppRole(Integer id, Integer... rights) {
		this.id = id;
		this.rights = rights;
	}

	/**
	 * Generates a fresh random UUID code on each call, so two roles built from identical arguments
	 * still differ in code; id stays null.
	 */
	public AppRole(String name, Integer appId, Integer corpId, boolean applyAll, Integer[] rights) {
		this.code = UUID.randomUUID().toString();
		this.name = name;
		this.appId = appId;
		this.corpId = corpId;
		this.applyAll = applyAll;
		this.rights = rights;
	}
	
	/**
	 * Unlike the five-argument constructor, this takes the code as given and generates none.
	 */
	public AppRole(Integer id, String name, String code, boolean sys) {
		this.id = id;
		this.name = name;
		this.code = code;
		this.sys = sys;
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

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isSys() {
		return sys;
	}

	public void setSys(boolean sys) {
		this.sys = sys;
	}

	public Integer getAppId() {
		return appId;
	}
	
	public void setAppId(Integer appId) {
		this.appId = appId;
	}
	
	public boolean isApplyAll() {
		return applyAll;
	}
	
	public void setApplyAll(boolean applyAll) {
		this.applyAll = applyAll;
	}
	
	public Integer getCorpId() {
		return corpId;
	}
	
	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
	}
	
	public Integer[] getRights() {
		return rights;
	}
	
	/**
	 * Varargs setter, so setRights() with no arguments stores an empty array.
	 */
	public void setRights(Integer... rights) {
		this.rights = rights;
	}
}
