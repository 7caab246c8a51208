/*
 * Declares only an empty main method, so running it does nothing.
 */
package cn.com.midelia.warning;

public class SMSWarning {

	public static void main(String[] args) {
	}

}
