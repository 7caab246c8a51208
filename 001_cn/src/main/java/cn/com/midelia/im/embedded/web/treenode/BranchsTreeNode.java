/*
 * Adds a BranchsAttr attribute holder, with getter and setter, to TreeNode.
 */
package cn.com.midelia.im.embedded.web.treenode;

public class BranchsTreeNode extends TreeNode{

	/**
	 * 网点树
	 */
		private BranchsAttr attr;

		public BranchsAttr getAttr() {
			return attr;
		}

		public void setAttr(BranchsAttr attr) {
			this.attr = attr;
		}

}
