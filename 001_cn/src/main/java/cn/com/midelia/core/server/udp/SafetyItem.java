package cn.com.midelia.core.server.udp;

/**
 * 可靠传输数据结构中的条目
 * 
 */
class SafetyItem {
	// 唯一序号
	protected int sendID;
	// 协议ID
	protected int protocol;
	// 协议数据
	protected String data;
}
