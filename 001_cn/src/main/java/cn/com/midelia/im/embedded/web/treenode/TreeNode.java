/*
 * Abstract base that gives each tree node a data string and a state string; subclasses such as
 * RoleTreeNode add their own attr field.
 */
package cn.com.midelia.im.embedded.web.treenode;

/**
 * 树节点: data 为显示名称, state 为展开状态
 */
public abstract class TreeNode {

	private String data;
	private String state;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
