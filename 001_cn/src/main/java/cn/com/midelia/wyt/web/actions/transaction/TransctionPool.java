/*
 * Holds every pending to-do item in memory and drives reminders by wall-clock seconds. Items are
 * indexed three ways in static collections: a list, a map by id, and buckets keyed by their
 * trigger-time string, which becomes the item's identity; all changes go through static
 * synchronized methods. When started, run loads every item from the database, starts the trigger
 * thread, then each second looks up the bucket for every elapsed second and hands it to the
 * trigger's queue. The trigger and the web actions call back into add, remove and update as items
 * change.
 */
package cn.com.midelia.wyt.web.actions.transaction;

import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.po.std.Transaction;
import cn.com.midelia.wyt.model.transaction.biz.ITransactionBiz;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 待办事项池
 * 
 */
@Component
public class TransctionPool extends Thread {

	private static List<Transaction> TransactList = new ArrayList<Transaction>();
	private static Hashtable<Integer, Transaction> TransactMap = new Hashtable<Integer, Transaction>();
	/**
	 * Buckets keyed by trigger time; run looks them up with the yyyy-MM-dd HH:mm:ss pattern below,
	 * so only trigger times stored in exactly that form are ever dispatched.
	 */
	private static Hashtable<String, List<Transaction>> TransactMapList = new Hashtable<String, List<Transaction>>();

	@Resource
	ITransactionBiz transactionBiz;
	@Resource
	IConfigBiz configBiz;

	private static SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * 添加工作日程
	 * 
	 * @param sa
	 */
	public static synchronized void add(Transaction sa) {

		// The item is indexed by id and by trigger time at once; its identity is overwritten with
		// the trigger time so remove can later find the same bucket.
		TransactList.add(sa);
		TransactMap.put(sa.getId(), sa);

		String identity = sa.getTriggerTime();

		sa.setIdentity(identity);

		List<Transaction> trans = TransactMapList.get(sa.getIdentity());

		if (trans == null) {

			trans = new ArrayList<Transaction>();
			TransactMapList.put(sa.getIdentity(), trans);
		}

		trans.add(sa);
	}

	/**
	 * 移除工作日程
	 * 
	 * @param sa
	 */

	public static synchronized void remove(Transaction sa) {

		String identity = sa.getIdentity();

		// The identity recorded at add time, not the current trigger time, picks the bucket, so
		// removal works even after the trigger time has been edited.
		TransactList.remove(sa);
		TransactMap.remove(sa.getId());

		List<Transaction> trans = TransactMapList.get(sa.getIdentity());

		if (trans != null) {
			trans.remove(sa);

			// Empty buckets are dropped, so the map holds only seconds that still have items.
			if (trans.size() == 0)
				TransactMapList.remove(identity);
		}

	}

	/**
	 * 更新工作日程
	 * 
	 * @param sa
	 */
	public static synchronized void update(Transaction sa) {

		// Removes by id first so the stored instance leaves its old bucket, then re-adds the new
		// object under its current trigger time.
		remove(sa.getId());
		add(sa);
	}

	/**
	 * 移除工作日程
	 * 
	 * @param tracts
	 */
	public static synchronized void remove(int... tracts) {

		for (int i : tracts) {

			// Ids that are not in the pool are skipped.
			if (TransactMap.containsKey(new Integer(i)))
				remove(TransactMap.get(i));
		}
	}

	public void run() {

		TransationTrigger trigger = new TransationTrigger();
		trigger.setConfigBiz(configBiz);
		trigger.setTransactionBiz(transactionBiz);

		// The pool is filled before the trigger thread starts, so every stored item is indexed
		// before any reminder is handed over.
		List<Transaction> dbTrans = transactionBiz.loadAll();
		synchronized (transactionBiz) {
			for (Transaction dbTran : dbTrans) {
				add(dbTran);
			}
		}

		trigger.start();

		// Rounds down to a whole second; 12345678 ms becomes 12345000.
		long next = System.currentTimeMillis() / 1000 * 1000;
		while (true) {
			try {

				long now = System.currentTimeMillis();
				// Visits every second from the last one handled up to now, so a sleep that runs
				// 2.3 s late still looks up the two or three seconds in between and none is
				// skipped.
				for (; next <= now; next += 1000) {
					List<Transaction> trans = TransactMapList.get(sdf
							.format(new Date(next)));
					if (trans != null) {
						TransationTrigger.add(trans);
					}
				}

				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
