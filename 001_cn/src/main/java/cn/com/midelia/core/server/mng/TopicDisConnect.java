/*
 * Links the cluster-wide disconnect topic to this node: the constructor subscribes, and each
 * received client ID is handed to ClientManager's pool as a DisConnectThreadTask instead of being
 * handled on the listener thread.
 */
package cn.com.midelia.core.server.mng;

import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.ITopic;
import com.hazelcast.core.Message;
import com.hazelcast.core.MessageListener;

class TopicDisConnect implements MessageListener<Long> {

	protected ITopic<Long> topicDisConnect = HazelcastObject.getHazelcastInstance().getTopic("topicDisConnect");

	public TopicDisConnect() {
		topicDisConnect.addMessageListener(this);
	}

	@Override
	public void onMessage(Message<Long> message) {
		ClientManager.processThreadPool.execute(new DisConnectThreadTask((message.getMessageObject())));
	}

}
