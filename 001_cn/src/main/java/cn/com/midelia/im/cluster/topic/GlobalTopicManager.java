/*
 * Publishes any non-null object to the Hazelcast topic named by its runtime class's simple name
 * plus "-topic"; null is ignored.
 */
package cn.com.midelia.im.cluster.topic;

import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.ITopic;

public class GlobalTopicManager {
	
	public static void publish(Object obj){
		if(obj !=null ){
			String cname = obj.getClass().getSimpleName()+"-topic";
			ITopic<Object> topics = HazelcastObject.getHazelcastInstance()
					.getTopic(cname);
			
			topics.publish(obj);
		}
	}
}
