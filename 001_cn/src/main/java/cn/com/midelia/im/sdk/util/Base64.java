package cn.com.midelia.im.sdk.util;

/**
 * Base64 of the service SDK: the same encode(byte[]) / decodeBuffer(String) as the commons library's.
 */
public class Base64 extends cn.com.midelia.commons.util.encrypt.Base64 {
}
