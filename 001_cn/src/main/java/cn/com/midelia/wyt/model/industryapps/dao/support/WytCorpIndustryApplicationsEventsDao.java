/*
 * Reads, counts and bulk-deletes the per-user event rows of corp industry apps, whose composite
 * key pairs industryId with userId. Deletions either name apps directly or reach them through the
 * apps of a corp. The corp variant relies on those app rows still existing when it runs.
 */
package cn.com.midelia.wyt.model.industryapps.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytCorpIndustryApplicationsEventsDao;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsEvents;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsEventsId;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class WytCorpIndustryApplicationsEventsDao
		extends
		BaseDao<WytCorpIndustryApplicationsEvents, WytCorpIndustryApplicationsEventsId>
		implements IWytCorpIndustryApplicationsEventsDao {

	@SuppressWarnings("unchecked")
	@Override
	public List<WytCorpIndustryApplicationsEvents> getEventsByUserId(
			Integer userId) {
		// Fetch-joins the app, so each returned event already carries it; rows are matched through
		// wcae.wytUser.id.
		return getCommonDao()
				.find("from WytCorpIndustryApplicationsEvents wcae left join fetch wcae.wytCorpIndustryApplications where wcae.wytUser.id=? ",
						userId);
	}

	public void batchDeleteByApps(Integer... idsInt) {
		// The ids are joined with commas into the in clause, so 3 and 7 give id.industryId in
		// (3,7).
		String ids = StringUtils.join(idsInt, ",");
		String hql = "delete from WytCorpIndustryApplicationsEvents where " +
						"id.industryId in (" + ids + ")";
		getCommonDao().executeUpdate(hql);
	}

	@Override
	public void clean(Integer corp) {
		// Selects the events through the corp's app rows, so this must run before those apps are
		// deleted.
		getCommonDao()
				.executeUpdate(
						"delete from WytCorpIndustryApplicationsEvents where id.industryId in (select id from WytCorpIndustryApplications where corpId=?)",
						corp);
	}

	@Override
	public Integer getExistsEventApps(Integer uid) {
		// Number of event rows the user owns across all apps, converted through toString to an
		// Integer.
		return Integer.parseInt(getCommonDao().uniqueResult(
				"select count(*) from WytCorpIndustryApplicationsEvents where " +
				"id.userId=?",uid).toString());
		
	}

	@Override
	protected Class<WytCorpIndustryApplicationsEvents> getEntityClass() {
		return WytCorpIndustryApplicationsEvents.class;
	}

}
