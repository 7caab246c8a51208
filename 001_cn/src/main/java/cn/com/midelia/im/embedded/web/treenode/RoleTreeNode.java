/*
 * Tree node carrying a RoleAttr; display text and state come from TreeNode.
 */
package cn.com.midelia.im.embedded.web.treenode;

/**
 * 角色树节点
 */
public class RoleTreeNode extends TreeNode {

	private RoleAttr attr;

	public RoleAttr getAttr() {
		return attr;
	}

	public void setAttr(RoleAttr attr) {
		this.attr = attr;
	}
}
