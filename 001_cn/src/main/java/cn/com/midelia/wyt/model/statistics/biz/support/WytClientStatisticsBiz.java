/*
 * Saves client event statistics one at a time or in batches, and counts rows that match optional
 * filters by building an HQL query that the DAO runs. Class-level transactions wrap each call,
 * with the count running read-only.
 */
package cn.com.midelia.wyt.model.statistics.biz.support;

import cn.com.midelia.wyt.model.po.enumtype.ClientActionType;
import cn.com.midelia.wyt.model.po.std.WytClientStatistics;
import cn.com.midelia.wyt.model.statistics.biz.IWytClientStatisticsBiz;
import cn.com.midelia.wyt.model.statistics.dao.IWytClientStatisticsDao;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class WytClientStatisticsBiz implements IWytClientStatisticsBiz {
	@Resource
	IWytClientStatisticsDao wytClientStatisticsDao;
	@Override
	public void save(WytClientStatistics wdst ) {
		
		wytClientStatisticsDao.insert(wdst);
	}
	@Transactional(readOnly = true)
	@Override
	public Long getCount(ClientActionType action, String startTime,
			String overTime,Integer vid) {
		// The 1=1 lets each optional filter be appended as " and ...", and params must stay in the
		// same order as the ? placeholders they fill; with only vid=5 the query ends in "and
		// wls.vid=?" and params is [5].
		String hql="select count(id) from WytClientStatistics wls where 1=1 ";
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<Object> params=new ArrayList<>();
		if(action!=null){
			hql+=" and wls.action=?";
			params.add(action);
		}
		
		if(startTime!=null&&(!"".equals(startTime))){
			Timestamp date1=null;
			try {
				date1=new Timestamp(format.parse(startTime).getTime());
				hql+=" and wls.execTime>=?";
				params.add(date1);
			} catch (ParseException e) {
				// A start time that does not fit yyyy-MM-dd HH:mm:ss is only printed, so the lower
				// bound is dropped and the count covers a wider range; an unparseable end time
				// does the same to the upper bound.
				e.printStackTrace();
			}
		}
		
		if(overTime!=null&&(!"".equals(overTime))){
			Timestamp date2=null;
			try {
				date2=new Timestamp(format.parse(overTime).getTime());
				hql+=" and wls.execTime <=?";
				params.add(date2);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		if(vid!=null){
			hql+=" and wls.vid=?";
			params.add(vid);
		}
		
		Object[]pars=new Object[params.size()];
		for(int i=0;i<params.size();i++){
			pars[i]=params.get(i);
		}
		return wytClientStatisticsDao.getCount(hql, pars);
	}
	@Override
	public void saveBatch(List<WytClientStatistics> statistics) {
		int count=0;
		for (WytClientStatistics wytClientStatistics : statistics) {
			count++;
			wytClientStatisticsDao.insert(wytClientStatistics);
			// Flushes after every tenth insert; with 25 items that is after the 10th and the 20th,
			// and the last 5 are not flushed here.
			if(count%10==0){
				wytClientStatisticsDao.flushAll();
			}
		}
		
	}

}
