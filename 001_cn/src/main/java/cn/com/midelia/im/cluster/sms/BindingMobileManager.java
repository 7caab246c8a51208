/*
 * Issues numeric confirmation codes for binding a mobile number to a user ID and checks them
 * later. Both pieces of state live in two cluster-wide Hazelcast maps that use the code string as
 * the key. generateCode writes both entries, and validate reads and removes both, so a matching
 * code can be used once.
 */
package cn.com.midelia.im.cluster.sms;

import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.IMap;

import java.security.SecureRandom;
import java.util.Random;

public class BindingMobileManager {
	public static IMap<String, String> bindingMobileMaps = null;
	public static IMap<String, Integer> bindingUIDMaps = null;
	public static final String BINDING_MOBILE_CONFIRM_CODE_CLUSTER_KEY = "binding-mobile-confirm-code-cluster";
	public static final String BINDING_UID_CONFIRM_CODE_CLUSTER_KEY = "binding-uid-confirm-code-cluster";
	static {
		bindingMobileMaps = HazelcastObject.getHazelcastInstance().getMap(BINDING_MOBILE_CONFIRM_CODE_CLUSTER_KEY);
		bindingUIDMaps = HazelcastObject.getHazelcastInstance().getMap(BINDING_UID_CONFIRM_CODE_CLUSTER_KEY);	
	}
	private static class BindingMobileManagerHolder {
		static BindingMobileManager bindingMobileManager = new  BindingMobileManager();
	}
	
	public static BindingMobileManager getInstance() {
		return BindingMobileManagerHolder.bindingMobileManager;
	}
	
	public String generateCode(String mobile,Integer uid){
		Random r =new SecureRandom();
		// Yields 0 to 999998 with no zero padding, so 42 becomes "42"; if the same code is issued
		// again, it replaces both stored entries.
		int codeInt = r.nextInt(999999);
		String c = codeInt+"";
		bindingMobileMaps.put(c, mobile);
		bindingUIDMaps.put(c, uid);
		return codeInt+"";
	}
	
	public Integer validate(String code,String mobile){
		String mobileNum = bindingMobileMaps.get(code);
		if(bindingMobileMaps.containsKey(code)&&mobileNum.equals(mobile)){
			bindingMobileMaps.remove(code);
			Integer uid = bindingUIDMaps.get(code);
			bindingUIDMaps.remove(code);
			return uid;
		}
		return null;
	}
}
