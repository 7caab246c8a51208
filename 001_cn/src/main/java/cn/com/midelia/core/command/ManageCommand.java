/*
 * Routes JSON messages from clients to registered handlers by their integer "ID", and echoes the
 * bare "{}" message back as a keep-alive. Registration keeps one handler per ID, the one with the
 * highest priority. Before running a handler it checks a product authority, which is re-read at
 * most every ten minutes, and it runs nothing while that authority does not allow use. Handlers
 * not marked anonymous also need a valid client. Any failure is logged with the raw message and
 * the message is dropped.
 */
package cn.com.midelia.core.command;

import cn.com.midelia.core.server.IClient;
import cn.com.midelia.im.cluster.auth.ProductAuthority;
import cn.com.midelia.im.cluster.auth.ProductAuthorityManager;
import cn.com.midelia.im.protocol.BaseProtocol;

import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.springframework.stereotype.Component;

@Component
public class ManageCommand implements IManageCommand
{

	/**
	 * Static, so the registrations are shared by every instance of this class.
	 */
	private static Map<Integer,BaseCommand> commandList;
	private long readProductAuthorityTimer = 0;
	private ProductAuthority pa = null;
	private boolean canUser = false;
	private Object singleHelper = new Object();
	protected Log log = LogFactory.getLog(this.getClass());
	
	static
	{
		commandList = new HashMap<Integer, BaseCommand>();
	}
	
	private ManageCommand()
	{
		
	}
	
	@Override
	public void addCommand(BaseCommand lpBaseCommand)
	{
		BaseCommand tempBaseCommand = commandList.get(lpBaseCommand.getProtocolID());
		if(tempBaseCommand != null)
		{
			// Only a strictly higher priority replaces the stored handler; on a tie, the one
			// registered first stays.
			if(lpBaseCommand.getPriority() > tempBaseCommand.getPriority())
			{
				commandList.remove(lpBaseCommand.getProtocolID());
				commandList.put(lpBaseCommand.getProtocolID(), lpBaseCommand);
			}
		}
		else
		{
			commandList.put(lpBaseCommand.getProtocolID(), lpBaseCommand);
		}	
	}

	@Override
	public void doCommand(IClient client, String lpJsonProtocol)
	{
	
		// Only the exact text "{}" counts as a keep-alive. "{ }" is parsed as JSON and fails on
		// the missing ID.
		if(lpJsonProtocol.equals("{}"))
		{
			client.active();
			client.sendProtocol("{}");
		}
		else
		{
			try
			{
				JSONObject json = new JSONObject(lpJsonProtocol);
				int lpID = json.getInt("ID");
				JSONObject lpBody = null;
				if(json.has("body"))
				{
					lpBody =json.getJSONObject("body");
				}
				BaseCommand command = commandList.get(lpID);
				if(command != null)
				{
					
					BaseProtocol baseProtocol = command.getProtocolObject();
					if(lpBody != null)
					{
						baseProtocol.fromJson(lpBody);
					}
					
					// The authority is cached for 10 * 60 * 1000 = 600000 ms, and the check is
					// repeated inside the lock so concurrent callers reload it once. While get()
					// returns null the timer is not reset, so every message retries and canUser
					// keeps its previous value.
					if ((System.currentTimeMillis() - this.readProductAuthorityTimer) > 10 * 60 * 1000
							|| this.pa == null)
					{
						synchronized (singleHelper)
						{
							if ((System.currentTimeMillis() - this.readProductAuthorityTimer) > 10 * 60 * 1000
									|| this.pa == null)
							{
								this.pa = ProductAuthorityManager.getInstance().get();
								if (this.pa != null)
								{
									canUser = pa.canUse();
									this.readProductAuthorityTimer = System.currentTimeMillis();
								}
							}
						}
					}
					
					if (this.canUser)
					{	
						// Activity is marked before the validity check, so it is recorded even
						// when the handler is then skipped.
						client.active();
						if(command.isAllAnonymity())
						{
							command.doCommand(client, baseProtocol);
						}
						else
						{
							if(client.valid())
							{
								command.doCommand(client, baseProtocol);
							}
						}
					}
					else
					{
						this.log.info("System Unregistered or Expired!!");
					}
				}
				else
				{
					this.log.info("没有找到对应的command!" + lpID);
				}
				
			}
			catch (Exception e)
			{
				this.log.error(lpJsonProtocol);
				e.printStackTrace();
			}
		}
	}
	
}
