/*
 * Stand-in for com.alipay.util.AlipayNotify of the payment SDK (not in any registry). Without the payment service
 * no notify can be checked, so verify always answers false (unverified: the order stays unpaid). Only a test's own
 * call to setVerifiedForTest may make it answer true.
 */
package com.alipay.util;

import java.util.Map;

public class AlipayNotify {

	private static volatile boolean verifiedForTest;

	public static boolean verify(Map<String, String> params) {
		return verifiedForTest && params != null;
	}

	public static void setVerifiedForTest(boolean verified) {
		verifiedForTest = verified;
	}
}
