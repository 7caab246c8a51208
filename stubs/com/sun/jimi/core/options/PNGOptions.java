/*
 * Stand-in for com.sun.jimi.core.options.PNGOptions: the PNG compression type (javax.imageio's PNG writer always
 * deflates, so the value is only kept).
 */
package com.sun.jimi.core.options;

public class PNGOptions {

	private int compressionType;

	public void setCompressionType(int compressionType) {
		this.compressionType = compressionType;
	}
}
