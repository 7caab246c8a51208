/*
 * Reads and hides one-to-one chat messages stored as WytChatLogs rows. Each row has a
 * sender-deleted and a receiver-deleted flag, so either party can hide a message without hiding it
 * from the other. A row counts as visible to a user only while that user's own flag is false, and
 * conversation queries match both directions between two ids. Paging methods fill a PageResult
 * through the common DAO; listPage can first move the page to a chosen day before listing. Day
 * filters compare sendTimeLong with yyyyMMdd numbers.
 */
package cn.com.midelia.wyt.model.chat.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.page.conditions.WytChatLogsCondition;
import cn.com.midelia.wyt.model.chat.dao.ISingleChatLogsDao;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class SingleChatLogsDao extends ChatLogsDao<WytChatLogs, Long>
		implements ISingleChatLogsDao {

	/**
	 * The parameters user, friend, friend, user fill the two direction clauses in order. The
	 * result holds the distinct visible days, ascending.
	 */
	public List<Long> getChatDates(Integer user, Integer friend) {
		List<Long> chatDates = getCommonDao()
				.find("select distinct log.sendTimeLong from WytChatLogs log"
						+ " where (log.sender.id=? and log.receiver.id=? and log.senderDeleted=false) or (log.sender.id=? and log.receiver.id=? and log.receiverDeleted=false)"
						+ " order by log.sendTimeLong asc",
						new Object[] { user, friend, friend, user });
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// Today is appended after the sorted values rather than inserted, so the list always
		// contains today, even on a day with no messages.
		if (!chatDates.contains(Long.parseLong(today))) {
			chatDates.add(Long.parseLong(today));

		}

		return chatDates;

	}

	@Override
	public void listPage(PageResult page) {
		WytChatLogsCondition condition = null;
		if (page.getCondition() == null
				|| !(page.getCondition() instanceof WytChatLogsCondition))
			return;

		condition = (WytChatLogsCondition) page.getCondition();

		// When t is set, page.current is moved to the page that holds the first message sent on or
		// after day t.
		Long t = condition.getSendTimeLong();

		Integer sender = condition.getSender().getId();
		Integer receiver = 0;
		if (condition.getReceiver() != null)
			receiver = condition.getReceiver().getId();

		Long totalCount = 0l;

		if (null != t) {
			/* 首先看是否删除 */
			totalCount = (Long) getCommonDao()
					.uniqueResult(
							"select count(*) from WytChatLogs wcl where ((wcl.sender.id="
									+ sender
									+ " and wcl.receiver.id="
									+ receiver
									+ " and wcl.senderDeleted=false) or "
									+ " (wcl.sender.id="
									+ receiver
									+ " and wcl.receiver.id="
									+ sender
									+ " and wcl.receiverDeleted=false))");
			// An empty conversation leaves the page untouched.
			if (totalCount == 0)
				return;
			Long count = (Long) getCommonDao()
					.uniqueResult(
							"select count(*) from WytChatLogs wcl where ((wcl.sender.id="
									+ sender
									+ " and wcl.receiver.id="
									+ receiver
									+ " and wcl.senderDeleted=false) or "
									+ " (wcl.sender.id="
									+ receiver
									+ " and wcl.receiver.id="
									+ sender
									+ " and wcl.receiverDeleted=false)) and wcl.sendTimeLong<?",
							new Object[] { t });
			// count messages come before day t, so the first message of that day is number
			// count+1, and its page is the ceiling of (count+1)/pageSize. For example, with
			// pageSize 20 and count 45, (45+1+19)/20 = 3.
			int current = (int) ((count + 1 + page.getPageSize() - 1) / page
					.getPageSize());
			page.setCurrent(current);
		}

		// A non-blank content switches to keyword search over the six data columns, and the
		// condition's size field selects a date range.
		if (StringUtils.isNotBlank(condition.getContent())) {// 搜索
			int sendId = condition.getSender().getId();
			Integer dateRange = condition.getSize();
			String hql = "";
			List<Object> params = new ArrayList<Object>();
			String c = condition.getContent();
			// Receiver 0 searches every visible message the sender sent or received, with any
			// partner.
			if (receiver == 0) {
				/* 不限好友 */
				hql = "from WytChatLogs wcl where (((wcl.sender.id=? and wcl.senderDeleted=false) or (wcl.receiver.id=? and wcl.receiverDeleted=false)) ) "
						+ "and( wcl.data1 like ? "
						+ " or wcl.data2 like ? or wcl.data3 like ? or wcl.data4 like ? or wcl.data5 like ? or wcl.data6 like ? escape '/')";
				params.add(sendId);
				params.add(sendId);
			} else {
				hql = "from WytChatLogs wcl  where ((wcl.sender.id=? and wcl.receiver.id=? and wcl.senderDeleted=false) or "
						+ " (wcl.sender.id=? and wcl.receiver.id=? and wcl.receiverDeleted=false)) and "
						+ "( wcl.data1 like ? "
						+ " or wcl.data2 like ? or wcl.data3 like ? or wcl.data4 like ? or wcl.data5 like ? or wcl.data6 like ? ESCAPE '/')";

				params.add(sender);
				params.add(receiver);
				params.add(receiver);
				params.add(sender);
			}

			// The six patterns are added after the id parameters so they line up with the six like
			// placeholders in order.
			params.add("%" + c + "%");
			params.add("%" + c + "%");
			params.add("%" + c + "%");
			params.add("%" + c + "%");
			params.add("%" + c + "%");
			params.add("%" + c + "%");
			// 处理日期选择
			if (dateRange > 0) {
				Calendar current = Calendar.getInstance();
				// Size 1 reaches back one week, 2 reaches back three months and 3 reaches back one
				// year. Any other positive value leaves the calendar at now.
				switch (dateRange) {
				case 1:
					current.add(Calendar.WEEK_OF_YEAR, -1);
					break;
				case 2:
					current.add(Calendar.MONTH, -3);
					break;
				case 3:
					current.add(Calendar.YEAR, -1);
				}
				// The cutoff is turned into a yyyyMMdd number to match sendTimeLong. The test is
				// strict, so the cutoff day itself is left out.
				Long d = Long.parseLong(new SimpleDateFormat("yyyyMMdd")
						.format(new Date(current.getTimeInMillis())));
				hql += " and wcl.sendTimeLong>?";
				params.add(d);

			}
			hql += " order by wcl.sendTime asc";
			getCommonDao().listPage(hql, page, params);

		} else {
			// The count is only needed here when t is null, because the t branch has already
			// counted and returned on zero.
			if (null == t)
				totalCount = (Long) getCommonDao()
						.uniqueResult(
								"select count(*) from WytChatLogs wcl where ((wcl.sender.id="
										+ sender
										+ " and wcl.receiver.id="
										+ receiver
										+ " and wcl.senderDeleted=false) or "
										+ " (wcl.sender.id="
										+ receiver
										+ " and wcl.receiver.id="
										+ sender
										+ " and wcl.receiverDeleted=false))");
			if (null == t && totalCount == 0)
				return;

			// Lists both directions of the pair, oldest first, from the page set above when t was
			// given.
			String hql = "from WytChatLogs wcl  where ((wcl.sender.id=" + sender
					+ " and wcl.receiver.id=" + receiver
					+ " and wcl.senderDeleted=false) or "
					+ " (wcl.sender.id=" + receiver + " and wcl.receiver.id="
					+ sender + " and wcl.receiverDeleted=false)) order by "
					+ "wcl.sendTime asc";

			getCommonDao().listPage(hql, page);
		}
	}

	/**
	 * Earliest visible send time for the given id as either side, across all partners, or null
	 * when no visible row exists.
	 */
	@Override
	public String getFirstChatTime(Integer friend) {

		Object first = getCommonDao()
				.uniqueResult(
						"select MIN(sendTime) from WytChatLogs where (sender.id=? and senderDeleted=false) or (receiver.id=? and receiverDeleted=false)",
						new Object[] { friend, friend });
		return first == null ? null : first.toString();
	}

	@Override
	public void userDelete(Integer uid, Long... chatLogIds) {
		if (chatLogIds == null)
			return;
		// Ids with no row are skipped.
		for (int i = 0; i < chatLogIds.length; i++) {
			WytChatLogs chatLog = this.selectPk(chatLogIds[i]);
			if (chatLog != null) {
				// A row that canDel allows for uid is removed outright. Otherwise only uid's own
				// flag is set: the sender flag when uid sent the row, and the receiver flag in
				// every other case.
				if (chatLog.canDel(uid))
					this.delete(chatLog.getId());
				else {
					if (chatLog.getSender().getId().equals(uid))
						chatLog.setSenderDeleted(true);
					else
						chatLog.setReceiverDeleted(true);
				}
			}
		}
	}

	/**
	 * A message counts while this user, as its sender or its receiver, has not deleted it.
	 */
	@Override
	public boolean isExistsChatLog(Integer userId) {
		Long count = (Long) getCommonDao()
				.uniqueResult(
						"select count(id) from WytChatLogs where (receiver.id=? and receiverDeleted=false) or (sender.id=? and senderDeleted=false)",
						new Object[] { userId, userId });
		return count > 0;
	}

	@Override
	protected Class<WytChatLogs> getEntityClass() {
		return WytChatLogs.class;
	}

	/* 根据条件获取聊天记录 */
	public List<WytChatLogs> getByCondition(Integer userId, Integer otherId,
			Integer type, String content) {
		// Type 0 limits the search to the conversation with otherId. Any other type covers all of
		// userId's visible messages. An empty content adds no keyword filter.
		String hql = "";
		List<Object> params = new ArrayList<Object>();
		if (type == 0) {
			hql = "from WytChatLogs wcl  where ((wcl.sender.id=" + userId
					+ " and wcl.receiver.id=" + otherId
					+ " and wcl.senderDeleted=false) or "
					+ " (wcl.sender.id=" + otherId + " and wcl.receiver.id="
					+ userId + " and wcl.receiverDeleted=false))";
		} else {
			hql = "from WytChatLogs wcl  where "
					+ "(((wcl.sender.id=" + userId
					+ " and wcl.senderDeleted=false) or (wcl.receiver.id="
					+ userId + " and wcl.receiverDeleted=false)))";
		}
		if (!"".equals(content)) {
			hql += " and (wcl.data1 like ? or wcl.data2 like ? or wcl.data3 like ? or wcl.data4 like ? or wcl.data5 like ? or wcl.data6 like ?)";
			params.add("%" + content + "%");
			params.add("%" + content + "%");
			params.add("%" + content + "%");
			params.add("%" + content + "%");
			params.add("%" + content + "%");
			params.add("%" + content + "%");
		}
		hql += " order by wcl.sendTime asc";
		return getCommonDao().find(hql, params.toArray());
	}

	// 根据条件对所有聊天记录进行查询
	public void search(PageResult pageResult, Integer userId, Integer friendId,
			String content) {
		// The condition text is parsed as start:end, with dashes removed before each side is
		// parsed. For example, "1-2:3-4" gives start 12 and end 34. ":3-4" sets only end (colon at
		// index 0). "1-2:" splits to one element and sets only start. Text with no colon sets only
		// start. A value of 0 means that side is open.
		String hql = "";
		long start = 0l;
		long end = 0l;
		if (null == pageResult.getCondition()
				|| pageResult.getCondition().toString().equals("")) {
			start = 0;
			end = 0;
		} else {
			int index = pageResult.getCondition().toString().indexOf(":");
			if (index != -1) {
				String[] dateRange = pageResult.getCondition().toString()
						.split(":");
				if (index > 0) {
					start = Long.valueOf(dateRange[0].replace("-", ""));
					if (dateRange.length > 1) {
						end = Long.valueOf(dateRange[1].replace("-", ""));
					}
				} else {
					end = Long.valueOf(dateRange[1].replace("-", ""));
				}

			} else {
				start = Long.valueOf(pageResult.getCondition().toString()
						.replace("-", ""));
			}
		}
		List<Object> params = new ArrayList<Object>();

		// Both ids set selects their conversation. Only userId set selects all of that user's
		// visible messages. Otherwise every row that at least one side has kept is searched, and
		// friendId is ignored.
		if (userId != 0 && friendId != 0) {
			hql = "from WytChatLogs wcl  where ((wcl.sender.id=" + userId
					+ " and wcl.receiver.id=" + friendId
					+ " and wcl.senderDeleted=false) or "
					+ " (wcl.sender.id=" + friendId + " and wcl.receiver.id="
					+ userId + " and wcl.receiverDeleted=false))";
		} else {
			if (userId != 0 && friendId == 0) {
				hql = "from WytChatLogs wcl  where "
						+ "(((wcl.sender.id=" + userId
						+ " and wcl.senderDeleted=false) or (wcl.receiver.id="
						+ userId + " and wcl.receiverDeleted=false)))";
			} else
				hql = "from WytChatLogs wcl  where ((wcl.senderDeleted=false or wcl.receiverDeleted=false))";
		}
		if (!"".equals(content)) {
			hql += " and( wcl.data1 like ? or  wcl.data2 like ? or  wcl.data3 like ? or  wcl.data4 like ? or  wcl.data5 like ? or  wcl.data6 like ?)";
			params.add("%" + content + "%");
			params.add("%" + content + "%");
			params.add("%" + content + "%");
			params.add("%" + content + "%");
			params.add("%" + content + "%");
			params.add("%" + content + "%");
		}
		if (start != 0) {
			// The start clause opens a parenthesis. It is closed either by the end clause or by
			// the lone ")" below, while an end-only bound adds no parenthesis.
			hql += " and (wcl.sendTimeLong>=?";
			params.add(start);
		}
		if (end != 0 && start != 0) {
			hql += " and wcl.sendTimeLong<=?)";
			params.add(end);
		} else {
			if (end != 0 && start == 0) {
				hql += " and wcl.sendTimeLong<=?";
				params.add(end);
			} else {
				if (start != 0) {
					hql += ")";
				}
			}
		}

		hql += " order by wcl.sendTime asc";
		getCommonDao().listPage(hql, pageResult, params);
	}

	public void clear(Integer uid) {
		// 清除聊天记录
		getCommonDao()
				.executeUpdate(
						"update WytChatLogs set senderDeleted=true where sender.id=? and senderDeleted=false",
						uid);
		getCommonDao()
				.executeUpdate(
						"update WytChatLogs set receiverDeleted=true where receiver.id=? and receiverDeleted=false",
						uid);
	}

	@Override
	public Long getPageNumber(Integer user, Integer friend, Integer id) {

		// Returns a count rather than a page index: the number of visible rows in the conversation
		// whose id is at most id. When that message is itself visible, this is its 1-based
		// position by id.
		return (Long) getCommonDao()
				.uniqueResult(
						"select COUNT(*) from WytChatLogs log "
								+ "where log.id <=? and ((log.sender.id=? and log.receiver.id=? and log.senderDeleted=false) or (log.sender.id=? and log.receiver.id=? and log.receiverDeleted=false))",
						new Object[] { Long.valueOf(id).longValue(), user,
								friend, friend, user });
	}
}
