/*
 * Builds HQL for group chat history and runs it through getCommonDao(), either paging into a
 * PageResult or returning a list. Each method starts from a base query and appends every clause
 * together with its parameters, so the positional '?' markers stay in step, then ends with an
 * order by sendTime. sendTimeLong holds a day as a yyyyMMdd number, so day ranges compare as plain
 * longs; yyyy-MM-dd strings are brought to that form by stripping the dashes.
 */
package cn.com.midelia.wyt.model.chat.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.chat.dao.IGroupChatLogsDao;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * 群组聊天记录dao类
 */
@Repository
public class GroupChatLogsDao extends ChatLogsDao<WytGroupMessageLogs, Long>
		implements IGroupChatLogsDao {

	/**
	 * Six positional placeholders, one per data column; every use must be paired with addContent
	 * so six matching values follow in the parameter list.
	 */
	private static final String CONTENT_LIKE = " and (wgml.data1 like ? or wgml.data2 like ? or wgml.data3 like ?"
			+ " or wgml.data4 like ? or wgml.data5 like ? or wgml.data6 like ?)";

	/** 六个内容列各加一个 like 参数 */
	private void addContent(List<Object> params, String content) {
		// The count of six must match CONTENT_LIKE, or every later parameter shifts. Each value
		// wraps content in % for a substring match.
		for (int i = 0; i < 6; i++) {
			params.add("%" + content + "%");
		}
	}

	/** 群组的聊天日期(yyyyMMdd)列表, 含今天 */
	@SuppressWarnings("unchecked")
	public List<Long> getChatDates(Integer group) {
		List<Long> chatDates = getCommonDao().find(
				"select distinct wgml.sendTimeLong from WytGroupMessageLogs wgml where wgml.group.id=?"
						+ " order by wgml.sendTimeLong asc", new Object[] { group });
		// Today is formatted the same yyyyMMdd way so contains() compares equal Long values; it is
		// appended at the end when absent, even for a group with no messages.
		Long today = Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(new Date()));
		if (!chatDates.contains(today)) {
			chatDates.add(today);
		}
		return chatDates;
	}

	/**
	 * 条件为 WytGroupMessageLogs: group 必填; sendTimeLong 定位到该日所在页; content 搜索, size 为日期范围
	 * (1 一周, 2 三个月, 3 一年)
	 */
	@Override
	public void listPage(PageResult page) {
		// Any other condition type, null included, leaves the page untouched.
		if (!(page.getCondition() instanceof WytGroupMessageLogs))
			return;
		WytGroupMessageLogs condition = (WytGroupMessageLogs) page.getCondition();
		// group must be set on the condition, or getId() throws.
		Integer groupId = condition.getGroup().getId();
		Long t = condition.getSendTimeLong();
		if (null != t) {
			Long totalCount = (Long) getCommonDao().uniqueResult(
					"select count(*) from WytGroupMessageLogs wgml where wgml.group.id=?",
					new Object[] { groupId });
			// An empty group returns before the page query runs, so the page keeps what it held.
			if (totalCount == 0)
				return;
			Long count = (Long) getCommonDao().uniqueResult(
					"select count(*) from WytGroupMessageLogs wgml where wgml.group.id=? and wgml.sendTimeLong<?",
					new Object[] { groupId, t });
			// Picks the page holding the first record of day t. With pageSize 20 and 45 earlier
			// records: (45 + 20) / 20 = 3, and page 3 covers records 41 to 60, which includes
			// record 46.
			page.setCurrent((int) ((count + page.getPageSize()) / page.getPageSize()));
		}
		String hql = "from WytGroupMessageLogs wgml where wgml.group.id=?";
		List<Object> params = new ArrayList<Object>();
		params.add(groupId);
		if (StringUtils.isNotBlank(condition.getContent())) {
			hql += CONTENT_LIKE;
			addContent(params, condition.getContent());
			Integer dateRange = condition.getSize();
			if (dateRange != null && dateRange > 0) {
				Calendar current = Calendar.getInstance();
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
				// The bound is strict, so with size 1 a record from exactly seven days ago is left
				// out; a size above 3 matches no case and the bound becomes today.
				hql += " and wgml.sendTimeLong>?";
				params.add(Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(current.getTime())));
			}
		}
		hql += " order by wgml.sendTime asc";
		getCommonDao().listPage(hql, page, params);
	}

	/**
	 * 条件文本为日期范围 "from:to"(只有 from, 或 ":to"); groupId, userId(发送人) 为 0 时不限
	 */
	public void search(PageResult pageResult, Integer groupId, Integer userId, String content) {
		long start = 0l;
		long end = 0l;
		// A null condition becomes an empty range. "from:to" sets both bounds, ":to" sets only the
		// end because split yields an empty first part, "from:" sets only the start because split
		// drops the trailing empty part, and text with no colon is a start alone.
		String range = pageResult.getCondition() == null ? "" : pageResult.getCondition().toString();
		if (range.indexOf(":") != -1) {
			String[] dateRange = range.split(":");
			if (dateRange[0].length() > 0)
				start = Long.valueOf(dateRange[0].replace("-", ""));
			if (dateRange.length > 1)
				end = Long.valueOf(dateRange[1].replace("-", ""));
		} else if (range.length() > 0) {
			// Text that is not numeric after dash removal throws NumberFormatException.
			start = Long.valueOf(range.replace("-", ""));
		}
		String hql = "from WytGroupMessageLogs wgml where 1=1";
		List<Object> params = new ArrayList<Object>();
		// groupId and userId are unboxed for the comparison, so null throws; 0 skips the filter.
		if (groupId != 0) {
			hql += " and wgml.group.id=?";
			params.add(groupId);
		}
		if (userId != 0) {
			hql += " and wgml.sender.id=?";
			params.add(userId);
		}
		if (StringUtils.isNotEmpty(content)) {
			hql += CONTENT_LIKE;
			addContent(params, content);
		}
		// 0 means no bound; both bounds are inclusive.
		if (start != 0) {
			hql += " and wgml.sendTimeLong>=?";
			params.add(start);
		}
		if (end != 0) {
			hql += " and wgml.sendTimeLong<=?";
			params.add(end);
		}
		hql += " order by wgml.sendTime asc";
		getCommonDao().listPage(hql, pageResult, params);
	}

	/** 按日期(yyyy-MM-dd)范围分页查询群组聊天记录, 新的在前 */
	public void getByTime(int userId, int groupId, String startTime, String endTime, PageResult page) {
		String hql = "from WytGroupMessageLogs wgml where wgml.group.id=?";
		List<Object> params = new ArrayList<Object>();
		params.add(groupId);
		if (StringUtils.isNotEmpty(startTime)) {
			hql += " and wgml.sendTimeLong>=?";
			params.add(Long.parseLong(startTime.replace("-", "")));
		}
		if (StringUtils.isNotEmpty(endTime)) {
			hql += " and wgml.sendTimeLong<=?";
			params.add(Long.parseLong(endTime.replace("-", "")));
		}
		// Newest records come first here, while the other queries sort ascending.
		hql += " order by wgml.sendTime desc";
		getCommonDao().listPage(hql, page, params);
	}

	public void deleteByGroupId(Integer groupId) {
		getCommonDao().executeUpdate("delete from WytGroupMessageLogs wgml where wgml.group.id=?", groupId);
	}

	/** groupId 为 -1 时取用户所在的全部群 */
	@SuppressWarnings("unchecked")
	public List<WytGroupMessageLogs> getByCondition(Integer userId, Integer groupId, String content) {
		List<Object> params = new ArrayList<Object>();
		String hql;
		// -1 selects every group the user belongs to through a subquery on WytGroupsUser; any
		// other id limits the query to that group and ignores userId.
		if (groupId == -1) {
			hql = "from WytGroupMessageLogs wgml where wgml.group.id in"
					+ " (select gu.wytGroups.id from WytGroupsUser gu where gu.wytUser.id=?)";
			params.add(userId);
		} else {
			hql = "from WytGroupMessageLogs wgml where wgml.group.id=?";
			params.add(groupId);
		}
		if (StringUtils.isNotEmpty(content)) {
			hql += CONTENT_LIKE;
			addContent(params, content);
		}
		hql += " order by wgml.sendTime asc";
		return getCommonDao().find(hql, params.toArray());
	}

	/** 群组中 id 不大于给定 id 的记录数, 即该条记录的序号 */
	public Long getGroupLogsPageNumber(Integer gid, Integer id) {
		// id is widened to long to match the Long record key in the comparison.
		return (Long) getCommonDao().uniqueResult(
				"select count(*) from WytGroupMessageLogs wgml where wgml.id<=? and wgml.group.id=?",
				new Object[] { id.longValue(), gid });
	}

	@Override
	protected Class<WytGroupMessageLogs> getEntityClass() {
		return WytGroupMessageLogs.class;
	}
}
