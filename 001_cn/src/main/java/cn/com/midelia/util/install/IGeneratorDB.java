/*
 * Declares two boolean-returning operations, install and update, for database generators.
 */
package cn.com.midelia.util.install;

public interface IGeneratorDB {
	
	public boolean install();

	public boolean update();
}
