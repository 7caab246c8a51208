/*
 * Holds one ad style template as an id, a name, a path, a content text and a remark, with plain
 * getters and setters and no other logic.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 广告样式模板
 */
public class WytSysAdverTemplate implements Serializable {

	private static final long serialVersionUID = 1040202156859292372L;

	private Integer id;
	private String name;
	private String path;
	private String context;
	private String remark;

	public WytSysAdverTemplate() {
	}

	/**
	 * Sets only the id and leaves the name, path, content and remark null.
	 */
	public WytSysAdverTemplate(Integer id) {
		this.id = id;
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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
