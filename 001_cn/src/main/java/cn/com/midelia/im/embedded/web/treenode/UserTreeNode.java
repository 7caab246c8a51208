/*
 * Adds a UserAttr attribute holder, with getter and setter, to TreeNode.
 */
package cn.com.midelia.im.embedded.web.treenode;

public class UserTreeNode extends TreeNode {

	/**
	 * 树节点
	 */
	
	private UserAttr attr;

	public UserAttr getAttr() {
		return attr;
	}

	public void setAttr(UserAttr attr) {
		this.attr = attr;
	}
}
