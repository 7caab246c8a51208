/*
 * Adds no fields or behavior of its own; every member comes from BaseProtocol.
 */
package cn.com.midelia.im.protocol.circle;

import cn.com.midelia.im.protocol.BaseProtocol;

public class GetCircleVersionProtocol extends BaseProtocol {

	private static final long serialVersionUID = -2265460655380379713L;
}
