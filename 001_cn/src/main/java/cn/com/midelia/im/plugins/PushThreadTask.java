/*
 * Performs one push by filling the configured URL template with a device token and message, then
 * issuing an HTTP request.
 */
package cn.com.midelia.im.plugins;

import cn.com.midelia.util.HttpClientUtils;

import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import java.io.Serializable;
import java.net.URLEncoder;

class PushThreadTask implements Runnable, Serializable {
	protected Log log=LogFactory.getLog(getClass());
	
	private static final long serialVersionUID = -1375547208605363641L;
		
	private String deviceToken;
	private String content;

	public PushThreadTask(
			String deviceToken,
			String content){
			this.deviceToken=deviceToken;
			this.content=content;
	} 
	@Override
	public void run() {
		try{
			String tempServiceUrl=IPhonePlugin.pushUrl.replace("%deviceToken%", deviceToken);
			// Only the message is URL-encoded as UTF-8; the token is inserted as given.
			tempServiceUrl=tempServiceUrl.replace("%message%", URLEncoder.encode(content, "UTF-8"));
			log.info(tempServiceUrl);
			String returnStr=HttpClientUtils.getReturnString(tempServiceUrl);
			log.info(returnStr);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
