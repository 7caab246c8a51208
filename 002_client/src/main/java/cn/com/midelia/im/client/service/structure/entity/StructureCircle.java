/*
 * Carries one enterprise circle: its numeric id, name, owning corp code and an array of ids named
 * deletes, set through plain setters or one of two constructors.
 */
package cn.com.midelia.im.client.service.structure.entity;

/**
 * 企业圈子
 */
public class StructureCircle {

	private Integer id;
	private String name;
	private String corpCode;
	/**
	 * Stored and returned as the same array reference, so later edits by the caller show here.
	 */
	private Integer[] deletes;

	public StructureCircle() {
	}

	/**
	 * Sets only id and name, leaving corpCode null; the next constructor does the reverse and
	 * leaves id null.
	 */
	public StructureCircle(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public StructureCircle(String corpCode, String name) {
		this.corpCode = corpCode;
		this.name = name;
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

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public Integer[] getDeletes() {
		return deletes;
	}

	public void setDeletes(Integer[] deletes) {
		this.deletes = deletes;
	}
}
