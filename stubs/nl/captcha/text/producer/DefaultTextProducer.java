/*
 * Stand-in for nl.captcha.text.producer.DefaultTextProducer of SimpleCaptcha: random text of the given length from
 * letters and digits that are hard to confuse.
 */
package nl.captcha.text.producer;

import java.security.SecureRandom;
import java.util.Random;

public class DefaultTextProducer {

	private static final char[] CHARS = "abcdefghkmnprswxy2345678".toCharArray();
	private static final Random RAND = new SecureRandom();
	private final int length;

	public DefaultTextProducer(int length) {
		this.length = length;
	}

	public String getText() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++)
			sb.append(CHARS[RAND.nextInt(CHARS.length)]);
		return sb.toString();
	}
}
