/*
 * Publishes a new, empty change DTO on the Hazelcast topic named from the DTO's simple class name
 * plus "-topic", notifying every subscriber of that topic.
 */
package cn.com.midelia.im.cluster.logic.support;

import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.dto.syscustomerservice.SysCustomerServiceChangeDto;

import com.hazelcast.core.ITopic;

public class SysCustomerServiceLogic {

	public static void change(){
		ITopic<SysCustomerServiceChangeDto> topic = HazelcastObject.getHazelcastInstance().getTopic(SysCustomerServiceChangeDto.class.getSimpleName()+"-topic");
		SysCustomerServiceChangeDto sysCustomerServiceChangeDto = new SysCustomerServiceChangeDto();
		topic.publish(sysCustomerServiceChangeDto);
	}
	
}
