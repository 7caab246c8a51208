/*
 * Holds a login name and a password on top of Base, both stored exactly as given, and offers a
 * display account that defaults to the login name.
 */
package cn.com.midelia.wyt.model.po.base;

/**
 * 用户基类：登录名与密码
 */
public class User extends Base {

	private static final long serialVersionUID = 5320147715622481091L;

	private String loginName;

	private String password;

	public User() {
	}

	public User(String loginName, String password) {
		this.loginName = loginName;
		this.password = password;
	}

	public User(Integer id, String loginName, String password) {
		super(id);
		this.loginName = loginName;
		this.password = password;
	}

	/**
	 * 显示的账号，默认为登录名
	 */
	public String getDisplayAccount() {
		// Subclasses can override this to show a different account; here it returns null while no
		// login name is set.
		return loginName;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
