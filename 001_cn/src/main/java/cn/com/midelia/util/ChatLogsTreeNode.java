/*
 * Tree node for the chat-log tree: it adds an avatar path and a manager flag to TreeNode and
 * narrows getChildren to this node type.
 */
package cn.com.midelia.util;

import java.util.List;

public class ChatLogsTreeNode extends TreeNode<ChatLogsTreeNode>{

	private static final long serialVersionUID = 1003631177442065880L;

	@Override
	public boolean isLeaf() {
		// A node is a leaf when its child list is empty; the list is read directly, so it must not
		// be null.
		return this.getChildren().size() <= 0;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<ChatLogsTreeNode> getChildren() {
		return super.getChildren();
	}

	/**
	 * ChatLogsUtil sets this to true for group nodes whose owner is the viewing user.
	 */
	private boolean mng = false;

	//头像的路径
	private String ico;
	
	public String getIco() {
		return ico;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	public boolean isMng() {
		return mng;
	}

	public void setMng(boolean mng) {
		this.mng = mng;
	}
	
	
}
