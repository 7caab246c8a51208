/*
 * Holder pairing a handler with a class and a reflective Method, all three set only in the
 * constructor and read back through getters.
 */
package cn.com.midelia.im.logic;

import java.lang.reflect.Method;

public class CacheProcess {

	private ILogic<?> logic;
	private Class<?> clazz;
	private Method processMethod;

	public CacheProcess(ILogic<?> logic, Class<?> clazz, Method processMethod) {
		this.logic = logic;
		this.clazz = clazz;
		this.processMethod = processMethod;
	}

	public ILogic<?> getLogic() {
		return logic;
	}

	public Class<?> getClazz() {
		return clazz;
	}

	public Method getProcessMethod() {
		return processMethod;
	}

}
