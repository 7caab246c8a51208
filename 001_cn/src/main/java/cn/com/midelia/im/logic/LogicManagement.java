/*
 * Static registry mapping command strings to handler instances. BaseLogic's constructor feeds
 * addLogic, and callers check canProcess or fetch a handler with getLogic by command. A later
 * registration under the same command replaces the earlier one.
 */
package cn.com.midelia.im.logic;

import cn.com.midelia.im.logic.annotation.LogicCommand;

import java.util.HashMap;

public class LogicManagement {

	private static HashMap<String, ILogic<? extends Object>> logics = new HashMap<String, ILogic<? extends Object>>();

	public static void addLogic(ILogic<?> logic) {
		String logic_process_cmd = null;
		// Without @LogicCommand the command is derived from the simple class name, which must
		// contain "Logic" or substring throws StringIndexOutOfBoundsException.
		if (!logic.getClass().isAnnotationPresent(LogicCommand.class)) {
			String logicName = logic.getClass().getSimpleName();
			logicName = logicName.substring(0, logicName.lastIndexOf("Logic"));

			char[] nameChars = logicName.toCharArray();
			StringBuffer operatorName = new StringBuffer();
			// Lowercases ASCII capitals (c + 32) and puts a hyphen before each capital after the
			// first, so AnnounceDeleteLogic becomes announce-delete.
			for (int i = 0; i < nameChars.length; i++) {
				char c = nameChars[i];
				if (c >= 'A' && c <= 'Z') {
					if (i > 0) {
						operatorName.append('-');
					}
					operatorName.append((char) (c + 32));
				} else {
					operatorName.append(c);
				}
			}
			logic_process_cmd = operatorName.toString();
			logic.setCmd(logic_process_cmd);
			logics.put(logic_process_cmd, logic);
		} else {
			LogicCommand cmd = logic.getClass().getAnnotation(
					LogicCommand.class);
			logic_process_cmd = cmd.value();
			logic.setCmd(logic_process_cmd);
			logics.put(logic_process_cmd, logic);
		}
		System.out.println("logic_process_cmd:" + logic_process_cmd);
	}

	public static ILogic<? extends Object> getLogic(String cmd) {
		return logics.get(cmd);
	}

	public static boolean canProcess(String cmd) {
		return (logics.containsKey(cmd));
	}

}
