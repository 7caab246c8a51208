/*
 * Builds one outgoing UDP packet: an 11-byte header, then the payload, plus a trailing zero byte
 * on the last packet of a round. The packet is sent whole through the client's server.
 */
package cn.com.midelia.core.server.udp;

import cn.com.midelia.util.DataConversion;

/**
 * 待发送的UDP数据
 * 
 */
class SendUdpData {
	private UdpClient client;
	// udp数据序号
	private int number;
	// 字节数据
	private byte[] data = new byte[550];
	// 数据长度（包含11字节的头）
	private int datalen = 0;
	// 最后一次发送的时间
	private long time;
	// 安全级别（可靠传输等）
	protected int safety;

	public SendUdpData() {
	}

	/**
	 * 初始化数据包
	 * 
	 * @param data
	 *            字节数组
	 * @param index
	 *            起始位置
	 * @param len
	 *            数据长度
	 * @param endPacket
	 *            是否为本轮的最后一个包
	 * @param safety
	 *            安全级别（可靠传输等）
	 */
	public void initialize(UdpClient client, int number, byte[] data, int index, short len,
			boolean endPacket, int safety, boolean zip) {
		
		this.client = client;
		this.number = number;
		this.safety = safety;

		// 最后一个包末尾附加一个0字节作为结束标记
		if (endPacket) {
			// For example, len 100 with endPacket gives datalen 112: 11 header bytes, 100 payload
			// bytes and the final zero.
			datalen = len + 12;
		} else {
			datalen = len + 11;
		}
		this.data = new byte[datalen];
		if (endPacket) {
			this.data[datalen - 1] = 0;
		}
		if(zip) {
			if (endPacket) {
				this.data[0] = 109;
			} else {
				this.data[0] = 108;
			}
		}else{
			this.data[0] = 106;
		}
		// The header holds the type byte at offset 0, the identification at 1, the number at 5 and
		// the length at 9, with the payload from 11.
		DataConversion.putInt(this.data,client.getIdentification(), 1);
		DataConversion.putInt(this.data,this.number, 5);
		System.arraycopy(data, index, this.data, 11, len);
		// The length field counts the end marker, so the example above writes 101 at offset 9.
		if (endPacket) {
			len ++;
		}
		DataConversion.putShort(this.data, len, 9);
		time = System.currentTimeMillis();
	}

	/*
	 * 获取udp数据序号
	 */
	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public long getTime() {
		return time;
	}

	public void sendData() {
		// 主要是在server中发送数据
		client.server.sendData(data,datalen, client.socketAddress);
	}
}
