/*
 * Stand-in for com.alipay.util.UtilDate of the payment SDK (not in any registry). Only the member the project
 * calls: a new order number taken from the current time.
 */
package com.alipay.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilDate {

	public static String getOrderNum() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}
}
