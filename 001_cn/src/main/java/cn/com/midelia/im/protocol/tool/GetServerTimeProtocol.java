/*
 * Marks a request for the server time; it adds no fields to the BaseProtocol it extends.
 */
package cn.com.midelia.im.protocol.tool;

import cn.com.midelia.im.protocol.BaseProtocol;

public class GetServerTimeProtocol extends BaseProtocol {

	private static final long serialVersionUID = -3790937421924792080L;
}
