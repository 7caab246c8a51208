/*
 * Spring service, transactional at class level, that keeps the inherited corporate-user logic but
 * switches off creation of default user roles.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytCorpUserBiz extends AbstractWytCorpUserBiz
		implements
			IWytCorpUserBiz {

	@Override
	protected boolean isInitDefaultCorpUserRoles() {
		return false;
	}
}
