package cn.com.midelia.core.server.udp;

/**
 * Type codes carried in the first byte of each datagram.
 */
public interface UdpProtocol {
	int conConnect = 100;// 握手请求
	int conConnectResult = 102;// 握手返回
	int conDisConnect = 103;// 断开请求
	int conDisConnectResult = 104;// 断开返回
	int conHeartbeat = 105;// 发送心跳
	
	
	int conData = 106;// 数据请求
	int conDataResult = 107;// 数据返回
	
	int conDataZip = 108;// 数据压缩请求
	int conDataZipEndData = 109;// 数据压缩请求 接着哪里的数据
	
	int conSessionDisConnect = 120;// 断开请求
	int conSessionHeartbeat = 122;// 发送心跳
	int conSessionData = 123;// 数据请求
	int conSessionDataResult = 124;// 数据返回 
}
