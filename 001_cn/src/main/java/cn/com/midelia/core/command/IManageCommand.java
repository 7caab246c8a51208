/*
 * Registry that collects command handlers and dispatches each raw JSON message from a client to
 * one of them.
 */
package cn.com.midelia.core.command;

import cn.com.midelia.core.server.IClient;

public interface IManageCommand
{
	
	public void addCommand(BaseCommand lpBaseCommand);
	public void doCommand(IClient client,String lpJsonProtocol);

}
