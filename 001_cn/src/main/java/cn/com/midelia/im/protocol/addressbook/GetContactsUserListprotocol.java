/*
 * Declares no state of its own; all fields and JSON handling come from BaseProtocol.
 */
package cn.com.midelia.im.protocol.addressbook;

import cn.com.midelia.im.protocol.BaseProtocol;

public class GetContactsUserListprotocol extends BaseProtocol {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -2686417622331234427L;
}
