/*
 * Forwards corporate announcement operations to the announce operator on behalf of the logged-in
 * user taken from WebUtils. Listing builds a page request scoped to that user's corp. Details
 * copies the operator's Announce into a CorpAnnounceInfo. Sending builds an Announce from the VO,
 * with sender and corp filled in from the session. Delete joins the ids into one comma-separated
 * string.
 */
package cn.com.midelia.im.embedded.service.corp.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.service.announce.AnnounceOperator;
import cn.com.midelia.im.client.service.announce.entity.Announce;
import cn.com.midelia.im.client.service.announce.entity.AnnouncePage;
import cn.com.midelia.im.embedded.service.corp.ICorpAnnounceService;
import cn.com.midelia.im.embedded.service.corp.entity.CorpAnnounceInfo;
import cn.com.midelia.im.embedded.web.auth.User;
import cn.com.midelia.im.embedded.web.util.WebUtils;
import cn.com.midelia.im.embedded.web.vo.CorpAnnounceVO;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class CorpAnnounceService implements ICorpAnnounceService{
	
	@Resource
	WebUtils webUtils;

	@Override
	public void delete(Integer... id) throws ServiceException {
		// Joins the ids with commas and leaves no trailing separator: ids 3, 7, 9 give "3,7,9" and
		// a single id 5 gives "5". With no ids the string stays empty and is still passed to the
		// operator.
		String ids="";
		for(int i=0;i<id.length;i++){
			if(i==(id.length-1)){
				ids+=id[i];
			}
			else{
				ids+=id[i]+",";
			}
		}
		AnnounceOperator.getInstance().delete(webUtils.getLogined().getAccount(), ids);
	}

	@Override
	public CorpAnnounceInfo getCorpAnnounceInfo(Integer announceId) throws ServiceException {
		// The lookup runs under the logged-in account. The copy below takes each display field,
		// such as position, size and delays, one by one, so a field added to Announce is not
		// carried over unless it is added here too.
		Announce announce=AnnounceOperator.getInstance().details(webUtils.getLogined().getAccount(), announceId);
		CorpAnnounceInfo cai=new CorpAnnounceInfo();
		cai.setId(announce.getId());
		cai.setTitle(announce.getTitle());
		cai.setContent(announce.getContent());
		cai.setAnnounceType(announce.getAnnounceType());
		cai.setReceiveType(announce.getReceiveType());
		cai.setUrl(announce.getUrl());
		cai.setPosition(announce.getPosition());
		cai.setWidth(announce.getWidth());
		cai.setHeight(announce.getHeight());
		cai.setCloseDelay(announce.getCloseDelay());
		cai.setShowDelay(announce.getShowDelay());
		cai.setDisplay(announce.getDisplay());
		return cai;
	}

	@Override
	public Pagination listAnnouncesReturnPage(CorpAnnounceVO vo) throws ServiceException {
		User user=webUtils.getLogined();
		AnnouncePage ap=new AnnouncePage(vo.getPageNO(),vo.getPageSize(),vo.getAnnounceType(),vo.getType(),user.getInCorpCode(),null);
		return AnnounceOperator.getInstance().getMessages(user.getAccount(), ap);
	}

	@Override
	public void send(CorpAnnounceVO vo) throws ServiceException {
		Announce announce=new Announce();
		announce.setCorpCode(webUtils.getLogined().getInCorpCode());
		announce.setAnnounceType(vo.getAnnounceType());
		announce.setTitle(vo.getTitle());
		announce.setContent(vo.getContent());
		announce.setUrl(vo.getUrl());
		announce.setAnnReceiveType(vo.getType());
		announce.setReceiveType(vo.getReceiveType());
		// Frequency is fixed at 0. The effective and expired dates are both set to today's server
		// date in yyyy-MM-dd form, and none of these three values come from the VO.
		announce.setFrequency(0);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		announce.setEffectiveDate(sdf.format(new Date()));
		announce.setExpiredDate(sdf.format(new Date()));
		announce.setSender(webUtils.getLogined().getAccount());
		announce.setReceivers(vo.getReceivers());
		announce.setRealTime(vo.isRealTime());
		
		announce.setPosition(vo.getPosition());
		announce.setWidth(vo.getWidth());
		announce.setHeight(vo.getHeight());
		announce.setDisplay(vo.getDisplay());
		announce.setCloseDelay(vo.getCloseDelay());
		announce.setShowDelay(vo.getShowDelay());
		
		AnnounceOperator.getInstance().send(webUtils.getLogined().getAccount(), announce);
	}

}
