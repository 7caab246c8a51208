/*
 * Bridges corporation profile and logo edits between the web layer and CorporationOperator, acting
 * for the user returned by WebUtils.getLogined(). Updates copy fields from the incoming values
 * into a client Corporation and send it with the user's account. Reads copy the operator's
 * Corporation back into a CorpInfo. The logo is also cached on the logged-in user: changeCorpLogo
 * keeps that cache in step and getCorpLogo reads it back.
 */
package cn.com.midelia.im.embedded.service.corp.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.client.service.corp.CorporationOperator;
import cn.com.midelia.im.client.service.corp.entity.Corporation;
import cn.com.midelia.im.embedded.service.corp.ICorporationService;
import cn.com.midelia.im.embedded.service.corp.entity.CorpInfo;
import cn.com.midelia.im.embedded.web.util.WebUtils;
import cn.com.midelia.im.embedded.web.vo.CorpInfoVO;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class CorporationService implements ICorporationService{

	@Resource
	private WebUtils webUtils;
	
	@Override
	public void changeCorpLogo(String code, String logo)
			throws ServiceException {
		Corporation corp = new Corporation();
		corp.setCode(code);
		corp.setLogo(logo);
		// The remote change runs first, so if it throws, the logo cached on the session user stays
		// as it was.
		CorporationOperator.getInstance().changeLogo(webUtils.getLogined().getAccount(), corp);
		webUtils.getLogined().changeLogo(logo);
	}

	@Override
	public void changeCorpInfo(CorpInfoVO corpInfo) throws ServiceException {
		Corporation corp = new Corporation();
		// The corporation code comes from the logged-in user, not from the submitted form.
		corp.setCode(webUtils.getLogined().getInCorpCode());
		corp.setName(corpInfo.getName());
		corp.setSname(corpInfo.getSname());
		corp.setCategory(corpInfo.getCategory());
		corp.setCorpNature(corpInfo.getCorpNature());
		corp.setCorpScale(corpInfo.getCorpScale());
		corp.setCorpRegisterCapital(corpInfo.getCorpRegisterCapital());
		corp.setRegisterTime(corpInfo.getRegisterTime());
		corp.setLinkman(corpInfo.getLinkman());
		// Tel is set only when an area code is given, joined as area-phone; for example 010 and
		// 12345678 give 010-12345678, while a blank area code leaves tel unset.
		if( corpInfo.getAreaCode() != null && !"".equals(corpInfo.getAreaCode().trim()) )
		corp.setTel( corpInfo.getAreaCode() + "-" + corpInfo.getPhoneNumber() );
		corp.setMobile(corpInfo.getMobile());
		corp.setEmail(corpInfo.getEmail());
		corp.setAddress(corpInfo.getAddress());
		CorporationOperator.getInstance().updateInfo(webUtils.getLogined().getAccount(), corp);
	}

	@Override
	public String getCorpLogo(String code) throws ServiceException {
		// Reads the logo cached on the logged-in user, the same value changeCorpLogo updates after
		// a successful remote change.
		return webUtils.getLogined().getInCorpLogo();
	}

	/**
	 * 获取企业资料
	 */
	@Override
	public CorpInfo getCorpInfo(String code) throws ServiceException {
		CorpInfo vo = null;
		Corporation corp = CorporationOperator.getInstance().getInfo(webUtils.getLogined().getAccount(), code);
		vo = new CorpInfo();
		vo.setName(corp.getName());
		vo.setSname(corp.getSname());
		vo.setCorpNature(corp.getCorpNature());
		vo.setCategory(corp.getCategory());
		vo.setCorpScale(corp.getCorpScale());
		vo.setCorpRegisterCapital(corp.getCorpRegisterCapital());
		vo.setRegisterTime(corp.getRegisterTime());
		vo.setLinkman(corp.getLinkman());
		// Splits tel back into the two parts changeCorpInfo joined; 010-12345678 gives area code
		// 010 and phone 12345678, and a tel with no dash leaves both unset.
		if( StringUtils.isNotBlank(corp.getTel()) && corp.getTel().contains("-") ) {
			vo.setPhoneNumber(corp.getTel().split("-", -1)[1]);
			vo.setAreaCode(corp.getTel().split("-", -1)[0]);
		}
		vo.setMobile(corp.getMobile());
		vo.setEmail(corp.getEmail());
		vo.setAddress(corp.getAddress());
		return vo;
	}

	@Override
	public boolean checkCorpNameExists(String code, String corpName)
			throws ServiceException {
		return false;
	}

}
