/*
 * Records advert statistics events and counts them. Both recording methods look up an advert value
 * by primary key, attach it to a new WytSysAdverStatistics row with a type and a time, and insert
 * the row through the statistics DAO. When no value is found, they return 0 and insert nothing.
 * getCount builds an HQL count query with optional time bounds and a positional parameter array
 * whose order must match the placeholders in the query string.
 */
package cn.com.midelia.wyt.model.adver.biz.support;

import cn.com.midelia.wyt.model.adver.biz.IWytSysAdverStatisticsBiz;
import cn.com.midelia.wyt.model.adver.dao.IWytSysAdverStatisticsDao;
import cn.com.midelia.wyt.model.adver.dao.IWytSysAdverValueDao;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.enumtype.WytSysAdverStatisticsType;
import cn.com.midelia.wyt.model.po.std.WytSysAdverStatistics;
import cn.com.midelia.wyt.model.po.std.WytSysAdverValue;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 广告推广统计服务接口实现类
 */
@Transactional
@Service
public class WytSysAdverStatisticsBiz extends BaseBiz<WytSysAdverStatistics, Integer> implements IWytSysAdverStatisticsBiz {

	@Resource
	private IWytSysAdverStatisticsDao wytSysAdverStatisticsDao;
	@Resource
	private IWytSysAdverValueDao wytSysAdverValueDao;
	
	/**
	 * The inherited base operations of BaseBiz run against the statistics DAO returned here.
	 */
	@Override
	public IBaseDao<WytSysAdverStatistics, Integer> getBaseDao() {
		return wytSysAdverStatisticsDao;
	}

	/**
	 * Stamps the event with the current server time and returns whatever insert returns.
	 */
	@Override
	public Integer subjoinFrequency(Integer id,WytSysAdverStatisticsType type) {
		WytSysAdverValue wytSysAdverValue = wytSysAdverValueDao.selectPk(id);
		Integer result=0;
		if(wytSysAdverValue!=null){
			WytSysAdverStatistics wytSysAdverStatistics = new WytSysAdverStatistics();
			wytSysAdverStatistics.setAdverTime(new Date());
			wytSysAdverStatistics.setStatisticsType(type);
			wytSysAdverStatistics.setWytSysAdverValue(wytSysAdverValue);
			result =wytSysAdverStatisticsDao.insert(wytSysAdverStatistics);
		}
		
		return result;
	}

	@Override
	public Long getCount(Integer cid, String startTime, String overTime,WytSysAdverStatisticsType type) {
		// Only the first value found for the class id is counted; with an empty list
		// wytSysAdverValue stays null and the count is zero.
		List<WytSysAdverValue> list=wytSysAdverValueDao.getValueByCID(cid);
		WytSysAdverValue wytSysAdverValue =null;
		if(list.size()>0)
			wytSysAdverValue=list.get(0);
		if(wytSysAdverValue==null)
			return 0L;
		// The always-true "1=1" lets every later clause start with "and", whichever optional
		// bounds are present.
		String hql="select count(id) from WytSysAdverStatistics wsas where 1=1 ";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<Object> params=new ArrayList<Object>();
		// A time that fails to parse is only printed, and its clause and parameter are both
		// skipped, so that side of the range is left open. The parameter is never added without
		// its placeholder.
		if(startTime!=null&&!"".equals(startTime)){
			Timestamp date1=null;
			try {
				date1=new Timestamp(format.parse(startTime).getTime());
				hql+="and wsas.adverTime>=? ";
				params.add(date1);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if(overTime!=null&&!"".equals(overTime)){
			Timestamp date2=null;
			try {
				date2=new Timestamp(format.parse(overTime).getTime());
				hql+="and wsas.adverTime <=? ";
				params.add(date2);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// The value id and type placeholders always come last. With only overTime given, pars is
		// [overTime timestamp, value id, type].
		hql+="and wsas.wytSysAdverValue.id=? and wsas.statisticsType=?";
		params.add(wytSysAdverValue.getId());
		params.add(type);
		Object [] pars = new Object[params.size()];
		for(int i=0;i<params.size();i++){
			pars[i]=params.get(i);
		}
		return wytSysAdverStatisticsDao.getClickCount(hql, pars);
	}

	/**
	 * Type 0 records a click and any other number records a show. The event time comes from the
	 * caller's string in yyyy-MM-dd HH:mm:ss form instead of the server clock.
	 */
	@Override
	public Integer subjoinFrequencyByClient(Integer id, Integer type,String time) {
		WytSysAdverValue v=wytSysAdverValueDao.selectPk(id);
		if(v!=null){
			WytSysAdverStatistics wytSysAdverStatistics = new WytSysAdverStatistics();
			wytSysAdverStatistics.setStatisticsType((type==0)?WytSysAdverStatisticsType.getForClick():WytSysAdverStatisticsType.getForShow());
			wytSysAdverStatistics.setWytSysAdverValue(v);
			try {
				// If the string does not parse, adverTime is left unset and the insert still runs.
				wytSysAdverStatistics.setAdverTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return wytSysAdverStatisticsDao.insert(wytSysAdverStatistics);
		}
		return 0;
	}

}
