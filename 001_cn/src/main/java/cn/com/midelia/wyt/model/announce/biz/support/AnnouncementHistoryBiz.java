/*
 * Reads and updates the per-receiver history rows that record which user got which system or
 * corporate announcement. Queries are built as Finder HQL and run through historyDao, and msgType
 * chooses between the WytAnnouncement and WytCorpAnnouncement tables and their history tables.
 * Marking an announcement as read is handed to the system or corporate history DAO. historyDao
 * also serves as the base DAO for the inherited operations.
 */
package cn.com.midelia.wyt.model.announce.biz.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.announce.biz.IAnnouncementHistoryBiz;
import cn.com.midelia.wyt.model.announce.dao.IWytAnnouncementHistoryDao;
import cn.com.midelia.wyt.model.announce.dao.IWytCorpAnnouncementHistoryDao;
import cn.com.midelia.wyt.model.announce.dao.IWytSYSAnnouncementHistoryDao;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.base.Announcement;
import cn.com.midelia.wyt.model.po.base.AnnouncementHistory;
import cn.com.midelia.wyt.model.po.enumtype.AnnouncementType;
import cn.com.midelia.wyt.model.po.std.WytAnnouncementHistory;
import cn.com.midelia.wyt.model.po.std.WytCorpAnnouncementHistory;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 公告消息Service实现类
 */
@Transactional
@Service
public class AnnouncementHistoryBiz extends BaseBiz<AnnouncementHistory, Integer> implements IAnnouncementHistoryBiz {
	/**
	 * Serves the inherited base operations and every lookup and Finder query in this class.
	 */
	@Resource
	private IWytAnnouncementHistoryDao historyDao;	
	/**
	 * This DAO and the next are used only by announcementRead, which picks one by its isSys flag.
	 */
	@Resource
	private IWytCorpAnnouncementHistoryDao corpAnnouncementHistoryDao;	
	@Resource
	private IWytSYSAnnouncementHistoryDao sysAnnouncementHistoryDao;	
	

	@Override
	public IBaseDao<AnnouncementHistory, Integer> getBaseDao() {
		return historyDao;
	}
	
	@Override
	@Transactional(readOnly = true)
	public AnnouncementHistory getByCorpId(Integer corpAnnID) {
		return historyDao.findByProperty("corpAnnID", corpAnnID);
	}
	
	@Override
	@Transactional(readOnly = true)
	public AnnouncementHistory getBySysId(Integer sysAnnID) {
		return historyDao.findByProperty("sysAnnID", sysAnnID);
	}
	
	@Override
	@Transactional(readOnly = true)
	public Pagination getUserReceived(Integer userId,Integer msgType, AnnouncementType annType, String keywords, int pageNo, int pageSize) {
		Finder finder = null;
		// msgType 0 selects system announcements and any other value selects corporate ones. The
		// subquery's parenthesis stays open so the optional filters land inside it, and it is
		// closed just before the query runs.
		if (msgType == 0) {
			finder = Finder.create("from WytAnnouncement where id in (select announcement.id from WytAnnouncementHistory where receiver.id=:receId and deleted=false");
		}else {
			finder = Finder.create("from WytCorpAnnouncement where id in (select announcement.id from WytCorpAnnouncementHistory where receiver.id=:receId and deleted=false");
		}
		finder.setParam("receId", userId);
		
		// A null annType means no type filter. The filter names the history row's announcement
		// inside the subquery.
		if (annType != null) {
			finder.append(" and announcement.announceType=:annType");
			finder.setParam("annType", annType);
		}
		if (StringUtils.isNotBlank(keywords)){
			finder.append(" and announcement.content like :keywords");
			// Wildcards on both sides make this a substring match: "fee" becomes "%fee%".
			finder.setParam("keywords", "%" + keywords + "%");
		}
		finder.append(")");
		// Returns one page of announcements, not of history rows.
		return historyDao.find(finder, pageNo, pageSize); 
	}
	
	
	@Override
	@Transactional(readOnly = true)
	public List<Announcement> getUserReceived(Integer userId,Integer msgType, String content, Integer annType) {
		Finder finder = null;
		if (msgType == 0) {
			finder = Finder.create("from WytAnnouncement where id in (select announcement.id from WytAnnouncementHistory where receiver.id=:receId and deleted=false");
		}else {
			finder = Finder.create("from WytCorpAnnouncement where id in (select announcement.id from WytCorpAnnouncementHistory where receiver.id=:receId and deleted=false");
		}
		finder.setParam("receId", userId);
		
		if (StringUtils.isNotBlank(content)){
			finder.append(" and announcement.content like :keywords");
			finder.setParam("keywords", "%" + content + "%");
		}
		
		// Here -1 means any type. Other values are converted with parseAnnouncementType before
		// they are bound.
		if(annType!=-1){
			finder.append(" and announcement.announceType=:annType");
			finder.setParam("annType", AnnouncementType.parseAnnouncementType(annType));
		}
		finder.append(")");
		// The unpaged variant returns every match.
		return historyDao.find(finder);
	}

	@Override
	public void announcementRead(int sysMessageID, int userID, boolean isSys) {
		// sysMessageID goes to whichever DAO isSys selects, so when isSys is false it names a
		// corporate announcement.
		if(isSys)
			sysAnnouncementHistoryDao.announcementRead(sysMessageID, userID);
		else
			corpAnnouncementHistoryDao.announcementRead(sysMessageID, userID);
	}

	@Override
	@Transactional(readOnly = true)
	public List<AnnouncementHistory> getUnReceived(int userID) {
		// Querying the base AnnouncementHistory type returns both history kinds together, keeping
		// only rows that are not deleted and not yet received.
		Finder finder = Finder.create("from AnnouncementHistory history where history.receiver.id=:receId and history.deleted=false and history.received=false");
		finder.setParam("receId", userID);
		List<AnnouncementHistory> histories = historyDao.find(finder);
		// Loads each announcement inside the read-only transaction so callers can use it
		// afterwards. Any history that is not a WytAnnouncementHistory is cast to
		// WytCorpAnnouncementHistory.
		for(AnnouncementHistory history : histories){
			if(history instanceof WytAnnouncementHistory){
				WytAnnouncementHistory h = (WytAnnouncementHistory) history;
				Hibernate.initialize(h.getAnnouncement());
			} else {
				WytCorpAnnouncementHistory h = (WytCorpAnnouncementHistory) history;
				Hibernate.initialize(h.getAnnouncement());
			}
		}
		return histories;
	}


}
