/*
 * Declares an empty class with no fields or methods.
 */
package cn.com.midelia.util;

public class ChatLogUtil {
}
