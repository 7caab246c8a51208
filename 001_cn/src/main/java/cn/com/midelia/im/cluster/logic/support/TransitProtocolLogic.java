/*
 * Broadcasts a transit protocol by publishing it on the Hazelcast topic named from
 * TransitProtocol's simple class name plus "-topic".
 */
package cn.com.midelia.im.cluster.logic.support;

import cn.com.midelia.core.protocol.transit.TransitProtocol;
import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.ITopic;

public class TransitProtocolLogic {

	public static void broadcastProtocol(TransitProtocol protocol){
		ITopic<TransitProtocol> topic = HazelcastObject.getHazelcastInstance().getTopic(TransitProtocol.class.getSimpleName()+"-topic");
		topic.publish(protocol);
	}
	
}
