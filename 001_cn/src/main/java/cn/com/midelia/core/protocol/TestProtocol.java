/*
 * Protocol message with no fields of its own beyond those it inherits from BaseProtocol.
 */
package cn.com.midelia.core.protocol;

public class TestProtocol extends BaseProtocol
{
	
}
