package cn.com.midelia.im.store;

import cn.com.midelia.config.ListenerConfiguration;
import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.wyt.db.SpringContext;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Controller {
	
	/**
	 * Builds the Spring context named by the spring_config_locations setting (default
	 * applicationContext.xml) after the same database settings copy the web application makes; the
	 * process then stays up as long as that context keeps non-daemon threads alive.
	 */
	public static void main(String[] args){
		ListenerConfiguration.copyProperties();
		new ClassPathXmlApplicationContext(ConfigProperties.get(SpringContext.SPRING_CONFIG_LOCATIONS_KEY, "applicationContext.xml").split(","));
	}

}
