/*
 * Background thread that waits for the cluster's data loader to start, then records the online
 * user count and the current time every frequency milliseconds (60 × 1000 = one minute by
 * default). Only the master node writes a record.
 */
package cn.com.midelia.im.statistics;

import cn.com.midelia.im.cluster.ServerManagerBean;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.DatabaseManager;
import cn.com.midelia.im.cluster.server.ServerManager;
import cn.com.midelia.wyt.model.po.std.WytEnrolmentStatistics;

import java.sql.Date;

public class OnLineStatistics extends Thread {

	private boolean terminated = false;
	private int frequency = 60 * 1000;

	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public void startThread() {
		start();

	}

	public void stopThread() {
		terminated = true;

	}

	@Override
	public void run() {
		// 等待集群节点加载完毕
		while (ServerManagerBean.isDataLoaderStartup() == false) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// stopThread only sets this flag, so the loop ends after the current sleep finishes, up to
		// frequency milliseconds later.
		while (!terminated) {
			if (ServerManager.getInstance().isMaster()) {
				WytEnrolmentStatistics wytEnrolmentstatistics = new WytEnrolmentStatistics();
				wytEnrolmentstatistics.setOnline(UserManager.online());
				wytEnrolmentstatistics.setStatisticalTime(new Date(System.currentTimeMillis()));
				DatabaseManager.getInstance().addData(wytEnrolmentstatistics);
			}
			try {
				sleep(frequency);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
