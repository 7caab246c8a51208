/*
 * Applies database settings broadcast over a Hazelcast topic to the local property files. Loading
 * the class runs the static block, which creates one listener and subscribes it, and the empty
 * getInstance only forces that load. Each message overwrites the DB properties, marks the service
 * installed and copies the named database file over jdbc.properties.
 */
package cn.com.midelia.util.install;

import cn.com.midelia.config.ListenerConfiguration;
import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.util.DBProperties;
import cn.com.midelia.util.FileUtil;

import com.hazelcast.core.ITopic;
import com.hazelcast.core.Message;
import com.hazelcast.core.MessageListener;

public class DataBaseConfigSync implements MessageListener<DataBaseConfig> {

	static {
		new DataBaseConfigSync();
	}

	private DataBaseConfigSync() {
		// The topic name resolves to "DataBaseConfigSync-topic", and publishers must use the same
		// name.
		ITopic<DataBaseConfig> dataBaseConfigAsyncTopic = HazelcastObject.getHazelcastInstance().getTopic(DataBaseConfigSync.class.getSimpleName() + "-topic");
		dataBaseConfigAsyncTopic.addMessageListener(this);
	}

	@Override
	public void onMessage(Message<DataBaseConfig> message) {
		DataBaseConfig dataBaseConfig = message.getMessageObject();
		
		ConfigProperties.set("db_file", dataBaseConfig.getDbFile());
		DBProperties.set("dialect", dataBaseConfig.getDialect());
		DBProperties.set("driverClassName", dataBaseConfig.getDriverClassName());
		DBProperties.set("url", dataBaseConfig.getUrl());
		DBProperties.set("username", dataBaseConfig.getUsername());
		DBProperties.set("password", dataBaseConfig.getPassword());
		DBProperties.set("auto", dataBaseConfig.getAuto());
		// store() runs after all six DBProperties values are set, so one write persists them
		// together.
		DBProperties.store();
		ConfigProperties.set("service_install", "true");
		
		// getResource returns null when either file is missing from the classpath, which makes
		// getPath throw.
		FileUtil.copy(ListenerConfiguration.class.getResource("/" + ConfigProperties.get("db_file")).getPath(), ListenerConfiguration.class.getResource("/jdbc.properties").getPath());
		
		System.out.println("database config sync success!!");
	}
	
	public static void getInstance() {
	}
	
}
