/*
 * Handles a weather request by handing the lookup to a thread pool so it does not run on the
 * calling thread. The request is returned to the pool at once, since the task keeps only the
 * client.
 */
package cn.com.midelia.im.command.tool;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.user.WeatherProtocol;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.springframework.stereotype.Component;

/**
 * 
 * 用户端获取天气预报
 *
 */
@Component
public class WeatherCommand extends BaseCommand<AbstractClient, WeatherProtocol> {

	/**
	 * With an unbounded work queue, tasks wait once both core threads are busy, so at most 2
	 * threads run; the discard-oldest policy is reached only if the pool is shut down.
	 */
	protected ThreadPoolExecutor weatherThreadPool = new ThreadPoolExecutor(2, 15, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.DiscardOldestPolicy());

	@Override
	public void doCommand(AbstractClient client, WeatherProtocol ptc) {
		//启动一个异步线程来处理
		WeatherThreadTask task = new WeatherThreadTask(client);
		weatherThreadPool.execute(task);
		// Safe to recycle immediately because WeatherThreadTask never reads the request.
		readProtocolQueue.offer(ptc);
	}
	
	@Override
	public int getProtocolID() {
		return ConProtocol.conWeather;
	}

	@Override
	public WeatherProtocol getProtocolObject() {
		WeatherProtocol prc = readProtocolQueue.poll();
		if (prc == null) {
			prc = new WeatherProtocol();
		}
		return prc;
	}
}
