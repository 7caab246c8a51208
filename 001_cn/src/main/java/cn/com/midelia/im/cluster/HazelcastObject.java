/*
 * Starts one Hazelcast cluster member when the class loads, with default configuration since null
 * is passed, and hands that same instance to every caller.
 */
package cn.com.midelia.im.cluster;

import com.hazelcast.core.Hazelcast;
import com.hazelcast.core.HazelcastInstance;

public class HazelcastObject {
	
	private static HazelcastInstance hazelcastInstance = Hazelcast.newHazelcastInstance(null);

	private HazelcastObject() {}

	public static synchronized HazelcastInstance getHazelcastInstance() {
		return hazelcastInstance;
	}

}
