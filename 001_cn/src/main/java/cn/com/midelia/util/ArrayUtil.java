/*
 * Linear search over an int array: in(null, x) is false, and in({1, 2}, 2) is true.
 */
package cn.com.midelia.util;

public class ArrayUtil {

	// 数组中是否有该值
	public static boolean in(int[] array, int value) {
		if (array == null)
			return false;
		for (int v : array) {
			if (v == value)
				return true;
		}
		return false;
	}
}
