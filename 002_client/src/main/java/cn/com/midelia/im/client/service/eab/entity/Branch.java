package cn.com.midelia.im.client.service.eab.entity;

/**
 * 通讯录树节点
 */
public abstract class Branch {

	/** 组织关联项ID */
	private String oscode;

	/** 父级关联项ID */
	private String pcode;

	/** 父级类型 */
	private char ptype;

	/** 树节点类型 */
	private char type;

	/** 是否可以查看 */
	private boolean view = true;

	/** 是否可见 */
	private boolean visible = true;

	/** 是否扩展父级 */
	private boolean extendParent = true;

	/**
	 * Field defaults leave view, visible and extendParent true and ptype and type as the char zero
	 * value until set.
	 */
	public Branch() {}

	/**
	 * @param oscode 组织关联项ID
	 * @param pcode 父级关联项ID
	 * @param ptype 父级类型
	 * @param type 树节点类型
	 * @param view 是否可以查看
	 * @param visible 是否可见
	 * @param extendParent 是否扩展父级
	 */
	protected Branch(
			String oscode, 
			String pcode,
			char ptype,
			char type,
			boolean view,
			boolean visible, 
			boolean extendParent) {
		this.oscode = oscode;
		this.pcode = pcode;
		this.ptype = ptype;
		this.type = type;
		this.view = view;
		this.visible = visible;
		this.extendParent = extendParent;
	}

	/**
	 * @return oscode
	 */
	public String getOscode() {
		return oscode;
	}

	/**
	 * @param oscode 要设置的 oscode
	 */
	public void setOscode(String oscode) {
		this.oscode = oscode;
	}

	/**
	 * @return pcode
	 */
	public String getPcode() {
		return pcode;
	}

	/**
	 * @param pcode 要设置的 pcode
	 */
	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	/**
	 * @return ptype
	 */
	public char getPtype() {
		return ptype;
	}

	/**
	 * @param ptype 要设置的 ptype
	 */
	public void setPtype(char ptype) {
		this.ptype = ptype;
	}

	/**
	 * @return type
	 */
	public char getType() {
		return type;
	}

	/**
	 * @param type 要设置的 type
	 */
	public void setType(char type) {
		this.type = type;
	}

	/**
	 * @return view
	 */
	public boolean isView() {
		return view;
	}

	/**
	 * @param view 要设置的 view
	 */
	public void setView(boolean view) {
		this.view = view;
	}

	/**
	 * @return visible
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * @param visible 要设置的 visible
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * @return extendParent
	 */
	public boolean isExtendParent() {
		return extendParent;
	}

	/**
	 * @param extendParent 要设置的 extendParent
	 */
	public void setExtendParent(boolean extendParent) {
		this.extendParent = extendParent;
	}
}
