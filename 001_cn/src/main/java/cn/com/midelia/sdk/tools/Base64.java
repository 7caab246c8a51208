package cn.com.midelia.sdk.tools;

/**
 * Base64 of the SDK tools: the same encode(byte[]) / decodeBuffer(String) as the commons library's.
 */
public class Base64 extends cn.com.midelia.commons.util.encrypt.Base64 {
}
