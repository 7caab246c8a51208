package cn.com.midelia.im.protocol;

/**
 * 协议缓存机制
 *
 */
public class ProtocolCache {
	
}
