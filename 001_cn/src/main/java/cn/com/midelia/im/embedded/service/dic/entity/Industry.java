/*
 * Immutable id and name pair for one industry; both values are fixed by the constructor and have
 * no setters.
 */
package cn.com.midelia.im.embedded.service.dic.entity;

/**
 * 行业分类
 */
public class Industry {

	private Integer id;
	private String name;

	public Industry(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
