/*
 * Runs a background thread that keeps taking the download records collected by DownloadFilter and
 * saves them through a Spring-managed business bean in one batch, then sleeps for the interval.
 */
package cn.com.midelia.wyt.web.task;

import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.po.std.WytClientStatistics;
import cn.com.midelia.wyt.model.statistics.biz.IWytClientStatisticsBiz;
import cn.com.midelia.wyt.web.filter.DownloadFilter;

import java.util.List;

/**
 * 把文件下载的统计信息保存。启用一个独立的线程，
 * 每隔一段时间把内存中的数据批量保存。
 * */	
public class SaveDownloadStatisticsTask extends Thread {
	
	private Integer interval = 60000;
	
	
	/**
	 * The thread starts as soon as the object is constructed, and the interval is in milliseconds.
	 */
	public SaveDownloadStatisticsTask(Integer interval){
		this.interval = interval;
		start();
	}
	
	@Override
	public void run() {
		IWytClientStatisticsBiz downloadstatisticsBiz = SpringContext.getInstance().getBean(IWytClientStatisticsBiz.class);
		// The loop never ends. Errors from fetching or saving are printed and the loop continues,
		// so one failed batch does not stop later saves.
		while (true) {
			try {
				List<WytClientStatistics> downloads = DownloadFilter.getDownloads();
				// An empty list skips the database call.
				if (downloads.size() > 0) {
					downloadstatisticsBiz.saveBatch(downloads);
				}
				try {
					Thread.sleep(interval);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} catch (Exception d) {
				d.printStackTrace();
			}
		}
	}
}
