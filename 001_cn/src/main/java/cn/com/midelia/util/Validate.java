/*
 * A single null check that returns true only for a null reference.
 */
package cn.com.midelia.util;

public class Validate {

	/**
	 * 检查对象是否为空
	 */
	public static boolean isObjectNull(Object obj){
		if(obj == null){
			return true;
		}
		return false;
	}
}
