/*
 * Thread that drains DatabaseManager's save queue into the database. While running, it takes one
 * queued item at a time and hands it to a worker pool as a StoreWriterTask, which calls back into
 * savePo, updatePo or executeSql here. When the queue is empty, it sleeps 200 ms. After shutdown
 * sets the flag, the loop ends and any items still queued are written on this thread.
 */
package cn.com.midelia.im.store;

import cn.com.midelia.im.Constant;
import cn.com.midelia.im.cluster.database.DatabaseManager;
import cn.com.midelia.im.cluster.database.SqlDataBase;
import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.util.DBTestUtil;
import cn.com.midelia.wyt.model.biz.INormalBiz;

import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.time.DateFormatUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 写线程
 */
public class StoreWriter extends Thread{
	private static Log log = LogFactory.getLog(StoreLoader.class);
	private boolean terminated = false;
	/**
	 * With an unbounded work queue, threads beyond the core size of 2 are created only when the
	 * queue rejects a task, so tasks normally run on two threads.
	 */
	protected ThreadPoolExecutor storeWriterPool = new ThreadPoolExecutor(2, Constant.threadProcessCountData, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.DiscardOldestPolicy());
	@Autowired
	protected INormalBiz normalBiz;
	
	public void run(){
		while(!terminated){
			// Only one item is taken per iteration, so a long queue is drained by repeated passes
			// without sleeping.
			if(DatabaseManager.getInstance().queueSize() >0){
				try {
					storeWriterPool.execute(new StoreWriterTask(this,DatabaseManager.getInstance().getSaveData()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// Leftover items are counted, printed and then written here.
		if(DatabaseManager.getInstance().queueSize() >0){
			System.out.println("持久化剩余的" + DatabaseManager.getInstance().queueSize()+"个对象!");
			while(DatabaseManager.getInstance().queueSize() >0){
				try {
					// Runs the task directly rather than through the pool, so the leftovers are
					// written before run() returns.
					new StoreWriterTask(this,DatabaseManager.getInstance().getSaveData()).run();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Transactional(propagation = Propagation.REQUIRED)
	public void savePo(Object po) {
		normalBiz.saveOrUpdate(po);
	}
	
	@Transactional(propagation = Propagation.REQUIRED)
	public void updatePo(Object po) {
		normalBiz.saveOrUpdate(po);
	}
	
	@Transactional(propagation = Propagation.REQUIRED)
	public void executeSql(SqlDataBase sql) {
		normalBiz.executeUpdate(sql.getSql(),sql.getParameter());
	}
	
	public void startup(){
		System.out.println(DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")+" " + "StoreWriter Starting up...");
		// As with StoreLoader, the thread starts only when service_install is on and the database
		// is ready.
		if(ConfigProperties.is("service_install",false)){
			while(true){
				if(DBTestUtil.isDBReady(log)){
					break;
				}else{
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}else{
			return;
		}
		terminated = false;
		this.start();
	}
	
	public void shutdown(){
		System.out.println("StoreWriter Stopping ...");
		terminated = true;
	}
}
