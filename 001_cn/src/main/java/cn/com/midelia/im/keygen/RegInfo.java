package cn.com.midelia.im.keygen;

import cn.com.midelia.im.cluster.auth.ProductAuthority;

/**
 * The registration details a register code carries; the same fields as the product authority.
 */
public class RegInfo extends ProductAuthority {

	/**
	 * Keep this fixed so serialized instances stay readable.
	 */
	private static final long serialVersionUID = 1L;

}
