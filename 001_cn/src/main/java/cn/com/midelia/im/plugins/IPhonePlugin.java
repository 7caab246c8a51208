/*
 * Queues push messages for background delivery on a thread pool, each carried out by a
 * PushThreadTask that reads the URL template loaded here.
 */
package cn.com.midelia.im.plugins;

import cn.com.midelia.commons.ssh.utility.ConfigUtil;

import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IPhonePlugin implements IIPhonePlugin {
	
	protected static String pushUrl="";
	
	static{
		// Runs once when the class initialises, so the template is set before any task built by
		// push reads it.
		Properties properties=ConfigUtil.getPropertiesForClassPathOrJarFile("IPhone.properties");
		pushUrl=properties.getProperty("pushUrl");
	}
	
	/**
	 * With an unbounded queue, extra tasks wait behind the two core threads rather than being
	 * discarded.
	 */
	protected  ThreadPoolExecutor pushThreadPool = new ThreadPoolExecutor(2, 15, 60, TimeUnit.SECONDS,new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.DiscardOldestPolicy());
	
	@Override
	public void push(String deviceToken,String message){
		pushThreadPool.execute(new PushThreadTask( deviceToken, message ));
	}
	
	
    public static void main(String[] args) {
    	IPhonePlugin iphonePlugin=new IPhonePlugin();
    	iphonePlugin.push( "YOUR_DEVICE_TOKEN","图片1111");
	}
}
