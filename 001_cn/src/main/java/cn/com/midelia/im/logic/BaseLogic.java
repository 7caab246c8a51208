/*
 * Base for command handlers: constructing any subclass registers it in LogicManagement, which
 * assigns its command.
 */
package cn.com.midelia.im.logic;

public abstract class BaseLogic<T> implements ILogic<T> {

	private String cmd;

	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public BaseLogic() {
		LogicManagement.addLogic(this);
	}

}
