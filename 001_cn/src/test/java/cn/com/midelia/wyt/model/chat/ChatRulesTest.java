/*
 * Checks single-chat logs through the ISingleChatLogsBiz bean. sent inserts a log from one user to
 * another, and found searches one user's logs with a friend for some words. The tests then follow
 * what each side sees as each of them deletes the log, down to the row itself.
 */
package cn.com.midelia.wyt.model.chat;

import static cn.com.midelia.wyt.model.ModelFixture.*;
import static org.junit.Assert.*;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.chat.biz.ISingleChatLogsBiz;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.sql.Timestamp;

import org.junit.Test;

/** Chat logs: saved, found by their words, and kept until both sides delete them. */
public class ChatRulesTest {

	/**
	 * Counts the logs that the user can see with that friend. search fills the given page, and
	 * only its total record count is read, so the listed logs themselves go unchecked.
	 */
	private int found(ISingleChatLogsBiz biz, WytUser user, WytUser friend, String words) {
		PageResult page = new PageResult();
		biz.search(page, user.getId(), friend.getId(), words);
		return page.getTotalRecord();
	}

	/**
	 * Saves a log with the words in data1 and both time fields set. It returns the inserted
	 * object, whose id the tests pass to userDelete.
	 */
	private WytChatLogs sent(ISingleChatLogsBiz biz, WytUser from, WytUser to, String words) {
		WytChatLogs log = new WytChatLogs();
		log.setSender(from);
		log.setReceiver(to);
		log.setData1(words);
		log.setSendTime(new Timestamp(System.currentTimeMillis()));
		log.setSendTimeLong(20260101L);
		biz.insert(log);
		return log;
	}

	@Test
	public void aChatLogIsFoundByItsWordsUntilBothSidesDeleteIt() {
		ISingleChatLogsBiz biz = bean(ISingleChatLogsBiz.class);
		WytUser a = user("ca"), b = user("cb");
		String words = unique("hello");
		WytChatLogs log = sent(biz, a, b, "say " + words);
		assertEquals(1, found(biz, a, b, words));
		assertEquals(1, found(biz, b, a, words));

		// Once the sender deletes, the sender's search finds nothing while the receiver's still
		// finds the log; only the second side's delete removes the row.
		biz.userDelete(a.getId(), log.getId());
		assertEquals(0, found(biz, a, b, words));
		assertEquals(1, found(biz, b, a, words));
		biz.userDelete(b.getId(), log.getId());
		assertNull(dao().get(WytChatLogs.class, log.getId()));
	}

	@Test
	public void aUserHasChatLogsWhileTheyKeepOne() {
		ISingleChatLogsBiz biz = bean(ISingleChatLogsBiz.class);
		WytUser a = user("ea"), b = user("eb");
		WytChatLogs log = sent(biz, a, b, "hi");
		// Only the receiver deletes, so the sender still has a chat log and the receiver has none.
		biz.userDelete(b.getId(), log.getId());
		assertTrue(biz.isExistsChatLog(a.getId()));
		assertFalse(biz.isExistsChatLog(b.getId()));
	}
}
