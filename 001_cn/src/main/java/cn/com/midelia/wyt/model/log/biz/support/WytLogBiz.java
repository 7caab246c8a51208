/*
 * Log service that saves entries through the log DAO and builds filtered HQL listings for it.
 * listPage appends one clause for each non-empty filter and pairs each ? with a parameter added
 * right after it. It then adds an optional creation-time range as literal numbers, orders newest
 * first and lets the DAO fill the PageResult.
 */
package cn.com.midelia.wyt.model.log.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.log.biz.IWytLogBiz;
import cn.com.midelia.wyt.model.log.dao.IWytLogDao;
import cn.com.midelia.wyt.model.po.std.WytLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class WytLogBiz implements IWytLogBiz {

	@Resource(name = "wytLogDao")
	private IWytLogDao wytLogDao;

	@Override
	public void saveOrUpdate(WytLog t) {
		// Passed straight to the DAO with no checks of its own.
		wytLogDao.saveOrUpdate(t);
	}

	@Override
	public void listPage(String beginTime, String endTime, WytLog wytLog,
			PageResult pageResult) {
		// The always-true condition lets every filter below start with "and", whatever mix of
		// filters is present.
		StringBuffer hql = new StringBuffer("from WytLog o where 1=1 ");
		// Parameters bind to the ? marks by position, so each clause must add its value right
		// after it is appended.
		List<Object> params = new ArrayList<Object>();

		// A null example object skips all field filters; the date range and the ordering still
		// apply.
		if (wytLog != null) {
			if (wytLog.getClassName() != null
					&& !"".equals(wytLog.getClassName())) {
				hql.append(" and o.className like ? ");
				// Text filters match anywhere in the field: a className of "Biz" binds "%Biz%".
				params.add("%" + wytLog.getClassName()
						+ "%");
			}
			if (wytLog.getMethodName() != null
					&& !"".equals(wytLog.getMethodName())) {
				hql.append(" and o.methodName like ? ");
				params.add("%" +
						wytLog.getMethodName() + "%");
			}
			if (wytLog.getLevel() != null && !"".equals(wytLog.getLevel())) {
				hql.append(" and o.level = ?");
				// Level is matched exactly, without wildcards.
				params.add(wytLog.getLevel());
			}
			if (wytLog.getInfo() != null && !"".equals(wytLog.getInfo())) {
				hql.append(" and o.info like ?");
				params.add("%" + wytLog.getInfo()
						+ "%");
			}
			if (wytLog.getRemark() != null && !"".equals(wytLog.getRemark())) {
				hql.append(" and o.remark like ? ");
				params.add("%" + wytLog.getRemark()
						+ "%");
			}
		}
		// The range applies only when both bounds are given; a single bound is ignored.
		if (beginTime != null && !"".equals(beginTime)
				&& endTime != null && !"".equals(endTime)) {
			java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
					"yyyy-MM-dd");
			try {
				// Dates are parsed as yyyy-MM-dd at midnight in the default time zone and compared
				// as epoch milliseconds. The upper bound is the last millisecond of the end date,
				// so the whole of that day is included.
				java.util.Calendar end = java.util.Calendar.getInstance();
				// Both dates are parsed before anything is appended (the begin date inside the
				// append argument), so if either fails to parse, no date clause is added and the
				// listing runs with no time limit.
				end.setTime(sdf.parse(endTime));
				end.add(java.util.Calendar.DATE, 1);
				hql.append(" and o.createTimeLong between "
						+ sdf.parse(beginTime).getTime());
				hql.append(" and " +
						(end.getTimeInMillis() - 1));
			} catch (ParseException e) {

			}
		}
		hql.append(" order by o.createTimeLong desc");
		wytLogDao.listPage(hql.toString(), pageResult, params);
	}
}
