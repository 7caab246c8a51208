/*
 * Publishes a corporation id on the cluster-wide Hazelcast topic "TopicCorpUpdateBranchUser", so
 * each subscriber can refresh that corporation's branches and users.
 */
package cn.com.midelia.im.cluster.logic.support;

import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.logic.ICorpLogic;

import com.hazelcast.core.ITopic;

import org.springframework.stereotype.Component;

@Component
public class CorpLogic implements ICorpLogic {

	@Override
	public void updateBranchAndUserToClient(int corpID) {
		ITopic<Integer> topicCorpUpdateBranchUser = HazelcastObject.getHazelcastInstance().getTopic("TopicCorpUpdateBranchUser");
		topicCorpUpdateBranchUser.publish(corpID);
	}

}
