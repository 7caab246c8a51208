/*
 * Marker interface with no methods, implemented by BaseCommand.
 */
package cn.com.midelia.core.command;

public interface ICommand
{
	
	
	
}
