/*
 * Abstract base for a handler bound to one protocol ID. When the command manager is injected, the
 * handler registers itself there. The manager later asks it for a protocol instance, fills that
 * from JSON and passes it to doCommand with the client. Priority decides which handler keeps an ID
 * when several register for it, and allAnonymity lets a handler run for clients that are not
 * valid.
 */
package cn.com.midelia.core.command;

import cn.com.midelia.im.cluster.cache.CacheManager;
import cn.com.midelia.im.protocol.BaseProtocol;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class BaseCommand<TClient,TP extends BaseProtocol> implements ICommand
{

	protected Log log = LogFactory.getLog(BaseCommand.class);
	protected IManageCommand manageCommand;
	protected long priority = 0;
	protected CacheManager cacheManager = CacheManager.getInstance();
	protected Queue<TP> readProtocolQueue = new LinkedBlockingQueue<TP>();
	protected boolean allAnonymity = false;
	
	public BaseCommand()
	{
		this.priority = 0;
		
		if(this.log.isDebugEnabled())
		{
			this.log.debug("init " + this.getClass().getName() + ".");
		}
	}
	
	@Autowired
	public void setManageCommand(IManageCommand manageCommand)
	{
		this.manageCommand = manageCommand;
		// Registration happens as a side effect of injection, so getProtocolID and getPriority
		// must give their final values by then. A priority set later does not change which handler
		// the manager keeps.
		this.manageCommand.addCommand(this);
	}
	
	public long getPriority()
	{
		return priority;
	}
	
	public void setPriority(long priority)
	{
		this.priority = priority;
	}
	
	public abstract TP getProtocolObject();
	public abstract int getProtocolID();
	public abstract void doCommand(TClient client,TP lpBaseProtocol);
	public boolean isAllAnonymity()
	{
		return allAnonymity;
	}
}
