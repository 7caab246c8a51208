/*
 * Serializable bean describing one node of a tree widget: an id, display text and styling fields,
 * a leaf flag, an int state and a raw list of children.
 */
package cn.com.midelia.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 树节点(转成JSON给前台的树控件)
 */
@SuppressWarnings("rawtypes")
public class TreeNode<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String text;

	/**
	 * Defaults to false.
	 */
	private boolean leaf;

	private String cls;

	private String iconCls;

	private String qtip;

	private String jsPath;

	private String nodeType;

	// 用户在线状态
	private int state;

	/**
	 * Starts as an empty list, so children can be added directly; the getter returns this same
	 * list rather than a copy, and setChildren replaces it outright, null included.
	 */
	private List children = new ArrayList();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public String getCls() {
		return cls;
	}

	public void setCls(String cls) {
		this.cls = cls;
	}

	public String getIconCls() {
		return iconCls;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}

	public String getQtip() {
		return qtip;
	}

	public void setQtip(String qtip) {
		this.qtip = qtip;
	}

	public String getJsPath() {
		return jsPath;
	}

	public void setJsPath(String jsPath) {
		this.jsPath = jsPath;
	}

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public List getChildren() {
		return children;
	}

	public void setChildren(List children) {
		this.children = children;
	}
}
