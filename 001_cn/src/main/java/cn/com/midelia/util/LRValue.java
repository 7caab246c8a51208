/*
 * Plain pair of boxed Long bounds; the no-arg constructor leaves both null, so callers must set
 * them before arithmetic unboxes them.
 */
package cn.com.midelia.util;

/**
 * 树形结构(左右值)节点的左值和右值
 */
public class LRValue {

	private Long lft;

	private Long rgt;

	public LRValue() {
	}

	public LRValue(Long lft, Long rgt) {
		this.lft = lft;
		this.rgt = rgt;
	}

	public Long getLft() {
		return lft;
	}

	public void setLft(Long lft) {
		this.lft = lft;
	}

	public Long getRgt() {
		return rgt;
	}

	public void setRgt(Long rgt) {
		this.rgt = rgt;
	}
}
