/*
 * Stand-in for com.sun.jimi.core.JimiException: an image that cannot be read or written.
 */
package com.sun.jimi.core;

public class JimiException extends Exception {

	private static final long serialVersionUID = 1L;

	public JimiException(String message) {
		super(message);
	}
}
