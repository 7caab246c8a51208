/*
 * Subscribes each subclass instance, when it is built, to the Hazelcast topic named by the message
 * class's simple name plus "-topic", which is the name GlobalTopicManager publishes to.
 */
package cn.com.midelia.im.cluster.topic;

import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.ITopic;
import com.hazelcast.core.MessageListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class GlobalTopicBase<T> implements MessageListener<T> {
	protected Log log = LogFactory.getLog(getClass());
	
	public GlobalTopicBase(){
		// Runs before subclass fields are set, so getClassType must not read them.
		Class<T> t = getClassType();
		ITopic<T> topics = HazelcastObject.getHazelcastInstance()
			.getTopic(t.getSimpleName()+"-topic");
		topics.addMessageListener(this);
	}
	
	protected abstract Class<T> getClassType();
}
