/*
 * Declares no members and relies on the base protocol for all state and JSON handling.
 */
package cn.com.midelia.im.protocol.corp;

import cn.com.midelia.im.protocol.BaseProtocol;

public class GetCorpUserStatesProtocol extends BaseProtocol {
}
