/*
 * Runs as the worker thread that delivers reminders for to-do items whose trigger second has come.
 * The scheduling pool appends due items to a static queue through add; every second run snapshots
 * the queue and handles each item in turn. Handling an item clears its state, removes it from the
 * pool and saves it, and unless remind is 1 it also publishes a centred announcement to the owner
 * linking to the item's detail page. For a repeating item it also saves and pools a copy. The
 * queue is guarded by the class lock, which both add and run's synchronized blocks use.
 */
package cn.com.midelia.wyt.web.actions.transaction;

import cn.com.midelia.im.cluster.dto.msg.AnnouncementDto;
import cn.com.midelia.im.cluster.topic.GlobalTopicManager;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.po.enumtype.FormPosition;
import cn.com.midelia.wyt.model.po.std.Transaction;
import cn.com.midelia.wyt.model.transaction.biz.ITransactionBiz;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 触发器线程
 */
class TransationTrigger extends Thread {
	ITransactionBiz transactionBiz;
	IConfigBiz configBiz;
	/**
	 * Detail-page URL, read lazily from configuration under "transaction_details_url" and read
	 * again on each reminder while it stays blank.
	 */
	private String TRACT_DETAILS_URL;

	/**
	 * Due items waiting for the trigger thread; add only appends, which lets run clear the prefix
	 * it has already handled.
	 */
	private static List<Transaction> trans = new ArrayList<Transaction>();

	public static synchronized void add(List<Transaction> trans) {

		for (Transaction transaction : trans) {
			TransationTrigger.trans.add(transaction);
		}

	}

	public void run() {

		while (true) {
			try {
				List<Transaction> due;
				synchronized (TransationTrigger.class) {
					// Items are copied under the lock, so database and publish work happen without
					// blocking the pool thread's add calls.
					due = new ArrayList<Transaction>(trans);
				}
				for (Transaction tran : due) {

					boolean result = true;

					// A remind value of 1 still resets and saves the item but sends no
					// announcement.
					if (tran.getRemind() == 1)
						result = false;

					// State 0 is saved with the item, and the item leaves the pool so it is no
					// longer indexed under its trigger time.
					tran.setState(0L);
					TransctionPool.remove(tran);
					transactionBiz.update(tran);

					if (result) {
						AnnouncementDto announcement = new AnnouncementDto();
						announcement.setTitle("待办提醒");
						announcement.setWidth(300);
						announcement.setHeight(170);
						announcement.setCloseDelay(0);
						announcement.setPosition(FormPosition.getCenter().intValue());
						announcement.setDisplay(0);
						if (StringUtils.isBlank(TRACT_DETAILS_URL)) {
							TRACT_DETAILS_URL = configBiz
									.get("transaction_details_url");
						}
						announcement.setUrl(TRACT_DETAILS_URL + "&tractId="
								+ tran.getId());
						// The only recipient is the item's owner.
						announcement.getRecesID().add(tran.getUser().getId());
						GlobalTopicManager.publish(announcement);

					}

					// 新增其他重复待办项
					if (tran.getRepeat() != 0) {
						Transaction transaction = new Transaction();
						transaction.setContent(tran.getContent());
						// The copy keeps content, remind, repeat and owner; its create time is the
						// original's trigger time.
						transaction.setCreateTime(tran.getTriggerTime());
						transaction.setRemind(tran.getRemind());
						transaction.setRepeat(tran.getRepeat());
						transaction.setUser(tran.getUser());
						transactionBiz.save(transaction);
						TransctionPool.add(transaction);

					}
				}
				synchronized (TransationTrigger.class) {
					// Clears only as many leading entries as were snapshotted; items appended
					// while this pass ran stay queued for the next one.
					trans.subList(0, due.size()).clear();
				}
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

	}

	public void setTransactionBiz(ITransactionBiz transactionBiz) {
		this.transactionBiz = transactionBiz;
	}

	public void setConfigBiz(IConfigBiz configBiz) {
		this.configBiz = configBiz;
	}

}
