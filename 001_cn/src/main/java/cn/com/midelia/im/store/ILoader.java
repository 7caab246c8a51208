/*
 * Contract for startup loaders: load() runs the work, dependents() names prerequisite loaders.
 */
package cn.com.midelia.im.store;

public interface ILoader {
	public void load() throws Exception;
	public Class[] dependents();
}
