/*
 * Immutable id and name pair for one circle; both values are fixed by the constructor and have no
 * setters.
 */
package cn.com.midelia.im.embedded.service.structure.entity;

/**
 * 圈子
 */
public class StructureCircle {

	private Integer id;
	private String name;

	public StructureCircle(Integer id, String name) {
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
