/*
 * Tree node that adds one checked flag, false unless set; every other field comes from TreeNode.
 */
package cn.com.midelia.util;

/**
 * 带复选框的树节点
 */
@SuppressWarnings("rawtypes")
public class TreeNodeChecked extends TreeNode {

	private static final long serialVersionUID = 1L;

	private boolean checked;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
