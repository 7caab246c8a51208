/*
 * One permission item of a corporation, with id, name, code and URL, plus parentId, which holds
 * another item's id. All values are plain fields with getters and setters.
 */
package cn.com.midelia.im.client.service.corp.entity;

/**
 * 企业权限项
 */
public class CorpRight {

	private Integer id;
	private String name;
	private String code;
	private String url;
	private Integer parentId;

	public CorpRight() {
	}

	/**
	 * Takes all five values in field order: id, name, code, url, parentId.
	 */
	public CorpRight(Integer id, String name, String code, String url, Integer parentId) {
		this.id = id;
		this.name = name;
		this.code = code;
		this.url = url;
		this.parentId = parentId;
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
}
