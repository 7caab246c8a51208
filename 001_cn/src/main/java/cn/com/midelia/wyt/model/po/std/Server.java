/*
 * Describes one server of a multi-server deployment by id, code, name, url and registration code
 * string; every field starts null, is filled only through setters and is stored exactly as given.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 服务器（多服务器部署中的一台）
 */
public class Server implements Serializable {

	private static final long serialVersionUID = 678311167167569963L;

	private Integer id;
	private String code;
	private String name;
	private String url;
	private String regCode;

	public Server() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getRegCode() {
		return regCode;
	}

	public void setRegCode(String regCode) {
		this.regCode = regCode;
	}
}
