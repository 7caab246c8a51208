/*
 * Describes one permission entry, which the class comment treats as a menu item, as plain fields
 * on top of Base: a parent id, a name, a tooltip, a command key, a script path and a res string.
 * Only the five-argument constructor fills several fields at once, and it hands the id to Base.
 */
package cn.com.midelia.wyt.model.po.base;

/**
 * 权限（菜单项）基类
 */
public class Right extends Base {

	private static final long serialVersionUID = 3034612977466361020L;

	private Integer parentId;

	private String rname;

	private String tooltip;

	private String commandKey;

	private String jsPath;

	private String res;

	public Right() {
	}

	/**
	 * Leaves jsPath and res null; those two are set only through their setters.
	 */
	public Right(Integer id, Integer parentId, String rname, String tooltip, String commandKey) {
		super(id);
		this.parentId = parentId;
		this.rname = rname;
		this.tooltip = tooltip;
		this.commandKey = commandKey;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getRname() {
		return rname;
	}

	public void setRname(String rname) {
		this.rname = rname;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public String getCommandKey() {
		return commandKey;
	}

	public void setCommandKey(String commandKey) {
		this.commandKey = commandKey;
	}

	public String getJsPath() {
		return jsPath;
	}

	public void setJsPath(String jsPath) {
		this.jsPath = jsPath;
	}

	public String getRes() {
		return res;
	}

	public void setRes(String res) {
		this.res = res;
	}
}
