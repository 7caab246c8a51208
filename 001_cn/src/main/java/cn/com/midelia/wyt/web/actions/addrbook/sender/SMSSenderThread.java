/*
 * Runs a background polling loop that fetches unsent short messages, passes each to send, then
 * sleeps for a configured interval. startSender starts the thread, and run loops until the thread
 * is interrupted. Other exceptions are logged and followed by the same sleep, so a fetch that
 * keeps failing is retried at the normal pace.
 */
package cn.com.midelia.wyt.web.actions.addrbook.sender;

import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.wyt.model.corp.biz.IShortMessageBiz;
import cn.com.midelia.wyt.model.po.std.ShortMessage;

import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class SMSSenderThread extends Thread implements ISMSSenderThread
{
	@Resource
	IShortMessageBiz shortMessageBiz;

	private static Log log = LogFactory.getLog(SMSSenderThread.class);

	private static final String SMS_INTERVAL = "sms_interval";

	@Override
	public void run()
	{
		log.info("开启发短信线程...");
		// The value is used as milliseconds for Thread.sleep, and a non-numeric value makes
		// parseInt throw before the loop starts, ending the thread.
		Integer interval = Integer.parseInt(ConfigProperties.get(SMS_INTERVAL)); 
		while (true)
		{
			try
			{
				List<ShortMessage> msgs = shortMessageBiz.getUnSents();
				if (msgs.size() > 0)
				{
					for (int i = 0; i < msgs.size(); i++)
					{
						send(msgs.get(i));
					}
				}
				Thread.sleep(interval);
			}
			catch (InterruptedException e)
			{
				// Restores the interrupt flag and returns; interruption is the only way out of the
				// loop.
				Thread.currentThread().interrupt();
				return;
			}
			catch (Exception e)
			{
				log.error("发短信线程出错", e);
				try
				{
					// This also sleeps after an error; without it, a failing fetch would be
					// retried at once.
					Thread.sleep(interval);
				}
				catch (InterruptedException ie)
				{
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
	}

	private void send(ShortMessage msg)
	{
	}



	@Override
	public void startSender()
	{
		// Thread.start may be called only once, so a second startSender call throws
		// IllegalThreadStateException.
		start();
	}

}
