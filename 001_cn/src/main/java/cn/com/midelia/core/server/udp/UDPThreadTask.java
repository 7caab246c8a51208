/*
 * Drains a client's queue of received strings, passing each one to the command manager in arrival
 * order, then clears the client's processing flag.
 */
package cn.com.midelia.core.server.udp;

import cn.com.midelia.core.command.IManageCommand;

import java.io.Serializable;
import java.util.Queue;

/**
 * UDP线程任务
 
 */
class UDPThreadTask implements Runnable,Serializable {

    private static final long serialVersionUID = 1300699490078374783L;

    private IManageCommand manageCommand;
    private UdpClient client;

	public UDPThreadTask(IManageCommand manageCommand, UdpClient client) {
		this.manageCommand = manageCommand;
		this.client = client;
	}

	public void run() {
		// A disconnected client is skipped, and its processing flag is left as it is.
		if (!client.disConnected) {
			Queue<String> receDataQueue = client.getReceDataQueue();
			String data = receDataQueue.poll();
			while (data != null) {
				manageCommand.doCommand(client, data);
				data = receDataQueue.poll();
			}
			client.setProcesseding(false);
		}
	}
}
