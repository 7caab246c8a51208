/*
 * Reads daily enrolment statistics: the peak online value over a time range through Hibernate
 * criteria, and the row for an exact statistical time through HQL.
 */
package cn.com.midelia.wyt.model.statistics.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytEnrolmentStatistics;
import cn.com.midelia.wyt.model.statistics.dao.IWytEnrolmentStatisticsDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class WytEnrolmentStatisticsDao  extends BaseDao<WytEnrolmentStatistics, Integer> implements IWytEnrolmentStatisticsDao{

	@Override
	public Integer getMaxOnline(String startTime, String endTime) {
		try {
			// Counts matching rows first because MAX over zero rows yields null; with no rows in
			// range, or on any exception such as a bad time string, the method returns 0, so 0
			// means either no data or an error.
			if(((Long)createCriteria(new Criterion[]{Restrictions.between("statisticalTime",
					new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime))}).setProjection(Projections.rowCount()).uniqueResult())>0L){
				return (Integer)createCriteria(new Criterion[]{Restrictions.between("statisticalTime",
						new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime))}).setProjection(Projections.max("online")).uniqueResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public WytEnrolmentStatistics getWytEnrolmentstatisticsByDate(Date dt) {
		try {
			// Matches statisticalTime exactly, so a value whose time part differs from the stored
			// one finds nothing; if several rows match, the first one returned is used.
			String hql = "from WytEnrolmentStatistics wes where wes.statisticalTime = ?";
			List<WytEnrolmentStatistics> wytEnrolmentstatisticsList = this
					.getCommonDao().find(hql, new Object[] { dt });
			if (wytEnrolmentstatisticsList != null
					&& wytEnrolmentstatisticsList.size() > 0)
				return wytEnrolmentstatisticsList.get(0);
		} catch (Exception e) {
			// Any exception is printed and leads to null, the same result as no match.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected Class<WytEnrolmentStatistics> getEntityClass() {
		return WytEnrolmentStatistics.class;
	}

	@Override
	public Long getCount(String hql, Object[] params) {
		return (Long) this.getCommonDao().uniqueResult(hql, params);
	}

}
