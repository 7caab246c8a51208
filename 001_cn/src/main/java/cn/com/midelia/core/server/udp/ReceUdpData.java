/*
 * Holds one received UDP payload with its sequence number and arrival time, and sends the matching
 * 11-byte reply to the client that sent it.
 */
package cn.com.midelia.core.server.udp;

import cn.com.midelia.util.DataConversion;

/**
 * 接要的udp数据
 * 
 */
class ReceUdpData {
	private UdpClient client;
	// udp数据序号
	private int number;
	private byte[] data;
	private int datalen = 0;
	private byte[] dataResult = new byte[11];
	private long time;
	private boolean endPacket;
	public ReceUdpData() {
	}

	public void initialize(UdpClient client, int number, byte[] data, int index, short len) {
		this.client=client;
		// Clamps len to the bytes left after index, then to zero; for example, a 20-byte array
		// with index 5 and len 30 gives len 15.
		int available = data.length - index;
		if (available < 0) {
			available = 0;
		}
		if (len > available) {
			len = (short) available;
		}
		if (len < 0) {
			len = 0;
		}
		// A trailing zero byte marks the last packet of a round; it counts toward the array size
		// but not toward datalen, and it is not copied.
		if(len>0 && data[index+len-1]==0) {
			endPacket =true;
			datalen=len-1;
		}else{
			endPacket=false;
			datalen = len;
		}
		this.data = new byte[len];
		this.number = number;
		if(datalen>0) {
			System.arraycopy(data, index, this.data, 0, datalen);
		}
		time =System.currentTimeMillis();
	}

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

	public boolean isEndPacket() {
		return endPacket;
	}

	public int getDatalen() {
		return datalen;
	}

	public void sendResult() {
		// The reply header is byte 107, the identification at offset 1, this packet's number at 5
		// and a zero length at 9.
		dataResult[0]  =107;
		DataConversion.putInt(dataResult,client.getIdentification(), 1);
		DataConversion.putInt(dataResult,number, 5);
		short len = 0;
		DataConversion.putShort(dataResult, len, 9);
		client.server.sendData(dataResult,11, client.socketAddress);
	}
}
