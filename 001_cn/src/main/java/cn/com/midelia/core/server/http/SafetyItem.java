package cn.com.midelia.core.server.http;

/**
 * Holds one pending message: its data, target id and protocol number.
 */
class SafetyItem {
	/** 数据 */
	protected String data;

	/** 发送对方 */
	protected int sendID;

	/** 协议号 */
	protected int protocol;
}
