/*
 * Produces random numeric strings from one shared SecureRandom: digit verification codes, and
 * batches of distinct numbers in a range, filtered by required and forbidden digit substrings.
 */
package cn.com.midelia.util;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class RandomUtil {

	private static final Random random = new SecureRandom();

	/**
	 * 生成指定长度的数字验证码
	 */
	public static String getRandmonVerifyCode(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each position is a separate digit 0-9, so leading zeros are kept; length 0 gives an
			// empty string.
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	/**
	 * 在[start,end]中随机生成count个号码放入numbers: 不含excludes中的数字串, 须含includes中的每个数字串,
	 * 不与exists和numbers中已有的号码重复。号码不够时尝试一定次数后停止。
	 */
	public static void generateNumber(List<String> numbers, long start, long end, int count, List<Integer> excludes,
			List<Integer> includes, List<String> exists) {
		// Both existing lists go into a set so duplicates are found in constant time; numbers
		// itself is only appended to.
		Set<String> used = new HashSet<String>(numbers);
		if (exists != null)
			used.addAll(exists);
		long range = end - start + 1;
		int added = 0;
		// Stops after count*1000 draws even when short, and draws nothing when end is below start.
		for (long tries = 0; added < count && range > 0 && tries < count * 1000L; tries++) {
			// nextDouble is below 1, so the value stays in [start,end]: start 100 and end 199 give
			// range 100 and values 100..199.
			String number = String.valueOf(start + (long) (random.nextDouble() * range));
			if (used.contains(number) || !matches(number, excludes, includes))
				continue;
			used.add(number);
			numbers.add(number);
			added++;
		}
	}

	private static boolean matches(String number, List<Integer> excludes, List<Integer> includes) {
		if (excludes != null) {
			for (Integer ex : excludes) {
				// Matching is by decimal substring: exclude 4 rejects 1400, and include 88 needs
				// "88" somewhere in the number.
				if (ex != null && number.contains(ex.toString()))
					return false;
			}
		}
		if (includes != null) {
			for (Integer in : includes) {
				if (in != null && !number.contains(in.toString()))
					return false;
			}
		}
		return true;
	}
}
