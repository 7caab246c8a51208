package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

/**
 * 得到用户类型列表协议
 */
public class GetUserTypeListProtocol extends BaseProtocol
{
} // end class GetUserTypeListProtocol
